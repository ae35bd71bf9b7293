/*
 * Holds one store's profile as a plain bean extending CateTableData: brand, industry and area ids,
 * contact and address text, map coordinates, descriptive text, pricing and image references, plus
 * three string lists. Every field is private with one getter and one setter that touch only that
 * field, so there is no shared state and no required call order. Text fields start non-null so
 * they can be read before any setter runs, while the list fields start null.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.List;

/**
 * Table data.class:门店
 */

public class SubbranchData extends CateTableData {

    /**
     * The three ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long brandId;
    private long industryId;
    private long areaId;
    /**
     * Text fields default to the empty string, so getters return "" rather than null until a
     * setter runs; a setter given null replaces that default, since no setter checks its argument.
     */
    private String principal = "";
    private String num = "";
    private String logo = "";
    private String email = "";
    private String businessName = "";
    private String branchName = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String telephone = "";
    /**
     * offsetType has no initializer, so it reads 0 until set; nothing here checks its range.
     */
    private int offsetType;
    /**
     * Coordinates are kept as text, not numbers; nothing here parses or validates them, so any
     * numeric use needs its own parsing.
     */
    private String longitude = "";
    private String latitude = "";
    private String recommend = "";
    private String special = "";
    private String introduction = "";
    private String openTime = "";
    /**
     * avgPrice is text too, but starts at "0.00" instead of empty, so a fresh object still holds
     * an amount that parses as a number.
     */
    private String avgPrice = "0.00";
    private String subbranchType = "";
    private String qrcode = "";
    /**
     * localPhotoList is a single string, separate from the photoList list below; the two are set
     * independently and nothing keeps them in step.
     */
    private String localPhotoList = "";
    private String printLogo = "";

    /**
     * The three lists start null, unlike the text fields, so callers must null-check
     * getModuleList, getCategories and getPhotoList before iterating.
     */
    private List<String> moduleList = null;
    private List<String> categories = null;
    private List<String> photoList = null;

    public String getAddress() {
        return address;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getBranchName() {
        return branchName;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBusinessName() {
        return businessName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
     * this object.
     */
    public List<String> getCategories() {
        return categories;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public long getIndustryId() {
        return industryId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocalPhotoList() {
        return localPhotoList;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getModuleList() {
        return moduleList;
    }

    public String getNum() {
        return num;
    }

    public int getOffsetType() {
        return offsetType;
    }

    public String getOpenTime() {
        return openTime;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getPrintLogo() {
        return printLogo;
    }

    public String getProvince() {
        return province;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getSpecial() {
        return special;
    }

    public String getSubbranchType() {
        return subbranchType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list are visible here, and
     * passing null returns the field to its unset state.
     */
    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIndustryId(long industryId) {
        this.industryId = industryId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocalPhotoList(String localPhotoList) {
        this.localPhotoList = localPhotoList;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModuleList(List<String> moduleList) {
        this.moduleList = moduleList;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOffsetType(int offsetType) {
        this.offsetType = offsetType;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setPrintLogo(String printLogo) {
        this.printLogo = printLogo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setSubbranchType(String subbranchType) {
        this.subbranchType = subbranchType;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
