/*
 * Validates a password change locally and only then sends it through UpdatePwdApi with itself as
 * the callback. Server replies show their msg as a toast, and success also tells the view.
 */
package com.elbevex.psb2.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.UpdatePwdBean;
import com.elbevex.psb2.setting.api.UpdatePwdApi;
import com.elbevex.psb2.setting.callback.UpdatePwdCallback;
import com.elbevex.psb2.setting.view.UpdatePwdView;

public class UpdatePwdPresenter extends ToastHelper implements UpdatePwdCallback {

    private Context context;
    private UpdatePwdApi request;
    private UpdatePwdView view;

    public UpdatePwdPresenter(Context context, UpdatePwdView view) {
        this.context = context;
        request = new UpdatePwdApi();
        this.view = view;
    }

    @Override
    public void onSuccess(UpdatePwdBean response) {
        showToast(context, response.getMsg().toString());
        view.onPasswordChanged();
    }

    public void submitPassword(String oldPassword, String newPassword, String confirmPassword, String token, String salesId, String apiUrl) {
        // An empty old password stops here, before any length check.
        if (oldPassword.length() == 0 || TextUtils.isEmpty(oldPassword)) {
            showToast(context, "请输入您的旧密码");
            return;
        }
        // The new password must be 6 to 18 characters inclusive: 5 or 19 characters get the length
        // toast, while 18 passes. This check runs first, so a short new password that also equals
        // the old one only reports length.
        if ((newPassword.length() >= 6) && (newPassword.length() < 19)) {
            if (oldPassword.equals(newPassword)) {
                showToast(context, "新密码和旧密码不能一样");
            } else if (!newPassword.equals(confirmPassword)) {
                showToast(context, "两次密码不一样");
            } else {
                request.submitPassword(context, oldPassword, newPassword, confirmPassword, token, salesId, apiUrl, this);
            }
        } else {
            showToast(context, "请确认您输入的密码长度在6~18位之间");
        }
    }

    @Override
    public void onFailure(UpdatePwdBean response) {
        showToast(context, response.getMsg().toString());
    }
}
