/*
 * Stand-in for the ad SDK, which is not served here and is not rebuilt: it serves one plain
 * placeholder splash ad so that the app's code runs.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public interface CSJSplashAd {
    int getInteractionType();

    void showSplashView(ViewGroup container);

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    /** A splash card follows the ad on some devices; the stand-in shows none. */
    void setSplashCardListener(SplashCardListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface SplashCardListener {
        void onSplashCardShow();

        void onSplashCardClose();
    }
}
