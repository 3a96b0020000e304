/*
 * Receives order action results: error and plain messages, a created order's position, and each
 * uploaded photo's type, saved name and position.
 */
package com.elbevex.psb2.order.callback;

public interface OrderActionListener {
    void showError(String errorMessage);

    void onOrderCreated(int position);

    void onPhotoUploaded(int photoType, String saveName, int position);

    void showMessage(String message);
}
