package com.teltazo.cate.cashier_desk.model.data;

/**
 * Holds a name, user id and source value for one choice, and shows only the name when turned into
 * text.
 */
public class FastFragmentSpinnerData {

    private String name;
    private String userId;
    private String orderFrom;

    public String getName() {
        return name;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return name;
    }
}
