// Stand-in for the cloud REST server of okhttp/service/* (not the real service): a JDK HttpServer on
// 127.0.0.1 that answers the app's paths from what it was sent (serials, query values, bodies) and the
// current time, and remembers the uploaded Wi-Fi setup logs. Every request is recorded.
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudServer {
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** the Wi-Fi setup log rows received so far */
    public final JSONArray wifiLogs = new JSONArray();

    private CloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CloudServer start() throws IOException {
        return new CloudServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            String[] seg = path.substring(1).split("/");
            if (path.startsWith("/device-s/device/deviceMsg/") && seg.length == 4) {
                answer.put("deviceSn", seg[3]).put("deviceType", "COLLECTOR")
                        .put("hardwareVersion", "H" + seg[3].length()).put("firmwareVersion", "F" + seg[3].hashCode() % 1000);
            } else if (path.startsWith("/deviceConfig-s/mix/config/")) {
                String sn = seg[seg.length - 1];
                answer.put("deviceSn", sn).put("communicationMode", path.contains("/open/") ? "4C" : "4B")
                        .put("networkingConfig", "1".equals(query.get("isGetSimple")) ? "simple" : "full");
            } else if (path.equals("/deviceConfig-s/mix/current-timestamp")) {
                answer.put("common", now);
            } else if (path.equals("/deviceConfig-s/mix/last-frame")) {
                JSONArray sns = new JSONArray(body);
                JSONArray frames = new JSONArray();
                for (int i = 0; i < sns.length(); i++) {
                    frames.put(new JSONObject().put("deviceSn", sns.getString(i)).put("timestamp", now));
                }
                answer.put("common", frames);
            } else if (path.equals("/backyard-s/wifi/config/add-log")) {
                JSONArray logs = new JSONArray(body);
                for (int i = 0; i < logs.length(); i++) wifiLogs.put(logs.get(i));
                answer.put("success", true).put("msg", logs.length() + " logs stored");
            } else if (path.equals("/announcement-s/document/getDocList")) {
                String scene = query.get("scene");
                answer.put("common", new JSONArray().put(new JSONObject().put("scene", scene)
                        .put("title", "Guide " + scene + " (" + query.get("channel") + ")")
                        .put("url", baseUrl() + "/docs/" + query.get("platformCode") + "/" + scene)));
            } else {
                status = 404;
                answer.put("code", "sorry_for_server_exception").put("msg", "no such path " + path);
            }
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject(Collections.singletonMap("code", "PARAM_ERROR"));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }
}
