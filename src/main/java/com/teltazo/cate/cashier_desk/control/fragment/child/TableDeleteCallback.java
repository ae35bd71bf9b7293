/*
 * Confirm-dialog listener that removes or releases one table held by an EatFragmentV3; the work
 * runs from onCancel, while onConfirm does nothing. On a cached background thread it sets the
 * loading title and message and refreshes with 1003. It then deletes or releases the table,
 * refreshes with 1004, and asks EatFragmentV3 to refresh with 0.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.frame.threads.BrilezoThreadManager;


class TableDeleteCallback
        implements DialogConfirm.ConfirmListener {
    final EatFragmentV3 fragment;

    final SubbranchTableData tableData;

    TableDeleteCallback(EatFragmentV3 eatFragmentV3, SubbranchTableData table) {
        this.fragment = eatFragmentV3;
        this.tableData = table;
    }

    @Override
    public void onConfirm() {}

    @Override
    public void onCancel() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            this.fragment.getMainActivity().getLoadingData().setTitle("消台").setMessage("正在处理，请稍等。。。");
            this.fragment.getMainActivity().refresh(1003);
            // A table on the current floor is removed from both in-memory maps, then flagged
            // deleted and saved. This happens only if it is still in the table map. Tables on
            // other floors go through releaseTable.
            if (this.tableData.getFloorId() == this.fragment.getMainApplication().getCurrentFloorId()) {
                if (this.fragment.getMainApplication().getTableMap().containsKey(this.tableData.get_id())) {
                    this.fragment.getMainApplication().getTableMap().remove(this.tableData.get_id());
                    // The floor list is looked up under the current floor id, which the enclosing
                    // check has just matched to the table's own floor id.
                    this.fragment.getMainApplication().getFloorTableMap().get(this.fragment.getMainApplication().getCurrentFloorId()).remove(this.tableData);
                    // Status 1 and the delete flag are both set before update, so the saved row
                    // carries the two changes together.
                    this.tableData.setStatus(1);
                    this.tableData.setIsDelete(CateTableData.TRUE);
                    this.fragment.getMainApplication().getSubbranchTableDao().update(this.tableData);
                }
            } else {
                this.fragment.getMainApplication().getOrderController().releaseTable(this.tableData);
            }
            this.fragment.getMainActivity().refresh(1004);
            this.fragment.getMainActivity().refresh(EatFragmentV3.class.getName(), 0);
        });
    }
}
