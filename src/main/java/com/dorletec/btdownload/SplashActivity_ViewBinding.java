/*
 * Binds SplashActivity's three view fields to views found by id under the window's decor view,
 * failing if any view is missing or of the wrong type, and clears the fields again on unbind.
 */
package com.dorletec.btdownload;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the decor view as the search root, so binding has to happen after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splash_holder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splash_holder'", LinearLayout.class);
        target.splash_container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splash_container'", ViewGroup.class);
        target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splash_holder = null;
        target.splash_container = null;
        target.txt_version = null;
    }
}
