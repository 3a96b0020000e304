/*
 * Fetches appraisal data with two GET requests and hands the parsed beans to a PingGuCallback.
 * Both requests follow the same path: the caller's loading dialog is dismissed on a network error,
 * on a body that is not JSON, or once the body parses, and the user sees errors as toasts through
 * the inherited showToast. queryGuJia parses into GuJIaBean and passes the caller's dollars array
 * along. queryPingGu parses into PingGuBean only when the JSON carries an integer erron field.
 * Each request is tagged with this object.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.GuJIaBean;
import com.elbevex.psb2.bean.PingGuBean;
import com.elbevex.psb2.order.callback.PingGuCallback;
import com.elbevex.psb2.util.JsonUtils;
import com.elbevex.psb2.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求估价、评估信息
 */
public class AppraisalRequest extends MessageHelper {

    /**
     * 获取估价的机器信息
     */
    public void queryGuJia(final Context context, String url, final LoadingDialog loadingDialog, final String[] dollars, final PingGuCallback callback) {
        // The caller owns and shows loadingDialog. It is dismissed on a network error or once the
        // body arrives; a body that is not JSON shows a toast.
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                        // The toast text ends with the exception message, so the user sees the
                        // network cause.
                        showToast(context, "对不起,网络请求失败,请重试" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        JSONObject jsonObject;
                        try {
                            // A body that is not JSON ends here with a toast, and the callback is
                            // not called.
                            jsonObject = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            showToast(context, "服务器错误");
                            return;
                        }

                        // Dismissed before the callback runs, so the callback sees the dialog
                        // already closed.
                        loadingDialog.dismiss();

                        if (jsonObject != null) {
                            // The body is parsed a second time into GuJIaBean; the JSONObject only
                            // confirms the text is well-formed JSON. dollars is passed through
                            // unchanged.
                            GuJIaBean bean = JsonUtils.fromJson(s, GuJIaBean.class);
                            callback.onGuJiaLoaded(bean, dollars);
                        }
                    }
                });
    }

    /**
     * 获取机器评估
     */
    public void queryPingGu(final LoadingDialog loadingDialog, String url, final Context context, final PingGuCallback callback) {

        // Same dialog rule as queryGuJia: dismissed on network error or once the body arrives.
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                        // The network error is reported the same way as in queryGuJia, and no
                        // callback runs.
                        showToast(context, "对不起,网络请求失败,请重试" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        JSONObject jsonObject;
                        try {
                            // A body that is not JSON dismisses the dialog, shows a toast and
                            // skips the callback.
                            jsonObject = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            showToast(context, "服务器错误");
                            return;
                        }

                        loadingDialog.dismiss();

                        if (jsonObject != null) {
                            try {
                                // 缺少erron字段时抛出异常，不解析结果
                                jsonObject.getInt("erron");

                                PingGuBean bean = JsonUtils.fromJson(s, PingGuBean.class);
                                // Any integer erron, zero or not, lets the result through.
                                // Checking the value is up to the callback.
                                callback.onPingGuResult(bean);

                            } catch (JSONException e) {
                                // A missing or non-integer erron is only printed. The dialog is
                                // already closed and the callback gets nothing.
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }


}
