package com.elbevex.psb2.order.view;

/**
 * Receives step, refresh, reset and info updates for an order's status.
 */
public interface OrderStatusView {
    void onStepChanged(int sted);
    void setTranslucentStatus(boolean on);
    void onRefreshed();
    void onReset();
    void onInfoLoaded(String type,String content);
}
