/*
 * Chooses a root directory path: external storage when it is mounted, otherwise the app's internal
 * files directory from ZZBApplication.
 */
package com.elbevex.psb2.util;

import android.os.Environment;

import com.elbevex.psb2.application.ZZBApplication;

import java.io.File;

/**
 * 管理与本地路径相关的工具
 * 
 */
public final class PathUtils {

    /**
     * 得到存储路径 有SDCard则使用SDCard ，否则使用/data/data
     */
    public static String getStoragePath() {
        File dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 存在SDCard
            dir = Environment.getExternalStorageDirectory();
            // Returns the root of external storage, not an app-specific folder under it.
            return dir.getAbsolutePath();
        } else {
            // 不存在SDCard
            dir = ZZBApplication.getInstance().getFilesDir();
            return dir.getAbsolutePath();
        }
    }
}
