package com.elbevex.psb2.bean;

/**
 * Reply of sms/return_money_send_sms: only code and msg are read.
 */
public class AutoCodeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
