/*
 * Eighteen reassignable static ints whose values rise in declaration order. They share their upper
 * sixteen bits with LayoutIds, whose two values fall outside this range: 0x7f0b001c is below a,
 * and 0x7f0b0070 is above r.
 */
package app.res;

public abstract class LayoutResIds {

    public static int a = 0x7f0b002e;

    public static int b = 0x7f0b002f;

    public static int c = 0x7f0b0030;

    public static int d = 0x7f0b003d;

    public static int e = 0x7f0b003e;

    public static int f = 0x7f0b003f;

    public static int g = 0x7f0b0041;

    public static int h = 0x7f0b0042;

    public static int i = 0x7f0b0043;

    public static int j = 0x7f0b004c;

    public static int k = 0x7f0b004d;

    public static int l = 0x7f0b004e;

    public static int m = 0x7f0b0050;

    public static int n = 0x7f0b0052;

    public static int o = 0x7f0b0055;

    public static int p = 0x7f0b0056;

    public static int q = 0x7f0b005b;

    public static int r = 0x7f0b005c;

}
