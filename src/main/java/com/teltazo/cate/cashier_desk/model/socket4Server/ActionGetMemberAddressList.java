/*
 * Pairs one member record with a list of address records; both start null and are set through void
 * setters.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberAddressData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import java.util.ArrayList;

public class ActionGetMemberAddressList {

    private MemberInfoData memberData;
    /**
     * Nothing here checks that these addresses belong to memberData; the caller keeps them
     * matched.
     */
    private ArrayList<MemberAddressData> addressList;

    public ArrayList<MemberAddressData> getAddressList() {
        return addressList;
    }

    public MemberInfoData getMemberData() {
        return memberData;
    }

    public void setAddressList(ArrayList<MemberAddressData> addressList) {
        this.addressList = addressList;
    }

    public void setMemberData(MemberInfoData memberData) {
        this.memberData = memberData;
    }
}
