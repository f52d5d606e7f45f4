/*
 * Builds the continuation that startCoroutine resumes; there is no suspension or dispatch, so
 * resuming runs the block directly.
 */
package app.res;

import kotlin.jvm.functions.Function2;

import app.runtime.Checks;

/**
 * Creating and intercepting continuations.
 */
public final class IntrinsicsKt {

    private IntrinsicsKt() {
    }

    /**
     * Returns a continuation that, when resumed, runs block with receiver and completion and
     * resumes completion with the block's result.
     */
    public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
        Checks.checkParameterNotNull(block, "<this>");
        Checks.checkParameterNotNull(completion, "completion");
        return new Continuation() {
            @Override
            public void resumeWith(Object result) {
                // The result passed in is ignored; block receives completion as its continuation,
                // and an exception it throws leaves through resumeWith without reaching
                // completion.
                completion.resumeWith(block.invoke(receiver, completion));
            }

            @Override
            public CoroutineContext getContext() {
                // Has no context of its own; it shares completion's.
                return completion.getContext();
            }
        };
    }

    /**
     * Returns the continuation intercepted; there is no interceptor, so it is returned as is.
     */
    public static Continuation intercepted(Continuation continuation) {
        Checks.checkParameterNotNull(continuation, "<this>");
        return continuation;
    }
}
