/*
 * Reacts to the download-complete broadcast for the APK download recorded by ApkDownloader, and
 * starts the package installer only when the downloaded archive matches the installed app. The
 * static downloadId and apkPath on ApkDownloader link the two: a negative id makes the receiver
 * ignore the broadcast, and a null path stops the install. A failed download is removed from
 * DownloadManager. A successful one must have the same package name and the same signatures as the
 * running app before the install intent is sent.
 */
package com.elbevex.psb2.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;

public class UpdateAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Declared outside the try so the finally block can close it on every path, including the
        // early returns.
        Cursor cursor = null;
        try {
            String action = intent.getAction();
            if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // The id stored by ApkDownloader is queried instead of the id carried in the
                // broadcast, and a negative stored value ends handling at once.
                if(ApkDownloader.downloadId < 0) {
                    return;
                }
                long downloadId = ApkDownloader.downloadId;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                cursor = dm.query(query);
                // An empty cursor, for example after the download entry was removed, ends
                // handling.
                if(!cursor.moveToFirst()) {
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch(status) {
                    // A failed entry is removed from DownloadManager. Other statuses, such as
                    // pending or paused, match no case and fall through with no action.
                    case DownloadManager.STATUS_FAILED:
                        dm.remove(downloadId);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if(ApkDownloader.apkPath == null) {
                            break;
                        }
                        // The install starts only when the archive passes the signature check.
                        // Otherwise nothing else is done and the file stays where it is.
                        if(!isSignedLikeInstalledApp(context, ApkDownloader.apkPath)) {
                            break;
                        }
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setDataAndType(
                                Uri.parse("file://" + ApkDownloader.apkPath), "application/vnd.android.package-archive");
                        // A BroadcastReceiver's context is not an Activity, so starting an
                        // activity from it needs a new task.
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(installIntent);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, including a NameNotFoundException from the signature check, is only
            // printed, and the finally block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true only if the archive parses, has at least one signature, names this app's
     * package, and has a signature array equal to the installed app's. Arrays.equals compares the
     * two arrays element by element and in order, using Signature.equals.
     */
    private static boolean isSignedLikeInstalledApp(Context context, String apkPath) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
    }
}
