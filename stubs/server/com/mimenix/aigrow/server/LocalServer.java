// Stand-in for the app's backend (the *.asmx web services behind model/rest/AiGrowAPI), which cannot
// be had: a small HTTP server on 127.0.0.1 that answers the app's form-encoded POSTs with the JSON its
// response classes read. State lives in memory, seeded from a JSON data file; what the app writes is
// kept and read back by later calls. Each area's paths are answered by its own class (AccountApi, ...).
package com.mimenix.aigrow.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
    public static final String DEFAULT_DATA = "stubs/server/aigrow-data.json";
    /** The devices pushes can reach: each device's player id with its receipt (see OneSignalStandIn). */
    public static final Map<String, Consumer<JsonObject>> PUSH_RECEIPTS = new ConcurrentHashMap<>();
    /** The key under which a JSON body is handed to its path (see onJson). */
    private static final String JSON_BODY = "";
    private static LocalServer running;

    private final HttpServer http;
    private final String dataFile;
    private final Map<String, Function<Map<String, String>, JsonObject>> paths = new HashMap<>();
    private JsonObject data;
    private long loadedAt;
    private int lastId;

    /** Starts the server once (on a free port of 127.0.0.1) and points the app at it; later calls reload its data. */
    public static synchronized LocalServer start() throws IOException {
        String dataFile = System.getProperty("aigrow.data", DEFAULT_DATA);
        if (running == null || !running.dataFile.equals(dataFile)) {
            running = new LocalServer(dataFile);
        }
        running.reset();
        System.setProperty("aigrow.server", running.url());
        S3StandIn.start();
        return running;
    }

    private LocalServer(String dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        new NotificationApi(this, new AccountApi(this));
        new SellerApi(this, new MarketApi(this));
        new HarvestApi(this, new CropApi(this));
        new DeviceApi(this, new MonitoringApi(this));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Forgets everything written and loads the data file again. */
    public synchronized void reset() throws IOException {
        loadedAt = System.currentTimeMillis();
        // A date written as {today+N} or {today-N} is the day N days from the day the file is loaded
        Matcher days = Pattern.compile("\\{today([+-]\\d+)}").matcher(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        while (days.find()) {
            days.appendReplacement(text, new SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    .format(new Date(loadedAt + Long.parseLong(days.group(1)) * 24 * 3600 * 1000)));
        }
        data = JsonParser.parseString(days.appendTail(text).toString()).getAsJsonObject();
        lastId = 1000;
    }

    /** When the data file was last loaded: the time its latest sensor readings were taken. */
    long loadedAt() {
        return loadedAt;
    }

    void on(String path, Function<Map<String, String>, JsonObject> answer) {
        paths.put(path, answer);
    }

    /** A path posted JSON rather than a form (OneSignal's REST API). */
    void onJson(String path, Function<JsonObject, JsonObject> answer) {
        on(path, form -> answer.apply(JsonParser.parseString(form.getOrDefault(JSON_BODY, "{}")).getAsJsonObject()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Function<Map<String, String>, JsonObject> answer = paths.get(exchange.getRequestURI().getPath().substring(1));
        byte[] body;
        int status = 200;
        if (answer == null || !"POST".equals(exchange.getRequestMethod())) {
            status = 404;
            body = new byte[0];
        } else {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("application/json") ? Map.of(JSON_BODY, request) : form(request);
            JsonObject json;
            synchronized (this) {
                try {
                    json = answer.apply(form);
                } catch (Refused refused) {
                    json = fail(refused.getMessage());
                }
            }
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    // ---- state -----------------------------------------------------------------------------

    /** The rows of one table of the state; a table the data file lacks starts empty. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (value != null && value.equalsIgnoreCase(text(row.getAsJsonObject(), key))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject row(String table, String key, String value) {
        List<JsonObject> rows = rows(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    /** The text of a field; "" when the field or the row (one not found) is missing. */
    public static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The user whose session the call's token names; a call without a live session is refused. */
    JsonObject user(Map<String, String> form) {
        JsonObject session = row("sessions", "token", form.getOrDefault("token", ""));
        if (session == null || form.getOrDefault("token", "").isEmpty()) {
            throw new Refused("Your session has expired. Please log in again");
        }
        return row("users", "id_user", text(session, "id_user"));
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    // ---- answers ---------------------------------------------------------------------------

    static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        json.addProperty("errorCode", 0);
        return json;
    }

    static JsonObject fail(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", false);
        json.addProperty("errorCode", 1);
        json.addProperty("errorMessage", message);
        json.addProperty("message", message);
        return json;
    }

    static JsonObject with(JsonObject json, String key, Object value) {
        json.add(key, new Gson().toJsonTree(value));
        return json;
    }

    /** A refusal the app is told of in the answer's error fields, with HTTP 200. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }
}
