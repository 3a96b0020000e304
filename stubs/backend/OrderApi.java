// Stand-in for the app's backend (not the real server): the sale of protection products.
// IMEI lookup, products, physical cards, orders and their payment state, order photos,
// customer data, and the order lists and searches.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.ok;

class OrderApi {

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    Object banners(Req r) {
        store.user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Banner b : store.seed.banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activity_photo_url", store.abs(b.activity_photo_url));
            m.put("activity_target_url", store.abs(b.activity_target_url));
            list.add(m);
        }
        return ok("ok", list);
    }

    /** imei: the models the IMEI belongs to; code -6 when it is not known. */
    Object devicesByImei(Req r) {
        store.user(r);
        List<String> ids = store.seed.imeis.get(r.p("imei").trim());
        if (ids == null) {
            throw new ApiError(-6, "未找到该IMEI对应的机型");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Store.Device d = store.device(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("device_id", d.device_id);
            m.put("device_name", d.device_name);
            m.put("brand_id", d.brand_id);
            m.put("brand_name", store.brand(d.brand_id).brand_name);
            list.add(m);
        }
        return ok("ok", list);
    }

    /** device_id: the products sold for that model. */
    Object products(Req r) {
        store.user(r);
        if (store.device(r.p("device_id")) == null) {
            throw new ApiError(1, "机型不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Product p : store.seed.products) {
            if (p.devices.contains(r.p("device_id"))) {
                list.add(product(p));
            }
        }
        return ok("ok", list);
    }

    private static Map<String, Object> product(Store.Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("products_sale_id", p.products_sale_id);
        m.put("products_sale_name", p.products_sale_name);
        m.put("products_shop_price", p.products_shop_price);
        return m;
    }

    /** card_pass: the scanned secret of a physical card. */
    Object verifyCard(Req r) {
        store.user(r);
        for (Store.Card c : store.seed.cards) {
            if (c.card_pass.equals(r.p("card_pass").trim())) {
                if (c.order_id != null) {
                    throw new ApiError(1, "该实体卡已被使用");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("card_id", c.card_id);
                data.put("card_number", c.card_number);
                data.put("card_type", c.card_type);
                return ok("实体卡可用", data);
            }
        }
        throw new ApiError(1, "实体卡不存在,请确认卡密");
    }

    /**
     * products ("sale_id,sale_name,price;" per product, the last ";" cut off; sale id "0" is a
     * physical card), sales_id, sales_name, payment, channel_id, channel_name, brand_id,
     * brand_name, device_id, device_name, imei_code, pay_type. The price is the sum of the
     * products' prices.
     */
    Object createOrder(Req r) {
        Store.User user = store.user(r);
        if (!r.p("sales_id").equals(user.sales_id)) {
            throw new ApiError(1, "销售员信息不符");
        }
        if (!user.channels.contains(r.p("channel_id"))) {
            throw new ApiError(1, "门店信息不符");
        }
        Store.Device device = store.device(r.p("device_id"));
        if (device == null) {
            throw new ApiError(1, "机型不存在");
        }
        String payType = r.p("pay_type");
        if (!Arrays.asList(user.pay_type.split(",")).contains(payType)) {
            throw new ApiError(1, "门店不支持该支付方式");
        }
        if (r.p("imei_code").trim().isEmpty()) {
            throw new ApiError(1, "IMEI不能为空");
        }
        Store.Order o = new Store.Order();
        BigDecimal price = BigDecimal.ZERO;
        for (String item : r.p("products").split(";")) {
            String[] fields = item.split(",");
            String id = fields[0].trim();
            if (id.isEmpty()) {
                continue;
            }
            if (id.equals("0")) {
                Store.Product card = new Store.Product();
                card.products_sale_id = "0";
                card.products_sale_name = fields.length > 1 ? fields[1] : "实体卡";
                card.products_shop_price = "0.00";
                o.products.add(card);
                continue;
            }
            Store.Product p = store.product(id);
            if (p == null || !p.devices.contains(device.device_id)) {
                throw new ApiError(1, "产品不存在或不适用于该机型");
            }
            o.products.add(p);
            price = price.add(new BigDecimal(p.products_shop_price));
        }
        if (o.products.isEmpty()) {
            throw new ApiError(1, "请选择产品");
        }
        if ((payType.equals("3") || payType.equals("5")) && o.products.size() != 1) {
            throw new ApiError(1, "话费支付只能选择一个产品");
        }
        if (!r.p("payment").isEmpty() && Store.amount(r.p("payment")).compareTo(price) != 0) {
            throw new ApiError(1, "订单金额不符");
        }
        o.order_id = store.newOrderId();
        o.sales_id = user.sales_id;
        o.channel_id = r.p("channel_id");
        o.device_id = device.device_id;
        o.device_name = device.device_name;
        o.brand_id = device.brand_id;
        o.brand_name = store.brand(device.brand_id).brand_name;
        o.imei_code = r.p("imei_code").trim();
        o.pay_type = payType;
        o.price = price;
        o.add_time = Store.now();
        store.orders.put(o.order_id, o);
        store.lastOrderId = o.order_id;

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", o.order_id);
        data.put("price", Store.money(price));
        // The link is built on a host under the reserved .example domain from the order id and
        // amount, and no payment provider is contacted, so scanning the QR code pays nothing and
        // the order stays unpaid.
        if (payType.equals("1") || payType.equals("2")) {
            // What the customer's QR code holds; payment itself is billing (see markPaid).
            data.put("url", "https://qr.pay.example/" + (payType.equals("1") ? "alipay" : "wechat")
                    + "?order_id=" + o.order_id + "&amount=" + Store.money(price));
        }
        return ok("订单生成成功", data);
    }

    /** mobile, product_id, order_id, order_price, is_stg: texts the customer the payment code. */
    Object smsPay(Req r) {
        Store.Order o = store.ownOrder(store.user(r), r.p("order_id"));
        if (!o.pay_type.equals("3") && !o.pay_type.equals("5")) {
            throw new ApiError(1, "该订单不是话费支付订单");
        }
        if (!r.p("is_stg").equals(o.pay_type.equals("5") ? "1" : "0")) {
            throw new ApiError(1, "分期标志与订单不符");
        }
        if (o.paid) {
            throw new ApiError(1, "订单已支付");
        }
        if (!r.p("mobile").matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式不正确");
        }
        boolean hasProduct = false;
        for (Store.Product p : o.products) {
            hasProduct |= p.products_sale_id.equals(r.p("product_id"));
        }
        if (!hasProduct) {
            throw new ApiError(1, "产品与订单不符");
        }
        if (Store.amount(r.p("order_price")).compareTo(o.price) != 0) {
            throw new ApiError(1, "订单金额不符");
        }
        // Store.sendSms only prints this text to standard output with a random four-digit code in
        // place of {code}. No message reaches the customer's phone, so the code must be read from
        // the server console.
        store.sendSms(r.p("mobile"), "订单" + o.order_id + "需支付" + Store.money(o.price) + "元,回复{code}确认支付");
        return ok("短信已下发", null);
    }

    /** order_id: data "99" when paid, "101" while unpaid. */
    Object orderStatus(Req r) {
        Store.Order o = store.ownOrder(store.user(r), r.p("order_id"));
        return ok("ok", o.paid ? "99" : "101");
    }

    /** multipart: photo_file, token, photo_type (optional). Answers data.photo_file.savename. */
    Object uploadOrderPhoto(Req r) {
        store.user(r);
        Req.FilePart file = r.files.get("photo_file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(1, "请选择图片");
        }
        String name = store.newFileName("op_", file.filename);
        // The photo bytes are kept only in this in-memory map under the generated name. Nothing is
        // written to disk, so every uploaded photo is gone when the process ends. Only an empty
        // upload is refused, with no check of image format or size.
        store.orderPhotos.put(name, file.bytes);
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("savename", name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("photo_file", photo);
        return ok("上传成功", data);
    }

    /**
     * order_id, customer_name, customer_tel, customer_id_card, order_photos ("1,a;2,b"),
     * channel_id, card_id (optional): the customer's data completes the order.
     */
    Object commitOrder(Req r) {
        Store.Order o = store.ownOrder(store.user(r), r.p("order_id"));
        if (!o.customer_name.isEmpty()) {
            throw new ApiError(1, "订单已提交,请勿重复提交");
        }
        if (r.p("customer_name").trim().isEmpty() || r.p("customer_tel").trim().isEmpty()) {
            throw new ApiError(1, "请填写顾客姓名和电话");
        }
        int idLength = r.p("customer_id_card").trim().length();
        if (idLength != 15 && idLength != 18) {
            throw new ApiError(1, "身份证号格式不正确");
        }
        String[] photos = photos(r.p("order_photos"));
        if (photos[0].isEmpty() || photos[1].isEmpty()) {
            throw new ApiError(1, "请上传完整的订单照片");
        }
        Store.Card card = null;
        if (!r.p("card_id").isEmpty()) {
            for (Store.Card c : store.seed.cards) {
                if (c.card_id.equals(r.p("card_id"))) {
                    card = c;
                }
            }
            if (card == null) {
                throw new ApiError(1, "实体卡不存在");
            }
            if (card.order_id != null) {
                throw new ApiError(1, "该实体卡已被使用");
            }
            card.order_id = o.order_id;
            o.card_id = card.card_id;
        }
        o.customer_name = r.p("customer_name").trim();
        o.customer_tel = r.p("customer_tel").trim();
        o.customer_id_card = r.p("customer_id_card").trim();
        o.photo1 = photos[0];
        o.photo2 = photos[1];
        return ok("订单提交成功", null);
    }

    /** order_id, img ("1,a;2,b"; an untouched slot is sent as "1," or "2,"). */
    Object changeOrderPhotos(Req r) {
        Store.Order o = store.ownOrder(store.user(r), r.p("order_id"));
        String[] photos = photos(r.p("img"));
        if (photos[0].isEmpty() && photos[1].isEmpty()) {
            throw new ApiError(1, "请至少选择一张您要补传的照片");
        }
        if (!photos[0].isEmpty()) {
            o.photo1 = photos[0];
        }
        if (!photos[1].isEmpty()) {
            o.photo2 = photos[1];
        }
        return ok("照片补传成功", null);
    }

    /** "1,a;2,b" -> {a, b}; each name must be an uploaded order photo. */
    private String[] photos(String text) {
        String[] names = {"", ""};
        for (String part : text.split(";")) {
            part = part.trim();
            if (part.startsWith("1,") || part.startsWith("2,")) {
                String name = part.substring(2).trim();
                if (!name.isEmpty() && !store.orderPhotos.containsKey(name)) {
                    throw new ApiError(1, "照片不存在,请重新上传");
                }
                names[part.charAt(0) - '1'] = name;
            }
        }
        return names;
    }

    /** sales_id: paid orders still missing a photo. */
    Object ordersWaitingForPhotos(Req r) {
        store.checkCanSee(store.user(r), r.p("sales_id"));
        String salesId = r.p("sales_id");
        return ok("ok", rows(o -> o.sales_id.equals(salesId) && o.paid && (o.photo1.isEmpty() || o.photo2.isEmpty())));
    }

    /** sales_id: the salesperson's paid orders. */
    Object paidOrders(Req r) {
        store.checkCanSee(store.user(r), r.p("sales_id"));
        String salesId = r.p("sales_id");
        return ok("ok", rows(o -> o.sales_id.equals(salesId) && o.paid));
    }

    /** imei, sales_id: orders of the user's stores for that IMEI. */
    Object searchByImei(Req r) {
        Store.User user = store.user(r);
        String imei = r.p("imei").trim();
        return ok("ok", rows(o -> user.channels.contains(o.channel_id) && o.imei_code.equals(imei)));
    }

    /** mobile, sales_id: orders of the user's stores for that customer phone. */
    Object searchByMobile(Req r) {
        Store.User user = store.user(r);
        String mobile = r.p("mobile").trim();
        return ok("ok", rows(o -> user.channels.contains(o.channel_id) && o.customer_tel.equals(mobile)));
    }

    /** The matching orders, newest first. */
    List<Map<String, Object>> rows(Predicate<Store.Order> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (filter.test(o)) {
                list.add(row(o));
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** One order as the app's list beans read it (results, search, paid and to-update lists). */
    static Map<String, Object> row(Store.Order o) {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (Store.Product p : o.products) {
            ids.append(ids.length() == 0 ? "" : ",").append(p.products_sale_id);
            names.append(names.length() == 0 ? "" : ",").append(p.products_sale_name);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.order_id);
        m.put("products_sale_id", ids.toString());
        m.put("products_sale_name", names.toString());
        m.put("product_sale_name", names.toString());
        m.put("device_id", o.device_id);
        m.put("device_name", o.device_name);
        m.put("brand_name", o.brand_name);
        m.put("imei_code", o.imei_code);
        m.put("add_time", o.add_time);
        m.put("payment", Store.money(o.price));
        m.put("customer_name", o.customer_name);
        m.put("customer_tel", o.customer_tel);
        m.put("order_photos", "1," + o.photo1 + ";2," + o.photo2);
        return m;
    }
}
