package com.elbevex.psb2.order.callback;

import android.os.Message;

import com.elbevex.psb2.bean.Product;

import java.util.List;

/**
 * Product flow events. onStart comes first; the Message events pass android.os.Message objects
 * through unchanged, and photo paths arrive as strings.
 */
public interface ProductCallback {
    void onStart();

    void onRecordSaved(String kind, String name, String phone);

    void onProductInfoSubmitted(String name, String phone, String location, String bianNum, String dizhi);

    void onProductSpecsLoaded(String[] meal_name, String[] remarks, String[] brandIds, String[] brandNames);

    void onProductListLoaded(List<Product.DataBean> data);

    void onProductsSubmitted(String kind, String name, String phone, List<Product.DataBean> balanceList);

    void onProductMessage(Message msg);

    void onProductNotice(String 手机不能为空);

    void onPhotoPathLoaded(String imgPath);

    void onProductMessageSent(Message msg);
}
