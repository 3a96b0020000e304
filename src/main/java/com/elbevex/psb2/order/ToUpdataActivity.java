/*
 * Shows a list of orders fetched from the server through UpdatePresenter. initViews creates the
 * backing list and the presenter, asks for the list and installs the adapter; onToUpdateListLoaded
 * appends results to that same list and refreshes the view. Tapping a row opens
 * ChangePictureActivity for that order, and coming back to this screen clears and reloads the
 * list.
 */
package com.elbevex.psb2.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.ToUpdataListBean;
import com.elbevex.psb2.order.presenter.UpdatePresenter;
import com.elbevex.psb2.order.view.ToUpdateListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToUpdataActivity extends BaseActivity implements View.OnClickListener, ToUpdateListView {
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rv_to_updata)
    RecyclerView rvToUpdata;
    private CommonAdapter<ToUpdataListBean.DataBean> adapter;
    private LinearLayoutManager layoutManager;
    private UpdatePresenter presenter;
    /**
     * Shared with the adapter, which keeps this same instance, so it is changed in place and never
     * replaced.
     */
    private ArrayList<ToUpdataListBean.DataBean> dataList;

    private void setupAdapter() {
        // AutoUtils.autoSize scales each new row view, and convert fills the row from one order
        // bean.
        adapter = new CommonAdapter<ToUpdataListBean.DataBean>(this, R.layout.item_to_updata, dataList) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View view) {
                super.onViewHolderCreated(holder, view);
                AutoUtils.autoSize(view);
            }

            @Override
            protected void convert(ViewHolder holder, final ToUpdataListBean.DataBean order, int position) {
                holder.setText(R.id.tv_name, order.getProduct_sale_name());
                // add_time holds whole seconds as a decimal string, multiplied by 1000 for Date's
                // milliseconds, so "1" becomes 1000 ms. A non-numeric value throws
                // NumberFormatException during binding.
                holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(order.getAdd_time())*1000)));
                holder.setText(R.id.tv_account_name, order.getCustomer_name());
                holder.setText(R.id.tv_account_phone, order.getCustomer_tel());
                holder.setText(R.id.tv_account_phone_model, order.getBrand_name() + " " + order.getDevice_name());
                holder.setText(R.id.tv_account_phone_imei, order.getImei_code());
                // The bean is passed under "datas", so its type must be one that Intent.putExtra
                // accepts, such as Serializable or Parcelable.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ToUpdataActivity.this, ChangePictureActivity.class);
                        intent.putExtra("datas", order);
                        startActivity(intent);
                    }
                });
            }
        };
        layoutManager = new LinearLayoutManager(this);

        rvToUpdata.setLayoutManager(layoutManager);
        rvToUpdata.setAdapter(adapter);
    }

    @Override
    public void onToUpdateListLoaded(List<ToUpdataListBean.DataBean> datas) {
        // A null or empty result leaves the current rows untouched; otherwise the new rows are
        // appended, not swapped in.
        if (datas != null && datas.size() > 0) {
            dataList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_updata;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("待补齐");
        // dataList must exist before setupAdapter hands it to the adapter and before any results
        // are appended to it.
        dataList = new ArrayList<>();
        presenter = new UpdatePresenter(this, this);
        presenter.loadUpdateList(helper.getToken(), "https://api.service.example/order/get_wait_update_img");
        setupAdapter();
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing first stops the appending load from duplicating rows when the user returns, for
        // example from ChangePictureActivity.
        dataList.clear();
        adapter.notifyDataSetChanged();
        presenter.loadUpdateList(helper.getToken(), "https://api.service.example/order/get_wait_update_img");
    }
}
