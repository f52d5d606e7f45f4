/*
 * Eighteen reassignable static ints whose values rise in declaration order. Their upper sixteen
 * bits match those in DrawableIds, and the two sets interleave without sharing any value. Because
 * the fields are not final, each read fetches the current value rather than an inlined constant,
 * so none can be a switch case label.
 */
package app.location;

public abstract class ViewIds {

    public static int about = 0x7f080043;

    public static int adContainer = 0x7f080047;

    public static int continueButton = 0x7f08004f;

    public static int humidity = 0x7f080066;

    public static int location = 0x7f080068;

    public static int messageText = 0x7f0800d0;

    public static int pressure = 0x7f080159;

    public static int progressBar = 0x7f08015a;

    public static int refreshButton = 0x7f0801a2;

    public static int sensorTemperature = 0x7f0801a3;

    public static int sensorThermometer = 0x7f0801a4;

    public static int sunrise = 0x7f0801ba;

    public static int sunset = 0x7f0801c4;

    public static int toolbar = 0x7f0801c5;

    public static int unitSwitch = 0x7f0801cb;

    public static int weatherTemperature = 0x7f0801da;

    public static int weatherThermometer = 0x7f0801db;

    public static int wind = 0x7f0801e9;

}
