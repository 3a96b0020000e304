/*
 * Fetches, through ApiRequest, the list of orders awaiting an update for the logged-in
 * salesperson, sending the token with the sales id read from UserPrefs, and reports either the
 * list or the server's msg to a ToUpdateCallback.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.ToUpdataListBean;
import com.elbevex.psb2.order.callback.ToUpdateCallback;
import com.elbevex.psb2.util.ApiRequest;
import com.elbevex.psb2.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要更新列表业务类
 */

public class UpdateListRequester extends MessageHelper {

    /**
     * 获取 需要更新订单列表
     */
    public void fetchUpdateList(final Context context, String token, String url, final ToUpdateCallback callback) {
        showLoading(context, "正在获取数据，请稍后。。。");
        UserPrefs userPrefs = new UserPrefs(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("sales_id", userPrefs.getSalesId());
        new ApiRequest<ToUpdataListBean>(context, ToUpdataListBean.class, params, url, loadingDialog) {
            @Override
            protected void onSuccess(ToUpdataListBean info) {
                // onSuccess still checks code: 0 delivers getData() to onToUpdateLoaded, and any
                // other value sends getMsg() to onUpdateError.
                if (info.getCode() == 0) {
                    callback.onToUpdateLoaded(info.getData());
                } else {
                    callback.onUpdateError(info.getMsg());
                }
            }
        };
    }
}
