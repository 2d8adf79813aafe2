// Stand-in for the app's servers (the *.example hosts), on this machine: com.sun.net.httpserver
// at 127.0.0.1 on a free port, serving from a JSON data file that its caller names
// (stubs/server/data.json is the sample): {"apps": [{id, name, package_name, link, image, live}],
// "videos": {cid: [{name, video}]}}, and optionally "apps_status", the status the app list
// answers with (else "200"). start() points the http.proxyHost / http.proxyPort
// properties at it, so the app's requests reach it whatever host they name.
package com.telritor.videostatus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AppServer {
    private final JSONObject data;
    private final HttpServer server;
    /** Device registrations by deviceID + "/" + package: the parameters of the latest one. */
    public final Map<String, Map<String, String>> registrations = new ConcurrentHashMap<>();

    public AppServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String path = exchange.getRequestURI().getPath();
        String type = "application/json";
        JSONObject json = null;
        byte[] body = null;
        try {
            if (path.equals("/android_app/all/app.php") && "no02apps".equals(params.get("tag"))) {
                json = apps(params.get("pid"));
            } else if (path.equals("/android_app/videoStatus/app.php") && "vs".equals(params.get("tag"))) {
                json = videos(params.get("cid"));
            } else if (path.equals("/android_app/ads/user.php") && "add".equals(params.get("tag"))) {
                json = register(params);
            } else if (path.startsWith("/images/")) {
                type = "image/png";
                body = image(path);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (json != null) {
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** The parameters of the query and of a form body alike. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String encoded : new String[] {exchange.getRequestURI().getRawQuery(), form}) {
            if (encoded == null || encoded.isEmpty()) {
                continue;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** Every app of the data but the asking one (pid). */
    private JSONObject apps(String pid) throws JSONException {
        JSONArray all = data.getJSONArray("apps");
        JSONArray others = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (!all.getJSONObject(i).getString("package_name").equals(pid)) {
                others.put(all.getJSONObject(i));
            }
        }
        return answer(data.optString("apps_status", "200")).put("data", others);
    }

    private JSONObject videos(String cid) throws JSONException {
        JSONArray videos = cid == null ? null : data.getJSONObject("videos").optJSONArray(cid);
        return videos == null ? answer("404").put("data", new JSONArray()) : answer("200").put("data", videos);
    }

    private JSONObject register(Map<String, String> params) throws JSONException {
        if (params.get("token") == null || params.get("deviceID") == null) {
            return answer("400");
        }
        registrations.put(params.get("deviceID") + "/" + params.get("package"), params);
        return answer("200");
    }

    private static JSONObject answer(String status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    /** A placeholder icon: one solid circle, its colour drawn from the path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage icon = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = icon.createGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.7f, 0.85f));
        graphics.fillOval(4, 4, 56, 56);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(icon, "png", png);
        return png.toByteArray();
    }
}
