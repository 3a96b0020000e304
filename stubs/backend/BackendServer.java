// Stand-in for the app's backend (not the real server). One HTTP server on 127.0.0.1 takes the
// app's requests for all its hosts: the app keeps each URL's path and query and swaps only the
// scheme, host and port (system property psb2.api.base), so requests are told apart by path.
// Data comes from the seed resource /backend/seed.json and lives in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        store.baseUrl = baseUrl();

        UserApi user = new UserApi(store);
        routes.put("/user/login", user::login);
        routes.put("/sms/forget_password_send_sms", user::sendForgetPasswordSms);
        routes.put("/user/reset_pass_by_sms", user::resetPasswordBySms);
        routes.put("/index/reset_sales_password", user::changePassword);
        routes.put("/index/upload_user_icon", user::uploadAvatar);
        routes.put("/index/add_opinion", user::addFeedback);
        routes.put("/index/web_info", user::webInfo);
        routes.put("/user/get_apk_version", user::apkVersion);
        routes.put("/device/sync_device_base_version", user::deviceBaseVersion);
        routes.put("/device/get_device_list", user::deviceList);
        routes.put("/device/get_brand_list", user::brandList);

        OrderApi order = new OrderApi(store);
        routes.put("/index/get_active_list", order::banners);
        routes.put("/device/get_device_by_imei", order::devicesByImei);
        routes.put("/product/get_product_list", order::products);
        routes.put("/card/verify_card", order::verifyCard);
        routes.put("/order/add_base_order", order::createOrder);
        routes.put("/pay/mobile_pay", order::smsPay);
        routes.put("/order/get_order_status", order::orderStatus);
        routes.put("/index/upload_order_photo", order::uploadOrderPhoto);
        routes.put("/order/update_base_order", order::commitOrder);
        routes.put("/order/update_order_img", order::changeOrderPhotos);
        routes.put("/order/get_wait_update_img", order::ordersWaitingForPhotos);
        routes.put("/order/get_paid_order_list", order::paidOrders);
        routes.put("/order/search_order_by_imei", order::searchByImei);
        routes.put("/order/search_order_by_mobile", order::searchByMobile);

        AccountApi account = new AccountApi(store, order);
        routes.put("/order/get_order_list_by_sales_id", account::salesResults);
        routes.put("/channelb/get_operation_data", account::statements);
        routes.put("/channelb/get_store", account::stores);
        routes.put("/channelb/get_sales", account::salespeople);
        routes.put("/channelb/select_total_money", account::balance);
        routes.put("/channelb/user_is_bind_openid", account::checkBound);
        routes.put("/sms/return_money_send_sms", account::sendWithdrawalSms);
        routes.put("/channelb/channel_return_money", account::withdraw);

        TradeInApi tradeIn = new TradeInApi(store);
        routes.put("/api/Product/GetInfoType", tradeIn::infoTypes);
        routes.put("/api/Product/GetProductInfo", tradeIn::models);
        routes.put("/api/Product/GetProductOpentions", tradeIn::options);
        routes.put("/api/OrderPermition/GetProductPrice", tradeIn::price);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for tests (no endpoint reaches these) ----

    /** Billing: an order counts as paid only after this call. */
    public void markPaid(String orderId) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            order.paid = true;
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsSent.get(phone);
        }
    }

    /** The id of the order created last, or null. */
    public String lastOrderId() {
        synchronized (store) {
            return store.lastOrderId;
        }
    }

    /** The feedback text received last, or null. */
    public String lastFeedback() {
        synchronized (store) {
            return store.feedback.isEmpty() ? null : store.feedback.get(store.feedback.size() - 1);
        }
    }

    /** The parameters of the last request to the path, or null. */
    public Map<String, String> lastParams(String path) {
        synchronized (store) {
            return lastParams.get(path);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl()
                + " (start the app with -Dpsb2.api.base=" + server.baseUrl() + ")");
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = parse(exchange);
            Function<Req, Object> handler = routes.get(req.path);
            if (handler != null) {
                Object reply;
                synchronized (store) {
                    lastParams.put(req.path, req.params);
                    try {
                        reply = handler.apply(req);
                    } catch (ApiError e) {
                        reply = reply(req.statusKey(), e.code, e.getMessage(), null);
                    }
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file;
            synchronized (store) {
                file = file(req.path);
            }
            if (file != null) {
                send(exchange, 200, contentType(req.path), file);
            } else {
                send(exchange, 404, "application/json; charset=utf-8",
                        gson.toJson(reply("code", 404, "no such path: " + req.path, null)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Seed files (the update APK, web pages, images) and the uploaded photos and avatars. */
    private byte[] file(String path) {
        String text = store.seed.files.get(path);
        if (text != null) {
            // "base64:" marks binary content (images); anything else is text.
            return text.startsWith("base64:") ? Base64.getDecoder().decode(text.substring(7)) : text.getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("/order_photo/")) {
            return store.orderPhotos.get(path.substring("/order_photo/".length()));
        } else if (path.startsWith("/user_icon/")) {
            return store.icons.get(path.substring("/user_icon/".length()));
        }
        return null;
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> reply(String statusKey, int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(statusKey, code);
        map.put("msg", msg);
        if (data != null) {
            map.put("data", data);
        }
        return map;
    }

    /** A success answer with the status key "code". */
    static Map<String, Object> ok(String msg, Object data) {
        return reply("code", 0, msg, data);
    }

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange.getRequestURI().getPath());
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Minimal multipart/form-data: text parts go to params, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0].replace("\"", "");
        String delimiter = "--" + boundary;
        // ISO-8859-1 maps each byte to one char, so indexes into the text are byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(delimiter);
        while (pos >= 0 && !all.startsWith("--", pos + delimiter.length())) {
            int start = pos + delimiter.length() + 2;
            int end = all.indexOf("\r\n" + delimiter, start);
            if (end < 0) {
                break;
            }
            String part = all.substring(start, end);
            int headerEnd = part.indexOf("\r\n\r\n");
            String headers = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                Matcher filename = FILENAME.matcher(headers);
                if (filename.find()) {
                    req.files.put(name.group(1), new Req.FilePart(filename.group(1), content));
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }
}
