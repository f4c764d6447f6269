package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: while enabled, a LineChart draws a colour square and the
 * label of each data set along its bottom edge.
 */
public class Legend extends ComponentBase {
}
