package com.elbevex.psb2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts the camera, the image picker and the system crop for a result. Each has an Activity and a
 * support Fragment form, so the result comes back to whichever screen asked.
 */
public class PhotoUtils {

    /**
     * Takes a photo into output (a file Uri, or a FileProvider Uri from API 24).
     */
    public static void takePicture(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(takePictureIntent(output), requestCode);
    }

    public static void takePicture(Fragment fragment, Uri output, int requestCode) {
        fragment.startActivityForResult(takePictureIntent(output), requestCode);
    }

    /**
     * Opens the image picker; the result's getData() is the picked image.
     */
    public static void openPic(Activity activity, int requestCode) {
        activity.startActivityForResult(openPicIntent(), requestCode);
    }

    public static void openPic(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(openPicIntent(), requestCode);
    }

    /**
     * Crops source into output at the aspect aspectX:aspectY, scaled to outputX x outputY pixels.
     */
    public static void cropImageUri(Activity activity, Uri source, Uri output, float aspectX, float aspectY,
                                    int outputX, int outputY, int requestCode) {
        activity.startActivityForResult(cropIntent(source, output, aspectX, aspectY, outputX, outputY), requestCode);
    }

    public static void cropImageUri(Fragment fragment, Uri source, Uri output, float aspectX, float aspectY,
                                    int outputX, int outputY, int requestCode) {
        fragment.startActivityForResult(cropIntent(source, output, aspectX, aspectY, outputX, outputY), requestCode);
    }

    /**
     * File path of a picked image: the path of a file Uri, or the file the media store keeps for a
     * content Uri (null if it has none).
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    private static Intent takePictureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent openPicIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private static Intent cropIntent(Uri source, Uri output, float aspectX, float aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Crop apps read the aspect as ints, so a ratio such as 1.0 : 1.7 goes as 10 : 17.
        intent.putExtra("aspectX", Math.round(aspectX * 10));
        intent.putExtra("aspectY", Math.round(aspectY * 10));
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return intent;
    }
}
