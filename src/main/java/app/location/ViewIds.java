package app.location;

/**
 * Being abstract, this class cannot be instantiated. Its fields are not final, so readers get the
 * current value rather than an inlined constant.
 */
public abstract class ViewIds {

    public static int a = 0x7f080043;

    public static int b = 0x7f080047;

    public static int c = 0x7f08004f;

    public static int d = 0x7f080066;

    public static int e = 0x7f080068;

    public static int f = 0x7f0800d0;

    public static int g = 0x7f080159;

    public static int h = 0x7f08015a;

    public static int i = 0x7f0801a2;

    public static int j = 0x7f0801a3;

    public static int k = 0x7f0801a4;

    public static int l = 0x7f0801ba;

    public static int m = 0x7f0801c4;

    public static int n = 0x7f0801c5;

    public static int o = 0x7f0801cb;

    public static int p = 0x7f0801da;

    public static int q = 0x7f0801db;

    public static int r = 0x7f0801e9;

}
