/*
 * The bar's three children are created and laid out in init: a 48 dp square back button at the
 * start, a title centred between equal side margins, and a right text view that stays hidden until
 * setRightTextVisibility(true). The back button walks the view's Context up through its wrappers
 * to find the Activity to finish. The back arrow is a drawn path rather than an image resource,
 * and it is kept in a field so that setLeftDrawableColor can recolour it later.
 */
package com.dalbera.components.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * A title bar: a back arrow on the left that finishes the host Activity, a centred title and an
 * optional text action on the right (hidden until made visible). Its children are built in code.
 */
public class TitleView extends RelativeLayout {

    private ImageView mLeftView;
    /**
     * Held so setLeftDrawableColor can change its paint after the view is built.
     */
    private ShapeDrawable mBackDrawable;
    private TextView mTitleView;
    private TextView mRightView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // One 48 dp measure serves as the back button's square, the right view's height and the
        // title's side margins.
        int barHeight = dp(48);

        // A "<" chevron drawn in a 24 x 24 box.
        Path path = new Path();
        path.moveTo(15f, 5f);
        path.lineTo(8f, 12f);
        path.lineTo(15f, 19f);
        mBackDrawable = new ShapeDrawable(new PathShape(path, 24f, 24f));
        // A 24 dp intrinsic size lets the CENTER scale type show the arrow at 24 dp in the middle
        // of the 48 dp button, with PathShape scaling the 24 x 24 path to it.
        mBackDrawable.setIntrinsicWidth(dp(24));
        mBackDrawable.setIntrinsicHeight(dp(24));
        Paint paint = mBackDrawable.getPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);

        mLeftView = new ImageView(context);
        mLeftView.setImageDrawable(mBackDrawable);
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() may be a wrapper around the Activity, so findActivity unwraps it;
                // with no Activity found the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        // Start rather than left, so the arrow moves to the right side in right-to-left layouts.
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftParams);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Equal margins on both sides keep the title centred and off the back button; a long title
        // is cut with an ellipsis.
        titleParams.leftMargin = barHeight;
        titleParams.rightMargin = barHeight;
        addView(mTitleView, titleParams);

        mRightView = new TextView(context);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mRightView.setTextColor(Color.BLACK);
        mRightView.setSingleLine(true);
        mRightView.setGravity(Gravity.CENTER);
        mRightView.setPadding(dp(12), 0, dp(12), 0);
        mRightView.setVisibility(GONE);
        // Its height matches the bar so the whole height is tappable; its width follows the text
        // plus 12 dp padding on each side.
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightView, rightParams);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(@ColorInt int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * Takes a colour resource id, not a colour int as setTitleColor does; it is resolved through
     * ContextCompat.
     */
    public void setLeftDrawableColor(@ColorRes int colorRes) {
        mBackDrawable.getPaint().setColor(ContextCompat.getColor(getContext(), colorRes));
        // The paint was changed directly, so the drawable is told to redraw.
        mBackDrawable.invalidateSelf();
    }

    /**
     * Also a resource id, resolved like the arrow colour.
     */
    public void setRightTextColor(@ColorRes int colorRes) {
        mRightView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightTextVisibility(boolean visible) {
        mRightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    public String getRightText() {
        return mRightView.getText().toString();
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mRightView.setOnClickListener(listener);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 24 dp at density 1.5 gives (int) 36.5 = 36.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested inside the loop; the loop stops
        // at the first Context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
