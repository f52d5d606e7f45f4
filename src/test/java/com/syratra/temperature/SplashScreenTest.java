/*
 * Checks the splash screen the launcher opens: its progress animation, the consent flow that must
 * succeed before the ads SDK starts, the order in which three interstitial units are tried, the
 * privacy options menu and the location permission rationale. Each test begins from Launch.reset.
 * The ad and consent libraries are set up through their test hooks, such as noFill, failUpdates
 * and requirePrivacyOptions, before a splash screen is built and its looper idled.
 */
package com.syratra.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.location.StringIds;
import app.location.ViewIds;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The interstitial units in the order they are tried; the first that fills is the one shown
     * after Continue.
     */
    private static final String[] AD_UNITS = {"YOUR_INITIAL_AD_UNIT_ID", "YOUR_MIDDLE_AD_UNIT_ID", "YOUR_FINAL_AD_UNIT_ID"};

    @Before
    public void setUp() {
        Launch.reset();
    }

    @Test
    public void startsFromTheLauncherWithTheProgressBarAnimatingAndContinueHidden() {
        assertEquals(SplashScreen.class.getName(), Launch.launcherIntent().getComponent().getClassName());
        // A first splash screen runs to its end before the one under test is built.
        Launch.splash();
        Launch.idle();
        // With the choreographer paused, frames advance only with looper time, so idleFor steps
        // the animation.
        ShadowChoreographer.setPaused(true);
        // Only create() is called, so Continue is still gone and the bar starts at 0.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, Launch.launcherIntent()).create().get();
        ProgressBar progressBar = splash.findViewById(ViewIds.progressBar);
        assertEquals(0, progressBar.getProgress());
        assertEquals(View.GONE, splash.findViewById(ViewIds.continueButton).getVisibility());

        // 41 steps of 100 ms: at 2 s the bar is part way, and by 4.1 s it is full.
        for (int tenths = 1; tenths <= 41; tenths++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (tenths == 20) {
                assertTrue(progressBar.getProgress() > 0 && progressBar.getProgress() < 100);
            }
        }
        assertEquals(100, progressBar.getProgress());
    }

    @Test
    public void theFirstAdThatLoadsDecidesWhatContinueDoes() {
        // Before consent is given no ad is requested, and Continue shows at once.
        SplashScreen first = Launch.splash();
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.continueButton).getVisibility());
        Launch.idle();
        first.findViewById(ViewIds.continueButton).performClick();
        assertEquals(Collections.emptyList(), InterstitialAd.getShownAdUnitIds());

        // withoutFill runs from 0 to 3. The first withoutFill units get no fill, so the unit at
        // index withoutFill is shown; for example, 1 shows the middle unit. With all three
        // unfilled, none is shown.
        for (int withoutFill = 0; withoutFill <= AD_UNITS.length; withoutFill++) {
            // Only the interstitial state is reset between rounds; consent is not.
            InterstitialAd.reset();
            for (int i = 0; i < withoutFill; i++) {
                InterstitialAd.noFill(AD_UNITS[i]);
            }
            SplashScreen splash = Launch.splash();
            Launch.idle();
            View continueButton = splash.findViewById(ViewIds.continueButton);
            assertEquals(View.VISIBLE, continueButton.getVisibility());
            // Continue shows with continueMessage whether an ad filled or not.
            assertEquals(splash.getString(StringIds.continueMessage),
                    ((TextView) splash.findViewById(ViewIds.messageText)).getText().toString());

            continueButton.performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertEquals(withoutFill < AD_UNITS.length ? Arrays.asList(AD_UNITS[withoutFill]) : Collections.emptyList(),
                    InterstitialAd.getShownAdUnitIds());
            // The splash screen finishes after starting MainActivity.
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void consentStartsTheAdsSdkWhenAdsMayBeRequested() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(null);
        // Consent updates fail with code 2. The splash screen logs this as code: message and does
        // not start the ads SDK.
        consent.failUpdates(new FormError(2, "consent unavailable"));
        Launch.splash();
        Launch.idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("2: consent unavailable")));
        assertEquals(0, MobileAds.getInitializeCount());

        // After the reset the update succeeds, and the SDK is initialised exactly once.
        consent.reset();
        Launch.splash();
        Launch.idle();
        assertEquals(1, MobileAds.getInitializeCount());

        // Consent given earlier still lets the ads SDK start when the update fails.
        consent.failUpdates(new FormError(2, "consent unavailable"));
        // Only the init count is cleared. Consent from the run before stays, and only a count
        // above zero is asserted.
        MobileAds.reset();
        Launch.splash();
        Launch.idle();
        assertTrue(MobileAds.getInitializeCount() > 0);
    }

    @Test
    public void requiredPrivacyOptionsRebuildTheOptionsMenu() {
        ObservedSplash splash = Robolectric.buildActivity(ObservedSplash.class, Launch.launcherIntent()).setup().get();
        Launch.idle();
        // No rebuild when privacy options are not required.
        assertEquals(0, splash.menuRebuilds);

        UserMessagingPlatform.getConsentInformation(null).requirePrivacyOptions();
        splash = Robolectric.buildActivity(ObservedSplash.class, Launch.launcherIntent()).setup().get();
        Launch.idle();
        // One rebuild once they are required.
        assertEquals(1, splash.menuRebuilds);
    }

    @Test
    public void aDeniedPermissionOpensTheRationaleWhoseButtonsAskAgainOrClose() {
        SplashScreen splash = Launch.splash();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash screen asks for coarse location alone, with request code 101.
        assertEquals(101, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(request.requestedPermissions));

        // With a rationale to show, a denial opens the rationale dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        // Negative goes first: it closes the dialog and asks nothing, so the last request is still
        // the first one. Positive closes the dialog and asks again, giving a new request with the
        // same code.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // The result is delivered by hand, since Robolectric does not answer permission
            // requests itself.
            splash.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            Launch.idle();
            assertFalse(dialog.isShowing());
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                assertSame(request, shadowOf(splash).getLastRequestedPermission());
            }
        }
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(101, again.requestCode);
    }

    /** Counts the rebuilds of the options menu that SplashScreen asks for. */
    public static class ObservedSplash extends SplashScreen {
        int menuRebuilds;

        @Override
        public void invalidateOptionsMenu() {
            // Counts each call; the super call keeps the real menu rebuild.
            menuRebuilds++;
            super.invalidateOptionsMenu();
        }
    }
}
