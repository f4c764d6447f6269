package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the caption a LineChart draws in its bottom right
 * corner while enabled.
 */
public class Description extends ComponentBase {

    public String getText() {
        return "Description";
    }
}
