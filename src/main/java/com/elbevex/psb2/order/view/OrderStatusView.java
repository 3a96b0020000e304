package com.elbevex.psb2.order.view;

/**
 * Receives the photo, submit and save steps of an order's customer-info screen.
 */
public interface OrderStatusView {
    void takePhoto(int requestCode);
    void submitOrSave(boolean submit);
    void onOrderSubmitted();
    void offerLocalSave();
    void onPhotoNotes(String photo1Note, String photo2Note);
}
