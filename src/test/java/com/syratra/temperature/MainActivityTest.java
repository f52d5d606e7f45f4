/*
 * Drives MainActivity through the real launch path, from the splash screen's Continue, against a
 * local weather server and a set GPS fix, battery broadcast and sensor. setUp clears shared
 * library state, fixes the time zone, starts the server and grants location with a fix near
 * London, all before any launch, since the app reads these on start. Each test then reads the
 * screen through view ids, or by reflection on the thermometer views, and tearDown stops the
 * server.
 */
package com.syratra.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.location.LocationService;
import app.location.StringIds;
import app.location.ViewIds;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import weather.service.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    /**
     * Started fresh for each test; its url reaches the app through the weather.url system
     * property.
     */
    private WeatherServer weather;

    @Before
    public void setUp() throws Exception {
        Launch.reset();
        // UTC keeps the sunrise and sunset times the app formats the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        weather = WeatherServer.start(0);
        System.setProperty("weather.url", weather.url());
        // Both permissions are granted up front, so the location code finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The default fix, which the weather tests expect the server to name London.
        fix(51.5, -0.12);
    }

    @After
    public void tearDown() {
        weather.stop();
    }

    /**
     * Replaces the last known GPS location, which the activity's tracker reports after the next
     * launch.
     */
    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static float temperature(MainActivity main, int thermometer) {
        // Reads the Thermometer's private currentTemp field by reflection, so the value checked is
        // the one after any clamping.
        return ReflectionHelpers.getField(main.findViewById(thermometer), "currentTemp");
    }

    @Test
    public void showsTheSensorTemperatureWhileResumed() {
        SensorManager sensorManager = app.getSystemService(SensorManager.class);
        // Added before launch, so the activity finds an ambient temperature sensor and listens to
        // it instead of the battery.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(sensorManager).addSensor(sensor);
        ActivityController<MainActivity> controller = Launch.main();
        MainActivity main = controller.get();

        // A reading of 23.5 is shown to one decimal with the Celsius sign and is also set on the
        // sensor thermometer.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {23.5f}).build());
        assertEquals("23.5 \u2103", text(main, ViewIds.sensorTemperature));
        assertEquals(23.5f, temperature(main, ViewIds.sensorThermometer), 0);

        controller.pause();
        // Pausing must unregister the activity as a sensor listener.
        assertFalse(shadowOf(sensorManager).hasListener(main));
    }

    @Test
    public void showsTheBatteryTemperatureWithoutASensorWhileResumed() {
        ActivityController<MainActivity> controller = Launch.main();
        MainActivity main = controller.get();
        // The battery extra is in tenths of a degree, so 305 becomes 30.5.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 305);
        app.sendBroadcast(battery);
        // The broadcast is delivered on the main looper, so the looper must run before the text is
        // read.
        Launch.idle();
        assertEquals("30.5 \u2103", text(main, ViewIds.sensorTemperature));
        assertEquals(30.5f, temperature(main, ViewIds.sensorThermometer), 0);

        controller.pause();
        // After pause, no receiver is left for the battery broadcast.
        assertFalse(shadowOf(app).hasReceiverForIntent(battery));
    }

    @Test
    public void theUnitSwitchShowsFahrenheitAndWidensBothThermometers() {
        MainActivity main = Launch.main().get();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 305));
        Launch.idle();
        // One tap switches to Fahrenheit: 30.5 × 9/5 + 32 = 86.9, and both thermometers take 120
        // as their top. A second tap goes back, with 50 as the Celsius top.
        main.findViewById(ViewIds.unitSwitch).performClick();
        assertEquals("86.9 \u2109", text(main, ViewIds.sensorTemperature));
        for (int thermometer : new int[] {ViewIds.sensorThermometer, ViewIds.weatherThermometer}) {
            assertEquals(120f, (float) ReflectionHelpers.getField(main.findViewById(thermometer), "maxTemp"), 0);
        }

        main.findViewById(ViewIds.unitSwitch).performClick();
        assertEquals("30.5 \u2103", text(main, ViewIds.sensorTemperature));
        assertEquals(50f, (float) ReflectionHelpers.getField(main.findViewById(ViewIds.weatherThermometer), "maxTemp"), 0);
    }

    @Test
    public void showsAnAdaptiveBannerWithTheAdMobExtras() {
        MainActivity main = Launch.main().get();
        AdView adView = (AdView) ((FrameLayout) main.findViewById(ViewIds.adContainer)).getChildAt(0);
        assertEquals("ca-app-pub-0000000000000000/0000000000", adView.getAdUnitId());
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // The adaptive width is the screen width in dp, truncated: widthPixels / density cast to
        // int.
        assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());
        // The extras bundle under the AdMobAdapter key carries collapsible set to top.
        assertEquals("top", adView.getLastAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("collapsible"));

        // With the consent state reset and MainActivity built directly, not through the splash
        // screen, the banner view is still added but no request is loaded into it.
        UserMessagingPlatform.getConsentInformation(null).reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        adView = (AdView) ((FrameLayout) main.findViewById(ViewIds.adContainer)).getChildAt(0);
        assertNull(adView.getLastAdRequest());
    }

    @Test
    public void withGpsOffADialogOpensTheLocationSettingsOrCloses() {
        // GPS is off before launch, so MainActivity opens the gpsDisabled dialog. Each button gets
        // its own launch, because the dialog is gone after one click.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            MainActivity main = Launch.main().get();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(main.getString(StringIds.gpsDisabled),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            Launch.idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Positive starts the location source settings; negative closes the dialog and starts
            // nothing.
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
            } else {
                assertFalse(dialog.isShowing());
                assertEquals(null, started);
            }
        }
    }

    @Test
    public void aboutOpensTheAboutMessageWithGoBack() {
        MainActivity main = Launch.main().get();
        // clickMenuItem returns true only when the activity handled the about item.
        assertTrue(shadowOf(main).clickMenuItem(ViewIds.about));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(StringIds.aboutMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Go Back", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void theRatingDialogShowsOnTheFourthLaunchTwoDaysAfterInstall() {
        Launch.main();
        // No rating dialog on the first launch.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The install date is set to two days and one second ago (2 × 24 × 60 × 60 × 1000 ms +
        // 1000 ms) in the rating library's preferences. Nothing is reset between these launches,
        // so the dialog is held back on the second and third and shows on the fourth.
        app.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L - 1000).apply();
        Launch.main();
        Launch.main();
        assertEquals(null, ShadowDialog.getLatestDialog());
        Launch.main();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationComesFromTheLastGpsFixAndStopsOnDestroy() throws InterruptedException {
        ActivityController<MainActivity> controller = Launch.main();
        // The tracker is read straight from the activity's locationTracker field.
        LocationService tracker = controller.get().locationTracker;
        assertTrue(tracker.canGetLocation());
        assertEquals(51.5, tracker.getLatitude(), 0);
        assertEquals(-0.12, tracker.getLongitude(), 0);
        // The tracker itself is the registered location listener while the activity lives, and
        // destroy removes it.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(tracker));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(tracker));

        // With both GPS and network off, the tracker reports no location and its latitude stays 0.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        tracker = Launch.main().get().locationTracker;
        assertFalse(tracker.canGetLocation());
        assertEquals(0.0, tracker.getLatitude(), 0);

        // GPS on, but the request fails on a thread without a looper.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A one-slot array is used because the lambda cannot assign a local. join makes sure the
        // constructor has returned before the result is read.
        LocationService[] failed = new LocationService[1];
        Thread thread = new Thread(() -> failed[0] = new LocationService(app));
        thread.start();
        thread.join();
        assertFalse(failed[0].canGetLocation());
    }

    @Test
    public void showsTheWeatherOfTheNearestPlaceInEitherUnit() throws Exception {
        MainActivity main = Launch.main().get();
        // The answer arrives from another thread, so the test waits until the place name is set.
        Launch.until(() -> text(main, ViewIds.location).equals("London"));
        assertEquals("21.5 \u00baC", text(main, ViewIds.weatherTemperature));
        // Times are in UTC, as set in setUp.
        assertEquals("04:43 AM", text(main, ViewIds.sunrise));
        assertEquals("09:21 PM", text(main, ViewIds.sunset));
        assertEquals("18.0 km/h", text(main, ViewIds.wind));
        assertEquals("1013 mbar", text(main, ViewIds.pressure));
        assertEquals("60%", text(main, ViewIds.humidity));
        assertEquals(21.5f, temperature(main, ViewIds.weatherThermometer), 0.001);

        // In Fahrenheit, 21.5 × 1.8 + 32 = 70.7; the text rounds it to 71, while the thermometer
        // keeps 70.7. The wind matches 18 / 1.609 ≈ 11.18 and the pressure 1013 × 0.02953 ≈ 29.91.
        main.findViewById(ViewIds.unitSwitch).performClick();
        // Waits, since the Fahrenheit text may be set by work from another thread.
        Launch.until(() -> text(main, ViewIds.weatherTemperature).equals("71 \u00baF"));
        assertEquals("11.18 mp/h", text(main, ViewIds.wind));
        assertEquals("29.91 inHg", text(main, ViewIds.pressure));
        assertEquals(70.7f, temperature(main, ViewIds.weatherThermometer), 0.001);
    }

    @Test
    public void refreshShowsTheServiceAnswerAgainAndKeepsTheViewsWhenTheServiceIsDown() throws Exception {
        MainActivity main = Launch.main().get();
        Launch.until(() -> text(main, ViewIds.location).equals("London"));
        // Moves the fix to a point the server names Tokyo.
        fix(35.7, 139.7);
        main.findViewById(ViewIds.refreshButton).performClick();
        // An animation is set on the refresh button as soon as it is clicked.
        assertNotNull(main.findViewById(ViewIds.refreshButton).getAnimation());
        Launch.until(() -> text(main, ViewIds.location).equals("Tokyo"));
        assertEquals("27.0 \u00baC", text(main, ViewIds.weatherTemperature));

        // With the server stopped the request fails. The WeatherApi log entry shows that the
        // failure was reached, and the idle runs anything it posted.
        weather.stop();
        main.findViewById(ViewIds.refreshButton).performClick();
        Launch.until(() -> !ShadowLog.getLogsForTag("WeatherApi").isEmpty());
        Launch.idle();
        // The last answer stays on screen, and the activity does not finish on the failure.
        assertEquals("Tokyo", text(main, ViewIds.location));
        assertEquals("27.0 \u00baC", text(main, ViewIds.weatherTemperature));
        assertFalse(main.isFinishing());
    }
}
