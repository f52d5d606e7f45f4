/*
 * Runs the splash screen. onCreate starts a four-second progress animation, asks for any location
 * permissions not yet granted, and starts consent gathering through ConsentManager. When ads may
 * be requested, it loads interstitials as a chain in which each failure moves on to the next unit.
 * The first load that succeeds, or the last one that fails, reveals the continue button. That
 * button opens MainActivity, shows whichever ad loaded, and finishes the splash. Permission
 * results build a denied list, and a rationale dialog can request that list again under the same
 * request code, 101.
 */
package com.syratra.temperature;

import static android.content.ContentValues.TAG;

import android.Manifest.permission;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.FormError;

import app.location.LayoutIds;
import app.location.StringIds;
import app.location.ViewIds;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Splash activity that animates a progress bar, gathers ad consent, requests location permissions
 * and, when consent allows ads, loads interstitials in a chain: initial, then middle if that fails,
 * then final, then no ad. Whichever ad loads first decides what the continue button does.
 */
public class SplashScreen extends Activity  {
    /**
     * Flipped to true by the first initMobileAds call so later calls return early.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    private ConsentManager consentManager;
    private InterstitialAd initialAd;
    private InterstitialAd middleAd;
    private InterstitialAd finalAd;
    ProgressBar progressBar;
    Button continueButton;
    /**
     * Holds the entries of requestedPermissions that were not granted when onCreate ran;
     * onRequestPermissionsResult rechecks only these.
     */
    private ArrayList missingPermissions;
    private final AtomicBoolean permissionsRequested = new AtomicBoolean(false);
    /**
     * Rebuilt on each result for request code 101; the rationale dialog requests exactly this list
     * again.
     */
    private ArrayList deniedPermissions = new ArrayList();
    /**
     * Always holds coarse location, plus fine location on API levels up to Q.
     */
    private ArrayList requestedPermissions = new ArrayList();

    /**
     * Second link of the chain, reached only from the initial ad's failure callback: success makes
     * Continue show middleAd, failure moves on to loadFinalAd.
     */
    private void loadMiddleAd() {
        String adUnitId = "YOUR_MIDDLE_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        middleAd = null;
                        loadFinalAd();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        middleAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        enableContinueWithMiddleAd();
                    }
                });
    }
    /**
     * Last link of the chain: success makes Continue show finalAd, while failure enables Continue
     * with no ad, so the button is revealed either way.
     */
    private void loadFinalAd() {
        String adUnitId = "YOUR_FINAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adUnitId, adRequest,
            new InterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    Log.d(TAG, loadAdError.toString());
                    finalAd = null;
                    enableContinueButton();
                }

                @Override
                public void onAdLoaded(final InterstitialAd interstitialAd) {
                    finalAd = interstitialAd;
                    Log.i(TAG, "onAdLoaded");
                    enableContinueWithFinalAd();
                }
            });
    }

    /**
     * Used when no ad will be shown: it makes the same layout changes as the ad variants, but the
     * click only opens MainActivity.
     */
    private void enableContinueButton() {
        final Activity activity = this;
        continueButton = findViewById(ViewIds.continueButton);
        continueButton.setVisibility(View.VISIBLE); // Make the button visible
        progressBar.setVisibility(View.GONE); // Hide the progress bar

        TextView textView = findViewById(ViewIds.messageText);
        textView.setText(this.getString(StringIds.continueMessage));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });
    }
    private void enableContinueWithFinalAd() {
        final Activity activity = this;
        continueButton = findViewById(ViewIds.continueButton);
        continueButton.setVisibility(View.VISIBLE); // Make the button visible
        progressBar.setVisibility(View.GONE); // Hide the progress bar

        TextView textView = findViewById(ViewIds.messageText);
        textView.setText(this.getString(StringIds.continueMessage));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                // finalAd is non-null here because this method is only called from its onAdLoaded.
                finalAd.show(activity);

                finish();
            }
        });
    }

    /**
     * Reached only from the initial ad's onAdLoaded, so initialAd is set when the click runs.
     */
    private void enableContinueWithInitialAd() {
        final Activity activity = this;
        continueButton = findViewById(ViewIds.continueButton);
        continueButton.setVisibility(View.VISIBLE); // Make the button visible
        progressBar.setVisibility(View.GONE); // Hide the progress bar

        TextView textView = findViewById(ViewIds.messageText);
        textView.setText(this.getString(StringIds.continueMessage));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                initialAd.show(activity);

                finish();
            }
        });
    }

    /**
     * Reached only from the middle ad's onAdLoaded, so middleAd is set when the click runs.
     */
    private void enableContinueWithMiddleAd() {
        final Activity activity = this;
        continueButton = findViewById(ViewIds.continueButton);
        continueButton.setVisibility(View.VISIBLE); // Make the button visible
        progressBar.setVisibility(View.GONE); // Hide the progress bar

        TextView textView = findViewById(ViewIds.messageText);
        textView.setText(this.getString(StringIds.continueMessage));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                middleAd.show(activity);

                finish();
            }
        });
    }


        /**
         * Keeps input order and returns a new list; for example, [coarse, fine] with only coarse
         * granted gives [fine], and an empty input gives an empty list.
         */
        private ArrayList filterUngrantedPermissions(ArrayList permissions) {
            ArrayList permissionsNotGranted = new ArrayList();

            for (Object string : permissions) {
                if (!this.isPermissionGranted((String) string)) {
                    permissionsNotGranted.add(string);
                }
            }

            return permissionsNotGranted;
        }

        private boolean isPermissionGranted(String permission) {
            return this.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * getAndSet checks and sets the flag in one step, so the consent callback and onCreate
         * together initialize the SDK through this method at most once.
         */
        private void initMobileAds() {
            // Initialize the Google Mobile Ads SDK only once.
            if (adsInitialized.getAndSet(true)) {
                return;
            }

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Optional: you can handle/log the initialization result
                }
            });
        }

    /**
     * Called back from ConsentManager.requestConsent once consent gathering ends; an error is only
     * logged and does not stop the checks below.
     */
    private void onConsentInfoUpdated(FormError consentError) {
        if (consentError != null) {
            // Consent gathering failed.
            Log.w(TAG, String.format("%s: %s",
                    consentError.getErrorCode(),
                    consentError.getMessage()));
        }

        // Initialize the Google Mobile Ads SDK once ads may be requested.
        if (consentManager.canRequestAds()) {
            // Covers consent granted during this update, after onCreate's own canRequestAds checks
            // have already run.
            initMobileAds();
        }

        // Regardless of ads consent, privacy options requirement is updated.
        if (consentManager.isPrivacyOptionsRequired()) {
            // Regenerate the options menu.
            invalidateOptionsMenu();
        }
    }

    /**
     * The negative button has no listener, so cancelling only dismisses the dialog and asks for
     * nothing.
     */
    private void showRationaleDialog(String rationale, DialogInterface.OnClickListener onPositiveButtonClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(rationale)
                .setPositiveButton(this.getString(StringIds.dialogPositive), onPositiveButtonClickListener)
                .setNegativeButton(this.getString(StringIds.dialogNegative), null) // No action needed for cancel
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.splashScreen);

        // Hide the continue button until an ad has been handled
        continueButton = findViewById(ViewIds.continueButton);
        // Stays hidden until one of the enable methods runs at the end of an ad path.
        continueButton.setVisibility(View.GONE);

        progressBar = findViewById(ViewIds.progressBar);

        // Set up an ObjectAnimator to animate the progress
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        // Progress runs from 0 to 100 over 4000 ms and slows toward the end; it runs separately
        // from ad loading.
        animation.setDuration(4000); // Set duration to 4 seconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();

        requestedPermissions.add(permission.ACCESS_COARSE_LOCATION);
        // SDK_INT <= Q limits fine location to Android 10 and lower; newer versions request coarse
        // only.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requestedPermissions.add(permission.ACCESS_FINE_LOCATION);
        }

        missingPermissions = filterUngrantedPermissions(requestedPermissions);


        // The consent request below completes asynchronously, and its callback can initialize the
        // SDK later.
        consentManager = ConsentManager.getInstance(getApplicationContext());

        // Request consent and handle the result
        consentManager.requestConsent(this, consentError -> {
            onConsentInfoUpdated(consentError);
        });

        // This reads the consent state already stored at this point, which can come from an
        // earlier session, because the update requested above has not finished yet.
        if (consentManager.canRequestAds()) {
            initMobileAds();
        }

        // Request any permissions that are not granted yet.
        if (missingPermissions.size() > 0) {
            // Request code 101 is the one onRequestPermissionsResult matches.
            requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 101);
        }

        // Initialize the Google Mobile Ads SDK.
        if (consentManager.canRequestAds()) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Optional: you can handle/log the initialization result
                }
            });
        }

        // Without consent no ad is requested, and Continue opens the main screen straight away.
        if (!consentManager.canRequestAds()) {
            // Without permission to request ads, no ad is loaded; if consent arrives later in this
            // session, onConsentInfoUpdated only initializes the SDK and does not start the chain.
            enableContinueButton();
            return;
        }

        String adUnitId = "YOUR_INITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();

        // First link of the chain: success makes Continue show initialAd.
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        initialAd = null;

                        // Failure falls back to the middle unit.
                        loadMiddleAd();
                    }

                    @Override
                    public void onAdLoaded(final InterstitialAd interstitialAd) {
                        initialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        enableContinueWithInitialAd();
                    }
                });
    }

    /**
     * For code 101 the denied list is rebuilt from the current grant state of missingPermissions,
     * not from grantResults. Other codes keep the previous list. A positive answer in the
     * rationale dialog requests the denied list again with 101, which brings the flow back here.
     */
    @Override
    /** This handles the return of permissions when requested */
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // See if permissions were granted and add to denied list if not.
        if (requestCode == 101) {
            deniedPermissions.clear();
            for (Object permission : missingPermissions) {
                if (!this.isPermissionGranted((String) permission)) {
                    deniedPermissions.add(permission);
                }
            }
        }

        // Display rationale if required for the first denied permission.
        if (deniedPermissions.size() > 0) {
            // Only the first denied permission decides whether the dialog appears; when no
            // rationale is called for, nothing more is asked.
            if (shouldShowRequestPermissionRationale((String) deniedPermissions.get(0))) {
                showRationaleDialog(this.getString(StringIds.permissionRationale), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions((String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]), 101);
                    }
                });
            }
        }
    }
}
