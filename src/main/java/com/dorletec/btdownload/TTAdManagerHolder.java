/*
 * Sets the ad SDK up at most once per process, using the application context and APP_ID, and
 * passes its start call and manager through.
 */
package com.dorletec.btdownload;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets the ad SDK up once and hands out its manager.
 */
public class TTAdManagerHolder {
    private static final String APP_ID = "YOUR_APP_ID";
    private static boolean sInit;

    public static void init(Context context) {
        // The static flag makes every call after the first do nothing.
        if (!sInit) {
            TTAdSdk.init(context.getApplicationContext(), APP_ID);
            sInit = true;
        }
    }

    /**
     * The context argument is not used here.
     */
    public static void start(Context context) {
        TTAdSdk.start();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
