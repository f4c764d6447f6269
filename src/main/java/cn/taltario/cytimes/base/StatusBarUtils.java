/*
 * Toggles the light-status-bar flag on the window's decor view.
 */
package cn.taltario.cytimes.base;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字颜色：darkMode(true) 用深色文字图标，false 恢复浅色
 */
public class StatusBarUtils {

    public void darkMode(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags first and changes only this bit, so other system UI flags
        // survive.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
