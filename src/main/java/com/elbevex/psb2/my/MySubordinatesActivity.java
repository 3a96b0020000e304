/*
 * Lists the stores under the signed-in salesperson, each with its sales total. initViews creates
 * the list, the presenter and the adapter, then asks MySubordinatesPresenter for the stores. The
 * result arrives in onSubordinatesLoaded and is appended to the list the adapter shares. Tapping a
 * row asks the presenter to open MyAssistantActivity for that row's channel id, and the back
 * button closes the screen.
 */
package com.elbevex.psb2.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.MySubordinatesBean;
import com.elbevex.psb2.my.callback.SubordinatesListener;
import com.elbevex.psb2.my.presenter.MySubordinatesPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * @ClassName: MySubordinatesActivity
 * @Description: 我的下属
 */
public class MySubordinatesActivity extends BaseActivity implements SubordinatesListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rv_my_subordinates)
    RecyclerView rvMySubordinates;
    private MySubordinatesPresenter presenter;
    private CommonAdapter<MySubordinatesBean.DataBean> adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<MySubordinatesBean.DataBean> data;

    private void setupAdapter() {
        adapter = new CommonAdapter<MySubordinatesBean.DataBean>(this, R.layout.item_my_subordinates, data) {

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                AutoUtils.autoSize(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, final MySubordinatesBean.DataBean dataBean, int position) {
                TextView tvName = holder.getView(R.id.tv_sub_name);
                TextView money = holder.getView(R.id.tv_sub_money);
                tvName.setText(dataBean.getChannel_name());
                money.setText("销售额:￥ " + dataBean.getTotal_money());
                // A new listener is set on every bind, so a recycled row captures the dataBean it
                // currently shows, not the one it was first created for.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // presenter is read when the tap happens, not when the row is bound.
                        presenter.openAssistantPage(dataBean.getChannel_id(), MyAssistantActivity.class);
                    }
                });
            }
        };

        layoutManager = new LinearLayoutManager(this);
        rvMySubordinates.setLayoutManager(layoutManager);
        rvMySubordinates.setAdapter(adapter);
    }

    @Override
    public void onSubordinatesLoaded(MySubordinatesBean mySubordinatesBean) {
        // Each response is added after the earlier rows; nothing clears the list first.
        data.addAll(mySubordinatesBean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subordinates;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.my_stores);
        // Must come before setupAdapter, which hands this list to the adapter.
        data = new ArrayList<>();
        // The presenter must exist before the request is made and before any row can be tapped,
        // because both use it.
        presenter = new MySubordinatesPresenter(this, this);
        setupAdapter();
        // The request sends the token and the signed-in salesperson's own id.
        presenter.requestSubordinates(helper.getToken(), helper.getSalesId(), "http://api.sales.example/channelb/get_store");
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
