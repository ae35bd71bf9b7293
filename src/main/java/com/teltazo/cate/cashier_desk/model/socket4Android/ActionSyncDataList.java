/*
 * Carries a list of rows of any CateTableData subtype, set and read as one reference.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.CateTableData;

import java.util.List;

public class ActionSyncDataList {

    /**
     * With this wildcard type, readers get each element as CateTableData, but add accepts only
     * null, so the list must be built before it is set.
     */
    private List<? extends CateTableData> dataList;

    public List<? extends CateTableData> getDataList() {
        return dataList;
    }

    public ActionSyncDataList setDataList(List<? extends CateTableData> dataList) {
        this.dataList = dataList;
        return this;
    }
}
