/*
 * Checks an order search term locally and, if it looks like an IMEI or phone number, sends it with
 * both lookup URLs to OrderQueryRequest. The result comes back through onQueryResult to the view,
 * and an error comes back through onQueryError as a toast.
 */
package com.elbevex.psb2.order.presenter;

import android.content.Context;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.OrderQueryBean;
import com.elbevex.psb2.order.api.OrderQueryRequest;
import com.elbevex.psb2.order.callback.OrderQueryCallback;
import com.elbevex.psb2.order.view.OrderQueryView;

public class OrderQueryPresenter extends ToastHelper implements OrderQueryCallback {
    private Context context;
    private OrderQueryView view;
    private OrderQueryRequest model;

    public OrderQueryPresenter(Context context, OrderQueryView view) {
        this.context = context;
        this.view = view;
        model = new OrderQueryRequest();
    }

    public void queryOrder(String code, String token, String salesId, String imeiUrl, String mobileUrl) {
        // Only lengths from 10 to 20 pass, so an 11-digit phone number or a 15-digit IMEI goes on
        // while 9 characters are rejected; within that range, any letter anywhere still rejects
        // the term.
        if (code.length() <= 20 && code.length() >= 10 || code.length() == 11) {
            if (code.matches(".*\\p{Alpha}.*")) {
                showToast(context, "对不起，您输入的信息不是IMEI号或手机号");
            } else {
                model.queryOrder(context,code,token,salesId,imeiUrl,mobileUrl,this);
            }
        } else {
            showToast(context, "请输入正确的IMEI号或手机号");
        }
    }

    @Override
    public void onQueryResult(OrderQueryBean result) {
        view.onOrderQueried(result);
    }

    @Override
    public void onQueryError(String message) {
        showToast(context, message);
    }
}
