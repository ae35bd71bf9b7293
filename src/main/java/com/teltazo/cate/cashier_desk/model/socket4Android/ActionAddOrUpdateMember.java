/*
 * Mutable holder for a member's phone, name, address and sex code together with a MemberInfoData
 * record and a success flag; every setter returns this, so a request can be built in one chained
 * expression such as new ActionAddOrUpdateMember().setPhone(p).setName(n).
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

public class ActionAddOrUpdateMember {
    private String phone;
    private String name;
    private String address;
    /**
     * Plain int with no range check in setSex; it reads as 0 until set.
     */
    private int sex;
    /**
     * Defaults to false, so isSuccess reports failure until setSuccess(true) is chained in.
     */
    private boolean success;

    private MemberInfoData memberInfoData;

    public String getAddress() {
        return address;
    }

    public MemberInfoData getMemberInfoData() {
        return memberInfoData;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public boolean isSuccess() {
        return success;
    }

    public ActionAddOrUpdateMember setAddress(String address) {
        this.address = address;
        return this;
    }

    public ActionAddOrUpdateMember setMemberInfoData(MemberInfoData memberInfoData) {
        this.memberInfoData = memberInfoData;
        return this;
    }

    public ActionAddOrUpdateMember setName(String name) {
        this.name = name;
        return this;
    }

    public ActionAddOrUpdateMember setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ActionAddOrUpdateMember setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public ActionAddOrUpdateMember setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
