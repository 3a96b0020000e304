/*
 * Sends order changes to the server in two steps, each reporting to a PayResultCallback.
 * uploadPhoto posts one image file and returns the name the server saved it under.
 * submitChangedOrder then posts the order id with an img value. uploadPhoto dismisses the
 * inherited loadingDialog, when one is set, as soon as a response or error arrives.
 * submitChangedOrder replaces that field with a new dialog and hands it to ApiRequest.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.SubmitChangedOrderBean;
import com.elbevex.psb2.order.callback.PayResultCallback;
import com.elbevex.psb2.util.ApiRequest;
import com.elbevex.psb2.util.UserPrefs;
import com.elbevex.psb2.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传订单照片
 * 请求提交修改订单
 */
public class OrderSubmitRequest extends MessageHelper {

    /**
     * Recreated from the given context on every uploadPhoto call, so the token sent is the one
     * stored at that moment.
     */
    private UserPrefs userInfo;

    /**
     * Sends file as the multipart field photo_file with the stored token. Code 0 passes the
     * server's savename and photoType to callback.onPhotoUploaded. Codes -1, -3 and -5 are dropped
     * without a callback, and any other code reports msg through onUploadFailed.
     */
    public void uploadPhoto(final Context context, final int photoType, File file, String name, String url, final PayResultCallback callback) {
        userInfo = new UserPrefs(context);
        OkHttpUtils.post()
                    .addFile("photo_file",name,file)
                    .addParams("token",userInfo.getToken())
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                            // Null when no dialog has been assigned yet. The same check is made on
                            // a response.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            showToast(context, "对不起,网络请求失败,请重试" + e.getMessage());

                        }

                        @Override
                        public void onResponse(String s, int i) {

                            if (loadingDialog != null){
                                loadingDialog.dismiss();
                            }

                            JSONObject object = null;
                            try {
                                object = new JSONObject(s);
                                if (object == null){
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not JSON shows a toast and ends without a
                                // callback.
                                showToast(context, "服务器错误");
                                return;
                            }
                            try {
                                // On success the name is read from the path
                                // data.photo_file.savename. For example,
                                // {"code":0,"data":{"photo_file":{"savename":"a.jpg"}}} passes
                                // "a.jpg" with photoType.
                                if (object.getInt("code") == 0){
                                    JSONObject data = object.getJSONObject("data");
                                    JSONObject photo_file = data.getJSONObject("photo_file");
                                    String savename = photo_file.getString("savename");
                                    callback.onPhotoUploaded(photoType,savename);

                                } else if (object.getInt("code") != -1 && object.getInt("code") != -3 && object.getInt("code") != -5){
                                    callback.onUploadFailed("上传失败" + object.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A missing code, data, photo_file or savename field is only
                                // printed. The dialog is already closed and the callback gets
                                // nothing.
                                e.printStackTrace();
                            }
                        }
                    });

    }

    /**
     * Posts token, order_id and img. Code 0 passes msg to onPhotosSubmitted and any other code
     * passes it to onSubmitFailed. The dialog created below is handed to ApiRequest and not
     * dismissed here.
     */
    public void submitChangedOrder(Context context, String order_id, String token, String img, String url,final PayResultCallback callback) {
        // Overwrites the inherited loadingDialog, so a later uploadPhoto on this object would
        // dismiss this dialog.
        loadingDialog = LoadingDialog.show(context);
        loadingDialog.setMessage("正在提交数据...");
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("order_id", order_id);
        map.put("img", img);

        new ApiRequest<SubmitChangedOrderBean>(context, SubmitChangedOrderBean.class, map, url, loadingDialog) {

            @Override
            protected void onSuccess(SubmitChangedOrderBean response) {
                if (response.getCode() == 0){
                    callback.onPhotosSubmitted(response.getMsg());
                } else {
                    callback.onSubmitFailed(response.getMsg());
                }
            }
        };

    }
}
