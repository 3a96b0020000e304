package com.elbevex.psb2.base;

import android.content.Context;
import android.widget.Toast;

/**
 * Base of the presenters: shows their messages.
 */
public class ToastHelper {

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
