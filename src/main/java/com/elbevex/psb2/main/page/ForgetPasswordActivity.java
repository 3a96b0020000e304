/*
 * Screen where a user requests a verification code for a phone number and then sets a new password
 * with it. The layout views are injected into the annotated fields, and initViews builds the
 * presenter, passing this activity twice along with the shared helper. initData makes this
 * activity the click handler for the back icon and both buttons. Each click is forwarded to the
 * presenter with the current input text, and the presenter answers through onDone or onBack, both
 * of which close the screen.
 */
package com.elbevex.psb2.main.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.main.presenter.ForgetPwdPresenter;
import com.elbevex.psb2.main.view.FinishListener;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, FinishListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.et_regist_phoneNum)
    EditText etRegistPhoneNum;
    @Bind(R.id.et_auth_code)
    EditText etAuthCode;
    @Bind(R.id.bt_get_authCode)//获取验证码
            Button btGetAuthCode;
    @Bind(R.id.et_regist_pwd)
    EditText etRegistPwd;
    @Bind(R.id.et_regist_repeat_pwd)
    EditText etRegistRepeatPwd;
    @Bind(R.id.bt_new_set_pwd)//新的设置密码
            Button btNewSetPwd;

    /**
     * onClick dereferences this field, so it must be created before any click is handled.
     */
    private ForgetPwdPresenter presenter;

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onDone() {
        finish();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.update_password);
        presenter = new ForgetPwdPresenter(this, this, helper);
    }

    @Override
    protected void initData() {
        btGetAuthCode.setOnClickListener(this);
        btNewSetPwd.setOnClickListener(this);
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_get_authCode://获取验证码
                // The code button itself is passed along so the presenter can act on that button
                // directly.
                presenter.requestCode(etRegistPhoneNum.getText().toString(), helper.getToken()
                        , "https://api.service.example/sms/forget_password_send_sms", btGetAuthCode);
                break;
            case R.id.bt_new_set_pwd://提交重置密码
                // Both password entries are sent as typed so the presenter can compare them; the
                // helper's sales mobile goes ahead of the phone number entered here.
                presenter.resetPassword(helper.getSalesMobile(),etRegistPhoneNum.getText().toString(), etAuthCode.getText().toString(),
                        etRegistPwd.getText().toString(), etRegistRepeatPwd.getText().toString(),
                        "https://api.service.example/user/reset_pass_by_sms");
                break;
            case R.id.iv_goback://返回
                presenter.goBack();
                break;
            default:
                break;
        }
    }

}
