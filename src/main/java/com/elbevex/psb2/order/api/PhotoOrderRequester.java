/*
 * Runs the photo-payment steps: uploading a photo, then submitting an order built from a
 * caller-supplied parameter map, reporting both to a PaymentStatusCallback. Each method shows its
 * own LoadingDialog, stores it in the inherited loadingDialog field and keeps a final local copy
 * that its callbacks dismiss, so an overlapping call cannot redirect the dismissal. Responses
 * follow one pattern: unparseable JSON toasts, code 0 reports success, codes -1, -3 and -5 clear
 * the login flag and open LoginActivity, and other codes are reported either to the callback or by
 * toast.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;
import android.content.Intent;

import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.SubmitOrderBean;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.order.callback.PaymentStatusCallback;
import com.elbevex.psb2.util.JsonUtils;
import com.elbevex.psb2.util.UserPrefs;
import com.elbevex.psb2.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照支付流程 request层
 */

public class PhotoOrderRequester extends MessageHelper {

    /**
     * 上传拍照图片
     */
    public void uploadPhoto(final Context context, String path, final int type, String name, String token, String url, final PaymentStatusCallback callback) {
        // Touching outside does not dismiss the dialog; the callbacks below dismiss it.
        loadingDialog = LoadingDialog.show(context);
        loadingDialog.setMessage("正在上传图片信息");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        final LoadingDialog dialog = loadingDialog;
        // Multipart upload: part "photo_file" under the given file name, plus token and photo_type
        // as the decimal text of type; no tag is set.
        OkHttpUtils.post().addFile("photo_file", name, new File(path)).addParams("token", token).addParams("photo_type", "" + type).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToast(context, "对不起,网络请求失败,请重试" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {

                // Dismissed before parsing, so every outcome, including a JSON failure, closes it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(response);
                    if (resultJson == null)
                        return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    showToast(context, "服务器错误，请重新上传");
                    return;
                }
                try {
                    int code = resultJson.getInt("code");
                    if (code == 0) {
                        JSONObject data = resultJson.getJSONObject("data");
                        JSONObject photoFile = data.getJSONObject("photo_file");
                        // Shadows the name parameter: the callback gets the server-side savename
                        // from data.photo_file together with the type that was sent, and a missing
                        // data or photo_file key throws a JSONException that is only logged.
                        String name = photoFile.getString("savename");
                        // 上传成功回调
                        callback.onPhotoUploaded(type, name);
                    } else if (code == -1 || code == -3 || code == -5) {
                        // The login flag is cleared before exitApplication and before
                        // LoginActivity starts; CLEAR_TOP returns to a LoginActivity already in
                        // the task instead of stacking a new one.
                        UserPrefs userPrefs = new UserPrefs(context);
                        userPrefs.setLogin(false);
                        BaseActivity.exitApplication();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        showToast(context, resultJson.getString("msg"));
                    } else {
                        // Other codes go to onUploadFailed with a "上传失败" prefix instead of a
                        // toast.
                        callback.onUploadFailed("上传失败" + resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交订单 拍照
     */
    public void submitOrder(final Context context, String url, final Map<String, String> params, final PaymentStatusCallback callback) {
        loadingDialog = LoadingDialog.show(context);
        loadingDialog.setMessage("正在生成订单,请稍后...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Captured as in uploadPhoto, so the callbacks dismiss this submission's dialog.
        final LoadingDialog dialog = loadingDialog;
        // Tagged with this instance, so cancelling by tag needs this same requester object.
        OkHttpUtils.post().url(url).params(params).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The network error text goes to onSubmitFailed; no toast is shown.
                callback.onSubmitFailed(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(response);
                    if (resultJson == null)
                        return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    showToast(context, "服务器错误");
                    return;
                }
                try {
                    int code = resultJson.getInt("code");
                    if (code == 0) {
                        // The body is parsed again into SubmitOrderBean, and its own code decides
                        // the outcome; success reports the channel_id the caller put in params, or
                        // null if the map has none.
                        SubmitOrderBean submitOrderBean = JsonUtils.fromJson(response, SubmitOrderBean.class);
                        if (submitOrderBean.getCode() == 0) {
                            callback.onOrderSubmitted(params.get("channel_id"));
                        } else if (submitOrderBean.getCode() == -1 || submitOrderBean.getCode() == -3 || submitOrderBean.getCode() == -5) {
                            showToast(context, submitOrderBean.getMsg());
                        } else if (submitOrderBean.getCode() == 1) {
                            showToast(context, "对不起，" + submitOrderBean.getMsg());
                        } else if (submitOrderBean.getCode() == -110) {
                            showToast(context, "对不起，" + submitOrderBean.getMsg());
                        } else {
                            callback.onSubmitFailed(submitOrderBean.getMsg());
                        }
                    } else if (code == -1 || code == -3 || code == -5) {
                        UserPrefs userPrefs = new UserPrefs(context);
                        userPrefs.setLogin(false);
                        BaseActivity.exitApplication();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        showToast(context, resultJson.getString("msg"));
                    } else {
                        // Other top-level codes only toast; onSubmitFailed is not called for them.
                        showToast(context, resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
