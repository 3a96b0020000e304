/*
 * Account history screen: it loads a list of balance changes, shows each one as a row, and puts
 * the first entry's balance in the header. initViews sets the title and the commit text, creates
 * the list and MyAccountPresenter, and builds the adapter before requesting data, so
 * onAccountLoaded always has an adapter to notify. Tapping the commit text asks the presenter to
 * offer a choice among the three withdrawal screens.
 */
package com.elbevex.psb2.my;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.MyAccountBean;
import com.elbevex.psb2.my.callback.AccountListener;
import com.elbevex.psb2.my.presenter.MyAccountPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener,AccountListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Bind(R.id.rv_my_accout)
    RecyclerView rvMyAccount;
    private CommonAdapter<MyAccountBean.DataBean> adapter;
    /**
     * Backing list for the adapter; onAccountLoaded appends to it.
     */
    private ArrayList<MyAccountBean.DataBean> dataList;
    private LinearLayoutManager layoutManager;
    private MyAccountPresenter presenter;

    private void setupAdapter() {
        adapter = new CommonAdapter<MyAccountBean.DataBean>(this, R.layout.item_my_account, dataList) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View layoutView) {
                super.onViewHolderCreated(holder, layoutView);
                AutoUtils.autoSize(layoutView);
            }

            @Override
            protected void convert(ViewHolder holder, MyAccountBean.DataBean data, int position) {
                TextView tvShop = holder.getView(R.id.tv_mendian);
                TextView tvSeller = holder.getView(R.id.tv_dianyuan);
                TextView tvCommitMoney = holder.getView(R.id.tv_commit_money);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvMoney = holder.getView(R.id.tv_total_money);
                TextView tvTitle = holder.getView(R.id.tv_pay_type);
                // log_type selects the row label and sign. "1" shows a plus amount in the
                // highlight color; "2" and "3" show a minus amount in the dark color. Any other
                // value sets neither the label nor the amount.
                if(data.getLog_type().equals("1")){
                    tvTitle.setText(R.string.income);
                    tvCommitMoney.setTextColor(Color.parseColor("#ff4842"));
                    tvCommitMoney.setText("+ ￥"+data.getChange_money());
                }else if(data.getLog_type().equals("2")){
                    tvTitle.setText(R.string.balance_pay);
                    tvCommitMoney.setTextColor(Color.parseColor("#333333"));
                    tvCommitMoney.setText("- ￥"+data.getChange_money());
                }else if(data.getLog_type().equals("3")){
                    tvTitle.setText(R.string.withdrawals);
                    tvCommitMoney.setTextColor(Color.parseColor("#333333"));
                    tvCommitMoney.setText("- ￥"+data.getChange_money());
                }
                tvShop.setText(data.getChannel_name());
                tvSeller.setText(data.getSales_name());
                // add_time must parse as a long count of seconds, which is multiplied by 1000 for
                // Date; for example, "60" becomes 60000 ms after the epoch. The text is formatted
                // in the device's default time zone.
                String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(data.getAdd_time())*1000));
                tvTime.setText(timeStr);
                tvMoney.setText("交易后余额：￥"+data.getBalance());
            }
        };
        layoutManager = new LinearLayoutManager(this);
        rvMyAccount.setLayoutManager(layoutManager);
        rvMyAccount.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }


    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.my_account);
        tvCommit.setText(R.string.look_account);
        tvCommit.setVisibility(View.VISIBLE);
        dataList = new ArrayList<MyAccountBean.DataBean>();
        presenter = new MyAccountPresenter(this, this);
        // Runs before the request, so the adapter exists whenever onAccountLoaded is called.
        setupAdapter();
        presenter.requestAccountData(helper.getToken(), helper.getChannelId(), "https://api.backend.example/channelb/get_operation_data");
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                MyAccountActivity.this.finish();
                break;
            case R.id.tv_commit:
                // Passes a title, a cancel label and three option labels, then the three target
                // activity classes listed in the same order as those labels.
                presenter.showReturnChoice(getString(R.string.please_choice_my_account),getString(R.string.cancel)
                        ,getString(R.string.look_my_zfb_account),getString(R.string.look_my_wx_account),getString(R.string.look_my_hf_account),
                        AliReturnActivity.class,WeChatReturnActivity.class,CostReturnActivity.class);
                break;
        }
    }

    @Override
    public void onAccountLoaded(MyAccountBean bean) {
        // With no entries, the header shows a zero amount and the list is left unchanged.
        if(bean.getData().size()>0){
            tvAllMoney.setText("￥"+bean.getData().get(0).getBalance());
            dataList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }else{
            tvAllMoney.setText("￥0.00");
        }

    }
}
