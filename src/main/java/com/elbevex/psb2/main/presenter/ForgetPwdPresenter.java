/*
 * Connects the forgotten-password screen to ForgetPwdModel. Each request is forwarded with this
 * presenter's context and with the presenter itself as the ForgetPwdView callback. Responses come
 * back as toasts, saved state or navigation: a sent code stores the phone in UserPrefs, and a
 * finished reset shows the server message and tells the view it is done.
 */
package com.elbevex.psb2.main.presenter;

import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.ForgetPwdBean;
import com.elbevex.psb2.bean.ForgetPwdGetCodeBean;
import com.elbevex.psb2.main.callback.ForgetPwdView;
import com.elbevex.psb2.main.model.ForgetPwdModel;
import com.elbevex.psb2.main.view.FinishListener;
import com.elbevex.psb2.util.UserPrefs;

public class ForgetPwdPresenter extends ToastHelper implements ForgetPwdView {

    private ForgetPwdModel model = new ForgetPwdModel();
    private FinishListener view;
    private Context context;
    private UserPrefs prefs;

    public ForgetPwdPresenter(FinishListener view, Context context, UserPrefs prefs) {
        this.view = view;
        this.context = context;
        this.prefs = prefs;
    }

    public void goBack() {
        view.onBack();
    }

    @Override
    public void onResetResult(ForgetPwdBean result) {
             // The model calls this only for code 0, so onDone always follows a successful reset.
             Toast.makeText(context,result.getMsg().toString(),Toast.LENGTH_SHORT).show();
        view.onDone();
    }

    @Override
    public void onCodeSent(ForgetPwdGetCodeBean result, String phone) {
        // The phone is saved only when the server reports code 0. On any other code, the server's
        // message is shown instead.
        if (result.getCode()==0) {
            // 保存电话
            prefs.setSalesMobile(phone);
            // 提示发送成功
            showToast(context, context.getString(R.string.getcode_success));
        } else {
            // 提示发送失败
            showToast(context, result.getMsg().toString());
        }
    }

    /**
     * token and button pass through unchanged. The button is what the model's countdown timer
     * updates.
     */
    public void requestCode(String phone, String token, String url, Button button) {
        model.requestCode(context, phone, token, url, this, button);
    }



    public void resetPassword(String sendphone,String etPhone,String etCode,String ePass,String againPass, String url) {

        model.resetPassword(context,sendphone,etPhone,etCode,ePass,againPass,url, this);
    }
}
