package com.dorletec.btdownload.utils;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Follows the splash card that may come after a splash ad, and tells the splash screen when it
 * shows and when it closes.
 */
public class SplashCardManager {
    private static final SplashCardManager INSTANCE = new SplashCardManager();

    public interface Callback {
        void onStart();

        void onClose();
    }

    public static SplashCardManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, CSJSplashAd splashAd, View splashView, final Callback callback) {
        splashAd.setSplashCardListener(new CSJSplashAd.SplashCardListener() {
            @Override
            public void onSplashCardShow() {
                callback.onStart();
            }

            @Override
            public void onSplashCardClose() {
                callback.onClose();
            }
        });
    }
}
