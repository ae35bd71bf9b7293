/*
 * Same layout as ActionQueryMemberTimely but for wallet records: a username, an eager search
 * object, an eager page object, and a result list that stays null until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;

import java.util.ArrayList;

public class ActionQueryWalletRecordTimely {

    /**
     * An empty string default keeps getUsername non-null when it is never set.
     */
    private String username = "";
    /**
     * Built per instance, so each object has its own search and page; setSearch and setPage
     * replace them, and passing null makes the getters return null.
     */
    private ActionWalletRecordSearch search= new ActionWalletRecordSearch();
    private ActionPage page=new ActionPage();
    private ArrayList<MemberWalletRecordData> walletRecordList;

    public ActionPage getPage() {
        return page;
    }

    public ActionWalletRecordSearch getSearch() {
        return search;
    }

    public String getUsername() {
        return username;
    }

    public ArrayList<MemberWalletRecordData> getWalletRecordList() {
        return walletRecordList;
    }

    public void setPage(ActionPage page) {
        this.page = page;
    }

    public void setSearch(ActionWalletRecordSearch search) {
        this.search = search;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWalletRecordList(ArrayList<MemberWalletRecordData> walletRecordList) {
        this.walletRecordList = walletRecordList;
    }

}
