package com.elbevex.psb2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.elbevex.psb2.bean.BrandDB;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.main.page.MainActivity;
import com.lidroid.xutils.DbUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import host.ImageRedirect;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free port and points the app at it, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A real 1x1 PNG image. */
    protected static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("psb2.api.base", server.baseUrl());
        ImageRedirect.register(RuntimeEnvironment.getApplication());
    }

    @Before
    public void forgetFileProviderRoots() {
        // FileProvider keeps its roots in a static cache, but each test has its own external storage
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: answers of the stand-in arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The seed's store manager (sales_id 1, stores 101 and 102, pay types 1 to 5). */
    protected static final String BOSS_PHONE = "13800000001";
    protected static final String BOSS_PASSWORD = "123456";

    /** Logs in on the login screen and picks the store at the given position; returns the login screen. */
    protected static LoginActivity login(String phone, String password, int store) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phoneNum)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView stores = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        stores.performItemClick(stores.getChildAt(store), store, store);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static void write(java.io.File file, byte[] bytes) throws java.io.IOException {
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), bytes);
    }

    protected static Class<?> nextActivity(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    /** Logs in as the boss, opens the main screen and waits until its device sync has written the local library. */
    protected static MainActivity openMain() {
        try {
            // An earlier test's library may still be open: start without one, as a new install does.
            localDatabase().dropTable(BrandDB.DataBean.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = shadowOf(login(BOSS_PHONE, BOSS_PASSWORD, 0)).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> {
            try {
                List<BrandDB.DataBean> brands = localDatabase().findAll(BrandDB.DataBean.class);
                return brands != null && brands.size() == 2 && MainActivity.deviceSyncDone && MainActivity.brandSyncDone;
            } catch (Exception e) {
                return false;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The app's local database (one open manager per name for the whole JVM). */
    protected static DbUtils localDatabase() {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(RuntimeEnvironment.getApplication());
        config.setDbName("psb_device.db");
        config.setDbVersion(1);
        return DbUtils.create(config);
    }

    /** The screen's page of that class. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps the view and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from, View tap) {
        tap.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) shadowOf(intent).getIntentClass(), intent).setup().get();
    }

    /** The next screen the activity started, past the system's permission requests. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** The list's rows once it holds and shows that many. */
    protected static List<View> rows(Activity screen, int listId, int count) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts of all text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        for (TextView textView : textViews(view)) {
            list.add(textView.getText().toString());
        }
        return list;
    }

    protected static List<TextView> textViews(View view) {
        List<TextView> list = new ArrayList<>();
        if (view instanceof TextView) {
            list.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    /** The address Glide was asked to load into the image view. */
    protected static String glideModel(View image) {
        return String.valueOf(ReflectionHelpers.<Object>getField(image.getTag(), "model"));
    }

    /** Waits until the image view holds the image that Glide loaded, in place of the placeholder. */
    protected static void waitForLoadedImage(View image) {
        waitFor(() -> {
            Drawable shown = ((ImageView) image).getDrawable();
            if (shown instanceof TransitionDrawable) {
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
            return shown instanceof GlideDrawable;
        });
    }

    /** A small real image file on the external storage. */
    protected static File image(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        write(file, PNG);
        return file;
    }

    /** Posts the form fields (name, value, ...) to the stand-in as the app sends them; the answer must be a success. */
    protected JSONObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return post(path, form.build());
    }

    protected JSONObject post(String path, RequestBody body) {
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            assertEquals(json.toString(), 0, json.getInt("code"));
            return json;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** An order of one product for an iPhone 8 in store 101, paid in cash, as the sale screens send it; returns its id. */
    protected String order(String token, String salesId, String productId, String imei) throws Exception {
        return post("/order/add_base_order", "token", token, "products", productId + ",p,0", "sales_id", salesId,
                "channel_id", "101", "device_id", "11", "imei_code", imei, "pay_type", "4")
                .getJSONObject("data").getString("order_id");
    }
}
