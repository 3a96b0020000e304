/*
 * Covers the screens before the main one: the splash timer and skip button, login with a store
 * choice, the login field and server checks, the logged-in shortcut, cancel, and the password
 * reset by SMS code. The submit helper fills two fields, taps a button and waits for the exact
 * toast, so each case names the message that its input must produce. Fields keep their text
 * between submit calls, and later cases depend on the values that earlier cases left behind.
 */
package com.elbevex.psb2.main;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.R;
import com.elbevex.psb2.main.page.ForgetPasswordActivity;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.main.page.MainActivity;
import com.elbevex.psb2.main.page.SplashActivity;
import com.elbevex.psb2.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends AppTestBase {

    @Test
    public void splashOpensLoginAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper for 3000 ms of fake time fires the splash's delayed start of the
        // login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(LoginActivity.class, nextActivity(splash));
    }

    @Test
    public void splashSkipOpensOnlyTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn).performClick();
        // The skip tap starts the main screen at once. Idling past the 3 s mark afterwards must
        // start nothing more, so the timer no longer opens login.
        assertEquals(MainActivity.class, nextActivity(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(nextActivity(splash));
    }

    @Test
    public void loginWithStoreChoiceSavesTheUserAndOpensMain() {
        // Position 1 of the store dialog is the second store, so the channel saved is 102. The pay
        // types are stored joined without spaces.
        LoginActivity activity = login(BOSS_PHONE, BOSS_PASSWORD, 1);
        UserPrefs prefs = new UserPrefs(activity);
        assertTrue(prefs.isLogin());
        assertEquals("1", prefs.getSalesId());
        assertEquals("102", prefs.getChannelId());
        assertEquals("1,2,3,4,5", prefs.getPayType());
        assertFalse(prefs.getToken().isEmpty());
        assertEquals(MainActivity.class, nextActivity(activity));
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheServerMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(activity, R.id.bt_login, "手机号不能为空", R.id.et_login_phoneNum, "", R.id.et_login_password, BOSS_PASSWORD);
        submit(activity, R.id.bt_login, "密码不能为空", R.id.et_login_phoneNum, BOSS_PHONE, R.id.et_login_password, "");
        // An 11-digit number starting with 12 passes the empty checks but is refused as malformed.
        submit(activity, R.id.bt_login, "请输入正确的手机号", R.id.et_login_phoneNum, "12800000001", R.id.et_login_password, BOSS_PASSWORD);
        // A known phone with a wrong password is refused by the server, and its message is shown
        // as the toast.
        submit(activity, R.id.bt_login, "用户名或密码错误", R.id.et_login_phoneNum, BOSS_PHONE, R.id.et_login_password, "wrong1");
        // A seed salesperson whose login answer carries no pay type.
        submit(activity, R.id.bt_login, "对不起，您的渠道支付方式为空，请联系管理员添加支付方式", R.id.et_login_phoneNum, "13800000004", R.id.et_login_password, "123456");
        // None of the failed attempts may leave the login flag set.
        assertFalse(new UserPrefs(activity).isLogin());
    }

    @Test
    public void loggedInUserSkipsLoginAndCancelClosesTheScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // With the login flag set, the login screen forwards to the main screen and finishes
        // itself.
        prefs.setLoginStatus(true);
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class, nextActivity(entry));
        assertTrue(entry.isFinishing());

        // Once the flag is cleared the login screen stays open. The password screen built after it
        // shows that cancel finishes more than its own screen.
        prefs.setLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPasswordActivity other = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView phone = login.findViewById(R.id.et_login_phoneNum);
        phone.setText(BOSS_PHONE);
        login.findViewById(R.id.tv_cancel).performClick();
        assertEquals("", phone.getText().toString());
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Button codeButton = screen.findViewById(R.id.bt_get_authCode);
        // Sending a code starts a 30 second countdown, and while it runs the button shows the
        // seconds left and ignores taps; after 30 s of fake time the button offers to send again.
        submit(screen, R.id.bt_get_authCode, "验证码已发送", R.id.et_regist_phoneNum, "13800000002", R.id.et_regist_pwd, "");
        assertEquals("30秒后可重新发送", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        ((TextView) screen.findViewById(R.id.et_auth_code)).setText(server.smsCode("13800000002"));
        ((TextView) screen.findViewById(R.id.et_regist_repeat_pwd)).setText("newpass1");
        // The code field and the repeat field were set directly, and submit fills the phone and
        // the new password; success finishes the screen.
        submit(screen, R.id.bt_new_set_pwd, "密码重置成功,请重新登录", R.id.et_regist_phoneNum, "13800000002", R.id.et_regist_pwd, "newpass1");
        assertTrue(screen.isFinishing());
        // Logging in with the new password, which waits for the store dialog, shows that the
        // server stored it.
        login("13800000002", "newpass1", 0);
    }

    @Test
    public void forgotPasswordChecksEachFieldBeforeAskingTheServer() {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        submit(screen, R.id.bt_get_authCode, "请输入手机号", R.id.et_regist_phoneNum, "", R.id.et_auth_code, "");
        submit(screen, R.id.bt_get_authCode, "手机号格式不正确", R.id.et_regist_phoneNum, "1380000", R.id.et_auth_code, "");
        // The malformed number never reached the server, which holds no code for it.
        assertNull(server.smsCode("1380000"));
        submit(screen, R.id.bt_get_authCode, "验证码已发送", R.id.et_regist_phoneNum, "13800000002", R.id.et_auth_code, "");

        ((TextView) screen.findViewById(R.id.et_regist_repeat_pwd)).setText("newpass2");
        // A three-digit code fails the format check.
        submit(screen, R.id.bt_new_set_pwd, "对不起，验证码格式不正确", R.id.et_auth_code, "123", R.id.et_regist_pwd, "newpass2");
        // From here on, the fields keep the previous case's text. With code 1234 and password
        // newpass2 in place, changing the phone from the number the code was sent to is refused.
        submit(screen, R.id.bt_new_set_pwd, "对不起，您变更了手机号，请重新获取验证码", R.id.et_auth_code, "1234", R.id.et_regist_phoneNum, BOSS_PHONE);
        // A 5-character password is below the 6 to 18 range.
        submit(screen, R.id.bt_new_set_pwd, "请确认您输入的密码长度在6~18位之间", R.id.et_regist_phoneNum, "13800000002", R.id.et_regist_pwd, "12345");
        // newpass3 does not match newpass2 in the repeat field.
        submit(screen, R.id.bt_new_set_pwd, "对不起，不能为空或两次密码不匹配", R.id.et_regist_phoneNum, "13800000002", R.id.et_regist_pwd, "newpass3");
        // The stand-in's codes run from 1000 to 9999.
        submit(screen, R.id.bt_new_set_pwd, "验证码错误", R.id.et_auth_code, "0000", R.id.et_regist_pwd, "newpass2");
        // Once the server refuses the code, the screen is still open.
        assertFalse(screen.isFinishing());
    }

    /** Fills two fields, clicks the button and waits for the message; no loading dialog may stay up. */
    private static void submit(Activity screen, int button, String message, int field1, String text1, int field2, String text2) {
        ((TextView) screen.findViewById(field1)).setText(text1);
        ((TextView) screen.findViewById(field2)).setText(text2);
        // Clearing old toasts keeps a message left from the previous case from ending the wait at
        // once.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        waitForToast(message);
        // Each outcome, refusal or success, must dismiss any loading dialog it showed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
