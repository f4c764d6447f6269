package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/**
 * Stand-in for the short-drama SDK's drama detail settings (unlock mode, free episodes,
 * listeners). The placeholder widgets play nothing, so the settings are not kept.
 */
public class DJXDramaDetailConfig {
    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig();
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        return this;
    }
}
