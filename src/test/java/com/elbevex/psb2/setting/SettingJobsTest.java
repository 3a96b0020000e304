/*
 * Exercises each job of the settings tab after a real login. These are the profile and version
 * shown, cache clearing, the avatar change through camera or album with permission prompts, crop
 * and upload, password change with its local checks, feedback, the about and service screens,
 * account binding, and logout. Each test opens its own main screen and switches to page 2. Started
 * activities are taken from the shadow and built by hand with their intents. Camera, album and
 * crop results are answered by writing files where the started intents point and then replaying
 * the result.
 */
package com.elbevex.psb2.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.R;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.main.page.MainActivity;
import com.elbevex.psb2.my.MyFragment;
import com.elbevex.psb2.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the settings tab, from page 2 of the main screen through the real stand-in. */
public class SettingJobsTest extends AppTestBase {

    private Application app;
    /**
     * Both are set in logIn before each test; prefs is used to check login state and the stored
     * avatar after the app changes them.
     */
    private UserPrefs prefs;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        prefs = new UserPrefs(app);
        // Mounted external storage gives the camera and crop outputs a place to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        // Drains every start the login recorded, so started() in each test sees only what its own
        // taps start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen the login opened: each test opens its own
        }
    }

    @Test
    public void settingsTabShowsTheUserAndTheVersion() {
        View page = settingTab().getView();
        assertEquals("设置", text(page, R.id.tv_title_name));
        assertEquals("王店长", text(page, R.id.tv_sales_name));
        assertEquals("中山路店", text(page, R.id.tv_channel_name));
        assertEquals(BOSS_PHONE, text(page, R.id.tv_sales_mobile));
        assertEquals("V1.0", text(page, R.id.tv_version));
    }

    @Test
    public void clearCacheEmptiesTheCachesAndShowsTheNewSize() throws IOException {
        // Two 4096-byte files, one in a subfolder of the internal cache and one in the external
        // cache, so clearing must walk directories and cover both.
        File cached = new File(app.getCacheDir(), "img/a.bin");
        File external = new File(app.getExternalCacheDir(), "b.bin");
        write(cached, new byte[4096]);
        write(external, new byte[4096]);
        SettingFragment tab = settingTab();
        tab.getView().findViewById(R.id.ll_clear_cache).performClick();
        // The loading dialog is still showing right after the tap, so the clearing finishes later,
        // as the toast wait shows.
        assertTrue(tab.loadingDialog.isShowing());
        waitForToast("清理完成~");
        assertEquals("0K", text(tab.getView(), R.id.tv_cache));
        assertFalse(tab.loadingDialog.isShowing());
        assertFalse(cached.exists());
        assertFalse(external.exists());
    }

    @Test
    public void leavingTheScreenWhileTheCacheIsClearedCrashesNothing() throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread, including background clearing that ends after the screen is
        // gone, are collected instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().findViewById(R.id.ll_set).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fragment(main.get(), SettingFragment.class).getView().findViewById(R.id.ll_clear_cache).performClick();
            // The main screen is torn down while clearing is under way, and the sleep gives that
            // work time to end and report any crash.
            main.pause().stop().destroy();
            Thread.sleep(2500);
        } finally {
            // The previous handler is restored even when the test fails, so later tests are not
            // silenced.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list prints any collected exceptions in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndShown() throws IOException {
        SettingFragment tab = settingTab();
        // The avatar before the change, used to detect when the upload has stored a new one.
        String seedAvatar = prefs.getSalesPicture();
        Activity main = tab.getActivity();
        ShadowActivity shadow = shadowOf(main);
        tab.getView().findViewById(R.id.ll_user_avatar).performClick();
        // Item 0 of the chooser is the camera, which asks for both camera and storage permission.
        chooseItem(0);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Robolectric shows no system prompt, so the grant is made on the shadow application and
        // the answer fed back by hand; 0 is PERMISSION_GRANTED.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});

        Intent camera = started(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(Uri.parse("content://com.psb.fileprovider/external/photo.png"), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera output is a FileProvider content URI mapped to photo.png in external storage;
        // the file is written there before the result so the screen finds it.
        write(new File(Environment.getExternalStorageDirectory(), "photo.png"), PNG);
        shadow.receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = started(main);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop reads the same URI the camera wrote to.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        assertEquals(480, crop.getIntExtra("outputX", 0));
        // The defaults differ (0 and 1), so this only passes when both aspect extras are present
        // and equal, giving a square 480-pixel avatar.
        assertEquals(crop.getIntExtra("aspectX", 0), crop.getIntExtra("aspectY", 1));
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is a file URI, and a PNG written there plays the crop app's output.
        write(new File(cropped.getPath()), PNG);
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        // The upload changes the stored avatar path once the server answers, so the change is
        // polled.
        waitFor(() -> !prefs.getSalesPicture().equals(seedAvatar));
        // Keeps only the name after the last slash; for "a/b/c.png", lastIndexOf finds the second
        // slash and the name is "c.png".
        String name = prefs.getSalesPicture().substring(prefs.getSalesPicture().lastIndexOf('/') + 1);
        assertTrue(glideModel(tab.getView().findViewById(R.id.ci_sales_avatar)).endsWith("/user_icon/" + name));

        // Logging in again shows that the server's login answer carries the new avatar: both the
        // settings tab and the My tab load the full URL.
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        String url = server.baseUrl() + "/user_icon/" + name;
        SettingFragment again = settingTab();
        assertEquals(url, glideModel(again.getView().findViewById(R.id.ci_sales_avatar)));
        again.getActivity().findViewById(R.id.ll_my).performClick();
        MyFragment my = fragment(again.getActivity(), MyFragment.class);
        assertEquals(url, glideModel(my.getView().findViewById(R.id.profile_image)));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsCropped() throws IOException {
        // Granting first lets the camera start without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main.get(), SettingFragment.class).getView().findViewById(R.id.ll_user_avatar).performClick();
        chooseItem(0);
        Intent camera = started(main.get());
        // Recreation drops the activity that started the camera; the result goes to the new one,
        // which must still crop the same photo URI.
        main.recreate();
        write(new File(Environment.getExternalStorageDirectory(), "photo.png"), PNG);
        shadowOf(main.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), started(main.get()).getData());
    }

    @Test
    public void albumAsksForStorageThenCropsThePickedImageAndUploadFailureShows() throws IOException {
        SettingFragment refused = settingTab();
        refused.getView().findViewById(R.id.ll_user_avatar).performClick();
        // Item 1 is the album, which asks for storage permission only.
        chooseItem(1);
        ShadowActivity.PermissionsRequest asked = shadowOf(refused.getActivity()).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED: a warning toast appears and nothing is started.
        refused.getActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals("请允许打操作SDCard！！", ShadowToast.getTextOfLatestToast());
        assertNull(started(refused.getActivity()));

        SettingFragment tab = settingTab();
        String seedAvatar = prefs.getSalesPicture();
        Activity main = tab.getActivity();
        ShadowActivity shadow = shadowOf(main);
        tab.getView().findViewById(R.id.ll_user_avatar).performClick();
        chooseItem(1);
        asked = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent album = started(main);
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/p.png");
        write(picked, PNG);
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = started(main);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The picked file's path under external storage is turned into the app's FileProvider URI
        // before cropping.
        assertEquals(Uri.parse("content://com.psb.fileprovider/external/DCIM/p.png"), crop.getData());

        // the crop app left no image: the stand-in refuses the empty file
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(cropped.getPath()), new byte[0]);
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        waitForToast("上传失败请选择图片");
        // The failed upload leaves the stored avatar unchanged.
        assertEquals(seedAvatar, prefs.getSalesPicture());
    }

    @Test
    public void changePasswordLogsOutAndTheNewPasswordWorks() {
        SettingFragment tab = settingTab();
        Activity screen = open(tab.getActivity(), tab.getView().findViewById(R.id.ll_updata_pwd));
        assertEquals(UpdataPwdActivity.class, screen.getClass());
        assertEquals("修改密码", text(screen, R.id.tv_title_name));
        submitPassword(screen, BOSS_PASSWORD, "newpass1", "newpass1");
        waitForToast("密码修改成功,请重新登录");
        assertTrue(screen.isFinishing());
        // A successful change logs out and leads to the login screen; logging in with the new
        // password then reaches the main screen, so the server kept it.
        assertFalse(prefs.isLogin());
        assertEquals(LoginActivity.class, nextActivity(screen));
        assertEquals(MainActivity.class, nextActivity(login(BOSS_PHONE, "newpass1", 0)));
    }

    @Test
    public void passwordChecksRefuseBeforeSendingAndServerRefusalShows() {
        SettingFragment tab = settingTab();
        Activity screen = open(tab.getActivity(), tab.getView().findViewById(R.id.ll_updata_pwd));
        // The cases follow the checks in order: old password present, length between 6 and 18, new
        // differs from old, and repeat matches.
        String[][] cases = {
                {"", "newpass1", "newpass1", "请输入您的旧密码"},
                {BOSS_PASSWORD, "12345", "12345", "请确认您输入的密码长度在6~18位之间"},
                {BOSS_PASSWORD, BOSS_PASSWORD, BOSS_PASSWORD, "新密码和旧密码不能一样"},
                {BOSS_PASSWORD, "newpass1", "newpass2", "两次密码不一样"},
        };
        for (String[] c : cases) {
            // Resetting makes each assertion see only the toast of its own case.
            ShadowToast.reset();
            submitPassword(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // An 18-character password, the upper bound, passes the local checks, so only the server
        // refuses the wrong old password and the user stays logged in.
        submitPassword(screen, "wrong1", "123456789012345678", "123456789012345678");
        waitForToast("旧密码错误");
        assertFalse(screen.isFinishing());
        assertTrue(prefs.isLogin());
    }

    @Test
    public void feedbackIsSentWithTheUserAndEmptyTextIsRefused() {
        SettingFragment tab = settingTab();
        Activity screen = open(tab.getActivity(), tab.getView().findViewById(R.id.ll_feedback));
        assertEquals("意见反馈", text(screen, R.id.tv_title_name));
        screen.findViewById(R.id.bt_submit_feedback).performClick();
        assertEquals("您还没有输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Empty text sends nothing, so the server records no feedback.
        assertNull(server.lastFeedback());

        ((EditText) screen.findViewById(R.id.et_feedback)).setText("扫码太慢");
        screen.findViewById(R.id.bt_submit_feedback).performClick();
        waitForToast("感谢您的反馈");
        assertEquals("扫码太慢", server.lastFeedback());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutUsOpensTheTwoPagesAndTheServiceScreenDials() {
        SettingFragment tab = settingTab();
        Activity about = open(tab.getActivity(), tab.getView().findViewById(R.id.ll_about_us));
        assertEquals("关于我们", text(about, R.id.tv_title_name));
        // Both rows open the same web screen, with different titles and addresses.
        assertPage(open(about, about.findViewById(R.id.ll_about_us)), "关于我们", "http://appvendor.example/doc/web/index.html");
        assertPage(open(about, about.findViewById(R.id.ll_www)), "公司官网", "http://www.vendorhome.example/");

        Activity ccs = open(about, about.findViewById(R.id.ll_call_me));
        assertEquals("联系客服", text(ccs, R.id.tv_title_name));
        // The service screen asks for the call permission as soon as it opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(ccs).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ccs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        ccs.findViewById(R.id.bt_ccs).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the number with dashes, and the call intent dials the same digits
        // without them.
        assertEquals("400-555-0123", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's follow-up work run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = started(ccs);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4005550123"), call.getData());
    }

    @Test
    public void deniedPhonePermissionWarnsAndDoesNotDial() {
        CCSActivity ccs = Robolectric.buildActivity(CCSActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(ccs).getLastRequestedPermission();
        // A denied answer warns at once, and a call confirmed later still starts nothing.
        ccs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals("您已拒绝拨打电话的权限，将不能拨打电话", ShadowToast.getTextOfLatestToast());
        ccs.findViewById(R.id.bt_ccs).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(ccs));
    }

    @Test
    public void accountBindingOpensWithItsTitle() {
        SettingFragment tab = settingTab();
        Activity screen = open(tab.getActivity(), tab.getView().findViewById(R.id.ll_account_binding));
        assertEquals(BingdingActivity.class, screen.getClass());
        assertEquals("账号绑定", text(screen, R.id.tv_title_name));
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        SettingFragment tab = settingTab();
        Activity main = tab.getActivity();
        Activity screen = open(main, tab.getView().findViewById(R.id.bt_logout));
        // Logout finishes the main screen, clears the login and sets the device-base version flag,
        // then opens a login screen that stays open.
        assertTrue(main.isFinishing());
        assertFalse(prefs.isLogin());
        assertTrue(prefs.isDeviceBaseVersionChanged());
        assertEquals(LoginActivity.class, screen.getClass());
        assertFalse(screen.isFinishing());
    }

    // ---- helpers ----

    /** Opens the main screen of the logged-in user and taps the settings tab (page 2); returns the tab. */
    private static SettingFragment settingTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_set).performClick();
        // The tab switch completes on the main looper, so it is idled before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, SettingFragment.class);
    }

    /** Picks an item of the photo chooser (0 camera, 1 album). */
    private static void chooseItem(int item) {
        // The chooser is a support-library dialog, unlike the framework AlertDialog imported for
        // the call tests, hence the full name.
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view, position and id are all the item index.
        items.performItemClick(items.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submitPassword(Activity screen, String old, String password, String repeat) {
        ((EditText) screen.findViewById(R.id.et_oldPwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newPwd)).setText(password);
        ((EditText) screen.findViewById(R.id.et_newPwd_yes)).setText(repeat);
        screen.findViewById(R.id.bt_updata_pwd).performClick();
    }

    private static void assertPage(Activity web, String title, String url) {
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals(title, text(web, R.id.tv_title_name));
        // The web view's last loaded URL shows which page the row opened.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
