/*
 * Twenty-three reassignable static ints whose values rise in declaration order. They share their
 * upper sixteen bits with StringIds, and b at 0x7f10002e is one above StringIds.aboutMessage.
 */
package app.res;

public abstract class StringResIds {

    public static int a = 0x7f100023;

    public static int b = 0x7f10002e;

    public static int c = 0x7f10002f;

    public static int d = 0x7f100030;

    public static int e = 0x7f100031;

    public static int f = 0x7f100046;

    public static int g = 0x7f100047;

    public static int h = 0x7f100085;

    public static int i = 0x7f100086;

    public static int j = 0x7f100087;

    public static int k = 0x7f100088;

    public static int l = 0x7f100095;

    public static int m = 0x7f100096;

    public static int n = 0x7f10009b;

    public static int o = 0x7f10009c;

    public static int p = 0x7f1000a4;

    public static int q = 0x7f1000ab;

    public static int r = 0x7f1000ac;

    public static int s = 0x7f1000ad;

    public static int t = 0x7f1000ae;

    public static int u = 0x7f1000af;

    public static int v = 0x7f1000cb;

    /**
     * This value equals StringIds.permissionRationale, so both fields read the same int unless one
     * is reassigned.
     */
    public static int w = 0x7f1000e4;

}
