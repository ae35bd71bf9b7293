/*
 * Bundles the filter values a screen hands to a query: a time range, order id, phone, date, order
 * status, booking name, amount, a staff account, a table record, a module key and a created-time
 * flag. It has no logic of its own, and any field never set keeps the default declared here.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

/**
 * 查询限制对象(主要是界面传递实体)
 *
 */
public class ConditionLimit {

    /**
     * The string filters start as empty strings rather than null, so readers can call string
     * methods on them without a null check; the two object references below do start null.
     */
    private String startTime = "";
    private String endTime = "";
    private String orderId = "";
    private String phone = "";
    private String date = "";

    /**
     * Defaults to -1 instead of the int default 0, so a caller checking for an unset status must
     * compare against -1.
     */
    private int orderStatus = -1;
    private String bookName = "";

    private StaffAccountData staffAccountData = null;

    private SubbranchTableData subbranchTableData = null;

    private String moduleKey = "";

    private boolean isCreateTime = false;

    /**
     * Held as a String rather than a number, so any parsing is left to whoever reads it.
     */
    private String  orderAmount = "";

    public String getBookName() {
        return bookName;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public StaffAccountData getStaffAccountData() {
        return staffAccountData;
    }

    public String getStartTime() {
        return startTime;
    }

    public SubbranchTableData getSubbranchTableData() {
        return subbranchTableData;
    }

    public boolean isCreateTime() {
        return isCreateTime;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * The setter drops the "is" prefix while the getter keeps it, matching the boolean field
     * isCreateTime.
     */
    public void setCreateTime(boolean createTime) {
        isCreateTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStaffAccountData(StaffAccountData staffAccountData) {
        this.staffAccountData = staffAccountData;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubbranchTableData(SubbranchTableData subbranchTableData) {
        this.subbranchTableData = subbranchTableData;
    }
}
