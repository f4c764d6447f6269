package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis: the horizontal axis of a LineChart, labelled below the plot.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** The labels are always drawn below the plot. */
    public void setPosition(XAxisPosition position) {
    }
}
