/*
 * Holds one credit account's fields with their starting values, and each getter and setter returns
 * or stores its field unchanged, with no checks or conversion. A new instance reads as type 1,
 * with zero ids, cycle and status, empty text, and amounts of "0.00".
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * A credit (buyer) account of a company or a member, a row of buyer_account.
 */
public class BuyerAccountData extends CateTableData {

    private long companyId;
    private long memberId;
    /**
     * type starts at 1, while cycle and status start at 0. This class gives these codes no meaning
     * beyond their int values.
     */
    private int type = 1;
    private String companyName = "";
    private String name = "";
    private String phone = "";
    /**
     * Money is kept as decimal text, so amount and maxAmount start as "0.00" rather than as a
     * number, and callers must parse them to compare or add.
     */
    private String amount = "0.00";
    private String maxAmount = "0.00";
    private int cycle;
    private int status;
    private String number = "";

    public String getAmount() {
        return amount;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCycle() {
        return cycle;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the string as given. Nothing here checks that it is a number or that it stays within
     * maxAmount.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
