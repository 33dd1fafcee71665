/*
 * Checks how the splash screen starts. It shows the app version, swallows the back and home keys,
 * and stores the settings served for its version. An unknown version or an unreachable server
 * stores nothing, yet the start still reaches the consent dialog.
 */
package com.dorletec.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHarness {

    @Test
    public void showsTheVersionAndStoresTheServedSettings() throws Exception {
        // Settings are keyed by version name, and "1.0" matches the version the V1.0 label shows.
        serve("{\"1.0\": {\"qqgroup\": \"group-7\", \"adcount\": 5}}");
        Activity splash = launch();
        assertEquals("V1.0", ((TextView) splash.findViewById(R.id.txt_version)).getText().toString());
        // true means the splash screen consumed the key, so back does not leave it.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("group-7", prefs().getString("qqgroup", null));
        assertEquals(5, prefs().getInt("adcount", 0));
        // nasahttp was not served but is stored as an empty string, so fields missing from a
        // matched version are written with defaults.
        assertEquals("", prefs().getString("nasahttp", null));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void anUnknownVersionStoresNothingAndGoesOn() throws Exception {
        serve("{\"2.0\": {\"qqgroup\": \"group-7\"}}");
        launch();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs().contains("qqgroup"));
    }

    @Test
    public void anUnreachableServerStoresNothingAndGoesOn() throws Exception {
        // Binds a free port and closes it at once, leaving a port where nothing listens, so the
        // request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
        launch();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        // A failed fetch writes nothing, not even defaults.
        assertTrue(prefs().getAll().isEmpty());
    }
}
