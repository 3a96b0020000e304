package com.elbevex.psb2.bean;

/**
 * Device-library version reply: {code, data} where data is the version text.
 */
public class DeviceVersion {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
