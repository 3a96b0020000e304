/*
 * Lets the user upload up to two replacement photos for an order, shown beside the two photos
 * already on file. A new photo comes from the camera or the gallery, is cropped into its own
 * timestamped file on external storage, and is uploaded through PhotoUploadPresenter;
 * onPhotoUploaded then fills the slot. The static photoType (3 for the first slot, 4 for the
 * second) records which slot is in progress across the permission request, camera, crop and upload
 * steps. Request codes 161 (camera), 160 (gallery) and 162 (crop) chain those steps in
 * onActivityResult. Commit joins the two slot values into one string and posts it to the
 * order-image endpoint.
 */
package com.elbevex.psb2.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.OrderEntity;
import com.elbevex.psb2.bean.ToUpdataListBean;
import com.elbevex.psb2.order.presenter.PhotoUploadPresenter;
import com.elbevex.psb2.order.view.OrderActionView;
import com.elbevex.psb2.util.BitmapUtils;
import com.elbevex.psb2.util.DensityUtils;
import com.elbevex.psb2.util.FileUtils;
import com.elbevex.psb2.util.ImageLoader;
import com.elbevex.psb2.util.PhotoUtils;

import java.io.File;
import java.util.Date;

/**
 * 补传照片
 */
public class ChangePictureActivity extends BaseActivity implements View.OnClickListener,OrderActionView {

    @Bind(R.id.iv_goback)
    ImageView backButton;
    @Bind(R.id.tv_title_name)
    TextView titleText;
    @Bind(R.id.tv_commit)
    TextView commitText;
    @Bind(R.id.iv_normal_pic1)
    ImageView normalPic1;
    @Bind(R.id.iv_normal_pic2)
    ImageView normalPic2;
    @Bind(R.id.iv_new_pic1)
    ImageView newPic1View;
    @Bind(R.id.iv_new_pic1_delete)
    ImageButton newPic1DeleteButton;
    @Bind(R.id.iv_new_pic2_delete)
    ImageButton newPic2DeleteButton;
    @Bind(R.id.iv_new_pic2)
    ImageView newPic2View;
    @Bind(R.id.btn_commit_order)
    Button commitButton;

    private PhotoUploadPresenter presenter;
    /**
     * The crop output has the crop frame's 10:17 shape across the screen width: a 1080-pixel-wide
     * screen gives 1080 x 1836.
     */
    private static int cropWidth;
    private static int cropHeight;
    /**
     * 3 means the first new slot and 4 the second; initViews sets it to 1, which neither
     * onActivityResult branch acts on. Because the field is static, every instance of this screen
     * shares it.
     */
    private static int photoType = 0;
    /**
     * Crop output for slot 1, named by the current millisecond time so that a retake never
     * overwrites an earlier file; request 162 uploads this same file.
     */
    private File idCardFile;
    private File receiptFile;
    private Uri photoUri;
    private Uri cropOutputUri;
    private String idCardFileName;
    private String receiptFileName;
    /**
     * Only slot 1 shows these choices through showPhotoOptions; slot 2 always goes straight to the
     * camera.
     */
    private String[] pickItems = {"拍照", "从相册中选择"};

    /**
     * Set when an upload for the slot returns; it switches a tap on the slot from picking a photo
     * to previewing it, and a delete tap does nothing while it is false.
     */
    private boolean hasNewPic1 = false;
    private boolean hasNewPic2 = false;
    /**
     * Each camera shot overwrites this one file; the crop step copies the image out to the slot's
     * own file.
     */
    private File tempPhotoFile = new File(Environment.getExternalStorageDirectory()
            .getPath() + "/photo.png");
    /**
     * Holds only the local paths of uploaded pictures, for preview.
     */
    private OrderEntity orderEntity;
    /**
     * Empty means slot 1 has nothing new; otherwise it holds "1," followed by the value the upload
     * returned.
     */
    private String photo1Value = "";
    private String photo2Value = "";
    private String commitPhotos = "";
    private ToUpdataListBean.DataBean orderData;
    /**
     * Names of the photos already on file; they are set only when order_photos splits into exactly
     * two parts.
     */
    private String photo1Name,photo2Name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_picture;
    }

    @Override
    protected void initViews() {
        // The starting intent must carry a ToUpdataListBean.DataBean under "datas"; if the intent
        // has no extras, bundle is null and this line throws.
        Bundle bundle = getIntent().getExtras();
        orderData = (ToUpdataListBean.DataBean) bundle.getSerializable("datas");
        titleText.setText("补传照片");
        orderEntity = new OrderEntity();
        photoType = 1;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer arithmetic: a 720-pixel-wide screen gives 720 * 17 / 10 = 1224 for the height.
        cropWidth = dm.widthPixels;
        cropHeight = dm.widthPixels * 17 / 10;

        presenter = new PhotoUploadPresenter(this, this);

        // For example, "1,a.png;2,b.png" gives "a.png" and "b.png", because substring(2) drops the
        // two-character slot prefix that the commit step also builds.
        String[] images = orderData.getOrder_photos().split(";");
        if(images.length == 2) {
            String img1 = images[0];
            String img2 = images[1];
            photo1Name = img1.substring(2);
            photo2Name = img2.substring(2);
        }

        ImageLoader.getInstance().displayImage(this,"https://img.service.example/order_photo/" + photo1Name,normalPic1);
        ImageLoader.getInstance().displayImage(this,"https://img.service.example/order_photo/" + photo2Name,normalPic2);
    }

    @Override
    protected void initData() {
        // These listeners must be set after the bound views exist, since every button on the
        // screen routes through onClick.
        backButton.setOnClickListener(this);
        newPic1View.setOnClickListener(this);
        newPic2View.setOnClickListener(this);
        newPic1DeleteButton.setOnClickListener(this);
        newPic2DeleteButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * 检查SD卡
     */
    public static boolean isSdcardMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_new_pic1:
                // An empty slot opens the camera or gallery choice; a filled slot opens a preview
                // with code 3, but only while a local path is stored.
                if (!hasNewPic1) {
                    presenter.showPhotoOptions(pickItems);
                } else {
                    if (!TextUtils.isEmpty(orderEntity.getImage1())) {
                        presenter.openPhotoPreview(orderEntity.getImage1(), 3);
                    }
                }
                break;
            case R.id.iv_new_pic2:
                if (!hasNewPic2) {
                    takeReceiptPhoto();
                } else {
                    if (!TextUtils.isEmpty(orderEntity.getImage2())) {
                        presenter.openPhotoPreview(orderEntity.getImage2(), 4);
                    }
                }
                break;
            case R.id.iv_new_pic1_delete:
                if (hasNewPic1) {
                    // Clearing photo1Value makes commit treat slot 1 as empty again, and clearing
                    // image1 stops a later tap from previewing the removed file.
                    hasNewPic1 = false;
                    photo1Value = "";
                    FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath()+"/" + idCardFileName);
                    FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath()+"/" + idCardFileName);
                    newPic1View.setImageResource(R.mipmap.btn_add_photo);
                    orderEntity.setImage1(null);
                    newPic1DeleteButton.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_new_pic2_delete:
                if (hasNewPic2) {
                    hasNewPic2 = false;
                    photo2Value = "";
                    FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath()+"/" + receiptFileName);
                    FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath()+"/" + receiptFileName);
                    newPic2View.setImageResource(R.mipmap.btn_add_photo);
                    orderEntity.setImage2(null);
                    newPic2DeleteButton.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_commit_order:
                // A slot counts as filled only when its value is non-empty, which requires a
                // completed upload.
                if(photo1Value.length() == 0 && photo2Value.length() == 0) {
                    showToast("请至少选择一张您要补传的照片");
                    return;
                } else {
                    // An empty slot is sent as its bare prefix, so the server always receives two
                    // parts.
                    if(photo1Value.length() == 0) {
                        photo1Value = "1,";
                    }
                    if(photo2Value.length() == 0) {
                        photo2Value = "2,";
                    }
                }

                // For example, slot 1 uploaded as "abc.png" with slot 2 empty gives
                // "1,abc.png;2,".
                commitPhotos = photo1Value + ";" + photo2Value;

                // 上传照片列表
                presenter.uploadPhotoUrl(orderData.getOrder_id(),helper.getToken(),commitPhotos,"https://api.service.example/order/update_order_img");
                break;
        }
    }

    /**
     * Camera flow for slot 1. If either the camera or the read-storage permission is missing, it
     * asks for both under code 3; otherwise it starts the camera. All of this runs only on API 18
     * and above.
     */
    @Override
    public void takeIdCardPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    showToast("您已经拒绝过一次");
                }
                // photoType is set before the request, so the camera launch in
                // onRequestPermissionsResult keeps slot 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    photoType = 3;
                    requestPermissions(new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            3);
                }
            } else {
                if (isSdcardMounted()) {
                    photoUri = Uri.fromFile(tempPhotoFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(
                                this,
                                "com.psb.fileprovider",
                                tempPhotoFile);
                    }
                    // Must be set before launching the camera, because the handler for result 161
                    // reads it to choose the slot's output file.
                    photoType = 3;
                    PhotoUtils.takePicture(this, photoUri, 161);
                } else {
                    showToast("设备没有SD卡！");
                }
            }
        }
    }

    /**
     * Gallery flow, always for slot 1. It needs only read-storage permission and asks for it under
     * code 4, whose result handler opens the gallery.
     */
    @Override
    public void pickIdCardPhoto() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    4);
        } else {
            photoType = 3;
            PhotoUtils.openPic(this, 160);
        }
    }

    @Override
    public void onPhotosSubmitted() {
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera, gallery and crop results are ignored, so the slot keeps its
        // previous state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 161:
                    if (photoType == 3) {
                        idCardFileName = new Date().getTime() + "_idcard.png";
                        idCardFile =
                                new File(Environment.getExternalStorageDirectory().getPath()
                                        + "/" + idCardFileName);
                        cropOutputUri = Uri.fromFile(idCardFile);

                    } else if (photoType == 4) {
                        receiptFileName = new Date().getTime() + "_receipt.png";
                        receiptFile =
                                new File(Environment.getExternalStorageDirectory().getPath()
                                        + "/" + receiptFileName);
                        cropOutputUri = Uri.fromFile(receiptFile);

                    }
                    // Crops the camera shot into the slot's file with a 1.0 : 1.7 frame at
                    // cropWidth x cropHeight; the crop app returns with request 162.
                    PhotoUtils.cropImageUri(this, photoUri, cropOutputUri,
                            1.0f, 1.7f, cropWidth, cropHeight, 162);

                    break;
                case 160:
                    // Gallery picks always fill slot 1, so this branch always builds an _idcard
                    // file name.
                    if (isSdcardMounted()) {
                        idCardFileName = new Date().getTime() + "_idcard.png";
                        idCardFile =
                                new File(Environment.getExternalStorageDirectory().getPath()
                                        + "/" + idCardFileName);
                        cropOutputUri = Uri.fromFile(idCardFile);

                        // PhotoUtils.getPath turns the picked content Uri into a file path. The
                        // Uri is rebuilt from that path and, on N and above, wrapped by
                        // FileProvider so the crop app can read it.
                        Uri oldUri = Uri.fromFile(new File(
                                PhotoUtils.getPath(
                                        this, data.getData())));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            oldUri = FileProvider.getUriForFile(this,
                                    "com.psb.fileprovider",
                                    new File(oldUri.getPath()));
                        }

                        PhotoUtils.cropImageUri(this, oldUri, cropOutputUri,
                                1.0f, 1.7f, cropWidth, cropHeight, 162);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case 162:
                    // photoType picks the file to upload; onPhotoUploaded uses the same 3 and 4 to
                    // fill the slots.
                    if (photoType == 3) {
                        //身份证照片上传
                        presenter.uploadPhotoFile(idCardFileName,
                                idCardFile, photoType, helper.getToken(),
                                "https://api.service.example/index/upload_order_photo");
                    } else if (photoType == 4) {
                        presenter.uploadPhotoFile(receiptFileName,
                                receiptFile, photoType, helper.getToken(),
                                "https://api.service.example/index/upload_order_photo");
                    }
                    break;
            }
        }
    }

    /**
     * The camera or crop app may outlast this screen; the slot and the files its result is for
     * come back in onRestoreInstanceState, before the result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("photoType", photoType);
        outState.putParcelable("photoUri", photoUri);
        outState.putString("idCardFileName", idCardFileName);
        outState.putString("receiptFileName", receiptFileName);
        outState.putSerializable("idCardFile", idCardFile);
        outState.putSerializable("receiptFile", receiptFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores what onSaveInstanceState wrote, so the crop and upload steps find the right
        // slot and file after the activity is recreated.
        super.onRestoreInstanceState(savedInstanceState);
        photoType = savedInstanceState.getInt("photoType");
        photoUri = savedInstanceState.getParcelable("photoUri");
        idCardFileName = savedInstanceState.getString("idCardFileName");
        receiptFileName = savedInstanceState.getString("receiptFileName");
        idCardFile = (File) savedInstanceState.getSerializable("idCardFile");
        receiptFile = (File) savedInstanceState.getSerializable("receiptFile");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Both camera flows share code 3; only grantResults[0], the camera permission, is
            // checked, and the photoType set before the request decides the slot.
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isSdcardMounted()) {
                        photoUri = Uri.fromFile(tempPhotoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(this,
                                    "com.psb.fileprovider", tempPhotoFile);
                        }
                        PhotoUtils.takePicture(this, photoUri, 161);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
            }
            break;
            // Code 4 comes only from pickIdCardPhoto, so a grant always opens the gallery for slot
            // 1.
            case 4: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoType = 3;
                    PhotoUtils.openPic(this, 160);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
            }
            break;
        }
    }

    /**
     * Camera flow for the second new photo, the same steps as takeIdCardPhoto with photoType 4 and
     * the shared permission code 3.
     */
    private void takeReceiptPhoto() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                photoType = 4;
                requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        3);
            }
        } else {
            if (isSdcardMounted()) {
                photoUri = Uri.fromFile(tempPhotoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this,
                            "com.psb.fileprovider", tempPhotoFile);
                }
                photoType = 4;
                PhotoUtils.takePicture(this, photoUri, 161);
            } else {
                showToast("设备没有SD卡！");
            }
        }
    }

    @Override
    public void onPhotoUploaded(int type, String value) {
        // type is the photoType passed to uploadPhotoFile; for example, value "abc.png" makes
        // photo1Value "1,abc.png".
        if (type == 3) {
            hasNewPic1 = true;
            photo1Value = "1," + value;

            // The local path is rebuilt from the current file name, which is the file just cropped
            // and uploaded.
            orderEntity.setImage1(Environment.getExternalStorageDirectory().getPath() +
                    "/" + idCardFileName);
            // The thumbnail is decoded at a bounded size of 100dp on each side, not at the full
            // crop size.
            newPic1View.setImageBitmap(
                    BitmapUtils.decodeBitmap(orderEntity.getImage1(),
                            DensityUtils.dip2px(this, 100.0F),
                            DensityUtils.dip2px(this, 100.0F)));
            newPic1DeleteButton.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            hasNewPic2 = true;
            photo2Value = "2," + value;

            orderEntity.setImage2(Environment.getExternalStorageDirectory().getPath() +
                    "/" + receiptFileName);
            newPic2View.setImageBitmap(
                    BitmapUtils.decodeBitmap(orderEntity.getImage2(),
                            DensityUtils.dip2px(this, 100.0F),
                            DensityUtils.dip2px(this, 100.0F)));
            newPic2DeleteButton.setVisibility(View.VISIBLE);

        }
    }
}
