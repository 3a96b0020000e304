/*
 * Fetches account data for one sales_id with the user's token and routes it to an AccountView:
 * code 0 passes the bean to showAccount, and any other code passes the server message to
 * showError.
 */
package com.elbevex.psb2.my.agent;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.MyAccountBean;
import com.elbevex.psb2.my.view.AccountView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class MyAccountApi extends MessageHelper {

    public void getMyAccount(final Context context, String token , String sales_id,
                            String url, final AccountView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("sales_id",sales_id);
        // Constructing the request is the only call made, so the outcome reaches the caller solely
        // through the view.
        new ApiRequest<MyAccountBean>(context, MyAccountBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(MyAccountBean bean) {
                if (bean.getCode() == 0) {
                    view.showAccount(bean);
                } else {
                    view.showError(bean.getMsg());
                }
            }
        };
    }
}
