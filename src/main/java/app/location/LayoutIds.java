package app.location;

/**
 * Both fields are mutable statics, and their values ascend with the field letters.
 */
public abstract class LayoutIds {

    public static int a = 0x7f0b001c;

    public static int b = 0x7f0b0070;

}
