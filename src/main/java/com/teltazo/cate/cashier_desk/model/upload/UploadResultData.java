package com.teltazo.cate.cashier_desk.model.upload;

/**
 * The cloud's answer for one uploaded row: its id and whether it is now stored (isUpload 1).
 */
public class UploadResultData {
    private long id;
    private int isUpload;

    public long getId() {
        return id;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
