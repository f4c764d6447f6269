package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the chart's caption. Both charts switch it off, so
 * LineChart draws none.
 */
public class Description extends ComponentBase {
}
