/*
 * A non-cancellable ProgressDialog: neither back nor an outside tap dismisses it, so the caller
 * must dismiss it when the request ends.
 */
package com.elbevex.psb2.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    /**
     * Returns the shown dialog so the caller can keep it to dismiss.
     */
    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }
}
