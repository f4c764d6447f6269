package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/**
 * Stand-in for the short-drama SDK's drama-list widget options. The placeholder list has no back
 * button, title, switch button or items, so each option only returns this.
 */
public class DJXWidgetDramaHomeParams {

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaHomeParams();
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        return this;
    }

    public DJXWidgetDramaHomeParams showPageTitle(boolean show) {
        return this;
    }

    public DJXWidgetDramaHomeParams showChangeBtn(boolean show) {
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        return this;
    }
}
