package app.res;

import l5.p_2;

import m5.i_2;

/**
 * Keeps the key given at construction, and getKey always returns that same instance.
 */
public abstract class a_2
        implements g_2.b_2 {
    private final g_2.c_2 key;

    public a_2(g_2.c_2 key) {
        i_2.e(key, "key");
        this.key = key;
    }

    @Override
    public g_2.c_2 getKey() {
        return this.key;
    }

    /**
     * The four members below pass this element on unchanged to the static helpers of g_2.b_2.a_2.
     */
    @Override
    public g_2 a0(g_2.c_2 key) {
        return g_2.b_2.a_2.c(this, key);
    }

    @Override
    public g_2 I(g_2 context) {
        return g_2.b_2.a_2.d(this, context);
    }

    @Override
    public g_2.b_2 c(g_2.c_2 key) {
        return g_2.b_2.a_2.b(this, key);
    }

    @Override
    public Object c0(Object initial, p_2 operation) {
        return g_2.b_2.a_2.a(this, initial, operation);
    }
}
