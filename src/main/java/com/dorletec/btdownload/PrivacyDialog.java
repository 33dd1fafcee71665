package com.dorletec.btdownload;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The consent dialog; its content is set here so that its views can be looked up before show().
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
