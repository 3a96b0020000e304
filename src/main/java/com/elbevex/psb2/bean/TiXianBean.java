package com.elbevex.psb2.bean;

/**
 * Reply of channelb/channel_return_money (withdrawal): only code and msg are read.
 */
public class TiXianBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
