package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: a vertical axis of a LineChart (the chart has a left and a
 * right one).
 */
public class YAxis extends AxisBase {
}
