package com.elbevex.psb2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    
    public static Bitmap resizeBitmap(Bitmap src,int rotate, float toLimit, boolean onlyCreate) {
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
        float factor = Math.min((float) toLimit / (float) src.getWidth(), (float) toLimit / (float) src.getHeight());
        if (factor < 1) {
            matrix.postScale(factor, factor);
        }
        try {
            Bitmap dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            // createBitmap can return src itself. src is recycled only if onlyCreate is true.
            if (dest != null && src != dest) {
                if (onlyCreate) {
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
    
    
    public static boolean saveBitmap(Bitmap cropPhoto, File cropFile, Bitmap.CompressFormat format, int quality) {
        boolean res = false;
        // Any existing file is removed before writing. Returns false if the file cannot be opened.
        if (cropFile.isFile()) {
            cropFile.delete();
        }
        
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cropFile);
            res = cropPhoto.compress(format, quality, fos);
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

}
