/*
 * Drives the in-app browser as it is opened from a saved link. The tests cover the page load, the
 * address bar and its copy button, the download button, the banner's close button, how a magnet
 * link is caught and offered for copying, and how back steps through the page history before the
 * activity finishes. Each test stores a single link, opens the main screen with ads off, taps grid
 * cell 0 and builds the WebCrossActivity that the tap started.
 */
package com.dorletec.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.mineza.myapplication.view.WebCrossActivity;
import com.mineza.myapplication.webview.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends AppHarness {
    private static final String URL = "http://a.example/";

    /**
     * Both fields are set by open() at the start of each test.
     */
    private WebCrossActivity browser;
    private WebView page;

    private void open() throws Exception {
        // Saved links are stored as title~~address, so this value gives one grid cell whose click
        // opens URL.
        prefs().edit().putString("website", "甲~~" + URL).commit();
        MainActivity main = openMain();
        ((GridView) main.findViewById(R.id.list_self)).performItemClick(null, 0, 0);
        browser = opened(main, WebCrossActivity.class);
        // getView gives the android WebView behind the X5 view, and its Robolectric shadow records
        // loads, history and the client.
        page = (WebView) ((X5WebView) browser.findViewById(R.id.web)).getView();
    }

    private String address() {
        return ((TextView) browser.findViewById(R.id.txturl)).getText().toString();
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, and throws if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void loadsAndShowsTheAddressAndCopiesIt() throws Exception {
        open();
        // The browser loads the address passed by the grid click and echoes it into txturl.
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
        assertEquals(URL, address());
        browser.findViewById(R.id.txtcopy).performClick();
        assertEquals(URL, clip());
    }

    @Test
    public void downloadOpensTheStoredAddress() throws Exception {
        // Stored before open() so the browser reads it when created; the download button hands
        // this address to another app through ACTION_VIEW.
        prefs().edit().putString("nasahttp", "http://nas.example/").commit();
        open();
        browser.findViewById(R.id.txt_download).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://nas.example/", intent.getDataString());
    }

    @Test
    public void theBannerShowsAndItsCloseHidesIt() throws Exception {
        open();
        View banner = browser.findViewById(R.id.app_logo);
        assertEquals(View.VISIBLE, banner.getVisibility());
        browser.findViewById(R.id.imgcolose).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aDownloadLinkOpensADialogWhoseCopyCopiesIt() throws Exception {
        open();
        String magnet = "magnet:?xt=urn:btih:0123456789abcdef";
        // A return of true means the browser consumed the navigation, so the page stays on URL and
        // a dialog offers the link instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, magnet));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(URL, address());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued, so the copy reaches the clipboard before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(magnet, clip());
    }

    @Test
    public void backStepsThroughTheHistoryThenCloses() throws Exception {
        open();
        // An ordinary link goes through the same hook, but the browser loads it itself and updates
        // the address bar.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://b.example/");
        assertEquals("http://b.example/", address());
        assertEquals("http://b.example/", shadowOf(page).getLastLoadedUrl());
        // The engine's history of the two pages (Robolectric's WebView keeps none of its own).
        shadowOf(page).pushEntryToHistory(URL);
        shadowOf(page).pushEntryToHistory("http://b.example/");
        // With two history entries, the first back press calls goBack instead of finishing.
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // After one step back no earlier page is left, so the second press finishes the activity.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
