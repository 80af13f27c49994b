/*
 * Stand-in for the app's backend (the server behind app.api.ShadeApi), which can't be had here.
 * A small HTTP server on the JDK's com.sun.net.httpserver, on 127.0.0.1 only. It serves the
 * endpoints the app calls from the data set beside it (stubs/backend/data/*.json, with
 * "{server}" standing for this server's own address) and the images that data lists
 * (stubs/backend/images/), and keeps the device registrations and notification click reports it
 * receives so that a test can read them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** The data folder, relative to the project's root (the working directory of Maven runs). */
    public static final Path ROOT = Path.of("stubs", "backend");

    private final HttpServer server;
    private final String address;
    private final List<JsonObject> registrations = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> clickReports = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving on 127.0.0.1 at this port (0 takes a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's address, such as "http://127.0.0.1:38421", without a trailing slash. */
    public String getAddress() {
        return address;
    }

    /** Bodies of POST /devices, oldest first. */
    public List<JsonObject> getRegistrations() {
        return new ArrayList<>(registrations);
    }

    /** Bodies of POST /notifications/clicks, oldest first. */
    public List<JsonObject> getClickReports() {
        return new ArrayList<>(clickReports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Matcher colors = Pattern.compile("/countries/([^/]+)/colors").matcher(path);
        if (method.equals("GET") && path.equals("/countries")) {
            sendJson(exchange, readData("countries.json"));
        } else if (method.equals("GET") && colors.matches()) {
            Path file = ROOT.resolve("data/colors").resolve(colors.group(1) + ".json");
            if (Files.isRegularFile(file)) {
                sendJson(exchange, withAddress(Files.readString(file)));
            } else {
                notFound(exchange);
            }
        } else if (method.equals("GET") && path.equals("/media")) {
            sendJson(exchange, readData("media.json"));
        } else if (method.equals("GET") && path.equals("/media/changes")) {
            sendJson(exchange, mediaChangesSince(Long.parseLong(queryValue(query, "since", "0"))).toString());
        } else if (method.equals("GET") && path.equals("/videos")) {
            sendJson(exchange, readData("videos.json"));
        } else if (method.equals("GET") && path.equals("/conversion-guide")) {
            sendJson(exchange, readData("conversion_guide.json"));
        } else if (method.equals("POST") && path.equals("/devices")) {
            registrations.add(readBody(exchange));
            sendJson(exchange, "{\"status\":\"registered\"}");
        } else if (method.equals("POST") && path.equals("/notifications/clicks")) {
            clickReports.add(readBody(exchange));
            sendJson(exchange, "{\"status\":\"received\"}");
        } else if (method.equals("GET") && path.startsWith("/images/")) {
            Path file = ROOT.resolve(path.substring(1));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(file));
            } else {
                notFound(exchange);
            }
        } else {
            notFound(exchange);
        }
    }

    /**
     * Merges the change sets of media_changes.json newer than since, per brand, into one
     * {timestamp, brands: {brandId: {updated: [...], deleted: [...]}}}. The timestamp is the newest
     * change set's, or since when there is none.
     */
    private JsonObject mediaChangesSince(long since) throws IOException {
        long timestamp = since;
        JsonObject brands = new JsonObject();
        for (JsonElement element : JsonParser.parseString(readData("media_changes.json")).getAsJsonArray()) {
            JsonObject changeSet = element.getAsJsonObject();
            long time = changeSet.get("timestamp").getAsLong();
            if (time <= since) {
                continue;
            }
            timestamp = Math.max(timestamp, time);
            for (Map.Entry<String, JsonElement> brand : changeSet.getAsJsonObject("brands").entrySet()) {
                if (!brands.has(brand.getKey())) {
                    JsonObject lists = new JsonObject();
                    lists.add("updated", new JsonArray());
                    lists.add("deleted", new JsonArray());
                    brands.add(brand.getKey(), lists);
                }
                for (String kind : new String[]{"updated", "deleted"}) {
                    JsonArray items = brand.getValue().getAsJsonObject().getAsJsonArray(kind);
                    if (items != null) {
                        brands.getAsJsonObject(brand.getKey()).getAsJsonArray(kind).addAll(items);
                    }
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("timestamp", timestamp);
        response.add("brands", brands);
        return response;
    }

    private String readData(String name) throws IOException {
        return withAddress(Files.readString(ROOT.resolve("data").resolve(name)));
    }

    private String withAddress(String json) {
        return json.replace("{server}", address);
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static String queryValue(String query, String name, String fallback) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return fallback;
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server alone, on the port of the app's api_base_url setting
     * (src/main/res/values/api.xml), or on the port given as the first argument.
     */
    public static void main(String[] args) throws IOException {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            Matcher setting = Pattern.compile("name=\"api_base_url\"[^>]*>http://[^:/]+:(\\d+)/")
                    .matcher(Files.readString(Path.of("src", "main", "res", "values", "api.xml")));
            if (!setting.find()) {
                throw new IllegalStateException("no api_base_url in src/main/res/values/api.xml");
            }
            port = Integer.parseInt(setting.group(1));
        }
        BackendServer server = start(port);
        System.out.println("Backend stand-in serving at " + server.getAddress() + "/ (Ctrl-C stops it)");
    }
}
