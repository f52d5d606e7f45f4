/*
 * Two reassignable static ints, in ascending order.
 */
package app.res;

public abstract class IntegerIds {

    public static int a = 0x7f090002;

    public static int b = 0x7f090033;

}
