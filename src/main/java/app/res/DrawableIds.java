/*
 * Forty-two reassignable static ints, named a through z and then A through P, whose values rise in
 * declaration order. Their upper sixteen bits match those in ViewIds, and the two sets interleave
 * without a shared value.
 */
package app.res;

public abstract class DrawableIds {

    public static int a = 0x7f080069;

    public static int b = 0x7f080072;

    public static int c = 0x7f080074;

    public static int d = 0x7f08007b;

    public static int e = 0x7f080090;

    public static int f = 0x7f080091;

    public static int g = 0x7f0800c1;

    public static int h = 0x7f0800d8;

    /**
     * i through k are consecutive, as are r through u and v through z.
     */
    public static int i = 0x7f0800f2;

    public static int j = 0x7f0800f3;

    public static int k = 0x7f0800f4;

    public static int l = 0x7f0800f7;

    public static int m = 0x7f0800f9;

    public static int n = 0x7f0800fa;

    public static int o = 0x7f0800fc;

    public static int p = 0x7f080103;

    public static int q = 0x7f080108;

    public static int r = 0x7f08010a;

    public static int s = 0x7f08010b;

    public static int t = 0x7f08010c;

    public static int u = 0x7f08010d;

    public static int v = 0x7f080110;

    public static int w = 0x7f080111;

    public static int x = 0x7f080112;

    public static int y = 0x7f080113;

    public static int z = 0x7f080114;

    public static int A = 0x7f080117;

    public static int B = 0x7f08011e;

    public static int C = 0x7f080120;

    public static int D = 0x7f080124;

    public static int E = 0x7f080180;

    public static int F = 0x7f080188;

    public static int G = 0x7f080189;

    /**
     * H at 0x7f0801bb lies one above ViewIds.sunrise at 0x7f0801ba, and J through O run
     * consecutively up to 0x7f0801c3.
     */
    public static int H = 0x7f0801bb;

    public static int I = 0x7f0801bc;

    public static int J = 0x7f0801be;

    public static int K = 0x7f0801bf;

    public static int L = 0x7f0801c0;

    public static int M = 0x7f0801c1;

    public static int N = 0x7f0801c2;

    public static int O = 0x7f0801c3;

    public static int P = 0x7f0801dc;

}
