/*
 * Bundles a username, a search object, a paging object and the list of members found; search and
 * page are created eagerly, while the list stays null until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import java.util.ArrayList;

public class ActionQueryMemberTimely {

    /**
     * An empty string default keeps getUsername non-null when it is never set.
     */
    private String username = "";
    /**
     * Each instance gets its own search and page objects, so getSearch and getPage return non-null
     * unless a setter passes null.
     */
    private ActionMemberSearch search= new ActionMemberSearch();
    private ActionPage page=new ActionPage();
    private ArrayList<MemberInfoData> memberList;

    public ArrayList<MemberInfoData> getMemberList() {
        return memberList;
    }

    public ActionPage getPage() {
        return page;
    }

    public ActionMemberSearch getSearch() {
        return search;
    }

    public String getUsername() {
        return username;
    }

    public void setMemberList(ArrayList<MemberInfoData> memberList) {
        this.memberList = memberList;
    }

    public void setPage(ActionPage page) {
        this.page = page;
    }

    public void setSearch(ActionMemberSearch search) {
        this.search = search;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
