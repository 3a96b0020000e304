/*
 * Loads the list of orders waiting to be updated. loadUpdateList asks UpdateListRequester with
 * this presenter as the ToUpdateCallback. A non-empty result is forwarded to ToUpdateListView, and
 * errors are shown as toasts.
 */
package com.elbevex.psb2.order.presenter;

import android.content.Context;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.ToUpdataListBean;
import com.elbevex.psb2.order.api.UpdateListRequester;
import com.elbevex.psb2.order.callback.ToUpdateCallback;
import com.elbevex.psb2.order.view.ToUpdateListView;

import java.util.List;

public class UpdatePresenter extends ToastHelper implements ToUpdateCallback {
    
    private UpdateListRequester model;
    private ToUpdateListView view;
    private Context context;

    public UpdatePresenter(Context context, ToUpdateListView view) {
        this.context = context;
        this.view = view;

        model = new UpdateListRequester();
    }

    @Override
    public void onUpdateError(String errorText) {
        showToast(context, errorText);
    }
    
    /**
     * 加载待更新列表
     */
    public void loadUpdateList(String token, String url) {
        if (model != null) {
            model.fetchUpdateList(context, token, url, this);
        }
    }

    @Override
    public void onToUpdateLoaded(List<ToUpdataListBean.DataBean> result) {
        // A null or empty result does nothing, so the view keeps whatever it showed before.
        if (result != null && result.size() > 0) {
            view.onToUpdateListLoaded(result);
        }
    }

}
