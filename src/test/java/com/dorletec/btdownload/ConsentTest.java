/*
 * Checks the first-run consent dialog that the splash screen shows while "ischecked" is unset. The
 * tests cover its tips text with clickable terms and policy keys, the enter button that records
 * consent and a device id and then moves on, and the exit button that closes the splash screen
 * without recording anything. They also check that a launch after consent shows no dialog.
 */
package com.dorletec.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppHarness {

    private Activity splash;

    /**
     * Serves an empty settings object, so no version matches and nothing is stored, then runs the
     * looper until the dialog exists.
     */
    private Dialog firstRun() throws Exception {
        serve("{}");
        splash = launch();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunShowsTheTipsWhoseKeysOpenTheTermsAndThePolicy() throws Exception {
        Dialog dialog = firstRun();
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.privacy_tips), tips.getText().toString());
        Spanned text = (Spanned) tips.getText();
        // Finds each key phrase in the full tips string; the spans are then looked up at its first
        // character only.
        int key1 = text.toString().indexOf(splash.getString(R.string.privacy_tips_key1));
        int key2 = text.toString().indexOf(splash.getString(R.string.privacy_tips_key2));
        // Only the second key's colour is checked.
        assertEquals(splash.getColor(R.color.dark_green),
                text.getSpans(key2, key2 + 1, ForegroundColorSpan.class)[0].getForegroundColor());

        // Calling onClick directly acts as a tap on key1, which must start TermsActivity; opened()
        // builds that activity from the intent it started.
        text.getSpans(key1, key1 + 1, ClickableSpan.class)[0].onClick(tips);
        assertEquals(splash.getString(R.string.terms_text),
                textOf(opened(splash, TermsActivity.class), R.id.txt_content));
        text.getSpans(key2, key2 + 1, ClickableSpan.class)[0].onClick(tips);
        assertEquals(splash.getString(R.string.privacy_policy_text),
                textOf(opened(splash, PrivacyPolicyActivity.class), R.id.txt_content));
    }

    @Test
    public void enterStoresTheConsentAndADeviceIdThenGoesOn() throws Exception {
        // With ads off, the splash screen goes straight to the main screen after consent.
        prefs().edit().putString("istoutiao", "0").commit();
        Dialog dialog = firstRun();
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", prefs().getString("ischecked", null));
        // The id must be 32 lower-case hex characters, the format MD5Utils.stringToMD5 produces.
        assertTrue(prefs().getString("imei", "").matches("[0-9a-f]{32}"));
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitClosesTheSplashScreen() throws Exception {
        firstRun().findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());
        // Exit records no consent, so the dialog appears again on the next launch.
        assertFalse(prefs().contains("ischecked"));
    }

    @Test
    public void aLaunchAfterConsentShowsNoDialog() throws Exception {
        // openMain() stores ischecked=1 first, so no dialog should have been created at all.
        openMain();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
