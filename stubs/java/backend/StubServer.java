/*
 * Each request is keyed as method plus path. GET requests under /static/, /uploads/ and /h5/ go to
 * serveFile, other keys look up a Route, and a key with no route gets a 404 envelope with code 0.
 * For a route, the query and the body fields (url-encoded, multipart or JSON) are gathered into
 * one Request. The Bearer token is resolved to a user unless the key is in OPEN, and the route
 * then runs inside synchronized(store), as do the other store calls in this class. A Store.Fail
 * becomes a 200 envelope with its own code and message, and any other runtime exception becomes a
 * 500.
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's own API server (HttpManager's base URL, the endpoints of HttpUrlService):
 * an HTTP server on 127.0.0.1 that answers what the presenters send in the envelope
 * {"code":1,"msg":"...","time":unix,"data":...} (failures: code 0, or 401 without a live session),
 * with its state in memory (Store) starting from backend/seed.json. It also serves uploaded
 * pictures (/uploads/), one-colour PNG placeholders (/static/*.png), the update APK
 * (/static/app.apk) and plain pages for H5 links (/h5/).
 * Run: java -cp gson-2.10.1.jar:classes:stubs/resources backend.StubServer [port]
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    /** The version check's path, as HttpUrlService.checkVersion declares it. */
    private static final String VERSION_PATH = "/system/xxxx";
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("GET " + VERSION_PATH,
            "POST /api/sms/send", "POST /api/user/register", "POST /api/user/reset", "POST /api/user/login"));
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private interface Route {
        Object call(Request r);
    }

    private static final class Request {
        Store.User user;
        Map<String, String> params = new HashMap<>();
        String fileName;
        byte[] file;
        JsonElement json;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store(Store.loadSeed());
    private final Map<String, Route> routes = new HashMap<>();
    private byte[] apk;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        store.setBaseUrl(baseUrl());
        routes.put("GET " + VERSION_PATH, r -> store.version());
        routes.put("POST /api/sms/send", r -> store.sendSms(r.params));
        routes.put("POST /api/user/register", r -> store.register(r.params));
        routes.put("POST /api/user/reset", r -> store.resetPassword(r.params));
        routes.put("POST /api/user/login", r -> store.login(r.params));
        routes.put("GET /api/user/info", r -> store.userInfo(r.user));
        routes.put("POST /api/user/deleteAccount", r -> store.deleteAccount(r.user));
        routes.put("GET /api/other/navigation", r -> store.menu());
        routes.put("POST /api/other/upload", r -> store.upload(r.fileName, r.file));
        routes.put("GET /api/other/banner", r -> store.banners());
        routes.put("GET /api/other/task_year", r -> store.taskYear(r.user));
        routes.put("GET /api/task/count", r -> store.taskCount(r.user));
        routes.put("POST /api/task/my_list", r -> store.myList(r.user, r.params));
        routes.put("POST /api/task/receive", r -> store.receive(r.user, r.params));
        routes.put("POST /api/task/reset", r -> store.reset(r.user, r.params));
        routes.put("GET /api/task/info", r -> store.info(r.user, r.params));
        routes.put("GET /api/task/settlement", r -> store.settlement(r.user, r.params));
        routes.put("POST /api/task/appeal", r -> store.appeal(r.user, r.params));
        routes.put("GET /api/task/my_appeal_list", r -> store.appealList(r.user, r.params));
        routes.put("GET /api/task/completion_list", r -> store.completionList());
        routes.put("POST /api/task/batchreview", r -> store.batchReview(r.json));
        routes.put("GET /api/v2/task/list", r -> store.v2List(r.user));
        routes.put("GET /api/v2/task/check", r -> store.v2Check(r.user, r.params));
        routes.put("POST /api/v2/task/go_task", r -> store.v2Go(r.user, r.params));
        routes.put("POST /api/v2/task/submit", r -> store.submit(r.user, r.params));
        routes.put("GET /api/v2/task/review_all_images", r -> store.reviewList(r.params));
        routes.put("GET /api/income/fund_info", r -> store.income(r.user, r.params));
        routes.put("GET /api/wallet/info", r -> store.wallet(r.user));
        routes.put("POST /api/wallet/moneyDetails", r -> store.moneyDetails(r.user, r.params));
        routes.put("GET /api/messages/unreadStats", r -> store.unread(r.user));
        routes.put("GET /api/messages/list", r -> store.notices(r.user, r.params));
        routes.put("GET /api/messages/info", r -> store.noticeInfo(r.user, r.params));
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sets the version check's answer; a null apkUrl serves the stand-in's own APK. */
    public void setVersion(int number, String apkUrl) {
        synchronized (store) {
            store.setVersion(number, apkUrl);
        }
    }

    /** The SMS code last sent to the phone for the event ("register" or "resetpwd"), or null. */
    public String lastSmsCode(String phone, String event) {
        synchronized (store) {
            return store.smsCode(phone, event);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = ex.getRequestMethod() + " " + path;
            if (key.startsWith("GET /static/") || key.startsWith("GET /uploads/") || key.startsWith("GET /h5/")) {
                serveFile(ex, path);
                return;
            }
            Route route = routes.get(key);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(0, "接口不存在", null));
                return;
            }
            Request r = new Request();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r);
            } else if (type.contains("json") && body.length > 0) {
                r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Object data;
            synchronized (store) {
                if (!OPEN.contains(key)) r.user = store.session(token);
                data = route.call(r);
            }
            send(ex, 200, "application/json; charset=utf-8", envelope(1, "ok", data));
        } catch (Store.Fail f) {
            send(ex, 200, "application/json; charset=utf-8", envelope(f.code, f.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(0, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = Store.map("code", code, "msg", msg, "time", Store.now(), "data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/h5/")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                    + "</h3></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/static/app.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
        } else if (path.startsWith("/static/") && name.endsWith(".png")) {
            int hash = name.hashCode() * 0x9E3779B1;
            send(ex, 200, "image/png", png(0x404040 + (hash & 0x7F7F7F), 160, 80));
        } else {
            byte[] bytes = null;
            if (path.startsWith("/uploads/")) {
                synchronized (store) {
                    bytes = store.uploaded(name);
                }
            }
            if (bytes == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String lower = name.toLowerCase();
                String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                        : lower.endsWith(".webp") ? "image/webp" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                        ? "image/jpeg" : "application/octet-stream";
                send(ex, 200, type, bytes);
            }
        }
    }

    private static void parseForm(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Reads the file part (kept with its file name) and the plain fields of a multipart body. */
    private static void parseMultipart(byte[] body, String contentType, Request r) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                r.fileName = fileName;
                r.file = content;
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A PNG of one colour (0xRRGGBB). */
    static byte[] png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(rgb >> 16);
                    deflater.write(rgb >> 8);
                    deflater.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A small zip standing in for the update APK. */
    private synchronized byte[] apk() throws IOException {
        if (apk == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"cn.taltario.cytimes\"/>".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            apk = out.toByteArray();
        }
        return apk;
    }
}
