/*
 * Receives the loaded list of ToUpdataListBean data entries.
 */
package com.elbevex.psb2.order.view;

import com.elbevex.psb2.bean.ToUpdataListBean;

import java.util.List;

public interface ToUpdateListView {
    void onToUpdateListLoaded(List<ToUpdataListBean.DataBean> dataList);
    }
