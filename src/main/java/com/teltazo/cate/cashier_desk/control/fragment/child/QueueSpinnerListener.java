/*
 * Copies the table type of the chosen spinner item into QueueFragmentV3.tableTypeName; clearing
 * the selection changes nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;
import android.widget.AdapterView;


class QueueSpinnerListener implements AdapterView.OnItemSelectedListener {
    final QueueFragmentV3 queueFragment;

    QueueSpinnerListener(QueueFragmentV3 queueFragment) {

        this.queueFragment = queueFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes allTables directly, so the spinner items must be in the same order as
        // allTables.
        this.queueFragment.tableTypeName = this.queueFragment.allTables.get(position).getTableType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
