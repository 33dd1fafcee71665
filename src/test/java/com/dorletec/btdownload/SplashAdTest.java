/*
 * Covers the splash ad. After consent, the ad view fills splash_container and hides the
 * placeholder, and clicking it finishes the splash screen and opens the main screen with
 * VipFragment visible. With ads off no ad view is added. With the manufacturer set in the last
 * test, the ad is held back while an ad count runs down.
 */
package com.dorletec.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mineza.myapplication.view.VipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends AppHarness {

    @Test
    public void afterConsentTheAdShowsAndItsCloseOpensTheMainScreen() throws Exception {
        // No ischecked is stored, so the consent dialog comes first, and pressing enter leads on
        // to the ad.
        serve("{}");
        Activity splash = launch();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The ad view arrives asynchronously, so the looper runs until it has been added.
        settle(() -> container.getChildCount() > 0);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_holder).getVisibility());

        // A click on the ad view makes the splash screen finish and start MainActivity.
        container.getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        MainActivity main = opened(splash, MainActivity.class);
        assertSame(VipFragment.getInstance(), main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertTrue(VipFragment.getInstance().isVisible());
    }

    @Test
    public void withAdsOffTheMainScreenOpensWithoutAnAd() throws Exception {
        Activity splash = startWithAdsOff();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onHuaweiTheAdWaitsUntilTheCountRunsOut() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        // With adcount 1, the first launch skips the ad and writes leftcount 0; the default of -9
        // shows that the key was actually written.
        prefs().edit().putString("ischecked", "1").putInt("adcount", 1).commit();
        serve("{}");
        Activity splash = launch();
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(0, prefs().getInt("leftcount", -9));

        // The second launch, with leftcount now 0, shows the ad.
        Activity second = launch();
        ViewGroup container = second.findViewById(R.id.splash_container);
        settle(() -> container.getChildCount() > 0);
        assertEquals(1, container.getChildCount());
    }
}
