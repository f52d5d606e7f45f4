/*
 * Seventeen reassignable static ints whose values rise in declaration order. Because none is
 * final, any code may overwrite them, and none can be a switch case label.
 */
package app.res;

public abstract class StyleIds {

    public static int a = 0x7f11019f;

    public static int b = 0x7f1102fa;

    public static int c = 0x7f11033b;

    public static int d = 0x7f11033d;

    public static int e = 0x7f110344;

    public static int f = 0x7f110345;

    public static int g = 0x7f1103d3;

    public static int h = 0x7f1103fe;

    public static int i = 0x7f110406;

    public static int j = 0x7f110414;

    public static int k = 0x7f11041e;

    /**
     * k and l hold consecutive values, as do e and f, and n and o.
     */
    public static int l = 0x7f11041f;

    public static int m = 0x7f110422;

    public static int n = 0x7f110426;

    public static int o = 0x7f110427;

    public static int p = 0x7f110462;

    public static int q = 0x7f11046a;

}
