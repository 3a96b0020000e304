/*
 * Lets a user type a search term, sends it to OrderQueryPresenter, and lists the returned orders
 * in a RecyclerView. The activity also serves as the OrderQueryView that receives onOrderQueried.
 * dataList is shared with the adapter: a search clears it, the result callback appends to it, and
 * each change is followed by notifyDataSetChanged. initViews must create the list before
 * setupAdapter runs, and initData adds the click and text listeners.
 */
package com.elbevex.psb2.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.OrderQueryBean;
import com.elbevex.psb2.order.presenter.OrderQueryPresenter;
import com.elbevex.psb2.order.view.OrderQueryView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 订单查询
 */

public class OrderQueryActivity extends BaseActivity implements View.OnClickListener, OrderQueryView {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.rv_order_query)
    RecyclerView rvOrderQuery;
    private OrderQueryPresenter presenter;
    private CommonAdapter<OrderQueryBean.DataBean> adapter;
    /**
     * Created once in initViews; after that it is only cleared and appended to, never replaced.
     */
    private ArrayList<OrderQueryBean.DataBean> dataList;
    private LinearLayoutManager layoutManager;

    private void setupAdapter() {
        adapter = new CommonAdapter<OrderQueryBean.DataBean>(this, R.layout.item_my_result, dataList) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View view) {
                super.onViewHolderCreated(holder, view);
                // Scales the newly created row view with AutoUtils before any data is bound to it.
                AutoUtils.autoSize(view);
            }

            @Override
            protected void convert(ViewHolder holder, OrderQueryBean.DataBean dataBean, int position) {

                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvUserName = holder.getView(R.id.tv_user_name);
                TextView tvDevice = holder.getView(R.id.tv_device_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvPhoneNumber = holder.getView(R.id.tv_phone_number);
                TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
                LinearLayout linearLayout = holder.getView(R.id.ll_my_result);

                tvContent.setText(dataBean.getProducts_sale_name());
                tvUserName.setText(dataBean.getCustomer_name());
                tvDevice.setText(dataBean.getDevice_name());

                // add_time is a string of seconds since the epoch. It is multiplied by 1000
                // because Date takes milliseconds, so "1500000000" becomes 1500000000000 ms. A
                // null or non-numeric value makes parseLong throw NumberFormatException while the
                // row is being bound.
                String add_time = dataBean.getAdd_time();
                // A new formatter is created for each row and uses the device's default time zone
                // and locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(Long.parseLong(add_time) * 1000L);
                String format = sdf.format(date);
                tvTime.setText(format);
                tvPhoneNumber.setText(dataBean.getCustomer_tel());

                //隐藏价格
                tvTotalPrice.setVisibility(View.GONE);

            }
        };
        layoutManager = new LinearLayoutManager(this);
        rvOrderQuery.setLayoutManager(layoutManager);
        rvOrderQuery.setAdapter(adapter);
    }

    @Override
    public void onOrderQueried(OrderQueryBean orderQueryBean) {
        // An empty result shows a toast and hides the list. A non-empty result is appended to
        // dataList, which onClick clears before each query, so the list holds the rows from the
        // latest search.
        if (orderQueryBean.getData().size() > 0) {
            dataList.addAll(orderQueryBean.getData());
            rvOrderQuery.setVisibility(View.VISIBLE);
        } else {
            showToast("未查询到订单");
            rvOrderQuery.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Clearing the box also fires the text watcher, which hides the delete icon.
        etSearch.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_query;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.order_query);
        presenter = new OrderQueryPresenter(this, this);
        // Must come before setupAdapter, since the adapter is built over this list.
        dataList = new ArrayList<>();
        ////设置焦点
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        //显示键盘
        InputMethodManager imm = (InputMethodManager)etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard right away so the user can start typing, using the focus the field
        // was given just before.
        imm.showSoftInput(etSearch, 0);
        setupAdapter();
    }

    @Override
    protected void initData() {

        ivGoback.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The delete icon is shown only while the box holds text. It follows every edit,
                // including the clears made in code by onOrderQueried and onClick.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_delete:
                // Emptying the text triggers onTextChanged, which hides this icon.
                etSearch.setText("");
                break;
            case R.id.iv_search:
                // The old results are removed and the list is refreshed before the query is sent,
                // so a new search does not show rows from the previous one.
                dataList.clear();
                adapter.notifyDataSetChanged();
                // Passes the raw typed text along with the helper's token and sales id, plus an
                // IMEI search endpoint and a mobile search endpoint. The text is not checked here,
                // so an empty box is sent as an empty string.
                presenter.queryOrder(etSearch.getText().toString(),helper.getToken(), helper.getSalesId(), "https://api.shop-service.example/order/search_order_by_imei", "https://api.shop-service.example/order/search_order_by_mobile");
                //返回当前界面的属性
                if (this.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    //如果键盘关闭就打开,如果打开就关闭
                    (((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }
}
