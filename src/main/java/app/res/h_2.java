package app.res;

import java.io.Serializable;

import l5.p_2;

import m5.i_2;

/**
 * Empty coroutine context.
 *
 */
public final class h_2
        implements g_2,
        Serializable {
    /**
     * This is the only instance, because the constructor is private. Identity comparison therefore
     * tells whether a context is this one.
     */
    public static final h_2 e;

    private h_2() {
    }

    @Override
    public g_2.b_2 c(g_2.c_2 key) {
        i_2.e(key, "key");
        // It holds no elements, so every lookup gives null.
        return null;
    }

    @Override
    public Object c0(Object initial, p_2 operation) {
        i_2.e(operation, "operation");
        // The operation is never called, because there is nothing to fold.
        return initial;
    }

    @Override
    public g_2 a0(g_2.c_2 key) {
        i_2.e(key, "key");
        return this;
    }

    @Override
    public g_2 I(g_2 context) {
        i_2.e(context, "context");
        // Combining with this empty context yields the other context unchanged.
        return context;
    }

    @Override
    public int hashCode() {
        // All uses share one instance, so a fixed hash agrees with identity equals.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        h_2 instance = new h_2();
        e = instance;
    }
}
