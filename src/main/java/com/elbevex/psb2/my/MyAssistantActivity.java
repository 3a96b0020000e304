/*
 * Lists the entries returned for one channel, each row showing a picture, name, mobile and total.
 * Tapping a row asks MyAssistantPresenter to open MyResultsActivity for that row's sales_id.
 * initViews reads the channel from the launching intent, creates the list and presenter, builds
 * the adapter, then requests the rows. onAssistantLoaded appends the rows and refreshes the view.
 */
package com.elbevex.psb2.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.MyAssistantBean;
import com.elbevex.psb2.my.callback.AssistantListener;
import com.elbevex.psb2.my.presenter.MyAssistantPresenter;
import com.elbevex.psb2.util.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 我的助理
 */
public class MyAssistantActivity extends BaseActivity implements AssistantListener{

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rv_my_assistant)
    RecyclerView rvMyAssistant;
    private CommonAdapter<MyAssistantBean.DataBean> adapter;
    private ArrayList<MyAssistantBean.DataBean> dataList;
    private LinearLayoutManager layoutManager;
    private MyAssistantPresenter presenter;
    /**
     * Taken from the launching intent, not from helper, so the list is for the channel passed
     * in.
     */
    private String channelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_assistant;
    }

    private void setupAdapter() {
        adapter = new CommonAdapter<MyAssistantBean.DataBean>(this, R.layout.item_my_assistant, dataList) {

            @Override
            public void onViewHolderCreated(ViewHolder holder, View layoutView) {
                super.onViewHolderCreated(holder, layoutView);
                AutoUtils.autoSize(layoutView);
            }

            @Override
            protected void convert(ViewHolder holder, final MyAssistantBean.DataBean data, int position) {
                ImageView imageView = holder.getView(R.id.ci_avater);
                TextView tvName = holder.getView(R.id.tv_sub_name);
                TextView tvPhone = holder.getView(R.id.tv_sub_phone);
                TextView tvMoney = holder.getView(R.id.tv_sub_address);
                // TextUtils.isEmpty is true for both null and an empty string; in that case the
                // default picture is loaded. Otherwise the picture name is appended to the same
                // base path.
                if(TextUtils.isEmpty(data.getSales_picture())){
                    ImageLoader.getInstance().displayRoundedImage(MyAssistantActivity.this,"http://img.backend.example/user_icon/default.jpg",imageView,50);
                }else{
                    ImageLoader.getInstance().displayRoundedImage(MyAssistantActivity.this,"http://img.backend.example/user_icon/"+data.getSales_picture(),imageView,100);
                }
                tvName.setText(data.getSales_name());
                tvPhone.setText(data.getSales_mobile());
                tvMoney.setText("￥ "+data.getTotal_money());
                // The listener is reset on every bind, so a reused row opens results for the entry
                // it currently shows. data is final so the inner class can use it.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openResults(data.getSales_id(),MyResultsActivity.class);
                    }
                });
            }
        };
        layoutManager = new LinearLayoutManager(this);
        rvMyAssistant.setLayoutManager(layoutManager);
        rvMyAssistant.setAdapter(adapter);
    }

    @Override
    public void onAssistantLoaded(MyAssistantBean bean) {
        // Rows are appended rather than replaced, so a second call would show both sets together.
        dataList.addAll(bean.getData());
        adapter.notifyDataSetChanged();

    }


    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.my_assistant);
        // The launching intent must have extras; the channel_id value read here, null if absent,
        // is what requestAssistants receives.
        channelId = this.getIntent().getExtras().getString("channel_id");
        dataList = new ArrayList<MyAssistantBean.DataBean>();
        presenter = new MyAssistantPresenter(this, this);
        // Follows the list creation because the adapter is given dataList, and precedes the
        // request so onAssistantLoaded has an adapter to notify.
        setupAdapter();
        presenter.requestAssistants(helper.getToken(),channelId,"https://api.backend.example/channelb/get_sales");
    }

    @Override
    protected void initData() {
        // The activity implements no click listener of its own, so the back action uses this
        // inline listener.
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAssistantActivity.this.finish();
            }
        });
    }


}
