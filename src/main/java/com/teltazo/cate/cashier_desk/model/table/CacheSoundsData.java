package com.teltazo.cate.cashier_desk.model.table;

/**
 * A synthesized voice clip kept on disk for a spoken text, a row of cache_sounds.
 */
public class CacheSoundsData extends CateTableData {

    private String path = "";
    private String text = "";

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setText(String text) {
        this.text = text;
    }
}
