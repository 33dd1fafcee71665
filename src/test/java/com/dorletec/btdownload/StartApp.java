package com.dorletec.btdownload;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric (see README): launches the launcher activity with the sample
 * settings served, lets the screen settle and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        serve(new File("stubs/settings.json"));
        Activity splash = launch();
        settle(() -> ShadowDialog.getLatestDialog() != null || splash.isFinishing());
        System.out.println("== screen ==\n" + texts(splash.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("== dialog ==\n" + texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("== settings held ==\n" + prefs().getAll());
    }
}
