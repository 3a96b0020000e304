package com.elbevex.psb2.order.callback;

/**
 * Delivers status text or a failure code with its message.
 */
public interface PaymentStatusCallback {
    void onInfoText(String s);

    void onStatusText(String s);

    void onWarningText(String s);

    void onStatusFailed(int i,String e);
}
