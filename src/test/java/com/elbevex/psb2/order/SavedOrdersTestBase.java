package com.elbevex.psb2.order;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.b.a.a_2;
import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.util.UserPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * Orders on the backend stand-in, made with plain posts as the app sends them (token from the
 * prefs after login), and local orders saved as the customer screen's "upload later" does.
 */
public abstract class SavedOrdersTestBase extends AppTestBase {

    private final OkHttpClient http = new OkHttpClient();

    /** The library keeps one open database per name for the whole JVM: no local orders of earlier tests. */
    @Before
    public void dropLocalOrders() throws Exception {
        localDatabase().d(OrderInfo.class);
    }

    protected JSONObject post(String path, RequestBody body) {
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body).build();
        try (Response response = http.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            assertEquals(json.toString(), 0, json.getInt("code"));
            return json;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String token() {
        return new UserPrefs(RuntimeEnvironment.getApplication()).getToken();
    }

    /** A 99.00 order of the logged-in boss in store 101 for an iPhone 8; paid when asked. */
    protected String newOrder(String imei, boolean paid) throws Exception {
        String id = post("/order/add_base_order", new FormBody.Builder().add("token", token())
                .add("products", "1,碎屏保障,99.00").add("sales_id", "1").add("payment", "99.00")
                .add("channel_id", "101").add("device_id", "11").add("imei_code", imei).add("pay_type", "4")
                .build()).getJSONObject("data").getString("order_id");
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
        post("/order/update_base_order", new FormBody.Builder().add("token", token()).add("order_id", id)
                .add("customer_name", name).add("customer_tel", tel).add("customer_id_card", "110101199001011234")
                .add("order_photos", "1," + uploadPhoto(image("a.png")) + ";2," + uploadPhoto(image("b.png")))
                .build());
    }

    /** The first order the server finds for the IMEI, as the search answers it. */
    protected JSONObject serverOrder(String imei) throws Exception {
        return post("/order/search_order_by_imei", new FormBody.Builder().add("token", token()).add("imei", imei)
                .build()).getJSONArray("data").getJSONObject(0);
    }

    /** A small real image file on the external storage. */
    protected static File image(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        write(file, PNG);
        return file;
    }

    protected static a_2 localDatabase() {
        a_2.a_3 config = new a_2.a_3(RuntimeEnvironment.getApplication());
        config.a("psb_device.db");
        config.a(1);
        return a_2.a(config);
    }

    /** Saved as SubmitOrderActivity.saveLocalOrder does; photos is what was uploaded ("" for none). */
    protected static void saveLocalOrder(String orderId, String imei, String customer, String photos) throws Exception {
        OrderInfo info = new OrderInfo("11", imei, "iPhone 8", "1,碎屏保障,99.00", customer, "110101199001011234",
                "13912345678", image(orderId + "_1.png").getPath(), image(orderId + "_2.png").getPath(),
                photos, orderId, "2024-05-01 10:00:00", "");
        localDatabase().b(OrderInfo.class);
        localDatabase().b(info);
    }

    protected static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
