package com.teltazo.cate.cashier_desk.model.table;

/**
 * A saying (aphorism), a row of aphorisms.
 */
public class AphorismsData extends CateTableData {

    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
