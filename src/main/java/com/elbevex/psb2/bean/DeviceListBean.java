package com.elbevex.psb2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Phone model list reply: {erron, msg, data:[{productID, productName, image}]}.
 */
public class DeviceListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable because the chosen model travels in an Intent.
     */
    public static class DataBean implements Serializable {

        private int productID;
        private String productName;
        private String image;

        public int getProductID() {
            return productID;
        }

        public String getProductName() {
            return productName;
        }

        public String getImage() {
            return image;
        }
    }
}
