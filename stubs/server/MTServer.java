/*
 * Replacement for the app's REST server, for runs and tests on this machine (the real one can't be
 * had here). It serves the routes of MTService and FirebaseService under /api/v1/ and does their
 * work in memory: OAuth2 tokens for the app's Basic client credentials, users, the catalogue of
 * stubs/server/catalogue.json, likes, moods, playbacks, sessions and devices. Media files (the
 * tones and pictures in stubs/server/media/, and uploaded pictures) are served under /media/.
 * No Facebook server can verify a token here, so convert-token refuses; no store can verify a
 * purchase, so subscriptions/android/ only records it and a user's status stays "free" unless a
 * test calls setStatus.
 */
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start with {@link #start(int)} (port 0 picks a free one), point the app at {@link #baseUrl()},
 * and {@link #stop()} it. Tests may also call {@link #signUp}, {@link #setStatus},
 * {@link #expireTokens} and {@link #setTokenLifetime}.
 */
public final class MTServer {
    static final String API = "/api/v1/";
    /** The Basic client credentials that RemoteMTDataSource sends to the token routes. */
    static final String CLIENT = "Basic " + Base64.getEncoder().encodeToString(
            "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(ISO_8859_1));
    static final Path ROOT = Paths.get("stubs", "server");

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final Map<String, Object> catalogue;
    private final HttpServer http;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int tokenLifetime = 36000;
    private int lastId;

    private static final class User {
        int id;
        String email, password, firstName, country, gender = "", picture, birthday, status = "free";
        final Set<Long> likes = new HashSet<>();
        final List<Map<String, Object>> moods = new ArrayList<>(), playbacks = new ArrayList<>(),
                sessions = new ArrayList<>(), purchases = new ArrayList<>();
    }

    private static final class Token {
        String access, refresh;
        User user;
        /** Epoch millis of the real clock: Instant.now(), which Robolectric's clock doesn't replace. */
        long expires;
    }

    /** An error answer: its status and JSON body. */
    private static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its path under /api/v1/ (no trailing slash), query, body fields and file. */
    private final class Call {
        final HttpExchange ex;
        final String method, path, root;
        final Map<String, List<String>> query;
        final Map<String, Object> fields = new HashMap<>();
        String fileName;
        byte[] file;
        User user;
        List<String> args;
        boolean pathKnown;
        int status = 200;

        @SuppressWarnings("unchecked")
        Call(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            this.path = path;
            String host = ex.getRequestHeaders().getFirst("Host");
            root = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()) + "/";
            query = params(ex.getRequestURI().getRawQuery());
            query.values().forEach(l -> l.removeIf(String::isEmpty));
            query.values().removeIf(List::isEmpty);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = bytes(ex.getRequestBody());
            if (type.startsWith("application/json") && body.length > 0) {
                fields.putAll((Map<String, Object>) norm(json.fromJson(new String(body, UTF_8))));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(new String(body, ISO_8859_1), "--" + type.substring(type.indexOf("boundary=") + 9));
            } else {
                params(new String(body, UTF_8)).forEach((k, v) -> fields.put(k, v.get(0)));
            }
        }

        void multipart(String body, String boundary) {
            Pattern name = Pattern.compile("; *name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head), value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                Matcher n = name.matcher(headers), f = file.matcher(headers);
                if (!n.find()) continue;
                if (f.find()) {
                    fileName = f.group(1);
                    this.file = value.getBytes(ISO_8859_1);
                } else {
                    fields.put(n.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private MTServer(int port) throws IOException {
        catalogue = (Map<String, Object>) norm(json.fromJson(new String(read("catalogue.json"), UTF_8)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port, 0 for a free one. */
    public static MTServer start(int port) throws IOException {
        return new MTServer(port);
    }

    /** The base URL for the app, e.g. http://127.0.0.1:8080/api/v1/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts on the port given as the first argument (8080 by default), prints the base URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        MTServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /** Creates an account, as POST users/ does. */
    public synchronized void signUp(String email, String password, String firstName, String country) {
        Map<String, Object> errors = new LinkedHashMap<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) errors.put("email", list("Enter a valid email address."));
        else if (users.containsKey(email.toLowerCase())) errors.put("email", list("A user with that email already exists."));
        if (password == null || password.isEmpty()) errors.put("password", list("This field is required."));
        if (firstName == null || firstName.isEmpty()) errors.put("first_name", list("This field is required."));
        if (!errors.isEmpty()) throw new Fail(400, errors);
        User u = new User();
        u.id = ++lastId;
        u.email = email;
        u.password = password;
        u.firstName = firstName;
        u.country = country;
        users.put(email.toLowerCase(), u);
    }

    /** Sets a user's status: "free", "premium" or "cancelled". Only a test's own call can do this; no route does. */
    public synchronized void setStatus(String email, String status) {
        if (!Arrays.asList("free", "premium", "cancelled").contains(status)) throw new IllegalArgumentException(status);
        user(email).status = status;
    }

    /** Expires every access token issued so far: the next call with one gets 401, and its refresh token still works. */
    public synchronized void expireTokens() {
        for (Token t : tokens.values()) t.expires = 0;
    }

    /** Sets the lifetime of the access tokens issued from now on (36000 s by default). */
    public synchronized void setTokenLifetime(int seconds) {
        tokenLifetime = seconds;
    }

    /** The purchase tokens that subscriptions/android/ recorded for a user. */
    public synchronized List<String> purchaseTokens(String email) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> p : user(email).purchases) out.add((String) p.get("token"));
        return out;
    }

    /** The registration ids that devices/gcm/ holds. */
    public synchronized List<String> deviceIds() {
        return new ArrayList<>(devices.keySet());
    }

    private User user(String email) {
        User u = users.get(String.valueOf(email).toLowerCase());
        if (u == null) throw new IllegalArgumentException("No user " + email);
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int status;
            Object body;
            try {
                if (path.startsWith("/media/")) {
                    media(ex, path.substring(7));
                    return;
                }
                if (!path.startsWith(API) || !path.endsWith("/")) throw fail(404, "Not found.");
                Call c = new Call(ex, path.substring(API.length(), path.length() - 1));
                synchronized (this) {
                    body = route(c);
                }
                status = c.status;
            } catch (Fail f) {
                status = f.status;
                body = f.body;
            } catch (RuntimeException e) {
                status = 400;
                body = map("detail", e.getMessage() != null ? e.getMessage() : e.toString());
            }
            byte[] out = body == null ? new byte[0] : json.toJson(body).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private void media(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = uploads.get(name);
        }
        if (data == null && name.matches("[\\w.-]+")) data = read("media/" + name);
        if (data == null) throw fail(404, "Not found.");
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
    }

    private Object route(Call c) {
        String auth = c.ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            Token t = tokens.get(auth.substring(7));
            if (t == null || t.expires <= Instant.now().toEpochMilli()) throw fail(401, "Invalid token.");
            c.user = t.user;
        }
        // Auth
        if (on(c, "POST", "auth/oauth/token")) return token(c);
        if (on(c, "POST", "auth/oauth/convert-token")) {
            throw new Fail(400, map("error", "invalid_grant", "error_description", "No Facebook server can verify the token here."));
        }
        if (on(c, "POST", "auth/oauth/revoke-token")) {
            client(c);
            String s = s(c, "token");
            Token t = tokens.containsKey(s) ? tokens.get(s) : refreshTokens.get(s);
            if (t != null) {
                tokens.remove(t.access);
                refreshTokens.remove(t.refresh);
            }
            return map();
        }
        if (on(c, "POST", "request_restore_code")) {
            // Only checks that the email has an account: the answer reports a restore code as
            // sent, but no code is made or sent here.
            if (!users.containsKey(String.valueOf(s(c, "email")).toLowerCase())) throw new Fail(400, map("email", list("No user with this email.")));
            return map("detail", "A restore code was sent.");
        }
        // User
        if (on(c, "POST", "users")) {
            signUp(s(c, "email"), s(c, "password"), s(c, "first_name"), s(c, "country"));
            c.status = 201;
            return userJson(c, user(s(c, "email")));
        }
        if (on(c, "GET", "users/me")) return userJson(c, me(c));
        if (on(c, "PATCH", "users/me")) return userJson(c, editUser(c, me(c)));
        // Catalogue
        if (on(c, "GET", "categories")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cat : rows("categories")) out.add(categoryJson(c, cat));
            return page(c, out);
        }
        if (on(c, "GET", "subcategories")) {
            List<Object> out = new ArrayList<>();
            String category = q(c, "category");
            for (Map<String, Object> s : rows("subcategories")) {
                if (category != null && num(s.get("category")) != num(category)) continue;
                if (c.query.containsKey("tags") && Collections.disjoint(ids(s.get("tags")), ids(c.query.get("tags")))) continue;
                out.add(subcategoryJson(c, s));
            }
            return page(c, out);
        }
        if (on(c, "GET", "subcategories/*")) return subcategoryJson(c, find("subcategories", c.args.get(0), 404));
        if (on(c, "GET", "tracks")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : rows("tracks")) {
                if (matches(c, t, c.query.get("tags"), q(c, "category"), q(c, "subcategory"), flag(c, "likes"), flag(c, "is_recommended"))) {
                    out.add(trackJson(c, t));
                }
            }
            return page(c, out);
        }
        if (on(c, "GET", "tracks/*")) return trackJson(c, find("tracks", c.args.get(0), 404));
        if (on(c, "POST", "tracks/*/like")) {
            User u = me(c);
            long id = num(find("tracks", c.args.get(0), 404).get("id"));
            return map("is_liked", u.likes.add(id) || !u.likes.remove(id));
        }
        if (on(c, "GET", "tags")) {
            // A tag passes when a track that meets the filters has it, or, without the track-only
            // filters, a subcategory of the given category or subcategory has it. The app sends
            // has_favorites / has_recommended as false for a plain category: no filter then.
            String category = q(c, "categories"), subcategory = q(c, "subcategories");
            Boolean favorites = Boolean.TRUE.equals(flag(c, "has_favorites")) ? true : null;
            Boolean recommended = Boolean.TRUE.equals(flag(c, "has_recommended")) ? true : null;
            Set<Long> used = new HashSet<>();
            for (Map<String, Object> t : rows("tracks")) {
                if (matches(c, t, null, category, subcategory, favorites, recommended)) used.addAll(ids(t.get("tags")));
            }
            for (Map<String, Object> s : rows("subcategories")) {
                if (favorites == null && recommended == null && (category == null || num(s.get("category")) == num(category))
                        && (subcategory == null || num(s.get("id")) == num(subcategory))) used.addAll(ids(s.get("tags")));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> tag : rows("tags")) if (used.contains(num(tag.get("id")))) out.add(tag);
            return page(c, out);
        }
        // Moods
        if (on(c, "GET", "moods")) {
            String after = q(c, "date_after"), before = q(c, "date_before");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : me(c).moods) {
                LocalDate date = LocalDate.parse((String) m.get("date"));
                if ((after == null || !date.isBefore(day(after))) && (before == null || !date.isAfter(day(before)))) out.add(m);
            }
            out.sort((a, b) -> ((String) ((Map<?, ?>) a).get("date")).compareTo((String) ((Map<?, ?>) b).get("date")));
            return page(c, out);
        }
        if (on(c, "POST", "moods")) {
            c.status = 201;
            return mood(c, me(c), null);
        }
        if (on(c, "PATCH", "moods/*")) {
            User u = me(c);
            for (Map<String, Object> m : u.moods) if (num(m.get("id")) == num(c.args.get(0))) return mood(c, u, m);
            throw fail(404, "Not found.");
        }
        // Playbacks and sessions
        if (on(c, "POST", "playbacks")) {
            User u = me(c);
            Map<String, Object> p = map("started", instant(s(c, "started"), false).toString(),
                    "finished", instant(s(c, "finished"), false).toString(),
                    "track", num(find("tracks", c.fields.get("track"), 400).get("id")));
            u.playbacks.add(p);
            c.status = 201;
            return p;
        }
        if (on(c, "GET", "playbacks/stats")) {
            int count = 0, currentMonth = 0;
            long seconds = 0;
            for (Map<String, Object> p : me(c).playbacks) {
                Instant started = Instant.parse((String) p.get("started"));
                if (YearMonth.from(started.atZone(ZoneId.systemDefault())).equals(YearMonth.now())) currentMonth++;
                if (inRange(c, started)) {
                    count++;
                    seconds += Duration.between(started, Instant.parse((String) p.get("finished"))).getSeconds();
                }
            }
            return map("count", count, "count_current_month", currentMonth, "total_duration", (int) seconds);
        }
        if (on(c, "POST", "sessions")) {
            Map<String, Object> s = map("started", instant(s(c, "started"), false).toString());
            me(c).sessions.add(s);
            c.status = 201;
            return s;
        }
        if (on(c, "GET", "sessions")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : me(c).sessions) if (inRange(c, Instant.parse((String) s.get("started")))) out.add(s);
            return page(c, out);
        }
        // Promotions, products and subscriptions
        if (on(c, "GET", "promotions_text")) return catalogue.get("promotions_text");
        if (on(c, "GET", "products_id")) return catalogue.get("products_id");
        if (on(c, "POST", "subscriptions/android")) {
            User u = me(c);
            String sku = s(c, "subscription_id"), purchase = s(c, "token");
            if (!((Map<?, ?>) catalogue.get("products_id")).containsValue(sku) || purchase == null) {
                throw new Fail(400, map("detail", "Unknown subscription or no purchase token."));
            }
            // Recorded only: the store can't confirm the purchase here, so the status stays as it is.
            u.purchases.add(map("subscription_id", sku, "token", purchase));
            c.status = 201;
            return map("token", purchase);
        }
        // Devices
        if (on(c, "POST", "devices/gcm")) {
            String id = s(c, "registration_id");
            if (id == null) throw new Fail(400, map("registration_id", list("This field is required.")));
            if (devices.containsKey(id)) throw new Fail(400, map("registration_id", list("This field must be unique.")));
            c.status = 201;
            return device(c, id);
        }
        if (on(c, "PUT", "devices/gcm/*")) {
            if (!devices.containsKey(c.args.get(0))) throw fail(404, "Not found.");
            return device(c, c.args.get(0));
        }
        if (on(c, "DELETE", "devices/gcm/*")) {
            if (devices.remove(c.args.get(0)) == null) throw fail(404, "Not found.");
            c.status = 204;
            return null;
        }
        throw c.pathKnown ? fail(405, "Method not allowed.") : fail(404, "Not found.");
    }

    /** True when the request is for this method and path pattern, where * stands for one segment, kept in c.args. */
    private static boolean on(Call c, String method, String pattern) {
        String[] p = pattern.split("/"), s = c.path.split("/");
        if (p.length != s.length) return false;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) args.add(s[i]);
            else if (!p[i].equals(s[i])) return false;
        }
        c.pathKnown = true;
        c.args = args;
        return method.equals(c.method);
    }

    private Object token(Call c) {
        client(c);
        String grant = s(c, "grant_type");
        User u;
        if ("password".equals(grant)) {
            u = users.get(String.valueOf(s(c, "username")).toLowerCase());
            if (u == null || !u.password.equals(s(c, "password"))) {
                throw new Fail(400, map("error", "invalid_grant", "error_description", "Invalid credentials given."));
            }
        } else if ("refresh_token".equals(grant)) {
            Token old = refreshTokens.remove(String.valueOf(s(c, "refresh_token")));
            if (old == null) throw new Fail(400, map("error", "invalid_grant", "error_description", "Invalid refresh token."));
            tokens.remove(old.access);
            u = old.user;
        } else {
            throw new Fail(400, map("error", "unsupported_grant_type"));
        }
        Token t = new Token();
        t.user = u;
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.refresh = UUID.randomUUID().toString().replace("-", "");
        t.expires = Instant.now().toEpochMilli() + tokenLifetime * 1000L;
        tokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return map("access_token", t.access, "token_type", "Bearer", "expires_in", tokenLifetime,
                "refresh_token", t.refresh, "scope", "read write");
    }

    private static void client(Call c) {
        if (!CLIENT.equals(c.ex.getRequestHeaders().getFirst("Authorization"))) throw new Fail(401, map("error", "invalid_client"));
    }

    private static User me(Call c) {
        if (c.user == null) throw fail(401, "Authentication credentials were not provided.");
        return c.user;
    }

    private User editUser(Call c, User u) {
        if (c.fields.containsKey("first_name")) u.firstName = s(c, "first_name");
        if (c.fields.containsKey("country")) u.country = s(c, "country");
        if (c.fields.containsKey("gender")) {
            if (!Arrays.asList("male", "female", "").contains(s(c, "gender"))) throw new Fail(400, map("gender", list("Not a valid choice.")));
            u.gender = s(c, "gender");
        }
        if (c.fields.containsKey("birthday")) u.birthday = s(c, "birthday").isEmpty() ? null : day(s(c, "birthday")).toString();
        if (c.file != null) {
            String name = "uploads/" + (++lastId) + "-" + c.fileName.replaceAll("[^\\w.-]", "_");
            uploads.put(name, c.file);
            u.picture = "media/" + name;
        }
        return u;
    }

    private Map<String, Object> mood(Call c, User u, Map<String, Object> m) {
        if (m == null && (s(c, "level") == null || s(c, "date") == null)) throw fail(400, "level and date are required.");
        int level = s(c, "level") != null ? Integer.parseInt(s(c, "level")) : (int) num(m.get("level"));
        if (level < 0 || level > 8) throw new Fail(400, map("level", list("Ensure this value is between 0 and 8.")));
        String date = s(c, "date") != null ? day(s(c, "date")).toString() : (String) m.get("date");
        for (Map<String, Object> other : u.moods) {
            if (other != m && other.get("date").equals(date)) throw new Fail(400, map("date", list("A mood for this date already exists.")));
        }
        if (m == null) {
            m = map("id", ++lastId);
            u.moods.add(m);
        }
        m.put("level", level);
        m.put("date", date);
        return m;
    }

    private Map<String, Object> device(Call c, String id) {
        Map<String, Object> d = map("registration_id", id, "device_id", s(c, "device_id"),
                "active", c.fields.containsKey("active") ? c.fields.get("active") : true,
                "cloud_message_type", c.fields.containsKey("cloud_message_type") ? s(c, "cloud_message_type") : "FCM",
                "application_id", s(c, "application_id"), "user", c.user != null ? c.user.id : null);
        devices.put(id, d);
        return d;
    }

    // JSON of the app's models

    private Map<String, Object> userJson(Call c, User u) {
        return map("id", u.id, "email", u.email, "first_name", u.firstName, "country", u.country, "gender", u.gender,
                "picture", url(c, u.picture), "birthday", u.birthday, "status", u.status);
    }

    private Map<String, Object> categoryJson(Call c, Map<String, Object> cat) {
        return map("id", cat.get("id"), "name", cat.get("name"), "picture", url(c, cat.get("picture")), "has_timer", cat.get("has_timer"));
    }

    private Map<String, Object> subcategoryJson(Call c, Map<String, Object> s) {
        return map("id", s.get("id"), "name", s.get("name"), "picture", url(c, s.get("picture")),
                "category", categoryJson(c, find("categories", s.get("category"), 500)), "tags", tags(s.get("tags")),
                "view", s.get("view"), "artist", s.get("artist"), "artist_picture", url(c, s.get("artist_picture")),
                "info", s.get("info"), "dynamic_link", s.get("dynamic_link"));
    }

    private Map<String, Object> trackJson(Call c, Map<String, Object> t) {
        Map<String, Object> s = find("subcategories", t.get("subcategory"), 500);
        String picture = url(c, t.get("picture"));
        return map("id", t.get("id"), "file", url(c, t.get("file")), "artist", t.get("artist"), "album", t.get("album"),
                "title", t.get("title"), "info", t.get("info"), "picture", picture, "picture_big", picture,
                "picture_medium", picture, "picture_small", picture, "tags", tags(t.get("tags")),
                "is_recommended", t.get("is_recommended"), "is_liked", liked(c, t), "premium", t.get("premium"),
                "duration", t.get("duration"), "category", categoryJson(c, find("categories", s.get("category"), 500)),
                "subcategory", subcategoryJson(c, s), "dynamic_link", t.get("dynamic_link"));
    }

    private List<Object> tags(Object ids) {
        List<Object> out = new ArrayList<>();
        for (Object id : (List<?>) ids) out.add(find("tags", id, 500));
        return out;
    }

    // Filters and pages

    private boolean matches(Call c, Map<String, Object> t, List<String> tags, String category, String subcategory,
                            Boolean likes, Boolean recommended) {
        long sub = num(t.get("subcategory"));
        return (tags == null || !Collections.disjoint(ids(t.get("tags")), ids(tags)))
                && (category == null || num(find("subcategories", sub, 500).get("category")) == num(category))
                && (subcategory == null || sub == num(subcategory))
                && (likes == null || likes == liked(c, t))
                && (recommended == null || recommended == Boolean.TRUE.equals(t.get("is_recommended")));
    }

    private static boolean liked(Call c, Map<String, Object> t) {
        return c.user != null && c.user.likes.contains(num(t.get("id")));
    }

    private static boolean inRange(Call c, Instant started) {
        String after = q(c, "started_after"), before = q(c, "started_before");
        return (after == null || !started.isBefore(instant(after, false))) && (before == null || !started.isAfter(instant(before, true)));
    }

    /** A DRF page: page (from 1) and page_size (10 by default) give count, next, previous and results. */
    private static Map<String, Object> page(Call c, List<Object> items) {
        // A page_size below 1 gets 404 here, and one that is not a number gets 400; DRF, where a
        // view lets page_size be set, falls back to its default size for either.
        int size = Integer.parseInt(q(c, "page_size") != null ? q(c, "page_size") : "10");
        // A page that is not a number fails parseInt and gets 400 through handle, where DRF
        // answers 404 "Invalid page." and takes "last" as the last page.
        int page = Integer.parseInt(q(c, "page") != null ? q(c, "page") : "1"), from = (page - 1) * size;
        if (size < 1 || page < 1 || (page > 1 && from >= items.size())) throw fail(404, "Invalid page.");
        return map("count", items.size(), "next", from + size < items.size() ? pageUrl(c, page + 1) : null,
                "previous", page > 1 ? pageUrl(c, page - 1) : null,
                "results", new ArrayList<>(items.subList(from, Math.min(from + size, items.size()))));
    }

    private static String pageUrl(Call c, int page) {
        Map<String, List<String>> query = new LinkedHashMap<>(c.query);
        query.put("page", list(String.valueOf(page)));
        StringBuilder b = new StringBuilder(c.root).append(API.substring(1)).append(c.path).append('/');
        char sep = '?';
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            for (String v : e.getValue()) {
                b.append(sep).append(encode(e.getKey())).append('=').append(encode(v));
                sep = '&';
            }
        }
        return b.toString();
    }

    // Small helpers

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(String name) {
        return (List<Map<String, Object>>) catalogue.get(name);
    }

    private Map<String, Object> find(String name, Object id, int status) {
        for (Map<String, Object> m : rows(name)) if (id != null && num(m.get("id")) == num(id)) return m;
        throw fail(status, "No " + name + " with id " + id + ".");
    }

    /** A relative URL of the catalogue gets this server's root, e.g. http://127.0.0.1:8080/media/track-1.wav */
    private static String url(Call c, Object path) {
        return path == null || String.valueOf(path).startsWith("http") ? (String) path : c.root + path;
    }

    private static String s(Call c, String name) {
        Object v = c.fields.get(name);
        return v == null ? null : String.valueOf(v);
    }

    private static String q(Call c, String name) {
        List<String> l = c.query.get(name);
        return l == null ? null : l.get(0);
    }

    private static Boolean flag(Call c, String name) {
        String v = q(c, name);
        return v == null ? null : Arrays.asList("true", "True", "1").contains(v);
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    private static Set<Long> ids(Object list) {
        Set<Long> out = new HashSet<>();
        for (Object o : (List<?>) list) out.add(num(o));
        return out;
    }

    /** A date, or the start (or end, for an upper bound) of a date's day, or an RFC 3339 date-time. */
    private static Instant instant(String s, boolean end) {
        if (s.length() == 10) {
            LocalDate d = LocalDate.parse(s);
            return end ? d.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().minusMillis(1)
                    : d.atStartOfDay(ZoneId.systemDefault()).toInstant();
        }
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant();
        }
    }

    private static LocalDate day(String s) {
        return s.length() == 10 ? LocalDate.parse(s) : instant(s, false).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Map<String, List<String>> params(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moshi reads every JSON number as a double: whole ones become longs. */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> norm(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(MTServer::norm);
        return o;
    }

    /** A file of stubs/server/ from the project root, or else from the class path. */
    private static byte[] read(String name) throws IOException {
        Path file = ROOT.resolve(name);
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : MTServer.class.getResourceAsStream("/server/" + name);
        return in == null ? null : bytes(in);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static Fail fail(int status, String detail) {
        return new Fail(status, map("detail", detail));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static List<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
