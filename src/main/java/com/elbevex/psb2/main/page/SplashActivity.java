/*
 * Shows a splash screen that moves to the login screen after three seconds unless the button is
 * pressed first. initViews posts the delayed switch, and initData wires the button, which opens
 * MainActivity instead. Before opening it, the button removes every pending callback on the shared
 * handler, so only one of the two paths opens a screen.
 */
package com.elbevex.psb2.main.page;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.btn)
    Button skipButton;
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        skipButton.setText(getString(R.string.skip));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity(LoginActivity.class);
                // finish removes the splash from the back stack, so pressing back does not return
                // to it.
                finish();
            }
        }, 3000l);
    }

    @Override
    protected void initData() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacksAndMessages(null);
                openActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
