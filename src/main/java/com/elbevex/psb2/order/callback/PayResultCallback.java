package com.elbevex.psb2.order.callback;

/**
 * Delivers the result of a photo upload or of submitting the changed photos.
 */
public interface PayResultCallback {
    void onSubmitFailed(String message);
    void onPhotoUploaded(int photoType, String saveName);

    void onUploadFailed(String message);

    void onPhotosSubmitted(String message);
}
