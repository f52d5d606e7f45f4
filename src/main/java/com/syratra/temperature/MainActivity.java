/*
 * Runs the app's single temperature screen. It shows a local temperature reading alongside weather
 * fetched for the device location, plus a banner ad and a rating prompt. The reading comes from
 * the ambient temperature sensor when one exists; otherwise it comes from the battery-changed
 * broadcast. It is always stored in Celsius and converted to the active unit only when displayed.
 * Weather is fetched off the main thread by WeatherTask and rendered when the task finishes. The
 * unit switch, the refresh button, onCreate and onResume all trigger a new fetch. onResume
 * registers the sensor listener or battery receiver, and onPause removes them again.
 */
package com.syratra.temperature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.icu.text.DecimalFormat;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.NumberFormat;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.location.AnimIds;
import app.location.ColorIds;
import app.location.LayoutIds;
import app.location.LocationService;
import app.location.MenuIds;
import app.location.StringIds;
import app.location.ViewIds;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import app.weather.WeatherApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements SensorEventListener {
    private int displayDigits = 8;
    private AdView adView;
    private float maxCelsius = 50f;
    private float minCelsius = -30f;
    private float maxFahrenheit = 80f;
    private float minFahrenheit = -30f;
    LocationService locationTracker;
    /**
     * Always held in Celsius, whether it came from the sensor or the battery.
     * updateTemperatureDisplay converts it when the unit is Fahrenheit.
     */
    float currentTemperature;
    Sensor temperatureSensor;
    SensorManager sensorManager;
    BroadcastReceiver batteryReceiver;
    /**
     * Guards against registering or unregistering the sensor listener twice, because onResume can
     * call initSensors repeatedly.
     */
    boolean sensorListening;
    /**
     * Only ever set to true by hasTemperatureSensor and never reset.
     */
    boolean hasSensor;
    /**
     * Must be assigned by initHistory before refreshHistory runs, because refreshHistory reads its
     * length.
     */
    float[] history;
    /**
     * Holds either 'C' or 'F', flipped only by toggleUnit.
     */
    char unit = 'C';
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Thermometer sensorThermometer;
    private Thermometer weatherThermometer;

    TextView locationView;
    TextView temperatureView;
    TextView sunriseView;
    TextView sunsetView;
    TextView windView;
    TextView pressureView;
    TextView humidityView;
    TextView temperatureLabel;
    Button refreshButton;

    private FrameLayout adContainer;

    /**
     * The "collapsible" extra set to "top" asks the ad adapter for a collapsible banner anchored
     * at the top.
     */
    private void loadAd() {
        Bundle extras = new Bundle();
        extras.putString("collapsible", "top");

        AdRequest adRequest = new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
    }

    private void showLocationDialog() {
        // The dialog cannot be dismissed by tapping outside it. The positive button opens the
        // system location settings, and the negative button just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder
                .setMessage(getString(StringIds.gpsDisabled))
                .setCancelable(false)
                .setPositiveButton(getString(StringIds.settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        MainActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private float celsiusToFahrenheit(float celsius) {
        // Example: 30 °C gives 30 × 9 / 5 + 32 = 86 °F.
        return (celsius * 9/5) + 32;
    }

    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent pixels, which is what the
        // adaptive banner size expects. For example, 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setupViews() {
        // Must run before any findViewById call, because the layout is inflated here.
        setContentView(LayoutIds.activityMain);

        /* Setup Ad Units */

        // Build an AdRequest with the AdRequest.Builder.
        new AdRequest.Builder().build();

        /* Location Prompt */

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Prompts only when the GPS provider is off; other location providers are not checked.
        if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER)) {
            showLocationDialog();
        }

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        temperatureLabel = findViewById(ViewIds.sensorTemperature);
        temperatureLabel.setTextColor(getResources().getColor(ColorIds.textColor));
        refreshButton = findViewById(ViewIds.refreshButton);

        Switch tempunitSwitch = findViewById(ViewIds.unitSwitch);
        tempunitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                // Flips the unit first, so every call below already sees the new unit.
                toggleUnit();
                updateTemperatureDisplay();
                refreshHistory();
                fetchWeather();

                // The thermometer widgets are told the new unit after the fetch has started.
                // Because the weather result arrives asynchronously, it normally finds them
                // already switched.
                if(unit == 'C') {
                    sensorThermometer.useCelsius();
                    weatherThermometer.useCelsius();
                } else {
                    sensorThermometer.useFahrenheit();
                    weatherThermometer.useFahrenheit();
                }

                // A Handler created on the main thread posts back to it. The display is redrawn
                // 1500 ms later, after the in-flight work has had time to finish.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTemperatureDisplay();
                        refreshHistory();
                    }
                }, 1500);
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rotation animation is purely visual and does not wait for the fetch to
                // complete.
                Animation startRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimIds.rotate);
                refreshButton.startAnimation(startRotateAnimation);

                refreshHistory();
                fetchWeather();

                // Redraws only the local reading after 1500 ms. The weather views are updated
                // separately, when WeatherTask finishes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTemperatureDisplay();
                    }
                }, 1500);

            }
        });
    }

    public void registerSensorListener() {
        if (!sensorListening) {
            // SENSOR_DELAY_NORMAL is the slowest of the standard update rates, which is enough for
            // an ambient temperature display.
            sensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorListening = true;
        }
    }

    public void toggleUnit() {
        unit = unit == 'C' ? 'F' : 'C';
    }

    public void unregisterSensorListener() {
        if (sensorListening) {
            sensorManager.unregisterListener(this);
            sensorListening = false;
        }
    }

    public void updateTemperatureDisplay() {
        if(unit == 'C') {
            // Example: 25.0 is shown as "25.0 ℃". In the Fahrenheit branch the same reading
            // becomes "77.0 ℉", and the thermometer widget gets 77.0 too.
            String temperatureText = currentTemperature + " \u2103";
            sensorThermometer.setCurrentTemp(currentTemperature);
            temperatureLabel.setText(temperatureText);
        } else {
            temperatureLabel.setText(celsiusToFahrenheit(currentTemperature) + " \u2109");
            sensorThermometer.setCurrentTemp(celsiusToFahrenheit(currentTemperature));
        }
    }

    public void refreshHistory() {
        int historyLength = history.length;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i("MainActivity", "Sensor Accuracy changed to " + accuracy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. setupViews inflates the layout that the later findViewById calls
        // and the ad container depend on. initHistory must assign history before any listener can
        // call refreshHistory.
        super.onCreate(savedInstanceState);

        setupViews();
        initHistory();

        /* Setup Ad Control */
        adContainer = findViewById(ViewIds.adContainer);
        // The ad view is built in code and added to the container found in the layout, instead of
        // being declared in XML.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.addView(adView);

        AdSize adSize = buildAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // As on the splash screen, no ad is requested without consent.
        if (ConsentManager.getInstance(getApplicationContext()).canRequestAds()) {
            // When ads cannot be requested, the ad view is still added and sized, but it stays
            // empty.
            loadAd();
        }

        /* Setup Rating Dialog */

        preferences = getApplicationContext().getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The library tracks install age and launch count in its own storage. The call below shows
        // the dialog only after 2 days and 4 launches, with a reminder interval of 4.
        AppRate.with(this)
                .setInstallDays(2)
                .setLaunchTimes(4)
                .setRemindInterval(4)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int myOwnRating) {
                        Log.d(MainActivity.class.getName(), Integer.toString(myOwnRating));
                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);

        /* End Ratings Dialog */

        sensorThermometer = findViewById(ViewIds.sensorThermometer);
        weatherThermometer = findViewById(ViewIds.weatherThermometer);

        locationView = findViewById(ViewIds.location);
        temperatureView = findViewById(ViewIds.weatherTemperature);
        sunriseView = findViewById(ViewIds.sunrise);
        sunsetView = findViewById(ViewIds.sunset);
        windView = findViewById(ViewIds.wind);
        pressureView = findViewById(ViewIds.pressure);
        humidityView = findViewById(ViewIds.humidity);

        // This tracker is replaced by a new one on every fetchWeather call, which follows
        // immediately.
        locationTracker = new LocationService(MainActivity.this);
        fetchWeather();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menuMain, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates only on the tracker most recently assigned by fetchWeather.
        locationTracker.stopLocationUpdates();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == ViewIds.about) {
            AlertDialog.Builder builder;
            String message = getResources().getString(StringIds.aboutMessage);

            builder = new AlertDialog.Builder(this);

            builder.setMessage(message);
            // The button handler is empty; clicking any AlertDialog button closes the dialog on
            // its own.
            builder.setNeutralButton("Go Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            builder.show();

            // Returning true marks the menu item as handled, so the superclass does not process
            // it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each check mirrors the branch that initSensors took: either the sensor listener or the
        // battery receiver is the one to remove.
        if (hasSensor) unregisterSensorListener();
        if (batteryReceiver != null) unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens here rather than in onCreate, so it pairs with the removal in
        // onPause each time the screen returns to the foreground.
        initSensors();
        fetchWeather();
    }

    /**
     * Fetches weather JSON for fixed coordinates. doInBackground runs the network call off the
     * main thread, and onPostExecute renders the result on the main thread.
     */
    public class WeatherTask extends AsyncTask<Void, Void, JSONObject> {
        String latitude, longitude;

        public WeatherTask(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        protected JSONObject fetchWeatherJson(Void... params) {
            WeatherApi weatherApi = new WeatherApi();
            return weatherApi.getWeatherJson(this.getLatitude(), this.getLongitude());
        }

        public String getLatitude(){
            return latitude;
        }

        public String getLongitude(){
            return longitude;
        }

        protected void showWeather(JSONObject json) {
            // English symbols force '.' as the decimal separator, so Float.parseFloat can read the
            // formatted temperature back. "#.0#####" keeps at least one and at most six decimals;
            // for example, 21.456 becomes "21.456".
            NumberFormat formatter = new DecimalFormat("#.0#####", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            // Rounds to at most two decimals, for example 29.9213 becomes "29.92".
            NumberFormat pressureFormatter = new DecimalFormat("#.0#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            NumberFormat windSpeedFormatter = new DecimalFormat("#.0#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

            // Every numeric key is read before any view changes, so a missing number leaves the
            // whole screen untouched. A missing string key in the branches below can leave it
            // partly updated.
            try {
                String strTemperature = formatter.format(json.getDouble("strTemperature"));
                String windKmh = windSpeedFormatter.format(json.getDouble("windkmh"));
                String windMph = windSpeedFormatter.format(json.getDouble("windmph"));
                String pressureInHg = pressureFormatter.format(json.getDouble("pressureinHg"));

                // Sunrise and sunset are rounded to two decimals and then treated as seconds,
                // which the Date constructors below multiply by 1000 to get milliseconds.
                double sunrise = Double.parseDouble(pressureFormatter.format(json.getDouble("sunrise")));
                double sunset = Double.parseDouble(pressureFormatter.format(json.getDouble("sunset")));

                // The Celsius branch fills every weather view. The Fahrenheit branch does not
                // touch the sunrise and sunset views, so they keep whatever was shown before.
                if(unit == 'C') {
                    temperatureView.setText(strTemperature + " \u00baC");
                    pressureView.setText(json.getString("pressure") + " mbar");
                    // The widget gets the parsed, formatted Celsius value, which matches the text
                    // shown above it.
                    weatherThermometer.setCurrentTemp(Float.parseFloat(strTemperature));

                    windView.setText(windKmh + " km/h");

                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    Date sunriseDate = new Date((long) (sunrise * 1000));
                    Date sunsetDate = new Date((long) (sunset * 1000));

                    sunriseView.setText(sdf.format(sunriseDate));
                    sunsetView.setText(sdf.format(sunsetDate));
                    humidityView.setText(json.getString("humidity") + "%");
                    locationView.setText(json.getString("strLocation"));
                } else {

                    float f = Float.parseFloat(strTemperature);
                    // Rounds for display only. For example, 21.5 °C gives 70.7, shown as "71 ºF",
                    // while the thermometer gets the unrounded 70.7.
                    temperatureView.setText(String.valueOf(Math.round(celsiusToFahrenheit(f))) + " \u00baF");
                    weatherThermometer.setCurrentTemp(celsiusToFahrenheit(f));

                    windView.setText(windMph + " mp/h");

                    humidityView.setText(json.getString("humidity") + "%");
                    pressureView.setText(pressureInHg + " inHg");
                    locationView.setText(json.getString("strLocation"));
                }
            } catch(JSONException err) {
                err.printStackTrace();
            }
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            return this.fetchWeatherJson(params);
        }

        @Override
        protected void onPostExecute(JSONObject param) {
            this.showWeather(param);
        }
    }

    public List fetchWeather() {
        // Holds latitude then longitude only when the tracker can get a location; otherwise it
        // stays empty.
        List<Double> coords = new ArrayList<>();
        locationTracker = new LocationService(MainActivity.this);
        if (locationTracker.canGetLocation()){
            coords.add(0, locationTracker.getLatitude());
            coords.add(1, locationTracker.getLongitude());
        }

        // The task starts even when no location is available, using whatever coordinates the
        // tracker reports. Each call starts a separate task.
        new WeatherTask(String.valueOf(locationTracker.getLatitude()), String.valueOf(locationTracker.getLongitude())).execute((Void)null);

        return coords;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For an ambient temperature sensor, values[0] is the reading in degrees Celsius.
        currentTemperature = event.values[0];
        updateTemperatureDisplay();
    }

    public boolean hasTemperatureSensor() {
        List<Sensor> tempSensors = sensorManager.getSensorList(Sensor.TYPE_AMBIENT_TEMPERATURE);
        // A device with one or more ambient temperature sensors counts as having one.
        if (tempSensors.size() > 0) hasSensor = true;
        return hasSensor;
    }

    public void initSensors() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (hasTemperatureSensor()) {
            temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            registerSensorListener();
        } else {
            // Fallback when no ambient sensor exists: the battery temperature stands in as the
            // reading.
            batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The extra is in tenths of a degree, for example 305 gives 30.5. A missing
                    // extra gives 0.
                    currentTemperature = intent.getIntExtra("temperature", 0) / 10f;
                    updateTemperatureDisplay();
                }
            };
            // This registration is balanced by the unregisterReceiver call in onPause. Each
            // onResume registers a new receiver.
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    static {
        // Loads the native library when the class is first loaded, before any activity method
        // runs. If it is missing, class loading fails.
        System.loadLibrary("temperature");
    }

    public void initHistory() {
        // Five zero-filled slots, allocated before refreshHistory first reads them.
        history = new float[5];
        refreshHistory();
    }
}
