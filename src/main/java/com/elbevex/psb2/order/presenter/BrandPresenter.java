/*
 * Reads every stored brand row from the local xUtils database on the caller's thread and hands the
 * list to BrandListView along with a Message whose what is 1.
 */
package com.elbevex.psb2.order.presenter;

import android.content.Context;
import android.os.Message;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.BrandDB;
import com.elbevex.psb2.order.api.OrderRequest;
import com.elbevex.psb2.order.view.BrandListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class BrandPresenter extends ToastHelper {
    private Context context;
    private BrandListView view;
    private OrderRequest model;

    public BrandPresenter(Context context, BrandListView view) {
        this.context = context;
        this.view = view;
        model = new OrderRequest();
    }

    public void loadBrands(DbUtils mDbManager, List<BrandDB.DataBean> anchorbrand) {

        List<BrandDB.DataBean> brandsResult = null;
        try {
            // A DbException falls back to an empty list, so the view is still called but has
            // nothing to show; if findAll returns null, the callback is skipped entirely.
            brandsResult = mDbManager.findAll(BrandDB.DataBean.class);
        } catch (DbException e) {
            brandsResult = new ArrayList<>();
            e.printStackTrace();
        }
        if (brandsResult != null) {
            Message msg = new Message();
            msg.what = 1;
            view.onBrandsLoaded(brandsResult, msg);
        }
    }
}
