package com.elbevex.psb2.main;

import android.os.Looper;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.main.page.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends AppTestBase {

    @Test
    public void splashOpensLoginAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(LoginActivity.class, nextActivity(splash));
    }
}
