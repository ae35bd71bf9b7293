/*
 * Holds one member's profile, card and balance fields as a table row, with money and points kept
 * as decimal strings. The arithmetic methods parse the current string with
 * FrameUtilBigDecimal.getBigDecimal, add or subtract the argument, and write the result back
 * through bigDecimal2String_2. This makes each stored balance the output of a parse-compute-format
 * round trip rather than a live BigDecimal. remainAmount, spentAmount and remainPoint are changed
 * this way. spentPoint and the other fields change only through their setters. levelName is
 * carried in memory but left out of fastjson output.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class MemberInfoData extends CateTableData {

    private long aliUserId;//支付宝用户id
    private String headImg;//头像
    private long memberLevelId;//会员等级
    private long memberManagerId;//会员管理id
    private long wxUserId;//微信用户id
    /**
     * These three codes start at 1 rather than the int default 0, so a freshly built record
     * already carries that code for each.
     */
    private int memberStatus = 1;//会员状态
    private int sex = 1;//性别
    private int cardStatus = 1;//会员卡状态
    /**
     * String fields default to "" instead of null, so their getters return non-null text until a
     * setter is handed null.
     */
    private String number = "";//人为自定义的会员编号
    private String cardNumber = "";//会员卡卡号
    private String chipNumber = "";//芯片卡号
    /**
     * Balances are stored as text and re-parsed on every arithmetic call, so a value put in
     * through a setter is only normalised the next time one of the plus or minus methods rewrites
     * it.
     */
    private String remainAmount = "0.00";//剩余金额
    private String spentAmount = "0.00";//历史消费金额
    private String remainPoint = "0.00";//剩余积分
    private String spentPoint = "0.00";//历史消费积分
    private String account = "";//会员账户
    private String pwd = "";//会员登录密码
    private String memberPayPwd = "";//会员支付密码
    private String name = "";//会员真实姓名
    private String phone = "";//会员联系方式
    private String email = "";
    /**
     * The birthday defaults to a fixed timestamp string rather than null, so an unset birthday
     * still reads as a full date-time.
     */
    private String birthday = "2010-01-01 08:00:00";//会员生日
    private String signature = "";//备注
    private String oldCardNumber = "";
    /**
     * With serialize set to false, fastjson drops levelName when writing this object to JSON even
     * though the getter exists, so the name is only available in memory.
     */
    @JSONField(serialize = false)
    private String levelName = ""; //等级名称


    public String getAccount() {
        return account;
    }

    public long getAliUserId() {
        return aliUserId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getChipNumber() {
        return chipNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getMemberLevelId() {
        return memberLevelId;
    }

    public long getMemberManagerId() {
        return memberManagerId;
    }

    public String getMemberPayPwd() {
        return memberPayPwd;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOldCardNumber() {
        return oldCardNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public String getRemainPoint() {
        return remainPoint;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getSpentAmount() {
        return spentAmount;
    }

    public String getSpentPoint() {
        return spentPoint;
    }

    public long getWxUserId() {
        return wxUserId;
    }

    /**
     * Takes the amount as a string, unlike plusSpentAmount which takes a BigDecimal. For example,
     * spentAmount "120.00" minus "20.00" gives 100.00, which is then formatted and stored back.
     */
    public void minusSpentAmount(String amountStr) {
        BigDecimal spentBigDecimal = FrameUtilBigDecimal.getBigDecimal(spentAmount);
        spentBigDecimal = spentBigDecimal.subtract(FrameUtilBigDecimal.getBigDecimal(amountStr));
        spentAmount = FrameUtilBigDecimal.bigDecimal2String_2(spentBigDecimal);
    }

    /**
     * Example: remainAmount "10.00" with amountStr "2.50" gives 12.50 before being written back as
     * text. The current field value and the argument are both parsed the same way.
     */
    public void plusRemainAmount(String amountStr) {
        BigDecimal remainBigDecimal = FrameUtilBigDecimal.getBigDecimal(remainAmount);
        remainBigDecimal = remainBigDecimal.add(FrameUtilBigDecimal.getBigDecimal(amountStr));
        remainAmount = FrameUtilBigDecimal.bigDecimal2String_2(remainBigDecimal);
    }

    /**
     * Adds to remainPoint, not to any amount field, despite the method name. For example, "30.00"
     * plus "5.00" becomes 35.00.
     */
    public void plusRemainPointAmount(String pointStr) {
        BigDecimal remainBigDecimal = FrameUtilBigDecimal.getBigDecimal(remainPoint);
        remainBigDecimal = remainBigDecimal.add(FrameUtilBigDecimal.getBigDecimal(pointStr));
        remainPoint = FrameUtilBigDecimal.bigDecimal2String_2(remainBigDecimal);
    }

    /**
     * The argument goes straight into BigDecimal.add, so a null amount throws NullPointerException
     * and leaves spentAmount unchanged.
     */
    public void plusSpentAmount(BigDecimal amountBigDecimal) {
        BigDecimal spentBigDecimal = FrameUtilBigDecimal.getBigDecimal(spentAmount);
        spentBigDecimal = spentBigDecimal.add(amountBigDecimal);
        spentAmount = FrameUtilBigDecimal.bigDecimal2String_2(spentBigDecimal);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAliUserId(long aliUserId) {
        this.aliUserId = aliUserId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setChipNumber(String chipNumber) {
        this.chipNumber = chipNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberLevelId(long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberManagerId(long memberManagerId) {
        this.memberManagerId = memberManagerId;
    }

    public void setMemberPayPwd(String memberPayPwd) {
        this.memberPayPwd = memberPayPwd;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOldCardNumber(String cardOldNumber) {
        this.oldCardNumber = cardOldNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Stores the string exactly as given. Later arithmetic parses whatever text is held here.
     */
    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRemainPoint(String remainPoint) {
        this.remainPoint = remainPoint;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSpentAmount(String spentAmount) {
        this.spentAmount = spentAmount;
    }

    public void setSpentPoint(String spentPoint) {
        this.spentPoint = spentPoint;
    }

    public void setWxUserId(long wxUserId) {
        this.wxUserId = wxUserId;
    }

    /**
     * Nothing here bounds the result, so remainAmount "50.00" minus 80 yields -30.00. Whether a
     * negative balance is acceptable is left to the caller.
     */
    public void subtractRemainAmount(BigDecimal amountBigDecimal) {
        BigDecimal remainBigDecimal = FrameUtilBigDecimal.getBigDecimal(remainAmount);
        remainBigDecimal = remainBigDecimal.subtract(amountBigDecimal);
        remainAmount = FrameUtilBigDecimal.bigDecimal2String_2(remainBigDecimal);
    }

    /**
     * Works like subtractRemainAmount but on remainPoint and with a string argument. For example,
     * "35.00" minus "10.00" leaves 25.00.
     */
    public void subtractRemainPointAmount(String pointStr) {
        BigDecimal remainBigDecimal = FrameUtilBigDecimal.getBigDecimal(remainPoint);
        remainBigDecimal = remainBigDecimal.subtract(FrameUtilBigDecimal.getBigDecimal(pointStr));
        remainPoint = FrameUtilBigDecimal.bigDecimal2String_2(remainBigDecimal);
    }
}
