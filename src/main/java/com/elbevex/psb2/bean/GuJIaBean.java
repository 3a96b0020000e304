package com.elbevex.psb2.bean;

/**
 * Price estimate reply: {erron, msg, data:number}.
 */
public class GuJIaBean {

    private double data;

    public double getData() {
        return data;
    }
}
