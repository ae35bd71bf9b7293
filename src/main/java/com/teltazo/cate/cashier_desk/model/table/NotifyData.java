/*
 * Holds one notification: its content, a display type, a status, a type code and the id of the
 * person who made it. Every member is a plain accessor.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * 通知数据表
 */
public class NotifyData extends CateTableData {


    /**
     * displayType and status start at 1, while type and makeId keep the defaults 0.
     */
    private int displayType = 1;
    private int status = 1;//状态
    private int type;//类型
    private long makeId;//制作人id
    private String content= "";//通知内容


    public String getContent() {
        return content;
    }

    public int getDisplayType() {
        return displayType;
    }

    public long getMakeId() {
        return makeId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setMakeId(long makeId) {
        this.makeId = makeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
