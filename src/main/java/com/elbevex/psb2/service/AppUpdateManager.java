/*
 * Checks a server for a newer app version and, when one exists, shows a non-cancelable dialog
 * whose callback starts the APK download. checkForUpdate sends apkType=0 through ApiRequest. On
 * success it stores the download URL in the shared static apkUrl, and it calls the listener only
 * when the server's version code is greater than the installed one. checkAndPromptUpdate supplies
 * a listener that compares the version again and shows the dialog. The dialog's callback reads
 * apkUrl only when it fires, so it uses whatever the latest successful check stored.
 */
package com.elbevex.psb2.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elbevex.psb2.bean.AppVersion;
import com.elbevex.psb2.sensor.ShakeCallback;
import com.elbevex.psb2.util.ApiRequest;
import com.elbevex.psb2.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateManager {
    /**
     * Written on each successful check and read when the update dialog's callback fires. It stays
     * empty until a check has succeeded.
     */
    private static String apkUrl = "";

    /**
     * 获取当前应用的版本号
     */
    public static int getVersionCode(Context ctx) {
        // Stays 0 when the package lookup fails, so any positive remote version compares as newer.
        int versionCode = 0;
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = info.versionCode;//取得版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static void checkForUpdate(final Context context, final UpdateListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("apkType","0");
        // Only onSuccess is overridden here, so nothing in this method reacts to a failed request.
        new ApiRequest<AppVersion>(context,AppVersion.class,params, "http://api.appserver.example/user/get_apk_version",null) {
            @Override
            protected void onSuccess(AppVersion appVersion) {
                apkUrl = appVersion.getData().getDownloadUrl();

                PackageManager manager = context.getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int versionCode = info.versionCode;
                // The server sends the version code as a string, which Integer.valueOf parses, so
                // "42" becomes 42. A non-numeric value throws NumberFormatException.
                int newVersionCode = Integer.valueOf(appVersion.getData()
                        .getVersionCode());
                if (newVersionCode > versionCode) {
                    listener.onNewVersion(Integer.valueOf(appVersion.getData()
                        .getVersionCode()));
                }
            }
        };
    }

    public interface UpdateListener {
        public void onNewVersion(int version);
    }

    public static void checkAndPromptUpdate(final Context context) {
        checkForUpdate(context, new UpdateListener() {
            @Override
            public void onNewVersion(int version) {
                // The version is compared again with the installed code, and a value of 0 or below
                // never prompts.
                if (version > 0 && version > getVersionCode(context)) {//判断更新
                    ConfirmDialog updateDialog = new ConfirmDialog(context, new ShakeCallback() {
                        @Override
                        public void onShake() {
                            // Uses apkUrl as it stands at the moment the callback fires.
                            ApkDownloader.download(context, apkUrl, "zzb.apk", "掌中保障平台更新");
                        }
                    });
                    updateDialog.setMessageText("请更新APP");
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                }
            }
        });
    }
}
