// Local stand-in for the outside weather service (the machine has no network). It answers
// GET /weather?lat=..&lon=.. with the conditions of the nearest place in weather-places.csv,
// in the service's own units (kelvin, m/s, hPa, %, epoch seconds).
package weather.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class WeatherServer {

    private final HttpServer server;
    private final List<String[]> places = new ArrayList<>();

    private WeatherServer(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("/weather-places.csv"), StandardCharsets.UTF_8))) {
            reader.readLine(); // header: name,lat,lon,tempK,windMs,pressureHpa,humidity,sunrise,sunset
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) places.add(line.trim().split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", this::handle);
        server.start();
    }

    /** Starts the server on the given port, 0 for any free port. */
    public static WeatherServer start(int port) throws IOException {
        return new WeatherServer(port);
    }

    /** Base address, e.g. "http://127.0.0.1:PORT". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        double lat = Double.NaN, lon = Double.NaN;
        String query = exchange.getRequestURI().getQuery();
        try {
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("lat=")) lat = Double.parseDouble(pair.substring(4));
                if (pair.startsWith("lon=")) lon = Double.parseDouble(pair.substring(4));
            }
        } catch (NumberFormatException e) {
            lat = Double.NaN;
        }
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            send(exchange, 400, "{\"error\":\"lat and lon required\"}");
            return;
        }
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] p : places) {
            double dLat = Double.parseDouble(p[1]) - lat, dLon = Double.parseDouble(p[2]) - lon;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p;
            }
        }
        send(exchange, 200, "{\"name\":\"" + best[0] + "\",\"main\":{\"temp\":" + best[3]
                + ",\"pressure\":" + best[5] + ",\"humidity\":" + best[6] + "},\"wind\":{\"speed\":"
                + best[4] + "},\"sys\":{\"sunrise\":" + best[7] + ",\"sunset\":" + best[8] + "}}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
