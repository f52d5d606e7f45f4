/*
 * Draws a thermometer whose liquid column rises with a reading. initAttributes reads a bulb radius
 * and three colours from XML, then derives nested radii and paints from them. setCurrentTemp
 * clamps the reading to the scale and asks for a redraw. onDraw maps the reading linearly onto the
 * tube and labels ticks from maxTemp downward. The unit switches only change the scale bounds and
 * re-clamp the stored number; they do not convert it.
 */
package com.syratra.temperature;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.location.DensityUtils;
import app.StyleableIds;

public class Thermometer extends View {
    private float tubeRadius;
    private float bulbRadius;
    private float innerTubeRadius;
    private float innerBulbRadius;
    private float mercuryHalfWidth;
    private float mercuryBulbRadius;
    /**
     * Starts at the scale minimum, so a new view shows the column down at the scale bottom until
     * setCurrentTemp is called.
     */
    private float currentTemp = -30;

    private Paint outerPaint;
    private Paint fillPaint;
    private Paint bulbPaint;
    private Paint tickPaint;
    private Paint textPaint;

    private float tickLength = 30.0f;
    private int tickCount = 8;
    private float maxTemp = 50;
    private float minTemp = -30;
    /**
     * Must be recomputed whenever minTemp or maxTemp change; 50 - (-30) = 80.
     */
    private float tempRange = maxTemp - minTemp;

    private Rect textBounds = new Rect();

    public Thermometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    /**
     * A span of 150 over 8 ticks steps labels by 18.75, shown truncated as 120, 101, 82, 63, 45,
     * 26, 7, -11, -30.
     */
    public void useFahrenheit() {
        tickCount = 8;
        maxTemp = 120;
        minTemp = -30;
        tempRange = maxTemp - minTemp;
        setCurrentTemp(currentTemp);
    }

    public void useCelsius() {
        tickCount = 8;
        maxTemp = 50;
        minTemp = -30;
        tempRange = maxTemp - minTemp;
        setCurrentTemp(currentTemp);
    }

    /**
     * With the default bulbRadius of 20, the derived sizes are tube 10, inner bulb 15, inner tube
     * 5, column bulb 12.5, column half width about 4.17, tick length 1.875 and tick stroke 0.9375.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.Thermometer);
        bulbRadius = a.getDimension(StyleableIds.Thermometer_bulbRadius, 20f);

        int borderColour = a.getColor(StyleableIds.Thermometer_borderColour, Color.GRAY);
        int mercuryColour = a.getColor(StyleableIds.Thermometer_mercuryColour, Color.WHITE);
        int fillColour = a.getColor(StyleableIds.Thermometer_fillColour, Color.RED);

        // Comes after the last read, since a recycled TypedArray must not be used again.
        a.recycle();

        tubeRadius = bulbRadius / 2;

        outerPaint = new Paint();
        outerPaint.setColor(borderColour);
        outerPaint.setStyle(Paint.Style.FILL);

        // Leaves a 5 px ring of border colour around the inner shape.
        innerBulbRadius = bulbRadius - 5;
        innerTubeRadius = tubeRadius - 5;

        fillPaint = new Paint();
        fillPaint.setColor(mercuryColour);
        fillPaint.setStyle(Paint.Style.FILL);

        // At five sixths of the inner sizes, the fillColour column sits inside a margin of
        // mercuryColour.
        mercuryBulbRadius = innerBulbRadius - innerBulbRadius / 6;
        mercuryHalfWidth = innerTubeRadius - innerTubeRadius / 6;

        bulbPaint = new Paint();
        bulbPaint.setColor(fillColour);
        bulbPaint.setStyle(Paint.Style.FILL);

        tickLength = innerBulbRadius / 8;
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(innerBulbRadius / 16);
        tickPaint.setColor(borderColour);
        tickPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(borderColour);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.toPixels(16, getContext()));
    }

    public float getMinTemp() {
        return minTemp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getHeight();
        int width = this.getWidth();

        int xCentre = width / 2;

        final float yBottom = height - bulbRadius; // position of bottom of tube and mercury
        // For example, height 400 with the default sizes gives yBottom 380, a scale top of 20, a
        // scale bottom of 350 and a scaleHeight of 330.
        float scaleHeight = (yBottom - bulbRadius - 10) - (innerTubeRadius + 5 + 10); // pixel height of the scale
        // In Celsius a reading of 10 gives (50-10)/80*330 = 165, so the top sits at 185; maxTemp
        // puts it at the scale top and minTemp at the scale bottom.
        float yMercuryTop = (innerTubeRadius + 5 + 10) + (maxTemp - currentTemp) / tempRange * scaleHeight; // top of mercury height

        RectF outerRect = new RectF();
        outerRect.left = xCentre - tubeRadius;
        outerRect.top = 0;
        outerRect.right = xCentre + tubeRadius;
        outerRect.bottom = yBottom;

        // Drawing order matters, because each later shape paints over the earlier ones: first the
        // border, then the inner shape, then the column.
        canvas.drawRoundRect(outerRect, tubeRadius, tubeRadius, outerPaint);
        canvas.drawCircle(xCentre, yBottom, bulbRadius, outerPaint);

        RectF innerRect = new RectF();
        innerRect.bottom = yBottom;
        innerRect.right = xCentre + innerTubeRadius;
        final float tubeTopPadding = 5f;
        innerRect.top = tubeTopPadding;
        innerRect.left = xCentre - innerTubeRadius;

        canvas.drawRoundRect(innerRect, innerTubeRadius, innerTubeRadius, fillPaint);
        canvas.drawCircle(xCentre, yBottom, innerBulbRadius, fillPaint);

        // The column runs from yMercuryTop down to the bulb centre, where it merges into the bulb
        // circle.
        canvas.drawRect(xCentre - mercuryHalfWidth, yMercuryTop, xCentre + mercuryHalfWidth, yBottom, bulbPaint);
        canvas.drawCircle(xCentre, yBottom, mercuryBulbRadius, bulbPaint);

        float temp = maxTemp;
        float tempIncrement = tempRange / tickCount;


        // Max temp tick
        float yPos = (innerTubeRadius + 5 + 10);

        // Define the bottommost position (yBottom - bulbRadius - 10)
        float bottomMost = yBottom - bulbRadius - 10;

        // Calculate the spacing between each tick mark
        float spacingBetweenTicks = (bottomMost - yPos) / tickCount;

        // yPos steps down by spacingBetweenTicks while temp drops by tempRange/tickCount; in
        // Celsius the labels read 50, 40, ... down to -30.
        while (yPos <= bottomMost) {
            canvas.drawLine(xCentre - tubeRadius - tickLength, yPos, xCentre - tubeRadius, yPos, tickPaint);


            String temperatureLabel = (int) temp + "°";
            textPaint.getTextBounds(temperatureLabel, 0, temperatureLabel.length(), textBounds);

            float textWidth = textBounds.width();
            float textHeight = textBounds.height();

            // Places the label so its right edge ends 1.5 tick lengths to the left of the tick.
            float xPos = xCentre - tubeRadius - tickLength - textWidth - (tickLength * 1.5f);
            // drawText places y at the text baseline, so adding half the bounds height centres the
            // label on the tick.
            float textYPos = yPos + (textHeight / 2); // center the text vertically on the tick mark

            canvas.drawText((int) temp + "°", xPos, textYPos, textPaint);

            yPos += spacingBetweenTicks;
            temp = temp - tempIncrement;
        }
    }

    /**
     * Clamps to the current scale; for example, in Celsius 70 becomes 50 and -40 becomes -30.
     * invalidate schedules onDraw.
     */
    public void setCurrentTemp(float currentTemp) {
        if (currentTemp > maxTemp) {
            this.currentTemp = maxTemp;
        } else if (currentTemp < minTemp) {
            this.currentTemp = minTemp;
        } else {
            this.currentTemp = currentTemp;
        }

        this.invalidate();
    }
}
