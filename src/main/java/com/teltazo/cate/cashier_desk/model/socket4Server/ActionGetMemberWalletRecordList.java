/*
 * Holds a username, a Page, a MemberSearch and a list of wallet record entries, each behind a
 * plain getter and void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;

import java.util.ArrayList;

public class ActionGetMemberWalletRecordList {

    private String username = "";
    private Page page;
    private MemberSearch search;

    /**
     * Starts as an empty list, unlike the lists in the other holders here, so getWalletRecordList
     * returns non-null until setWalletRecordList is passed null.
     */
    private ArrayList<MemberWalletRecordData> walletRecordList = new ArrayList<>();

    public Page getPage() {
        return page;
    }

    public MemberSearch getSearch() {
        return search;
    }

    public String getUsername() {
        return username;
    }

    public ArrayList<MemberWalletRecordData> getWalletRecordList() {
        return walletRecordList;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setSearch(MemberSearch search) {
        this.search = search;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWalletRecordList(ArrayList<MemberWalletRecordData> walletRecordList) {
        this.walletRecordList = walletRecordList;
    }
}
