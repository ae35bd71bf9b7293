package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.CateTableData;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice from the cloud that some data changed: the socket actions (as text) that this pad runs
 * to fetch it again.
 */
public class ActionUpdateDataFromServer extends CateTableData {
    private List<String> actionList = new ArrayList<>();

    public List<String> getActionList() {
        return actionList;
    }

    public void setActionList(List<String> actionList) {
        this.actionList = actionList;
    }
}
