/*
 * Six reassignable static ints whose values rise in declaration order.
 */
package app.res;

public abstract class BoolIds {

    public static int a = 0x7f05005e;

    public static int b = 0x7f0502c7;

    public static int c = 0x7f0502e0;

    public static int d = 0x7f0502fb;

    public static int e = 0x7f0502fc;

    public static int f = 0x7f0502ff;

}
