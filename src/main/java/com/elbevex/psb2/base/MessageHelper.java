package com.elbevex.psb2.base;

import android.content.Context;

import com.elbevex.psb2.view.LoadingDialog;

/**
 * Base of the request classes: a loading dialog while a request runs, and messages.
 */
public class MessageHelper extends ToastHelper {

    public LoadingDialog loadingDialog;

    public void showLoading(Context context, String msg) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }
}
