/*
 * Builds an order of products for one phone and hands it to ScanPayPresenter for submission and
 * payment. The IMEI comes only from a barcode scan; the presenter checks it and calls back to look
 * up the model, offer model choices or ask for a model to be picked. The model's products fill a
 * grid, and tapping a cell adds or removes that product from a selection list and recomputes the
 * total. An extra last cell scans a physical card, which is kept at index 0 of the selection once
 * it is confirmed. Other screens are chained through request codes 515, 516, 10000 and 10, and
 * scan-pay status is polled through handler.
 */
package com.elbevex.psb2.order;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.adapter.ProductGridAdapter;
import com.elbevex.psb2.adapter.ProductSelectAdapter;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.IsCheck;
import com.elbevex.psb2.bean.OrderEntity;
import com.elbevex.psb2.bean.Product;
import com.elbevex.psb2.bean.ShiCard;
import com.elbevex.psb2.order.view.ProductView;
import com.elbevex.psb2.order.presenter.ScanPayPresenter;
import com.elbevex.psb2.view.ButtonDialog;
import com.elbevex.psb2.view.MyGridView;
import com.elbevex.psb2.view.MyListView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SecurityProductActivity extends BaseActivity implements View.OnClickListener, ProductView {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.main_section4)
    TextView mainSection4;
    @Bind(R.id.edit_imei)
    EditText editImei;
    @Bind(R.id.barcodeButton)
    Button barcodeButton;
    @Bind(R.id.id_select_imei)
    RelativeLayout idSelectImei;
    @Bind(R.id.main_section3)
    TextView mainSection3;
    @Bind(R.id.mobile_brand_model)
    TextView mobileBrandModel;
    @Bind(R.id.id_select_moblie_model)
    RelativeLayout idSelectMoblieModel;
    @Bind(R.id.main_section5)
    TextView mainSection5;
    @Bind(R.id.my_gridview_product)
    MyGridView myGridviewProduct;
    @Bind(R.id.main_section6)
    TextView mainSection6;
    @Bind(R.id.my_listview_select_product)
    MyListView myListviewSelectProduct;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.bt_security_product_save)
    Button btSecurityProductSave;

    /**
     * onDeviceChosen writes the IMEI, id and name here, while a BrandSelectActivity result writes
     * only the id. The save click and openSubmitOrder read the device id back from it.
     */
    private OrderEntity order;

    private ProductGridAdapter productAdapter;
    /**
     * onProductsLoaded replaces this list, and a grid position indexes both this list and checks.
     */
    private List<Product.DataBean> products;
    /**
     * Runs parallel to products, with one IsCheck per product in the same order; onProductsLoaded
     * rebuilds it after clearSelection empties it.
     */
    private List<IsCheck> checks;
    /**
     * Holds the products in the order they were picked, with cardProduct at index 0 while a card
     * is held. It is sent to the presenter and to SubmitOrderActivity.
     */
    private List<Product.DataBean> selectProducts;
    private ProductSelectAdapter selectAdapter;
    private ShiCard.DataBean shiCard;
    /**
     * Non-null once a card dialog is confirmed; its price "0.00" never enters total.
     */
    private Product.DataBean cardProduct;
    /**
     * Sums the numeric prices of checked grid products only. Each tap recomputes it from scratch,
     * and clearSelection zeroes it.
     */
    private double total = 0;

    private ScanPayPresenter presenter;
    /**
     * Holds the dialog the presenter last reported through onDialogShown or onProductSubmitted;
     * handler passes it to every status query.
     */
    private Dialog dialog;

    /**
     * These four values come from onDeviceChosen or a BrandSelectActivity result and are sent with
     * submitOrder.
     */
    private String deviceId;
    private String deviceName;
    private String brandId;
    private String brandName;

    @Override
    public void onDialogShown(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMessageReceived(Message msg) {
        // Forwarding to handler moves the work to the main thread; only what 1 and 2 have any
        // effect there.
        handler.sendMessage(msg);
    }

    @Override
    public void onShiCardLoaded(final ShiCard.DataBean bean) {
        shiCard = bean;
        // The old card sits at index 0 and is removed now, while the new card is added only when
        // the dialog is confirmed.
        if (cardProduct != null) {
            selectProducts.remove(0);
        }
        final ButtonDialog buttonDialog = new ButtonDialog(this);
        buttonDialog.setTitle("提示");
        buttonDialog.setMessage("恭喜您，实体卡可用，卡号：" + bean.getCard_number());
        buttonDialog.setFirstButton("确定", view -> {
            // The entry is priced "0.00" and its name marks it as a card, so it shows in the list
            // without changing total.
            cardProduct = new Product.DataBean("0", bean.getCard_type() + "(实体卡)", "0.00");
            selectProducts.add(0, cardProduct);
            selectAdapter.setProducts(selectProducts);
            selectAdapter.notifyDataSetChanged();
            DecimalFormat df = new DecimalFormat("######0.00");
            // total excludes the card, so 0 means the card is the only item; total 99.5 shows as
            // ￥99.50 + card.
            if (total == 0) {
                tvAllPrice.setText("共计：实体卡一张");
            } else {
                tvAllPrice.setText("共计：￥" + df.format(total) + " + 实体卡一张");
            }

            buttonDialog.dismiss();
        });
    }

    @Override
    public void onDeviceChosen(String deviceName, String deviceId, String brandId, String brandName, String deviceImei) {
        this.deviceId = deviceId;
        this.brandId = brandId;
        this.deviceName = deviceName;
        this.brandName = brandName;
        mobileBrandModel.setText(deviceName);
        // The device fields are written to order so that the save button and openSubmitOrder read
        // the same model.
        order.setDevice_imei(editImei.getText().toString());
        order.setDevice_id(deviceId);
        order.setDevice_name(deviceName);
        // The reply reaches onProductsLoaded, which resets the selection for the new model.
        presenter.loadProducts(this.deviceId, "http://api.shop.example/product/get_product_list");
    }

    @Override
    public void onProductSubmitted(String openId, String price, String smsDeviceId, String mobile, String productId, String orderId, String orderPrice, String payType, Dialog progressDialog) {
        dialog = progressDialog;
        // The progress dialog is stored so that later status queries through handler receive it.
        presenter.submitScanPay(openId, price, smsDeviceId, mobile, productId, orderId, orderPrice, payType, helper.getToken(), "http://api.shop.example/pay/mobile_pay");
    }

    @Override
    public void onProductsLoaded(List<Product.DataBean> localProducts) {
        // This replaces the list the grid reads; the adapter gets the new list through setData
        // below, not through the reference from initViews.
        products = localProducts;
        // A new model's products start from a fresh selection.
        clearSelection();
        // checks was emptied by clearSelection, so this gives one unchecked entry per product;
        // three products give three false entries.
        for (int i = 0; i < products.size(); i++) {
            checks.add(new IsCheck(false));
        }

        productAdapter.setData(products, checks);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceChoices(final String[] names, final String[] ids, final String[] brandIds, final String[] brandNames) {
        // runOnUiThread runs the block at once on the main thread, or posts it there otherwise,
        // because the dialog must be built there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(SecurityProductActivity.this);
                builder.setTitle(getString(R.string.please_please_choice_phone_model));
                builder.setItems(names, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes all four arrays, so they must have the same length and
                        // order.
                        onDeviceChosen(names[which], ids[which], brandIds[which], brandNames[which], null);
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void clearImei(String message) {
        // Clearing the text fires the watcher, so checkImei runs again with an empty string.
        editImei.setText("");
    }

    @Override
    public void onPayTypeChosen(String payType) {
        // total holds only product prices, and the card travels inside selectProducts. The IMEI is
        // read from the field at the moment of the call.
        presenter.submitOrder(selectProducts, helper.getToken(), helper.getSalesId(), helper.getSalesName(), total, helper.getChannelId(), helper.getChannelName(), brandId, brandName, deviceId, deviceName, editImei.getText().toString(), payType, "http://api.shop.example/order/add_base_order");
    }

    @Override
    public void openSubmitOrder(String orderId) {
        Intent intent = new Intent(this, SubmitOrderActivity.class);
        // The cast holds because selectProducts is only ever the ArrayList created in initViews.
        intent.putExtra("product_list", (Serializable) selectProducts);
        intent.putExtra("IMEI", editImei.getText().toString());
        intent.putExtra("device_name", mobileBrandModel.getText().toString());
        intent.putExtra("device_id", order.getDevice_id());
        intent.putExtra("order_id", orderId);
        intent.putExtra("shiCard", shiCard);
        // Request code 10; onActivityResult closes this screen as well when the result code is
        // also 10.
        startActivityForResult(intent, 10);
    }

    @Override
    public void waitForPayment(String orderId) {
        // Waits 2000 ms on a timer thread before the first payment status query, then ends that
        // thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 不能在子线程中显示Toast
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("正在等待用户支付...");
                    }
                });
                // 发送消息，传入消息的内容
                Message msg = new Message();
                // what 2 marks the query made after the scan prompt. The handler passes it to
                // queryOrderStatus.
                msg.what = 2;
                // handler casts obj to String, so it must be the order number.
                msg.obj = orderId;
                handler.sendMessage(msg);
                timer.cancel();
            }
        }, 2000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_product;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(getString(R.string.bz_product));

        products = new ArrayList<>();
        checks = new ArrayList<>();
        selectProducts = new ArrayList<>();
        order = new OrderEntity();
        // 请求CAMERA权限
        MPermissions.requestPermissions(this, 100, Manifest.permission.CAMERA);
        presenter = new ScanPayPresenter(this, this);
        // The adapters start with these lists, and later changes are pushed through setData or
        // setProducts followed by notifyDataSetChanged.
        productAdapter = new ProductGridAdapter(this, products, checks);
        selectAdapter = new ProductSelectAdapter(this, selectProducts);
        myGridviewProduct.setAdapter(productAdapter);
        myListviewSelectProduct.setAdapter(selectAdapter);
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        barcodeButton.setOnClickListener(this);
        btSecurityProductSave.setOnClickListener(this);
        // With no key listener the field can't be typed into, so its text comes only from a scan
        // result or from clearImei.
        editImei.setKeyListener(null);
        editImei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including the empty string that clearImei sets.
                presenter.checkImei(editImei.getText().toString());
            }
        });

        myGridviewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                // 最后一格用于扫描实体卡
                if (position == products.size()) {
                    // A new scan replaces the card held now once onShiCardLoaded receives the
                    // verified card.
                    if (shiCard != null) {
                        showToast("注意，重新扫描会替换上一张实体卡");
                    }
                    Intent intent = new Intent(SecurityProductActivity.this, CaptureActivity.class);
                    // For request 516, onActivityResult sends the scanned card number to
                    // verifyCard.
                    startActivityForResult(intent, 516);
                } else {
                    // Toggles the tapped product. remove drops the first equal entry, so the other
                    // picks keep their order.
                    if (checks.get(position).getType()) {
                        checks.get(position).setType(false);
                        selectProducts.remove(products.get(position));
                    } else {
                        checks.get(position).setType(true);
                        selectProducts.add(products.get(position));
                    }
                    productAdapter.setData(products, checks);
                    productAdapter.notifyDataSetChanged();
                    selectAdapter.setProducts(selectProducts);
                    selectAdapter.notifyDataSetChanged();

                    double sum = 0;
                    // The sum comes from checks rather than selectProducts, so the card entry
                    // never counts. Checked prices "99.00" and "128.50" give 227.5, shown as
                    // ￥227.50.
                    for (int i = 0; i < checks.size(); i++) {
                        if (checks.get(i).getType()) {
                            // 跳过含有字母的价格
                            String num = products.get(i).getProducts_shop_price();
                            // A price without letters must parse as a number, and parseDouble
                            // throws on an empty or malformed string.
                            if (!num.matches(".*\\p{Alpha}.*")) {
                                sum += Double.parseDouble(num);
                            }
                        }
                    }
                    total = sum;
                    // The pattern gives at least one integer digit and exactly two decimals, so
                    // 0.5 shows as 0.50.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    if (cardProduct!=null) {
                        if (sum == 0) {
                            tvAllPrice.setText("共计：实体卡一张");
                        } else {
                            tvAllPrice.setText("共计：￥" + df.format(sum) + " + 实体卡一张");
                        }
                    } else {
                        tvAllPrice.setText("共计：￥" + df.format(sum));
                    }
                }
            }
        });
    }

    @Override
    public void queryDeviceByImei() {
        // The lookup uses the IMEI exactly as it stands in the field.
        presenter.queryImei(editImei.getText().toString(), helper.getToken(), "http://api.shop.example/device/get_device_by_imei");
    }

    @Override
    public void askForPhoneModel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ButtonDialog buttonDialog = new ButtonDialog(SecurityProductActivity.this);
                buttonDialog.setTitle(getString(R.string.hint));
                buttonDialog.setMessage(getString(R.string.no_select_phone_model));
                buttonDialog.setFirstButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets the selection before another model is picked.
                        products.clear();
                        clearSelection();

                        Intent intent = new Intent(SecurityProductActivity.this, BrandSelectActivity.class);
                        // Request 10000; onActivityResult acts on it only when the result code is
                        // also 10000.
                        startActivityForResult(intent, 10000);
                        buttonDialog.dismiss();
                    }
                });
            }
        });
    }

    /** Unpicks every product and zeroes the total, then puts the card back at index 0 so it survives the reset. */
    private void clearSelection() {
        selectProducts.clear();
        checks.clear();
        total = 0;
        // When a card is held, the lines below overwrite this text, because the card is then the
        // only item.
        tvAllPrice.setText("共计：￥0.00");
        if (cardProduct!=null) {
            selectProducts.add(0, cardProduct);
            tvAllPrice.setText("共计：实体卡一张");
        }
        selectAdapter.setProducts(selectProducts);
        selectAdapter.notifyDataSetChanged();
    }

    @PermissionGrant(100)
    public void onCameraPermissionGranted() {
    }

    @PermissionDenied(100)
    public void onCameraPermissionDenied() {
        // This method only shows a toast; nothing here disables the scan button.
        Toast.makeText(this, "您已拒绝拍照的权限，将不能扫描IMEI", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first so it can call the methods annotated with code 100
        // before the usual handling.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 515 && resultCode == RESULT_OK) {
            // Setting the text fires the watcher and so calls checkImei. The "" + prefix turns a
            // missing extra into the text "null".
            editImei.setText("" + intent.getStringExtra("SCAN_RESULT"));
        }
        if (resultCode == 10000 && requestCode == 10000) {
            // getExtras is dereferenced without a check, so this result must carry extras; a
            // missing key gives a null field.
            Bundle bundle = intent.getExtras();
            deviceId = bundle.getString("device_id");
            deviceName = bundle.getString("device_name");
            brandId = bundle.getString("brand_id");
            brandName = bundle.getString("brand_name");
            mobileBrandModel.setText(deviceName);
            // Unlike onDeviceChosen, this path writes only the device id to order.
            order.setDevice_id(deviceId);
            presenter.loadProducts(deviceId, "http://api.shop.example/product/get_product_list");
            // Refreshes the list so that a card re-added by askForPhoneModel shows.
            selectAdapter.setProducts(selectProducts);
            selectAdapter.notifyDataSetChanged();
        }
        if (requestCode == 516 && resultCode == RESULT_OK) {
            // 上传扫描到的卡号，进行实体卡的校验
            presenter.verifyCard(intent.getStringExtra("SCAN_RESULT"), "http://api.shop.example/card/verify_card");
        }
        // A result code of 10 from the request-10 screen closes this screen as well.
        if (resultCode == 10 && requestCode == 10) {
            finish();
        }
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there
     * even for messages sent from the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj must be a String order number, or the cast throws. Both branches make the same
            // query and pass what through; any other what is ignored.
            String orderNo = (String) msg.obj;
            if (msg.what == 1) {
                presenter.queryOrderStatus(orderNo, msg.what, helper.getToken(), "http://api.shop.example/order/get_order_status", dialog);
            }
            if (msg.what == 2) {
                presenter.queryOrderStatus(orderNo, msg.what, helper.getToken(), "http://api.shop.example/order/get_order_status", dialog);
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;

            case R.id.barcodeButton:
                intent = new Intent();
                intent.setClass(this, CaptureActivity.class);
                startActivityForResult(intent, 515);
                break;

            case R.id.bt_security_product_save:
                // The presenter gets the current selection, the model name shown on screen and the
                // device id last recorded in order.
                presenter.choosePayType(selectProducts, mobileBrandModel.getText().toString(), order.getDevice_id(), helper.getPayType());

                break;
        }
    }
}
