package app.location;

/**
 * Both fields are mutable statics, and their values ascend with the field names.
 */
public abstract class LayoutIds {

    public static int activityMain = 0x7f0b001c;

    public static int splashScreen = 0x7f0b0070;

}
