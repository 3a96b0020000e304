/*
 * Login screen that sends the typed phone number and password to the presenter and moves on to the
 * main screen or the password-reset screen. initViews underlines the cancel text and builds the
 * presenter. It then leaves at once for the main screen when the helper reports an existing login,
 * and requests storage write permission under code 100. Permission results are handed to the
 * permission library, which calls onStorageGranted or onStorageDenied. A login response arriving
 * through showLoginResult is posted to the UI thread before the presenter handles it.
 */
package com.elbevex.psb2.main.page;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.LoginBean;
import com.elbevex.psb2.main.presenter.LoginPresenter;
import com.elbevex.psb2.main.view.LoginView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    @Bind(R.id.et_login_phoneNum)
    EditText etLoginPhoneNum;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_regist)
    TextView tvRegist;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    private LoginPresenter presenter;

    @Override
    public void showLoginResult(final LoginBean loginBean) {
        // The result can arrive off the main thread, so handling is posted to the UI thread, where
        // view updates are allowed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.onLoginSuccess(loginBean);
            }
        });
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void openMainPage() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void openForgetPassword() {
        openActivity(ForgetPasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        presenter = new LoginPresenter(this, this);
        // Already logged in: skip this screen. finish does not end this method, so the permission
        // request below still runs.
        if (helper.isLogin()) {
            openActivity(MainActivity.class);
            finish();
        }
        // Code 100 must match the values in the @PermissionGrant and @PermissionDenied annotations
        // below, or neither handler is reached.
        MPermissions.requestPermissions(LoginActivity.this, 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @PermissionGrant(100)
    public void onStorageGranted() {

    }

    @PermissionDenied(100)
    public void onStorageDenied() {
        // Tells the user that the auto-update feature will not work without read and write
        // permission.
        Toast.makeText(LoginActivity.this, "您已拒绝申请读写权限,自动更新功能将不能使用", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        btLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login://登录
                // The fields are read at click time, so whatever is typed at that moment is what
                // gets sent.
                presenter.login(this, "https://api.service.example/user/login", "2", etLoginPhoneNum.getText().toString(), etLoginPassword.getText().toString());
                break;
            case R.id.tv_cancel://取消
                // Both fields are cleared before finishAllActivities, so no typed credentials
                // remain in the views.
                etLoginPhoneNum.setText("");
                etLoginPassword.setText("");
                finishAllActivities();
                break;
            case R.id.tv_forget_pwd://忘记密码
                presenter.openForgetPassword();
                break;
            default://无操作
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding here is what makes the annotated grant and denial methods run; without it,
        // neither would be called.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
