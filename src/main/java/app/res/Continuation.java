package app.res;

/**
 * ContinuationKt.startCoroutine resumes a continuation of this type through one call to resumeWith.
 */
public interface Continuation {

    /**
     * Resumes execution with the given result.
     */
    void resumeWith(Object result);

    /**
     * Returns the context of this continuation.
     */
    CoroutineContext getContext();
}
