/*
 * Reacts to a choice in the login username list. The position is saved to preferences, and the
 * matching staff entry and its account become the fragment's current login choice.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;
import android.widget.AdapterView;


class LoginUsernameSelectListener implements AdapterView.OnItemSelectedListener {
    final LoginFragment fragment;

    LoginUsernameSelectListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Stored as an int under "usernameIndex".
        this.fragment.preferences.saveDataInt("usernameIndex", position);
        // Position indexes loginStaffList directly, so that list must be in the same order as the
        // adapter's items.
        this.fragment.selectedStaff = this.fragment.loginStaffList.get(position);
        this.fragment.account = this.fragment.selectedStaff.getAccount();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
