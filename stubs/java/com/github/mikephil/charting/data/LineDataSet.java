package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: the points of one line and the colours and width
 * LineChart draws it in. The label is for a legend, which this chart doesn't draw.
 */
public class LineDataSet {

    private final List<Entry> entries;
    private int color = Color.rgb(64, 128, 255);
    private int circleColor = Color.rgb(64, 128, 255);
    private int valueTextColor = Color.BLACK;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /**
     * Colour of the line.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Colour of the circle drawn at each point.
     */
    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Colour of the value written above each point.
     */
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /**
     * Line width in dp.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
