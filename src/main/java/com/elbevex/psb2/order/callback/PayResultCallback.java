package com.elbevex.psb2.order.callback;

/**
 * Delivers payment info or an error code with its description.
 */
public interface PayResultCallback {
    void onPayInfo(String info);
    void onFailure(int errorCode,String errorDesc);

    void onPayMessage(String errorDesc);

    void onPayWarning(String result);
}
