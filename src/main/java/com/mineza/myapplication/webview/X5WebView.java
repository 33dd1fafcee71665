/*
 * Gives the X5 WebView the two-argument constructor that the layout inflater calls, so it can be
 * declared in XML.
 */
package com.mineza.myapplication.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView that web_cross_layout inflates.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
