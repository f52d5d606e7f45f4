package b5;

/**
 * The unit value.
 */
public final class q_2 {
    public static final q_2 a = new q_2();

    private q_2() {
    }
}
