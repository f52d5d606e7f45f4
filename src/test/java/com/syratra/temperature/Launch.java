/*
 * Starts the app under Robolectric the way the home screen does and steps the main looper, for the
 * tests in this package. reset clears library statics that outlive a test, so it comes first in
 * each setUp. splash builds the launcher activity, and main carries it through Continue into
 * MainActivity. idle and until run the work queued on the main thread.
 */
package com.syratra.temperature;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.location.ViewIds;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;

import hotchemi.android.rate.AppRate;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Launches the app as a user does, from the launcher intent, for the tests.
 */
final class Launch {

    /** Puts the ads, consent and rating libraries back to a first start; tests share their statics. */
    static void reset() {
        InterstitialAd.reset();
        MobileAds.reset();
        UserMessagingPlatform.getConsentInformation(null).reset();
        // AppRate's static singleton field is cleared by reflection, so an instance built in an
        // earlier test is not reused.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
    }

    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves this from the manifest, as a launcher would;
        // SplashScreenTest checks that it names SplashScreen.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static SplashScreen splash() {
        return Robolectric.buildActivity(SplashScreen.class, launcherIntent()).setup().get();
    }

    /** The splash screen, its ads loaded and Continue tapped, then the screen it started. */
    static ActivityController<MainActivity> main() {
        Activity splash = splash();
        // Runs the work the splash screen posted, so Continue is showing before it is tapped.
        idle();
        splash.findViewById(ViewIds.continueButton).performClick();
        // The intent the splash screen started is taken from its shadow, and MainActivity is built
        // from it.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, as work from other threads reaches it. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds. The sleep gives other threads time to
        // post, and idle runs what they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
