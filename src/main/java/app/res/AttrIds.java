/*
 * Forty-seven reassignable static ints, named a through z and then A through U. Their values rise
 * strictly in declaration order, so every uppercase name holds a larger value than every lowercase
 * one, even though uppercase letters sort first in ASCII. None is final, so each is read at
 * runtime and none can be a switch case label.
 */
package app.res;

public abstract class AttrIds {

    public static int a = 0x7f030036;

    public static int b = 0x7f03003d;

    public static int c = 0x7f030079;

    public static int d = 0x7f0300a5;

    public static int e = 0x7f0300c3;

    public static int f = 0x7f0300e5;

    /**
     * f and g hold consecutive values, one apart, as do q and r, s and t, and A through C.
     */
    public static int g = 0x7f0300e6;

    public static int h = 0x7f0300e8;

    public static int i = 0x7f0300f8;

    public static int j = 0x7f030101;

    public static int k = 0x7f030108;

    public static int l = 0x7f03010f;

    public static int m = 0x7f030187;

    public static int n = 0x7f030189;

    public static int o = 0x7f03018a;

    public static int p = 0x7f03018b;

    public static int q = 0x7f030229;

    public static int r = 0x7f03022a;

    public static int s = 0x7f0302ca;

    public static int t = 0x7f0302cb;

    public static int u = 0x7f0302d8;

    public static int v = 0x7f0302e0;

    public static int w = 0x7f0302ee;

    public static int x = 0x7f030312;

    public static int y = 0x7f030316;

    public static int z = 0x7f030318;

    /**
     * A value reassigned here keeps the ascending order only if it stays above z at 0x7f030318 and
     * below B at 0x7f03031b.
     */
    public static int A = 0x7f03031a;

    public static int B = 0x7f03031b;

    public static int C = 0x7f03031c;

    public static int D = 0x7f030321;

    public static int E = 0x7f030322;

    public static int F = 0x7f030324;

    public static int G = 0x7f030327;

    public static int H = 0x7f030328;

    public static int I = 0x7f03033b;

    public static int J = 0x7f030373;

    public static int K = 0x7f0303b4;

    public static int L = 0x7f0303c6;

    public static int M = 0x7f0303c7;

    /**
     * N through Q are four consecutive values, 0x7f0303c9 to 0x7f0303cc.
     */
    public static int N = 0x7f0303c9;

    public static int O = 0x7f0303ca;

    public static int P = 0x7f0303cb;

    public static int Q = 0x7f0303cc;

    public static int R = 0x7f03041f;

    public static int S = 0x7f030437;

    public static int T = 0x7f03043a;

    public static int U = 0x7f030469;

}
