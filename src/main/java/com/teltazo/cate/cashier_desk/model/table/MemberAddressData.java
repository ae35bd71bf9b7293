/*
 * Holds one member address split into province, city, district and a free-text address line,
 * linked to its member by memberInfoId; each field is stored and returned unchanged.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * A delivery address of a member, a row of member_address.
 */
public class MemberAddressData extends CateTableData {

    /**
     * memberInfoId is 0 until set. The text fields start as empty strings, so getters never return
     * null unless null is set.
     */
    private long memberInfoId;
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public long getMemberInfoId() {
        return memberInfoId;
    }

    public String getProvince() {
        return province;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setMemberInfoId(long memberInfoId) {
        this.memberInfoId = memberInfoId;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
