package app.location;

/**
 * The fields are mutable statics, and their values ascend from a to f.
 */
public abstract class StringIds {

    public static int a = 0x7f10002d;

    public static int b = 0x7f10004d;

    public static int c = 0x7f10004f;

    public static int d = 0x7f100055;

    public static int e = 0x7f1000d0;

    public static int f = 0x7f1000e3;

}
