package com.elbevex.psb2.bean;

/**
 * Reply of channelb/select_total_money for rebate types 1 and 2: data is the balance as a string.
 */
public class AliReturnMoneyBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
