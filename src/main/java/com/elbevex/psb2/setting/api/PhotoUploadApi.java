/*
 * Reads the installed app version and uploads a profile photo as a multipart POST with
 * OkHttpUtils, then turns the JSON reply into UploadCallback calls. The token and sales id come
 * from UserPrefs at upload time rather than from the caller. The inherited loadingDialog, when
 * present, is dismissed on both error and response.
 */
package com.elbevex.psb2.setting.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.setting.callback.UploadCallback;
import com.elbevex.psb2.util.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadApi extends MessageHelper {

    /**
     * Recreated from the given context on each uploadPhoto call, and only read there for the token
     * and sales id.
     */
    private UserPrefs session;

    public PhotoUploadApi() {
    }

    /**
     * Returns the versionName of this package, or the default "V1.0" when the package manager
     * cannot find it.
     */
    public String getAppVersion(FragmentActivity activity) {
        String version = "V1.0";
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void uploadPhoto(final Context context, File photoFile, String photoFileName, String apiUrl, final UploadCallback callback) {
        session = new UserPrefs(context);
        // okhttp
        OkHttpUtils
                .post()
                .addFile("photo_file", photoFileName, photoFile)
                .addParams("token", session.getToken())
                .addParams("sales_id", session.getSalesId())
                .url(apiUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Network failures end with a toast carrying the exception message and
                        // never reach the callback.
                        showToast(context, "对不起,网络请求失败,请重试" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 隐藏dialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject == null) {
                                return;
                            }
                        } catch (JSONException e1) {
                            // A body that does not parse as JSON ends here with a generic toast
                            // and no callback.
                            e1.printStackTrace();
                            showToast(context, "服务器错误");
                            return;
                        }
                        // Code 0 reads data.save_name and reports it as the stored file name.
                        // Codes -1, -3 and -5 produce no callback at all, while any other code,
                        // such as 2, passes the reply's msg to onUploadFailure. A missing key
                        // throws JSONException, which is only printed.
                        try {
                            if ((jsonObject.getInt("code")) == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String avatarFileName = data.getString("save_name");
                                callback.onUploadSuccess(avatarFileName);
                            } else if ((jsonObject.getInt("code") != -1) && (jsonObject.getInt("code") != -3) && (jsonObject.getInt("code")
                                    != -5)) {
                                callback.onUploadFailure(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
