/*
 * Stand-in for the app's backend (the real one can't be had). This is a small working
 * replacement, used by the README's start command and by the tests: a JDK HttpServer on 127.0.0.1
 * that keeps real state in memory, loaded from the seed file /stubserver/seed.json (stores,
 * categories, products, promotions, coupons, members, sessions, SMS and captcha codes, carts).
 * It speaks the app's wire format: form POSTs to api/<Controller>/<Action> with the TokenID and
 * SourceType headers, answered as {"Success":1,"Result":...,"ErrorMessage":""}. It also serves
 * the bootstrap config file, the pagejs/<id>.js page-content files and placeholder images.
 * Endpoints live in one class per area (Members, Stores, Catalogue, Carts); more are added there.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One endpoint. Returns the Result (Map, List, String or number; byte[] is sent as a PNG). */
    @FunctionalInterface
    interface Handler {
        Object handle(Call call);
    }

    /** A refused call: Success = code, ErrorMessage = the message, Result = result. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object result;

        Failure(int code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }

        Failure(String message) {
            this(0, message, "");
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final State state;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Pages pages;

    private BackendServer(int port) throws IOException {
        state = State.load();
        Members.register(routes);
        Stores.register(routes);
        Catalogue.register(routes);
        Carts.register(routes);
        Addresses.register(routes);
        Coupons.register(routes);
        Favourites.register(routes);
        Feedback.register(routes);
        RedeemCards.register(routes);
        Invoices.register(routes);
        Messages.register(routes);
        Profile.register(routes);
        OrderViews.register(routes);
        Images.register(routes);
        AfterSales.register(routes);
        OrderReviews.register(routes);
        Lives.register(routes);
        Orders.register(routes);
        Payments.register(routes);
        Shares.register(routes);
        GiftCards.register(routes);
        Lottery.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        state.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        pages = new Pages(state);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            log("backend stand-in listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return state.baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            State.SmsCode sms = state.smsCodes.get(phone);
            return sms == null ? null : sms.code();
        }
    }

    /** The image captcha code last drawn for this session token, or null. */
    public String captchaCode(String token) {
        synchronized (state) {
            State.Session session = state.sessions.get(token);
            return session == null ? null : session.captcha;
        }
    }

    /** The push id the member with this mobile number last saved (MemberPushIDSave), or null. */
    public String pushId(String mobile) {
        synchronized (state) {
            State.Member member = state.memberByMobile(mobile);
            return member == null ? null : member.pushId;
        }
    }

    /** Ends the member login behind this token, as a server-side expiry does (member calls then answer -999). */
    public void expireSession(String token) {
        synchronized (state) {
            State.Session session = state.sessions.get(token);
            if (session != null) session.memberId = null;
        }
    }

    /** Sets the version the bootstrap file offers (VERSIONNUMBER and DOWNURL). */
    public void setUpdate(int versionNumber, String downUrl) {
        synchronized (state) {
            state.update.addProperty("VERSIONNUMBER", versionNumber);
            state.update.addProperty("DOWNURL", downUrl);
        }
    }

    /** As above, with the notice text (VERSIONDESCRIBE) and whether the update is forced (ISFROCE). */
    public void setUpdate(int versionNumber, String downUrl, String describe, boolean force) {
        setUpdate(versionNumber, downUrl);
        synchronized (state) {
            state.update.addProperty("VERSIONDESCRIBE", describe);
            state.update.addProperty("ISFROCE", String.valueOf(force));
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println(server.baseUrl());
    }

    static void log(String message) {
        System.out.println("[stubserver] " + message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
            if (path.toLowerCase(Locale.ROOT).startsWith("api/")) {
                api(exchange, path);
            } else if ("GET".equals(exchange.getRequestMethod()) || "HEAD".equals(exchange.getRequestMethod())) {
                Pages.File file;
                synchronized (state) {
                    byte[] pdf = Invoices.isPdf(path) ? Invoices.pdf(state, path) : null;
                    file = pdf != null ? new Pages.File(200, "application/pdf", pdf) : pages.get(path);
                }
                send(exchange, file.status(), file.type(), file.body());
            } else {
                sendJson(exchange, envelope(0, "", "unknown endpoint " + path));
            }
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
        }
    }

    private void api(HttpExchange exchange, String path) throws IOException {
        String key = path.substring(4).toLowerCase(Locale.ROOT);
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
        String token = exchange.getRequestHeaders().getFirst("TokenID");
        Call call = new Call(state, path, token == null ? "" : token.trim(), params);
        call.body = body;
        call.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Handler handler = routes.get(key);
        Object reply;
        if (handler == null) {
            log("unknown endpoint " + path + " " + params.keySet());
            reply = envelope(0, "", "unknown endpoint " + path);
        } else {
            try {
                Object result;
                synchronized (state) {
                    result = handler.handle(call);
                }
                if (result instanceof byte[] png) {
                    send(exchange, 200, "image/png", png);
                    return;
                }
                reply = envelope(1, result, "");
            } catch (Failure f) {
                log(path + " refused (" + f.code + "): " + f.getMessage());
                reply = envelope(f.code, f.result, f.getMessage());
            } catch (RuntimeException e) {
                log(path + " failed: " + e);
                e.printStackTrace();
                reply = envelope(0, "", "服务器错误：" + e.getMessage());
            }
        }
        sendJson(exchange, reply);
    }

    /**
     * Lenient form parsing: older callers don't URL-encode, so pairs are split on '&' and the first
     * '=', and each part is URL-decoded where that works and kept raw where it doesn't.
     */
    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String raw) {
        try {
            return URLDecoder.decode(raw, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return raw;
        }
    }

    private static Map<String, Object> envelope(int success, Object result, String error) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Success", success);
        body.put("Result", result == null ? "" : result);
        body.put("ErrorMessage", error);
        return body;
    }

    private static void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
