package com.elbevex.psb2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Decoding and preparing the order photos taken with the camera.
 */
public class BitmapUtils2 {

    /**
     * Longest side, in pixels, of a photo after processImage.
     */
    private static final int PHOTO_LIMIT = 1280;

    /**
     * Decodes the file at path, sampled down by powers of two while it stays at least width x
     * height. Gives null if the file can't be decoded.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Rewrites the photo at path upright (by its EXIF orientation) and no larger than PHOTO_LIMIT
     * on its longest side, as JPEG. Gives false if the photo could not be read or written.
     */
    public static boolean processImage(String path) {
        Bitmap bitmap = decodeBitmap(path, PHOTO_LIMIT, PHOTO_LIMIT);
        if (bitmap == null) {
            return false;
        }
        bitmap = BitmapUtils.resizeBitmap(bitmap, readRotation(path), PHOTO_LIMIT, true);
        return BitmapUtils.saveBitmap(bitmap, new File(path), Bitmap.CompressFormat.JPEG, 80);
    }

    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
