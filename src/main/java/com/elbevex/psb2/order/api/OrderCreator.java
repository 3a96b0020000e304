/*
 * Posts the customer details of one order item and uploads order photos, each request showing a
 * blocking LoadingDialog that its own callbacks dismiss. Both methods store the new dialog in the
 * inherited loadingDialog field but also capture it in a final local, so each response closes the
 * dialog of its own request even if another call replaces the field first. Responses share one
 * decision path: unparseable JSON gives a toast, code 0 reaches the OrderActionListener, codes -1,
 * -3 and -5 end the session and open LoginActivity, and other codes pass the server's msg to the
 * listener.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.bean.SubmitOrderBean;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.order.callback.OrderActionListener;
import com.elbevex.psb2.util.JsonUtils;
import com.elbevex.psb2.util.UserPrefs;
import com.elbevex.psb2.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单
 */

public class OrderCreator extends MessageHelper {

    /**
     * 提交订单信息
     */
    public void createOrderWithCustomer(final Context context, final int position, String order_photos, final ArrayList<OrderInfo> orderBeens, String token, String channel_id, String url, final OrderActionListener listener) {

        // The dialog is shown before orderBeens.get(position). An out-of-range position throws
        // after the dialog appears, and no request is sent.
        loadingDialog = LoadingDialog.show(context);
        loadingDialog.setMessage("正在生成订单,请稍后...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // The map is sent as form fields by OkHttpUtils.post().params; the token identifies the
        // logged-in user and order_photos is passed through exactly as the caller built it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);//携带 个人登录信息
        // Every customer field comes from the same item position.
        params.put("order_id", orderBeens.get(position).getOrder_id());//每一个订单item 对应 info
        params.put("customer_name", orderBeens.get(position).getCustom_name());//获取 info 姓名
        params.put("customer_tel", orderBeens.get(position).getCustom_phone_num()); //获取 info 电话号码
        params.put("customer_id_card", orderBeens.get(position).getCustom_carid_num());//获取 info 身份证号码
        params.put("order_photos", order_photos);// 上传 拍照 图片信息
        params.put("channel_id", channel_id);
        // TextUtils.isEmpty is true for both null and "", so in either case card_id is left out of
        // the request instead of being sent empty.
        if (!TextUtils.isEmpty(orderBeens.get(position).getCard_id())) {
            params.put("card_id", orderBeens.get(position).getCard_id());
        }
        final LoadingDialog dialog = loadingDialog;
        // Tagged with this helper instance, not the context, so cancelling this request by tag
        // must use the same object.
        OkHttpUtils.post().url(url).params(params).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToast(context, "对不起，网络请求失败，请检查网络环境");
            }

            @Override
            public void onResponse(String response, int id) {
                // onResponse only delegates; all dismissing and parsing happens in parseResponse.
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                // The dialog is dismissed before anything is parsed, so every response path,
                // including the parse failures below, leaves it closed.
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
                    // getInt throws JSONException when code is missing, and the outer catch only
                    // logs it; the dialog is already gone and no callback or toast follows.
                    int code = resultJson.getInt("code");
                    if (code == 0) {
                        // The same response text is parsed a second time into SubmitOrderBean, and
                        // its own code is checked again before success is reported.
                        SubmitOrderBean submitOrderBean = JsonUtils.fromJson(response, SubmitOrderBean.class);
                        if (submitOrderBean.getCode() == 0) {
                            // Success reports position back so the caller knows which item was
                            // created. A non-zero bean code gives no callback.
                            listener.onOrderCreated(position);
                        }
                    } else if (code == -1 || code == -3 || code == -5) {
                        // The login flag is cleared before exitApplication and before
                        // LoginActivity starts; FLAG_ACTIVITY_CLEAR_TOP brings back a
                        // LoginActivity already in the task instead of stacking a new one on top.
                        UserPrefs userPrefs = new UserPrefs(context);
                        userPrefs.setLogin(false);
                        BaseActivity.exitApplication();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        showToast(context, resultJson.getString("msg"));
                    } else {
                        // Other non-zero codes show no toast here; the server's msg goes to
                        // listener.showMessage for the caller to present.
                        listener.showMessage(resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传拍照图片信息 添加index
     */
    public void uploadPhotoWithIndex(final Context context, String path, final int type, String name, final int index, String token, String url, final OrderActionListener listener) {
        loadingDialog = LoadingDialog.show(context);
        loadingDialog.setMessage("正在上传图片信息");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        final LoadingDialog dialog = loadingDialog;
        // The file goes as multipart part "photo_file" under the given name, with photo_type as
        // the decimal text of type (3 becomes "3"); unlike createOrderWithCustomer this request
        // sets no tag.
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
                        // This local shadows the name parameter, so the listener receives the
                        // server's savename, not the file name that was uploaded, together with
                        // the unchanged type and index.
                        String name = photoFile.getString("savename");
                        // 上传成功回调
                        listener.onPhotoUploaded(type, name, index);
                    } else if (code == -1 || code == -3 || code == -5) {
                        UserPrefs userPrefs = new UserPrefs(context);
                        userPrefs.setLogin(false);
                        BaseActivity.exitApplication();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        showToast(context, resultJson.getString("msg"));
                    } else {
                        // Failures reach listener.showError with a "上传失败" prefix, whereas
                        // createOrderWithCustomer sends the bare msg to showMessage.
                        listener.showError("上传失败" + resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
