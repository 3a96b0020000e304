/*
 * Declares the screen side of the product flow: dialogs and Messages handed to the screen, loaded
 * products and a ShiCard entry, and choosing a device by IMEI or by phone model. It also covers
 * choosing a pay type, submitting products with their ids, prices and pay type, and the hand-off
 * by order id to order submission or waiting for payment.
 */
package com.elbevex.psb2.order.view;

import android.app.Dialog;
import android.os.Message;

import com.elbevex.psb2.bean.Product;
import com.elbevex.psb2.bean.ShiCard;

import java.util.List;

/**
 * Screen callbacks for the product flow. The Dialog passed to onProductSubmitted is the one the
 * submission came from.
 */
public interface ProductView {

    void onDialogShown(Dialog dialog);

    void onMessageReceived(Message msg);

    void onProductSubmitted(String openId, String price, String deviceId, String mobile, String productId, String orderId, String orderPrice, String payType, Dialog dialog);

    void onProductsLoaded(List<Product.DataBean> data);

    void clearImei(String message);

    void onDeviceChoices(String[] deviceNames, String[] deviceIds, String[] brandIds, String[] brandNames);

    void onShiCardLoaded(ShiCard.DataBean shiCardBean);

    void onDeviceChosen(String deviceName, String deviceId, String brandId, String brandName, String imei);

    void onPayTypeChosen(String payType);

    void queryDeviceByImei();

    void askForPhoneModel();
    void openSubmitOrder(String orderId);
    void waitForPayment(String orderId);

}
