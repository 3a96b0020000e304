/*
 * Shows a searchable list of product models for the type id received in the launch intent, and
 * opens a detail screen for the tapped model. initViews reads the extras, builds the adapter over
 * the devices list and then starts the network load. The response fills both devices, which the
 * adapter displays, and allDevices, the full set that the search filters from. initData wires the
 * back, clear and search controls, and every filter step rewrites devices in place and notifies
 * the adapter instead of replacing the list.
 */
package com.elbevex.psb2.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.DeviceListBean;
import com.elbevex.psb2.util.JsonUtils;
import com.elbevex.psb2.util.SignUtils;
import com.elbevex.psb2.view.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListActivity extends BaseActivity{
    @Bind(R.id.iv_goback)
    ImageView goBackView;
    @Bind(R.id.tv_title_name)
    TextView titleView;
    @Bind(R.id.iv_search)
    ImageView searchView;
    @Bind(R.id.etSearch)
    EditText searchEdit;
    @Bind(R.id.iv_delete)
    ImageView deleteView;
    @Bind(R.id.rv_device_list)
    RecyclerView deviceListView;
    private CommonAdapter<DeviceListBean.DataBean> adapter;
    private LinearLayoutManager layoutManager;
    private int typeId;
    private String brand;
    /**
     * The list handed to the adapter; it is only cleared and refilled, never reassigned, so the
     * adapter keeps showing it.
     */
    private ArrayList<DeviceListBean.DataBean> devices;
    /**
     * Every model returned by the load, kept unchanged as the source for each search.
     */
    private ArrayList<DeviceListBean.DataBean> allDevices;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initViews() {
        titleView.setText("手机型号");
        Bundle bundle = getIntent().getExtras();
        typeId = bundle.getInt("infoTypeID");
        brand = bundle.getString("brand");
        // Both lists must exist before setupAdapter, which passes devices to the adapter, and
        // before any response arrives.
        devices = new ArrayList<>();
        allDevices = new ArrayList<>();
        // Keeps the keyboard closed when the screen opens, even though the screen has a search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupAdapter();
        loadDevices();

    }

    /**
     * Fetches all models of typeId in one request, as a single page of size 999999. A modal
     * loading dialog covers the screen, and every callback path dismisses it.
     */
    private void loadDevices() {
        final LoadingDialog dialog = LoadingDialog.show(this);
        dialog.setMessage("正在加载，请稍后");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The same timestamp goes into the signed string and into the query, so both describe one
        // request.
        long timestamp = System.currentTimeMillis();
        String sign = SignUtils.sign("YOUR_ACCESS_TOKEN" + timestamp);
        String url = "http://api.shop.example/api/Product/GetProductInfo?accessToken="+ "YOUR_ACCESS_TOKEN"+"&timestamp="+timestamp+"&sign="+sign+"&pageIndex=1&pageSize=999999&fatherTypeID=93"+"&typeID="+typeId+"&title=";
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                showToast("对不起,网络请求失败,请重试"+e.getMessage());
            }

            // A body that is not JSON ends here with a generic toast. Otherwise erron 0 means
            // success and the data is appended to both lists, while any other erron shows the
            // server's msg. A missing erron or msg key throws JSONException, which is only
            // printed.
            @Override
            public void onResponse(String response, int id) {
                JSONObject object;
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast("服务器错误");
                    return;
                }
                dialog.dismiss();
                if (object!=null){
                    try {
                        if (object.getInt("erron")==0){
                            DeviceListBean bean = JsonUtils.fromJson(response, DeviceListBean.class);
                            // An empty result leaves the list empty and the adapter untouched.
                            if (bean.getData().size()>0){
                                List<DeviceListBean.DataBean> data = bean.getData();
                                devices.addAll(data);
                                allDevices.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    private void setupAdapter() {
        // Each row is scaled by AutoUtils once, when its holder is created, not on every bind.
        adapter = new CommonAdapter<DeviceListBean.DataBean>(this,R.layout.item_device_list2,devices) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                AutoUtils.autoSize(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, final DeviceListBean.DataBean item, int position) {
                ImageView deviceView = holder.getView(R.id.iv_goods);
                TextView nameView = holder.getView(R.id.tv_name);
                // The image file name is appended to a fixed upload path; the launcher icon shows
                // while the image loads and also if loading fails.
                Glide.with(DeviceListActivity.this).load("http://image.shop.example/upload/images/"+item.getImage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(deviceView);
                nameView.setText(item.getProductName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DeviceListActivity.this,DeviceItemActivity.class);
                        // The whole DataBean goes in as an extra, so it must be Serializable or
                        // Parcelable for this putExtra call to compile.
                        intent.putExtra("device_info",item);
                        startActivity(intent);
                    }
                });
            }
        };
        layoutManager = new LinearLayoutManager(this);
        deviceListView.setLayoutManager(layoutManager);
        deviceListView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        goBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the full list again: the text reset below goes through the watcher, whose
        // empty-text branch clears devices and refills it from allDevices.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteView.setVisibility(View.GONE);
                devices.addAll(allDevices);
                adapter.notifyDataSetChanged();
                searchEdit.setText("");
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is a case-sensitive substring match on the product name. For example,
                // typing "Pro" keeps "Phone Pro" and drops "phone pro". Empty text matches every
                // name.
                devices.clear();
                for (DeviceListBean.DataBean bean : allDevices) {
                    if (bean.getProductName().contains(searchEdit.getText().toString())) {
                        devices.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and restores the whole set; any text shows the
                // button.
                if (s.length() != 0) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    devices.clear();
                    deleteView.setVisibility(View.GONE);
                    devices.addAll(allDevices);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }
}
