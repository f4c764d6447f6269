package com.dalbera.components.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A countdown on a "send code" button that starts when it is created. The button is disabled and
 * shows the remaining seconds; at the end its text and enabled state are restored.
 */
public class CaptchaTime extends CountDownTimer {

    private final TextView mButton;
    private final CharSequence mText;
    private final boolean mEnabled;

    public CaptchaTime(TextView button, long seconds) {
        super(seconds * 1000L, 1000L);
        mButton = button;
        mText = button.getText();
        mEnabled = button.isEnabled();
        mButton.setEnabled(false);
        mButton.setText(seconds + "s");
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so the first tick still shows the full count.
        mButton.setText((millisUntilFinished + 999L) / 1000L + "s");
    }

    @Override
    public void onFinish() {
        mButton.setText(mText);
        mButton.setEnabled(mEnabled);
    }
}
