/*
 * Holds a username, a Page and a MemberSearch alongside a list of member records and a list of
 * member level records, each behind a plain getter and void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;

import java.util.ArrayList;

public class ActionGetMemberList {

    /**
     * Only username has a default, an empty string; page, search and both lists start null.
     */
    private String username = "";
    private Page page;
    private MemberSearch search;

    /**
     * The member and level lists are separate; nothing here links a member to its level record.
     */
    private ArrayList<MemberInfoData> memberList;
    private ArrayList<MemberLevelData> memberLevelList;

    public ArrayList<MemberLevelData> getMemberLevelList() {
        return memberLevelList;
    }

    public ArrayList<MemberInfoData> getMemberList() {
        return memberList;
    }

    public Page getPage() {
        return page;
    }

    public MemberSearch getSearch() {
        return search;
    }

    public String getUsername() {
        return username;
    }

    public void setMemberLevelList(ArrayList<MemberLevelData> memberLevelList) {
        this.memberLevelList = memberLevelList;
    }

    public void setMemberList(ArrayList<MemberInfoData> memberList) {
        this.memberList = memberList;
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
}
