package com.elbevex.psb2.order.view;

/**
 * Callbacks a view must provide for refreshing, item actions and loading.
 */
public interface OrderActionView {
    void onRefresh();
    void onItemAction(int action, String orderId);
    void hideLoading();
    void initSwipeBack();
}
