/*
 * Backs the settings screen: it clears caches and reports their new size, shows the app version,
 * starts the logout and sub-screen activities, and handles choosing and uploading an avatar.
 * Uploads go through PhotoUploadApi with this presenter as the UploadCallback, so results come
 * back through onUploadSuccess and onUploadFailure into SettingView.
 */
package com.elbevex.psb2.setting.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.elbevex.psb2.application.ZZBApplication;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.setting.AboutUsActivity;
import com.elbevex.psb2.setting.BingdingActivity;
import com.elbevex.psb2.setting.FeedBackActivity;
import com.elbevex.psb2.setting.UpdataPwdActivity;
import com.elbevex.psb2.setting.api.PhotoUploadApi;
import com.elbevex.psb2.setting.callback.UploadCallback;
import com.elbevex.psb2.setting.view.SettingView;
import com.elbevex.psb2.util.CacheUtils;
import com.elbevex.psb2.util.UserPrefs;

import java.io.File;

public class SettingPresenter extends ToastHelper implements UploadCallback {

    private SettingView view;
    private Context context;
    /**
     * Index order matters: showPhotoChooser maps item 0 to takePhoto and item 1 to pickFromAlbum.
     */
    private String[] photoOptions = {"拍照", "从相册中选择"};
    private PhotoUploadApi uploadRequest;

    public SettingPresenter(Context context, SettingView view) {
        this.view = view;
        this.context = context;
        uploadRequest = new PhotoUploadApi();
    }

    public void clearCache() {
        // 清除缓存
        CacheUtils.clearExternalCache(ZZBApplication.getInstance());
        CacheUtils.clearCache(ZZBApplication.getInstance());
        CacheUtils.clearCache(ZZBApplication.getInstance());
        CacheUtils.clearFiles(ZZBApplication.getInstance());
        CacheUtils.clearExternalCache(ZZBApplication.getInstance());

        try {
            // The size is read after all clear calls; if getCacheSize throws, the error is printed
            // and the view keeps its old value.
            view.showCacheSize(CacheUtils.getCacheSize(ZZBApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAppVersion(FragmentActivity activity) {
        String version = uploadRequest.getAppVersion(activity);
        view.showVersion(version);
    }

    /**
     * Marks the session logged out and flags the device base version as changed before opening the
     * login screen.
     */
    public void logout(UserPrefs session, Class<LoginActivity> cls) {
        session.setDeviceBaseVersionChanged(true);
        session.setLoginStatus(false);
        Intent intent = new Intent(context, cls);
        // CLEAR_TOP plus SINGLE_TOP reuses an existing login activity on the back stack and
        // finishes the activities above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void openUpdatePwd(Class<UpdataPwdActivity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    @Override
    public void onUploadSuccess(String avatarFileName) {
        // The image URL is a fixed host prefix plus the saved name, so a save_name of "a.jpg"
        // yields that prefix followed by "a.jpg"; the bare name is passed as well.
        view.showAvatar("http://img.avatars.example/user_icon/" + avatarFileName, avatarFileName);
    }

    public void uploadPhoto(String photoFileName, File photoFile, String apiUrl) {
        // The argument order differs here: the API takes the file before its name.
        uploadRequest.uploadPhoto(context, photoFile, photoFileName, apiUrl, this);
    }

    @Override
    public void onUploadFailure(String msg) {
        showToast(context, "上传失败" + msg);
    }

    public void showPhotoChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(photoOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any index other than 0 or 1 does nothing.
                switch (which) {
                    case 0:
                        view.takePhoto();
                        break;
                    case 1:
                        view.pickFromAlbum();
                        break;
                }
            }

        });
        builder.create().show();
    }

    public void openFeedBack(Class<FeedBackActivity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public void openBinding(Class<BingdingActivity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public void openAboutUs(Class<AboutUsActivity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }
}
