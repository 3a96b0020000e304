/*
 * Plain reply holder: code and msg give the outcome, and data lists one row per store. Each row
 * pairs channel_name with channel_id and a total_money that is text, parsed only by callers.
 */
package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Reply of channelb/get_store: the stores under this salesperson with their sales totals.
 */
public class MySubordinatesBean {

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

        private String channel_name;
        private String total_money;
        private String channel_id;

        public String getChannel_name() {
            return channel_name;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getChannel_id() {
            return channel_id;
        }
    }
}
