/*
 * Obtain gives a new, empty instance on each call, and no chain of options stores anything for
 * createDraw to read, because the factory ignores the params.
 */
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/**
 * Stand-in for the short-drama SDK's feed widget options. The placeholder feed has none of the
 * buttons, gestures, ads or refresh these shape, so each option only returns this.
 */
public class DJXWidgetDrawParams {

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideDramaInfo(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideDramaEnter(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideDoubleClickLike(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideLongClickSpeed(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams enableRefresh(boolean enable) {
        return this;
    }

    public DJXWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int type) {
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig detailConfig) {
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener adListener) {
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        return this;
    }
}
