/*
 * Lists order records kept in the local database that have not been committed yet, and lets the
 * user pick one to submit. On each resume a worker thread reads every OrderInfo row into
 * unCommittedOrders and then messages the UI-thread handler, which copies them into displayOrders,
 * the list the adapter reads. Tapping a row builds a confirmation dialog whose confirm button
 * passes the row position and unCommittedOrders to the presenter. The presenter calls back through
 * the OrderUploadView methods to upload photos, submit orders and remove a submitted row from the
 * database and both lists. initViews creates the lists, database handle and adapter that the
 * loading thread and the handler rely on.
 */
package com.elbevex.psb2.order;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbevex.psb2.R;
import com.elbevex.psb2.application.ZZBApplication;
import com.elbevex.psb2.base.BaseFragment;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.order.presenter.OrderPresenter;
import com.elbevex.psb2.order.view.OrderUploadView;
import com.elbevex.psb2.view.ButtonDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class UncommittedFragment extends BaseFragment implements OrderUploadView{

    @Bind(R.id.rv_un_committed)
    RecyclerView rvUnCommitted;
    private LinearLayoutManager layoutManager;
    private CommonAdapter<OrderInfo> adapter;
    /**
     * The rows the adapter reads. Every refill copies unCommittedOrders in the same order, so a
     * position in the list matches the same position in unCommittedOrders.
     */
    private ArrayList<OrderInfo> displayOrders;
    /**
     * The rows as read from the database. Positions given to the presenter and to removeOrder
     * index into this list. The loading thread replaces this reference instead of only refilling
     * it.
     */
    private ArrayList<OrderInfo> unCommittedOrders;
    private DbUtils database;
    private OrderPresenter presenter;
    /**
     * Set by onPhotoUploadRequested just before the value is passed on to the presenter.
     */
    private int photoIndex;
    /**
     * Created with the fragment, so handleMessage runs on the UI thread. The loading thread posts
     * code 1 here to refill the rows the adapter reads and refresh it. Other codes are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                displayOrders.clear();
                displayOrders.addAll(unCommittedOrders);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected View createContentView() {
        View view = View.inflate(context, R.layout.fragment_un_committed, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {

        presenter = new OrderPresenter(context, this);

        initListsAndDatabase();

        setupRecyclerView();

    }

    private void setupRecyclerView() {
        // Built over displayOrders, so after notifyDataSetChanged it shows whatever that list
        // holds at that moment.
        adapter = new CommonAdapter<OrderInfo>(
                context,
                R.layout.item_my_result,
                displayOrders){

            @Override
            public void onViewHolderCreated(ViewHolder holder, View convertView) {
                super.onViewHolderCreated(holder, convertView);
                // Resizes each newly created row view through the autolayout helper.
                AutoUtils.autoSize(convertView);
            }

            @Override
            protected void convert(ViewHolder holder, OrderInfo orderInfo, final int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvUserName = holder.getView(R.id.tv_user_name);
                TextView tvDeviceName = holder.getView(R.id.tv_device_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvPhoneNumber = holder.getView(R.id.tv_phone_number);
                TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
                LinearLayout llMyResult = holder.getView(R.id.ll_my_result);

                tvUserName .setText(orderInfo.getCustom_name());
                tvDeviceName.setText(orderInfo.getDevice_name());
                tvTime.setText(orderInfo.getOrder_time());
                tvPhoneNumber.setText(orderInfo.getCustom_phone_num());
                // Uncommitted rows have no price shown.
                tvTotalPrice.setVisibility(View.GONE);
                // The content text is the second comma-separated part of the product list. For
                // "x,y,z" the row shows "y".
                String[] split = orderInfo.getProduct_list().split(",");
                tvContent.setText(split[1]);

                // position is the adapter position captured when the row was bound. It is used
                // against unCommittedOrders, and this works because of the matching order in
                // displayOrders.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final ButtonDialog dialog = new ButtonDialog(getActivity());
                        dialog.setTitle(getString(R.string.hint));
                        dialog.setMessage(getString(R.string.uncommit_hint));
                        dialog.setFirstButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The 0, the tapped position and the whole unCommittedOrders list
                                // are passed on unchanged. The dialog is dismissed only after the
                                // presenter call returns.
                                presenter.showConfirmDialog(0, position, unCommittedOrders);
                                dialog.dismiss();
                            }
                        });

                        dialog.setSecondButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }
        };
        layoutManager = new LinearLayoutManager(context);
        rvUnCommitted.setLayoutManager(layoutManager);
        rvUnCommitted.setAdapter(adapter);

    }
    @Override
    protected void initData() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvUnCommitted through the view binder once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes rows stored or deleted while the fragment was paused
        // show up.
        loadUnCommittedOrders();
    }

    private void initListsAndDatabase() {

        displayOrders = new ArrayList<>();
        unCommittedOrders = new ArrayList<>();

        // Opens the local database psb_device.db at version 1, built from the application context.
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(ZZBApplication.getContext());
        daoConfig.setDbName("psb_device.db");
        daoConfig.setDbVersion(1);


        database = DbUtils.create(daoConfig);
    }

    // 在后台线程中从本地数据库读取未提交的订单
    private void loadUnCommittedOrders(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // If findAll then throws, this list stays empty. displayOrders and the adapter
                    // keep their previous rows, because no message is sent.
                    unCommittedOrders.clear();
                    unCommittedOrders = (ArrayList<OrderInfo>) database.findAll(OrderInfo.class);
                    // A null result counts as no stored orders. The list becomes empty and a toast
                    // runs on the UI thread, but the handler gets no message, so displayOrders
                    // still shows its old rows.
                    if (unCommittedOrders == null){
                        unCommittedOrders = new ArrayList<OrderInfo>();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("您没有未提交的订单");
                            }
                        });

                    } else {
                        // The rows are refilled through the handler because this code runs on a
                        // worker thread.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }catch (DbException e){
                    // The failure is only printed, and the user sees nothing.
                    e.printStackTrace();
                }
            }
        }.start();

        }

    @Override
    public void onPhotoSaved(int position, String savePath) {
        // Passes the position and saved path on to the presenter, together with the shared list
        // and the token and channel id from helper. The presenter uses them to submit that row's
        // order.
        presenter.submitOrder(position, savePath, unCommittedOrders, helper.getToken(), helper.getChannelId(), "http://api.shop.example/order/update_base_order");
    }

    /**
     * Drops the submitted row and rebuilds displayOrders from unCommittedOrders. The removal below
     * still runs if database.delete throws DbException; only the toast is skipped.
     */
    @Override
    public void removeOrder(int position) {
        try {
            database.delete(unCommittedOrders.get(position));
            showToast("删除成功");
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Must come after database.delete, which is given the element at this position.
        unCommittedOrders.remove(position);

        displayOrders.clear();
        displayOrders.addAll(unCommittedOrders);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoUploadRequested(String path, int id, String order_id, int index) {
        // Keeps the index in the field before passing it on to the presenter's upload call.
        photoIndex = index;
        presenter.uploadPhoto(path, id, order_id, photoIndex, helper.getToken(),"http://api.shop.example/index/upload_order_photo");
    }
}
