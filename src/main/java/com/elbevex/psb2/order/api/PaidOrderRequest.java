/*
 * Queries the paid orders for a sales id with the given token. It shows a loading dialog that
 * outside touches cannot cancel and hands that dialog to ApiRequest. Code 0 passes the response to
 * onAlreadyPaidOrders, together with the caller's arrayList, which is not changed here. Any other
 * code passes the server's msg to onListError.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.AlreadyPaidBean;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.order.callback.OrderListCallback;
import com.elbevex.psb2.util.ApiRequest;
import com.elbevex.psb2.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求paid_order的数据
 */
public class PaidOrderRequest extends MessageHelper {

    public void queryPaidOrders(Context context, String token, String salesId, String url, final ArrayList<OrderInfo> arrayList, final OrderListCallback callback) {
        // Replaces the inherited loadingDialog field with the dialog for this request.
        loadingDialog = LoadingDialog.show(context);
        loadingDialog.setMessage("正在查询数据...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sales_id", salesId);

        new ApiRequest<AlreadyPaidBean>(context, AlreadyPaidBean.class, map, url, loadingDialog) {

            @Override
            protected void onSuccess(AlreadyPaidBean response) {
                if (response.getCode() == 0) {
                    callback.onAlreadyPaidOrders(response, arrayList);
                } else {
                    callback.onListError(response.getMsg());
                }
            }
        };
    }
}
