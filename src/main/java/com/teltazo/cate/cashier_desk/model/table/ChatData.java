/*
 * Holds one chat message, text or recorded sound, with its sender, file details, duration and
 * type. It also keeps two receiver lists: plain receiver strings and per-receiver ChatIsReceive
 * rows. The read flag is kept only locally, because fastjson does not serialize it.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ChatData extends CateTableData {

    /**
     * Null until setSoundsFile is called; the getter returns the same array object that is stored.
     */
    private byte[] soundsFile;//声音读取的byte[]
    private String sender = DEFAULT_STRING;//发送地址
    private String textContent = DEFAULT_STRING;//文本内容
    private String fileName = DEFAULT_STRING;//图片名称
    private String filePath = DEFAULT_STRING;//声音录制的文件路径
    private long seconds = 0;//时长
    /**
     * messageType starts at 1, and seconds starts at 0.
     */
    private int messageType = 1;//消息类型
    /**
     * serialize = false keeps isRead out of JSON output, so a message rebuilt from that output
     * starts at FALSE (unread).
     */
    @JSONField(serialize = false)
    private int isRead = ChatData.FALSE;//是否已读
    /**
     * Both lists start empty rather than null; their getters return the live lists, so adding to
     * them changes this message.
     */
    private ArrayList<String> signReceiver = new ArrayList<>();//消息签收
    private ArrayList<ChatIsReceive> allReceiver = new ArrayList<>();

    public ArrayList<ChatIsReceive> getAllReceiver() {
        return allReceiver;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getSeconds() {
        return seconds;
    }

    public String getSender() {
        return sender;
    }

    public ArrayList<String> getSignReceiver() {
        return signReceiver;
    }

    public byte[] getSoundsFile() {
        return soundsFile;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setAllReceiver(ArrayList<ChatIsReceive> allReceiver) {
        this.allReceiver = allReceiver;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSignReceiver(ArrayList<String> signReceiver) {
        this.signReceiver = signReceiver;
    }

    public void setSoundsFile(byte[] soundsFile) {
        this.soundsFile = soundsFile;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
