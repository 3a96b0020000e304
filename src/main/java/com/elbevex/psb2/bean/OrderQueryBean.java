/*
 * Same response shape as MyResultsBean, an int code, a msg string and a list of DataBean records.
 * Its own DataBean has no payment field, so the two nested types are distinct and cannot be
 * assigned to each other. Every value stays null, or 0 for code, until set, and the class does no
 * parsing or checking.
 */
package com.elbevex.psb2.bean;

import java.io.Serializable;
import java.util.List;

public class OrderQueryBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData runs. getData returns this same list reference, so edits made through it
     * change the bean.
     */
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type holding seven strings per record. add_time is plain text, so any date
     * handling is left to the caller.
     */
    public static class DataBean {

        private String products_sale_id;
        private String device_id;
        private String device_name;
        private String products_sale_name;
        private String add_time;
        private String customer_name;
        private String customer_tel;

        public String getProducts_sale_id() {
            return products_sale_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getProducts_sale_name() {
            return products_sale_name;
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

        public void setProducts_sale_id(String products_sale_id) {
            this.products_sale_id = products_sale_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setProducts_sale_name(String products_sale_name) {
            this.products_sale_name = products_sale_name;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }
    }
}
