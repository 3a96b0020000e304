/*
 * Fetches the subordinates listed under one sales_id with the user's token; code 0 passes the
 * MySubordinatesBean to showSubordinates, and any other code passes the server message to
 * showError.
 */
package com.elbevex.psb2.my.agent;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.MySubordinatesBean;
import com.elbevex.psb2.my.view.SubordinatesView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SubordinatesApi extends MessageHelper {

    public void getMySubordinates(final Context context, String token , String sales_id,
                             String url, final SubordinatesView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("sales_id",sales_id);
        // Nothing follows construction of the request, so it has to start itself; the view
        // callbacks are the only way the result reaches the caller.
        new ApiRequest<MySubordinatesBean>(context, MySubordinatesBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(MySubordinatesBean bean) {
                if (bean.getCode() == 0) {
                    view.showSubordinates(bean);
                } else {
                    view.showError(bean.getMsg());
                }
            }
        };
    }
}
