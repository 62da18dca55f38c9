// Replacement for the app's API host, which can't be had: a small HTTP server on 127.0.0.1 with
// in-memory state seeded from stub-seed.json, serving the endpoints that the app's service
// interfaces (ApiInterface, UserService, ...) declare. Each answer is computed from the request
// and the state. Run it alone with `main` (port as the first argument, 0 = any free port).
package com.talnenia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class StubServer {
    /** One API request: the path segments after "area/method", the query, headers and JSON body. */
    public static final class Request {
        public final String method;
        public final List<String> pathParams;
        public final Map<String, String> query;
        public final String token;
        public final JsonElement body;

        Request(String method, List<String> pathParams, Map<String, String> query, String token, JsonElement body) {
            this.method = method;
            this.pathParams = pathParams;
            this.query = query;
            this.token = token;
            this.body = body;
        }

        public String path(int i) {
            return pathParams.size() > i ? pathParams.get(i) : "";
        }

        public String field(String name) {
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                return body.getAsJsonObject().get(name).getAsString();
            }
            return query.getOrDefault(name, "");
        }
    }

    /** An answer: HTTP status and JSON. */
    public static final class Reply {
        final int status;
        final JsonElement json;

        Reply(int status, JsonElement json) {
            this.status = status;
            this.json = json;
        }
    }

    static Reply ok(JsonElement json) {
        return new Reply(200, json);
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Reply(status, o);
    }

    static Reply message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return ok(o);
    }

    final Gson gson = new Gson();
    final State state;
    private final Map<String, Function<Request, Reply>> routes = new HashMap<>();
    /** Every request received, as "METHOD area/method", for the log and for tests. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private int port;
    /** While set, every request's connection is dropped unanswered, as when the host is down. */
    public volatile boolean down;

    public StubServer() {
        this.state = State.load();
        Endpoints.register(this);
        RegistrationEndpoints.register(this);
        HomeEndpoints.register(this);
        ProfileEndpoints.register(this);
        PracticeEndpoints.register(this);
        MarketEndpoints.register(this);
        ParentEndpoints.register(this);
        ParentPortalEndpoints.register(this);
        ContentEndpoints.register(this);
        VideoEndpoints.register(this);
        FeeEndpoints.register(this);
        FinanceEndpoints.register(this);
        QuizEndpoints.register(this);
        AdminEndpoints.register(this);
        AdminBatchEndpoints.register(this);
        LiveEndpoints.register(this);
        HomeworkEndpoints.register(this);
        NotificationEndpoints.register(this);
        StoreEndpoints.register(this);
    }

    void route(String name, Function<Request, Reply> handler) {
        routes.put(name, handler);
    }

    public State state() {
        return state;
    }

    /** Puts the state back to stub-seed.json's and forgets the log, for a test class that starts afresh. */
    public StubServer reset() {
        state.reset();
        FinanceEndpoints.dates(state);
        log.clear();
        down = false;
        return this;
    }

    /** Starts on 127.0.0.1 at [port] (0 = any free port); returns the base URL, ending in "/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        ContentEndpoints.contexts(server, this);
        VideoEndpoints.contexts(server, this);
        QuizEndpoints.contexts(server, this);
        server.start();
        this.port = server.getAddress().getPort();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String[] parts = path.split("/");
        String name = parts.length >= 2 ? parts[0] + "/" + parts[1] : path;
        List<String> params = new java.util.ArrayList<>();
        for (int i = 2; i < parts.length; i++) {
            params.add(URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
        }
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonElement body = null;
        String text = "";
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isEmpty()) {
                body = JsonParser.parseString(text);
            }
        } catch (RuntimeException e) {
            // not JSON (a multipart upload): the handler gets the text
            body = new com.google.gson.JsonPrimitive(text);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
        log.add(exchange.getRequestMethod() + " " + name);
        Function<Request, Reply> handler = routes.get(name);
        Reply reply;
        if (handler == null) {
            reply = error(404, "Unknown endpoint " + name);
        } else {
            try {
                synchronized (state) {
                    reply = handler.apply(new Request(exchange.getRequestMethod(), params, query, token, body));
                }
            } catch (RuntimeException e) {
                reply = error(400, "Bad request: " + e.getMessage());
            }
        }
        System.out.println("[stub] " + exchange.getRequestMethod() + " /" + path + " -> " + reply.status);
        byte[] out = gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer();
        System.out.println("stub server at " + stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** The in-memory state, seeded from stub-seed.json on the class path. */
    public static final class State {
        public final JsonObject seed;
        /** token -> user id of the logged-in sessions. */
        public final Map<String, String> sessions = new HashMap<>();
        /** phone -> the OTP last issued for it. */
        public final Map<String, String> otps = new HashMap<>();

        State(JsonObject seed) {
            this.seed = seed;
        }

        static State load() {
            InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub-seed.json");
            if (in == null) {
                throw new IllegalStateException("stub-seed.json is not on the class path");
            }
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }

        void reset() {
            for (String key : new ArrayList<>(seed.keySet())) {
                seed.remove(key);
            }
            load().seed.entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
            sessions.clear();
            otps.clear();
        }

        public JsonArray list(String name) {
            if (!seed.has(name)) {
                seed.add(name, new JsonArray());
            }
            return seed.getAsJsonArray(name);
        }

        /** The item of list [name] whose [key] equals [value], or null. */
        public JsonObject find(String name, String key, String value) {
            for (JsonElement e : list(name)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                    return o;
                }
            }
            return null;
        }
    }
}
