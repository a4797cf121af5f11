// Package com.alnobex.backend: replacement of the app's backend, which can't be had (NOTES.md,
// "The backend"). A small HTTP server on 127.0.0.1 that keeps everything in memory; started in-process
// by the tests and the app's start command, both base URLs of the app point at it.
package com.alnobex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Server core: a path -> route map, request parsing (query, JSON, form, multipart), the answer
 * envelope {"code":0,"msg":"","message":"","data":...}, a tiny table store and the uploaded files.
 * A route key "a/b/*" takes any further path segments, handed over in {@link Req#vars}.
 */
public final class Backend {
    /** One endpoint; returns the envelope's data or throws {@link Fail}. */
    public interface Route {
        Object handle(Req req) throws Fail;
    }

    /** A refused request: its code and message go in the envelope, answered with HTTP 400. */
    public static final class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    public static final class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A parsed request: all parameters (query and body) in {@link #p}. */
    public static final class Req {
        public final String path;
        public final JsonObject p = new JsonObject();
        public final Map<String, Upload> files = new HashMap<>();
        public final List<String> vars = new ArrayList<>();
        /** The envelope's message on success ("" unless a route sets it). */
        public String msg = "";
        /** The envelope's code on success: 0 unless a route answers an outcome the app reads from the code. */
        public int code;
        final String token;

        Req(String path, String token) {
            this.path = path;
            this.token = token;
        }

        public String str(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            try {
                String s = str(key);
                return s == null || s.isEmpty() ? def : Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in member (header Authorization: token), or 401. */
        public JsonObject me() throws Fail {
            Long id = token == null ? null : TOKENS.get(token);
            JsonObject m = id == null ? null : table("member").get(id);
            if (m == null) throw new Fail(401, "账号未登录");
            return m;
        }
    }

    static final Gson GSON = new Gson();
    static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Map<Long, JsonObject>> TABLES = new ConcurrentHashMap<>();
    private static final Map<Long, Upload> FILES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);
    private static String sBase;

    private Backend() {
    }

    /** Starts the server once on a free port of 127.0.0.1; returns its base URL, e.g. "http://127.0.0.1:PORT/". */
    public static synchronized String start() throws IOException {
        if (sBase != null) return sBase;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        Members.register();
        SystemData.register();
        MessageRoutes.register();
        MoneyRoutes.register();
        SettingsRoutes.register();
        ActivityRoutes.register();
        DynamicRoutes.register();
        ProfileRoutes.register();
        MeRoutes.register();
        HomeRoutes.register();
        FkRoutes.register();
        ROUTES.put("app-api/infra/file/upload", Backend::upload);
        server.start();
        sBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.out.println("[backend] listening on " + sBase);
        return sBase;
    }

    // ---- store ----

    static Map<Long, JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    static long nextId() {
        return IDS.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds a row with a new id and createTime; returns it. */
    static JsonObject create(String table, JsonObject row) {
        long id = nextId();
        row.addProperty("id", id);
        if (!row.has("createTime")) row.addProperty("createTime", now());
        table(table).put(id, row);
        return row;
    }

    static JsonArray list(String table, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        table(table).values().stream().filter(filter)
                .sorted((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong())).forEach(out::add);
        return out;
    }

    /** Page pageNo (from 1) of pageSize rows: {"list":[...],"total":n}. */
    static JsonObject page(String table, Predicate<JsonObject> filter, Req req) {
        JsonArray all = list(table, filter), list = new JsonArray();
        int size = req.num("pageSize", 10), from = (Math.max(req.num("pageNo", 1), 1) - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        return page;
    }

    /** Copies the request's parameters into the row, except the ones named; numbers stay numbers. */
    static void copy(Req req, JsonObject row, String... except) {
        List<String> skip = Arrays.asList(except);
        for (Map.Entry<String, JsonElement> e : req.p.entrySet()) {
            if (skip.contains(e.getKey()) || e.getValue().isJsonNull()) continue;
            JsonElement old = row.get(e.getKey()), value = e.getValue();
            if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && value.isJsonPrimitive()) {
                try {
                    value = new JsonPrimitive(Long.parseLong(value.getAsString()));
                } catch (NumberFormatException ignored) {
                    // keeps the text
                }
            }
            row.add(e.getKey(), value);
        }
    }

    // ---- files ----

    private static Object upload(Req req) throws Fail {
        req.me();
        Upload file = req.files.get("file");
        if (file == null) throw new Fail(400, "请选择文件");
        return store(file);
    }

    /** Keeps a file and gives its address on this server. */
    static String store(Upload file) {
        long id = nextId();
        FILES.put(id, file);
        return sBase + "files/" + id + "/" + URLEncoder.encode(file.name, StandardCharsets.UTF_8);
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/")) {
                Upload file = FILES.get(Long.parseLong(path.split("/")[1]));
                if (file == null) throw new NumberFormatException();
                send(ex, 200, "application/octet-stream", file.bytes);
                return;
            }
            Req req = new Req(path, String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""));
            parse(req, ex);
            Route route = ROUTES.get(path);
            for (String rest = path; route == null && rest.contains("/"); ) {
                req.vars.add(0, rest.substring(rest.lastIndexOf('/') + 1));
                rest = rest.substring(0, rest.lastIndexOf('/'));
                route = ROUTES.get(rest + "/*");
            }
            JsonObject answer;
            int status = 200;
            if (route == null) {
                status = 404;
                answer = envelope(404, "接口不存在: " + path, null);
            } else {
                try {
                    JsonElement data = GSON.toJsonTree(route.handle(req));
                    answer = envelope(req.code, req.msg, data);
                } catch (Fail f) {
                    status = 400;
                    answer = envelope(f.code, f.getMessage(), null);
                }
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + answer.get("code"));
            send(ex, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            send(ex, 404, "text/plain", new byte[0]);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    envelope(500, "系统异常", null).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string and body (JSON object, url-encoded form or multipart) into req.p / req.files. */
    private static void parse(Req req, HttpExchange ex) throws IOException {
        form(req, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return;
        if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> req.p.add(e.getKey(), e.getValue()));
        } else if (type.contains("multipart/form-data")) {
            // ISO-8859-1 maps each byte to one char, so string indexes are byte offsets
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (int at = raw.indexOf(delimiter); at >= 0; ) {
                int head = at + delimiter.length() + 2, data = raw.indexOf("\r\n\r\n", head), end = raw.indexOf("\r\n" + delimiter, head);
                if (data < 0 || end < 0) break;
                String headers = new String(raw.substring(head, data).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String name = attribute(headers, "name"), file = attribute(headers, "filename");
                byte[] bytes = Arrays.copyOfRange(body, data + 4, end);
                if (file != null) req.files.put(name, new Upload(file, bytes));
                else if (name != null) req.p.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
                at = end + 2;
            }
        } else {
            form(req, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        return i < 0 ? null : headers.substring(i + key.length() + 3, headers.indexOf('"', i + key.length() + 3));
    }

    private static void form(Req req, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            req.p.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
