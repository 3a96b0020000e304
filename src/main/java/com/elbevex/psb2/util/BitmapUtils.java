package com.elbevex.psb2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, resizing and saving bitmaps, among them the order photos taken with the camera.
 */
public class BitmapUtils {
    
    public static Bitmap resizeBitmap(Bitmap src,int rotate, float toLimit, boolean recycleSource) {
        if (src == null) {
            return src;
        }
        // Unrotated bitmaps up to 10 px over the limit are returned as they are.
        if (rotate == 0 && src.getWidth() <= toLimit + 10 && src.getHeight() <= toLimit + 10) {
            return src;
        }
        Matrix matrix = new Matrix();
        if (rotate != 0) {
            matrix.setRotate(rotate);
        }

        // Scales down only, keeping the aspect ratio; e.g. 2000x1000 with limit 1000 gives factor
        // 0.5, so 1000x500.
        float factor = Math.min(toLimit / src.getWidth(), toLimit / src.getHeight());
        if (factor < 1) {
            matrix.postScale(factor, factor);
        }
        try {
            Bitmap dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            // createBitmap can return src itself. src is recycled only if recycleSource is true.
            if (dest != null && src != dest) {
                if (recycleSource) {
                    src.recycle();
                }
                src = dest;
            }
        } catch (OutOfMemoryError e) {
        }
        // On OutOfMemoryError the original bitmap comes back unchanged.
        return src;
    }
    
    public static Bitmap decodeByteArray(byte[] data, BitmapFactory.Options option) {
        Bitmap bitmap = null;
        try {
            // Any decode failure, including running out of memory, returns null.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, option);
        } catch (Throwable e) {
        }
        return bitmap;
    }
    
    
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        boolean res = false;
        // Any existing file is removed before writing. Returns false if the file cannot be opened.
        if (file.isFile()) {
            file.delete();
        }
        
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            res = bitmap.compress(format, quality, fos);
        } catch (FileNotFoundException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        return res;
    }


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
        bitmap = resizeBitmap(bitmap, readRotation(path), PHOTO_LIMIT, true);
        return saveBitmap(bitmap, new File(path), Bitmap.CompressFormat.JPEG, 80);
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
