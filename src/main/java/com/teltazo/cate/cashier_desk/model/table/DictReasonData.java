/*
 * Holds one reason entry: the reason text plus the integer codes reasonType and displayType. Both
 * codes default to 1 and the text defaults to empty. The class has plain accessors only.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class DictReasonData extends CateTableData {

    private int reasonType = 1; // 原因类型
    private int displayType = 1; // 显示类型
    private String reason = "";

    public int getDisplayType() {
        return displayType;
    }

    public String getReason() {
        return reason;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }
}
