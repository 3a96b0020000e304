/*
 * Lets a presenter request photo uploads, pass on a saved photo string, and remove an order by
 * position.
 */
package com.elbevex.psb2.order.view;

public interface OrderUploadView {
    void onPhotoUploadRequested(String photoPath,int photoType, String photoName, int position);
    void onPhotoSaved(int position, String orderPhotos);
    void removeOrder(int position);
}
