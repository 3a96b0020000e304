package com.elbevex.psb2.order.view;

/**
 * Callbacks a view must provide for taking or picking the first photo and for upload and submit
 * results.
 */
public interface OrderActionView {
    void onPhotosSubmitted();
    void onPhotoUploaded(int photoType, String saveName);
    void pickIdCardPhoto();
    void takeIdCardPhoto();
}
