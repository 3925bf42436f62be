// Stand-in for the app's backend (channels, contents, watch-progress updates, images), which can't be
// reached: a loopback HTTP server on 127.0.0.1 that answers the client's queries from the data files it
// is given.
//
// Data directory layout (files are read on every request; "{{base}}" in a JSON file is replaced by the
// server's base URL, so data can point at images it serves):
//   channels.json  {"channels":[{"id","name","genre","metadata":{"title"},
//                   "playback":{"streams":{"<platform>":{"url","platformSlug"}},"scheme":{"value"}}}]}
//   contents.json  {"items":[{"id","title","subtitle","type","channel","image","croppedImage","videoUrl",
//                   "liveStream","startTime","endTime"}]}   (times in epoch ms)
//   images/<file>  served at /images/<file>
//   chat/<gameId>.png  served for the chat image /milb?game_id=<gameId>&tab=Chat
//
// Endpoints:
//   GET  /channels?channel_id=&platform_slug=   channel_id keeps that channel; platform_slug keeps the
//        streams of that platform (key or platformSlug), a channel left with none has "playback": null
//   GET  /contents?limit=&type=                 type keeps items of that type, limit the first N
//   POST /updates   body {"updates":[{"type","programId","offsetSeconds"}]}, kept in updates()
//   GET  /images/<file>, GET /milb?game_id=&tab=Chat
//
// Start: java -cp <classes and gson> backend.LoopbackBackend <dataDir> [port]   (port 0 = any free port)
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoopbackBackend implements AutoCloseable {
    private final Path dataDir;
    private final HttpServer server;
    private boolean closed;
    private final List<JsonObject> updates = Collections.synchronizedList(new ArrayList<>());

    private LoopbackBackend(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves [dataDir] on 127.0.0.1:[port] (0 = any free port). */
    public static LoopbackBackend start(Path dataDir, int port) throws IOException {
        return new LoopbackBackend(dataDir, port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Path dataDir() {
        return dataDir;
    }

    /** Every update received by POST /updates, in order. */
    public List<JsonObject> updates() {
        synchronized (updates) {
            return new ArrayList<>(updates);
        }
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: LoopbackBackend <dataDir> [port]");
            System.exit(2);
        }
        LoopbackBackend backend = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Loopback backend on " + backend.baseUrl() + " serving " + backend.dataDir);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.equals("/channels")) {
                json(exchange, channels(query.get("channel_id"), query.get("platform_slug")));
            } else if (method.equals("GET") && path.equals("/contents")) {
                json(exchange, contents(query.get("limit"), query.get("type")));
            } else if (method.equals("POST") && path.equals("/updates")) {
                JsonObject body = JsonParser.parseString(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray received = body.getAsJsonArray("updates");
                for (JsonElement update : received) updates.add(update.getAsJsonObject());
                JsonObject answer = new JsonObject();
                answer.addProperty("accepted", received.size());
                json(exchange, answer);
            } else if (method.equals("GET") && path.startsWith("/images/")) {
                file(exchange, dataDir.resolve("images").resolve(path.substring("/images/".length())));
            } else if (method.equals("GET") && path.equals("/milb") && "Chat".equals(query.get("tab"))
                    && query.get("game_id") != null) {
                file(exchange, dataDir.resolve("chat").resolve(query.get("game_id") + ".png"));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (java.nio.file.NoSuchFileException e) {
            send(exchange, 404, "text/plain", ("missing data file " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject channels(String channelId, String platformSlug) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement element : read("channels.json").getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject().deepCopy();
            if (channelId != null && !channelId.equals(string(channel, "id"))) continue;
            if (platformSlug != null && channel.get("playback") instanceof JsonObject playback) {
                JsonObject kept = new JsonObject();
                if (playback.get("streams") instanceof JsonObject streams) {
                    for (Map.Entry<String, JsonElement> stream : streams.entrySet()) {
                        if (stream.getKey().equals(platformSlug) || (stream.getValue() instanceof JsonObject s
                                && platformSlug.equals(string(s, "platformSlug")))) {
                            kept.add(stream.getKey(), stream.getValue());
                        }
                    }
                }
                if (kept.size() == 0) {
                    channel.add("playback", JsonNull.INSTANCE);
                } else {
                    playback.add("streams", kept);
                }
            }
            result.add(channel);
        }
        JsonObject answer = new JsonObject();
        answer.add("channels", result);
        return answer;
    }

    private JsonObject contents(String limit, String type) throws IOException {
        int max = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        JsonArray result = new JsonArray();
        for (JsonElement element : read("contents.json").getAsJsonArray("items")) {
            if (result.size() >= max) break;
            if (type != null && !type.equals(string(element.getAsJsonObject(), "type"))) continue;
            result.add(element);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", result);
        return answer;
    }

    private JsonObject read(String name) throws IOException {
        String text = Files.readString(dataDir.resolve(name)).replace("{{base}}", baseUrl());
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private void file(HttpExchange exchange, Path file) throws IOException {
        Path normalized = file.normalize();
        if (!normalized.startsWith(dataDir) || !Files.isRegularFile(normalized)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = normalized.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(normalized));
    }

    private static void json(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
