package com.elbevex.psb2.order;

import android.support.v7.widget.RecyclerView;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.util.UserPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Orders on the backend stand-in, made with plain posts as the app sends them (token from the
 * prefs after login), and local orders saved as the customer screen's "upload later" does.
 */
public abstract class SavedOrdersTestBase extends AppTestBase {

    /** The library keeps one open database per name for the whole JVM: no local orders of earlier tests. */
    @Before
    public void dropLocalOrders() throws Exception {
        localDatabase().dropTable(OrderInfo.class);
    }

    protected static String token() {
        return new UserPrefs(RuntimeEnvironment.getApplication()).getToken();
    }

    /** A 99.00 order of the logged-in boss in store 101 for an iPhone 8; paid when asked. */
    protected String newOrder(String imei, boolean paid) throws Exception {
        String id = order(token(), "1", "1", imei);
        if (paid) {
            server.markPaid(id);
        }
        return id;
    }

    protected String uploadPhoto(File file) throws Exception {
        return post("/index/upload_order_photo", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token())
                .addFormDataPart("photo_file", file.getName(), RequestBody.create(MediaType.get("image/png"), file))
                .build()).getJSONObject("data").getJSONObject("photo_file").getString("savename");
    }

    /** The customer's data completes the order, with two uploaded photos. */
    protected void commitOrder(String id, String name, String tel) throws Exception {
        post("/order/update_base_order", "token", token(), "order_id", id, "customer_name", name, "customer_tel", tel,
                "customer_id_card", "110101199001011234",
                "order_photos", "1," + uploadPhoto(image("a.png")) + ";2," + uploadPhoto(image("b.png")));
    }

    /** The first order the server finds for the IMEI, as the search answers it. */
    protected JSONObject serverOrder(String imei) throws Exception {
        return post("/order/search_order_by_imei", "token", token(), "imei", imei).getJSONArray("data").getJSONObject(0);
    }

    /** Saved as SubmitOrderActivity.saveLocalOrder does; photos is what was uploaded ("" for none). */
    protected static void saveLocalOrder(String orderId, String imei, String customer, String photos) throws Exception {
        OrderInfo info = new OrderInfo("11", imei, "iPhone 8", "1,碎屏保障,99.00", customer, "110101199001011234",
                "13912345678", image(orderId + "_1.png").getPath(), image(orderId + "_2.png").getPath(),
                photos, orderId, "2024-05-01 10:00:00", "");
        localDatabase().createTableIfNotExist(OrderInfo.class);
        localDatabase().save(info);
    }

    protected static String text(RecyclerView list, int row, int id) {
        return text(list.getChildAt(row), id);
    }
}
