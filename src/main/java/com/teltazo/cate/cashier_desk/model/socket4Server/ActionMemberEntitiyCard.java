/*
 * Extends SocketDetailData and adds a username, a long member id, card and chip number strings and
 * a member record, each behind a plain getter and void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

public class ActionMemberEntitiyCard extends SocketDetailData {

    /**
     * The strings default to empty rather than null, memberId to 0 and memberData to null.
     */
    private String username = "";
    private long memberId;
    private String cardNumber = "";
    private String chipNumber = "";

    /**
     * Nothing here checks that memberData matches memberId, cardNumber or chipNumber.
     */
    private MemberInfoData memberData;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getChipNumber() {
        return chipNumber;
    }

    public MemberInfoData getMemberData() {
        return memberData;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getUsername() {
        return username;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setChipNumber(String chipNumber) {
        this.chipNumber = chipNumber;
    }

    public void setMemberData(MemberInfoData memberData) {
        this.memberData = memberData;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
