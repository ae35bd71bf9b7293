/*
 * Deletes a table when the confirmation dialog reports cancel. A cached background task sets the
 * loading text, removes the table from the application's table map and current table group, flags
 * it deleted and saves it through the table DAO, then refreshes the activity and the eat fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.frame.threads.BrilezoThreadManager;

class DeleteTableConfirmListener implements DialogConfirm.ConfirmListener {
    final EatFragmentV3 eatFragment;
    final SubbranchTableData table;

    DeleteTableConfirmListener(EatFragmentV3 eatFragment, SubbranchTableData table) {
        this.eatFragment = eatFragment;
        this.table = table;
    }

    @Override
    public void onCancel() {
        // All the work, including the DAO update, runs off the calling thread.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            eatFragment.getMainActivity().getLoadingData().setTitle("消台").setMessage("正在处理，请稍等。。。");
            eatFragment.getMainActivity().refresh(1003);
            // A null table, or one no longer in the map, skips straight to the refreshes.
            if (table != null)
                if (eatFragment.getMainApplication().getTableMap().containsKey(table.get_id())) {
                    eatFragment.getMainApplication().getTableMap().remove(table.get_id());
                    eatFragment.getMainApplication().getTableGroupMap().get(eatFragment.getMainApplication().getCurrentTableGroup()).remove(table);
                    table.setStatus(1);
                    // The row is flagged and updated rather than removed from storage.
                    table.setIsDelete(CateTableData.TRUE);
                    eatFragment.getMainApplication().getSubbranchTableDao().update(table);
                }
            eatFragment.getMainActivity().refresh(1004);
            eatFragment.getMainActivity().refresh(EatFragmentV3.class.getName(), 0);
        });
    }

    @Override
    public void onConfirm() {

    }
}
