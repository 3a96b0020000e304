/*
 * Lets the user enter a customer's name, ID number and phone and take two photos, then hands
 * validation and sending to IdPhotoPresenter, which calls back through the OrderStatusView
 * methods. initViews requests the camera permission with code 100, reads the order details from
 * the intent extras and creates the presenter, which every later click relies on. Each photo is
 * taken in ActivityCapture2 under request code 513 or 514, shown as a thumbnail and uploaded at
 * once, and its path is kept in orderEntity. A local save closes the screen at once, while a
 * server update closes it only when onOrderSubmitted arrives.
 */
package com.elbevex.psb2.order;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.OrderEntity;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.bean.Product;
import com.elbevex.psb2.bean.ShiCard;
import com.elbevex.psb2.order.presenter.IdPhotoPresenter;
import com.elbevex.psb2.order.view.OrderStatusView;
import com.elbevex.psb2.util.BitmapUtils;
import com.elbevex.psb2.util.DensityUtils;
import com.elbevex.psb2.util.FileUtils;
import com.lidroid.xutils.exception.DbException;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Collects the customer's name, ID number and phone and two photos for one order. It then either
 * sends the update through IdPhotoPresenter or saves the order locally, depending on the flag
 * passed to submitOrSave.
 */
public class SubmitOrderActivity extends BaseActivity implements OrderStatusView, View.OnClickListener {
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.tv_order_device_name)
    TextView tvOrderDeviceName;
    @Bind(R.id.tv_order_imei)
    TextView tvOrderImei;
    @Bind(R.id.custom_name)
    EditText customName;
    @Bind(R.id.custom_carid_num)
    EditText customCaridNum;
    @Bind(R.id.custom_phone_num)
    EditText customPhoneNum;
    @Bind(R.id.mphoto1)
    ImageView mphoto1;
    @Bind(R.id.mphoto3_delete)
    ImageButton mphoto3Delete;
    @Bind(R.id.mphoto2)
    ImageView mphoto2;
    @Bind(R.id.mphoto4_delete)
    ImageButton mphoto4Delete;
    @Bind(R.id.bt_submit_order)
    Button btSubmitOrder;
    /**
     * Read from the "product_list" extra; saveLocalOrder joins the toString of every entry into
     * the product name.
     */
    private List<Product.DataBean> productList;
    /**
     * Thumbnail edge in pixels: 100dp converted for this screen's density, used as both target
     * width and height when decoding photos.
     */
    private int photoSize;
    /**
     * Taken from the "shiCard" extra and passed unchanged to submitOrderInfo.
     */
    private ShiCard.DataBean shiCard;
    private IdPhotoPresenter presenter;
    private String imei;
    private String deviceName;
    private Date photoDate;
    /**
     * Upload name of the latest photo: the capture time in epoch milliseconds plus ".png", so a
     * time of 1234 ms gives "1234.png".
     */
    private String photoFileName;
    private String deviceId;
    private String orderId;
    /**
     * Holds the local file paths of photo 1 and photo 2; saveLocalOrder stores these paths, and
     * the delete buttons set them to null.
     */
    private OrderEntity orderEntity = null;
    /**
     * When a flag is false, a tap on that thumbnail opens the capture dialog; when it is true, the
     * tap previews the photo.
     */
    private boolean hasPhoto1 = false;
    private boolean hasPhoto2 = false;
    /**
     * Raised by one for each RESULT_OK photo and each file found in initViews, lowered by one for
     * each delete.
     */
    private int photoCount = 0;
    /**
     * Only non-empty values from onPhotoNotes overwrite these, and the matching delete button
     * resets them to empty.
     */
    private String photo1Note = "";
    private String photo2Note = "";
    /**
     * Set to photo1Note + ";" + photo2Note each time onPhotoNotes runs.
     */
    private String photoNotes = "";
    /**
     * Never reassigned in this class, so every local order is saved with an empty remark.
     */
    private String remark = "";

    /**
     * 保存本地订单
     */
    private void saveLocalOrder() {
        // Joins the toString of each product with no separator added between them.
        String productName = "";
        for (int i = 0; i < productList.size(); i++) {
            productName += productList.get(i).toString();
        }
        // Drops the last character of the joined text, so productList must have at least one
        // entry. With none, length() - 1 is -1 and substring throws
        // StringIndexOutOfBoundsException.
        productName = productName.substring(0, productName.length() - 1);
        String currTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Text fields are read from the views at save time. The image paths come from orderEntity
        // and are null for a slot whose photo was deleted.
        OrderInfo info = new OrderInfo(deviceId,
                imei,
                deviceName,
                productName,
                customName.getText().toString(),
                customCaridNum.getText().toString(),
                customPhoneNum.getText().toString(),
                orderEntity.getImage1(),
                orderEntity.getImage2(),
                photoNotes,
                orderId,
                currTime,
                remark);
        // Only DbExceptions are caught. They are printed and the toast is skipped, but
        // submitOrSave still finishes the screen afterwards.
        try {
            // Creating the table first lets the save succeed on a database that has never held an
            // OrderInfo.
            deviceDatabase.createTableIfNotExist(OrderInfo.class);
            deviceDatabase.save(info);
            showToast("本地订单生成成功，请到订单管理中查看提交");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void showUploadFailDialog() {
        presenter.showUploadFailDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    /**
     * OrderStatusView callback; the choice itself is shown by the presenter's upload-fail dialog.
     */
    @Override
    public void offerLocalSave() {
        showUploadFailDialog();
    }


    /**
     * Code 100 matches the request in initViews; the permission proxy routes a denial here, and
     * only a toast follows.
     */
    @PermissionDenied(100)
    public void onCameraPermissionDenied() {
        Toast.makeText(this, "您已拒绝拍照的权限，将不能拍照", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        // The answer comes back through onRequestPermissionsResult, which forwards it to
        // MPermissions and so to the grant or denied method for code 100.
        MPermissions.requestPermissions(this, 100, Manifest.permission.CAMERA);
        // The caller must supply extras, or the next line throws NullPointerException; a missing
        // key only leaves its field null.
        Bundle bundle = getIntent().getExtras();
        productList = (List<Product.DataBean>) bundle.getSerializable("product_list");
        imei = bundle.getString("IMEI");
        deviceName = bundle.getString("device_name");
        deviceId = bundle.getString("device_id");
        orderId = bundle.getString("order_id");
        shiCard = (ShiCard.DataBean) bundle.getSerializable("shiCard");
        tvTitleName.setText(getString(R.string.authentication_infor));
        tvOrderDeviceName.setText(deviceName);
        tvOrderImei.setText(imei);
        presenter = new IdPhotoPresenter(this, this);
        // The entity is new, so the two checks below restore a thumbnail only if it already
        // carries a path to an existing file. Each such photo counts once in photoCount and shows
        // its delete button.
        orderEntity = new OrderEntity();
        photoSize = DensityUtils.dip2px(this, 100.0F);
        if (!TextUtils.isEmpty(orderEntity.getImage1()) && new File(orderEntity.getImage1()).exists()) {
            photoCount++;
            mphoto1.setImageBitmap(BitmapUtils.decodeBitmap(orderEntity.getImage1(), photoSize, photoSize));
            mphoto3Delete.setVisibility(View.VISIBLE);
            hasPhoto1 = true;
        }

        if (!TextUtils.isEmpty(orderEntity.getImage2()) && new File(orderEntity.getImage2()).exists()) {
            photoCount++;
            mphoto2.setImageBitmap(BitmapUtils.decodeBitmap(orderEntity.getImage2(), photoSize, photoSize));
            mphoto4Delete.setVisibility(View.VISIBLE);
            hasPhoto2 = true;
        }
    }

    /**
     * Nothing is done on grant; the camera is opened only later, through takePhoto.
     */
    @PermissionGrant(100)
    public void onCameraPermissionGranted() {
    }

    @Override
    protected void initData() {
        // All six views share this activity as listener, and onClick tells them apart by view id.
        ivGoback.setOnClickListener(this);
        mphoto1.setOnClickListener(this);
        mphoto2.setOnClickListener(this);
        mphoto3Delete.setOnClickListener(this);
        mphoto4Delete.setOnClickListener(this);
        btSubmitOrder.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 513 and 514 are the request codes of the first and the second photo
        if ((requestCode == 513
                || requestCode == 514) && data != null) {
            // Results without data are dropped here, and onPhotoResult also checks resultCode.
            onPhotoResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles one finished capture. The path comes from the "photo_path" extra, and the file goes
     * through processImage before a thumbnail is decoded from it. The upload then starts at once
     * with slot index 1 or 2.
     */
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("photo_path");

            switch (requestCode) {
                case 513:
                    hasPhoto1 = true;
                    BitmapUtils.processImage(path);
                    mphoto1.setImageBitmap(BitmapUtils.decodeBitmap(path, photoSize, photoSize));
                    mphoto3Delete.setVisibility(View.VISIBLE);
                    orderEntity.setImage1(path);
                    photoDate = new Date();
                    photoFileName = photoDate.getTime() + ".png";
                    presenter.uploadPhoto(path, 1, photoFileName, helper.getToken(), "https://api.service.example/index/upload_order_photo");
                    break;
                case 514:
                    hasPhoto2 = true;
                    BitmapUtils.processImage(path);
                    mphoto2.setImageBitmap(BitmapUtils.decodeBitmap(path, photoSize, photoSize));
                    mphoto4Delete.setVisibility(View.VISIBLE);
                    orderEntity.setImage2(path);
                    photoDate = new Date();
                    photoFileName = photoDate.getTime() + ".png";
                    presenter.uploadPhoto(path, 2, photoFileName, helper.getToken(), "https://api.service.example/index/upload_order_photo");
                    break;
                default:
                    break;
            }
            // Counted after the switch, so any RESULT_OK with code 513 or 514 adds one.
            photoCount++;
        }
    }


    @Override
    public void onPhotoNotes(String photo1Note, String photo2Note) {
        if (photo1Note.length() > 0 && !TextUtils.isEmpty(photo1Note)) {
            this.photo1Note = photo1Note;
        }
        if (photo2Note.length() > 0 && !TextUtils.isEmpty(photo2Note)) {
            this.photo2Note = photo2Note;
        }
        this.photoNotes = this.photo1Note + ";" + this.photo2Note;
    }

    @Override
    public void submitOrSave(boolean submit) {

        if (submit) {
            // The argument order differs from OrderInfo: here the phone number comes before the ID
            // number.
            presenter.submitOrderInfo(helper.getToken(),
                    orderId,
                    customName.getText().toString(),
                    customPhoneNum.getText().toString(),
                    customCaridNum.getText().toString(),
                    photoNotes,
                    helper.getChannelId(),
                    shiCard,
                    "https://api.service.example/order/update_base_order");
        } else {
            saveLocalOrder();
            finishWithResult();
        }
    }

    /**
     * The caller receives result code 10 both after a local save and after onOrderSubmitted.
     */
    public void finishWithResult() {
        setResult(10);
        finish();
    }

    /**
     * Part of OrderStatusView; this screen always answers false.
     */
    @Override
    public boolean canSubmit() {
        return false;
    }

    @Override
    public void onOrderSubmitted() {
        finishWithResult();
    }

    /**
     * The request code passed in decides the slot, and onActivityResult handles only 513 and 514.
     */
    @Override
    public void takePhoto(int requestCode) {
        Intent intent = new Intent(this, ActivityCapture2.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.mphoto1:
                // The first tap on an empty slot opens the presenter's photo dialog for code 513;
                // once a photo exists, the tap previews it instead.
                if (!hasPhoto1) {
                    presenter.showPhotoDialog(513, getLayoutInflater());
                } else {
                    if (!TextUtils.isEmpty(orderEntity.getImage1())) {
                        presenter.lookPhoto(orderEntity.getImage1(), 1);
                    }
                }
                break;
            case R.id.mphoto3_delete:
                // The guard makes a tap with no photo in this slot do nothing, so photoCount is
                // not lowered twice.
                if (hasPhoto1) {
                    hasPhoto1 = false;
                    mphoto1.setImageResource(R.mipmap.btn_add_photo);
                    // Deletes the photo file from storage as well as from the entity.
                    FileUtils.deleteFile(orderEntity.getImage1());
                    orderEntity.setImage1(null);
                    mphoto3Delete.setVisibility(View.INVISIBLE);
                    photoCount--;
                    // photoNotes is rebuilt only in onPhotoNotes, so it keeps its old text until
                    // that runs again.
                    photo1Note = "";
                }
                break;
            case R.id.mphoto2:
                if (!hasPhoto2) {
                    presenter.showPhotoDialog(514, getLayoutInflater());
                } else {
                    if (!TextUtils.isEmpty(orderEntity.getImage2())) {
                        presenter.lookPhoto(orderEntity.getImage2(), 2);
                    }
                }
                break;
            case R.id.mphoto4_delete:
                if (hasPhoto2) {
                    hasPhoto2 = false;
                    mphoto2.setImageResource(R.mipmap.btn_add_photo);
                    FileUtils.deleteFile(orderEntity.getImage2());
                    orderEntity.setImage2(null);
                    mphoto4Delete.setVisibility(View.INVISIBLE);
                    photoCount--;
                    photo2Note = "";
                }
                break;
            case R.id.bt_submit_order:
                // The presenter receives the paths, the flags and all three note values, then the
                // ID number, name and phone in that order.
                presenter.validateOrder(orderEntity.getImage1(), orderEntity.getImage2(), hasPhoto1, hasPhoto2, photoNotes, photo1Note, photo2Note,
                        customCaridNum.getText().toString(),
                        customName.getText().toString(),
                        customPhoneNum.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }

        if (config.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_NO) {
        }
        if (config.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions lets the permission proxy call the method annotated for code
        // 100.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
