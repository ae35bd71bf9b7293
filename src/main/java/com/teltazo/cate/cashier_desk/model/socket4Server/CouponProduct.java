package com.teltazo.cate.cashier_desk.model.socket4Server;

/**
 * A product that a coupon names, as a gift or as the products it is limited to; the pad finds the
 * product by its name.
 */
public class CouponProduct
{
    private String name = "";

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
