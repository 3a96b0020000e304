/*
 * Looks up orders by mobile number or by IMEI, chosen from the length of code. Token and sales_id
 * are added to the request, and the result goes to an OrderQueryCallback.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.OrderQueryBean;
import com.elbevex.psb2.order.callback.OrderQueryCallback;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求检索订单
 */
public class OrderQueryRequest extends MessageHelper {

    public void queryOrder(Context context, String code, String token, String sales_id, String urlImei,String urlMobile, final OrderQueryCallback callback) {

        Map<String, String> map = new HashMap<>();

        String url = "";
        // Exactly 11 characters counts as a mobile number, sent to urlMobile. Lengths 10 and 12 to
        // 20 count as an IMEI, sent to urlImei; for example, a 15-character code goes as imei. Any
        // other length shows an error toast, dismisses the inherited dialog and sends no request.
        if (code.length() < 10 || code.length() == 11 || code.length() > 20) {

            if (code.length() != 11){
                showToast(context,"对不起，信息错误");
                loadingDialog.dismiss();
                return;

            }
            map.put("mobile", code);
            url = urlMobile;

        } else {

            map.put("imei", code);
            url = urlImei;

        }
        map.put("token",token);
        map.put("sales_id", sales_id);

        new ApiRequest<OrderQueryBean>(context, OrderQueryBean.class, map, url, loadingDialog) {

            @Override
            protected void onSuccess(OrderQueryBean orderQueryBean) {
                // Code 0 delivers the whole bean. Any other code passes only the server's msg to
                // onQueryError.
                if (orderQueryBean.getCode() == 0){
                    callback.onQueryResult(orderQueryBean);
                } else {
                    callback.onQueryError(orderQueryBean.getMsg());
                }
            }
        };

    }
}
