/*
 * Holds a product-sync result: a success flag, a message and a product list, all set through
 * setters. Only the list setter returns this for chaining; setMessage and setSuccess return void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.ProductData;

import java.util.ArrayList;

public class SyncProductData {

    private String message;
    private boolean success = false;
    /**
     * Null until set, so readers of getProductDataArrayList must handle null as well as an empty
     * list.
     */
    private ArrayList<ProductData> productDataArrayList = null;

    public String getMessage() {
        return message;
    }

    public ArrayList<ProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SyncProductData setProductDataArrayList(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
        return this;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
