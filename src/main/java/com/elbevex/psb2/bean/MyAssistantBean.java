/*
 * Plain reply holder: code and msg give the outcome, and each DataBean row describes one
 * salesperson. total_money is text and must be parsed before any sum.
 */
package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Reply of channelb/get_sales: the salespeople of one store with their sales totals.
 */
public class MyAssistantBean {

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

        private String sales_picture;
        private String sales_name;
        private String sales_mobile;
        private String total_money;
        /**
         * Kept as text like every other row field; nothing here checks it.
         */
        private String sales_id;

        public String getSales_picture() {
            return sales_picture;
        }

        public String getSales_name() {
            return sales_name;
        }

        public String getSales_mobile() {
            return sales_mobile;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getSales_id() {
            return sales_id;
        }
    }
}
