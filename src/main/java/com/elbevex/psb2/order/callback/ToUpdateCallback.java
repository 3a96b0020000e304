/*
 * Delivers the loaded list of ToUpdataListBean entries, or an error message when loading fails.
 */
package com.elbevex.psb2.order.callback;

import com.elbevex.psb2.bean.ToUpdataListBean;

import java.util.List;

public interface ToUpdateCallback {
    void onToUpdateLoaded(List<ToUpdataListBean.DataBean> data);

    void onUpdateError(String errorMessage);

}
