package com.elbevex.psb2.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads the update APK with DownloadManager into the public Download folder. UpdateAppReceiver
 * reads downloadId and apkPath when the download completes.
 */
public class ApkDownloader {

    /** Id of the pending download; negative when none was started. */
    public static long downloadId = -1;
    /** Local path of the APK file, null until a download is started. */
    public static String apkPath;

    public static void download(Context context, String url, String fileName, String title) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // An earlier file of the same name would make DownloadManager pick another name.
        file.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        apkPath = file.getAbsolutePath();
        downloadId = manager.enqueue(request);
    }
}
