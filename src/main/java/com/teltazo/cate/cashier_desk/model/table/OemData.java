/*
 * Carries a response made of an error code, an error message, a license string and a list of
 * OemItemData entries. It does not extend CateTableData like the other classes here, so it has
 * none of that class's inherited fields.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;

public class OemData {


    private int errCode;
    private String license;
    private String errMsg = "";
    /**
     * oemItem and license have no defaults and stay null until set, while errMsg starts as "".
     */
    private ArrayList<OemItemData> oemItem;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getLicense() {
        return license;
    }

    public ArrayList<OemItemData> getOemItem() {
        return oemItem;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setOemItem(ArrayList<OemItemData> oemItem) {
        this.oemItem = oemItem;
    }
}
