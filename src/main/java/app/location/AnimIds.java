/*
 * A single public static int that is not final, so any code may overwrite it at runtime.
 */
package app.location;

public abstract class AnimIds {

    public static int rotate = 0x7f01002d;

}
