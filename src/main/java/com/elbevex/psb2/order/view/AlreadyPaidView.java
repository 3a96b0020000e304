/*
 * Receives the loaded list of AlreadyPaidBean data entries.
 */
package com.elbevex.psb2.order.view;

import com.elbevex.psb2.bean.AlreadyPaidBean;

import java.util.List;

public interface AlreadyPaidView {
    void onAlreadyPaidLoaded(List<AlreadyPaidBean.DataBean> data);
}
