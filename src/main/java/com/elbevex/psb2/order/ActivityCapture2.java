package com.elbevex.psb2.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.elbevex.psb2.util.PathUtils;
import com.elbevex.psb2.util.PhotoUtils;

import java.io.File;

/**
 * Takes one photo with the camera into a new file and returns RESULT_OK with the file's path in
 * the extra "photo_path"; a cancelled shot returns RESULT_CANCELED.
 */
public class ActivityCapture2 extends Activity {

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back from the camera after this screen was recreated: the shot is already under way.
        if (savedInstanceState != null) {
            photoFile = new File(savedInstanceState.getString("photo_path"));
            return;
        }
        photoFile = new File(PathUtils.getStoragePath(), System.currentTimeMillis() + ".jpg");
        Uri photoUri = Uri.fromFile(photoFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.psb.fileprovider", photoFile);
        }
        PhotoUtils.takePicture(this, photoUri, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("photo_path", photoFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
