package com.elbevex.psb2.bean;

import java.util.List;

/**
 * The user's paid orders: code, msg, and a list under data. A row has the fields of an
 * OrderQueryBean row plus the order_id it is matched by against the local orders.
 */
public class AlreadyPaidBean {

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

    public static class DataBean {

        private String order_id;
        private String products_sale_name;
        private String customer_name;
        private String device_name;
        private String add_time;
        private String customer_tel;

        public String getOrder_id() {
            return order_id;
        }

        public String getProducts_sale_name() {
            return products_sale_name;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }
    }
}
