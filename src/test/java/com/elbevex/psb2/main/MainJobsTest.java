/*
 * Drives the main screen against the backend server: tab switching, the device and brand library
 * sync after login, the version check and update download, back-key exit, session expiry and the
 * shake detector. Most tests start from openMain, which logs in as the boss and waits for both
 * sync flags, so the local library is filled before anything is asserted. The static
 * MainActivity.brandSyncDone flag is shared with the app, and tests set it to act as if a brand
 * write were still running. The private helpers read the pager, fragment and icon state, and feed
 * accelerometer readings through the shadow sensor manager.
 */
package com.elbevex.psb2.main;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.BrandDB;
import com.elbevex.psb2.bean.Devices;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.main.page.MainActivity;
import com.elbevex.psb2.my.MyFragment;
import com.elbevex.psb2.order.OrderFragment;
import com.elbevex.psb2.order.SecurityProductActivity;
import com.elbevex.psb2.sensor.ShakeDetector;
import com.elbevex.psb2.service.ApkDownloader;
import com.elbevex.psb2.setting.SettingFragment;
import com.elbevex.psb2.util.UserPrefs;
import com.elbevex.psb2.view.ConfirmDialog;
import com.elbevex.psb2.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainJobsTest extends AppTestBase {

    @Test
    public void tabsShowTheirPagesByTapAndBySwipe() {
        // openMain leaves the order tab shown, and each tab-bar tap must move the pager and switch
        // the icon alphas.
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.viewPage);
        assertTab(main, 0, OrderFragment.class);
        main.findViewById(R.id.ll_my).performClick();
        assertTab(main, 1, MyFragment.class);
        main.findViewById(R.id.ll_set).performClick();
        assertTab(main, 2, SettingFragment.class);
        main.findViewById(R.id.ll_order).performClick();
        assertTab(main, 0, OrderFragment.class);

        // A fake drag to the left by three quarters of the pager width sets alphas from the scroll
        // offset: 0.75 for the my tab's selected icon and 0.25 for the order tab's selected text,
        // with 0.01 tolerance for rounding. Ending the drag past halfway settles the pager on page
        // 1.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.75f);
        assertEquals(0.75f, main.findViewById(R.id.iv_my_s).getAlpha(), 0.01f);
        assertEquals(0.25f, main.findViewById(R.id.tv_order_s).getAlpha(), 0.01f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void loginFillsTheDeviceLibraryAndTheProtectionButtonWaitsForIt() throws Exception {
        MainActivity main = openMain();
        // The stored library version must be the one sent to the version check, and brand ids are
        // sent joined by a comma and a space.
        assertEquals(new UserPrefs(main).getDeviceBaseVersion(), server.lastParams("/device/sync_device_base_version").get("version"));
        assertEquals("1, 2", server.lastParams("/device/get_brand_list").get("brand_ids"));
        List<Devices.DataBean> devices = BaseActivity.deviceDatabase.findAll(Devices.DataBean.class);
        List<BrandDB.DataBean> brands = BaseActivity.deviceDatabase.findAll(BrandDB.DataBean.class);
        // The server's seed holds four devices and two brands, so these counts show that each row
        // was written once.
        assertEquals(4, devices.size());
        assertEquals("Mate 10 Pro", devices.get(3).getDevice_name());
        assertEquals(2, brands.size());
        assertEquals("Huawei", brands.get(1).getBrand_name());
        assertFalse(new UserPrefs(main).isDeviceBaseVersionChanged());

        // As while a brand write runs: the button only asks to wait.
        MainActivity.brandSyncDone = false;
        main.findViewById(R.id.iv_security_product).performClick();
        assertEquals("正在加载机型库，请稍后再试", ShadowToast.getTextOfLatestToast());
        MainActivity.brandSyncDone = true;
        main.findViewById(R.id.iv_security_product).performClick();
        assertEquals(SecurityProductActivity.class, nextActivity(main));
    }

    @Test
    public void aNewerDeviceLibraryIsStoredAndSyncedAndAnUnchangedOneIsNot() {
        MainActivity main = openMain();
        // The version check's own loading dialog, the last one shown; a sync would show the screen's.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        // reduce keeps the right-hand element at each step, so this is the last LoadingDialog.
        // Once it closes the check is done, and a null loadingDialog means that no sync ran for
        // the unchanged version.
        Dialog check = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).reduce((a, b) -> b).get();
        waitFor(() -> !check.isShowing());
        assertNull(again.loadingDialog);

        UserPrefs prefs = new UserPrefs(main);
        // A stored version older than the server's makes the next check report a change, so the
        // screen must fetch the device list again and store version 3.
        prefs.setDeviceBaseVersion("2");
        // This map is captured before the new screen starts. The wait compares by reference, so it
        // ends only once lastParams returns a different map for the device list.
        Map<String, String> synced = server.lastParams("/device/get_device_list");
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        waitFor(() -> "3".equals(prefs.getDeviceBaseVersion()) && server.lastParams("/device/get_device_list") != synced);
        // The check sent the older stored version, 2, not the one stored after the sync.
        assertEquals("2", server.lastParams("/device/sync_device_base_version").get("version"));
    }

    @Test
    public void aSecondSyncOfTheSameScreenWritesEachDeviceAndBrandOnce() throws Exception {
        MainActivity main = openMain();
        // Set again only once the second brand write succeeds.
        MainActivity.brandSyncDone = false;
        // A second run must leave the same 4 devices and 2 brands; a write that appended rows
        // would leave 8 and 4.
        main.syncDevices();
        waitFor(() -> MainActivity.brandSyncDone);
        assertEquals(4, BaseActivity.deviceDatabase.findAll(Devices.DataBean.class).size());
        assertEquals(2, BaseActivity.deviceDatabase.findAll(BrandDB.DataBean.class).size());
    }

    @Test
    public void newerVersionIsDownloadedAndOnlyAMatchingApkInstalled() {
        MainActivity main = openMain();
        ConfirmDialog prompt = null;
        // Keeps the last ConfirmDialog shown, which is the update prompt.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog) {
                prompt = (ConfirmDialog) dialog;
            }
        }
        assertEquals("请更新APP", shadowOf(prompt).getMessage());
        // Accepting hands a request to the system download manager. Its id is kept in
        // ApkDownloader.downloadId, which lets the shadow find the request and mark it successful.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(ApkDownloader.downloadId);
        assertEquals(server.baseUrl() + "/download/psb2.apk", shadowOf(request).getUri().toString());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        // The installed app gets one signature and the downloaded archive another, so the
        // completion broadcast must start no screen.
        shadowOf(packages).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("c0ffee")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0badc0de")};
        shadowOf(packages).setPackageArchiveInfo(ApkDownloader.apkPath, archive);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the archive signed like the installed app, the same broadcast starts a view intent
        // on the downloaded file.
        archive.signatures = new Signature[]{new Signature("c0ffee")};
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(ApkDownloader.apkPath)), install.getData());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = openMain();
        // The first back key-up shows the exit hint and keeps the screen; the second, sent at
        // once, finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anEndedSessionLogsOutAndOpensLogin() {
        Intent next = shadowOf(login(BOSS_PHONE, BOSS_PASSWORD, 0)).getNextStartedActivity();
        // A restarted server has forgotten the session's token.
        server.stop();
        // startServer runs again on a new port and points the API base at it. It reassigns the
        // server field, so the @After stops this new instance.
        startServer();
        // The screen's first call carries a token the new server does not know; the answer must
        // clear the login flag, finish the screen and start login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitForToast("登录已失效,请重新登录");
        assertFalse(new UserPrefs(main).isLogin());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, nextActivity(main));
    }

    @Test
    public void shakeIsReportedOnlyWhenShaken() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds the accelerometer that sense later fetches as the default sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeDetector detector = new ShakeDetector(RuntimeEnvironment.getApplication());
        int[] shakes = {0};
        detector.setListener(() -> shakes[0]++);
        detector.start();
        // Four readings of about one gravity on z mean the device is at rest and must not count as
        // a shake.
        for (float z : new float[]{9.8f, 9.8f, 9.8f, 9.8f}) {
            sense(sensors, z);
        }
        assertEquals(0, shakes[0]);
        // One spike to 20 followed by resting readings must count exactly once, not once per later
        // reading.
        for (float z : new float[]{20f, 9.8f, 9.8f, 9.8f, 9.8f}) {
            sense(sensors, z);
        }
        assertEquals(1, shakes[0]);
        detector.stop();
    }

    /**
     * Checks the pager position and the class of the shown fragment. It also checks that only the
     * chosen tab's selected icon is opaque, and with zero tolerance the alphas must be exactly 1
     * and 0.
     */
    private static void assertTab(MainActivity main, int page, Class<?> fragment) {
        assertEquals(page, ((ViewPager) main.findViewById(R.id.viewPage)).getCurrentItem());
        assertEquals(fragment, shownPage(main).getClass());
        int[] icons = {R.id.iv_order_s, R.id.iv_my_s, R.id.iv_setting_s};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(i == page ? 1f : 0f, main.findViewById(icons[i]).getAlpha(), 0f);
        }
    }

    /**
     * Returns the first fragment with its user-visible hint set and a created view, which passes
     * over pages the pager made but does not show; returns null when none matches.
     */
    private static Fragment shownPage(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** Sends an accelerometer reading; the detector takes at most one every 100 ms. */
    private static void sense(SensorManager sensors, float z) throws InterruptedException {
        // Sleeping 110 ms puts each reading 10 ms past the detector's interval, so none is
        // dropped.
        Thread.sleep(110);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0f, 0f, z}).build());
    }
}
