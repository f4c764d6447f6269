package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/**
 * Stand-in for the short-drama SDK's drama detail settings (unlock mode, free episodes,
 * listeners). The placeholder widgets play nothing, so the settings are only kept.
 */
public class DJXDramaDetailConfig {
    private DJXDramaUnlockAdMode mode;
    private int freeSet;
    private IDJXDramaUnlockListener unlockListener;
    private IDJXDramaListener listener;
    private IDJXAdListener adListener;

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        DJXDramaDetailConfig config = new DJXDramaDetailConfig();
        config.mode = mode;
        config.freeSet = freeSet;
        config.unlockListener = unlockListener;
        return config;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
