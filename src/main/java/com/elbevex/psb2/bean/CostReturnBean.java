package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Reply of channelb/select_total_money for rebate type 3: one row per month (addtime yyyyMM)
 * with its amount.
 */
public class CostReturnBean {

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

        private String addtime;
        private String total_money;

        public String getAddtime() {
            return addtime;
        }

        public String getTotal_money() {
            return total_money;
        }
    }
}
