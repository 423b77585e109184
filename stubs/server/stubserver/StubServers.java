/*
 * Stand-in for the REST servers (and the sensors websocket) that the app talks to: the smart-home
 * gateway (smarthome.example), the cameras server (cams.example, named by the provider's
 * cams_server), api.example, intercoms.example, stories-backend.example, dom.provider.example,
 * smarthome-api.example, address-api.example, sensors.example and my.provider.example (partners).
 * It is not a rebuild of them: it
 * answers the calls the app makes, path by path as the app's Retrofit interfaces write them,
 * with JSON shaped as the app's models read it, from an in-memory state seeded from
 * stubs/server/data.json, and it changes that state on the calls that change things.
 *
 * One server per host, each on its own 127.0.0.1 port. start() sets the system property
 * "smarthome.servers" (host=origin pairs) that ru.sybetra.smarthome.network.ServerSetting reads.
 * Tests: StubServers.start() / StubServers.stop() in the same JVM. By hand: run main().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServers {

    public static final String PROPERTY = "smarthome.servers";
    /** The setting the Firebase Remote Config stand-in (stubs/app) reads its values from: the seed's "remote_config". */
    public static final String REMOTE_CONFIG = "firebase.remoteconfig";
    public static final String[] HOSTS = {
            "smarthome.example", "cams.example", "api.example", "intercoms.example", "stories-backend.example",
            "dom.provider.example", "smarthome-api.example", "address-api.example", "sensors.example",
            "my.provider.example", "activation.sber.ru", "smartmoney.example"};

    private static StubServers running;

    /** The state all hosts share: the seed file as JSON, changed in place by the handlers. */
    public final JsonObject data;
    final Map<String, Host> hosts = new LinkedHashMap<>();
    /** Every call received, "host METHOD /path", for a test that wants to see what was sent. */
    public final List<String> calls = new ArrayList<>();

    private StubServers(JsonObject data) {
        this.data = data;
        for (String name : HOSTS) hosts.put(name, new Host(name, this).on("GET", "/stub-media/{name}", r -> r.p("name").endsWith(".json") ? lottie() : png()));
        Gateway.register(this);
        ApiExample.register(this);
        Cams.register(this);
        Intercoms.register(this);
        IntercomShares.register(this);
        Folders.register(this);
        Sensors.register(this);
        Partners.register(this);
        Addresses.register(this);
        DeviceEvents.register(this);
        Hubs.register(this);
        CamAgent.register(this);
        Telemetry.register(this);
        SmartMoney.register(this);
        Elevators.register(this);
        FreeHands.register(this);
    }

    /**
     * Starts every host on a free 127.0.0.1 port and sets the property; when they already run, returns
     * them as they are (the app's clients keep the origins they were built with, so keep one set per JVM
     * and call reset() for a fresh state).
     */
    public static synchronized StubServers start() {
        if (running != null) return running;
        try {
            StubServers s = new StubServers(readSeed());
            StringBuilder prop = new StringBuilder();
            for (Host h : s.hosts.values()) {
                h.server.start(InetAddress.getByName("127.0.0.1"), 0);
                if (prop.length() > 0) prop.append(',');
                prop.append(h.name).append('=').append(h.origin());
            }
            System.setProperty(PROPERTY, prop.toString());
            s.setRemoteConfig();
            running = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub servers: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (running == null) return;
        for (Host h : running.hosts.values()) {
            try { h.server.shutdown(); } catch (IOException ignored) { }
        }
        running = null;
        System.clearProperty(PROPERTY);
        System.clearProperty(REMOTE_CONFIG);
    }

    public static synchronized StubServers get() {
        return running;
    }

    /** Puts the state back to the seed file (tests that change things call it first). */
    public synchronized void reset() {
        JsonObject seed = readSeed();
        for (String key : new ArrayList<>(data.keySet())) data.remove(key);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) data.add(e.getKey(), e.getValue());
        calls.clear();
        setRemoteConfig();
    }

    private void setRemoteConfig() {
        System.setProperty(REMOTE_CONFIG, data.has("remote_config") ? data.get("remote_config").toString() : "{}");
    }

    private static JsonObject readSeed() {
        try {
            return JsonParser.parseString(Files.readString(dataFile(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub servers: " + e, e);
        }
    }

    /** The origin (http://127.0.0.1:port) standing for a host, e.g. to put into a URL the app downloads. */
    public String origin(String host) {
        return hosts.get(host).origin();
    }

    private static Path dataFile() {
        String p = System.getProperty("stub.data");
        if (p != null) return Paths.get(p);
        Path here = Paths.get("stubs/server/data.json");
        return Files.exists(here) ? here : Paths.get("../stubs/server/data.json");
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("-D" + PROPERTY + "=" + System.getProperty(PROPERTY));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    public interface Handler {
        MockResponse handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            // "/api/v4/key/skud/{skud_id}/delete/key/" -> groups for {..}; trailing slash optional
            String p = path.startsWith("/") ? path : "/" + path;
            if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(p);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(p.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(p.substring(last))).append("/?");
            this.pattern = Pattern.compile(re.toString());
        }
    }

    public static final class Host {
        final String name;
        final MockWebServer server = new MockWebServer();
        final List<Route> routes = new ArrayList<>();
        final StubServers stub;

        Host(String name, StubServers stub) {
            this.name = name;
            this.stub = stub;
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return Host.this.dispatch(request);
                }
            });
        }

        String origin() {
            return "http://127.0.0.1:" + server.getPort();
        }

        /** Adds a route; path as the Retrofit annotation writes it, {name} for a path parameter. */
        public Host on(String method, String path, Handler handler) {
            routes.add(new Route(method, path, handler));
            return this;
        }

        MockResponse dispatch(RecordedRequest request) {
            String target = request.getPath() == null ? "/" : request.getPath();
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            synchronized (stub) {
                stub.calls.add(name + " " + request.getMethod() + " " + target);
                for (Route route : routes) {
                    if (!route.method.equals(request.getMethod())) continue;
                    Matcher m = route.pattern.matcher(path);
                    if (!m.matches()) continue;
                    Map<String, String> params = new LinkedHashMap<>();
                    for (int i = 0; i < route.names.size(); i++) params.put(route.names.get(i), decode(m.group(i + 1)));
                    try {
                        return route.handler.handle(new Req(stub, request, path, target, params));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return error(500, "stub: " + e);
                    }
                }
            }
            System.err.println("stub: no route for " + name + " " + request.getMethod() + " " + target);
            return error(404, "Not found.");
        }
    }

    public Host host(String name) {
        return hosts.get(name);
    }

    // ------------------------------------------------------------------ requests

    public static final class Req {
        public final StubServers stub;
        public final RecordedRequest raw;
        public final String path;
        private final Map<String, String> params;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final byte[] bytes;
        private final String body;
        private JsonElement json;

        Req(StubServers stub, RecordedRequest raw, String path, String target, Map<String, String> params) {
            this.stub = stub;
            this.raw = raw;
            this.path = path;
            this.params = params;
            this.bytes = raw.getBody().readByteArray();
            this.body = new String(bytes, StandardCharsets.UTF_8);
            int q = target.indexOf('?');
            if (q >= 0) parseForm(target.substring(q + 1), query);
        }

        /** A path parameter ({name} in the route). */
        public String p(String name) {
            return params.get(name);
        }

        public int pInt(String name) {
            return Integer.parseInt(params.get(name));
        }

        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return raw.getHeaders().values(name).stream().reduce((first, last) -> last).orElse(null);
        }

        public String body() {
            return body;
        }

        /** The body as it came (a multipart file part's bytes are not text). */
        public byte[] bytes() {
            return bytes;
        }

        /** The body as JSON (an empty object when there is none or it is not JSON). */
        public JsonObject json() {
            if (json == null) {
                try {
                    json = JsonParser.parseString(body);
                } catch (Exception e) {
                    json = null;
                }
                if (json == null || json.isJsonNull()) json = new JsonObject();
            }
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A field from a JSON body, a form body or the query, first that has it; null if none. */
        public String field(String... names) {
            JsonObject j = json();
            Map<String, String> form = new LinkedHashMap<>();
            String type = raw.getHeader("Content-Type");
            if (type != null && type.contains("form-urlencoded")) parseForm(body, form);
            for (String n : names) {
                if (j.has(n) && !j.get(n).isJsonNull())
                    return j.get(n).isJsonPrimitive() ? j.get(n).getAsString() : j.get(n).toString();
                if (form.containsKey(n)) return form.get(n);
                if (query.containsKey(n)) return query.get(n);
            }
            return null;
        }

        /** The account the Authorization header's token stands for, or null. */
        public JsonObject account() {
            String token = header("Authorization");
            return token == null ? null : stub.accountByToken(token);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ answers

    static final Gson GSON = new Gson();

    public static MockResponse ok(Object body) {
        return json(200, body);
    }

    public static MockResponse json(int code, Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        StubServers stub = running;
        if (stub != null) text = stub.expand(text);
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    /** An error in the shape the app's network helpers read: {"detail": "..."}. */
    public static MockResponse error(int code, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", detail);
        return json(code, o);
    }

    /**
     * The seed writes addresses the app opens by itself (pictures, camera servers) as
     * "{origin:HOST}" (http://127.0.0.1:port) or "{host:HOST}" (127.0.0.1:port) of a stand-in host.
     */
    String expand(String text) {
        if (!text.contains("{origin:") && !text.contains("{host:")) return text;
        Matcher m = Pattern.compile("\\{(origin|host):([a-z0-9.-]+)}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Host h = hosts.get(m.group(2));
            String o = h == null ? m.group() : m.group(1).equals("origin") ? h.origin() : h.origin().substring("http://".length());
            m.appendReplacement(out, Matcher.quoteReplacement(o));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** A 1x1 PNG for every picture the seed names ({origin:HOST}/stub-media/NAME). */
    static MockResponse png() {
        return picture(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="), "image/png");
    }

    /** A plain Lottie animation for every .json the seed names ({origin:HOST}/stub-media/NAME.json): one solid blue layer. */
    static MockResponse lottie() {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("""
                {"v": "5.7.4", "fr": 30, "ip": 0, "op": 60, "w": 320, "h": 160, "nm": "placeholder", "ddd": 0, "assets": [],
                 "layers": [{"ddd": 0, "ind": 1, "ty": 1, "nm": "solid", "sc": "#3f51b5", "sw": 320, "sh": 160,
                             "ip": 0, "op": 60, "st": 0, "sr": 1, "ao": 0, "bm": 0,
                             "ks": {"o": {"a": 0, "k": 100}, "r": {"a": 0, "k": 0}, "p": {"a": 0, "k": [0, 0, 0]},
                                    "a": {"a": 0, "k": [0, 0, 0]}, "s": {"a": 0, "k": [100, 100, 100]}}}]}""");
    }

    /** The picture as it was uploaded (photos sent from the phone). */
    static MockResponse picture(byte[] bytes, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new okio.Buffer().write(bytes));
    }

    /** This moment as the servers write their dates (ISO with the offset, whole seconds). */
    static String now() {
        return java.time.OffsetDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public static MockResponse noToken() {
        return error(401, "Authentication credentials were not provided.");
    }

    // ------------------------------------------------------------------ state helpers

    public JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The elements of list key that belong to the account (their "login" is its login). */
    public synchronized java.util.List<JsonObject> owned(String key, JsonObject account) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list(key))
            if (e.getAsJsonObject().get("login").equals(account.get("login"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** The element of list key whose field has the value (compared as text), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value)))
                return o;
        }
        return null;
    }

    public int nextId(String key) {
        int max = 0;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").isJsonPrimitive()) max = Math.max(max, o.get("id").getAsInt());
        }
        return max + 1;
    }

    // ------------------------------------------------------------------ tokens (JWT-shaped)

    private static final String SIGNATURE = "c3R1Yi1zaWduYXR1cmU"; // "stub-signature"
    private int tokenSerial;

    /** A new access/refresh pair for an account login: {"access": "JWT ...", "refresh": "JWT ..."}. */
    public JsonObject issueTokens(String login) {
        long life = data.has("token_lifetime_seconds") ? data.get("token_lifetime_seconds").getAsLong() : 86400;
        JsonObject t = new JsonObject();
        t.addProperty("access", "JWT " + jwt(login, "access", life));
        t.addProperty("refresh", "JWT " + jwt(login, "refresh", 30L * 86400));
        return t;
    }

    private String jwt(String login, String type, long lifeSeconds) {
        JsonObject account = find("accounts", "login", login);
        JsonObject payload = new JsonObject();
        payload.addProperty("user_id", account == null ? 0 : account.get("id").getAsInt());
        payload.addProperty("username", login);
        payload.addProperty("token_type", type);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + lifeSeconds);
        payload.addProperty("jti", ++tokenSerial);
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "." + SIGNATURE;
    }

    /**
     * Reads a token (with or without "JWT "/"Bearer "): null when it is good, else the error text
     * the gateway gives ("Error decoding signature.", "Signature has expired.").
     */
    public String tokenProblem(String token) {
        JsonObject p = tokenPayload(token);
        if (p == null || find("accounts", "login", p.get("username").getAsString()) == null) return "Error decoding signature.";
        for (JsonElement r : list("revoked_tokens")) if (r.getAsString().equals(bare(token))) return "Error decoding signature.";
        if (p.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return "Signature has expired.";
        return null;
    }

    public JsonObject tokenPayload(String token) {
        try {
            String[] parts = bare(token).split("\\.");
            if (parts.length != 3 || !parts[2].equals(SIGNATURE)) return null;
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    public JsonObject accountByToken(String token) {
        if (tokenProblem(token) != null) return null;
        JsonObject p = tokenPayload(token);
        if (!"access".equals(p.get("token_type").getAsString())) return null;
        return find("accounts", "login", p.get("username").getAsString());
    }

    static String bare(String token) {
        String t = token.trim();
        if (t.startsWith("JWT ")) t = t.substring(4);
        if (t.startsWith("Bearer ")) t = t.substring(7);
        return t.trim();
    }
}
