package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend. Both charts switch it off, so LineChart draws none.
 */
public class Legend extends ComponentBase {
}
