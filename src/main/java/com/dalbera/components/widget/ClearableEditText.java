/*
 * A focused, non-empty EditText shows a drawn "x" as its right compound drawable, and tapping it
 * clears the text. The text watcher and onFocusChanged both call updateClearIcon, which is the
 * only place that adds or removes the icon. onTouchEvent treats a release as a tap on the icon
 * only while that same drawable is showing.
 */
package com.dalbera.components.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear (x) icon on the right while it is focused and not empty; tapping the
 * icon clears the text.
 */
public class ClearableEditText extends AppCompatEditText {

    private ShapeDrawable mClearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp in px, rounded; at density 2 this gives (int) 40.5 = 40.
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        // An "x" drawn in a 24 x 24 box.
        Path path = new Path();
        path.moveTo(7f, 7f);
        path.lineTo(17f, 17f);
        path.moveTo(17f, 7f);
        path.lineTo(7f, 17f);
        // PathShape scales its 24 x 24 box to the drawable's bounds, so the "x" fills the size set
        // below.
        mClearDrawable = new ShapeDrawable(new PathShape(path, 24f, 24f));
        Paint paint = mClearDrawable.getPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
        // setCompoundDrawables uses the bounds a drawable already has, so without them the icon
        // would have no size and draw nothing.
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state: no icon until the field is focused and holds text.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, only while the right drawable is this icon, and only in a strip
        // as wide as the icon just inside the right padding; width 300, padding 10, icon 40 means
        // x of 250 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            // Consuming the event keeps the superclass from handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // Returns without change while the drawable has not been built yet.
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? mClearDrawable : null;
        // Only the right slot changes; any left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
