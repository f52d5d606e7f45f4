package app.res;

import l5.p_2;

import m5.i_2;

/**
 * Coroutine context: a set of elements, each found by its key.
 */
public interface g_2 {

    /**
     * Returns the element of the given key, or null.
     */
    g_2.b_2 c(g_2.c_2 key);

    /**
     * Folds the elements into initial, left to right, through operation(accumulator, element).
     */
    Object c0(Object initial, p_2 operation);

    /**
     * Returns this context without the element of the given key.
     */
    g_2 a0(g_2.c_2 key);

    /**
     * Returns this context and the given one together; elements of the given one replace those of the same key.
     */
    g_2 I(g_2 context);

    /**
     * An element of a context, itself a context holding only that element.
     */
    interface b_2 extends g_2 {

        g_2.c_2 getKey();

        /**
         * Defaults of an element, taking the element first.
         */
        final class a_2 {

            private a_2() {
            }

            public static Object a(g_2.b_2 element, Object initial, p_2 operation) {
                i_2.e(operation, "operation");
                return operation.h(initial, element);
            }

            public static g_2.b_2 b(g_2.b_2 element, g_2.c_2 key) {
                i_2.e(key, "key");
                return element.getKey() == key ? element : null;
            }

            public static g_2 c(g_2.b_2 element, g_2.c_2 key) {
                i_2.e(key, "key");
                return element.getKey() == key ? h_2.e : element;
            }

            /**
             * Adds each element of context to left, after removing that element's key from the sum so far.
             */
            public static g_2 d(g_2 left, g_2 context) {
                i_2.e(context, "context");
                if (context == h_2.e) {
                    return left;
                }
                return (g_2) context.c0(left, (acc, e) -> {
                    g_2.b_2 element = (g_2.b_2) e;
                    g_2 rest = ((g_2) acc).a0(element.getKey());
                    return rest == h_2.e ? element : new app.res.c_2(rest, element);
                });
            }
        }
    }

    /**
     * Key of a context element.
     */
    interface c_2 {
    }
}
