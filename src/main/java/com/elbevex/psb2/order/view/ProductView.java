package com.elbevex.psb2.order.view;

import android.app.Dialog;
import android.os.Message;

import com.elbevex.psb2.bean.Product;
import com.elbevex.psb2.bean.ShiCard;

import java.util.List;

/**
 * Screen callbacks for the product flow. The Dialog passed to onProductSubmitted is the one the
 * submission came from, and failure, success and warning text arrive as plain strings.
 */
public interface ProductView {

    void onDialogShown(Dialog dialog);

    void onMessageReceived(Message msg);

    void onProductSubmitted(String kind, String name, String phone, String location, String bianNum, String dizhi, String s1, String s2, Dialog dialog);

    void onProductsLoaded(List<Product.DataBean> data);

    void showNotice(String 手机不能为空);

    void onSpecsLoaded(String[] meal_name, String[] remarks, String[] brandIds, String[] brandNames);

    void onShiCardLoaded(ShiCard.DataBean shiCardBean);

    void onOrderInfoSubmitted(String name, String phone, String location, String bianNum, String dizhi);

    void showWarning(String msg);

    void initSwipeBack();

    void displayLoading();
    void showFailure(String msg);
    void showSuccess(String msg);

}
