package com.dorletec.btdownload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the terms; PrivacyPolicyActivity shows its own text the same way.
 */
public class TermsActivity extends AppCompatActivity {

    protected int textResource() {
        return R.string.terms_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.txt_content)).setText(textResource());
    }
}
