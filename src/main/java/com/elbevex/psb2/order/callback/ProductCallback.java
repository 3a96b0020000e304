/*
 * Declares the events of a product flow: an unknown IMEI, a found device or a set of device
 * choices, a loaded product list, QR order creation, product submission, a sent SMS, a pending or
 * paid payment, and a failed status query.
 */
package com.elbevex.psb2.order.callback;

import android.os.Message;

import com.elbevex.psb2.bean.Product;

import java.util.List;

/**
 * Product flow events. The Message events pass android.os.Message objects through unchanged.
 */
public interface ProductCallback {
    void onImeiUnknown();

    void onQrOrderCreated(String qrUrl, String orderId, String payType);

    void onDeviceFound(String deviceId, String deviceName, String brandId, String brandName, String imei);

    void onDeviceChoicesLoaded(String[] deviceNames, String[] deviceIds, String[] brandIds, String[] brandNames);

    void onProductListLoaded(List<Product.DataBean> data);

    void onProductsSubmitted(String orderId, String price, String payType, List<Product.DataBean> products);

    void onStatusQueryFailed(Message msg);

    void onSmsSent(String orderId);

    void onOrderPaid(String orderId);

    void onPaymentPending(Message msg);
}
