package m5;

import app.runtime.Checks;

/**
 * Parameter checks.
 */
public final class i_2 {

    private i_2() {
    }

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void e(Object value, String name) {
        Checks.checkParameterNotNull(value, name);
    }
}
