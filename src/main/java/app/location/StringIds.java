package app.location;

/**
 * The fields are mutable statics, and their values ascend with the field names.
 */
public abstract class StringIds {

    public static int aboutMessage = 0x7f10002d;

    public static int cancel = 0x7f10004d;

    public static int continueMessage = 0x7f10004f;

    public static int dialogNegative = 0x7f100055;

    public static int dialogPositive = 0x7f1000d0;

    public static int gpsDisabled = 0x7f1000e3;

    public static int permissionRationale = 0x7f1000e4;

    public static int settings = 0x7f1000e5;

}
