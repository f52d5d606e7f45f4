package app.res;

import l5.l_2;

import m5.i_2;

public abstract class b_2
        implements g_2.c_2 {
    private final l_2 safeCast;
    private final g_2.c_2 topKey;

    public b_2(g_2.c_2 baseKey, l_2 safeCast) {
        i_2.e(baseKey, "baseKey");
        i_2.e(safeCast, "safeCast");
        this.safeCast = safeCast;
        // A key built on another such key shares that key's base
        this.topKey = baseKey instanceof b_2 ? ((b_2) baseKey).topKey : baseKey;
    }

    public final boolean a(g_2.c_2 key) {
        i_2.e(key, "key");
        // Matches this key or the base it was built on. If C is built on B and B on A, C matches A
        // but not B.
        return (key == this) || (this.topKey == key);
    }


    /**
     * The result is cast to g_2.b_2 whatever the function returns.
     */
    public final g_2.b_2 b(g_2.b_2 element) {
        i_2.e(element, "element");
        return (g_2.b_2) this.safeCast.h(element);
    }
}
