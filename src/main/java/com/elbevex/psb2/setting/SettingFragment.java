/*
 * Shows the settings screen for the signed-in sales user and turns its taps into calls on a
 * SettingPresenter, which reports back through the SettingView methods here. Name, channel, mobile
 * and stored avatar come from helper when the views are set up, and the presenter supplies the app
 * version and, after a cache clear, the new cache size. Changing the avatar is a chain of activity
 * results: a camera shot (161) or an album pick (160) leads to a crop (162), whose output file the
 * presenter then uploads. Missing permissions are requested with codes 3 and 4, and a grant
 * resumes the same step in onRequestPermissionsResult.
 */
package com.elbevex.psb2.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseFragment;
import com.elbevex.psb2.util.PhotoUtils;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.setting.presenter.SettingPresenter;
import com.elbevex.psb2.setting.view.SettingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SettingFragment extends BaseFragment implements View.OnClickListener, SettingView {
    @Bind(R.id.tv_title_name)
    TextView titleText;
    @Bind(R.id.ci_sales_avatar)
    CircleImageView salesAvatar;
    @Bind(R.id.tv_sales_name)
    TextView salesName;
    @Bind(R.id.tv_channel_name)
    TextView channelName;
    @Bind(R.id.tv_sales_mobile)
    TextView salesMobile;
    @Bind(R.id.ll_user_avatar)
    LinearLayout userAvatarLayout;
    @Bind(R.id.ll_updata_pwd)
    LinearLayout updatePwdLayout;
    @Bind(R.id.textView)
    TextView sectionLabel;
    @Bind(R.id.ll_feedback)
    LinearLayout feedbackLayout;
    @Bind(R.id.ll_about_us)
    LinearLayout aboutUsLayout;
    @Bind(R.id.tv_version)
    TextView versionText;
    @Bind(R.id.ll_version_num)
    LinearLayout versionLayout;
    @Bind(R.id.tv_cache)
    TextView cacheText;
    @Bind(R.id.ll_clear_cache)
    LinearLayout clearCacheLayout;
    @Bind(R.id.bt_logout)
    Button logoutButton;
    @Bind(R.id.view1)
    View divider1;
    @Bind(R.id.ll_account_binding)
    LinearLayout accountBindingLayout;
    @Bind(R.id.view2)
    View divider2;
    @Bind(R.id.view3)
    View divider3;
    @Bind(R.id.view4)
    View divider4;
    @Bind(R.id.view5)
    View divider5;

    /**
     * Where the camera writes its full picture: a file URI of photoFile, or a FileProvider content
     * URI from API 24. Case 161 hands it on to the crop.
     */
    private Uri photoUri;
    /**
     * One fixed file at the root of external storage, so each new camera shot overwrites the last
     * one.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath()+"/photo.png");
    /**
     * Timestamp-based name of the crop output, e.g. 1234567.png when getTime() returns 1234567. It
     * is also the name passed to uploadPhoto.
     */
    private String imageName;
    /**
     * Crop output file that case 162 uploads. It is saved together with photoUri and imageName.
     */
    private File cropFile;
    private Uri cropUri;
    /**
     * Created in initViews. The click and result handlers call it, so they depend on initViews
     * having run.
     */
    private SettingPresenter presenter;

    /**
     * The camera or crop app may outlast this screen; the files its result is for come back here,
     * before the result arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            imageName = savedInstanceState.getString("imageName");
            cropFile = (File) savedInstanceState.getSerializable("cropFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putString("imageName", imageName);
        outState.putSerializable("cropFile", cropFile);
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent. The fields bound here stay set until onDestroyView unbinds
        // them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showAvatar(String headIcon,String photoFileName) {
        // Only strings longer than 10 characters are loaded as the picture. Null, empty or shorter
        // ones leave the current image in place.
        if (!TextUtils.isEmpty(headIcon) && headIcon.length() > 10) {
            Glide.with(context).load(headIcon).into(salesAvatar);
        }
        // The stored avatar URL is rebuilt from the file name whatever headIcon was. initViews
        // loads it on the next visit.
        helper.updateSalesPicture("http://img.service.example/user_icon/"+photoFileName);
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.setting);
        salesName.setText(helper.getSalesName());
        channelName.setText(helper.getChannelName());
        salesMobile.setText(helper.getSalesMobile());
        // Same rule as in showAvatar: a stored picture string of 10 characters or fewer is
        // ignored.
        if (!TextUtils.isEmpty(helper.getSalesPicture()) && helper.getSalesPicture().length() > 10) {
            Glide.with(context).load(helper.getSalesPicture()).into(salesAvatar);
        }
        // Each call to initViews makes a new presenter before asking it for the app version.
        presenter = new SettingPresenter(context, this);
        presenter.loadAppVersion(getActivity());
    }

    @Override
    protected void initData() {
        // Every clickable row goes to the single onClick, which tells the rows apart by view id.
        updatePwdLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        accountBindingLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        userAvatarLayout.setOnClickListener(this);
    }

    @Override
    public void showVersion(String versionName) {
        // Prefixes a V, so "1.2" is shown as V1.2.
        versionText.setText("V" + versionName);
    }

    /**
     * 从相机中取照片
     */
    @Override
    public void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //选择照片的时候也同样检查权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Both CAMERA and READ_EXTERNAL_STORAGE are granted. The shot goes to photoFile
                // only if external storage is mounted.
                if (isSdCardMounted()) {
                    photoUri = Uri.fromFile(photoFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(getActivity(), "com.psb.fileprovider", photoFile);
                    }
                    // The result comes back to onActivityResult with request code 161.
                    PhotoUtils.takePicture(this, photoUri, 161);
                } else {
                    showToast("设备没有SD卡！");
                }
            } else {
                // The rationale check only adds a toast. The request below is made either way on
                // API 23 and above.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    showToast("您已经拒绝过一次");
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The answer arrives as code 3, where a grant starts the camera with the same
                    // steps as above.
                    requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, 3);//自定义的code
                }
            }
        }
    }

    @Override
    public void showCacheSize(final String cacheSize) {
        // A Timer runs its task once on its own background thread, 2000 ms later. The loading
        // dialog opened in onClick stays up until then.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                loadingDialog.dismiss();
                // The screen may have been left in those 2 s, and then there is nothing to update.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Views may only be changed on the UI thread, so the toast and the text update are
                // posted there.
                activity.runOnUiThread(new Runnable() { // UI thread
                    @Override
                    public void run() {
                        // Any exception here, such as one from cacheText already cleared by
                        // unbind, is printed instead of escaping on the UI thread.
                        try {
                            showToast("清理完成~");
                            cacheText.setText(cacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * 判断sdcard是否被挂载
     */
    public static boolean isSdCardMounted() {
        // Only the fully mounted state counts. Read-only, removed or unmounted storage returns
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    @Override
    public void pickFromAlbum() {
        // Without READ_EXTERNAL_STORAGE the album is not opened here. Code 4 in
        // onRequestPermissionsResult opens it after a grant.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE}, 4);//自定义的code
        }else {
            PhotoUtils.openPic(this,160);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a dismissed camera, album or crop leaves the
        // avatar as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 160:
                    if (isSdCardMounted()) {
                        // A new timestamped crop target is made for each attempt. imageName and
                        // cropFile must last until case 162 uses them.
                        imageName = new Date().getTime() +".png";
                        cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/"+ imageName);
                        cropUri = Uri.fromFile(cropFile);
                        // The album URI is resolved to a file path, given as a file URI, or wrapped
                        // in a FileProvider URI from API 24.
                        String realPathFromURI = PhotoUtils.getPath(context,data.getData());
                        Uri albumUri = Uri.fromFile(new File(realPathFromURI));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            albumUri = FileProvider.getUriForFile(context, "com.psb.fileprovider", new File(albumUri.getPath()));
                        }
                        // The crop writes into cropUri and returns with code 162.
                        PhotoUtils.cropImageUri(this,albumUri,cropUri,1,1,480,480,162);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case 161:
                    // Camera result: the picture is already in photoFile through photoUri, so only
                    // the crop target is created here.
                    imageName = new Date().getTime() +".png";
                    cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/"+ imageName);
                    cropUri = Uri.fromFile(cropFile);
                    PhotoUtils.cropImageUri(this,photoUri,cropUri,1,1,480,480,162);
                    break;
                case 162:
                    // Uploads the cropped file under imageName. Both were set in step 160 or 161,
                    // or restored in onCreate after recreation.
                    presenter.uploadPhoto(imageName,cropFile, "http://api.service.example/index/upload_user_icon");
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //修改密码
            case R.id.ll_updata_pwd:
                presenter.openUpdatePwd(UpdataPwdActivity.class);
                break;
            //反馈界面
            case R.id.ll_feedback:
                presenter.openFeedBack(FeedBackActivity.class);
                break;
            //关于我们
            case R.id.ll_about_us:
                presenter.openAboutUs(AboutUsActivity.class);
                break;
            //清理缓存
            case R.id.ll_clear_cache:
                // The dialog shown here is dismissed by the timer task in showCacheSize.
                showLoading("正在清理缓存,请稍后");
                presenter.clearCache();
                break;
            //退出登陆操作
            case R.id.bt_logout:
                presenter.logout(helper, LoginActivity.class);
                // After the presenter's logout the hosting activity is finished, so pressing back
                // does not return to it.
                getActivity().finish();
                break;
            case R.id.ll_user_avatar:
                presenter.showPhotoChooser();
                break;
            //跳转绑定页面
            case R.id.ll_account_binding:
                presenter.openBinding(BingdingActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in createContentView. After this call the view fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Code 3 comes from takePhoto. A grant repeats its camera steps.
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isSdCardMounted()) {
                        photoUri = Uri.fromFile(photoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(getActivity(), "com.psb.fileprovider", photoFile);
                        }
                        PhotoUtils.takePicture(this, photoUri, 161);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            // Code 4 comes from pickFromAlbum. A grant opens the album with request code 160.
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this,160);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
                break;
            default:
                break;
        }
    }
}
