/*
 * Filters the dialog's table list as the search text changes. Empty text hides the reset button
 * and reloads all tables through the dialog. Any other text shows the button and lists only tables
 * whose names contain the text, with the first match preselected.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

class TableSearchWatcher implements TextWatcher {
    final DialogSelectTableAndModifyPeopleCount dialog;
    TableSearchWatcher(DialogSelectTableAndModifyPeopleCount dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = dialog.etSearch.getText().toString();
        if (keyword.isEmpty()) {
            dialog.ibResetSearch.setVisibility(View.GONE);
            dialog.loadTables();
        }
       else{
            dialog.ibResetSearch.setVisibility(View.VISIBLE);
            ArrayList<SubbranchTableData> tables = dialog.activity.getMainApplication().getSubbranchTables();
            ArrayList<SubbranchTableData> filteredList = new ArrayList<>();
            SubbranchTableData selectedTable = null;
            for (SubbranchTableData tableData : tables) {
                // The match is a case-sensitive substring test, so "A1" matches "A12" and "BA1"
                // but not "a1".
                if (tableData.getTableName().contains(keyword)) {
                    filteredList.add(tableData);
                }
            }
            if (dialog.tableAdapter != null) {
                // With no matches the selection is set to null and the list is emptied; if the
                // dialog has no adapter yet, the filtered list is dropped.
                if (filteredList.size() > 0) {
                    selectedTable = filteredList.get(0);
                }
                dialog.tableAdapter.setSelectedData(selectedTable);
                dialog.tableAdapter.setDataList(filteredList);
            }
        }
    }

}
