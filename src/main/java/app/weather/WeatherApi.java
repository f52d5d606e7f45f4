/*
 * Calls the weather service once per request over HttpURLConnection, parses the JSON reply and
 * copies selected fields, converted and rounded to two decimals, into a new flat object. Any
 * failure along the way, from connecting to a missing key, is logged and becomes an empty object.
 */
package app.weather;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Fetches the current conditions for a place from the weather service and turns them into the
 * keys MainActivity reads. The service's base address comes from the system property
 * "weather.url".
 */
public class WeatherApi {

    /**
     * Used only when the system property weather.url is unset.
     */
    private static final String DEFAULT_URL = "https://weather.example.com";

    /**
     * Applies to connecting and to each read separately, five seconds each.
     */
    private static final int TIMEOUT_MS = 5000;

    /**
     * Asks the service for the conditions at the given coordinates. Temperature is converted from
     * kelvin to Celsius, wind from m/s to km/h and mph, and pressure from hPa (= mbar) to inHg.
     * Returns an empty object, never null, when the service cannot be reached or answers badly.
     */
    public JSONObject getWeatherJson(String latitude, String longitude) {
        HttpURLConnection connection = null;
        try {
            String base = System.getProperty("weather.url", DEFAULT_URL);
            // The coordinates are URL-encoded, so characters such as & or spaces cannot change the
            // query.
            URL url = new URL(base + "/weather?lat=" + URLEncoder.encode(latitude, "UTF-8")
                    + "&lon=" + URLEncoder.encode(longitude, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 becomes an IOException and so ends in the empty result
            // below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }

            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }

            JSONObject answer = new JSONObject(body.toString());
            // getJSONObject and the other getters throw on a missing key, so every field read here
            // is required.
            JSONObject main = answer.getJSONObject("main");
            JSONObject sys = answer.getJSONObject("sys");
            double windMs = answer.getJSONObject("wind").getDouble("speed");
            double hPa = main.getDouble("pressure");

            JSONObject json = new JSONObject();
            // For example, 293.15 K gives 20.0, and 10 m/s of wind gives 36.0 km/h and 22.37 mph.
            json.put("strTemperature", round(main.getDouble("temp") - 273.15));
            json.put("windkmh", round(windMs * 3.6));
            json.put("windmph", round(windMs * 3.6 / 1.609344));
            // Pressure and humidity are stored as the service's text; only the inHg value is
            // computed, so 1013 hPa gives 29.91.
            json.put("pressure", main.getString("pressure"));
            json.put("pressureinHg", round(hPa / 33.8639));
            json.put("humidity", main.getString("humidity"));
            // Sunrise and sunset are copied as received, without conversion.
            json.put("sunrise", sys.getLong("sunrise"));
            json.put("sunset", sys.getLong("sunset"));
            json.put("strLocation", answer.getString("name"));
            return json;
        } catch (Exception e) {
            Log.w("WeatherApi", "Weather request failed: " + e);
            return new JSONObject();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static double round(double value) {
        // Math.round rounds halves upward: 22.369 becomes 22.37 and -0.125 becomes -0.12.
        return Math.round(value * 100) / 100.0;
    }
}
