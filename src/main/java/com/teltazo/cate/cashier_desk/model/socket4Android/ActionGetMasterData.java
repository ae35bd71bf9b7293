/*
 * Holds four values about master data (a version code, a type, a subbranch id and a limit version
 * code) with plain getters and void setters.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionGetMasterData {
    /**
     * The three strings start empty, not null. limitVersionCode is an int defaulting to 0 while
     * masterVersionCode is a String, so comparing the two needs a conversion by the caller.
     */
    private String masterVersionCode = "";
    private String masterType = "";
    private String subbranchId = "";
    private int limitVersionCode;

    public int getLimitVersionCode() {
        return limitVersionCode;
    }

    public String getMasterType() {
        return masterType;
    }

    public String getMasterVersionCode() {
        return masterVersionCode;
    }

    public String getSubbranchId() {
        return subbranchId;
    }

    public void setLimitVersionCode(int limitVersionCode) {
        this.limitVersionCode = limitVersionCode;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public void setMasterVersionCode(String masterVersionCode) {
        this.masterVersionCode = masterVersionCode;
    }

    public void setSubbranchId(String subbranchId) {
        this.subbranchId = subbranchId;
    }
}
