package com.elbevex.psb2.bean;

/**
 * Selected flag of one product cell, kept in a list parallel to the products.
 */
public class IsCheck {

    private boolean type;

    public IsCheck(boolean type) {
        this.type = type;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
