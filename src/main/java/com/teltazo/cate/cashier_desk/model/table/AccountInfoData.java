/*
 * Holds one account: its area, user and brand ids, a status, the user type, account name,
 * password, token, an expiry time and a list of permission names. It extends CateTableData, so it
 * also carries the upload and delete flags and the timestamps.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.List;

public class AccountInfoData extends CateTableData {

    /**
     * areaId, userId, brandId and status are primitives that default to 0 until set.
     */
    private long areaId;
    private long userId;
    /**
     * The four string fields start as DEFAULT_STRING, so an unset account yields empty strings
     * rather than null.
     */
    private String userType = DEFAULT_STRING;
    private String account = DEFAULT_STRING;
    private String password = DEFAULT_STRING;
    private String token = DEFAULT_STRING;
    /**
     * Written out as the same literal as CateTableData.DEFAULT_TIME instead of using the constant;
     * if either one changes, the two defaults will differ.
     */
    private String expireTime = "2010-01-01 08:00:00";
    /**
     * Starts as null, not as an empty list, so callers must null-check it before iterating.
     */
    private List<String> permissionList = null;
    private long brandId;
    private int status;

    public String getAccount() {
        return account;
    }

    public long getAreaId() {
        return areaId;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getPassword() {
        return password;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
