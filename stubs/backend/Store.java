// Stand-in for the app's backend (not the real server): the data it keeps. The seed
// (resource /backend/seed.json) is read into these classes, and requests change them.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class Store {

    // ---- seed shapes (field names are the JSON names) ----

    static class User {
        String sales_id, sales_code, sales_name, sales_mobile, password, status, sales_picture, is_boss, pay_type;
        List<String> channels;
        String balance;   // WeChat rebate balance (withdrawal type 2)
    }

    static class Channel {
        String channel_id, channel_name, channel_type, boss_id;
        String balance;   // store rebate balance (withdrawal type 1)
        List<Fee> fees;   // unpaid fee months (withdrawal type 3)
        List<Statement> statements;   // newest first
    }

    static class Fee {
        String addtime, total_money;
    }

    static class Statement {
        String log_type, change_money, channel_name, sales_name, add_time, balance;
    }

    static class Brand {
        String brand_id, brand_name, brand_logo;
    }

    static class Device {
        String device_id, brand_id, device_name, adjust_price;
    }

    static class Product {
        String products_sale_id, products_sale_name, products_shop_price;
        List<String> devices;
    }

    static class Card {
        String card_id, card_number, card_pass, card_type;
        String order_id;   // set once the card is sold with an order
    }

    static class Banner {
        String activity_photo_url, activity_target_url;
    }

    static class AppVersion {
        String versionCode, versionName, downloadUrl;
    }

    static class TradeIn {
        int father_type_id;
        String father_type_name;
        List<InfoType> types;
        List<Model> models;
    }

    static class InfoType {
        int InfoTypeID;
        String InfoTypeName;
    }

    static class Model {
        int ProductID, TypeID, Price;
        String ProductName, image;
        List<Group> options;
    }

    static class Group {
        String FatherOpentionID, FatherOpentionName;
        int IsCheckAll;   // 2 = multi-choice, otherwise exactly one child must be chosen
        List<Option> ChildOpentions;
    }

    static class Option {
        String OpentionID, OpentionName;
        int Price;     // yuan taken off the base price
        int Percent;   // percent of the base price taken off
    }

    static class Seed {
        String device_base_version;
        String info_url;
        AppVersion app_version;
        List<User> users;
        List<Channel> channels;
        List<Brand> brands;
        List<Device> devices;
        Map<String, List<String>> imeis;
        List<Product> products;
        List<Card> cards;
        List<Banner> banners;
        Map<String, String> files;
        TradeIn tradein;
    }

    // ---- made by requests ----

    static class Order {
        String order_id, sales_id, channel_id, brand_id, brand_name, device_id, device_name, imei_code, pay_type;
        List<Product> products = new ArrayList<>();
        BigDecimal price;
        String add_time;
        boolean paid;
        String customer_name = "", customer_tel = "", customer_id_card = "";
        String photo1 = "", photo2 = "";
        String card_id = "";
    }

    final Seed seed;
    final Map<String, String> tokens = new HashMap<>();         // token -> sales_id
    final Map<String, String> boundAccount = new HashMap<>();   // token -> account checked by user_is_bind_openid
    final Map<String, String> smsValid = new HashMap<>();       // phone -> code not yet used
    final Map<String, String> smsSent = new HashMap<>();        // phone -> last code sent
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> orderPhotos = new HashMap<>();   // stored name -> bytes
    final Map<String, byte[]> icons = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    String lastOrderId;
    String baseUrl;
    private int orderSeq;
    private int fileSeq;
    private final Random random = new Random();

    Store() {
        // All state starts from this classpath resource. Orders, tokens, SMS codes and photos then
        // live only in this object's fields and are never written back, so each restart returns to
        // the seed data.
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
    }

    // ---- sessions ----

    String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.sales_id);
        return token;
    }

    /** The user of the request's token; code -1 (session ended) when the token is unknown. */
    User user(Req r) {
        String id = tokens.get(r.p("token"));
        if (id == null) {
            throw new ApiError(-1, "登录已失效,请重新登录");
        }
        return userById(id);
    }

    void logoutEverywhere(User user) {
        tokens.values().removeIf(id -> id.equals(user.sales_id));
    }

    // ---- SMS gateway stand-in ----

    void sendSms(String phone, String text) {
        // Unlike a real SMS gateway, nothing is sent. The code, from 1000 to 9999, is stored for
        // checkSms and printed with the text to standard output.
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsValid.put(phone, code);
        smsSent.put(phone, code);
        System.out.println("[sms] to " + phone + ": " + text.replace("{code}", code));
    }

    /** Uses up the phone's code when it matches; error code 1 otherwise. */
    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsValid.get(phone))) {
            throw new ApiError(1, "验证码错误");
        }
        smsValid.remove(phone);
    }

    // ---- lookups ----

    User userById(String id) {
        for (User u : seed.users) {
            if (u.sales_id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : seed.users) {
            if (u.sales_mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    Channel channel(String id) {
        for (Channel c : seed.channels) {
            if (c.channel_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Device device(String id) {
        for (Device d : seed.devices) {
            if (d.device_id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    Brand brand(String id) {
        for (Brand b : seed.brands) {
            if (b.brand_id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    Product product(String id) {
        for (Product p : seed.products) {
            if (p.products_sale_id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Model model(int id) {
        for (Model m : seed.tradein.models) {
            if (m.ProductID == id) {
                return m;
            }
        }
        return null;
    }

    boolean isBoss(User user, String channelId) {
        Channel c = channel(channelId);
        return c != null && user.sales_id.equals(c.boss_id);
    }

    /** A user sees his own data, and a boss also that of his stores' salespeople. */
    void checkCanSee(User user, String salesId) {
        if (user.sales_id.equals(salesId)) {
            return;
        }
        User other = userById(salesId);
        if (other != null) {
            for (String c : other.channels) {
                if (isBoss(user, c)) {
                    return;
                }
            }
        }
        throw new ApiError(1, "无权查看该销售员的数据");
    }

    Order ownOrder(User user, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.sales_id.equals(user.sales_id)) {
            throw new ApiError(1, "订单不存在");
        }
        return o;
    }

    BigDecimal paidTotal(String channelId, String salesId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders.values()) {
            if (o.paid && o.channel_id.equals(channelId) && (salesId == null || o.sales_id.equals(salesId))) {
                sum = sum.add(o.price);
            }
        }
        return sum;
    }

    // ---- names and numbers ----

    /** Seed URLs that start with "/" are files of this server. */
    String abs(String url) {
        return url.startsWith("/") ? baseUrl + url : url;
    }

    String newOrderId() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++orderSeq);
    }

    String newFileName(String prefix, String originalName) {
        int dot = originalName.lastIndexOf('.');
        String ext = dot >= 0 ? originalName.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : ".png";
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_" + (++fileSeq) + ext;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A money amount from a request; error code 1 when it is not a number. */
    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1, "金额格式不正确");
        }
    }
}
