package com.bytedance.sdk.djx.interfaces.listener;

/**
 * Stand-in for the short-drama SDK's playback listener. The placeholder widgets never call it.
 */
public abstract class IDJXDramaListener {
    public void onDJXSeekTo(int dramaIndex, long endTimestamp) {
    }
}
