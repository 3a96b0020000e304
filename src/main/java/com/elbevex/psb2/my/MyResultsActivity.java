/*
 * Lists the sales orders of one salesperson: either the signed-in user or the one whose id arrives
 * in the launching intent. initViews picks the id and the title, creates the backing list and the
 * adapter, and then asks MyResultsPresenter for the orders. The presenter answers through
 * onResultsLoaded, which totals the payments into the header texts and appends the orders to the
 * list the adapter shows. The only click handled closes the screen.
 */
package com.elbevex.psb2.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.MyResultsBean;
import com.elbevex.psb2.my.callback.ResultsListener;
import com.elbevex.psb2.my.presenter.MyResultsPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @ClassName: MyResultsActivity
 * @Description: 我的销售业绩
 */
public class MyResultsActivity extends BaseActivity implements View.OnClickListener, ResultsListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_xiaoshouliang)
    TextView tvSalesCount;
    @Bind(R.id.tv_xiaoshoue)
    TextView tvSalesTotal;
    @Bind(R.id.rv_my_results)
    RecyclerView rvMyResults;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    private MyResultsPresenter presenter;
    private CommonAdapter<MyResultsBean.DataBean> adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<MyResultsBean.DataBean> data;
    /**
     * Starts at zero and is only ever added to, so over several onResultsLoaded calls it sums
     * every batch received.
     */
    private double totalPayment = 0;
    private String salesId;

    private void setupAdapter() {
        adapter = new CommonAdapter<MyResultsBean.DataBean>(this, R.layout.item_my_result, data) {

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Applies AutoUtils sizing to each row once, when its holder is created, not on
                // every rebind.
                AutoUtils.autoSize(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, MyResultsBean.DataBean dataBean, int position) {
                TextView content = holder.getView(R.id.tv_content);
                TextView userName = holder.getView(R.id.tv_user_name);
                TextView deviceName = holder.getView(R.id.tv_device_name);
                TextView time = holder.getView(R.id.tv_time);
                TextView phoneNumber = holder.getView(R.id.tv_phone_number);
                TextView totalPrice = holder.getView(R.id.tv_total_price);
                LinearLayout resultLayout = holder.getView(R.id.ll_my_result);

                content.setText(dataBean.getProducts_sale_name());
                userName.setText(dataBean.getCustomer_name());
                deviceName.setText(dataBean.getDevice_name());
                // The format uses the device's default locale and time zone. Example: an add_time
                // of "90" becomes 90000 ms before formatting, and a value that is not a whole
                // number makes Long.parseLong throw.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // add_time is given in seconds
                Date date = new Date(Long.parseLong(dataBean.getAdd_time()) * 1000);
                time.setText(format.format(date));
                phoneNumber.setText(dataBean.getCustomer_tel());
                // The payment is shown as received, without the two-decimal formatting used for
                // the header total.
                totalPrice.setText("订单总价：￥" + dataBean.getPayment());
            }
        };

        layoutManager = new LinearLayoutManager(this);
        rvMyResults.setLayoutManager(layoutManager);
        rvMyResults.setAdapter(adapter);
    }

    @Override
    public void onResultsLoaded(MyResultsBean myResultsBean) {
        // Example: payments "12.5" and "7" give a totalPayment of 19.5, shown as 19.50 through the
        // 0.00 pattern, and the count text reports 2. A payment that is not a number makes
        // Double.parseDouble throw before any text is set.
        if (myResultsBean.getData().size() > 0) {
            for (int i = 0; i < myResultsBean.getData().size(); i++) {
                totalPayment += Double.parseDouble(myResultsBean.getData().get(i).getPayment());
            }

            String total = new DecimalFormat("0.00").format(totalPayment);
            tvSalesCount.setText("共出售" + myResultsBean.getData().size() + "件产品");
            tvSalesTotal.setText("共计：￥" + total + "元");
        } else {
            tvSalesCount.setText("共出售0件产品");
            tvSalesTotal.setText("共计：￥0元");
        }
        // Orders are appended after earlier rows and never replace them; notifyDataSetChanged
        // redraws the whole list because the adapter reads this same list.
        data.addAll(myResultsBean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_results;
    }

    @Override
    protected void initViews() {
        // Any extras at all select the other-salesperson branch; if the sales_id key is absent,
        // salesId becomes null and is sent on unchanged.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            salesId = extras.getString("sales_id");
            tvTitleName.setText(R.string.other_result);
        } else {
            salesId = helper.getSalesId();
            tvTitleName.setText(R.string.my_result);
        }
        // Must come before setupAdapter, which hands this list to the adapter.
        data = new ArrayList<>();

        setupAdapter();

        presenter = new MyResultsPresenter(this, this);
        // The request is made only after data and adapter exist, because onResultsLoaded uses
        // both.
        presenter.requestResults(helper.getToken(), salesId, "https://api.sales.example/order/get_order_list_by_sales_id");
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
            default:
                break;
        }
    }
}
