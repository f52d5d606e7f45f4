/*
 * A single reassignable static int, read at runtime rather than inlined as a constant.
 */
package app.location;

public abstract class ColorIds {

    public static int textColor = 0x7f050035;

}
