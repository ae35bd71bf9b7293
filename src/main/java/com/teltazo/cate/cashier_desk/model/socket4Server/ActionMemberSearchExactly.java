/*
 * Carries the keys of an exact member search as five strings (memberId, phone, cardNumber,
 * chipNumber and number), each starting as "" and changed only by its setter. Nothing here checks
 * which keys are filled or how many, so any mix of empty and set values can be passed on.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

/*精确搜索Request*/
public class ActionMemberSearchExactly
{
    private String memberId    = "";
    private String phone       = "";
    private String cardNumber  = "";
    private String chipNumber  = "";
    private String number  = "";

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getChipNumber()
    {
        return chipNumber;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public String getNumber()
    {
        return number;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public void setChipNumber(String chipNumber)
    {
        this.chipNumber = chipNumber;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

}
