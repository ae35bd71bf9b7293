package com.landicorp.pinpad;

/**
 * Stand-in for the Landi pinpad SDK's int holder, an out parameter.
 */
public class IntHolder {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
