/*
 * Shows a grid of brands, passes the chosen one to a device picker and hands that picker's result
 * back to the caller. initViews builds the lists and adapter, then loads brands on a background
 * thread through the presenter, which reports back via onBrandsLoaded; that appends to brandList
 * and posts the presenter's message so the handler refreshes the grid.
 */
package com.elbevex.psb2.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.adapter.BrandGridAdapter;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.BrandDB;
import com.elbevex.psb2.order.presenter.BrandPresenter;
import com.elbevex.psb2.order.view.BrandListView;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectActivity extends BaseActivity implements View.OnClickListener,BrandListView{
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.gridview)
    GridView gridView;
    private BrandGridAdapter adapter;
    /**
     * Static, so shared by every instance; the adapter is built over this list, and item clicks
     * index into it by grid position.
     */
    private static List<BrandDB.DataBean> brandList;
    private BrandPresenter presenter;

    private static List<BrandDB.DataBean> loadedBrands;

    /**
     * Created while the activity is constructed, so messages are handled on the main thread, where
     * the adapter may be touched. Only a what of 1 refreshes the grid; other messages just pass to
     * the superclass.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    if(brandList!=null){
                        adapter.setBrands(brandList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onBrandsLoaded(List<BrandDB.DataBean> list, Message msg) {
        loadedBrands = list;
        brandList.addAll(list);
        handler.sendMessage(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_select;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(getString(R.string.select_brand));
        brandList = new ArrayList<>();
        loadedBrands = new ArrayList<>();
        adapter = new BrandGridAdapter(this,brandList);
        presenter = new BrandPresenter(this,this);
        new Thread(){
            @Override
            public void run(){
                super.run();
                presenter.loadBrands(deviceDatabase,loadedBrands);
            }
        }.start();
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BrandSelectActivity.this,DeviceSelectActivity.class);
                intent.putExtra("brand_id",brandList.get(position).getBrand_id());
                intent.putExtra("brand_name",brandList.get(position).getBrand_name());
                startActivityForResult(intent,10000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10000 and data non-null; the result then passes up unchanged with
        // code 10000, and any other outcome, such as backing out of the device picker, keeps this
        // screen open.
        if(resultCode == 10000&&requestCode == 10000&&data!=null){
            setResult(10000,data);
            finish();
        }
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
