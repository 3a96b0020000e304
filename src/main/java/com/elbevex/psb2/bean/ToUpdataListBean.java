/*
 * Plain reply holder: code and msg give the outcome, and each DataBean row is one order with its
 * customer, device, IMEI and product fields plus order_photos, all as strings. Since DataBean is
 * Serializable, a row can pass whole to another screen and be read back as the same type.
 */
package com.elbevex.psb2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Orders waiting for photos: code, msg, and a list under data.
 */
public class ToUpdataListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, as it travels to ChangePictureActivity as the "datas" extra.
     */
    public static class DataBean implements Serializable {

        private String order_id;
        /**
         * Named product_sale_name, without the s of products_sale_name used in AlreadyPaidBean
         * rows.
         */
        private String product_sale_name;
        private String add_time;
        private String customer_name;
        private String customer_tel;
        private String brand_name;
        private String device_name;
        private String imei_code;
        /**
         * Kept as one string; nothing here splits or checks it.
         */
        private String order_photos;

        public String getOrder_id() {
            return order_id;
        }

        public String getProduct_sale_name() {
            return product_sale_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getImei_code() {
            return imei_code;
        }

        public String getOrder_photos() {
            return order_photos;
        }
    }
}
