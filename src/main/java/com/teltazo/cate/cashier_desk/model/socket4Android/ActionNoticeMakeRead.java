/*
 * Carries the result of marking a notice as read: the notice, a success flag and a message.
 * setMessage and setSuccess chain, but setNoticeData returns void and must be called as its own
 * statement.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.NoticeData;

public class ActionNoticeMakeRead
{
    private NoticeData noticeData;
    private String message;
    /**
     * Defaults to false when not set.
     */
    private boolean success;

    public String getMessage()
    {
        return message;
    }

    public NoticeData getNoticeData()
    {
        return noticeData;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public ActionNoticeMakeRead setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public void setNoticeData(NoticeData noticeData)
    {
        this.noticeData = noticeData;
    }

    public ActionNoticeMakeRead setSuccess(boolean success)
    {
        this.success = success;
        return this;
    }
}
