/*
 * Stand-in for the app's server (the IP lookup behind IPAdsApiInterface and the ad settings that
 * OldSplashScreen.loadAdConfig stores in PREF_PROFILE), which can't be had here. It listens on
 * 127.0.0.1 at the port of the app's ip_api_base_url setting and answers:
 *   GET /json?key=...    {"status":"success","query":"<the caller's address>"}
 *   GET /config?ip=...   the ad settings, read from stubs/host/ad_settings.json; a test may change
 *                        them in `settings` before the app asks
 *   GET /privacy         a plain privacy policy page, where the PRIVACY setting points
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdSettingsServer {
    public static final int PORT = 18080;

    private static AdSettingsServer running;

    public JSONObject settings;
    private final HttpServer server;

    private AdSettingsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/json", exchange -> {
            JSONObject answer = new JSONObject();
            try {
                answer.put("status", "success");
                answer.put("query", exchange.getRemoteAddress().getAddress().getHostAddress());
            } catch (Exception e) {
                throw new IOException(e);
            }
            reply(exchange, "application/json", answer.toString());
        });
        server.createContext("/config", exchange -> reply(exchange, "application/json", settings.toString()));
        server.createContext("/privacy", exchange -> reply(exchange, "text/html",
                "<html><body><h1>Privacy policy</h1><p>This app keeps your photos on your device.</p></body></html>"));
        server.start();
    }

    /**
     * Starts the server once per process, and gives every caller the default settings again.
     */
    public static synchronized AdSettingsServer start() throws Exception {
        if (running == null) {
            running = new AdSettingsServer();
        }
        running.settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/host/ad_settings.json")),
                StandardCharsets.UTF_8));
        return running;
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
