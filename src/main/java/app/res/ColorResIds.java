/*
 * Fifty-two reassignable static ints, named a through z and then A through Z, whose values rise
 * strictly in declaration order. Because none is final, a value set anywhere at runtime replaces
 * the one shown for every reader, and none can be a switch case label.
 */
package app.res;

public abstract class ColorResIds {

    public static int a = 0x7f060062;

    public static int b = 0x7f060071;

    public static int c = 0x7f06007b;

    public static int d = 0x7f06008a;

    public static int e = 0x7f06008b;

    public static int f = 0x7f060091;

    public static int g = 0x7f0600b1;

    public static int h = 0x7f0600b2;

    public static int i = 0x7f0600b5;

    public static int j = 0x7f0600b6;

    public static int k = 0x7f0600b7;

    public static int l = 0x7f0600f2;

    public static int m = 0x7f0600f4;

    public static int n = 0x7f0600f6;

    public static int o = 0x7f0600f7;

    public static int p = 0x7f060152;

    public static int q = 0x7f06022c;

    public static int r = 0x7f06022d;

    public static int s = 0x7f06022e;

    public static int t = 0x7f060234;

    /**
     * u through D are ten consecutive values, from 0x7f06023c up to 0x7f060245, so a new value
     * cannot fit between any two of them without breaking the order.
     */
    public static int u = 0x7f06023c;

    public static int v = 0x7f06023d;

    public static int w = 0x7f06023e;

    public static int x = 0x7f06023f;

    public static int y = 0x7f060240;

    public static int z = 0x7f060241;

    public static int A = 0x7f060242;

    public static int B = 0x7f060243;

    public static int C = 0x7f060244;

    public static int D = 0x7f060245;

    public static int E = 0x7f060249;

    public static int F = 0x7f06024a;

    public static int G = 0x7f060279;

    public static int H = 0x7f06027a;

    public static int I = 0x7f06027c;

    public static int J = 0x7f060280;

    public static int K = 0x7f060281;

    public static int L = 0x7f060282;

    public static int M = 0x7f06028e;

    public static int N = 0x7f06028f;

    public static int O = 0x7f060290;

    public static int P = 0x7f060291;

    public static int Q = 0x7f060292;

    public static int R = 0x7f0602a8;

    public static int S = 0x7f0602aa;

    public static int T = 0x7f0602c7;

    public static int U = 0x7f0602e9;

    public static int V = 0x7f0602f6;

    /**
     * W through Z are four consecutive values, 0x7f060303 to 0x7f060306.
     */
    public static int W = 0x7f060303;

    public static int X = 0x7f060304;

    public static int Y = 0x7f060305;

    public static int Z = 0x7f060306;

}
