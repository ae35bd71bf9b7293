/*
 * Holds the filter for a wallet record search: an int record type and a member id string.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionWalletRecordSearch {

    private int recordType;

    /**
     * Starts as an empty string, not null, so getMemberId is non-null unless null is set.
     */
    private String memberId = "";

    public String getMemberId() {
        return memberId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
