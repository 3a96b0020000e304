package com.elbevex.psb2.main.model;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.DeviceVersion;
import com.elbevex.psb2.main.callback.VersionView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class DeviceVersionModel extends MessageHelper{
    public void checkVersion(Context context, String version, String url, final VersionView callback) {
        showLoading(context,"正在检查机型库版本");

        Map<String, String> params = new HashMap<>();
        params.put("version", version);

        new ApiRequest<DeviceVersion>(context, DeviceVersion.class, params, url, loadingDialog) {
            @Override
            protected void onSuccess(DeviceVersion deviceVersion) {
                // Only code 1 reaches the callback. Any other code is dropped with no message,
                // unlike the login and reset models, where 0 is success.
                if (deviceVersion.getCode() == 1) {
                    callback.onVersionResult(deviceVersion);
                }
            }
        };
    }
}
