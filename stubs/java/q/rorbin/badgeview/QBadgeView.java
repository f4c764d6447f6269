package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for QBadgeView: draws a number in a filled pill over its target view. bindTarget puts
 * the target into a FrameLayout in the target's place, with the badge view laid over it; a new
 * badge bound to a target that already has one is laid over it too. The badge takes no touches,
 * so taps still reach the target.
 */
public class QBadgeView extends View implements Badge {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect container = new Rect();
    private final Rect badgeRect = new Rect();
    private final RectF pill = new RectF();
    private int badgeNumber;
    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;
    private float textSize;
    private int gravity = Gravity.TOP | Gravity.END;
    private float offsetX;
    private float offsetY;
    private boolean exactMode;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textSize = 11 * density;
        setVisibility(GONE);
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        this.textColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        this.textSize = isDpValue ? size * density : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        this.exactMode = isExact;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent instanceof BadgeContainer) {
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            BadgeContainer badgeContainer = new BadgeContainer(getContext());
            badgeContainer.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            badgeContainer.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(badgeContainer, index, params);
        }
        return this;
    }

    /**
     * Takes no room of its own: the container sizes it to the target.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0) {
            return;
        }
        // Negative numbers are drawn here as their digits, including the minus sign, whereas
        // QBadgeView shows a small dot with no text for a negative number.
        String text = exactMode || badgeNumber <= 99 ? String.valueOf(badgeNumber) : "99+";
        paint.setTextSize(textSize);
        float padding = 3 * density;
        float height = paint.descent() - paint.ascent() + padding;
        float width = Math.max(height, paint.measureText(text) + 2 * padding);
        container.set(0, 0, getWidth(), getHeight());
        Gravity.apply(gravity, Math.round(width), Math.round(height), container,
                Math.round(offsetX), Math.round(offsetY), badgeRect, getLayoutDirection());
        pill.set(badgeRect);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(pill, pill.height() / 2, pill.height() / 2, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, pill.centerX(), pill.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    /**
     * The FrameLayout that takes the target's place and holds the target and its badge.
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
