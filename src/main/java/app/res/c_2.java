package app.res;

import l5.p_2;

import m5.i_2;

/**
 * Context made of a left context plus one element, whose key the left context does not hold.
 */
public final class c_2
        implements g_2 {
    private final g_2 left;
    private final g_2.b_2 element;

    public c_2(g_2 left, g_2.b_2 element) {
        i_2.e(left, "left");
        i_2.e(element, "element");
        this.left = left;
        this.element = element;
    }

    @Override
    public g_2.b_2 c(g_2.c_2 key) {
        i_2.e(key, "key");
        g_2.b_2 found = this.element.c(key);
        return found != null ? found : this.left.c(key);
    }

    @Override
    public Object c0(Object initial, p_2 operation) {
        i_2.e(operation, "operation");
        return operation.h(this.left.c0(initial, operation), this.element);
    }

    @Override
    public g_2 a0(g_2.c_2 key) {
        i_2.e(key, "key");
        if (this.element.c(key) != null) {
            return this.left;
        }
        g_2 rest = this.left.a0(key);
        if (rest == this.left) {
            return this;
        }
        return rest == h_2.e ? this.element : new app.res.c_2(rest, this.element);
    }

    @Override
    public g_2 I(g_2 context) {
        return g_2.b_2.a_2.d(this, context);
    }
}
