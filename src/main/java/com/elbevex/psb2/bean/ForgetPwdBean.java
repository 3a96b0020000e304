package com.elbevex.psb2.bean;

/**
 * Reply with only {code, msg}.
 */
public class ForgetPwdBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
