package com.bytedance.sdk.djx.model;

/**
 * Stand-in for the short-drama SDK's episode-unlock ad mode.
 */
public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
