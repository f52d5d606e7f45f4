package b5;

/**
 * Result of a computation; a successful result is the value itself.
 */
public final class k_2 {
    public static final k_2.a_2 e = new k_2.a_2();

    private k_2() {
    }

    /**
     * Wraps a successful value.
     */
    public static Object a(Object value) {
        return value;
    }

    /**
     * Companion of k_2.
     */
    public static final class a_2 {

        private a_2() {
        }
    }
}
