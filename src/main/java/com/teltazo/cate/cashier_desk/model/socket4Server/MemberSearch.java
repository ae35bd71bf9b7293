/*
 * Carries member search filters together with the member, level and discount data tied to a
 * search. The twelve filter fields are all strings starting as "", including ids, statuses and
 * hasMoney, so a filter left unset reads as empty text and callers convert ids and codes
 * themselves. The three object fields start as null and are filled only through their setters.
 * Getters return the stored references, so a discount list changed by a caller changes this object
 * too.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MarketDiscountData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;

import java.util.ArrayList;

public class MemberSearch
{
    /**
     * memberLevelId, memberStatus and cardStatus are text here, while ActionUpdateMemberInfo keeps
     * the level id as a long and the statuses as ints, so moving values between the two needs a
     * conversion.
     */
    private String                         memberLevelId = "";
    private String                         phone         = "";
    private String                         number        = "";
    private String                         memberStatus  = "";
    private String                         cardNumber    = "";
    /**
     * oldCardNumber and cardNumber are independent filters; nothing here checks or combines them.
     */
    private String                         oldCardNumber="";
    private String                         cardStatus    = "";
    private String                         chipNumber    = "";
    private String                         name          = "";
    private String                         memberId      = "";
    /**
     * recordType and hasMoney also start as "", so the empty string is the only "unset" marker
     * this class provides for its filters.
     */
    private String                         recordType    = "";
    private String hasMoney="";
    /**
     * memberInfoData and memberLevelData are separate references; setting one neither fills nor
     * checks the other.
     */
    private MemberInfoData memberInfoData;
    private MemberLevelData memberLevelData;
    /**
     * Null until setMarketDiscountDatas runs, so getMarketDiscountDatas can return null as well as
     * an empty list.
     */
    private ArrayList<MarketDiscountData> marketDiscountDatas;

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getCardStatus()
    {
        return cardStatus;
    }

    public String getChipNumber()
    {
        return chipNumber;
    }

    public String getHasMoney()
    {
        return hasMoney;
    }

    public ArrayList<MarketDiscountData> getMarketDiscountDatas()
    {
        return marketDiscountDatas;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public MemberInfoData getMemberInfoData()
    {
        return memberInfoData;
    }

    public MemberLevelData getMemberLevelData()
    {
        return memberLevelData;
    }

    public String getMemberLevelId()
    {
        return memberLevelId;
    }

    public String getMemberStatus()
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

    public String getRecordType()
    {
        return recordType;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public void setCardStatus(String cardStatus)
    {
        this.cardStatus = cardStatus;
    }

    public void setChipNumber(String chipNumber)
    {
        this.chipNumber = chipNumber;
    }

    public void setHasMoney(String hasMoney)
    {
        this.hasMoney = hasMoney;
    }

    public void setMarketDiscountDatas(ArrayList<MarketDiscountData> marketDiscountDatas)
    {
        this.marketDiscountDatas = marketDiscountDatas;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    public void setMemberInfoData(MemberInfoData memberInfoData)
    {
        this.memberInfoData = memberInfoData;
    }

    public void setMemberLevelData(MemberLevelData memberLevelData)
    {
        this.memberLevelData = memberLevelData;
    }

    public void setMemberLevelId(String memberLevelId)
    {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberStatus(String memberStatus)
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

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }

}
