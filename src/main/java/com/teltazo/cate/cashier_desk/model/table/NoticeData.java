/*
 * Holds one notice shown to a user: its title, content, read flag, and the module, branch and data
 * it refers to. Notices sort by the createTime they inherit, with the newest first. compareTo
 * parses both timestamps with the pattern "yyyy-MM-dd HH:mm:ss" and reduces their difference to
 * -1, 0 or 1.
 */
package com.teltazo.cate.cashier_desk.model.table;

import android.support.annotation.NonNull;

import info.brilezo.baseframework.utils.FrameUtilDate;

public class NoticeData extends CateTableData implements Comparable<NoticeData> {


    /**
     * isRead starts as CateTableData.FALSE, so a new notice counts as unread until setIsRead
     * changes it.
     */
    private int isRead = CateTableData.FALSE;
    private long dataId;//数据id
    private long subbranchId;//分店id
    private long userId;
    private String moduleKey = "";
    private String moduleType = "";//模块类型
    private String title = "";//标题
    private String content = "";//内容
    private String dataType = "";
    private String userName = "";//人员


    public String getContent() {
        return content;
    }

    public long getDataId() {
        return dataId;
    }

    public String getDataType() {
        return dataType;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getModuleType() {
        return moduleType;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int compareTo(@NonNull NoticeData o) {
        // Same-object comparison returns 0 at once and skips both date parses.
        if (this == o) {
            return 0;
        }

        String inCreateTime = o.getCreateTime();
        // Computes the other notice's time minus this one's, which puts newer notices first. For
        // example, this at 12:00 and o at 10:00 gives a negative difference and returns -1, so
        // this sorts ahead of o.
        long dateMinus = FrameUtilDate.string2LongDate(inCreateTime, "yyyy-MM-dd HH:mm:ss") -
                FrameUtilDate.string2LongDate(getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        // The long difference is mapped to its sign instead of being cast to int, so large gaps
        // cannot overflow into the wrong sign. Two different notices with equal times compare as
        // 0.
        return dateMinus < 0 ? -1 : (dateMinus > 0 ? 1 : 0);
    }
}
