/*
 * Spinner listener that stores the staff entry at the chosen position, and that entry's password,
 * into the owning PermissionDialog's fields. Clearing the selection leaves those fields unchanged.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import java.util.ArrayList;

class StaffSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PermissionDialog owner;

    final ArrayList staffList;

    StaffSpinnerListener(PermissionDialog dialog, ArrayList staff) {
        this.owner = dialog;

        this.staffList = staff;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list directly, so the list must match the spinner's item order and
        // hold StaffAccountData objects.
        owner.selectedStaff = (StaffAccountData) staffList.get(position);
        owner.staffPassword = owner.selectedStaff.getPwd();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
