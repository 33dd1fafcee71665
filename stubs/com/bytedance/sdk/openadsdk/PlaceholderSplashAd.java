/*
 * Stand-in for the ad SDK, which is not served here and is not rebuilt: it serves one plain
 * placeholder splash ad so that the app's code runs.
 */
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** One plain ad that is not a download: a solid panel saying 跳过; a tap or 3 s close it. */
class PlaceholderSplashAd implements CSJSplashAd {
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private static final long SHOW_MILLIS = 3000;
    private TextView view;
    private SplashAdListener listener;
    private boolean closed;

    @Override
    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        view = new TextView(container.getContext());
        view.setText("跳过");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setOnClickListener(v -> close());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.postDelayed(this::close, SHOW_MILLIS);
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSplashCardListener(SplashCardListener listener) {
    }

    private void close() {
        if (!closed && listener != null) {
            closed = true;
            listener.onSplashAdClose(this, 1);
        }
    }
}
