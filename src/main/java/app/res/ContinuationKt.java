/*
 * Starts a block at once on the calling thread: by the time startCoroutine returns, the block has
 * run and completion has received its result.
 */
package app.res;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.runtime.Checks;

public abstract class ContinuationKt {

    /**
     * Creates a coroutine for the block and starts it.
     */
    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        Checks.checkParameterNotNull(block, "<this>");
        Checks.checkParameterNotNull(completion, "completion");
        // A null block or completion throws before anything runs.
        Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
        // The block is started by this single resumeWith call on the wrapped continuation.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
