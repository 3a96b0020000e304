/*
 * Validates a phone and password for login. When both pass, it posts username, password and app
 * source to the url and passes the parsed LoginBean to the LoginCallback. A failed check shows a
 * toast and sends nothing.
 */
package com.elbevex.psb2.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.LoginBean;
import com.elbevex.psb2.main.callback.LoginCallback;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends MessageHelper{
    /* 登录 */
    public void login(Context context, String url, String appSource, String username, String password, final LoginCallback callback) {
        if (username.length() == 0||TextUtils.isEmpty(username)) {
            showToast(context,"手机号不能为空");
        } else if (password.length() == 0||TextUtils.isEmpty(password)) {
            showToast(context,"密码不能为空");
        } else if (!username.matches("[1][34578]\\d{9}")) {
            showToast(context,"请输入正确的手机号");
        } else {

            // The dialog opens before the request, and loadingDialog is handed to ApiRequest along
            // with it.
            showLoading(context,"正在登录,请稍后...");
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("password", password);
            params.put("app_source", appSource);
            new ApiRequest<LoginBean>(context, LoginBean.class, params, url, loadingDialog) {
                @Override
                protected void onSuccess(LoginBean response) {
                    callback.onLoginResult(response);
                }
            };

        }
    }
}
