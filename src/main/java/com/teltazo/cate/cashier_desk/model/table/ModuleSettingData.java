/*
 * Holds the settings of one module: its key, store type, status, a WeChat discount, an accuracy
 * code and two string lists of setting keys and payment methods. Every member is a plain accessor.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;

public class ModuleSettingData extends CateTableData {

    private int eatType;//使用门店类型
    private int status;//状态
    private String moduleKey = ""; //模块的key
    private String wxDiscount = "0.00";//微信折扣
    /**
     * accuracyType is a two-character string code that defaults to "01", and this class does not
     * check it.
     */
    private String accuracyType = "01";
    /**
     * Both lists start as null and their getters return null until set, so callers must check
     * before iterating. The setters keep the caller's list reference, so later changes to that
     * list show through this object.
     */
    private ArrayList<String> settingKeyList = null;
    private ArrayList<String> payList = null;//设置交易模块使用的支付方式

    public String getAccuracyType() {
        return accuracyType;
    }

    public int getEatType() {
        return eatType;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public ArrayList<String> getPayList() {
        return payList;
    }

    public ArrayList<String> getSettingKeyList() {
        return settingKeyList;
    }

    public int getStatus() {
        return status;
    }

    public String getWxDiscount() {
        return wxDiscount;
    }

    public void setAccuracyType(String accuracyType) {
        this.accuracyType = accuracyType;
    }

    public void setEatType(int eatType) {
        this.eatType = eatType;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setPayList(ArrayList<String> payList) {
        this.payList = payList;
    }

    public void setSettingKeyList(ArrayList<String> settingKeyList) {
        this.settingKeyList = settingKeyList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWxDiscount(String wxDiscount) {
        this.wxDiscount = wxDiscount;
    }
}
