/*
 * Stand-in for the ad SDK, which is not served here and is not rebuilt: it serves one plain
 * placeholder splash ad so that the app's code runs.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
