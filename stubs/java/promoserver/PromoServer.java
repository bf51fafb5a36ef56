/* Stand-in for the cross-promotion server that the main screen asks for other apps to show (no
 * such server can be had). POST /splash with the form body app_id=..&category=.. (or GET with the
 * same query string) answers the JSON array of {app_name, url, app_img} of the apps in
 * <dataDir>/apps.json of that category, leaving out the asking app itself; an icon path there is
 * answered as a URL on this server, which serves <dataDir>/icons/ under /icons/. */
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class PromoServer {
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(8089, new File(args.length > 0 ? args[0] : "stubs/promo"));
    }

    public static synchronized void start(int port, File dataDir) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/splash", exchange -> {
            try {
                answerApps(exchange, new File(dataDir, "apps.json"));
            } catch (JSONException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/icons/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File icon = new File(new File(dataDir, "icons"), path.substring(path.lastIndexOf('/') + 1));
            if (icon.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answerApps(HttpExchange exchange, File dataFile) throws IOException, JSONException {
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> form = parseForm(query);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JSONArray apps = new JSONArray(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray answer = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (app.getString("category").equals(form.get("category"))
                    && !app.getString("app_id").equals(form.get("app_id"))) {
                answer.put(new JSONObject()
                        .put("app_name", app.getString("app_name"))
                        .put("url", app.getString("url"))
                        .put("app_img", base + app.getString("app_img")));
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String query) {
        Map<String, String> form = new HashMap<>();
        if (query == null) return form;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
