/*
 * One receipt row per receiver of a chat message, linked back to its ChatData by chatDataId;
 * receiver starts as null and isReceive as 0, the same value as FALSE.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class ChatIsReceive extends CateTableData {

    private long chatDataId;
    private String receiver;
    private int isReceive;

    public long getChatDataId() {
        return chatDataId;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setChatDataId(long chatDataId) {
        this.chatDataId = chatDataId;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
