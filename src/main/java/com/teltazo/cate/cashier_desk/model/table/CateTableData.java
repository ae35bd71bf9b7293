/*
 * Base class for the table records: it adds upload and delete flags and create and update
 * timestamps to FrameTableData. It also defines shared default constants that subclasses use to
 * initialise their fields.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.baseframework.utils.FrameUtilDate;

public class CateTableData extends FrameTableData {

    public static final String DEFAULT_STRING = "";
    public static final String DEFAULT_STRING_ONE = "01";
    public static final String DEFAULT_TIME = "2010-01-01 08:00:00";
    public static final String DEFAULT_DECIMAL_ZERO = "0.00";
    public static final String DEFAULT_DECIMAL_ONE = "1.00";

    /**
     * Flags are stored as ints, with FALSE as 0 and TRUE as 1, and are used for isUpload, isDelete
     * and similar fields.
     */
    public static int FALSE = 0;
    public static int TRUE = 1;

    /**
     * A new record starts neither uploaded nor deleted, with both timestamps at DEFAULT_TIME.
     */
    private int isUpload = FALSE;
    private int isDelete = FALSE;
    private String createTime = DEFAULT_TIME;
    private String updateTime = DEFAULT_TIME;

    public String getCreateTime() {
        return createTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The no-argument overloads stamp the current time through FrameUtilDate in yyyy-MM-dd
     * HH:mm:ss form, the same layout as DEFAULT_TIME. The String overloads store whatever text
     * they are given.
     */
    public void setCreateTime() {
        this.createTime = FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    }

    public void setUpdateTime() {
        this.updateTime = FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    }
}
