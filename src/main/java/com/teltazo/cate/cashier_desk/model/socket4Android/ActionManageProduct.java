/*
 * Holds the data of a product-management action: a success flag, a status and a count,
 * production-date and shelf-life text, coupon and discount strings, and a list of products. Only
 * setMessage, setProductDataArrayList and setSuccess return this for chaining. The other setters
 * return void and must be called as separate statements.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.ProductData;

import java.util.ArrayList;

public class ActionManageProduct
{
    private boolean success;
    /**
     * productionDate and shelfLife start as empty strings, while message and coupon start as null,
     * so callers reading the latter must handle null when they were never set.
     */
    private String productionDate = "", shelfLife = "", message, coupon;
    private String discount;
    private int status, count;
    /**
     * Starts as an empty list, so getProductDataArrayList returns a list rather than null until
     * setProductDataArrayList replaces it, possibly with null.
     */
    private ArrayList<ProductData> productDataArrayList = new ArrayList<>();

    public int getCount()
    {
        return count;
    }

    public String getCoupon()
    {
        return coupon;
    }

    public String getDiscount()
    {
        return discount;
    }

    public String getMessage()
    {
        return message;
    }

    public ArrayList<ProductData> getProductDataArrayList()
    {
        // Returns the field itself rather than a copy, so adding to the returned list changes this
        // object's content.
        return productDataArrayList;
    }

    public String getProductionDate()
    {
        return productionDate;
    }

    public String getShelfLife()
    {
        return shelfLife;
    }

    public int getStatus()
    {
        return status;
    }

    public boolean isSuccess()
    {
        return success;
    }

    //<editor-fold desc="setter">
    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCoupon(String coupon)
    {
        this.coupon = coupon;
    }

    public void setDiscount(String discount)
    {
        this.discount = discount;
    }

    public ActionManageProduct setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public ActionManageProduct setProductDataArrayList(ArrayList<ProductData> productDataArrayList)
    {
        this.productDataArrayList = productDataArrayList;
        return this;
    }

    public void setProductionDate(String productionDate)
    {
        this.productionDate = productionDate;
    }

    public void setShelfLife(String shelfLife)
    {
        this.shelfLife = shelfLife;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public ActionManageProduct setSuccess(boolean success)
    {
        this.success = success;
        return this;
    }
    //</editor-fold>
}
