/*
 * Lets a signed-in user change the password. The three entered texts are passed to an
 * UpdatePwdPresenter together with the token and sales id from helper and the endpoint URL.
 * onPasswordChanged, part of UpdatePwdView, then marks the user as logged out and returns to the
 * login screen.
 */
package com.elbevex.psb2.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.setting.presenter.UpdatePwdPresenter;
import com.elbevex.psb2.setting.view.UpdatePwdView;

public class UpdataPwdActivity extends BaseActivity implements View.OnClickListener, UpdatePwdView {
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView titleText;
    @Bind(R.id.et_oldPwd)
    EditText oldPwdEdit;
    @Bind(R.id.et_newPwd)
    EditText newPwdEdit;
    @Bind(R.id.et_newPwd_yes)
    EditText newPwdConfirmEdit;
    @Bind(R.id.bt_updata_pwd)
    Button updateButton;

    private UpdatePwdPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_pwd;
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.update_password);
        // The activity is passed both as the context and as the view.
        presenter = new UpdatePwdPresenter(this,this);
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }


    @Override
    public void onPasswordChanged() {
        // The user is marked as logged out before leaving the screen.
        helper.setLogin(false);
        Intent intent = new Intent(this,LoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if LoginActivity is already in the task, the activities
        // above it are closed and that instance receives the intent in onNewIntent instead of
        // being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Ends this screen too, in case LoginActivity was not in the task and CLEAR_TOP closed
        // nothing.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.bt_updata_pwd:
                // The raw texts are passed on as they are, with the confirmation as a separate
                // value. Nothing here compares or trims them.
                presenter.submitPassword(oldPwdEdit.getText().toString(),newPwdEdit.getText().toString(),
                        newPwdConfirmEdit.getText().toString(),helper.getToken(),helper.getSalesId(),
                        "https://api.service.example/index/reset_sales_password");
                break;
            default:
                break;
        }
    }

}
