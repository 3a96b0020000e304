// Stand-in for the app's backend (not the real server): the trade-in pricing API under /api/.
// GET requests signed with accessToken, timestamp and sign; answers carry "erron" (0 = ok)
// instead of "code".
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TradeInApi {

    private final Store store;

    TradeInApi(Store store) {
        this.store = store;
    }

    private static Map<String, Object> ok(Object data) {
        return BackendServer.reply("erron", 0, "", data);
    }

    /** Every call must carry a timestamp and a sign. */
    private static void checkSigned(Req r) {
        if (r.p("timestamp").isEmpty() || r.p("sign").isEmpty()) {
            throw new ApiError(1, "签名错误");
        }
    }

    private static int intParam(Req r, String name) {
        try {
            return Integer.parseInt(r.p(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1, "参数错误:" + name);
        }
    }

    /** The phone types, as one father type with its detail list. */
    Object infoTypes(Req r) {
        checkSigned(r);
        Map<String, Object> father = new LinkedHashMap<>();
        father.put("InfoTypeID", store.seed.tradein.father_type_id);
        father.put("InfoTypeName", store.seed.tradein.father_type_name);
        father.put("InfoTypoeDetailList", store.seed.tradein.types);
        return ok(Collections.singletonList(father));
    }

    /** fatherTypeID, typeID, title (name filter), pageIndex, pageSize: the models of a type. */
    Object models(Req r) {
        checkSigned(r);
        int fatherType = intParam(r, "fatherTypeID");
        int type = intParam(r, "typeID");
        int pageIndex = Math.max(1, intParam(r, "pageIndex"));
        int pageSize = Math.max(1, intParam(r, "pageSize"));
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Store.Model m : store.seed.tradein.models) {
            if (fatherType == store.seed.tradein.father_type_id && m.TypeID == type && m.ProductName.contains(r.p("title"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productID", m.ProductID);
                row.put("productName", m.ProductName);
                row.put("image", m.image);
                matched.add(row);
            }
        }
        long from = Math.min((long) (pageIndex - 1) * pageSize, matched.size());
        long to = Math.min(from + pageSize, matched.size());
        Map<String, Object> reply = ok(new ArrayList<>(matched.subList((int) from, (int) to)));
        reply.put("TotalCount", matched.size());
        return reply;
    }

    /** ProductID: the model's option groups. */
    Object options(Req r) {
        checkSigned(r);
        Store.Model m = store.model(intParam(r, "ProductID"));
        if (m == null) {
            throw new ApiError(1, "产品不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ProductID", m.ProductID);
        data.put("PriductName", m.ProductName);
        data.put("ProductImg", m.image);
        data.put("Price", m.Price);
        data.put("ProductOpention", m.options);
        Map<String, Object> reply = ok(data);
        reply.put("TotalCount", 1);
        return reply;
    }

    /**
     * model_id, sub_options (chosen option ids joined by ","): the base price less each chosen
     * option's Percent of the base and its Price, not below 0.
     */
    Object price(Req r) {
        checkSigned(r);
        Store.Model m = store.model(intParam(r, "model_id"));
        if (m == null) {
            throw new ApiError(1, "产品不存在");
        }
        List<String> chosen = new ArrayList<>();
        for (String id : r.p("sub_options").split(",")) {
            if (!id.trim().isEmpty()) {
                chosen.add(id.trim());
            }
        }
        int percent = 0;
        int minus = 0;
        int found = 0;
        for (Store.Group g : m.options) {
            int inGroup = 0;
            for (Store.Option o : g.ChildOpentions) {
                if (chosen.contains(o.OpentionID)) {
                    inGroup++;
                    percent += o.Percent;
                    minus += o.Price;
                }
            }
            if (g.IsCheckAll != 2 && inGroup != 1) {
                throw new ApiError(1, g.FatherOpentionName + "必须选择一项");
            }
            found += inGroup;
        }
        if (found != chosen.size()) {
            throw new ApiError(1, "评估选项不属于该机型");
        }
        double price = Math.max(0, m.Price * (100 - percent) / 100.0 - minus);
        return ok(Math.round(price * 100) / 100.0);
    }
}
