/*
 * A static list holds every BaseActivity that has been created and not yet destroyed: onCreate
 * adds it, onDestroy removes it, and exitApplication finishes each one. onCreate runs its steps in
 * a fixed order, so the views are bound and helper is set when initViews runs, and initData runs
 * after initViews. The boolean hooks return defaults that subclasses may override.
 */
package com.elbevex.psb2.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.elbevex.psb2.util.UserPrefs;
import com.elbevex.psb2.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the content from getLayoutId(), binds the views, then runs initViews() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so it outlives each screen and is shared by all of them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /** The local device library, psb_device.db, opened by MainActivity. */
    public static DbUtils deviceDatabase;

    protected UserPrefs helper;
    public LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean hasTitleBar() {
        return true;
    }

    public boolean canSubmit() {
        return true;
    }

    public boolean isTorchEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        helper = new UserPrefs(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        // One dialog per screen, created on first use and then reused with a new message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void finishAllActivities() {
        exitApplication();
    }

    public static void exitApplication() {
        // Loops over a copy, so removals from activities during the loop do not disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once rather than waiting for each onDestroy; the later remove of an absent
        // entry does nothing.
        activities.clear();
    }
}
