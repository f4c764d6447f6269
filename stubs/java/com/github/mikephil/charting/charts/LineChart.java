package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's LineChart: a View that draws the LineData it is given. Each data
 * set is a line in its colour and width with a circle at every point and the value above it; the
 * x-axis labels come from the XAxis's ValueFormatter, the y-axis labels are plain numbers, and the
 * no-data text is shown while there is no data. An axis and its labels are drawn only while
 * enabled; the right axis is never drawn, nor a grid, legend or description (both charts switch
 * them off). The chart has no zooming or panning; with touch off it ignores touches.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private LineData data;
    private String noDataText = "No chart data";
    private boolean touchEnabled = true;

    // Plot area and value ranges of the current draw pass, used by px and py.
    private float plotLeft, plotRight, plotTop, plotBottom;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** This chart has no panning: nothing to switch off. */
    public void setDragEnabled(boolean enabled) {
    }

    /** This chart has no zooming: nothing to switch off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart draws no grid background: nothing to switch off. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(noDataText)) {
                paint.setTextSize(12 * density);
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
            }
            return;
        }
        paint.setTextSize(10 * density);
        float textHeight = paint.descent() - paint.ascent();
        float gap = 4 * density;
        float left = getPaddingLeft() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        // Room above the highest point for its circle and value.
        float top = getPaddingTop() + 2 * gap + 4 * density + textHeight;
        float bottom = getHeight() - getPaddingBottom() - gap;

        // Y range: starts at 0 for positive data, widened to whole label steps.
        yMin = Math.min(0f, data.getYMin());
        yMax = Math.max(0f, data.getYMax());
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        float yStep = step(yMax - yMin, 5, axisLeft.getGranularity());
        yMin = (float) (Math.floor(yMin / yStep) * yStep);
        yMax = (float) (Math.ceil(yMax / yStep) * yStep);
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        if (leftLabels) {
            left += widestLabel(axisLeft, yMin, yMax, yStep) + gap;
        }

        // X range; its labels go below the plot.
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        if (xLabels) {
            bottom -= textHeight + gap;
        }
        float xStep = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : step(xMax - xMin, 6, 0);
        // Widen the x step until the labels fit side by side.
        int count = (int) ((xMax - first(xMin, xStep)) / xStep + 1e-3f) + 1;
        float room = (right - left) / count;
        float widest = widestLabel(xAxis, first(xMin, xStep), xMax, xStep) + gap;
        if (widest > room) {
            xStep *= (float) Math.ceil(widest / room);
        }

        // Keeps the end circles and the end x labels inside the view.
        float inset = Math.max(6 * density, xLabels ? widest / 2 : 0);
        plotLeft = left + inset;
        plotRight = right - inset;
        plotTop = top;
        plotBottom = bottom;

        // Axis lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }

        // Lines, circles and values.
        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            boolean firstPoint = true;
            for (Entry e : set.getEntries()) {
                if (firstPoint) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                    firstPoint = false;
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(9 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), 4 * density, paint);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(format(e.getY()), px(e.getX()), py(e.getY()) - 4 * density - gap - paint.descent(), paint);
            }
        }

        // Axis labels.
        paint.setTextSize(10 * density);
        if (xLabels) {
            paint.setColor(xAxis.getTextColor());
            for (float v = first(xMin, xStep); v <= xMax + xStep * 1e-3f; v += xStep) {
                canvas.drawText(label(xAxis, v), px(v), bottom + gap - paint.ascent(), paint);
            }
        }
        float centre = -(paint.ascent() + paint.descent()) / 2f;
        if (leftLabels) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            for (float v = yMin; v <= yMax + yStep * 1e-3f; v += yStep) {
                canvas.drawText(label(axisLeft, v), left - gap, py(v) + centre, paint);
            }
        }
    }

    private float px(float x) {
        return plotLeft + (x - xMin) / (xMax - xMin) * (plotRight - plotLeft);
    }

    private float py(float y) {
        return plotBottom - (y - yMin) / (yMax - yMin) * (plotBottom - plotTop);
    }

    /**
     * First multiple of step at or above min.
     */
    private static float first(float min, float step) {
        return (float) (Math.ceil(min / step) * step);
    }

    /**
     * A round step (1, 2 or 5 times a power of ten) giving about the given number of labels over
     * range, but never below granularity.
     */
    private static float step(float range, int labels, float granularity) {
        double raw = range / labels;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
        return (float) Math.max(step, granularity);
    }

    private float widestLabel(AxisBase axis, float from, float to, float step) {
        float widest = 0;
        for (float v = from; v <= to + step * 1e-3f; v += step) {
            widest = Math.max(widest, paint.measureText(label(axis, v)));
        }
        return widest;
    }

    private static String label(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getAxisLabel(value, axis) : format(value);
    }

    /**
     * Whole numbers without decimals, others with one.
     */
    private static String format(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
