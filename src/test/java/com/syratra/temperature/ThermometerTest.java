/*
 * Renders a Thermometer into a bitmap and checks its pixels, then checks clamping and the density
 * helper. The view is built from an attribute set with a 20 px bulb, a blue border, a white
 * mercury colour and a red fill colour, so each pixel read can be matched to one part of the
 * drawing.
 */
package com.syratra.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import app.location.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode makes draw write real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThermometerTest {

    private final Thermometer thermometer = new Thermometer(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.bulbRadius, "20px")
                    .addAttribute(R.attr.borderColour, "#ff0000ff")
                    .addAttribute(R.attr.mercuryColour, "#ffffffff")
                    .addAttribute(R.attr.fillColour, "#ffff0000")
                    .build());

    /**
     * Lays the view out at exactly 100 × 400 px and draws it into a new ARGB bitmap, whose
     * untouched pixels stay 0, which is transparent.
     */
    private Bitmap draw(float temperature) {
        thermometer.setCurrentTemp(temperature);
        thermometer.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        thermometer.layout(0, 0, 100, 400);
        Bitmap bitmap = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888);
        thermometer.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsTheMercuryUpToTheTemperatureWithTheStyledColoursAndLabelledTicks() {
        // The scale runs from y 20 (50°) to y 350 (-30°); the bulb is centred at y 380.
        Bitmap hot = draw(50);
        // At 50 the red fill reaches the top of the scale, so y 30 is red. The bulb at y 380 is
        // red at any temperature, and x 41 at y 200 is on the blue border.
        assertEquals(Color.RED, hot.getPixel(50, 30));
        assertEquals(Color.RED, hot.getPixel(50, 380));
        assertEquals(Color.BLUE, hot.getPixel(41, 200));
        Bitmap cold = draw(-30);
        // At -30 the fill stops at y 350, leaving y 30 in the white mercury colour.
        assertEquals(Color.WHITE, cold.getPixel(50, 30));
        assertEquals(Color.RED, cold.getPixel(50, 380));
        boolean labelled = false;
        // Any drawn pixel left of the tube at y 24, near the 50° tick at y 20, counts as that
        // tick's label.
        for (int x = 0; x < 30; x++) {
            labelled |= cold.getPixel(x, 24) != 0;
        }
        assertTrue(labelled);
    }

    @Test
    public void setCurrentTempClampsToTheRangeOfTheUnit() {
        // In Celsius, values are clamped to the range -30 to 50.
        thermometer.setCurrentTemp(200);
        assertEquals(50f, (float) ReflectionHelpers.getField(thermometer, "currentTemp"), 0);
        thermometer.setCurrentTemp(-100);
        assertEquals(-30f, (float) ReflectionHelpers.getField(thermometer, "currentTemp"), 0);
        thermometer.useFahrenheit();
        thermometer.setCurrentTemp(200);
        // Fahrenheit raises the top to 120.
        assertEquals(120f, (float) ReflectionHelpers.getField(thermometer, "currentTemp"), 0);
        thermometer.setCurrentTemp(100);
        // The 100 is not converted on switching back: it is clamped to the Celsius top of 50,
        // where 100 °F would be about 37.8 °C.
        thermometer.useCelsius();
        assertEquals(50f, (float) ReflectionHelpers.getField(thermometer, "currentTemp"), 0);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void toPixelsScalesByTheScreenDensity() {
        // xxhdpi has density 3, so 8 dp is 24 px.
        assertEquals(24f, DensityUtils.toPixels(8, RuntimeEnvironment.getApplication()), 0);
    }
}
