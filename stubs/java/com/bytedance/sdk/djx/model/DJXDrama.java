package com.bytedance.sdk.djx.model;

/**
 * Stand-in for the short-drama SDK's drama item. The placeholder widgets list no dramas.
 */
public class DJXDrama {
}
