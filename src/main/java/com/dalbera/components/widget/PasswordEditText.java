/*
 * An AppCompatEditText that sets a password transformation in its constructor; a later
 * setTransformationMethod call can replace the masking.
 */
package com.dalbera.components.widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password field: its text is shown masked.
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        // Passing null attributes sends this constructor through the one that applies the masking.
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
