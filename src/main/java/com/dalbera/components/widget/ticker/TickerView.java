/*
 * Draws a single string straight onto the canvas, with no TextView involved. setText stores the
 * string and asks for both a new layout and a redraw. onMeasure sizes the view to the text's width
 * and font height plus padding, and onDraw centres the text in whatever size the view ends up
 * with.
 */
package com.dalbera.components.widget.ticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows one line of text, typically a count, centred in the view.
 */
public class TickerView extends View {

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f,
                getResources().getDisplayMetrics()));
        mPaint.setColor(Color.BLACK);
    }

    public void setText(String text) {
        // Null is stored as "", so measuring and drawing never receive null.
        mText = text == null ? "" : text;
        // The measured width depends on the text, so a new layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an exact size, caps the wanted size at an at-most limit, and otherwise
        // uses the text size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centred across the full width; padding only adds to the measured size.
        float x = (getWidth() - mPaint.measureText(mText)) / 2f;
        // Puts the middle of the ascent-to-descent box at the view's centre, where ascent is
        // negative; with height 40, ascent -15 and descent 4, the baseline is 20 + 5.5 = 25.5.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, x, y, mPaint);
    }
}
