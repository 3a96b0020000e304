package com.elbevex.psb2.bean;

/**
 * Order update reply: {code, msg}.
 */
public class SubmitOrderBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
