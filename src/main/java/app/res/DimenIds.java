/*
 * Ten reassignable static ints; their values rise in declaration order, and d through f are
 * consecutive.
 */
package app.res;

public abstract class DimenIds {

    public static int a = 0x7f07009d;

    public static int b = 0x7f0700c2;

    public static int c = 0x7f0700c4;

    public static int d = 0x7f0700cc;

    public static int e = 0x7f0700cd;

    public static int f = 0x7f0700ce;

    public static int g = 0x7f0700d7;

    public static int h = 0x7f0700d8;

    public static int i = 0x7f0700da;

    public static int j = 0x7f0700f0;

}
