/*
 * A FrameLayout that adds no behaviour: both constructors only pass their arguments on.
 */
package com.dalbera.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root container of the login screen.
 */
public class KeyboardLayout extends FrameLayout {

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
