/*
 * Re-exports the Thermometer styleable from the generated R, so callers read the attribute array
 * and its indexes without importing R.
 */
package app;

import com.syratra.temperature.R;

/**
 * The Thermometer styleable and its attribute indexes, as the generated R holds them.
 */
public abstract class StyleableIds {

    /**
     * The same array object as R.styleable.Thermometer, not a copy; the four int fields below are
     * positions in it.
     */
    public static final int[] Thermometer = R.styleable.Thermometer;

    public static final int Thermometer_bulbRadius = R.styleable.Thermometer_bulbRadius;

    public static final int Thermometer_borderColour = R.styleable.Thermometer_borderColour;

    public static final int Thermometer_mercuryColour = R.styleable.Thermometer_mercuryColour;

    public static final int Thermometer_fillColour = R.styleable.Thermometer_fillColour;

}
