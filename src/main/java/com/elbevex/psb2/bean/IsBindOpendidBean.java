package com.elbevex.psb2.bean;

/**
 * Reply of channelb/user_is_bind_openid: only code and msg are read.
 */
public class IsBindOpendidBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
