package com.bytedance.sdk.djx.model;

/**
 * Stand-in for the short-drama SDK's error type. The stand-in never produces one: start passes
 * null.
 */
public class DJXError {
}
