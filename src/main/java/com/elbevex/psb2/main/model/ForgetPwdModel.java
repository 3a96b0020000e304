/*
 * Validates input for the forgotten-password flow and sends two requests: one asks for a
 * verification code for a phone number, the other submits that code with a new password. Each
 * request puts its fields in a string map and hands them to an ApiRequest subclass, whose
 * onSuccess passes the parsed response to the ForgetPwdView callback. Input that fails a check
 * shows a toast instead and sends nothing. A reset expects the phone the code was sent to as
 * sendPhone, and a different number blocks the reset.
 */
package com.elbevex.psb2.main.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.ForgetPwdBean;
import com.elbevex.psb2.bean.ForgetPwdGetCodeBean;
import com.elbevex.psb2.main.callback.ForgetPwdView;
import com.elbevex.psb2.util.ApiRequest;
import com.elbevex.psb2.util.CodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdModel extends MessageHelper{


    public void requestCode(Context context, final String phone, String token, String url, final ForgetPwdView callback, Button button) {
        // phone must be non-null, since length() is called before TextUtils.isEmpty.
        if (phone.length() == 0||TextUtils.isEmpty(phone)) {
            showToast(context, context.getString(R.string.phone_input_toast));
        } else if (!phone.matches("[1][34578]\\d{9}")) {
            showToast(context, context.getString(R.string.pwd_commit_toast));
        } else {
            // 30秒倒计时，每秒刷新按钮
            CodeCountDownTimer timer = new CodeCountDownTimer((Activity) context, 30000L, 1000L, button);
            timer.start();

            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", phone);

            // phone is final so the anonymous onSuccess can hand it back with the response. The
            // caller then learns which number the code went to.
            new ApiRequest<ForgetPwdGetCodeBean>(context, ForgetPwdGetCodeBean.class, params, url, loadingDialog) {
                @Override
                protected void onSuccess(ForgetPwdGetCodeBean response) {
                    callback.onCodeSent(response, phone);
                }
            };
        }
    }



    public void resetPassword(Context context, String sendPhone, final String phone,final String etCode,final String ePass, final String againPass, String url, final ForgetPwdView callback) {
                // The code must be exactly 4 characters. Checks run in order, and only the first
                // failing one shows its toast.
                if (TextUtils.isEmpty(etCode)||etCode.length()!=4) {
                    showToast(context,"对不起，验证码格式不正确");
                }
                else if (!sendPhone.equals(phone.trim())) {
                    showToast(context,"对不起，您变更了手机号，请重新获取验证码");

                } else if (ePass.length()>=6&&ePass.length()<19) {
                    // ePass is already at least 6 characters here, so this test can only reject an
                    // empty againPass.
                    if (!TextUtils.isEmpty(ePass)&&!TextUtils.isEmpty(againPass.toString())){
                        if(ePass.equals(againPass)){
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("verification_code", etCode);
                            params.put("phone", phone);
                            // againPass equals ePass at this point, so either value gives the same
                            // password.
                            params.put("password", againPass);
                            showLoading(context,"正在重置密码");
                            new ApiRequest<ForgetPwdBean>(context, ForgetPwdBean.class, params, url, loadingDialog) {
                                @Override
                                protected void onSuccess(ForgetPwdBean response) {
                                // Only code 0 reaches the callback. Any other code shows the
                                // server message here and stops.
                                if (response.getCode() == 0) {
                                    callback.onResetResult(response);

                                }else {
                                    Toast.makeText(context, response.getMsg().toString(), Toast.LENGTH_SHORT).show();
                                }
                                }
                            };
                        }else{
                            showToast(context,"对不起，不能为空或两次密码不匹配");
                        }
                    }
                    else{
                        showToast(context,"对不起，不能为空或两次密码不匹配");
                    }
                } else {
                    showToast(context,"请确认您输入的密码长度在6~18位之间");
                }
    }
}
