/*
 * Holds one staff account row. It covers login and last-login details, personal and contact
 * fields, department and post references, and per-staff limits on discounts, coupons, gifts and
 * recharges. Every member is a direct getter or setter with no validation or conversion, so
 * numeric limits stay strings and callers parse them. Two collection fields carry attached orders
 * and table ids. Unlike the other fields, they start null and are shared by reference between
 * setter, getter and caller.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;
import java.util.List;

public class StaffAccountData extends CateTableData
{
    private long departmentId;
    private long postId;
    /**
     * sex starts at 1 and maxGiftCount at 0; their setters accept any int.
     */
    private int sex = 1;
    private int maxGiftCount = 0;
    /**
     * Text fields start as empty strings, so their getters return non-null values until a setter
     * is passed null.
     */
    private String account = "";
    private String pwd = "";
    private String staffNum = "";
    private String subNickname = "";
    private String staffNickname = "";
    private String realName = "";
    private String card = "";
    /**
     * minDiscount and maxCoupon start empty, while the order- and product-level limits below start
     * as numeric strings, so code that parses this pair has to cope with a non-numeric default.
     */
    private String minDiscount = "";
    private String maxCoupon = "";
    private String bindKey = "";
    private String lastLoginIp = "";
    /**
     * The default last-login time is a fixed yyyy-MM-dd HH:mm:ss string, not the time of creation.
     */
    private String lastLoginTime = "2010-01-01 08:00:00";
    private String phone = "";
    private String address = "";
    private String email = "";
    private String openId = "";
    private String postName = "";
    private String postNum = "";
    /**
     * Permissions are held as one string, which this class neither splits nor interprets.
     */
    private String permissionList = "";
    /**
     * Coupon caps start at "0.00" and minimum discounts at "1.00", and each is kept exactly as
     * set, as a string.
     */
    private String orderMaxCoupon = "0.00";
    private String orderMinDiscount = "1.00";
    private String productMaxCoupon = "0.00";
    private String productMinDiscount = "1.00";
    /**
     * Recharge caps default to "0.00" and are stored as unparsed strings.
     */
    private String maxRechargeBase = "0.00";
    private String maxRechargeGift = "0.00";
    /**
     * This field is declared as ArrayList rather than List, so setOrderInfoDataList accepts only
     * that concrete type. Both collection fields stay null until they are set.
     */
    private ArrayList<OrderInfoData> orderInfoDataList;
    private List<Long> tableList;

    public String getAccount()
    {
        return account;
    }

    public String getAddress()
    {
        return address;
    }

    public String getBindKey()
    {
        return bindKey;
    }

    public String getCard()
    {
        return card;
    }

    public long getDepartmentId()
    {
        return departmentId;
    }

    public String getEmail()
    {
        return email;
    }

    public String getLastLoginIp()
    {
        return lastLoginIp;
    }

    public String getLastLoginTime()
    {
        return lastLoginTime;
    }

    public String getMaxCoupon()
    {
        return maxCoupon;
    }

    public int getMaxGiftCount()
    {
        return maxGiftCount;
    }

    public String getMaxRechargeBase()
    {
        return maxRechargeBase;
    }

    public String getMaxRechargeGift()
    {
        return maxRechargeGift;
    }

    public String getMinDiscount()
    {
        return minDiscount;
    }

    public String getOpenId()
    {
        return openId;
    }

    /**
     * Returns the stored list itself, so changes made through the result affect this object; the
     * result is null if the list was never set.
     */
    public ArrayList<OrderInfoData> getOrderInfoDataList()
    {
        return orderInfoDataList;
    }

    public String getOrderMaxCoupon()
    {
        return orderMaxCoupon;
    }

    public String getOrderMinDiscount()
    {
        return orderMinDiscount;
    }

    public String getPermissionList()
    {
        return permissionList;
    }

    public String getPhone()
    {
        return phone;
    }

    public long getPostId()
    {
        return postId;
    }

    public String getPostName()
    {
        return postName;
    }

    public String getPostNum()
    {
        return postNum;
    }

    public String getProductMaxCoupon()
    {
        return productMaxCoupon;
    }

    public String getProductMinDiscount()
    {
        return productMinDiscount;
    }

    /**
     * Returns pwd exactly as it was stored; this class applies no transformation to it.
     */
    public String getPwd()
    {
        return pwd;
    }

    public String getRealName()
    {
        return realName;
    }

    public int getSex()
    {
        return sex;
    }

    public String getStaffNickname()
    {
        return staffNickname;
    }

    public String getStaffNum()
    {
        return staffNum;
    }

    public String getSubNickname()
    {
        return subNickname;
    }

    /**
     * Like the order list, returns the stored reference with no copy, or null if never set.
     */
    public List<Long> getTableList()
    {
        return tableList;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setBindKey(String bindKey)
    {
        this.bindKey = bindKey;
    }

    public void setCard(String card)
    {
        this.card = card;
    }

    public void setDepartmentId(long departmentId)
    {
        this.departmentId = departmentId;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setLastLoginIp(String lastLoginIp)
    {
        this.lastLoginIp = lastLoginIp;
    }

    public void setLastLoginTime(String lastLoginTime)
    {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMaxCoupon(String maxCoupon)
    {
        this.maxCoupon = maxCoupon;
    }

    public void setMaxGiftCount(int maxGiftCount)
    {
        this.maxGiftCount = maxGiftCount;
    }

    public void setMaxRechargeBase(String maxRechargeBase)
    {
        this.maxRechargeBase = maxRechargeBase;
    }

    public void setMaxRechargeGift(String maxRechargeGift)
    {
        this.maxRechargeGift = maxRechargeGift;
    }

    public void setMinDiscount(String minDiscount)
    {
        this.minDiscount = minDiscount;
    }

    public void setOpenId(String openId)
    {
        this.openId = openId;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to it show up here.
     */
    public void setOrderInfoDataList(ArrayList<OrderInfoData> orderInfoDataList)
    {
        this.orderInfoDataList = orderInfoDataList;
    }

    public void setOrderMaxCoupon(String orderMaxCoupon)
    {
        this.orderMaxCoupon = orderMaxCoupon;
    }

    public void setOrderMinDiscount(String orderMinDiscount)
    {
        this.orderMinDiscount = orderMinDiscount;
    }

    public void setPermissionList(String permissionList)
    {
        this.permissionList = permissionList;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setPostId(long postId)
    {
        this.postId = postId;
    }

    public void setPostName(String postName)
    {
        this.postName = postName;
    }

    public void setPostNum(String postNum)
    {
        this.postNum = postNum;
    }

    public void setProductMaxCoupon(String productMaxCoupon)
    {
        this.productMaxCoupon = productMaxCoupon;
    }

    public void setProductMinDiscount(String productMinDiscount)
    {
        this.productMinDiscount = productMinDiscount;
    }

    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }

    public void setRealName(String realName)
    {
        this.realName = realName;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setStaffNickname(String staffNickname)
    {
        this.staffNickname = staffNickname;
    }

    public void setStaffNum(String staffNum)
    {
        this.staffNum = staffNum;
    }

    public void setSubNickname(String subNickname)
    {
        this.subNickname = subNickname;
    }

    /**
     * Stores the reference as given, null included, without copying it.
     */
    public void setTableList(List<Long> tableList)
    {
        this.tableList = tableList;
    }
}
