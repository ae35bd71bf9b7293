/*
 * Holds one waiting-queue ticket for a subbranch: party size, table type, contact phone and
 * member, the ticket code with its prefix and call number, and fields recording whether WeChat or
 * SMS notices were sent and how sending failed. Status and source default to
 * ApplicationConfig.QUEUE_STATUS_QUEUING and QUEUE_FROM_TYPE_PAD, so a new ticket starts in the
 * queuing state from that source unless they are set.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.teltazo.cate.cashier_desk.model.ApplicationConfig;

public class QueueOrderData extends CateTableData {

    private long subbranchId;

    private long memberId;

    private String tableType = "";

    /**
     * Defaults to 0, and the setter applies no range check.
     */
    private int peopleCount = 0;

    private int status = ApplicationConfig.QUEUE_STATUS_QUEUING;

    private String phone = "";

    private int fromType = ApplicationConfig.QUEUE_FROM_TYPE_PAD;

    /**
     * Starts at 1 and is stored apart from codePrefix and callNumber; this class never combines
     * the three into one ticket string.
     */
    private int code = 1;

    private String codePrefix = "";

    /**
     * Both send flags start as the inherited FALSE, so a new ticket records no notice as sent
     * until a setter marks it.
     */
    private int isSendWxMessage = FALSE;

    private int isSendSmsMessage = FALSE;

    private int sendErrorType = 0;//发送消息是否成功0|成功、1|连接微信号失败、2|没有连接微信号、3|其它

    private int waitCount;

    private String callNumber = "";

    public String getCallNumber() {
        return callNumber;
    }

    public int getCode() {
        return code;
    }

    public String getCodePrefix() {
        return codePrefix;
    }

    public int getFromType() {
        return fromType;
    }

    public int getIsSendSmsMessage() {
        return isSendSmsMessage;
    }

    public int getIsSendWxMessage() {
        return isSendWxMessage;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public String getPhone() {
        return phone;
    }

    public int getSendErrorType() {
        return sendErrorType;
    }

    public int getStatus() {
        return status;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getTableType() {
        return tableType;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodePrefix(String codePrefix) {
        this.codePrefix = codePrefix;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setIsSendSmsMessage(int isSendSmsMessage) {
        this.isSendSmsMessage = isSendSmsMessage;
    }

    public void setIsSendWxMessage(int isSendWxMessage) {
        this.isSendWxMessage = isSendWxMessage;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendErrorType(int sendErrorType) {
        this.sendErrorType = sendErrorType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }
}
