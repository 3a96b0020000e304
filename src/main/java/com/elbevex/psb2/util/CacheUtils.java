/*
 * Measures and clears the app's cache and files directories. getFolderSize walks a directory tree
 * summing file lengths, and formatSize turns a byte count into a KB, MB, GB or TB string with two
 * decimals. getCacheSize combines the two over the internal cache plus the external cache when
 * storage is mounted. The clear methods go through deleteRecursive, which removes children
 * depth-first before the directory itself.
 */
package com.elbevex.psb2.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Discription:遍历指定的缓存文件夹,然后统计得到文件夹的总大小值
     */
    public static long getFolderSize(File fileParent) {
        long size = 0;
        try {
            // listFiles returns null when fileParent is not a readable directory. The
            // NullPointerException that follows is caught, so such a folder adds 0 instead of
            // failing the whole walk.
            File[] fileList = fileParent.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // 如果遍历得到的是文件夹,需要去使用递归方法依次遍历
                    size = size + getFolderSize(fileList[i]);
                } else {
                    // 如果遍历得到的是文件，直接将其文件大小添加到总大小变量中
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Discription:格式化得到的文件字节大小值，主要得到文件的TB、GB、MB、KB数值并转换成String   
     * @param size 文件字节大小
     * @return 最终显示的文件字节大小的值：String
     */
    public static String formatSize(double size) {
        // 返回的最终值
        String resultSize = "";

        // Each branch divides by 1024 once more. 1536 bytes is not under 1K but is under 1MB, so
        // it becomes 1.5, rounded half-up to two places: "1.50KB". Anything below 1024 bytes,
        // including 0, is "0K".
        if (size / 1024 < 1) {
            // 如果文件字节大小小于1K,则使用0K表示
            resultSize = "0K";
        } else if (size / 1024 / 1024 < 1) {
            // 如果文件字节大小小于1MB,那么这里需要更精确,我们使用new BigDecimal
            resultSize = new BigDecimal(Double.toString(size / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "KB";
        } else if ((size / 1024 / 1024 / 1024) < 1) {
            // 如果文件字节大小小于1GB
            resultSize = new BigDecimal(Double.toString(size / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "MB";
        } else if ((size / 1024 / 1024 / 1024 / 1024) < 1) {
            resultSize = new BigDecimal(Double.toString(size / 1024 / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "GB";
        } else {
            // 如果文件字节大小大于1TB
            resultSize = new BigDecimal(size / 1024 / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "TB";
        }

        return resultSize;
    }

    /**
     * Discription:清除缓存文件
     */
    public static void clearCache(Context context) {
        // Deletes the cache directory itself as well as everything in it.
        File cacheDir = context.getCacheDir();
        deleteRecursive(cacheDir);
    }

    /**
     * Discription:清除Files文件夹
     */
    public static void clearFiles(Context context) {
        // Removes the files directory itself too, after its contents.
        File filesDir = context.getFilesDir();
        deleteRecursive(filesDir);
    }

    // 如果传入的file是文件直接删除，如果传入的是文件夹，先递归删除文件夹下面的所有文件,然后再删除文件夹
    private static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // Stops at the first child that can't be deleted, leaving that child, the rest and
                // this directory in place.
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 验证dir是否为null，如果为null我们调用dir.delete()方法会抛空指针异常
        if (dir != null) {
            // For a plain file this is the only step; the result tells whether it is gone.
            return dir.delete();
        }else{
            return false;
        }
    }

    /**
     * 清除外部缓存目录
     * 
     */
    public static void clearExternalCache(Context context) {
        // The external cache is touched only when storage is mounted; a null directory just makes
        // deleteRecursive return false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFile = context.getExternalCacheDir();
            deleteRecursive(externalFile);
        }
    }

    public static String getCacheSize(Context context) {
        File cacheDir = context.getCacheDir();
        long cacheSize = getFolderSize(cacheDir);
        String finalCacheSize = "";
        // Sizes are added in bytes before formatting, so 600 bytes in each cache gives 1200 bytes,
        // shown as "1.17KB" rather than "0K".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalDir = context.getExternalCacheDir();
            long externalCacheSize = getFolderSize(externalDir);
            finalCacheSize = formatSize(cacheSize + externalCacheSize);
        } else {
            finalCacheSize = formatSize(cacheSize);
        }
        return finalCacheSize;
    }

}
