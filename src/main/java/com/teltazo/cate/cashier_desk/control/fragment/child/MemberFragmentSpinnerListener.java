/*
 * Picks the recharge setting matching the spinner position and recomputes amounts; with no
 * settings loaded, the selection is cleared and the amounts are left as they are.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;
import android.widget.AdapterView;

class MemberFragmentSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MemberFragmentV3 fragment;

    MemberFragmentSpinnerListener(MemberFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.rechargeSettings.size() > 0) {
            // Position indexes rechargeSettings directly, so the spinner items must follow the
            // same order.
            fragment.selectedRechargeSetting = fragment.rechargeSettings.get(position);
            fragment.refreshAmounts();
        } else {
            fragment.selectedRechargeSetting = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
