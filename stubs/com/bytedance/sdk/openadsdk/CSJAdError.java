/*
 * Stand-in for the ad SDK, which is not served here and is not rebuilt: it serves one plain
 * placeholder splash ad so that the app's code runs.
 */
package com.bytedance.sdk.openadsdk;

/** The stand-in never fails, so it makes no error. */
public class CSJAdError {
}
