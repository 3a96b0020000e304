package com.elbevex.psb2.main;

import android.os.Looper;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.main.page.MainActivity;
import com.elbevex.psb2.main.page.SplashActivity;
import com.elbevex.psb2.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends AppTestBase {

    @Test
    public void splashOpensLoginAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(LoginActivity.class, nextActivity(splash));
    }

    @Test
    public void loginWithStoreChoiceSavesTheUserAndOpensMain() {
        LoginActivity activity = login(BOSS_PHONE, BOSS_PASSWORD, 1);
        UserPrefs prefs = new UserPrefs(activity);
        assertTrue(prefs.isLogin());
        assertEquals("1", prefs.getSalesId());
        assertEquals("102", prefs.getChannelId());
        assertEquals("1,2,3,4,5", prefs.getPayType());
        assertFalse(prefs.getToken().isEmpty());
        assertEquals(MainActivity.class, nextActivity(activity));
    }
}
