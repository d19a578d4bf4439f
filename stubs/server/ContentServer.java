// Stands in for the app's content server (the Retrofit API of com.norsalix.art.request):
// serves every endpoint from stubs/server/data/content.json on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A small content server. Data: stubs/server/data/content.json (or the file named by the system
 * property "norsalix.server.data"). Start with start(port), stop with stop(); main starts it on
 * the port given (default 8808) and keeps running.
 */
public final class ContentServer {
    /**
     * Used only by main, when no port argument is given.
     */
    public static final int DEFAULT_PORT = 8808;

    /**
     * Null means the server is not running; start and stop test it, so a second start returns the
     * running port and a second stop does nothing.
     */
    private static HttpServer server;
    private static java.util.concurrent.ExecutorService pool;
    /**
     * Reloaded from the file on every fresh start; the answer methods read it but never change it,
     * because they work on deep copies.
     */
    private static JsonObject data;
    /**
     * Built from the port actually bound, so start(0) gives a URL with the port the system chose;
     * it is null until the first start, and every image URL in an answer is made from it.
     */
    private static String base;
    /** Likes, reports and votes received, kept for the life of the server. */
    private static final Map<String, Integer> likes = new LinkedHashMap<>();
    /**
     * Ids sent to /api/v1/ugc/report, in arrival order, duplicates kept; a request without an id
     * adds null.
     */
    private static final List<String> reported = new ArrayList<>();
    /**
     * Seeded from the data's "votes" object on each fresh start, then raised by one per
     * /api/v1/vote call.
     */
    private static final Map<String, Integer> votes = new LinkedHashMap<>();
    /**
     * Each entry is the report path, a space and the raw POST body; a GET report records the body
     * as "null".
     */
    private static final List<String> reports = new ArrayList<>();
    /** The requests received (path and query), for tests. */
    private static final List<String> requests = new ArrayList<>();

    private ContentServer() {
    }

    /**
     * Starts the server once: a call while it runs returns its port and keeps the data and every
     * record. Otherwise the data is reloaded and all records are cleared before the server binds,
     * so a start after stop begins fresh.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        data = loadData();
        likes.clear(); reported.clear(); votes.clear(); reports.clear(); requests.clear();
        // The data file must hold a "votes" object of integers; without it this loop fails and the
        // server is not created.
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("votes").entrySet()) {
            votes.put(e.getKey(), e.getValue().getAsInt());
        }
        // Binds to loopback only; a backlog of 0 lets the system choose the queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ContentServer::handle);
        // Four daemon threads handle requests, so they never keep the JVM alive on their own; main
        // keeps it alive by joining itself.
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "ContentServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server.getAddress().getPort();
    }

    /**
     * Stops at once, with no grace delay. The records stay readable through the getters until the
     * next start clears them.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            pool.shutdownNow();
        }
    }

    /** The base URL of the running server, e.g. http://127.0.0.1:8808/. */
    public static synchronized String baseUrl() {
        return base;
    }

    /** What the server received: likes, reports and usage reports (for tests). */
    public static synchronized Map<String, Integer> likes() { return new LinkedHashMap<>(likes); }
    public static synchronized Map<String, Integer> votes() { return new LinkedHashMap<>(votes); }
    public static synchronized List<String> reportedUgc() { return new ArrayList<>(reported); }
    public static synchronized List<String> usageReports() { return new ArrayList<>(reports); }
    public static synchronized List<String> requests() { return new ArrayList<>(requests); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("ContentServer on " + base);
        // Joining the current thread never returns, which keeps main running.
        Thread.currentThread().join();
    }

    /**
     * The system property wins when set; otherwise the search walks up from the working directory.
     * Run from /w/app, it tries /w/app/stubs/server/data/content.json, then
     * /w/stubs/server/data/content.json, and so on up to the root. A property naming a missing
     * file fails when the reader opens it.
     */
    private static JsonObject loadData() throws IOException {
        String prop = System.getProperty("norsalix.server.data");
        File file = prop != null ? new File(prop) : null;
        for (File dir = new File(".").getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/data/content.json");
            if (f.isFile()) file = f;
        }
        if (file == null) throw new IOException("stubs/server/data/content.json not found");
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // The file's top level must be a JSON object.
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /**
     * Every request is logged first. Then POST form fields are merged into the query parameters,
     * and the path is matched in order: images, then picture content, then the answer table.
     */
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Locked on the class because the synchronized getters lock the same object; a request
            // with no query is logged as "path?null".
            synchronized (ContentServer.class) { requests.add(path + "?" + ex.getRequestURI().getRawQuery()); }
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                String text = new String(body, StandardCharsets.UTF_8);
                // Form fields are added after the query, so a field with the same name overrides
                // the query value. Any other body is kept whole under "_body" for the report
                // endpoints.
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) q.putAll(params(text));
                else q.put("_body", text);
            }
            // Images are served for any method and any name; the file name alone decides the
            // picture.
            if (path.startsWith("/images/")) {
                sendPng(ex, path.substring("/images/".length()));
                return;
            }
            if (path.equals("/api/v1/content")) {
                // A picture's plain content (PaintingTask.parse): size, numbers, sections.
                JsonElement c = data.has("content") ? data.getAsJsonObject("content").get(String.valueOf(q.get("id"))) : null;
                if (c == null) send(ex, 404, "application/json", "{\"errorCode\":404,\"errorMsg\":\"no such picture\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(c).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer = answer(path, q);
            if (answer == null) {
                send(ex, 404, "application/json", "{\"errorCode\":404,\"errorMsg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer of an API path, or null for an unknown one. */
    private static synchronized JsonElement answer(String path, Map<String, String> q) {
        switch (path) {
            case "/api/v1/tasks": {
                List<JsonObject> all = list(q.get("key"));
                // Bad or missing numbers fall back to page 1 and size 20, and values below 1 are
                // raised to 1. Page 2 with size 20 covers indices 20 to 39 and is cut at the
                // total; a page past the end is empty.
                int page = Math.max(1, intOf(q.get("page"), 1));
                int size = Math.max(1, intOf(q.get("size"), 20));
                JsonArray pageItems = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) pageItems.add(all.get(i));
                JsonObject d = new JsonObject();
                d.add("fullList", pageItems);
                d.addProperty("taskType", 0);
                d.addProperty("total", all.size());
                d.addProperty("transferIndex", 0);
                return ok(d);
            }
            case "/api/v1/daily": {
                List<JsonObject> daily = briefs(data.getAsJsonArray("daily"));
                // Newest first by plain string comparison, so this depends on each task's "date"
                // sorting as text, such as "2024-03-01" before "2024-02-28" in descending order.
                daily.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
                JsonObject d = new JsonObject();
                d.add("fullList", toArray(daily));
                d.addProperty("total", daily.size());
                return ok(d);
            }
            case "/api/v1/modules": {
                JsonObject layouts = data.getAsJsonObject("modules");
                String key = q.get("key");
                // A missing key is looked up as the empty name, and any unknown layout falls back
                // to "default".
                JsonArray mods = layouts.has(key == null ? "" : key) ? layouts.getAsJsonArray(key) : layouts.getAsJsonArray("default");
                JsonArray out = new JsonArray();
                for (JsonElement m : mods) {
                    JsonObject mo = m.getAsJsonObject().deepCopy();
                    // Item ids that name tasks become briefs first; theme ids are appended after
                    // them, so themes always follow the plain pictures whatever their order in the
                    // file.
                    List<JsonObject> items = briefs(mo.getAsJsonArray("items"));
                    for (JsonElement id : mo.getAsJsonArray("items")) {
                        // A theme named in a module: a brief with the theme's key, title and first picture.
                        if (!data.getAsJsonObject("themes").has(id.getAsString())) continue;
                        JsonObject th = data.getAsJsonObject("themes").getAsJsonObject(id.getAsString());
                        // A theme whose task ids match no task has no first brief, and this lookup
                        // throws, giving a 500.
                        JsonObject b = briefs(th.getAsJsonArray("tasks")).get(0);
                        b.addProperty("id", id.getAsString());
                        b.addProperty("title", th.get("title").getAsString());
                        items.add(b);
                    }
                    mo.add("items", toArray(items));
                    out.add(mo);
                }
                JsonObject d = new JsonObject();
                d.add("modulesList", out);
                return ok(d);
            }
            case "/api/v1/theme": {
                String key = q.get("key");
                JsonObject themes = data.getAsJsonObject("themes");
                if (key == null || !themes.has(key)) return error(404, "no theme " + key);
                JsonObject t = themes.getAsJsonObject(key).deepCopy();
                List<JsonObject> tasks = briefs(t.getAsJsonArray("tasks"));
                t.remove("tasks");
                t.addProperty("themeKey", key);
                t.add("taskList", toArray(tasks));
                // A theme with no pictures gets no "preview" or "bannerImage".
                if (!tasks.isEmpty()) {
                    t.addProperty("preview", tasks.get(0).get("preview").getAsString());
                    t.addProperty("bannerImage", base + "images/" + key + "_banner.png");
                }
                return ok(t);
            }
            case "/api/v1/recommend": {
                List<JsonObject> all = list("default");
                String source = q.get("source");
                List<JsonObject> rec = new ArrayList<>();
                // Returns the first six pictures of the default catalogue, skipping only the one
                // whose id equals source.
                for (JsonObject b : all) if (!b.get("id").getAsString().equals(source) && rec.size() < 6) rec.add(b);
                JsonObject d = new JsonObject();
                d.add("fullList", toArray(rec));
                d.addProperty("transferIndex", 0);
                return ok(d);
            }
            case "/api/v1/deleted":
                return ok(data.getAsJsonArray("deleted"));
            case "/api/v1/ugc/like": {
                String id = q.get("id");
                // "like" above 0, missing or non-numeric counts +1, while "0" or a negative value
                // counts -1, so a picture's total can drop below its base likes.
                int delta = intOf(q.get("like"), 1) > 0 ? 1 : -1;
                likes.merge(id, delta, Integer::sum);
                return ok(new com.google.gson.JsonPrimitive("ok"));
            }
            case "/api/v1/ugc/report":
                reported.add(q.get("id"));
                return ok(new com.google.gson.JsonPrimitive("ok"));
            case "/api/v1/events": {
                JsonObject d = new JsonObject();
                // Copied before the image paths are made absolute, so the loaded data keeps its
                // relative paths.
                d.add("eventItemList", absolute(data.getAsJsonArray("events").deepCopy()));
                return ok(d);
            }
            case "/api/v1/vote": {
                String type = q.get("type");
                if (type == null || type.isEmpty()) return error(400, "no type");
                // Vote types not in the seeded data are added as new entries and show up at the
                // end of /api/v1/vote/stat.
                votes.merge(type, 1, Integer::sum);
                return ok(new JsonObject());
            }
            case "/api/v1/vote/stat": {
                JsonArray stats = new JsonArray();
                for (Map.Entry<String, Integer> e : votes.entrySet()) {
                    JsonObject s = new JsonObject();
                    s.addProperty("type", e.getKey());
                    s.addProperty("count", e.getValue());
                    stats.add(s);
                }
                JsonObject d = new JsonObject();
                d.add("voteStatList", stats);
                return ok(d);
            }
            case "/api/v1/server/time": {
                JsonObject d = new JsonObject();
                // The property "norsalix.server.now" fixes the clock in milliseconds. The
                // timestamp is in seconds, and the date uses the JVM's default time zone.
                long now = Long.getLong("norsalix.server.now", System.currentTimeMillis());
                d.addProperty("timestamp", now / 1000);
                d.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date(now)));
                return ok(d);
            }
            case "/api/v1/event/email": {
                String email = q.get("email");
                // The only check is that the address contains an '@'.
                if (email == null || !email.contains("@")) return error(400, "bad email");
                return ok(new JsonObject());
            }
            case "/api/v1/tasklists": {
                // The library's categories: every list but the users' works, in file order.
                JsonArray lists = new JsonArray();
                // Keys come in file order; "animals" gets the title "Animals". An empty key would
                // make the substring call throw, giving a 500.
                for (String key : data.getAsJsonObject("lists").keySet()) {
                    if (key.equals("ugc")) continue;
                    JsonObject c = new JsonObject();
                    c.addProperty("key", key);
                    c.addProperty("id", key);
                    JsonObject name = new JsonObject();
                    name.addProperty("title", key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1));
                    c.add("name", name);
                    lists.add(c);
                }
                JsonArray out = lists;
                return ok(out);
            }
            case "/api/v1/banners":
                // The library's top banners (BannerInfo); none when the data has no "banners".
                return ok(data.has("banners") ? absolute(data.getAsJsonArray("banners").deepCopy()) : new JsonArray());
            case "/api/v1/gifs":
                // The library's bottom-left GIFs (GifInfo); none when the data has no "gifs".
                return ok(data.has("gifs") ? absolute(data.getAsJsonArray("gifs").deepCopy()) : new JsonArray());
            case "/api/v1/hotwords": {
                JsonArray tags = new JsonArray();
                for (JsonElement w : data.getAsJsonArray("hotwords")) {
                    JsonObject h = new JsonObject();
                    h.addProperty("name", w.getAsString());
                    h.addProperty("query", w.getAsString());
                    tags.add(h);
                }
                JsonObject d = new JsonObject();
                d.add("hotTags", tags);
                return ok(d);
            }
            case "/api/v1/search": {
                // An empty query matches nothing. Matching is a case-insensitive substring test on
                // the title plus the JSON text of "tags", so a word inside a tag name also
                // matches.
                String word = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement t : data.getAsJsonArray("tasks")) {
                    JsonObject o = t.getAsJsonObject();
                    String hay = (o.get("title").getAsString() + " " + o.get("tags")).toLowerCase(Locale.ROOT);
                    if (!word.isEmpty() && hay.contains(word)) found.add(brief(o));
                }
                JsonObject d = new JsonObject();
                d.addProperty("query", word);
                d.add("taskList", toArray(found));
                return ok(d);
            }
            case "/api/v1/report/event":
            case "/api/v1/report/summary": {
                // Report endpoints answer a bare success envelope with no "data".
                reports.add(path + " " + q.get("_body"));
                JsonObject r = new JsonObject();
                r.addProperty("errorCode", 0);
                r.addProperty("errorMsg", "ok");
                return r;
            }
            case "/api/v1/designer/subscribe":
            case "/api/v1/designer/unsubscribe":
                // Only checks that designerId is present; nothing is stored.
                if (q.get("designerId") == null) return error(400, "no designer");
                return ok(new JsonObject());
            default:
                // Null makes handle answer HTTP 404.
                return null;
        }
    }

    /**
     * The briefs of a list key, or of a theme's pictures (the key an event refers to); an unknown
     * or missing key lists the default catalogue.
     */
    private static List<JsonObject> list(String key) {
        // The key is resolved in this order: list name, then theme key, then module id, then the
        // default list. A name used by both a list and a theme resolves to the list.
        JsonObject lists = data.getAsJsonObject("lists");
        JsonObject themes = data.getAsJsonObject("themes");
        if (key != null && !lists.has(key) && themes.has(key)) return briefs(themes.getAsJsonObject(key).getAsJsonArray("tasks"));
        for (Map.Entry<String, JsonElement> layout : data.getAsJsonObject("modules").entrySet()) {
            for (JsonElement m : layout.getValue().getAsJsonArray()) {
                // A module's key: the module's pictures.
                if (key != null && !lists.has(key) && key.equals(m.getAsJsonObject().get("id").getAsString())) {
                    return briefs(m.getAsJsonObject().getAsJsonArray("items"));
                }
            }
        }
        return briefs(key != null && lists.has(key) ? lists.getAsJsonArray(key) : lists.getAsJsonArray("default"));
    }

    /**
     * Keeps the order of the given ids and drops ids that match no task. It scans every task for
     * each id, so an id that several tasks share yields several briefs.
     */
    private static List<JsonObject> briefs(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            for (JsonElement t : data.getAsJsonArray("tasks")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) out.add(brief(t.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A task as a brief: image URLs on this server, likes counted. */
    private static JsonObject brief(JsonObject task) {
        // Works on a deep copy, so the loaded task is never changed. "tags" is dropped because the
        // search endpoint alone reads it, from the raw data.
        JsonObject b = absolute(task.deepCopy()).getAsJsonObject();
        String id = b.get("id").getAsString();
        b.remove("tags");
        // Every image URL follows the pattern id plus suffix, and sendPng can draw any such name.
        b.addProperty("thumb", base + "images/" + id + "_thumb.png");
        b.addProperty("preview", base + "images/" + id + ".png");
        b.addProperty("previewClean", base + "images/" + id + "_clean.png");
        b.addProperty("previewSquare", base + "images/" + id + "_square.png");
        b.addProperty("previewFinish", base + "images/" + id + "_finish.png");
        b.addProperty("url", base + "images/" + id + ".png");
        // Likes in the file plus the net count received since start; for example, 10 in the file,
        // then two likes and one unlike, gives 11.
        int baseLikes = b.has("likes") ? b.get("likes").getAsInt() : 0;
        b.addProperty("likes", baseLikes + likes.getOrDefault(id, 0));
        return b;
    }

    /** Makes "/images/..." strings absolute URLs of this server, in place. */
    private static JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/images/")) {
                    // The leading slash is dropped because base already ends with one:
                    // "/images/a.png" becomes base + "images/a.png". Other strings are left as
                    // they are.
                    en.setValue(new com.google.gson.JsonPrimitive(base + v.getAsString().substring(1)));
                } else {
                    absolute(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) absolute(v);
        }
        return e;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /**
     * The success envelope: errorCode 0, errorMsg "ok", and the payload under "data".
     */
    private static JsonObject ok(JsonElement d) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", 0);
        r.addProperty("errorMsg", "ok");
        r.add("data", d);
        return r;
    }

    /**
     * The error envelope has no "data" member.
     */
    private static JsonObject error(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", code);
        r.addProperty("errorMsg", msg);
        return r;
    }

    private static int intOf(String s, int def) {
        try {
            // Surrounding spaces are trimmed before parsing; null or unparsable text gives the
            // default.
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Pairs split at the first '=', so "a=b=c" gives a → "b=c", and a bare "a" gives a → "". A
     * repeated key keeps its last value, and '+' decodes to a space.
     */
    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A small picture whose colour comes from its name (thumbs 64 px, others 256 px). */
    private static void sendPng(HttpExchange ex, String name) throws IOException {
        // Thumbs are 64 px; every other name, banners included, is 256 px.
        int size = name.contains("_thumb") ? 64 : 256;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // Removes the variant suffix and ".png" so that all pictures of one id share a colour:
        // "42_thumb.png" and "42.png" both hash "42".
        int h = name.replaceAll("_(thumb|clean|square|finish|banner)?\\.png$|\\.png$", "").hashCode();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        // Each channel is 64 plus seven bits of the hash, so 64 to 191, which keeps the disc
        // visible on the white ground.
        g.setColor(new Color(0x40 + (h & 0x7f), 0x40 + ((h >> 8) & 0x7f), 0x40 + ((h >> 16) & 0x7f)));
        // Clean variants get only the outline of the disc; all others get a filled disc.
        if (name.contains("_clean")) g.drawOval(size / 8, size / 8, size * 3 / 4, size * 3 / 4);
        else g.fillOval(size / 8, size / 8, size * 3 / 4, size * 3 / 4);
        g.dispose();
        // Encoded in memory first so the exact length can go in the response headers.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        // The type must be set before sendResponseHeaders, and the fixed length means the body
        // must be exactly these bytes; closing the stream completes the exchange.
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
