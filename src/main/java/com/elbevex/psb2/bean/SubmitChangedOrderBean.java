package com.elbevex.psb2.bean;

/**
 * Answer to a photo change of an order: code and msg.
 */
public class SubmitChangedOrderBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
