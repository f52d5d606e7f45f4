package app.location;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

/**
 * Reads provider state and the last known GPS fix once, when constructed. The listener callbacks
 * below ignore every later fix, so the stored values never change afterwards.
 */
public class LocationService extends Service implements LocationListener {

    private final Context context;
    // flag for GPS status
    boolean gpsEnabled = false;
    // flag for network state
    boolean networkEnabled = false;
    // flag for whether any provider can deliver a location
    boolean canGetLocation = false;
    Location lastLocation; // location
    double latitude; // latitude
    double longitude; // longitude
    protected LocationManager locationManager;

    public LocationService(Context context) {
        this.context = context;
        // Any failure inside, including a null context, is swallowed, and this field is then left
        // null.
        lastLocation = updateLocation();
    }

    private Location updateLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // Get network provider state
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Get GPS state
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // With both providers off, canGetLocation stays false and no updates are requested.
            if (!gpsEnabled && !networkEnabled) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2 * 1000);
            } else {
                this.canGetLocation = true;

                //get the location by gps
                if (gpsEnabled) {
                    // The result is ignored; a missing permission ends in the catch below, which
                    // clears canGetLocation
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // Asks for GPS fixes at most every 60000 ms (one minute) or every 10 m moved.
                    // This object stays registered as the listener until stopLocationUpdates runs.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000,
                            10,
                            this);
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        // With no cached GPS fix, latitude and longitude stay at 0.0.
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            }

        } catch (Exception e) {
            canGetLocation = false;
        }
        return lastLocation;
    }

    /**
     * Gives 0.0 when no fix was read, which looks the same as a real zero coordinate.
     */
    public double getLatitude() {
        if (lastLocation != null) {
            return latitude;
        }
        return latitude;
    }

    public double getLongitude() {
        if (lastLocation != null) {
            return longitude;
        }
        return longitude;
    }

    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(LocationService.this);
        }
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        // True when either provider was on at construction and no request failed, even if no fix
        // was read or only the network provider was on.
        return this.canGetLocation;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to this service.
        return null;
    }


}
