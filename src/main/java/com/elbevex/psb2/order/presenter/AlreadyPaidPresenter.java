/*
 * Loads paid orders for the paid-orders screen. fetchPaidOrders hands the request to
 * PaidOrderRequest with this presenter as the callback, and the reply arrives in
 * onAlreadyPaidOrders. That method drops every server entry whose order_id matches one of the
 * caller's local orders, then passes the rest to AlreadyPaidView. Errors are shown as toasts.
 */
package com.elbevex.psb2.order.presenter;

import android.content.Context;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.AlreadyPaidBean;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.order.api.PaidOrderRequest;
import com.elbevex.psb2.order.callback.OrderListCallback;
import com.elbevex.psb2.order.view.AlreadyPaidView;

import java.util.ArrayList;
import java.util.List;

public class AlreadyPaidPresenter extends ToastHelper implements OrderListCallback {
    private Context context;
    private AlreadyPaidView view;
    private PaidOrderRequest model;

    public AlreadyPaidPresenter(Context context, AlreadyPaidView view) {
        this.context = context;
        this.view = view;
        model = new PaidOrderRequest();
    }

    /**
     * localOrders is passed through the request unchanged so that it comes back with the reply and
     * can be used for filtering there.
     */
    public void fetchPaidOrders(String token, String salesId, String url, ArrayList<OrderInfo> localOrders) {
        model.queryPaidOrders(context, token, salesId, url, localOrders, this);
    }

    @Override
    public void onAlreadyPaidOrders(AlreadyPaidBean bean, ArrayList<OrderInfo> localOrders) {
        // The server list is filtered in place, so the view receives the same list object with the
        // matched entries removed; for example, local id A against server ids A and B leaves only
        // B.
        List<AlreadyPaidBean.DataBean> data = bean.getData();
        if (localOrders.size() > 0) {
            for (OrderInfo order : localOrders) {
                for (int i = 0; i < data.size(); i++) {
                    if (order.getOrder_id().equals(data.get(i).getOrder_id())) {
                        data.remove(i);
                    }
                }
            }
        }
        view.onAlreadyPaidLoaded(data);
    }

    @Override
    public void onListError(String message) {
        showToast(context, message);
    }
}
