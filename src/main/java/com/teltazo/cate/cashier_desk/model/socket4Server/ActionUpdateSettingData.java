/*
 * Holds one setting change: an int action code, a title, an info text and an on/off flag, with
 * title and info null until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class ActionUpdateSettingData {
    private int actionCode;
    private String title;
    private String info;
    /**
     * isOpen has package access, so code in the same package can read or write it directly,
     * bypassing isOpen() and setOpen().
     */
    boolean isOpen;

    public int getActionCode() {
        return actionCode;
    }

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
