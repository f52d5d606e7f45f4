package app.location;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Random;

/**
 * Utility class for measuring various pixel densities.
 */
public abstract class DensityUtils {

    /**
     * Shared by every caller, since it is created once when the class loads.
     */
    public static final Random random = new Random();

    /**
     * Converts DP units to an equivalent number of pixels relative to the device's density.
     *
     * @param dp      : Amount in DP Units
     * @param context : Context used to read the display metrics
     * @return Number of pixels
     */
    public static float toPixels(float dp, Context context) {
        // densityDpi is an int, but the division is done in float. For example, 480 dpi gives 480
        // / 160 = 3, so 8 dp becomes 24 px.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (density / DisplayMetrics.DENSITY_DEFAULT) * dp;
    }
}
