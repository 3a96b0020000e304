/*
 * Plain holder with only getters, whose DataBean carries the table columns. brand_id is not in the
 * reply shape, and id is neither in the reply nor readable here.
 */
package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Brand list reply: {code, data:[{lenovo_bid, brand_name, brand_logo}]}. DataBean is also the
 * table of the local device database, keyed by id.
 */
public class BrandDB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String lenovo_bid;
        private String brand_id;
        private String brand_name;
        private String brand_logo;

        /**
         * Leaves every string null and id 0.
         */
        public DataBean() {
        }

        /**
         * The only way to set id, and it sets every column at once.
         */
        public DataBean(int id, String lenovo_bid, String brand_id, String brand_name, String brand_logo) {
            this.id = id;
            this.lenovo_bid = lenovo_bid;
            this.brand_id = brand_id;
            this.brand_name = brand_name;
            this.brand_logo = brand_logo;
        }

        public String getLenovo_bid() {
            return lenovo_bid;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }
    }
}
