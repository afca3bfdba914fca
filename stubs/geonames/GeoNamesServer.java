// Stand-in (stubs/, see README.md): replacement for the GeoNames place search web service.
package geonames;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Small working replacement for the GeoNames place search web service, which can't be reached
 * here. It serves GET /searchJSON?q=NAME&maxRows=N on the loopback address and answers, as the
 * service does, {"totalResultsCount": n, "geonames": [{"name", "countryName", "lat", "lng"}]}
 * with the places of a CSV file (name,country,latitude,longitude) whose name contains NAME,
 * ignoring case.
 */
public final class GeoNamesServer {

    private final List<String> mPlaces;
    private final HttpServer mServer;

    public GeoNamesServer(Path placesCsv, int port) throws IOException {
        mPlaces = Files.readAllLines(placesCsv, StandardCharsets.UTF_8);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/searchJSON", this::search);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        String query = "";
        // Ten rows by default, where GeoNames defaults to 100.
        int maxRows = 10;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        // Parameters other than q and maxRows are ignored, including the username that GeoNames
        // requires.
        for (String param : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] pair = param.split("=", 2);
            String value = pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "";
            if (pair[0].equals("q")) {
                query = value.trim().toLowerCase();
            } else if (pair[0].equals("maxRows")) {
                maxRows = Integer.parseInt(value);
            }
        }
        byte[] body;
        try {
            JSONArray results = new JSONArray();
            for (String line : mPlaces) {
                String[] place = line.split(",");
                if (!query.isEmpty() && place[0].toLowerCase().contains(query) && results.length() < maxRows) {
                    results.put(new JSONObject().put("name", place[0]).put("countryName", place[1])
                            .put("lat", place[2]).put("lng", place[3]));
                }
            }
            // totalResultsCount counts only the rows returned, capped by maxRows, whereas GeoNames
            // reports every match.
            body = new JSONObject().put("totalResultsCount", results.length()).put("geonames", results)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
