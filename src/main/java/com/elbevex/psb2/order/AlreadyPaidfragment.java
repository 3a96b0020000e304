/*
 * initViews builds the presenter, opens the local order database and sets up an adapter over
 * paidOrders. Each resume, and each time the page becomes visible while resumed, loadPaidOrders
 * reads every saved OrderInfo row. It sends those rows with the user's token and sales id to the
 * presenter. The reply comes back through onAlreadyPaidLoaded, which refills paidOrders in place
 * and refreshes the list.
 */
package com.elbevex.psb2.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbevex.psb2.R;
import com.elbevex.psb2.application.ZZBApplication;
import com.elbevex.psb2.base.BaseFragment;
import com.elbevex.psb2.bean.AlreadyPaidBean;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.order.presenter.AlreadyPaidPresenter;
import com.elbevex.psb2.order.view.AlreadyPaidView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the user's orders the server holds as paid, less those still kept locally as
 * uncommitted. Page 0 of OrderManagerActivity; the same single-list layout as UncommittedFragment.
 */
public class AlreadyPaidfragment extends BaseFragment implements AlreadyPaidView {

    /**
     * The generated binder fills this field from fragment_un_committed, and onDestroyView clears
     * it again.
     */
    @Bind(R.id.rv_un_committed)
    RecyclerView rvAlreadyPaid;
    private CommonAdapter<AlreadyPaidBean.DataBean> adapter;
    /**
     * The adapter was built over this instance, so loads must clear and refill it rather than
     * assign a new list.
     */
    private ArrayList<AlreadyPaidBean.DataBean> paidOrders;
    /**
     * The xUtils database is opened once in initViews and read on every load.
     */
    private DbUtils database;
    private AlreadyPaidPresenter presenter;

    @Override
    protected View createContentView() {
        View view = View.inflate(context, R.layout.fragment_un_committed, null);
        // Binding here fills rvAlreadyPaid, which initViews then gives a layout manager and the
        // adapter.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        presenter = new AlreadyPaidPresenter(context, this);
        // This list must exist before the adapter below is constructed with it.
        paidOrders = new ArrayList<>();

        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(ZZBApplication.getContext());
        daoConfig.setDbName("psb_device.db");
        daoConfig.setDbVersion(1);
        // DbUtils.create with this config opens or creates psb_device.db at version 1.
        database = DbUtils.create(daoConfig);

        adapter = new CommonAdapter<AlreadyPaidBean.DataBean>(context, R.layout.item_my_result, paidOrders) {

            @Override
            public void onViewHolderCreated(ViewHolder holder, View convertView) {
                super.onViewHolderCreated(holder, convertView);
                // Scales the new row's views to the screen size, since rows are inflated outside
                // AutoLayout's own containers.
                AutoUtils.autoSize(convertView);
            }

            @Override
            protected void convert(ViewHolder holder, AlreadyPaidBean.DataBean order, int position) {
                ((TextView) holder.getView(R.id.tv_content)).setText(order.getProducts_sale_name());
                ((TextView) holder.getView(R.id.tv_user_name)).setText(order.getCustomer_name());
                ((TextView) holder.getView(R.id.tv_device_name)).setText(order.getDevice_name());
                // add_time is seconds since the epoch as text, as in the order search.
                ((TextView) holder.getView(R.id.tv_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(order.getAdd_time()) * 1000L)));
                ((TextView) holder.getView(R.id.tv_phone_number)).setText(order.getCustomer_tel());
                // The shared row layout has a total-price field, but paid rows hide it.
                holder.getView(R.id.tv_total_price).setVisibility(View.GONE);
            }
        };
        rvAlreadyPaid.setLayoutManager(new LinearLayoutManager(context));
        rvAlreadyPaid.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so it is fresh after returning from any other screen.
        loadPaidOrders();
    }

    /**
     * The pager keeps both pages resumed, so coming back from page 1 reloads here too: an order
     * submitted there appears.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before resume is skipped, because onResume will do the load then.
        if (isVisibleToUser && isResumed()) {
            loadPaidOrders();
        }
    }

    private void loadPaidOrders() {
        ArrayList<OrderInfo> localOrders = new ArrayList<>();
        // A failed read is only logged, and the request still goes out with an empty local list.
        try {
            List<OrderInfo> saved = database.findAll(OrderInfo.class);
            // A null result counts as no saved orders.
            if (saved != null) {
                localOrders.addAll(saved);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The call is asynchronous, and the list only changes when onAlreadyPaidLoaded runs.
        presenter.fetchPaidOrders(helper.getToken(), helper.getSalesId(), "http://api.shop.example/order/get_paid_order_list", localOrders);
    }

    @Override
    public void onAlreadyPaidLoaded(List<AlreadyPaidBean.DataBean> data) {
        // Each reply carries the full list, so the list is replaced rather than appended to, and
        // repeated loads add no duplicates. A null data would make addAll throw.
        paidOrders.clear();
        paidOrders.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView, so rvAlreadyPaid is null until the view is created
        // again.
        ButterKnife.unbind(this);
    }
}
