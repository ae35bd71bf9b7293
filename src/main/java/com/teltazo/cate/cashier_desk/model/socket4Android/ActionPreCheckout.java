/*
 * Carries a pre-checkout summary: discount and real discount, four privilege amounts, the total,
 * rounded, service and payable amounts, an ip, the orders involved, and success and print flags.
 * All money and discount values are strings, so the class does no arithmetic and keeps whatever
 * text callers set. Every setter returns void, so fields are filled one statement at a time.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionPreCheckout
{
    /**
     * success defaults to false and isPrint to true, so a fresh summary is unsuccessful but still
     * asks for printing.
     */
    private boolean       success, isPrint = true;
    /**
     * Defaults differ by field: discount and realDiscount start as "100", serviceAmount as "0.00"
     * and ip as an empty string. message, the four privilege fields, allAmount, roundAmount and
     * shouldAmount start as null.
     */
    private String  message, discount = "100", discountPrivilege, couponPrivilege, cardCouponPrivilege, maLingPrivilege,
            realDiscount = "100", allAmount, roundAmount,
            serviceAmount = "0.00",
            shouldAmount, ip = "";
    /**
     * Not initialized, so getOrderInfoDatas returns null until setOrderInfoDatas runs.
     */
    private ArrayList<OrderInfoData> orderInfoDatas;

    public String getAllAmount()
    {
        return allAmount;
    }

    public String getCardCouponPrivilege()
    {
        return cardCouponPrivilege;
    }

    public String getCouponPrivilege()
    {
        return couponPrivilege;
    }

    public String getDiscount()
    {
        return discount;
    }

    public String getDiscountPrivilege()
    {
        return discountPrivilege;
    }

    public String getIp()
    {
        return ip;
    }

    public String getMaLingPrivilege()
    {
        return maLingPrivilege;
    }

    public String getMessage()
    {
        return message;
    }

    public ArrayList<OrderInfoData> getOrderInfoDatas()
    {
        return orderInfoDatas;
    }

    public String getRealDiscount()
    {
        return realDiscount;
    }

    public String getRoundAmount()
    {
        return roundAmount;
    }

    public String getServiceAmount()
    {
        return serviceAmount;
    }

    public String getShouldAmount()
    {
        return shouldAmount;
    }

    public boolean isPrint()
    {
        return isPrint;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setAllAmount(String allAmount)
    {
        this.allAmount = allAmount;
    }

    public void setCardCouponPrivilege(String cardCouponPrivilege)
    {
        this.cardCouponPrivilege = cardCouponPrivilege;
    }

    public void setCouponPrivilege(String couponPrivilege)
    {
        this.couponPrivilege = couponPrivilege;
    }

    /**
     * Replaces the "100" default; realDiscount keeps its own value, so the two can differ after
     * this call.
     */
    public void setDiscount(String discount)
    {
        this.discount = discount;
    }

    public void setDiscountPrivilege(String discountPrivilege)
    {
        this.discountPrivilege = discountPrivilege;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public void setMaLingPrivilege(String maLingPrivilege)
    {
        this.maLingPrivilege = maLingPrivilege;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setOrderInfoDatas(ArrayList<OrderInfoData> orderInfoDatas)
    {
        this.orderInfoDatas = orderInfoDatas;
    }

    public void setPrint(boolean print)
    {
        isPrint = print;
    }

    public void setRealDiscount(String realDiscount)
    {
        this.realDiscount = realDiscount;
    }

    public void setRoundAmount(String roundAmount)
    {
        this.roundAmount = roundAmount;
    }

    /**
     * Setting null here loses the "0.00" default, and getServiceAmount then returns null.
     */
    public void setServiceAmount(String serviceAmount)
    {
        this.serviceAmount = serviceAmount;
    }

    public void setShouldAmount(String shouldAmount)
    {
        this.shouldAmount = shouldAmount;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }
}
