package localserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import static localserver.Json.o;
import static localserver.Json.s;

/**
 * Stands in for the servers the app talks to and that can't be had here (../shared/NOTES.md,
 * convention 6): the hospital's services (every AppConstants URL), the ABHA / health-ID gateway
 * (the literal https://*.example/hip/... URLs, which the app's request queue rewrites onto this
 * server, path kept) and the chatbot's services. It listens on 127.0.0.1 only and answers from the
 * data file it ships (hospital-data.json, on the class path) and from what it was sent: what is
 * registered, booked, saved, uploaded or paid for is kept in memory for later replies; OTPs are
 * issued and checked. Speech recognition and synthesis are plain stand-ins (SpeechStandIn).
 * Payment gateways are not rebuilt: every payment stays unpaid unless a test calls markPaid.
 *
 * Start: HospitalServer.start(port) (0 = any free port), or main (port from args[0], default 8089).
 */
public final class HospitalServer {

    /** A handler of one route. Returns a JsonElement (JSON), String (text) or byte[] (binary). */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** One request: method, path, the remainder after a prefix route, and all parameters. */
    static final class Req {
        String method;
        String path;
        String rest = "";
        /** Query, form and top-level JSON fields, with case-insensitive names. */
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonElement json;
        String body = "";
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        /** The first non-empty value among the names, else "". */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }

        boolean post() {
            return "POST".equalsIgnoreCase(method);
        }
    }

    /** Thrown by a route to answer with an HTTP error status. */
    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final JsonObject data;
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> kept = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, Boolean> paid = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);

    private HospitalServer(int port) throws IOException {
        try (InputStream in = HospitalServer.class.getResourceAsStream("/localserver/hospital-data.json")) {
            if (in == null) {
                throw new IOException("localserver/hospital-data.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "hospital-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        PatientRoutes.register(this);
        CareRoutes.register(this);
        BillingRoutes.register(this);
        DeskRoutes.register(this);
        AbhaRoutes.register(this);
        SpeechStandIn.register(this);
    }

    public static HospitalServer start(int port) throws IOException {
        HospitalServer server = new HospitalServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HospitalServer server = start(port);
        System.out.println("Hospital server on http://127.0.0.1:" + server.port());
    }

    // ---- for tests ----

    /** The OTP last issued for a mobile number, ABHA number/address, Aadhaar number or transaction id. */
    public String lastOtp(String mobileOrId) {
        return otps.get(mobileOrId);
    }

    /** Marks a transaction or reference as paid. Only a test's own call does this; nothing else pays. */
    public void markPaid(String txnOrRef) {
        paid.put(txnOrRef, Boolean.TRUE);
    }

    /** What was kept of one kind (e.g. "patients", "appointments", "feedback"), oldest first. */
    public List<JsonObject> kept(String kind) {
        return Collections.unmodifiableList(list(kind));
    }

    // ---- for the route classes ----

    void route(String path, Route r) {
        routes.put(path, r);
    }

    List<JsonObject> list(String kind) {
        return kept.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    JsonObject keep(String kind, JsonObject item) {
        list(kind).add(item);
        return item;
    }

    /** The data file's array under key plus what was kept under the same name. */
    List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.addAll(list(key));
        return out;
    }

    List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(key)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject first(String key, Predicate<JsonObject> test) {
        List<JsonObject> l = where(key, test);
        return l.isEmpty() ? null : l.get(0);
    }

    String next() {
        return String.valueOf(seq.incrementAndGet());
    }

    String hospCode() {
        return s(data.getAsJsonObject("hospital"), "code");
    }

    /** Issues a new 6-digit OTP under each key (the last issue wins) and returns it. */
    String issueOtp(String... keys) {
        String otp = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        for (String k : keys) {
            if (k != null && !k.isEmpty()) {
                otps.put(k, otp);
            }
        }
        return otp;
    }

    /** True when otp is the one issued under key; a matched OTP is used up. */
    boolean checkOtp(String key, String otp) {
        String issued = otps.get(key);
        if (issued != null && issued.equals(otp)) {
            otps.values().removeIf(v -> v.equals(issued));
            return true;
        }
        return false;
    }

    /** True when a reference is marked paid, or is the bank reference the gateway gave a paid order. */
    boolean isPaid(String... refs) {
        for (String r : refs) {
            if (r != null && (paid.containsKey(r) || !r.isEmpty()
                    && first("gatewayOrders", g -> s(g, "bank_ref_no").equals(r) && paid.containsKey(s(g, "order_id"))) != null)) {
                return true;
            }
        }
        return false;
    }

    JsonObject patient(String crNo) {
        return first("patients", p -> s(p, "crno").equals(crNo));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        int code = 200;
        try {
            Req r = read(ex);
            Route route = routes.get(r.path);
            if (route == null) {
                String best = null;
                for (String k : routes.keySet()) {
                    if (k.endsWith("/") && r.path.startsWith(k) && (best == null || k.length() > best.length())) {
                        best = k;
                    }
                }
                if (best != null) {
                    route = routes.get(best);
                    r.rest = r.path.substring(best.length());
                }
            }
            if (route == null) {
                code = 404;
                reply = o("status", "0", "msg", "No such service: " + r.path);
            } else {
                reply = route.handle(r);
            }
        } catch (HttpError e) {
            code = e.code;
            reply = o("status", "0", "msg", e.getMessage());
        } catch (Exception e) {
            code = 500;
            reply = o("status", "0", "msg", "Server error: " + e);
        }
        byte[] bytes;
        String type;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            type = "application/pdf";
        } else if (reply instanceof JsonElement) {
            bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            bytes = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
            type = String.valueOf(reply).startsWith("<html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String t = r.body.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                r.json = JsonParser.parseString(t);
                if (r.json.isJsonObject()) {
                    flatten(r.json.getAsJsonObject(), r.params);
                }
            } catch (RuntimeException notJson) {
                r.json = null;
            }
        } else if (t.contains("=") && !t.contains(" ") || r.headers.getOrDefault("Content-Type", "").contains("form")) {
            parseForm(t, r.params);
        }
        return r;
    }

    /** Top-level fields, and those of objects one level down (e.g. {"pat_dtls":{...}}). */
    private static void flatten(JsonObject obj, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                into.putIfAbsent(e.getKey(), e.getValue().getAsString());
            } else if (e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    if (f.getValue().isJsonPrimitive()) {
                        into.putIfAbsent(f.getKey(), f.getValue().getAsString());
                    }
                }
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.putIfAbsent(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception badEscape) {
            return s;
        }
    }

    /** A JSON array of the items. */
    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
