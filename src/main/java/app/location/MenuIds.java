/*
 * A single static int that is not final, so it cannot serve as a switch case label.
 */
package app.location;

public abstract class MenuIds {

    public static int menuMain = 0x7f0d0000;

}
