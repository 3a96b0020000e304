/*
 * Plain reply holder: code and msg report the outcome, and data holds the log rows in the order
 * the server sends them. All amounts, including change_money and balance, arrive as strings, so a
 * caller must parse them before arithmetic.
 */
package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Reply of channelb/get_operation_data: the account log rows; the first row's balance is shown
 * as the total.
 */
public class MyAccountBean {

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

        private String log_type;
        private String change_money;
        private String channel_name;
        private String sales_name;
        private String add_time;
        /**
         * Nothing here sorts the rows, so the first row is whichever the server put first.
         */
        private String balance;

        public String getLog_type() {
            return log_type;
        }

        public String getChange_money() {
            return change_money;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getSales_name() {
            return sales_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBalance() {
            return balance;
        }
    }
}
