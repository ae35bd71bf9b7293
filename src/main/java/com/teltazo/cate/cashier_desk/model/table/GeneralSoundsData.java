/*
 * Holds the action, type, path and text of one announcement clip; each starts as an empty string
 * and is stored or returned unchanged by its setter and getter.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * A voice clip for a general announcement, a row of general_sounds.
 */
public class GeneralSoundsData extends CateTableData {

    private String action = "";
    private String type = "";
    private String path = "";
    private String text = "";

    public String getAction() {
        return action;
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The path is stored as given, and nothing checks that the file exists.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
