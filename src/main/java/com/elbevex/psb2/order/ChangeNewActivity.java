/*
 * Shows a three-column grid of info types fetched once from a signed web request. initViews
 * creates the backing list, builds the adapter over it, and only then starts loadInfoTypes, whose
 * callback appends the first data entry's detail list to that same list and notifies the adapter.
 * Tapping an entry opens DeviceListActivity with its name and ID.
 */
package com.elbevex.psb2.order;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.ChangeNewDeviceBean;
import com.elbevex.psb2.util.JsonUtils;
import com.elbevex.psb2.util.SignUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNewActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rv_change_new)
    RecyclerView rvChangeNew;

    /**
     * Backing list shared with the adapter; it is only appended to, never reassigned after
     * initViews, so the adapter keeps seeing it.
     */
    private ArrayList<ChangeNewDeviceBean.DataBean.InfoTypoeDetailListBean> infoTypeList;
    private String accessToken = "";
    private String requestUrl = "";
    private CommonAdapter<ChangeNewDeviceBean.DataBean.InfoTypoeDetailListBean> adapter;

    private void loadInfoTypes() {
        // The request is signed over the token followed by the millisecond timestamp: token abc at
        // time 1000 signs the string abc1000, and token, timestamp and sign all go in the query
        // string.
        long timestamp = System.currentTimeMillis();
        String sign = SignUtils.sign(accessToken + timestamp);
        requestUrl = "https://api.service.example/api/Product/GetInfoType?accessToken=" + accessToken + "&timestamp=" + timestamp + "&sign=" + sign;
        OkHttpUtils.get()
                   .url(requestUrl)
                   .tag(this)
                   .build()
                   .execute(new StringCallback() {
                       @Override
                       public void onError(Call call, Exception e, int i) {
                           // A network failure only shows a toast with the exception message; the
                           // list stays as it was.
                           showToast("对不起,网络请求失败,请重试" + e.getMessage());
                       }

                       @Override
                       public void onResponse(String response, int i) {
                           parseResponse(response, i);
                       }

                       public void parseResponse(String response, int id) {
                           try {
                               JSONObject object = new JSONObject(response);
                               if (object == null)
                                   return;
                               try {
                                   // A missing erron key throws here and is caught by the inner
                                   // handler, which only prints the trace and shows no toast.
                                   int erron = object.getInt("erron");
                                   // erron 0 means success; any other value shows the server's msg
                                   // text, so erron 3 with msg x toasts x.
                                   if (erron == 0) {
                                       // 解析json数据
                                       ChangeNewDeviceBean productList = JsonUtils.fromJson(response, ChangeNewDeviceBean.class);
                                       // Only the first data entry is used; an empty data array
                                       // leaves the grid unchanged.
                                       int dataLength = productList.getData().size();
                                       if (dataLength > 0) {
                                           ChangeNewDeviceBean.DataBean data = productList.getData().get(0);
                                           List<ChangeNewDeviceBean.DataBean.InfoTypoeDetailListBean> infoTypoeDetailList = data.getInfoTypoeDetailList();
                                           infoTypeList.addAll(infoTypoeDetailList);
                                           adapter.notifyDataSetChanged();
                                       }
                                   }
                                   else {
                                       showToast(object.getString("msg"));
                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }

                           } catch (JSONException e) {
                               // Reached when the response is not valid JSON, and shown to the
                               // user as a server error.
                               e.printStackTrace();
                               showToast("服务器错误");
                           }
                       }

                   });
    }

    private void initRecyclerView() {
        // The adapter wraps infoTypeList directly, so the list must exist before this runs, as
        // initViews ensures.
        adapter = new CommonAdapter<ChangeNewDeviceBean.DataBean.InfoTypoeDetailListBean>(this, R.layout.item_change_new, infoTypeList) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Each newly created row is scaled to the screen by AutoUtils.
                AutoUtils.autoSize(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, final ChangeNewDeviceBean.DataBean.InfoTypoeDetailListBean item, int position) {
                TextView displayName = holder.getView(R.id.text);
                displayName.setText(item.getInfoTypeName());
                // The click listener is set again on every bind, capturing the item at that
                // position.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChangeNewActivity.this, DeviceListActivity.class);
                        // The entry's name travels under the key brand, and its ID under
                        // infoTypeID.
                        intent.putExtra("brand", item.getInfoTypeName());
                        intent.putExtra("infoTypeID", item.getInfoTypeID());
                        startActivity(intent);
                    }
                });
            }

        };

        // Three columns; nested scrolling is turned off for this list, which matters when it sits
        // inside another scrolling parent.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvChangeNew.setNestedScrollingEnabled(false);
        rvChangeNew.setLayoutManager(layoutManager);
        rvChangeNew.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_new;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(getString(R.string.old_phone_get_value));
        accessToken = "YOUR_ACCESS_TOKEN";
        infoTypeList = new ArrayList<>();
        // The adapter must exist before the request starts, since the response handler calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        loadInfoTypes();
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
}
