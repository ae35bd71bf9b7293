/*
 * Extends CateTableData with two strings, a send time and a print date, both starting empty rather
 * than null, and adds only their getters and setters.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.model.table.CateTableData;

/**
 * 上传文件数据
 *
 */
public class UploadFileData extends CateTableData {

    private String sendTime = "";
    private String printDate = "";



    public String getPrintDate() {
        return printDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
