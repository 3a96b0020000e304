/*
 * Receives loaded BrandDB entries together with an Android Message passed alongside them.
 */
package com.elbevex.psb2.order.view;

import android.os.Message;

import com.elbevex.psb2.bean.BrandDB;

import java.util.List;

public interface BrandListView {
    void onBrandsLoaded(List<BrandDB.DataBean> data, Message msg);
}
