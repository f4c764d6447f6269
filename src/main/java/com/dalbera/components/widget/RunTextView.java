package com.dalbera.components.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line notice that scrolls as a marquee without needing focus.
 */
public class RunTextView extends AppCompatTextView {

    public RunTextView(Context context) {
        this(context, null);
    }

    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee runs only on a focused view, so this view always reports itself focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
