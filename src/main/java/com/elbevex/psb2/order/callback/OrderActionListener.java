package com.elbevex.psb2.order.callback;

/**
 * OrderPresenter implements this and passes itself to OrderCreator.
 */
public interface OrderActionListener {
    void showError(String errorMessage);

    void onOrderCreated(int result);

    void onPhotoUploaded(int photoType,String result,int order);

    void showMessage(String message);
}
