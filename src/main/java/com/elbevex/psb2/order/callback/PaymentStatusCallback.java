package com.elbevex.psb2.order.callback;

/**
 * Delivers the result of a photo upload or of submitting the order.
 */
public interface PaymentStatusCallback {
    void onOrderSubmitted(String channelId);

    void onUploadFailed(String message);

    void onSubmitFailed(String message);

    void onPhotoUploaded(int photoType, String saveName);
}
