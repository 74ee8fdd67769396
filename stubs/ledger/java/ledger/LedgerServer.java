// Stand-in for the ledger server (http://api.ledger.example/ledger/) that can't be had: a small
// working in-memory replacement, reached as a plain HTTP proxy. Start the app's JVM with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT and its requests for api.ledger.example arrive
// here with the absolute URL in the request line; origin-form requests (/ledger/...) work too.
//
// Every answer is a ResponseVO {code, message, data}: code 0 = success, any other number =
// refused (1 = refused by a rule, 401 = no or unknown token), message says why. HTTP status is
// 200 for all of those; an unknown path is HTTP 404 (code 404), a wrong method 405 (code 405).
//
//   LedgerServer s = LedgerServer.start(0);  s.getPort();  s.lastCode("13800000000");  s.stop();
//   java -cp <classes>:<stubs/ledger/resources>:<gson> ledger.LedgerServer [port]   (default 8089,
//   or -Dledger.port=PORT)
package ledger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LedgerServer {
    public static final String HOST = "api.ledger.example";
    private static final String PREFIX = "/ledger/";

    private final Gson gson = new GsonBuilder().setDateFormat(Ledger.DATE_FORMAT).serializeNulls().create();
    private final Ledger ledger = new Ledger(gson);
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private volatile CountDownLatch held;

    private interface Action {
        Object run(Request r, Matcher m);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Action action;

        Route(String method, String path, Action action) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.action = action;
        }
    }

    private static final class Request {
        String method;
        String token;
        String contentType;
        Map<String, String> query;
        byte[] body;
    }

    private LedgerServer() {
        route("POST", "session/send/verify-code", (r, m) -> {
            ledger.sendVerifyCode(form(r).get("account"));
            return null;
        });
        route("POST", "session/signin/([^/]+)", (r, m) ->
                ledger.signIn(m.group(1), json(r, LedgerVo.SigninReq.class)));
        route("PUT", "session/bind/account", (r, m) -> {
            ledger.bindAccount(r.token, json(r, LedgerVo.BindReq.class));
            return ledger.customerInfo(r.token);
        });
        route("GET", "customer/info", (r, m) -> ledger.customerInfo(r.token));
        route("PUT", "customer/info", (r, m) ->
                ledger.updateCustomerInfo(r.token, json(r, LedgerVo.CustomerDetail.class)));
        route("GET", "dictionary/trade-type", (r, m) -> ledger.tradeTypes(r.token));
        route("GET", "payment/history", (r, m) ->
                ledger.history(r.token, r.query.get("start"), r.query.get("end")));
        route("POST", "payment/manual", (r, m) ->
                ledger.manualPayment(r.token, json(r, LedgerVo.ManualPaymentReq.class)));
        route("POST", "payment/auto", (r, m) ->
                ledger.autoPayment(r.token, json(r, LedgerVo.AutoPaymentReq.class)));
        route("POST", "payment/speech", (r, m) -> ledger.speechPayment(r.token, form(r).get("statement")));
        route("POST", "payment/import/([^/]+)", (r, m) -> {
            ledger.customerInfo(r.token); // refuse an unknown token before reading the files
            return ledger.importPayments(r.token, m.group(1), multipart(r));
        });
        route("DELETE", "payment/([^/]+)", (r, m) -> {
            ledger.deletePayment(r.token, m.group(1));
            return null;
        });
        route("GET", "statistics/total-amount", (r, m) -> ledger.totalAmount(r.token));
        route("GET", "statistics/trade-type/amount", (r, m) ->
                ledger.tradeTypeStats(r.token, r.query.get("recent"), false));
        route("GET", "statistics/trade-type/count", (r, m) ->
                ledger.tradeTypeStats(r.token, r.query.get("recent"), true));
        route("GET", "statistics/day", (r, m) -> ledger.dayStats(r.token, r.query.get("recent")));
        route("GET", "template/trade", (r, m) -> ledger.tradeTemplates(r.token));
        route("POST", "template/trade", (r, m) ->
                ledger.saveTradeTemplate(r.token, json(r, LedgerVo.TradeTemplateReq.class)));
        route("PUT", "template/trade/([^/]+)", (r, m) ->
                ledger.updateTradeTemplate(r.token, m.group(1), json(r, LedgerVo.TradeTemplateReq.class)));
        route("GET", "template/notify", (r, m) -> ledger.notifyTemplates(r.token));
        route("PUT", "template/notify/([^/]+)", (r, m) ->
                ledger.updateNotifyTemplate(r.token, m.group(1), json(r, LedgerVo.NotifyTemplateReq.class)));
    }

    private void route(String method, String path, Action action) {
        routes.add(new Route(method, path, action));
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static LedgerServer start(int port) throws IOException {
        LedgerServer s = new LedgerServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Holds back every answer asked for from now until release(), as a slow network would. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
        held = null;
    }

    /** The last verify code sent to the account (stands in for reading the text message). */
    public String lastCode(String account) {
        return ledger.lastCode(account);
    }

    /** Copies of the statement files the token's customer imported with backup YES. */
    public List<String> backups(String token) {
        return ledger.backups(token);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("ledger.port", "8089"));
        LedgerServer s = start(port);
        System.out.println("[ledger] listening on 127.0.0.1:" + s.getPort()
                + " (HTTP proxy for " + HOST + ", or http://127.0.0.1:" + s.getPort() + PREFIX + ")");
        System.out.println(s.getPort());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        CountDownLatch gate = held;
        if (gate != null) {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        int status = 200;
        LedgerVo.Response answer;
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath();
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.token = ex.getRequestHeaders().getFirst("token");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.query = decodeForm(uri.getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            String host = uri.getHost();
            Route found = null;
            Matcher matcher = null;
            boolean otherMethod = false;
            if ((host == null || HOST.equalsIgnoreCase(host)) && path.startsWith(PREFIX)) {
                String rest = path.substring(PREFIX.length()).replaceAll("/+$", "");
                for (Route route : routes) {
                    Matcher m = route.path.matcher(rest);
                    if (m.matches()) {
                        if (route.method.equals(r.method)) {
                            found = route;
                            matcher = m;
                            break;
                        }
                        otherMethod = true;
                    }
                }
            }
            if (found != null) {
                answer = new LedgerVo.Response(0, "成功", found.action.run(r, matcher));
            } else if (otherMethod) {
                status = 405;
                answer = new LedgerVo.Response(405, "不支持 " + r.method + " " + path, null);
            } else {
                status = 404;
                answer = new LedgerVo.Response(404, "没有这个接口: " + uri, null);
            }
        } catch (Ledger.Refused e) {
            answer = new LedgerVo.Response(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = new LedgerVo.Response(500, "服务器错误: " + e, null);
        }
        System.out.println("[ledger] " + ex.getRequestMethod() + " " + path + " -> " + answer.code
                + (answer.code == 0 ? "" : " " + answer.message));
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private <T> T json(Request r, Class<T> type) {
        try {
            return gson.fromJson(new String(r.body, StandardCharsets.UTF_8), type);
        } catch (JsonParseException e) {
            throw new Ledger.Refused("请求格式错误: " + e.getMessage());
        }
    }

    /** Fields of an application/x-www-form-urlencoded body, falling back to the query string. */
    private static Map<String, String> form(Request r) {
        Map<String, String> fields = new HashMap<>(r.query);
        fields.putAll(decodeForm(new String(r.body, StandardCharsets.UTF_8)));
        return fields;
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                throw new Ledger.Refused("请求格式错误: " + pair);
            }
        }
        return fields;
    }

    /**
     * The parts of a multipart/form-data body as {file name (or part name), UTF-8 text}: split on
     * "--boundary", each part being headers, an empty line, then the content up to the CRLF that
     * precedes the next delimiter.
     */
    private static List<String[]> multipart(Request r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType == null ? "" : r.contentType);
        if (r.contentType == null || !r.contentType.toLowerCase().startsWith("multipart/") || !b.find()) {
            throw new Ledger.Refused("请以 multipart/form-data 上传账单文件");
        }
        // ISO-8859-1 maps every byte to one char, so positions in the string are byte offsets.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + b.group(1);
        List<String[]> files = new ArrayList<>();
        int at = body.indexOf(delimiter);
        while (at >= 0) {
            int partStart = at + delimiter.length();
            if (body.startsWith("--", partStart)) {
                break; // closing delimiter
            }
            int next = body.indexOf("\r\n" + delimiter, partStart);
            if (next < 0) {
                throw new Ledger.Refused("multipart 内容不完整");
            }
            String part = body.substring(partStart, next); // starts with the CRLF ending the delimiter line
            int headerEnd = part.indexOf("\r\n\r\n");
            String headers = headerEnd < 0 ? "" : utf8(part.substring(0, headerEnd));
            String content = headerEnd < 0 ? part : part.substring(headerEnd + 4);
            String fileName = headerParam(headers, "filename");
            if (fileName == null) {
                fileName = headerParam(headers, "name");
            }
            files.add(new String[]{fileName == null ? "" : fileName, utf8(content)});
            at = next + 2;
        }
        return files;
    }

    /** A quoted parameter of the part headers, e.g. filename="a.txt", or null. */
    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
