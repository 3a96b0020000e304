/*
 * Sends a form POST as soon as a subclass is constructed, adding the stored token to the caller's
 * params, and routes the reply by its JSON "code" field. Code 0 is mapped by Gson, through
 * JsonUtils, onto the subclass's type and passed to onSuccess. Codes -1, -3 and -5 clear the login
 * flag, call BaseActivity.exitApplication and open LoginActivity. Any other code shows its "msg"
 * as a toast. The loading dialog, if one is given, is dismissed on every reply or failure before
 * anything else.
 */
package com.elbevex.psb2.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.main.page.LoginActivity;
import com.elbevex.psb2.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<T> {

    public Context context;

    public ApiRequest(final Context context, final Class<T> clazz, Map<String, String> params, String url,
                      final LoadingDialog loadingDialog) {
        // This must come before buildParams, which reads this field to open UserPrefs.
        this.context = context;
        // Changes the caller's map, and the token from UserPrefs overwrites any "token" entry
        // already in it.
        params.putAll(buildParams());
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(context).build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // On a network failure the exception message is appended to the toast and
                        // onSuccess is never called.
                        Toast.makeText(context, "对不起,网络请求失败,请重试" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    private void handleResponse(String response, int id) {

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        JSONObject object = null;
                        try {
                            // A body that isn't JSON shows a server-error toast and ends handling
                            // here.
                            object = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "服务器错误", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (object == null) {
                            return;
                        }

                        try {
                            int code = object.getInt("code");
                            if (code == 0) {
                                // The whole body, not only a data field, is mapped onto clazz.
                                T entity = JsonUtils.fromJson(response, clazz);
                                onSuccess(entity);
                            } else if (code == -1 || code == -3 || code == -5) {
                                // For the session-ending codes the login flag is cleared first,
                                // then BaseActivity.exitApplication runs and LoginActivity is
                                // started with CLEAR_TOP.
                                new UserPrefs(context).setLogin(false);
                                BaseActivity.exitApplication();
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                                Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                String msg = object.getString("msg");
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A missing or non-numeric "code", or a missing "msg", ends up here
                            // and is only logged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 此处为需要传参数的列表
    private Map buildParams() {

        UserPrefs userPrefs = new UserPrefs(context);
        Map params = new HashMap();
        params.put("token", userPrefs.getToken());
        return params;
    }

    /**
     * 当请求成功得到真实数据时触发该方法
     */
    protected abstract void onSuccess(T entity);
}
