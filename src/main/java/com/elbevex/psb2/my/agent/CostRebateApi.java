/*
 * Mirrors the rebate-screen calls for cost rebates: each of the four methods fills a HashMap of
 * form fields, constructs an anonymous ApiRequest typed by its response bean, and branches on the
 * bean's code in onSuccess. Code 0 reaches the CostView's success callback, and other codes reach
 * its error callbacks with the server message. Requests share the loadingDialog inherited from
 * MessageHelper and return nothing.
 */
package com.elbevex.psb2.my.agent;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.AutoCodeBean;
import com.elbevex.psb2.bean.CostReturnBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;
import com.elbevex.psb2.bean.TiXianBean;
import com.elbevex.psb2.my.view.CostView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CostRebateApi extends MessageHelper {

    public void sendPhoneCode(final Context context, String phone, String url, final CostView view) {
        Map<String, String> params = new HashMap<>();
        params.put("phone",phone);
        new ApiRequest<AutoCodeBean>(context, AutoCodeBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(AutoCodeBean bean) {
                if (bean.getCode() == 0) {
                    view.onCodeSent();
                } else {
                    // The message is converted with toString before onCodeFailed receives it,
                    // while the other error paths here pass getMsg() as it is.
                    view.onCodeFailed(bean.getMsg().toString());
                }

            }
        };
    }

    public void checkBindOpenId(Context context, String token, String sales_id, String url, CostView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("sales_id",sales_id);
        // A failure code outside -1, -3 and -5, for example -4, falls through to
        // showAuthorizationHint rather than showing the server's text.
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

    public void getCostRebate(Context context, String token , String sales_id, String rebate_type,String url, CostView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("sales_id",sales_id);
        params.put("rebate_type",rebate_type);
        // A success passes the whole CostReturnBean to showCost; rebate_type is sent unchanged, so
        // the caller chooses the rebate category.
        new ApiRequest<CostReturnBean>(context, CostReturnBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(CostReturnBean bean) {
                if (bean.getCode() == 0) {
                    view.showCost(bean);
                } else {
                    view.showError(bean.getMsg());
                }
            }
        };
    }

    /**
     * Parameters start verify_code, money, month, whereas AgentRebateApi.withdraw starts money,
     * verify_code; all are Strings, so a swapped call still compiles.
     */
    public void withdraw(final Context context, String verify_code , String money,
                         String month, String mobile,String token , String type, String url, CostView view) {
        // The loading message is shown here explicitly; the other methods in this class only pass
        // loadingDialog to the request.
        showLoading(context,"正在请求请稍后...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("money",money);
        params.put("verify_code",verify_code);
        params.put("token",token);
        params.put("type",type);
        // month is sent in addition to the five fields the other withdraw methods send.
        params.put("month",month);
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
