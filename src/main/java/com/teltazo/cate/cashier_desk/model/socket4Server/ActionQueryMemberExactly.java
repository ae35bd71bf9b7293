/*
 * Pairs an exact search request with a user name and the list of members found. The search field
 * is created with the object, so getSearch returns a usable ActionMemberSearchExactly by default
 * and returns null only after setSearch(null).
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import java.util.ArrayList;

public class ActionQueryMemberExactly
{
    private String                          username   = "";
    private ActionMemberSearchExactly search = new ActionMemberSearchExactly();
    /**
     * memberList stays null until setMemberList runs.
     */
    private ArrayList<MemberInfoData> memberList;

    public ArrayList<MemberInfoData> getMemberList()
    {
        return memberList;
    }

    public ActionMemberSearchExactly getSearch()
    {
        return search;
    }

    public String getUsername()
    {
        return username;
    }

    public void setMemberList(ArrayList<MemberInfoData> memberList)
    {
        this.memberList = memberList;
    }

    public void setSearch(ActionMemberSearchExactly search)
    {
        this.search = search;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

}
