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
                // Only a version that differs from the one sent reaches the callback, so that a
                // newer library is stored and synced once and an unchanged one causes no sync.
                if (!version.equals(deviceVersion.getData())) {
                    callback.onVersionResult(deviceVersion);
                }
            }
        };
    }
}
