package app.res;

/**
 * f_2.a resumes a continuation of this type through one call to g.
 */
public interface d_2 {

    /**
     * Resumes execution with the given result.
     */
    void g(Object result);

    /**
     * Returns the context of this continuation.
     */
    g_2 getContext();
}
