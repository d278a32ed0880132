// Stand-in for the product's servers (API, account/billing SDK, file lists, logs, QNet, media), answering on one loopback port.
package com.mimenix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One HTTP server for every host the app calls. The settings (system properties) that point the
 * app here, for a server on port P: cltv.api.url=http://127.0.0.1:P/ (the API),
 * cltv.id.url=http://127.0.0.1:P/id/, cltv.billing.url=http://127.0.0.1:P/billing/,
 * cltv.files.url=http://127.0.0.1:P/tvbox/file/, cltv.log.url=http://127.0.0.1:P/log/,
 * cltv.qnet.url=http://127.0.0.1:P, cltv.web.url=http://127.0.0.1:P/web/ (see {@link #useSettings}).
 * Its content comes from catalogue.json (class path resource next to this class, or the file named
 * by the cltv.server.data property).
 */
public class ApiServer {

    /** Seed of the app's AES128 form (com.mimenix.cltv.util.AES128.SEED_16_CHARACTER). */
    private static final String AES_SEED = "YOUR_16_CHAR_KEY";
    private static final ZoneId ZONE = ZoneId.systemDefault();
    static volatile ApiServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject cat;
    final Accounts accounts;
    private final HttpServer http;
    private final Map<String, Map<Integer, JsonObject>> items = new HashMap<>();
    private final Map<Integer, JsonObject> programmes = new LinkedHashMap<>();
    private final Map<String, Boolean> randomKeys = new HashMap<>();
    /** device id -> QR sign-in {code, account phone once confirmed} */
    private final Map<String, String[]> qrByDevice = new HashMap<>();
    /** live channel id -> device id -> when it last asked for the channel's stream */
    private final Map<Integer, Map<String, Long>> watching = new HashMap<>();
    private final List<String> logs = new ArrayList<>();
    private int nextTransaction = 1;

    private ApiServer(JsonObject cat, int port) throws IOException {
        this.cat = cat;
        this.accounts = new Accounts(cat);
        index("LIVE_CHANNEL", "channels");
        index("FILM", "films");
        index("COURSE", "courses");
        index("SHOW", "shows");
        index("CLIP", "clips");
        index("ADMIN_CP", "kols");
        index("ACTOR", "actors");
        index("APPLICATION", "applications");
        index("SEASON", "seasons");
        buildSchedules();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (running != null) running.http.stop(0);
        String file = System.getProperty("cltv.server.data");
        Reader reader;
        if (file != null) {
            reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8);
        } else {
            InputStream in = ApiServer.class.getResourceAsStream("catalogue.json");
            if (in == null) in = Files.newInputStream(Paths.get("stubs/com/mimenix/server/catalogue.json"));
            reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        JsonObject cat;
        try (Reader r = reader) {
            cat = JsonParser.parseReader(r).getAsJsonObject();
        }
        running = new ApiServer(cat, port);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    /** Points every base URL setting of the app at this server on the given port. */
    public static void useSettings(int port) {
        String base = "http://127.0.0.1:" + port;
        System.setProperty("cltv.api.url", base + "/");
        System.setProperty("cltv.id.url", base + "/id/");
        System.setProperty("cltv.billing.url", base + "/billing/");
        System.setProperty("cltv.files.url", base + "/tvbox/file/");
        System.setProperty("cltv.log.url", base + "/log/");
        System.setProperty("cltv.qnet.url", base);
        System.setProperty("cltv.web.url", base + "/web/");
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ ; app settings: -Dcltv.api.url=http://127.0.0.1:" + port + "/ (see ApiServer.useSettings)");
    }

    // ------------------------------------------------------------------ catalogue

    private void index(String type, String key) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : cat.getAsJsonArray(key)) m.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        items.put(type, m);
    }

    private JsonObject item(String type, int id) {
        Map<Integer, JsonObject> m = items.get(type);
        if (m == null && "LIVE_CHANNEL_SCHEDULE".equals(type)) return programmes.get(id);
        return m == null ? null : m.get(id);
    }

    /** Programmes of every channel for the days from 3 days ago to tomorrow, from the channel's day template. */
    private void buildSchedules() {
        LocalDate today = LocalDate.now(ZONE);
        for (JsonObject ch : items.get("LIVE_CHANNEL").values()) {
            int chId = ch.get("id").getAsInt();
            JsonArray tpl = ch.getAsJsonArray("schedule");
            for (int day = -3; day <= 1; day++) {
                LocalDate date = today.plusDays(day);
                for (int i = 0; i < tpl.size(); i++) {
                    JsonObject t = tpl.get(i).getAsJsonObject();
                    long start = date.atTime(LocalTime.parse(t.get("start").getAsString())).atZone(ZONE).toEpochSecond();
                    long end = start + t.get("minutes").getAsInt() * 60L;
                    int id = chId * 100000 + (day + 3) * 100 + i;
                    JsonObject p = new JsonObject();
                    p.addProperty("id", id);
                    p.addProperty("title", t.get("title").getAsString());
                    p.addProperty("name", t.get("title").getAsString());
                    p.addProperty("description", t.get("title").getAsString() + " tren " + ch.get("title").getAsString());
                    p.addProperty("introduce", t.get("title").getAsString());
                    p.addProperty("thumb", ch.get("thumb").getAsString());
                    p.addProperty("live_channel_id", chId);
                    p.addProperty("live_channel_name", ch.get("title").getAsString());
                    p.addProperty("type", "LIVE_CHANNEL_SCHEDULE");
                    if (t.has("feature")) p.addProperty("feature", t.get("feature").getAsInt());
                    p.addProperty("day", date.toString());
                    p.addProperty("start_time", t.get("start").getAsString());
                    p.addProperty("end_time", LocalTime.parse(t.get("start").getAsString()).plusMinutes(t.get("minutes").getAsInt()).toString());
                    p.addProperty("start_timestamp", start);
                    p.addProperty("end_timestamp", end);
                    p.addProperty("duration", (int) (end - start));
                    p.addProperty("is_free", ch.get("is_free").getAsInt());
                    p.addProperty("support_record", ch.get("support_record").getAsInt());
                    programmes.put(id, p);
                }
            }
        }
        JsonObject prev = null;
        for (JsonObject p : programmes.values()) {
            if (prev != null && prev.get("live_channel_id").equals(p.get("live_channel_id"))) prev.addProperty("next_id", p.get("id").getAsInt());
            prev = p;
        }
    }

    /** A programme as answered now: with the server time and its live / recorded state. */
    private JsonObject programme(JsonObject p) {
        JsonObject o = p.deepCopy();
        long now = System.currentTimeMillis() / 1000L;
        boolean live = p.get("start_timestamp").getAsLong() <= now && now < p.get("end_timestamp").getAsLong();
        boolean past = p.get("end_timestamp").getAsLong() <= now;
        o.addProperty("system_time", now);
        o.addProperty("is_live", live ? 1 : 0);
        o.addProperty("live_channel_state", live ? 1 : 0);
        o.addProperty("is_recorded", past && p.get("support_record").getAsInt() == 1 ? 1 : 0);
        return o;
    }

    private JsonObject currentProgramme(int channelId) {
        long now = System.currentTimeMillis() / 1000L;
        for (JsonObject p : programmes.values()) {
            if (p.get("live_channel_id").getAsInt() == channelId && p.get("start_timestamp").getAsLong() <= now && now < p.get("end_timestamp").getAsLong()) {
                return programme(p);
            }
        }
        return null;
    }

    private JsonObject channel(JsonObject ch, Accounts.Account a) {
        JsonObject o = ch.deepCopy();
        o.remove("schedule");
        int id = ch.get("id").getAsInt();
        o.addProperty("is_favorite", a != null && a.favourites.contains("LIVE_CHANNEL:" + id) ? 1 : 0);
        JsonObject cur = currentProgramme(id);
        if (cur != null) o.add("currentProgram", cur);
        return o;
    }

    /** A catalogue item as answered to this account: its favourite flag, position, vote and rating. */
    private JsonObject content(String type, JsonObject it, Accounts.Account a) {
        if ("LIVE_CHANNEL".equals(type)) return channel(it, a);
        if ("LIVE_CHANNEL_SCHEDULE".equals(type)) return programme(it);
        JsonObject o = it.deepCopy();
        o.remove("clip_ids");
        o.remove("film_ids");
        String key = type + ":" + it.get("id").getAsInt();
        if (a != null) {
            boolean fav = a.favourites.contains(key);
            if ("CLIP".equals(type)) o.addProperty("is_favorite", fav);
            else o.addProperty("is_favorite", fav ? 1 : 0);
            o.addProperty("is_mylist", fav ? 1 : 0);
            if (a.positions.containsKey(key)) o.addProperty("his_duration", a.positions.get(key));
            if (a.votes.containsKey(key)) o.addProperty("vote", a.votes.get(key));
            if (a.ratings.containsKey(key)) o.addProperty("your_rate", a.ratings.get(key));
            // a film/show/course the account has watched: where to continue (the clip and its position)
            for (JsonObject c : "CLIP".equals(type) ? new ArrayList<JsonObject>() : items.get("CLIP").values()) {
                String watched = "CLIP:" + c.get("id").getAsInt();
                if (a.positions.containsKey(watched) && c.has("parent")
                        && c.getAsJsonArray("parent").get(0).getAsJsonObject().get("content_parent_id").getAsInt() == it.get("id").getAsInt()) {
                    JsonObject sg = new JsonObject();
                    sg.addProperty("id", it.get("id").getAsInt());
                    sg.addProperty("clip_id", c.get("id").getAsInt());
                    sg.addProperty("clip_title", c.get("title").getAsString());
                    sg.addProperty("season_id", c.get("season_id").getAsInt());
                    sg.addProperty("his_duration", a.positions.get(watched));
                    sg.addProperty("content_total_duration", lengthOf("CLIP", c));
                    sg.addProperty("parent_id", it.get("id").getAsInt());
                    sg.addProperty("parent_type", type);
                    o.add("suggest", sg);
                }
            }
        }
        if ("CLIP".equals(type)) o.add("streaming_url", new JsonArray());
        return o;
    }

    private JsonArray contents(String type, JsonArray ids, Accounts.Account a) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject it = item(type, e.getAsInt());
            if (it != null) arr.add(content(type, it, a));
        }
        return arr;
    }

    private JsonObject findMenu(JsonArray menus, int id) {
        for (JsonElement e : menus) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsInt() == id) return m;
            if (m.has("subs")) {
                JsonObject f = findMenu(m.getAsJsonArray("subs"), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private JsonArray menusOut(JsonArray menus) {
        JsonArray arr = new JsonArray();
        int pos = 0;
        for (JsonElement e : menus) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("subs");
            o.remove("content_ids");
            o.addProperty("position", pos++);
            arr.add(o);
        }
        return arr;
    }

    private JsonArray rows(JsonArray rows, Accounts.Account a) {
        JsonArray out = new JsonArray();
        int topic = 1;
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = r.deepCopy();
            o.remove("items");
            o.addProperty("topic_id", topic++);
            JsonArray lists = new JsonArray();
            for (JsonElement ref : r.getAsJsonArray("items")) {
                String type = ref.getAsJsonArray().get(0).getAsString();
                JsonObject it = item(type, ref.getAsJsonArray().get(1).getAsInt());
                if (it == null) continue;
                JsonObject c = content(type, it, a);
                c.addProperty("type", type);
                if (c.has("parent") && c.get("parent").isJsonArray()) {
                    JsonArray parents = c.remove("parent").getAsJsonArray();
                    if (parents.size() > 0) c.add("parent", parents.get(0));
                }
                lists.add(c);
            }
            o.add("lists", lists);
            out.add(o);
        }
        return out;
    }

    private static String fold(String s) {
        String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    /** Search: each kind of content whose title, name or description holds the keyword, one group per kind. */
    private JsonArray search(String keyword, int limit, Accounts.Account a) {
        String k = fold(keyword).trim();
        JsonArray groups = new JsonArray();
        if (k.isEmpty()) return groups;
        String[][] kinds = {{"LIVE_CHANNEL", "Kenh truyen hinh"}, {"FILM", "Phim"}, {"SHOW", "Chuong trinh"}, {"COURSE", "Khoa hoc"},
                {"CLIP", "Clip"}, {"ADMIN_CP", "Kenh sang tao"}, {"ACTOR", "Nghe si"}, {"LIVE_CHANNEL_SCHEDULE", "Lich phat song"}};
        for (String[] kind : kinds) {
            JsonArray lists = new JsonArray();
            Map<Integer, JsonObject> src = "LIVE_CHANNEL_SCHEDULE".equals(kind[0]) ? programmes : items.get(kind[0]);
            for (JsonObject it : src.values()) {
                String text = fold(str(it, "title") + " " + str(it, "name") + " " + str(it, "description"));
                if (!text.contains(k)) continue;
                if ("LIVE_CHANNEL_SCHEDULE".equals(kind[0]) && !it.get("day").getAsString().equals(LocalDate.now(ZONE).toString())) continue;
                JsonObject c = content(kind[0], it, a);
                c.addProperty("type", kind[0]);
                if (!c.has("title")) c.addProperty("title", str(it, "name"));
                if (!c.has("name")) c.addProperty("name", str(it, "title"));
                if (lists.size() < limit) lists.add(c);
            }
            if (lists.size() > 0) {
                JsonObject g = new JsonObject();
                g.addProperty("title", kind[1]);
                g.addProperty("type", kind[0]);
                g.add("lists", lists);
                groups.add(g);
            }
        }
        return groups;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ------------------------------------------------------------------ encodings

    private static Cipher aes(int mode) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(AES_SEED.getBytes(StandardCharsets.UTF_8)), 16);
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x30);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    /** The app's AES128 form: AES/CBC/PKCS7 with the MD5 of the seed, an IV of '0's, Base64. */
    static String aesDecrypt(String base64) {
        try {
            byte[] raw = Base64.getMimeDecoder().decode(base64.trim());
            return new String(aes(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String aesEncrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The account SDK's "data" field: taken as plain text when it reads as such ("a|b|c", a phone),
     * else as the AES128 form, else as Base64 text.
     */
    static String sdkData(String data, String clientKey) {
        if (data == null) return "";
        if (data.contains("|") || data.matches("[0-9+ ]+") || data.contains("@")) return data;
        try {
            // The SDK's form (SDKUtils.getDataOnlyKey): AES/ECB with the MD5 of the client key, Base64.
            Cipher ecb = Cipher.getInstance("AES/ECB/PKCS5Padding");
            ecb.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest((clientKey == null ? "" : clientKey).getBytes(StandardCharsets.UTF_8)), "AES"));
            return new String(ecb.doFinal(Base64.getMimeDecoder().decode(data.trim())), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
        }
        String dec = aesDecrypt(data);
        if (dec != null && dec.chars().allMatch(ch -> ch >= 32)) return dec;
        try {
            // the SDK's form (SDKUtils.getDataOnlyKey): AES/ECB with the MD5 of its client_key (empty)
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(new byte[0]), "AES"));
            dec = new String(c.doFinal(Base64.getMimeDecoder().decode(data.trim())), StandardCharsets.UTF_8);
            if (dec.chars().allMatch(ch -> ch >= 32 && ch != 0xfffd)) return dec;
        } catch (Exception ignored) {
        }
        try {
            String b = new String(Base64.getMimeDecoder().decode(data.trim()), StandardCharsets.UTF_8);
            if (!b.isEmpty() && b.chars().allMatch(ch -> ch >= 32 && ch != 0xfffd)) return b;
        } catch (IllegalArgumentException ignored) {
        }
        return data;
    }

    // ------------------------------------------------------------------ HTTP

    private static class Req {
        String method;
        String path;
        String base;
        Map<String, String> p = new HashMap<>();
        HttpExchange ex;

        String get(String k) {
            return p.get(k);
        }

        int getInt(String k, int def) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        String header(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? "127.0.0.1:" + http.getAddress().getPort() : host) + "/";
            r.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.size() > 0 && (ctype == null || ctype.contains("x-www-form-urlencoded"))) {
                parseForm(body.toString(StandardCharsets.UTF_8), r.p);
            }
            System.out.println("[server] " + r.method + " /" + r.path + " " + r.p.keySet());
            route(r);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private void json(Req r, JsonElement e) throws IOException {
        String s = gson.toJson(e).replace("{base}", r.base);
        send(r.ex, 200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private void text(Req r, String type, String s) throws IOException {
        send(r.ex, 200, type, s.replace("{base}", r.base).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject env(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private void ok(Req r, JsonElement data) throws IOException {
        json(r, env(0, "Thanh cong", data));
    }

    private void fail(Req r, int code, String message) throws IOException {
        json(r, env(code, message, null));
    }

    /** The list envelopes (VegaObjectList, VegaListObject): the items under "data", with a total. */
    private void okList(Req r, JsonArray list) throws IOException {
        JsonObject o = env(0, "Thanh cong", list);
        o.addProperty("total", list.size());
        json(r, o);
    }

    private static JsonArray page(JsonArray all, Req r) {
        int offset = Math.max(0, r.getInt("offset", 0));
        int limit = r.getInt("limit", 1000);
        JsonArray out = new JsonArray();
        for (int i = offset; i < all.size() && out.size() < limit; i++) out.add(all.get(i));
        return out;
    }

    private void route(Req r) throws Exception {
        String path = r.path;
        if (path.startsWith("id/")) {
            sdk(r, path.substring(3).toLowerCase(Locale.ROOT));
        } else if (path.startsWith("billing/")) {
            billing(r, path.substring(8).toLowerCase(Locale.ROOT));
        } else if (path.startsWith("tvbox/file/")) {
            files(r, path.substring(11));
        } else if (path.startsWith("log/")) {
            synchronized (logs) {
                logs.add(r.get("data"));
            }
            ok(r, null);
        } else if (path.startsWith("csl/")) {
            qnet(r, path.substring(4));
        } else if (path.startsWith("media/")) {
            media(r, path.substring(6));
        } else if (path.equals("web/speedtest-data")) {
            // the speed test page downloads this block and times it
            send(r.ex, 200, "application/octet-stream", new byte[Math.min(r.getInt("bytes", 1 << 20), 16 << 20)]);
        } else if (path.equals("web/") || path.equals("web")) {
            text(r, "text/html; charset=utf-8", "<html><body><h1>Speed test</h1><p id=\"r\">...</p><script>"
                    + "var t=Date.now();fetch('{base}web/speedtest-data?bytes=4194304').then(function(x){return x.arrayBuffer();})"
                    + ".then(function(b){document.getElementById('r').textContent=(b.byteLength*8/1000/Math.max(1,Date.now()-t)).toFixed(1)+' Mbps';});"
                    + "</script></body></html>");
        } else if (path.equals("web/qui-che-app")) {
            text(r, "text/html; charset=utf-8", "<html><body><p>" + str(cat.getAsJsonObject("policy"), "content") + "</p></body></html>");
        } else if (path.startsWith("web/") || path.equals("web")) {
            text(r, "text/html; charset=utf-8", "<html><body><h1>" + path.substring(Math.min(path.length(), 4)) + "</h1><p>Trang thay the.</p></body></html>");
        } else {
            api(r, path);
        }
    }

    // ------------------------------------------------------------------ account SDK (cltv.id.url)

    private JsonObject sdkAccount(Accounts.Account a, String[] tokens) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", tokens[0]);
        o.addProperty("refresh_token", tokens[1]);
        o.addProperty("accountid", String.valueOf(a.id));
        o.addProperty("OriginalId", String.valueOf(a.id));
        o.addProperty("name", a.phone);
        o.addProperty("mobile", a.phone);
        o.addProperty("fullname", a.fullname);
        o.addProperty("avatar", "{base}media/img/avatar-200x200.png");
        o.addProperty("email", "");
        o.addProperty("IsVerify", "1");
        o.addProperty("verifymobilestatus", "1");
        o.addProperty("verifyemailstatus", "0");
        o.addProperty("identity_card", a.identityCard);
        o.addProperty("createdate", "2024-01-01");
        o.addProperty("address", "");
        o.addProperty("listchange", "");
        return o;
    }

    /** An SDK answer: the data is a JSON text inside a string, as the SDK parses it. */
    private void sdkOk(Req r, Accounts.Account a, String deviceId) throws IOException {
        String[] t = accounts.issueTokens(a, deviceId);
        json(r, env(0, "Thanh cong", new com.google.gson.JsonPrimitive(gson.toJson(sdkAccount(a, t)).replace("{base}", r.base))));
    }

    private void sdk(Req r, String op) throws Exception {
        String[] d = sdkData(r.get("data"), r.get("client_key")).split("\\|", -1);
        Accounts.Account me = accounts.byToken(r.get("access_token"));
        String device = r.get("DeviceId");
        switch (op) {
            case "authorize/salt":
                json(r, env(0, "Thanh cong", new com.google.gson.JsonPrimitive(accounts.hex(8))));
                return;
            case "getid": {
                Accounts.Account a = accounts.byPhone(d[0]);
                if (a == null) {
                    fail(r, -47, "");
                } else {
                    JsonObject o = new JsonObject();
                    o.addProperty("AccountId", String.valueOf(a.id));
                    o.addProperty("AccountName", a.phone);
                    json(r, env(-46, "Tai khoan da ton tai", new com.google.gson.JsonPrimitive(gson.toJson(o))));
                }
                return;
            }
            case "authorize/login": {
                Accounts.Account a = accounts.byPhone(d[0]);
                if (a == null) {
                    fail(r, -600, "Tai khoan khong ton tai");
                } else if (d.length < 2 || !accounts.checkPassword(a, d[1])) {
                    fail(r, -510, "Mat khau khong dung");
                } else {
                    sdkOk(r, a, device);
                }
                return;
            }
            case "authenticate":
                accounts.sendOtp("login", d[0], null);
                ok(r, null);
                return;
            case "verifyauthenticate": {
                if (d.length < 2 || !accounts.checkOtp("login", d[0], d[1])) {
                    fail(r, -203, "Ma xac nhan khong dung hoac da het han");
                    return;
                }
                Accounts.Account a = accounts.byPhone(d[0]);
                if (a == null) a = accounts.create(d[0], accounts.hex(16));
                sdkOk(r, a, device);
                return;
            }
            case "verifyotpreg": {
                if (d.length < 3 || !accounts.checkOtp("login", d[0], d[1])) {
                    fail(r, -203, "Ma xac nhan khong dung hoac da het han");
                    return;
                }
                if (accounts.byPhone(d[0]) != null) {
                    fail(r, -46, "Tai khoan da ton tai");
                    return;
                }
                sdkOk(r, accounts.create(d[0], d[2]), device);
                return;
            }
            case "resetpwd": {
                // otp | MD5(new password) | phone | account id
                if (d.length < 3 || !accounts.checkOtp("login", d[2], d[0])) {
                    fail(r, -203, "Ma xac nhan khong dung hoac da het han");
                    return;
                }
                Accounts.Account a = accounts.byPhone(d[2]);
                if (a == null) {
                    fail(r, -600, "Tai khoan khong ton tai");
                    return;
                }
                a.passwordMd5 = d[1];
                sdkOk(r, a, device);
                return;
            }
            case "changepwd":
                if (me == null) {
                    fail(r, -102, "Phien dang nhap het han");
                } else if (d.length < 2 || !accounts.checkPassword(me, d[0])) {
                    fail(r, -601, "Mat khau cu khong dung");
                } else {
                    me.passwordMd5 = d[1];
                    ok(r, null);
                }
                return;
            case "authorize/sendotp":
                if (me == null) {
                    fail(r, -102, "Phien dang nhap het han");
                } else {
                    accounts.sendOtp("device", me.phone, r.get("mesg_sms"));
                    ok(r, null);
                }
                return;
            case "authorize/verifyotp":
                if (me == null) {
                    fail(r, -102, "Phien dang nhap het han");
                } else if (d.length < 2 || !accounts.checkOtp("device", me.phone, d[1])) {
                    fail(r, -203, "Ma xac nhan khong dung hoac da het han");
                } else {
                    ok(r, new com.google.gson.JsonPrimitive(me.phone));
                }
                return;
            case "changemobile":
                // new phone | identity card: one code to the new number, one to the current one
                if (me == null) {
                    fail(r, -102, "Phien dang nhap het han");
                } else if (accounts.byPhone(d[0]) != null) {
                    fail(r, -46, "So dien thoai da duoc su dung");
                } else {
                    accounts.sendOtp("newphone", d[0], null);
                    accounts.sendOtp("oldphone", me.phone, null);
                    ok(r, null);
                }
                return;
            case "verifymobile":
                // new phone | code of the new phone | code of the old phone | identity card
                if (me == null) {
                    fail(r, -102, "Phien dang nhap het han");
                } else if (d.length < 3 || !accounts.checkOtp("newphone", d[0], d[1]) || !accounts.checkOtp("oldphone", me.phone, d[2])) {
                    fail(r, -203, "Ma xac nhan khong dung hoac da het han");
                } else {
                    accounts.changePhone(me, d[0]);
                    ok(r, null);
                }
                return;
            case "getprofile":
                if (me == null) {
                    fail(r, -102, "Phien dang nhap het han. Ban vui long dang nhap lai");
                } else {
                    json(r, env(0, "Thanh cong", new com.google.gson.JsonPrimitive(gson.toJson(sdkAccount(me, new String[]{r.get("access_token"), ""})))));
                }
                return;
            case "authorize/refreshtoken": {
                String[] t = accounts.refresh(r.get("refresh_token"));
                if (t == null) {
                    fail(r, -213, "Phien dang nhap het han. Ban vui long dang nhap lai");
                } else {
                    Accounts.Account a = accounts.byToken(t[0]);
                    json(r, env(0, "Thanh cong", new com.google.gson.JsonPrimitive(gson.toJson(sdkAccount(a, t)))));
                }
                return;
            }
            case "logout":
                accounts.dropToken(r.get("access_token"));
                ok(r, null);
                return;
            default:
                send(r.ex, 404, "text/plain", ("no such path " + op).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Billing (cltv.id.url / cltv.billing.url): a payment is recorded and stays unpaid. */
    private void billing(Req r, String op) throws IOException {
        Accounts.Account me = accounts.byToken(r.get("access_token"));
        if (me == null) {
            fail(r, -102, "Phien dang nhap het han");
            return;
        }
        transaction(me, op, r.get("roleId"), "FAILED");
        fail(r, -510, "Giao dich khong thanh cong. Tai khoan chua duoc thanh toan.");
    }

    private synchronized JsonObject transaction(Accounts.Account a, String method, String packageId, String status) {
        JsonObject t = new JsonObject();
        t.addProperty("id", nextTransaction++);
        t.addProperty("code", "GD" + (100000 + t.get("id").getAsInt()));
        t.addProperty("payment_type", method);
        t.addProperty("package_id", packageId);
        t.addProperty("status", status);
        t.addProperty("status_text", "FAILED".equals(status) ? "That bai" : "Chua thanh toan");
        t.addProperty("amount", 0);
        t.addProperty("created_time", java.time.LocalDateTime.now(ZONE).withNano(0).toString().replace('T', ' '));
        t.addProperty("time", t.get("created_time").getAsString());
        t.addProperty("name", packageId == null ? method : "Goi " + packageId + " - " + method);
        t.addProperty("price", "0");
        t.addProperty("at_time", System.currentTimeMillis() / 1000L);
        a.transactions.add(t);
        return t;
    }

    // ------------------------------------------------------------------ the API (cltv.api.url)

    private JsonObject appAccount(Accounts.Account a, Accounts.Device d, String token, String refresh) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("account_id", String.valueOf(a.id));
        o.addProperty("username", a.phone);
        o.addProperty("account_name", a.phone);
        o.addProperty("fullname", a.fullname);
        o.addProperty("mobile", a.phone);
        o.addProperty("avatar", "{base}media/img/avatar-200x200.png");
        o.addProperty("avatar_url", "{base}media/img/avatar-200x200.png");
        o.addProperty("access_token", token);
        o.addProperty("refresh_token", refresh);
        o.addProperty("cltvatk", token);
        o.addProperty("created_time", "2024-01-01 00:00:00");
        o.addProperty("status", 1);
        o.addProperty("first_trial", a.firstTrial ? 1 : 0);
        a.firstTrial = false;
        o.addProperty("is_vip", a.hasPackage());
        o.addProperty("is_vip_trial", a.inTrial() ? 1 : 0);
        o.addProperty("point", "0");
        o.addProperty("expired_timestamp", 0);
        o.addProperty("is_notify", a.notifyMsg != null ? 1 : 0);
        o.addProperty("notify_msg", a.notifyMsg);
        o.addProperty("notify_code", a.notifyCode);
        if (a.campaign != null) o.add("media_campaign", a.campaign);
        int kick = d != null && d.kicked ? 1 : 0;
        JsonObject kplus = new JsonObject();
        kplus.addProperty("id", 0);
        kplus.addProperty("kickoff_device", kick);
        kplus.addProperty("status", 0);
        o.add("kplus_package", kplus);
        JsonObject qnet = new JsonObject();
        qnet.addProperty("id", "0");
        qnet.addProperty("status", 0);
        qnet.addProperty("kickoff_device", kick);
        qnet.addProperty("kickoff_message", kick == 1 ? "Tai khoan dang dung tren qua " + accounts.deviceLimit + " thiet bi" : "");
        qnet.addProperty("display", 0);
        o.add("qnet_package", qnet);
        JsonObject course = new JsonObject();
        course.addProperty("id", 108); // the e-learning package (its durations: package_times of package 108)
        o.add("course_package", course);
        o.add("package", heldPackage(a));
        return o;
    }

    /**
     * The account's package as the app reads it: the one held, with its days left; a cancelled or
     * ended one as id 0 with its code and why (the app's "package destroyed"); a trial as the trial
     * package, marked trial_expired after its last day; else the default "dt" one (id 0 with a code
     * would mean a cancelled package, and the app reads the package and its code unchecked).
     */
    private JsonObject heldPackage(Accounts.Account a) {
        if (a.packageId != 0) {
            JsonObject p = packageById(String.valueOf(a.packageId)).deepCopy();
            long left = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(ZONE), a.packageEnds));
            p.addProperty("expire_time", a.packageEnds.format(DMY));
            p.addProperty("current_remain_days", left);
            p.addProperty("current_remain_days_text", left + " ngay");
            if (!a.hasPackage()) {
                p.addProperty("id", 0);
                p.addProperty("message_expired", str(p, "name") + (a.packageCancelled != null
                        ? " cua ban da bi huy ngay " + a.packageCancelled.format(DMY) : " cua ban da het han ngay " + a.packageEnds.format(DMY))
                        + ". Vui long dang ky goi cuoc de tiep tuc xem.");
            }
            return p;
        }
        if (a.trialEnds != null) {
            JsonObject p = cat.getAsJsonObject("trial_package").deepCopy();
            p.addProperty("expire_time", a.trialEnds.format(DMY));
            if (a.trialEnded()) {
                p.addProperty("waring_type", "trial_expired");
                p.addProperty("message_expired", trialEnded(a));
            }
            return p;
        }
        return JsonParser.parseString("{\"id\":-1,\"code\":\"dt\",\"name\":\"\"}").getAsJsonObject();
    }

    private static final java.time.format.DateTimeFormatter DMY = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private String trialEnded(Accounts.Account a) {
        return "Thoi gian dung thu cua ban da ket thuc ngay " + a.trialEnds.format(DMY) + ". Vui long dang ky goi cuoc de xem tiep.";
    }

    private JsonObject packageById(String id) {
        for (JsonElement e : cat.getAsJsonArray("packages")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private String deviceOf(Req r) {
        String d = r.header("device-id");
        if (d == null || d.isEmpty()) d = r.get("device_id");
        return d == null || d.isEmpty() ? "unknown-device" : d;
    }

    private Accounts.Account me(Req r) {
        Accounts.Account a = accounts.byToken(r.header("access-token"));
        if (a == null) return null;
        return a.devices.containsKey(deviceOf(r)) || a.devices.isEmpty() ? a : null;
    }

    /** Answers 403 (the app signs out) when a session was sent that is no longer valid here. */
    private boolean sessionGone(Req r) throws IOException {
        String t = r.header("access-token");
        if (t != null && !t.isEmpty() && me(r) == null) {
            fail(r, 403, "Phien dang nhap da ket thuc hoac tai khoan da dang nhap tren thiet bi khac");
            return true;
        }
        return false;
    }

    private Accounts.Account needMe(Req r) throws IOException {
        if (sessionGone(r)) return null;
        Accounts.Account a = me(r);
        if (a == null) fail(r, 401, "Ban chua dang nhap");
        return a;
    }

    private void signInBox(Req r, Map<String, String> f, boolean encrypted) throws IOException {
        Accounts.Account a = accounts.byToken(f.get("access_token"));
        if (a == null || !String.valueOf(a.id).equals(f.get("account_id"))) {
            fail(r, -102, "Phien dang nhap het han. Ban vui long dang nhap lai");
            return;
        }
        // the header's device id is the one every later request carries
        Accounts.Device d = accounts.signIn(a, deviceOf(r), r.get("device_model"), f.get("platform"));
        JsonObject acc = appAccount(a, d, f.get("access_token"), f.get("refresh_token"));
        if (encrypted) {
            json(r, env(0, "Thanh cong", new com.google.gson.JsonPrimitive(aesEncrypt(gson.toJson(acc).replace("{base}", r.base)))));
        } else {
            ok(r, acc);
        }
    }

    /** Free, or in the package the account holds (an item naming no packages is in every package). */
    private boolean allowed(String type, JsonObject it, Accounts.Account a) {
        return it.has("is_free") && it.get("is_free").getAsInt() == 1 || a != null && (a.inTrial() || a.hasPackage()
                && (!it.has("packages") || it.getAsJsonArray("packages").contains(new com.google.gson.JsonPrimitive(a.packageId))));
    }

    private JsonObject packageNeeded(JsonObject it) {
        JsonObject o = new JsonObject();
        StringBuilder names = new StringBuilder();
        for (JsonElement e : it.has("packages") ? it.getAsJsonArray("packages") : cat.getAsJsonArray("packages")) {
            // the ids of the packages that can show it, as the warning screens read them
            if (names.length() > 0) names.append(",");
            names.append(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
        }
        o.addProperty("list_package", names.toString());
        o.addProperty("button_name", "Mua goi");
        o.addProperty("button_redirect", 1);
        return o;
    }

    private static final String NEED_PACKAGE = "Noi dung nay can goi cuoc. Ban vui long mua goi de xem.";
    private static final String NEED_UPGRADE = "Goi cuoc hien tai cua ban khong co noi dung nay. Ban vui long nang cap goi de xem.";

    private int lengthOf(String type, JsonObject it) {
        if ("LIVE_CHANNEL_SCHEDULE".equals(type)) return it.get("duration").getAsInt();
        if (it.has("duration_second")) return it.get("duration_second").getAsInt();
        return 600;
    }

    private void api(Req r, String path) throws Exception {
        String[] s = path.split("/");
        Accounts.Account me = me(r);
        switch (path) {
            case "auth/get_random_key": {
                String key = accounts.hex(16);
                synchronized (randomKeys) {
                    randomKeys.put(key, true);
                }
                ok(r, new com.google.gson.JsonPrimitive(key));
                return;
            }
            case "auth/validate": {
                boolean known;
                synchronized (randomKeys) {
                    known = r.get("key") != null && randomKeys.remove(r.get("key")) != null;
                }
                if (known && r.get("sign") != null && !r.get("sign").isEmpty()) ok(r, null);
                else fail(r, 102, "Thiet bi chua duoc xac thuc");
                return;
            }
            case "smart_tv/account/auth_for_box":
            case "smart_tv/account/auth_for_box_f1":
            case "test": {
                if ("1".equals(r.get("is_encrypted"))) {
                    String plain = aesDecrypt(r.get("data") == null ? "" : r.get("data"));
                    if (plain == null) {
                        fail(r, 400, "Du lieu khong hop le");
                        return;
                    }
                    Map<String, String> f = new HashMap<>();
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(plain).getAsJsonObject().entrySet()) {
                        f.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                    }
                    signInBox(r, f, true);
                } else {
                    signInBox(r, r.p, false);
                }
                return;
            }
            case "smart_tv/account/trial_subscribe": {
                String phone = aesDecrypt(r.get("data") == null ? "" : r.get("data"));
                if (phone == null) phone = r.get("data");
                if (!accounts.startTrial(phone)) {
                    fail(r, 1, "So dien thoai nay da dung thu dich vu");
                } else {
                    // the number goes on to sign in or register, and its account has the trial
                    json(r, env(0, "Dang ky dung thu thanh cong", null));
                }
                return;
            }
            case "smart_tv/account/auth-by-qrcode": {
                // six digits with no leading zero: the app reads the code as a number and shows it so
                String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
                synchronized (qrByDevice) {
                    qrByDevice.put(deviceOf(r), new String[]{code, null});
                }
                System.out.println("[QR] device " + deviceOf(r) + " code " + code + " (confirm: POST /smart_tv/account/qrcode-confirm code, phone, password)");
                JsonObject o = new JsonObject();
                o.addProperty("code", Integer.parseInt(code));
                o.addProperty("qrcode", Base64.getEncoder().encodeToString(Media.png(64, 64, 255)));
                ok(r, o);
                return;
            }
            case "smart_tv/account/qrcode-confirm": {
                // what a phone signed in to the account sends after reading the code on the TV
                Accounts.Account a = accounts.byPhone(r.get("phone"));
                if (a == null || !accounts.checkPassword(a, Accounts.md5(r.get("password") == null ? "" : r.get("password")))) {
                    fail(r, -601, "Sai so dien thoai hoac mat khau");
                    return;
                }
                synchronized (qrByDevice) {
                    for (String[] q : qrByDevice.values()) {
                        if (q[0].equals(r.get("code")) && q[1] == null) {
                            q[1] = a.phone;
                            ok(r, null);
                            return;
                        }
                    }
                }
                fail(r, 404, "Ma khong ton tai");
                return;
            }
            case "smart_tv/account/auth-check-qrcode": {
                String[] q;
                synchronized (qrByDevice) {
                    q = qrByDevice.get(deviceOf(r));
                    if (q != null && q[1] != null) qrByDevice.remove(deviceOf(r));
                }
                if (q == null || q[1] == null) {
                    fail(r, 1, "Dang cho xac nhan");
                    return;
                }
                Accounts.Account a = accounts.byPhone(q[1]);
                String[] t = accounts.issueTokens(a, deviceOf(r));
                ok(r, appAccount(a, accounts.signIn(a, deviceOf(r), r.header("device-model"), r.header("platform")), t[0], t[1]));
                return;
            }
            case "smart_tv/account": {
                Accounts.Account a = needMe(r);
                if (a != null) ok(r, appAccount(a, a.devices.get(deviceOf(r)), r.header("access-token"), r.header("refresh-token")));
                return;
            }
            case "smart_tv/account/logout":
                if (me != null) accounts.removeDevices(me, List.of(deviceOf(r)));
                accounts.dropToken(r.header("access-token"));
                ok(r, null);
                return;
            case "smart_tv/account/online_lists": {
                Accounts.Account a = needMe(r);
                if (a != null) ok(r, accounts.devicesJson(a, deviceOf(r)));
                return;
            }
            case "smart_tv/account/logout_others": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                if ("all".equals(r.get("type"))) {
                    accounts.keepOnly(a, deviceOf(r));
                } else {
                    List<String> ids = new ArrayList<>();
                    for (String id : (r.get("id") == null ? "" : r.get("id")).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
                    if (accounts.removeDevices(a, ids) == 0) {
                        fail(r, 404, "Khong tim thay thiet bi");
                        return;
                    }
                }
                ok(r, null);
                return;
            }
            case "smart_tv/logout_kplus":
            case "smart_tv/logout_cliptv": {
                Accounts.Account a = accounts.byToken(r.header("access-token"));
                if (a == null) {
                    fail(r, 403, "Phien dang nhap da ket thuc");
                    return;
                }
                accounts.keepOnly(a, deviceOf(r));
                ok(r, null);
                return;
            }
            case "smart_tv/account/add-promotion":
                fail(r, 1, "Hien khong co uu dai cho tai khoan nay");
                return;
            case "config_token": {
                JsonObject o = new JsonObject();
                o.addProperty("active", me != null ? 1 : 0);
                ok(r, o);
                return;
            }
            case "tv/user/active":
                json(r, env(me != null ? 0 : 1, me != null ? "Tai khoan da kich hoat" : "Chua kich hoat", null));
                return;
            case "smart_tv/info/status":
                json(r, env(0, "Binh thuong", null));
                return;
            case "smart_tv/info/policy":
                ok(r, cat.getAsJsonObject("policy"));
                return;
            case "smart_tv/menu/main":
                ok(r, menusOut(cat.getAsJsonArray("menus")));
                return;
            case "smart_tv/menu/live_follow_provider/subs":
                ok(r, menusOut(cat.getAsJsonArray("provider_menus")));
                return;
            case "smart_tv/home":
                ok(r, rows(cat.getAsJsonArray("home_rows"), me));
                return;
            case "smart_tv/home/recommendation":
                ok(r, rows(cat.getAsJsonArray("recommendation_rows"), me));
                return;
            case "smart_tv/search/common": {
                if (sessionGone(r)) return;
                ok(r, search(r.get("keyword"), r.getInt("limit", 120), me));
                return;
            }
            case "smart_tv/live_channel": {
                JsonArray all = new JsonArray();
                for (JsonObject ch : items.get("LIVE_CHANNEL").values()) all.add(channel(ch, me));
                ok(r, all);
                return;
            }
            case "smart_tv/live_channel/features": {
                JsonArray all = new JsonArray();
                for (JsonObject ch : items.get("LIVE_CHANNEL").values()) if (ch.get("is_free").getAsInt() == 1) all.add(channel(ch, me));
                ok(r, page(all, r));
                return;
            }
            case "smart_tv/live_channel_schedule/features": {
                // upcoming programmes of today and tomorrow featured as events (type 1) or series (type 2)
                long now = System.currentTimeMillis() / 1000L;
                JsonArray all = new JsonArray();
                for (JsonObject p : programmes.values()) if (p.get("end_timestamp").getAsLong() > now && p.get("start_timestamp").getAsLong() < now + 86400
                        && p.has("feature") && p.get("feature").getAsInt() == r.getInt("type", 1)) all.add(programme(p));
                ok(r, page(all, r));
                return;
            }
            case "smart_tv/live_channel_schedule/lists": {
                int ch = r.getInt("live_channel_id", 0);
                JsonArray all = new JsonArray();
                for (JsonObject p : programmes.values()) if (p.get("live_channel_id").getAsInt() == ch) all.add(programme(p));
                if (all.size() == 0) fail(r, 404, "Khong co lich phat song");
                else ok(r, all);
                return;
            }
            case "smart_tv/live_channel_schedule/get_broadcast_by_live_channel": {
                JsonArray all = new JsonArray();
                for (String id : (r.get("live_channel_ids") == null ? "" : r.get("live_channel_ids")).split("[,\\[\\]\"\\s]+")) {
                    if (id.isEmpty()) continue;
                    JsonObject p = currentProgramme(Integer.parseInt(id));
                    if (p != null) all.add(p);
                }
                ok(r, all);
                return;
            }
            case "smart_tv/live_channel_record": {
                JsonArray all = new JsonArray();
                for (JsonObject ch : items.get("LIVE_CHANNEL").values()) if (ch.get("support_record").getAsInt() == 1) all.add(channel(ch, me));
                ok(r, page(all, r));
                return;
            }
            case "smart_tv/favorite/lists": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                String type = r.get("type") == null ? "LIVE_CHANNEL" : r.get("type");
                JsonArray all = new JsonArray();
                for (String key : a.favourites) {
                    String[] k = key.split(":");
                    JsonObject it = item(k[0], Integer.parseInt(k[1]));
                    if (k[0].equals(type) && it != null) all.add(content(k[0], it, a));
                }
                ok(r, page(all, r));
                return;
            }
            case "smart_tv/favorite/make": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                String key = r.get("content_type") + ":" + r.getInt("content_id", 0);
                if (item(r.get("content_type"), r.getInt("content_id", 0)) == null) {
                    fail(r, 404, "Noi dung khong ton tai");
                    return;
                }
                if ("remove".equals(r.get("action"))) a.favourites.remove(key);
                else a.favourites.add(key);
                ok(r, null);
                return;
            }
            case "smart_tv/favorite/exists":
            case "smart_tv/history/exists": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                JsonArray out = new JsonArray();
                JsonArray asked = r.get("contents") == null ? new JsonArray() : JsonParser.parseString(r.get("contents")).getAsJsonArray();
                for (JsonElement e : asked) {
                    JsonObject q = e.getAsJsonObject();
                    int id = q.get("id").getAsInt();
                    String type = q.has("type") && !q.get("type").isJsonNull() ? q.get("type").getAsString() : null;
                    String key = null;
                    for (String t : new String[]{type, "CLIP", "FILM", "SHOW", "COURSE", "LIVE_CHANNEL"}) {
                        if (t != null && item(t, id) != null) {
                            key = t + ":" + id;
                            type = t;
                            break;
                        }
                    }
                    if (key == null) continue;
                    JsonObject sg = new JsonObject();
                    sg.addProperty("id", id);
                    sg.addProperty("is_favorited", a.favourites.contains(key) ? 1 : 0);
                    String watched = key;
                    for (JsonObject c : items.get("CLIP").values()) {
                        if (!a.positions.containsKey(watched) && c.has("parent") && a.positions.containsKey("CLIP:" + c.get("id").getAsInt())
                                && c.getAsJsonArray("parent").get(0).getAsJsonObject().get("content_parent_id").getAsInt() == id) {
                            watched = "CLIP:" + c.get("id").getAsInt();
                            sg.addProperty("clip_id", c.get("id").getAsInt());
                            sg.addProperty("clip_title", c.get("title").getAsString());
                            sg.addProperty("season_id", c.get("season_id").getAsInt());
                        }
                    }
                    sg.addProperty("his_duration", a.positions.getOrDefault(watched, -1));
                    sg.addProperty("content_total_duration", watched.equals(key) ? lengthOf(type, item(type, id))
                            : lengthOf("CLIP", item("CLIP", Integer.parseInt(watched.substring(5)))));
                    sg.addProperty("parent_type", type);
                    if (path.startsWith("smart_tv/favorite") ? a.favourites.contains(key) : a.positions.containsKey(watched)) out.add(sg);
                }
                ok(r, out);
                return;
            }
            case "smart_tv/history/track": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                a.positions.put(r.get("content_type") + ":" + r.getInt("content_id", 0), r.getInt("duration", 0));
                ok(r, null);
                return;
            }
            case "smart_tv/history/view-count": {
                // A view counted by the player: the clip's watch number goes up.
                JsonObject it = item(r.get("content_type") == null ? "" : r.get("content_type"), r.getInt("content_id", 0));
                if (it == null) {
                    fail(r, 404, "Noi dung khong ton tai");
                    return;
                }
                synchronized (it) {
                    it.addProperty("watch_number", (it.has("watch_number") ? it.get("watch_number").getAsInt() : 0) + 1);
                }
                ok(r, null);
                return;
            }
            case "smart_tv/vote/check": {
                Accounts.Account a = needMe(r);
                if (a != null) ok(r, new com.google.gson.JsonPrimitive(a.votes.getOrDefault(r.get("type") + ":" + r.get("id"), "UN_VOTE")));
                return;
            }
            case "smart_tv/vote": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                String key = r.get("type") + ":" + r.get("id");
                String action = r.get("action") == null ? "" : r.get("action").toUpperCase(Locale.ROOT);
                if (action.contains("UN") || action.isEmpty()) a.votes.remove(key);
                else a.votes.put(key, action.contains("DIS") ? "DISLIKE" : "LIKE");
                ok(r, new com.google.gson.JsonPrimitive(a.votes.getOrDefault(key, "UN_VOTE")));
                return;
            }
            case "smart_tv/rating": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                int star = r.getInt("star", 0);
                if (star < 1 || star > 10) {
                    fail(r, 400, "Diem danh gia khong hop le");
                    return;
                }
                a.ratings.put(r.get("content_type") + ":" + r.get("content_id"), star);
                ok(r, null);
                return;
            }
            case "smart_tv/get_streams":
                stream(r, me);
                return;
            case "smart_tv/get_streams/check_rule": {
                if (sessionGone(r)) return;
                String type = r.get("type") == null ? "LIVE_CHANNEL" : r.get("type");
                JsonObject it = item(type, r.getInt("id", 0));
                if (it == null) fail(r, 404, "Noi dung khong ton tai");
                else if (allowed(type, it, me)) ok(r, null);
                else if (me != null && me.hasPackage()) json(r, env(411, NEED_UPGRADE, packageNeeded(it)));
                else json(r, env(406, NEED_PACKAGE, packageNeeded(it)));
                return;
            }
            case "smart_tv/check_finger_printing_kplus":
            case "smart_tv/common/cfpt": {
                JsonObject o = new JsonObject();
                o.addProperty("enable_finger_printing", 0);
                o.addProperty("exist_in_blacklist", me != null && me.banned != null ? 1 : 0);
                o.addProperty("warning_message", me != null && me.banned != null ? me.banned : "");
                ok(r, o);
                return;
            }
            case "smart_tv/trouble_report/lists":
                ok(r, page(cat.getAsJsonArray("report_reasons"), r));
                return;
            case "smart_tv/trouble_report/make":
                if (r.get("reason") == null || r.get("reason").isEmpty()) fail(r, 400, "Chua chon loi");
                else ok(r, null);
                return;
            case "smart_tv/film/may_be_enjoy":
                ok(r, suggest("FILM", r.getInt("id", 0), me));
                return;
            case "smart_tv/show/may_be_enjoy":
                ok(r, suggest("SHOW", r.getInt("id", 0), me));
                return;
            case "smart_tv/clip/may_be_enjoy":
                ok(r, suggest("CLIP", r.getInt("id", 0), me));
                return;
            case "smart_tv/actor/detail": {
                JsonObject actor = item("ACTOR", r.getInt("id", 0));
                if (actor == null) {
                    fail(r, 404, "Khong tim thay nghe si");
                    return;
                }
                JsonObject o = actor.deepCopy();
                o.remove("film_ids");
                JsonObject group = new JsonObject();
                group.addProperty("title", "Phim");
                group.add("lists", contents("FILM", actor.getAsJsonArray("film_ids"), me));
                JsonArray data = new JsonArray();
                data.add(group);
                o.add("data", data);
                ok(r, o);
                return;
            }
            case "smart_tv/notify":
            case "smart_tv/notify/count": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                JsonArray all = new JsonArray();
                int unread = 0;
                for (JsonElement e : cat.getAsJsonArray("notifications")) {
                    JsonObject n = e.getAsJsonObject().deepCopy();
                    boolean read = a.notificationsRead.contains(n.get("id").getAsInt());
                    n.addProperty("is_read", read ? 1 : 0);
                    if (!read) unread++;
                    all.add(n);
                }
                if (path.endsWith("count")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("total", unread);
                    ok(r, o);
                } else {
                    ok(r, all);
                }
                return;
            }
            case "smart_tv/notify/update": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                int id = r.getInt("id", 0);
                if (r.getInt("is_read", 1) == 1) a.notificationsRead.add(id);
                else a.notificationsRead.remove(id);
                ok(r, null);
                return;
            }
            case "smart_tv/province":
                ok(r, cat.getAsJsonArray("cities"));
                return;
            case "smart_tv/district": {
                JsonArray out = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("districts")) if (str(e.getAsJsonObject(), "province_code").equals(r.get("code"))) out.add(e);
                ok(r, out);
                return;
            }
            case "smart_tv/search-location": {
                JsonArray out = new JsonArray();
                String key = fold(r.get("search_key")).trim();
                for (JsonElement e : cat.getAsJsonArray("stores")) {
                    JsonObject st = e.getAsJsonObject();
                    if (r.get("province_id") != null && !r.get("province_id").isEmpty() && !r.get("province_id").equals(str(st, "province_id"))) continue;
                    if (r.get("district_id") != null && !r.get("district_id").isEmpty() && !r.get("district_id").equals(str(st, "district_id"))) continue;
                    if (!key.isEmpty() && !fold(str(st, "name") + " " + str(st, "address")).contains(key)) continue;
                    out.add(st);
                }
                ok(r, page(out, r));
                return;
            }
            case "smart_tv/kol/list": {
                JsonArray out = new JsonArray();
                for (JsonObject k : items.get("ADMIN_CP").values()) out.add(kol(k, me));
                ok(r, out);
                return;
            }
            case "smart_tv/kol/member-list":
                ok(r, new JsonArray());
                return;
            // ---- packages and payment: always unpaid
            case "smart_tv/package": {
                // list_package: only these package ids, in the given order
                String only = r.get("list_package");
                JsonArray out = new JsonArray();
                for (String id : (only == null || only.trim().isEmpty() ? "" : only).split(",")) {
                    for (JsonElement e : cat.getAsJsonArray("packages")) if (str(e.getAsJsonObject(), "id").equals(id.trim())) out.add(e);
                }
                ok(r, out.size() > 0 ? out : cat.getAsJsonArray("packages"));
                return;
            }
            case "smart_tv/package-lists": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                JsonArray mine = new JsonArray();
                if (a.hasPackage()) mine.add(heldPackage(a));
                ok(r, mine);
                return;
            }
            case "smart_tv/package-kol":
                ok(r, new JsonArray());
                return;
            case "smart_tv/payment/suggest_duration": {
                JsonArray out = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("package_times")) if (str(e.getAsJsonObject(), "package_id").equals(r.get("id"))) out.add(e);
                ok(r, out);
                return;
            }
            case "smart_tv/payment/suggest_duration_kol": {
                JsonObject k = items.get("ADMIN_CP").values().iterator().next();
                JsonObject o = kol(k, me);
                o.add("package", new JsonArray());
                ok(r, o);
                return;
            }
            case "app/payment/check_promotion": {
                JsonObject o = new JsonObject();
                o.addProperty("is_promotion", 0);
                o.addProperty("image_promotion", "");
                ok(r, o);
                return;
            }
            case "smart_tv/transaction_method": {
                // SMS codes belong to one package each: a method whose content names packages offers the asked package's rows, or is left out.
                // The package screens send a package id, the duration screen the id of a package time.
                String asked = r.get("package_id");
                for (JsonElement t : cat.getAsJsonArray("package_times")) if (str(t.getAsJsonObject(), "id").equals(asked)) asked = str(t.getAsJsonObject(), "package_id");
                JsonArray out = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("transaction_methods").deepCopy()) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement row : e.getAsJsonObject().getAsJsonArray("content")) {
                        if (!row.getAsJsonObject().has("package_id") || str(row.getAsJsonObject(), "package_id").equals(asked)) rows.add(row);
                    }
                    if (rows.size() == 0 && e.getAsJsonObject().getAsJsonArray("content").size() > 0) continue;
                    e.getAsJsonObject().add("content", rows);
                    // stamped with the request time, which the result check of a payment sends back
                    e.getAsJsonObject().addProperty("at_time", String.valueOf(System.currentTimeMillis() / 1000L));
                    out.add(e);
                }
                ok(r, out);
                return;
            }
            case "smart_tv/payment/methods":
                ok(r, cat.getAsJsonArray("payment_methods"));
                return;
            case "smart_tv/common/cancel_package_reason":
                ok(r, cat.getAsJsonArray("cancel_reasons"));
                return;
            case "smart_tv/payment/change_package_confirm": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                JsonObject next = packageById(r.get("new_package_id"));
                if (!a.hasPackage() || next == null) {
                    fail(r, 1, "Tai khoan chua co goi cuoc de doi");
                    return;
                }
                JsonObject o = new JsonObject();
                JsonObject current = heldPackage(a);
                o.add("current_package", current);
                // the days left are exchanged at the two packages' prices
                long days = current.get("current_remain_days").getAsLong() * current.get("price").getAsLong() / next.get("price").getAsLong();
                next = next.deepCopy();
                next.addProperty("exchange_days", days);
                next.addProperty("exchange_days_text", days + " ngay");
                next.addProperty("expire_time", LocalDate.now(ZONE).plusDays(days).format(DMY));
                o.add("new_package", next);
                o.addProperty("note", "Goi moi co hieu luc sau khi thanh toan.");
                ok(r, o);
                return;
            }
            case "smart_tv/account/package_change":
            case "smart_tv/account/package_action":
            case "smart_tv/payment/add_coin_by_card": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                // card number and serial come as one RSA block each (2048-bit key, Base64)
                for (String f : new String[]{"cardcode", "cardserial"}) {
                    if (r.get(f) != null && !r.get(f).matches("[A-Za-z0-9+/]{342}==")) {
                        fail(r, 3, "Thong tin the khong hop le");
                        return;
                    }
                }
                transaction(a, path.substring(path.lastIndexOf('/') + 1), r.get("package_id") != null ? r.get("package_id") : r.get("new_package_id"), "FAILED");
                fail(r, 2, "Giao dich khong thanh cong. Tai khoan chua duoc thanh toan.");
                return;
            }
            case "smart_tv/payment/get-card-url": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                JsonObject t = transaction(a, r.get("card_type") == null ? "QR" : r.get("card_type"), r.get("package_id"), "PENDING");
                if (r.get("package_price") != null) t.addProperty("price", r.get("package_price"));
                JsonObject o = new JsonObject();
                o.addProperty("is_qrcode", 1);
                o.addProperty("is_link", 0);
                o.addProperty("count_down", 300);
                o.addProperty("at_time", t.get("at_time").getAsString());
                // the QR image itself, Base64 (is_link 0); the payment page it stands for is web/pay/<code>
                o.addProperty("url", Base64.getEncoder().encodeToString(Media.png(240, 240, 255)));
                o.addProperty("card_type", t.get("payment_type").getAsString());
                ok(r, o);
                return;
            }
            case "smart_tv/payment/get_list_transaction": {
                // the latest payment of this type: only a paid one answers code 0
                Accounts.Account a = needMe(r);
                if (a == null) return;
                JsonObject last = null;
                for (JsonObject t : a.transactions) if (str(t, "payment_type").equals(r.get("payment"))) last = t;
                if (last != null && "PAID".equals(str(last, "status"))) {
                    ok(r, last);
                } else {
                    fail(r, 1, "Giao dich chua duoc thanh toan");
                }
                return;
            }
            case "smart_tv/transaction_histories": {
                Accounts.Account a = needMe(r);
                if (a == null) return;
                JsonArray out = new JsonArray();
                for (JsonObject t : a.transactions) out.add(t);
                ok(r, out);
                return;
            }
            default:
                break;
        }
        // paths with ids
        if (s.length == 4 && s[0].equals("smart_tv") && s[1].equals("menu") && (s[3].equals("subs") || s[3].equals("contents"))) {
            JsonObject m = findMenu(cat.getAsJsonArray("menus"), Integer.parseInt(s[2]));
            if (m == null) m = findMenu(cat.getAsJsonArray("provider_menus"), Integer.parseInt(s[2]));
            if (m == null) {
                fail(r, 404, "Khong tim thay muc");
            } else if (s[3].equals("subs")) {
                if ("ADMIN_CP".equals(str(m, "type")) || (m.has("is_admin_cp") && m.get("is_admin_cp").getAsInt() == 1)) {
                    JsonArray out = new JsonArray();
                    for (JsonObject k : items.get("ADMIN_CP").values()) out.add(kol(k, me));
                    ok(r, out);
                } else {
                    ok(r, menusOut(m.has("subs") ? m.getAsJsonArray("subs") : new JsonArray()));
                }
            } else if ("LIVE_CHANNEL_SCHEDULE_RECORDED".equals(str(m, "type"))) {
                long now = System.currentTimeMillis() / 1000L;
                JsonArray all = new JsonArray();
                for (JsonObject p : programmes.values()) {
                    if (p.get("support_record").getAsInt() == 1 && p.get("end_timestamp").getAsLong() <= now) all.add(programme(p));
                }
                ok(r, page(all, r));
            } else {
                ok(r, page(contents(str(m, "type"), m.has("content_ids") ? m.getAsJsonArray("content_ids") : new JsonArray(), me), r));
            }
            return;
        }
        if (s.length == 3 && s[0].equals("smart_tv") && s[2].matches("\\d+")) {
            String type = Map.of("film", "FILM", "show", "SHOW", "clip", "CLIP", "live_channel", "LIVE_CHANNEL",
                    "live_channel_schedule", "LIVE_CHANNEL_SCHEDULE", "kol", "ADMIN_CP").get(s[1]);
            JsonObject it = type == null ? null : item(type, Integer.parseInt(s[2]));
            if (it == null && "FILM".equals(type)) {
                it = item("COURSE", Integer.parseInt(s[2]));
                type = "COURSE";
            }
            if (it == null) {
                fail(r, 404, "Noi dung khong ton tai");
            } else if ("ADMIN_CP".equals(type)) {
                ok(r, kol(it, me));
            } else {
                ok(r, content(type, it, me));
            }
            return;
        }
        if (s.length == 4 && s[0].equals("smart_tv") && (s[1].equals("film") || s[1].equals("show")) && s[3].equals("seasons")) {
            int id = Integer.parseInt(s[2]);
            JsonArray out = new JsonArray();
            for (JsonObject se : items.get("SEASON").values()) {
                if (se.get("parent_id").getAsInt() == id) {
                    JsonObject o = se.deepCopy();
                    o.remove("items");
                    out.add(o);
                }
            }
            okList(r, out);
            return;
        }
        if (s.length == 4 && s[0].equals("smart_tv") && s[1].equals("lists") && s[3].equals("clips")) {
            JsonObject se = item("SEASON", Integer.parseInt(s[2]));
            if (se == null) {
                fail(r, 404, "Khong tim thay mua");
                return;
            }
            JsonArray episodes = contents("CLIP", se.getAsJsonArray("items"), me);
            // The app reads this list as films, programmes or clips, whose "sub" and is_favorite differ in type: those stay in the clip detail.
            for (JsonElement e : episodes) {
                e.getAsJsonObject().remove("sub");
                e.getAsJsonObject().remove("is_favorite");
            }
            okList(r, page(episodes, r));
            return;
        }
        if (s.length == 4 && s[0].equals("smart_tv") && s[1].equals("kol") && s[2].equals("all-clip")) {
            // Channel 0 is the app's "all channels" entry (MenuKolModelHeaderMapper).
            JsonArray all = new JsonArray();
            for (JsonObject c : items.get("CLIP").values()) if (c.has("kol_id") && (s[3].equals("0") || c.get("kol_id").getAsString().equals(s[3]))) all.add(content("CLIP", c, me));
            ok(r, page(all, r));
            return;
        }
        if (s.length == 4 && s[0].equals("smart_tv") && s[1].equals("live_channel_record") && s[3].equals("days")) {
            JsonArray days = new JsonArray();
            for (int d = -3; d <= 0; d++) days.add(LocalDate.now(ZONE).plusDays(d).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            ok(r, days);
            return;
        }
        if (s.length == 5 && s[0].equals("smart_tv") && s[1].equals("live_channel_record") && s[3].equals("day")) {
            long now = System.currentTimeMillis() / 1000L;
            JsonArray all = new JsonArray();
            for (JsonObject p : programmes.values()) {
                if (p.get("live_channel_id").getAsString().equals(s[2]) && p.get("day").getAsString().equals(LocalDate.parse(s[4], java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString())
                        && p.get("support_record").getAsInt() == 1 && p.get("end_timestamp").getAsLong() <= now) all.add(programme(p));
            }
            ok(r, all);
            return;
        }
        send(r.ex, 404, "application/json", gson.toJson(env(404, "Khong co duong dan " + path, null)).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject kol(JsonObject k, Accounts.Account a) {
        JsonObject o = k.deepCopy();
        JsonArray cats = new JsonArray();
        for (JsonElement e : k.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("clips", contents("CLIP", c.getAsJsonArray("clip_ids"), a));
            c.remove("clip_ids");
            cats.add(c);
        }
        o.add("categories", cats);
        return o;
    }

    /** Other titles of the same kind, the asked one left out. */
    private JsonArray suggest(String type, int id, Accounts.Account a) {
        JsonArray out = new JsonArray();
        String t = "FILM".equals(type) && item("FILM", id) == null && item("COURSE", id) != null ? "COURSE" : type;
        // Asked for a creator's clip or channel (the completed screen of a KOL clip sends the channel): creators' clips.
        boolean kol = "CLIP".equals(t) && (item("CLIP", id) == null ? item("ADMIN_CP", id) != null : item("CLIP", id).has("kol_id"));
        for (JsonObject it : items.get(t).values()) {
            if (it.get("id").getAsInt() != id && it.has("kol_id") == kol) out.add(content(t, it, a));
        }
        return out;
    }

    private void stream(Req r, Accounts.Account me) throws IOException {
        if (sessionGone(r)) return;
        String type = r.get("content_type") == null ? "" : r.get("content_type");
        int id = r.getInt("content_id", 0);
        JsonObject it = item(type, id);
        if (it == null) {
            fail(r, 404, "Noi dung khong ton tai");
            return;
        }
        if (it.has("stream_http_status")) {
            // the streaming service alone fails; the channel's detail still answers
            send(r.ex, it.get("stream_http_status").getAsInt(), "text/plain", new byte[0]);
            return;
        }
        if (!allowed(type, it, me)) {
            if (me != null && me.hasPackage()) json(r, env(411, NEED_UPGRADE, packageNeeded(it)));
            else json(r, env(405, NEED_PACKAGE, packageNeeded(it)));
            return;
        }
        if (me != null) {
            Accounts.Device d = me.devices.get(deviceOf(r));
            int others = 0;
            long now = System.currentTimeMillis();
            for (Accounts.Device o : me.devices.values()) if (o != d && now - o.lastStream < 120000) others++;
            if (others >= accounts.streamLimit) {
                // the players read the stream data of an error answer too
                JsonObject over = new JsonObject();
                over.addProperty("over_number_of_device", "Tai khoan dang xem tren " + others + " thiet bi khac. Moi tai khoan xem tren " + accounts.streamLimit + " thiet bi cung luc");
                json(r, env(110, "Tai khoan dang xem tren qua " + accounts.streamLimit + " thiet bi cung luc", over));
                return;
            }
            if (d != null) d.lastStream = now;
        }
        // the player reads the stream part (kol id, ads link) of an error answer too
        JsonObject part = new JsonObject();
        part.addProperty("uniq", r.get("uniq"));
        if (it.has("off_air")) {
            json(r, env(503, it.get("off_air").getAsString(), part));
            return;
        }
        if (it.has("max_viewers")) {
            // devices watching this channel within the last 2 minutes, besides its viewers elsewhere
            synchronized (watching) {
                Map<String, Long> on = watching.computeIfAbsent(id, k -> new HashMap<>());
                long now = System.currentTimeMillis();
                on.values().removeIf(t -> now - t > 120000);
                on.remove(deviceOf(r));
                if (it.get("viewers_elsewhere").getAsInt() + on.size() >= it.get("max_viewers").getAsInt()) {
                    json(r, env(1002, "Kenh da du so nguoi xem cung luc. Ban vui long quay lai sau.", part));
                    return;
                }
                on.put(deviceOf(r), now);
            }
        }
        boolean live = "LIVE_CHANNEL".equals(type);
        String kind = type.toLowerCase(Locale.ROOT);
        JsonObject o = new JsonObject();
        String url = "{base}media/hls/" + kind + "/" + id + ".m3u8";
        o.addProperty("url", url);
        o.addProperty("url_m3u8", url);
        o.addProperty("type", "hls");
        o.addProperty("is_default", "1");
        o.addProperty("default", 1);
        o.addProperty("is_drm", 0);
        o.addProperty("enable_drm", 0);
        o.addProperty("is_qnet", 0);
        o.addProperty("is_peer", 0);
        o.addProperty("require_login", 0);
        o.addProperty("ads_code", 0);
        o.addProperty("ads_member", 0);
        o.addProperty("skip_ads_status", 0);
        o.addProperty("uniq", r.get("uniq"));
        if (!live) o.addProperty("url_sprite", "{base}media/thumbs/" + kind + "/" + id + ".vtt");
        // the trial is over: the free item plays, with the notice on top
        if (me != null && me.trialEnded()) {
            o.addProperty("popup_code", 1);
            o.addProperty("popup_content", trialEnded(me));
        }
        // Seconds of watching after which the player counts a view of a clip.
        if ("CLIP".equals(type)) o.addProperty("suggest_push_log", 10);
        ok(r, o);
    }

    // ------------------------------------------------------------------ files, QNet, media

    private void files(Req r, String path) throws IOException {
        String name = path.replaceAll("^(agency/agency[^/]*|f1s1|f1s|s905x)/", "");
        JsonArray apps = new JsonArray();
        for (JsonObject a : items.get("APPLICATION").values()) apps.add(a);
        Matcher m = Pattern.compile("api/app/app_list_(\\d+)\\.json").matcher(name);
        if (m.matches()) {
            JsonObject menu = findMenu(cat.getAsJsonArray("app_menu"), Integer.parseInt(m.group(1)));
            json(r, menu == null ? apps : contents("APPLICATION", menu.getAsJsonArray("content_ids"), null));
            return;
        }
        switch (name) {
            case "sony/appstore.json":
                json(r, cat.get("appstore"));
                return;
            case "api/app/menu.json":
                ok(r, menusOut(cat.getAsJsonArray("app_menu")));
                return;
            case "api/app/home_game.json":
                json(r, cat.get("home_game"));
                return;
            case "api/app/youtube_app.json":
                json(r, cat.get("youtube_app"));
                return;
            case "other_app.json":
                json(r, apps);
                return;
            case "launcher1.json":
                json(r, cat.get("launcher"));
                return;
            case "network_testx.json": {
                JsonObject o = new JsonObject();
                o.addProperty("status", "ok");
                o.addProperty("time", System.currentTimeMillis());
                json(r, o);
                return;
            }
            default:
                if (name.startsWith("other_apk/")) {
                    // a package file stand-in: not an installable APK
                    send(r.ex, 200, "application/vnd.android.package-archive", ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(r.ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
                }
        }
    }

    private void qnet(Req r, String op) throws IOException {
        JsonObject o = new JsonObject();
        if ("end".equals(op)) {
            o.addProperty("status", 200);
            json(r, o);
            return;
        }
        if (!"ping".equals(op) && !"refresh".equals(op)) {
            send(r.ex, 404, "text/plain", new byte[0]);
            return;
        }
        o.addProperty("status", 200);
        o.addProperty("token", accounts.hex(12));
        o.addProperty("interval", 60);
        json(r, o);
    }

    /** The word an image carries: a menu entry's title (menu-ID, menu-bg-ID) or a channel's number (channel-ID, logo-ID). */
    private String imageWord(String name) {
        Matcher m = Pattern.compile("(menu|menu-bg|channel|logo)-(\\d+)").matcher(name);
        if (!m.matches()) return null;
        int id = Integer.parseInt(m.group(2));
        if (m.group(1).startsWith("menu")) {
            for (String list : new String[]{"menus", "provider_menus", "app_menu"}) {
                JsonObject menu = findMenu(cat.getAsJsonArray(list), id);
                if (menu != null) return menu.get("title").getAsString();
            }
            return null;
        }
        JsonObject ch = item("LIVE_CHANNEL", id);
        return ch == null ? null : ch.get("control_key_code").getAsString();
    }

    private void media(Req r, String path) throws IOException {
        Matcher img = Pattern.compile("img/(.*?)(?:-(\\d+)x(\\d+))?\\.(?:png|jpg)").matcher(path);
        Matcher hls = Pattern.compile("hls/([a-z_]+)/(\\d+)\\.m3u8").matcher(path);
        Matcher seg = Pattern.compile("hls/([a-z_]+)/(\\d+)/seg(\\d+)\\.ts").matcher(path);
        Matcher variant = Pattern.compile("hls/([a-z_]+)/(\\d+)/main\\.m3u8").matcher(path);
        Matcher sub = Pattern.compile("sub/(\\d+)\\.(\\w+)\\.(srt|vtt)").matcher(path);
        Matcher thumbs = Pattern.compile("thumbs/([a-z_]+)/(\\d+)\\.vtt").matcher(path);
        if (img.matches()) {
            int w = img.group(2) == null ? 320 : Math.min(1920, Integer.parseInt(img.group(2)));
            int h = img.group(3) == null ? 180 : Math.min(1080, Integer.parseInt(img.group(3)));
            send(r.ex, 200, "image/png", Media.picture(w, h, img.group(1), imageWord(img.group(1))));
        } else if (hls.matches()) {
            String type = hls.group(1).toUpperCase(Locale.ROOT);
            JsonObject it = item(type, Integer.parseInt(hls.group(2)));
            if (it == null) {
                send(r.ex, 404, "text/plain", new byte[0]);
                return;
            }
            // each stream has two sound tracks and two qualities: its master playlist names them and its variants
            text(r, "application/vnd.apple.mpegurl", Media.master(hls.group(2) + "/main.m3u8", "Tieng Viet", "English"));
        } else if (variant.matches() && item(variant.group(1).toUpperCase(Locale.ROOT), Integer.parseInt(variant.group(2))) != null) {
            String type = variant.group(1).toUpperCase(Locale.ROOT);
            boolean live = "LIVE_CHANNEL".equals(type);
            text(r, "application/vnd.apple.mpegurl", Media.playlist("seg", live ? 0 : lengthOf(type, item(type, Integer.parseInt(variant.group(2)))), live));
        } else if (seg.matches()) {
            send(r.ex, 200, "video/mp2t", Media.segment());
        } else if (sub.matches()) {
            JsonObject it = item("CLIP", Integer.parseInt(sub.group(1)));
            if (it == null) {
                send(r.ex, 404, "text/plain", new byte[0]);
                return;
            }
            boolean vtt = sub.group(3).equals("vtt");
            text(r, vtt ? "text/vtt; charset=utf-8" : "application/x-subrip; charset=utf-8", Media.subtitles(it.get("title").getAsString() + " [" + sub.group(2) + "]", lengthOf("CLIP", it), vtt));
        } else if (thumbs.matches()) {
            String type = thumbs.group(1).toUpperCase(Locale.ROOT);
            JsonObject it = item(type, Integer.parseInt(thumbs.group(2)));
            if (it == null) {
                send(r.ex, 404, "text/plain", new byte[0]);
                return;
            }
            text(r, "text/vtt; charset=utf-8", Media.thumbnails("{base}media/img/sprite-1600x900.png", lengthOf(type, it)));
        } else {
            send(r.ex, 404, "text/plain", new byte[0]);
        }
    }
}
