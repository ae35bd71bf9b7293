/*
 * Holds a store's configuration: an account id (wxMpId) and app credentials, discount-base values,
 * payment method and service-charge settings, appointment options, a registration code, module and
 * payment lists, cashbox and shift flags, and a few text values. Every field is a plain
 * getter/setter pair with no logic, so values are only as valid as what callers store. Several
 * fields start at non-zero or non-null values that a new object carries until they are
 * overwritten.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;

/**
 * Table data.class:门店配置
 */

public class SubbranchSettingData extends CateTableData {

    private long wxMpId;

    /**
     * appid and appSecret start null and are stored and returned exactly as given.
     */
    private String appid;
    private String appSecret;
    /**
     * The discount bases start at the database's defaults: only the base price, and the product
     * amount, freight and minimum-spend difference, are discounted.
     */
    private long productDiscountBase = 1000000000;
    private long orderDiscountBase = 1110000000;
    /**
     * onlineMethod and offlineMethod have no initializer, so both read 0 until set; their values
     * are not checked here.
     */
    private int onlineMethod;
    private int offlineMethod;
    /**
     * serviceChargeSetting starts at 1 rather than 0, so a new object already carries that
     * setting; its companion serviceChargeRate starts at "0.00".
     */
    private int serviceChargeSetting = 1;
    private int appointFeeType;
    private int appointTime;//预约时间
    /**
     * status has no initializer and reads 0, unlike the status field of SubbranchTableData, which
     * starts at 1.
     */
    private int status;

    /**
     * notice, registerCode and registerCodeTime start null, while ip, serviceChargeRate and
     * unionType below start non-null, so only the first group needs null checks on a fresh object.
     */
    private String notice;
    private String registerCode;
    private String registerCodeTime;

    /**
     * The three lists are typed as ArrayList, not List, and start null; the setters keep the
     * caller's instance, so changes to it show through the getters.
     */
    private ArrayList<String> moduleList;
    private ArrayList<String> appModuleList;
    private ArrayList<String> payList;
    /**
     * isCashboxes takes its start value from CateTableData.FALSE, while the other is- flags below
     * start from literal ints.
     */
    private int isCashboxes = CateTableData.FALSE;
    /**
     * cashDemandTime, cashErrorLimit and accuracyType are strings that start null; nothing here
     * parses them.
     */
    private String cashDemandTime;
    private String cashErrorLimit;
    private String accuracyType;
    private int isUseAlipay = 0; // 是否使用支付宝
    /**
     * Of the flags with literal starting values, isRefundOrigin alone starts at 1; isUseAlipay,
     * isMultiShift and isNewPayEatModel start at 0.
     */
    private int isRefundOrigin = 1; // 是否开启原路退回功能
    private int isMultiShift = 0; // 是否使用多班次
    private long workDutyTimeId;
    private int isNewPayEatModel = 0;
    private String ip = "";
    /**
     * serviceChargeRate is text starting at "0.00", so it parses as an amount even before it is
     * set.
     */
    private String serviceChargeRate = "0.00";
    private String unionType = "";

    public String getAccuracyType() {
        return accuracyType;
    }

    public ArrayList<String> getAppModuleList() {
        return appModuleList;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppid() {
        return appid;
    }

    public int getAppointFeeType() {
        return appointFeeType;
    }

    public int getAppointTime() {
        return appointTime;
    }

    public String getCashDemandTime() {
        return cashDemandTime;
    }

    public String getCashErrorLimit() {
        return cashErrorLimit;
    }

    public String getIp() {
        return ip;
    }

    public int getIsCashboxes() {
        return isCashboxes;
    }

    public int getIsMultiShift() {
        return isMultiShift;
    }

    public int getIsNewPayEatModel() {
        return isNewPayEatModel;
    }

    public int getIsRefundOrigin() {
        return isRefundOrigin;
    }

    public int getIsUseAlipay() {
        return isUseAlipay;
    }

    public ArrayList<String> getModuleList() {
        return moduleList;
    }

    public String getNotice() {
        return notice;
    }

    public int getOfflineMethod() {
        return offlineMethod;
    }

    public int getOnlineMethod() {
        return onlineMethod;
    }

    public long getOrderDiscountBase() {
        return orderDiscountBase;
    }

    public ArrayList<String> getPayList() {
        return payList;
    }

    public long getProductDiscountBase() {
        return productDiscountBase;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public String getRegisterCodeTime() {
        return registerCodeTime;
    }

    public String getServiceChargeRate() {
        return serviceChargeRate;
    }

    public int getServiceChargeSetting() {
        return serviceChargeSetting;
    }

    public int getStatus() {
        return status;
    }

    public String getUnionType() {
        return unionType;
    }

    public long getWorkDutyTimeId() {
        return workDutyTimeId;
    }

    public long getWxMpId() {
        return wxMpId;
    }

    public void setAccuracyType(String accuracyType) {
        this.accuracyType = accuracyType;
    }

    public void setAppModuleList(ArrayList<String> appModuleList) {
        this.appModuleList = appModuleList;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppointFeeType(int appointFeeType) {
        this.appointFeeType = appointFeeType;
    }

    public void setAppointTime(int appointTime) {
        this.appointTime = appointTime;
    }

    public void setCashDemandTime(String cashDemandTime) {
        this.cashDemandTime = cashDemandTime;
    }

    public void setCashErrorLimit(String cashErrorLimit) {
        this.cashErrorLimit = cashErrorLimit;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsCashboxes(int isCashboxes) {
        this.isCashboxes = isCashboxes;
    }

    public void setIsMultiShift(int isMultiShift) {
        this.isMultiShift = isMultiShift;
    }

    public void setIsNewPayEatModel(int isNewPayEatModel) {
        this.isNewPayEatModel = isNewPayEatModel;
    }

    public void setIsRefundOrigin(int isRefundOrigin) {
        this.isRefundOrigin = isRefundOrigin;
    }

    public void setIsUseAlipay(int isUseAlipay) {
        this.isUseAlipay = isUseAlipay;
    }

    public void setModuleList(ArrayList<String> moduleList) {
        this.moduleList = moduleList;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOfflineMethod(int offlineMethod) {
        this.offlineMethod = offlineMethod;
    }

    public void setOnlineMethod(int onlineMethod) {
        this.onlineMethod = onlineMethod;
    }

    /**
     * The discount-base setters store any long as given, replacing the starting values at the
     * fields.
     */
    public void setOrderDiscountBase(long orderDiscountBase) {
        this.orderDiscountBase = orderDiscountBase;
    }

    public void setPayList(ArrayList<String> payList) {
        this.payList = payList;
    }

    public void setProductDiscountBase(long productDiscountBase) {
        this.productDiscountBase = productDiscountBase;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public void setRegisterCodeTime(String registerCodeTime) {
        this.registerCodeTime = registerCodeTime;
    }

    public void setServiceChargeRate(String serviceChargeRate) {
        this.serviceChargeRate = serviceChargeRate;
    }

    public void setServiceChargeSetting(int serviceChargeSetting) {
        this.serviceChargeSetting = serviceChargeSetting;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnionType(String unionType) {
        this.unionType = unionType;
    }

    public void setWorkDutyTimeId(long workDutyTimeId) {
        this.workDutyTimeId = workDutyTimeId;
    }

    public void setWxMpId(long wxMpId) {
        this.wxMpId = wxMpId;
    }

}
