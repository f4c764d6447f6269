package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase: the settings LineChart reads when it draws an axis
 * (labels, text colour, label spacing and the formatter that names each label).
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawLabels = true;
    private int textColor = Color.BLACK;
    private float granularity;
    private ValueFormatter valueFormatter;

    /** The chart draws no grid lines. */
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Smallest step between two labels; 0 lets the chart choose.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The formatter set on this axis, or null when the chart writes plain numbers.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
