package stubserver;

import com.fenribex.healthyplatform.bean.ReturnBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server: a small working replacement that answers the HttpApi
 * paths under /hmp/ on 127.0.0.1 with ReturnBean JSON built from the app's own bean classes, and
 * keeps accounts, holders, readings, posts and plans in memory. Each area of the app registers
 * its paths in its own class (AccountApi, ReadingsApi, ...). Run on its own with main().
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8082;

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public final Gson gson = new Gson();
    private final HttpServer http;
    private final int port;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Set<String> pages = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public final AccountApi accounts;
    public final ReadingsApi readings;
    public final LandscapeApi landscape;
    public final ReportsApi reports;
    public final DoctorsApi doctors;
    public final ForumApi forum;
    public final DrugsApi drugs;
    public final DeviceApi device;
    public final MeApi me;
    public final StartApi start;

    public StubServer(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        accounts = new AccountApi(this);
        readings = new ReadingsApi(this);
        landscape = new LandscapeApi(this);
        reports = new ReportsApi(this);
        doctors = new DoctorsApi(this);
        forum = new ForumApi(this);
        drugs = new DrugsApi(this);
        device = new DeviceApi(this);
        me = new MeApi(this);
        start = new StartApi(this);
    }

    /** Starts a server on the default port, for tests. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(DEFAULT_PORT);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.http.start();
        System.out.println("stub server on http://127.0.0.1:" + server.port + "/hmp/");
    }

    /** A path under /hmp/ (without its trailing "?") that needs the Bearer token of a logged-in member. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path under /hmp/ that answers without a token (login, register, SMS, outside services). */
    public void open(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    /** A web page under /hmp/ that the app's web view opens: HTML, and 401 without a member's token unless open. */
    public void page(String path, boolean open, Route route) {
        routes.put(path, route);
        pages.add(path);
        if (open) {
            this.open.add(path);
        }
    }

    /** Keeps an uploaded file and gives back the absolute URL it is served at. */
    public synchronized String keepFile(String name, byte[] data) {
        String path = "files/" + (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return baseUrl() + path;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/hmp/";
    }

    public static <T> ReturnBean<T> ok(T object) {
        return reply("1", "成功", object);
    }

    public static <T> ReturnBean<T> ok(T object, int total) {
        ReturnBean<T> bean = ok(object);
        bean.setTotal(total);
        return bean;
    }

    /** The date-time in "yyyy-MM-dd HH:mm:ss", or null when it is not one. */
    public static String dateTime(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setLenient(false);
        try {
            return value != null && value.length() == 19 ? format.format(format.parse(value)) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Success whose message the screens toast, carried as the object too. */
    public static ReturnBean<String> done(String message) {
        return reply("1", message, message);
    }

    public static <T> ReturnBean<T> fail(String message) {
        return reply("0", message, null);
    }

    private static <T> ReturnBean<T> reply(String code, String message, T object) {
        ReturnBean<T> bean = new ReturnBean<>();
        bean.setCode(code);
        bean.setMessage(message);
        bean.setObject(object);
        return bean;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith("/hmp/") ? path.substring(5) : path.substring(1);
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            Route route = routes.get(path);
            if (file != null) {
                body = file;
                type = "image/jpeg";
            } else if (route == null) {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else {
                Req req = new Req(exchange);
                Object answer;
                boolean denied;
                synchronized (this) {
                    req.member = accounts.byToken(req.token());
                    denied = req.member == null && !open.contains(path);
                    answer = denied ? fail("登录已失效，请重新登录") : route.handle(req);
                }
                if (pages.contains(path)) {
                    status = denied ? 401 : 200;
                    answer = denied ? "<html><body>登录已失效，请重新登录</body></html>" : answer;
                    type = "text/html; charset=utf-8";
                }
                body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
