/*
 * Wraps the app in one Robolectric test, which main runs through JUnitCore so that it can be
 * started like a program. The test sets up the device as MainActivityTest does, but from system
 * properties. It follows the launch intent to whatever activity it names and waits on the looper
 * for Continue, then for the place name. Each screen is printed by walking its views.
 */
package com.syratra.temperature;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.location.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weather.service.WeatherServer;

/**
 * The start, not a test: does the host's part for the app under Robolectric. It starts the weather
 * service stand-in, gives the device a GPS fix (-Dlat, -Dlon) and a battery temperature
 * (-Dbattery, tenths of a degree), launches the launcher activity, taps Continue once it shows and
 * prints the visible texts of the splash screen and then of the main screen.
 * Run: mvn -q test-compile exec:exec -Dlat=51.5 -Dlon=-0.12 -Dbattery=300
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so the test runs under Robolectric even when started from
        // main.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed; the trace of any failure is already on
        // standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        WeatherServer weather = WeatherServer.start(0);
        // Set before launch, since the app takes the server address from this property.
        System.setProperty("weather.url", weather.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(System.getProperty("lat", "51.5")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lon", "-0.12")));
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The broadcast is sticky, so a receiver the app registers later gets this battery
        // temperature at once; the default 300 means 30.0 degrees.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("temperature", Integer.parseInt(System.getProperty("battery", "300"))));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up from the intent's component name, so whichever activity the
        // manifest marks as launcher is started.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        View continueButton = splash.findViewById(ViewIds.continueButton);
        // Advances looper time 100 ms at a time until Continue becomes visible.
        while (continueButton.getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print("Splash screen", splash);
        continueButton.performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        TextView location = main.findViewById(ViewIds.location);
        // Waits at most 100 × 50 ms, about five seconds of real time, for the weather answer to
        // fill the place name; the screen is printed either way.
        for (int i = 0; i < 100 && location.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("Main screen", main);
        weather.stop();
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children print in layout order, depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
