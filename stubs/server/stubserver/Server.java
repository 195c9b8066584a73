// Part of the stand-in for the app's backend (which can't be had here): HTTP core, routes, sessions, files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.Store.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
    static final String API = "/jrxc/api", COOKIE = "JSESSIONID";
    public static Store store;
    static Path files;
    static HttpServer http;
    static java.net.ServerSocket front;
    static ExecutorService pool;
    static final List<Route> ROUTES = new ArrayList<>();

    static {
        route("POST", "/vcode", AccountApi::vcode);
        route("POST", "/user/register/*", AccountApi::register);
        route("POST", "/user/login", AccountApi::login);
        route("POST", "/user/login/qq", AccountApi::qq);
        route("*", "/user/logout", AccountApi::logout);
        route("GET", "/user/info/*", AccountApi::info);
        route("POST", "/user/update", AccountApi::update);
        route("POST", "/upload", AccountApi::upload);
        route("GET", "/category", ArticleApi::category);
        route("GET", "/banners/banner/*", ArticleApi::banners);
        route("POST", "/article/list/*/*/*", ArticleApi::list);
        route("POST", "/article/positionArticle", ArticleApi::nearby);
        route("POST", "/article/search/0", ArticleApi::search);
        route("POST", "/article/searchArticles/0", ArticleApi::search);
        route("GET", "/article/articleresult/*", ArticleApi::one);
        route("POST", "/article/publish", ArticleApi::publish);
        route("GET", "/article/bring/*/*/*", r -> UserApi.react(r, "bring", r.num(1) == 0 ? "a" : "c", r.num(1) == 0 ? r.num(0) : r.num(1), r.num(2)));
        route("GET", "/article/flower/*/*/*", r -> UserApi.react(r, "flower", r.num(1) == 0 ? "a" : "c", r.num(1) == 0 ? r.num(0) : r.num(1), r.num(2)));
        route("GET", "/article/collect/*/*", r -> UserApi.react(r, "collect", "a", r.num(0), r.num(1)));
        route("GET", "/article/support/*/*", ArticleApi::support);
        route("POST", "/article/comment/all/*", ArticleApi::comments);
        route("POST", "/article/comment/put/*", ArticleApi::comment);
        route("POST", "/user/collect/0", ArticleApi::collected);
        route("GET", "/user/collect/delete/*", ArticleApi::uncollect);
        route("GET", "/user/follow/*/*", r -> UserApi.react(r, "follow", "u", r.num(0), r.num(1)));
        route("GET", "/user/bring/*/*", r -> UserApi.react(r, "bring", "u", r.num(0), r.num(1)));
        route("GET", "/user/flower/*/*", r -> UserApi.react(r, "flower", "u", r.num(0), r.num(1)));
        route("POST", "/user/recommend_user/*", UserApi::recommend);
        route("POST", "/user/search_friends", UserApi::search);
        route("POST", "/user/search_friends/*/*/*", UserApi::search);
        route("POST", "/user/myfooter/*/*", UserApi::footer);
        route("POST", "/user/myComment/*/*", UserApi::follows);
        route("GET", "/user/friend/add/*/*/*", FriendApi::add);
        route("POST", "/user/friend/list/*/*/*/*", FriendApi::list);
        route("POST", "/user/friend/list/*/*/*", FriendApi::list);
        route("GET", "/user/getviladata/*/*/*", FriendApi::answer);
        route("POST", "/rank/ranking/*/*", r -> RankApi.rank(r, r.num(0), r.num(1)));
        route("POST", "/rank/all/*/*", r -> RankApi.rank(r, 1, 1));
        route("POST", "/order/add", OrderApi::add);
        route("GET", "/order/result/validate/*", OrderApi::validate);
    }

    public static void main(String[] args) {
        System.out.println("Listening on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080) + ", certificate in " + Front.keyStore);
    }

    /** Starts on 127.0.0.1 with fresh data (0 = any free port) and returns the bound front port (see Front). */
    public static synchronized int start(int port) {
        try {
            store = new Store(Paths.get("stubs/server/seed.json"));
            files = Files.createTempDirectory("stubserver");
            for (Path m : Files.newDirectoryStream(Paths.get("stubs/server/media"))) {
                Files.copy(m, files.resolve(m.getFileName().toString()));
            }
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", Server::serve);
            http.setExecutor(pool = Executors.newCachedThreadPool());
            http.start();
            front = Front.start(port, http, files, store.hosts, pool);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return front.getLocalPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            try {
                front.close();
            } catch (IOException ignored) {
                // already closed
            }
            Front.https.stop(0);
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** The SMS code the gateway would have sent to this mobile, or null. */
    public static synchronized String smsCode(String mobile) {
        return store.sms.get(mobile);
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }

        /** The values of the "*" segments, or null when this route does not match. */
        String[] match(String method, String[] segs) {
            if (!this.method.equals("*") && !this.method.equals(method) || segs.length != parts.length) {
                return null;
            }
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("*")) {
                    vars.add(segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return vars.toArray(new String[0]);
        }
    }

    static void route(String method, String path, Handler h) {
        ROUTES.add(new Route(method, path, h));
    }

    /** A failed call: answered as {code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API + "/")) {
                api(ex, path.substring(API.length()));
            } else {
                file(ex, path.substring(path.startsWith("/jrxc/") ? "/jrxc/".length() : 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void api(HttpExchange ex, String path) throws Exception {
        String[] segs = path.split("/");
        for (Route route : ROUTES) {
            String[] vars = route.match(ex.getRequestMethod(), segs);
            if (vars == null) {
                continue;
            }
            Req r = new Req(ex, vars, readAll(ex.getRequestBody()));
            Object res;
            synchronized (Server.class) {
                try {
                    res = route.handler.handle(r);
                } catch (Fail f) {
                    res = map("code", f.code, "msg", f.getMessage());
                }
            }
            for (String c : r.cookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(res).getBytes(UTF_8));
            return;
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Stores an uploaded file and returns its path relative to /jrxc/: res/yyyy-MM-dd/uuid.ext. */
    static String save(String filename, byte[] data) throws IOException {
        Matcher m = Pattern.compile("\\.\\w+$").matcher(filename == null ? "" : filename);
        String rel = "res/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/" + UUID.randomUUID() + (m.find() ? m.group() : "");
        Path p = files.resolve(rel);
        Files.createDirectories(p.getParent());
        Files.write(p, data);
        return rel;
    }

    static void file(HttpExchange ex, String rel) throws IOException {
        Path p = files.resolve(rel).normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(p.toString());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
    }

    /** A map from key/value pairs, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A success envelope: code 0 plus the given pairs. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("code", 0);
        m.putAll(map(kv));
        return m;
    }

    /**
     * One page of a list already in display order: the rows after the one whose id is the request's
     * lastId (0 = from the start), at most "size" of them, and data.lastId = the last row's id, or -1
     * when no rows follow.
     */
    static <T> Map<String, Object> page(Req r, List<T> all, ToIntFunction<T> id, Function<T, Object> row) {
        int size = r.i("size", 15), last = r.i("lastId", 0), from = last == 0 ? 0 : all.size();
        for (int k = 0; last != 0 && k < all.size(); k++) {
            if (id.applyAsInt(all.get(k)) == last) {
                from = k + 1;
                break;
            }
        }
        int to = Math.min(all.size(), from + (size > 0 ? size : 15));
        List<Object> rows = new ArrayList<>();
        for (T t : all.subList(from, to)) {
            rows.add(row.apply(t));
        }
        return ok("data", map("lastId", to < all.size() ? id.applyAsInt(all.get(to - 1)) : -1), "rows", rows);
    }

    /** One API request: path variables, body and session. */
    static class Req {
        final HttpExchange ex;
        final String[] vars;
        final byte[] body;
        final List<String> cookies = new ArrayList<>();
        private JsonObject json;

        Req(HttpExchange ex, String[] vars, byte[] body) {
            this.ex = ex;
            this.vars = vars;
            this.body = body;
        }

        String var(int i) {
            return vars[i];
        }

        int num(int i) {
            return Integer.parseInt(vars[i]);
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, UTF_8).trim();
                json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
            }
            return json;
        }

        boolean has(String key) {
            JsonElement e = json().get(key);
            return e != null && !e.isJsonNull();
        }

        int i(String key, int def) {
            return has(key) ? json().get(key).getAsInt() : def;
        }

        double d(String key) {
            return has(key) ? json().get(key).getAsDouble() : 0;
        }

        String s(String key) {
            return has(key) ? json().get(key).getAsString() : null;
        }

        /** Fields of a form-urlencoded body. */
        Map<String, String> form() throws IOException {
            Map<String, String> m = new HashMap<>();
            for (String kv : new String(body, UTF_8).split("&")) {
                String[] p = kv.split("=", 2);
                m.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
            return m;
        }

        /** The named part of a multipart/form-data body as {filename, bytes as ISO-8859-1}, or null. */
        String[] part(String name) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            if (!b.find()) {
                return null;
            }
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h >= 0 && Pattern.compile(";\\s*name=\"" + name + "\"").matcher(part.substring(0, h)).find()) {
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                    return new String[]{f.find() ? f.group(1) : null, part.substring(h + 4, part.length() - 2)};
                }
            }
            return null;
        }

        String token() {
            String h = ex.getRequestHeaders().getFirst("Cookie");
            Matcher m = Pattern.compile("(?:^|;\\s*)" + COOKIE + "=([^;]+)").matcher(h == null ? "" : h);
            return m.find() ? m.group(1) : null;
        }

        /** The logged-in user, or null. */
        User user() {
            Integer id = store.sessions.get(token());
            return id == null ? null : store.user(id);
        }

        /** The logged-in user; fails with 104 when there is none. */
        User me() {
            User u = user();
            if (u == null) {
                throw new Fail(104, "用户未登陆");
            }
            return u;
        }

        void login(User u) {
            String token = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(token, u.id);
            cookies.add(COOKIE + "=" + token + "; Path=/");
            for (String host : store.hosts) {
                cookies.add(COOKIE + "=" + token + "; Domain=" + host + "; Path=/");
            }
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
