/*
 * Holds only a list of upload-result records behind a plain getter and setter; the list is null
 * until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.upload.UploadResultData;

import java.util.ArrayList;

public class ActionDownloadWxTradeResult {
    private ArrayList<UploadResultData> uploadResultList;

    public ArrayList<UploadResultData> getUploadResultList() {
        return uploadResultList;
    }

    public void setUploadResultList(ArrayList<UploadResultData> uploadResultList) {
        this.uploadResultList = uploadResultList;
    }
}
