package com.dorletec.btdownload;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.example.SettingsServer;

import com.mineza.myapplication.view.VipFragment;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as its launcher does, with the settings stand-in reachable through the JVM's
 * standard proxy setting, and lets the main looper run.
 */
public abstract class AppHarness {
    private HttpServer server;

    @Before
    public void noX5Reports() {
        Map<String, Object> settings = new HashMap<>();
        settings.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
        QbSdk.initTbsSettings(settings);
    }

    /** Each test is a new start of the app's process, so the fragment held statically goes. */
    @After
    public void endProcess() {
        if (server != null) {
            server.stop(0);
        }
        ReflectionHelpers.setStaticField(VipFragment.class, "instance", null);
    }

    /** Serves the given settings file (versions mapped to settings objects) to the app. */
    protected void serve(File settings) throws Exception {
        server = SettingsServer.start(0, settings);
        proxy(server.getAddress().getPort());
    }

    protected void serve(String settingsJson) throws Exception {
        File file = File.createTempFile("settings", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settingsJson.getBytes(StandardCharsets.UTF_8));
        serve(file);
    }

    protected static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    protected static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The app's start with consent given and ads off, run until the splash screen opens the next one. */
    protected Activity startWithAdsOff() throws Exception {
        prefs().edit().putString("ischecked", "1").putString("istoutiao", "0").commit();
        serve("{}");
        Activity splash = launch();
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** The main screen as the splash screen opens it. */
    protected MainActivity openMain() throws Exception {
        return opened(startWithAdsOff(), MainActivity.class);
    }

    /** Runs the main looper 100 ms at a time, giving other threads time, until done holds (10 s of real time at most). */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Opens the activity that the given one started, as the system would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts that a view tree shows, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
