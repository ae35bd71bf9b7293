/*
 * Carries a full set of member fields for an update: ids, status codes, card identifiers, balances
 * and points, two password strings and profile details. Every field has a plain getter and setter
 * with no checks, so values are stored exactly as given and each can be overwritten independently.
 * Defaults make an unset field still read as a value. The ids read 0, the three int codes start at
 * 1, amounts and points start at "0.00", and most strings start as "".
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class ActionUpdateMemberInfo
{
    /**
     * The four ids are primitive longs, so a missing id cannot be told apart from 0.
     */
    private long   id;
    private long   memberLevelId;
    private long   wxUserId;
    private long   memberManagerId;
    /**
     * memberStatus, sex and cardStatus start at 1 instead of the int default 0, so a caller that
     * never sets them passes 1.
     */
    private int    memberStatus   = 1;
    private int    sex            = 1;
    private int    cardStatus     = 1;
    private String number         = "";
    private String cardNumber     = "";
    private String chipNumber     = "";
    /**
     * Balances and points are text with two decimal places by default; nothing here parses them,
     * so arithmetic and format checks fall to whoever reads them.
     */
    private String remainAmount   = "0.00";
    private String spentAmount    = "0.00";
    private String remainPoint    = "0.00";
    private String spentPoint     = "0.00";
    private String account        = "";
    private String pwd            = "";
    private String memberPayPwd   = "";
    private String name           = "";
    private String phone          = "";
    private String email          = "";
    /**
     * birthday defaults to a fixed year-month-day hour:minute:second string instead of "", so an
     * unset birthday still reads as a full date-time value.
     */
    private String birthday       = "2010-01-01 08:00:00";
    private String signature      = "";
    /**
     * headImg is the only String field without an initializer, so getHeadImg returns null, not "",
     * until setHeadImg runs.
     */
    private String headImg;
    /**
     * oldCardNumber and cardNumber have separate setters and nothing here compares them, so the
     * two can be equal or both empty.
     */
    private String oldCardNumber = "";

    public String getAccount()
    {
        return account;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public int getCardStatus()
    {
        return cardStatus;
    }

    public String getChipNumber()
    {
        return chipNumber;
    }

    public String getEmail()
    {
        return email;
    }

    public String getHeadImg()
    {
        return headImg;
    }

    public long getId()
    {
        return id;
    }

    public long getMemberLevelId()
    {
        return memberLevelId;
    }

    public long getMemberManagerId()
    {
        return memberManagerId;
    }

    public String getMemberPayPwd()
    {
        return memberPayPwd;
    }

    public int getMemberStatus()
    {
        return memberStatus;
    }

    public String getName()
    {
        return name;
    }

    public String getNumber()
    {
        return number;
    }

    public String getOldCardNumber()
    {
        return oldCardNumber;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPwd()
    {
        return pwd;
    }

    public String getRemainAmount()
    {
        return remainAmount;
    }

    public String getRemainPoint()
    {
        return remainPoint;
    }

    public int getSex()
    {
        return sex;
    }

    public String getSignature()
    {
        return signature;
    }

    public String getSpentAmount()
    {
        return spentAmount;
    }

    public String getSpentPoint()
    {
        return spentPoint;
    }

    public long getWxUserId()
    {
        return wxUserId;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public void setCardStatus(int cardStatus)
    {
        this.cardStatus = cardStatus;
    }

    public void setChipNumber(String chipNumber)
    {
        this.chipNumber = chipNumber;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setHeadImg(String headImg)
    {
        this.headImg = headImg;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setMemberLevelId(long memberLevelId)
    {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberManagerId(long memberManagerId)
    {
        this.memberManagerId = memberManagerId;
    }

    public void setMemberPayPwd(String memberPayPwd)
    {
        this.memberPayPwd = memberPayPwd;
    }

    public void setMemberStatus(int memberStatus)
    {
        this.memberStatus = memberStatus;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public void setOldCardNumber(String oldCardNumber)
    {
        this.oldCardNumber = oldCardNumber;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }

    public void setRemainAmount(String remainAmount)
    {
        this.remainAmount = remainAmount;
    }

    public void setRemainPoint(String remainPoint)
    {
        this.remainPoint = remainPoint;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public void setSpentAmount(String spentAmount)
    {
        this.spentAmount = spentAmount;
    }

    public void setSpentPoint(String spentPoint)
    {
        this.spentPoint = spentPoint;
    }

    public void setWxUserId(long wxUserId)
    {
        this.wxUserId = wxUserId;
    }

}
