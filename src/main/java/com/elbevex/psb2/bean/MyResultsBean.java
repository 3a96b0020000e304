/*
 * Holds a response made of an int code, a msg string and a list of DataBean records, where each
 * record is a flat set of string fields for one sale entry: device, customer, time and payment
 * values. The outer class only carries values through getters and setters and implements
 * Serializable. Nothing here validates or converts anything, so every field is null, or 0 for
 * code, until it is set.
 */
package com.elbevex.psb2.bean;

import java.io.Serializable;
import java.util.List;

public class MyResultsBean implements Serializable {

    /**
     * Stays 0 until setCode runs. The class gives no meaning to any particular value, so callers
     * decide what counts as success.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called. getData returns the same list reference that was set, so edits
     * made through it change this bean.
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
     * Static nested, so instances can be created without an outer MyResultsBean. Every field is a
     * String, including add_time and payment, so callers must parse them to get a date or a
     * number.
     */
    public static class DataBean {

        private String products_sale_id;
        private String device_id;
        private String device_name;
        private String products_sale_name;
        private String add_time;
        private String payment;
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

        public String getPayment() {
            return payment;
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

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }
    }
}
