package com.teltazo.cate.cashier_desk.model.table;

/**
 * One branded picture of the OEM data: the file name it is cached under and the URL it is
 * downloaded from.
 */
public class OemItemData {
    private String key = "";
    private String url = "";

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
