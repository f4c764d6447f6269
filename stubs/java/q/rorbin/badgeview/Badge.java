package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for QBadgeView's Badge: a number drawn over a target view. Every setter returns the
 * badge so calls can be chained.
 */
public interface Badge {

    /**
     * The number shown; 0 hides the badge.
     */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    /**
     * Corner or edge of the target the badge sits at, as android.view.Gravity flags.
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Distance of the badge from the edges its gravity names.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * With exact mode off, numbers above 99 are shown as "99+".
     */
    Badge setExactMode(boolean isExact);

    Badge bindTarget(View targetView);
}
