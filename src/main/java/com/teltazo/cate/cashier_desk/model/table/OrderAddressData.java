/*
 * Holds the delivery address of one order, linked by orderId and memberId, as coordinates plus
 * province, city, area, street and address text. Each setter and getter stores or returns its
 * field unchanged, with no validation.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * The delivery address of a takeout order, a row of order_address.
 */
public class OrderAddressData extends CateTableData {

    private long orderId;
    private long memberId;
    /**
     * offsetType is an int that starts at 0, and its codes are not interpreted here.
     */
    private int offsetType;
    /**
     * Longitude and latitude are kept as text, so callers must parse them before doing any
     * distance math. An unset coordinate reads as an empty string, not as 0.
     */
    private String longitude = "";
    private String latitude = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String street = "";
    private String address = "";

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getOffsetType() {
        return offsetType;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setOffsetType(int offsetType) {
        this.offsetType = offsetType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
