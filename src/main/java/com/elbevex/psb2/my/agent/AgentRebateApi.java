/*
 * Wraps four server calls for the rebate screen in one pattern: put form fields in a HashMap,
 * construct an anonymous ApiRequest typed by the response bean, and branch on the bean's code in
 * onSuccess. Code 0 counts as success and reaches the HomeView's success callback. Other codes
 * pass the server message to an error callback. All requests share the loadingDialog inherited
 * from MessageHelper, and nothing is returned, so results arrive only through the view.
 */
package com.elbevex.psb2.my.agent;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.AliReturnMoneyBean;
import com.elbevex.psb2.bean.AutoCodeBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;
import com.elbevex.psb2.bean.TiXianBean;
import com.elbevex.psb2.my.view.HomeView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AgentRebateApi extends MessageHelper {

    public void sendPhoneCode(final Context context, String phone, String url, final HomeView view) {
        Map<String, String> params = new HashMap<>();
        params.put("phone",phone);
        // No method is called on the request once it is constructed, so construction alone has to
        // start it; onSuccess receives the parsed AutoCodeBean.
        new ApiRequest<AutoCodeBean>(context, AutoCodeBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(AutoCodeBean bean) {
                if (bean.getCode() == 0) {
                    view.onCodeSent();
                } else {
                    view.onCodeFailed(bean.getMsg().toString());
                }

            }
        };
    }

    /**
     * A failure code not listed below, say -2, lands in showAuthorizationHint, so any code whose
     * server text should be shown has to be added to the -1/-3/-5 test.
     */
    public void checkBindOpenId(Context context, String token, String sales_id, String url, HomeView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("sales_id",sales_id);
        new ApiRequest<IsBindOpendidBean>(context, IsBindOpendidBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(IsBindOpendidBean bean) {
                // 0 goes to onOpenIdBound; -1, -3 and -5 show the server's message; any other
                // nonzero code goes to showAuthorizationHint().
                if (bean.getCode() == 0) {
                    view.onOpenIdBound(bean);
                } else if(bean.getCode() == -1|| bean.getCode() == -3|| bean.getCode() == -5){
                    view.showMessage(bean.getMsg());
                }else {
                    view.showAuthorizationHint();
                }
            }
        };
    }

    public void getAliRebate(Context context, String token , String sales_id, String rebate_type,String url, HomeView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("sales_id",sales_id);
        params.put("rebate_type",rebate_type);
        new ApiRequest<AliReturnMoneyBean>(context, AliReturnMoneyBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(AliReturnMoneyBean bean) {
                if (bean.getCode() == 0) {
                    view.showAliReturnMoney(bean);
                } else {
                    view.showError(bean.getMsg());
                }
            }
        };
    }

    /**
     * All arguments are Strings, so swapping money and verify_code at a call site still compiles;
     * CostRebateApi.withdraw takes verify_code first.
     */
    public void withdraw(final Context context, String money, String verify_code ,
                         String token , String mobile,String type, String url, HomeView view) {
        // Only withdraw calls showLoading explicitly before building its request; the other
        // methods here just pass loadingDialog along.
        showLoading(context,"正在请求请稍后...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("money",money);
        params.put("verify_code",verify_code);
        params.put("token",token);
        params.put("type",type);
        new ApiRequest<TiXianBean>(context, TiXianBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(TiXianBean bean) {
                if (bean.getCode() == 0) {
                    view.onWithdrawalSent();
                } else {
                    view.showNotice(bean.getMsg());
                }
            }
        };
    }
}
