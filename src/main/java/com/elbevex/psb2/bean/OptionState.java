package com.elbevex.psb2.bean;

/**
 * Selection state of one evaluation option: type 1 is chosen, 0 is not.
 */
public class OptionState {

    private int type;

    public OptionState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
