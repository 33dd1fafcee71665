/*
 * Shows the privacy policy text in the terms screen's layout.
 */
package com.dorletec.btdownload;

public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected int textResource() {
        return R.string.privacy_policy_text;
    }
}
