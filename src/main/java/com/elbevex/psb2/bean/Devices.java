/*
 * Plain holder with only getters, whose DataBean carries the table columns, all strings except id.
 * adjust_price is text, so a caller must parse it before any arithmetic.
 */
package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Device list reply: {code, data:[{device_id, brand_id, device_name, adjust_price}]}. DataBean is
 * also the table of the local device database, keyed by id.
 */
public class Devices {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String device_id;
        private String brand_id;
        private String device_name;
        private String adjust_price;

        /**
         * Leaves every string null and id 0.
         */
        public DataBean() {
        }

        /**
         * The only way to set id, since no setter or getter for it exists.
         */
        public DataBean(int id, String device_id, String brand_id, String device_name, String adjust_price) {
            this.id = id;
            this.device_id = device_id;
            this.brand_id = brand_id;
            this.device_name = device_name;
            this.adjust_price = adjust_price;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getAdjust_price() {
            return adjust_price;
        }
    }
}
