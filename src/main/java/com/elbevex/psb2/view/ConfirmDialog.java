/*
 * An AlertDialog with a single positive button. Pressing it calls the callback's onShake, then the
 * dialog closes as AlertDialog buttons do.
 */
package com.elbevex.psb2.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elbevex.psb2.sensor.ShakeCallback;

/**
 * Message dialog with one confirm button; confirming calls the callback's onShake().
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, final ShakeCallback callback) {
        super(context);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // callback must be non-null; it is only used when the button is pressed.
                callback.onShake();
            }
        });
    }

    /**
     * This forwards to AlertDialog.setMessage.
     */
    public void setMessageText(String text) {
        setMessage(text);
    }
}
