/*
 * Sends the product-ordering requests: polling an order's payment status, loading products for a
 * device, looking up devices by IMEI, creating an order, requesting an SMS payment and looking up
 * a card by password. Each method posts form fields either directly through OkHttpUtils, parsing
 * the JSON by hand, or through an ApiRequest subclass that overrides only onSuccess. Results go to
 * the caller's ProductCallback, or to a ProductView for the card lookup. Most methods first call
 * showLoading, which fills the inherited loadingDialog field; the queryImei and createOrder
 * callbacks dismiss that field, and the ApiRequest calls receive it as a constructor argument. In
 * hand-parsed responses, codes -1, -3 and -5 clear the login flag and return to LoginActivity.
 */
package com.elbevex.psb2.order.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.Product;
import com.elbevex.psb2.bean.SMSPayBean;
import com.elbevex.psb2.bean.ShiCard;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.order.callback.ProductCallback;
import com.elbevex.psb2.order.view.ProductView;
import com.elbevex.psb2.util.ApiRequest;
import com.elbevex.psb2.util.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单处理 Request 层
 */

public class OrderRequester extends MessageHelper {

    /**
     * 订单状态查询
     */
    public void queryOrderStatus(final Context context, final String orderId, final int msg_flag, String token, String url, final ProductCallback callback, final Dialog dialog) {
        // No loading dialog is shown here; the dialog parameter belongs to the caller and is only
        // checked with isShowing, never shown or dismissed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        params.put("token", token);
        // msg_flag is not sent to the server; it is only copied into message.what when the reply
        // is "101".
        OkHttpUtils.post().url(url).params(params).tag(context).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(context, "对不起，网络请求失败,正在重试");
                // On a network error the message always has what = 1 and obj = orderId, whatever
                // msg_flag is. It goes to onStatusQueryFailed, not onPaymentPending. The toast
                // says a retry is under way, but any retry is left to the callback.
                Message message = new Message();
                message.what = 1;
                message.obj = orderId;
                callback.onStatusQueryFailed(message);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(response);
                    if (resultJson == null)
                        return;
                } catch (JSONException e2) {
                    // An unparseable reply only toasts: neither onPaymentPending nor
                    // onStatusQueryFailed runs, so a caller waiting on one of them hears nothing
                    // for this poll.
                    e2.printStackTrace();
                    showToast(context, "服务器错误,请重试");
                    return;
                }
                try {
                    int code = resultJson.getInt("code");
                    if (code == 0) {
                        String value = resultJson.getString("data");
                        // "101" is passed on only while the caller's dialog is still showing, so
                        // once that dialog is dismissed pending notices stop; e.g. msg_flag 2 with
                        // the dialog open yields a Message with what = 2 and obj = orderId.
                        if (value.equals("101")) {
                            if (dialog.isShowing()) {
                                Message message = new Message();
                                message.what = msg_flag;
                                message.obj = orderId;
                                callback.onPaymentPending(message);
                            }
                        } else if (value.equals("99")) {
                            if (msg_flag == 2) {

                            }
                            // "99" passes the order id to onOrderPaid whatever msg_flag is.
                            callback.onOrderPaid(orderId);
                        } else if (value.equals("0")) {
                        } else if (value.equals("1")) {
                        } else if (value.equals("2")) {
                        } else if (value.equals("3")) {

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
                        // Other non-zero codes only toast the server's msg; the callback is not
                        // called.
                        showToast(context, resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 加载商品数据
     */
    public void loadProducts(final Context context, String deviceId, String url, final ProductCallback callback) {
        // showLoading sets loadingDialog, which must happen before that field is handed to
        // ApiRequest.
        showLoading(context, "正在加载数据,请稍后");
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_id", deviceId);
        // The ApiRequest gets the dialog that showLoading just stored; no reference to the
        // subclass is kept, and onSuccess is its only override.
        new ApiRequest<Product>(context, Product.class, params, url, loadingDialog) {
            @Override
            protected void onSuccess(Product info) {
                // A null data list gives only a toast, while an empty but non-null list is still
                // forwarded to onProductListLoaded.
                if (info.getData() != null) {
                    List<Product.DataBean> dataBeans = info.getData();
                    callback.onProductListLoaded(dataBeans);
                } else {
                    showToast(context, "没有产品");
                }
            }
        };
    }

    /**
     * 查询imei
     */
    public void queryImei(final Context context, final String imeiId, String token, String url, final ProductCallback callback) {
        // The callbacks below dismiss the loadingDialog field as it stands when the response
        // arrives, not a captured copy, so a call that replaces the field before then changes
        // which dialog gets closed.
        showLoading(context, "正在查询IMEI,请稍后");
        Map<String, String> params = new HashMap<String, String>();
        params.put("imei", imeiId.toString());
        params.put("token", token);
        OkHttpUtils.post().url(url).params(params).tag(context).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast(context, "对不起,网络请求失败,请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(response);
                    if (resultJson == null)
                        return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    showToast(context, "服务器错误,请重试");
                    return;
                }
                try {
                    int code = resultJson.getInt("code");
                    if (code == 0) {
                        JSONArray jsonArray = resultJson.getJSONArray("data");
                        // Exactly one match is reported directly through onDeviceFound with the
                        // queried IMEI passed through; zero or several matches take the array
                        // path, so an empty result yields four empty arrays.
                        if (jsonArray.length() == 1) {
                            JSONObject value = jsonArray.getJSONObject(0);
                            String deviceId = value.getString("device_id");
                            String brandId = value.getString("brand_id");
                            String deviceName = value.getString("device_name");
                            String brandName = value.getString("brand_name");
                            callback.onDeviceFound(deviceId, deviceName, brandId, brandName, imeiId);
                        } else {

                            // The arrays are index-aligned: deviceNames[i] holds the name and
                            // deviceIds[i] the id of the same element.
                            String[] deviceNames = new String[jsonArray.length()];
                            String[] deviceIds = new String[jsonArray.length()];
                            String[] brandIds = new String[jsonArray.length()];
                            String[] brandNames = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                deviceNames[i] = jsonArray.getJSONObject(i).getString("device_name");
                                deviceIds[i] = jsonArray.getJSONObject(i).getString("device_id");
                                brandIds[i] = jsonArray.getJSONObject(i).getString("brand_id");
                                brandNames[i] = jsonArray.getJSONObject(i).getString("brand_name");
                            }
                            // The arrays are passed names first, then device ids, whereas
                            // onDeviceFound takes the device id first; e.g. three matches give
                            // four arrays of length 3.
                            callback.onDeviceChoicesLoaded(deviceNames, deviceIds, brandIds, brandNames);
                        }

                    } else if (code == -1 || code == -3 || code == -5) {
                        UserPrefs userPrefs = new UserPrefs(context);
                        userPrefs.setLogin(false);
                        BaseActivity.exitApplication();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);

                        showToast(context, resultJson.getString("msg"));
                    } else if (code == -6) {
                        // -6 calls onImeiUnknown. Any other code is ignored here, with no toast.
                        callback.onImeiUnknown();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建订单
     */
    public void createOrder(final Context context, final List<Product.DataBean> productBeans, Map<String, String> params, String url, final String source, final ProductCallback callback) {

        // params comes complete from the caller; only the handling of the response depends on
        // source.
        showLoading(context, "正在生成订单...");
        OkHttpUtils.post().url(url).params(params).tag(context).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast(context, "对不起,网络请求失败,请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(response);
                    if (resultJson == null)
                        return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    showToast(context, "服务器错误,请重试");
                    return;
                }
                try {
                    int code = resultJson.getInt("code");
                    if (code == 0) {
                        // source picks the shape of data: "4" yields only order_id and goes
                        // straight to onOrderPaid, "3" and "5" add a price and hand productBeans
                        // back unchanged, "1" and "2" read a QR url. E.g. source "5" with data
                        // {"order_id":"A1","price":"9.90"} calls onProductsSubmitted("A1", "9.90",
                        // "5", productBeans); any other source with code 0 gives no callback.
                        if (source.equals("4")) {
                            JSONObject value = resultJson.getJSONObject("data");
                            String orderId = value.getString("order_id");
                            callback.onOrderPaid(orderId);
                        } else if (source.equals("3") || source.equals("5")) {
                            JSONObject value = resultJson.getJSONObject("data");
                            String orderId = value.getString("order_id");
                            String price = value.getString("price");//获取价格
                            callback.onProductsSubmitted(orderId, price, source, productBeans);
                        } else if (source.equals("2") || source.equals("1")) {
                            JSONObject value = resultJson.getJSONObject("data");
                            String order_id = value.getString("order_id");
                            String qrUrl = value.getString("url");
                            callback.onQrOrderCreated(qrUrl, order_id, source);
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

                        showToast(context, resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 短信支付
     */
    public void sendSms(final Context context, final Map<String, String> params, String url, final ProductCallback callback) {

        showLoading(context, "正在下发短信，请稍后...");
        new ApiRequest<SMSPayBean>(context, SMSPayBean.class, params, url, loadingDialog) {
            @Override
            protected void onSuccess(SMSPayBean info) {
                // The SMSPayBean content is not read; the reported order id is the one the caller
                // put in params, so a map without "order_id" reports null.
                callback.onSmsSent(params.get("order_id"));
            }
        };
    }

    /**
     * Unlike the other methods this one calls no showLoading, so ApiRequest receives whatever
     * loadingDialog holds from earlier calls on this instance; the result goes to ProductView, not
     * ProductCallback.
     */
    public void queryShiCard(String card_pass, String url, final Context context, final ProductView productView) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("card_pass", card_pass);
        new ApiRequest<ShiCard>(context, ShiCard.class, params, url, loadingDialog) {
            @Override
            protected void onSuccess(ShiCard info) {
                ShiCard.DataBean data = info.getData();
                productView.onShiCardLoaded(data);
            }
        };
    }
}
