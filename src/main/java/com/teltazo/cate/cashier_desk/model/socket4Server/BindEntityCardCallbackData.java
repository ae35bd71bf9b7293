package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

/**
 * The cloud's answer to binding a physical card to a member: the message to show and, when the
 * card was bound, the member.
 */
public class BindEntityCardCallbackData
{
    private String errMsg = "";
    private MemberInfoData memberData;

    public String getErrMsg()
    {
        return errMsg;
    }

    public MemberInfoData getMemberData()
    {
        return memberData;
    }

    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }

    public void setMemberData(MemberInfoData memberData)
    {
        this.memberData = memberData;
    }
}
