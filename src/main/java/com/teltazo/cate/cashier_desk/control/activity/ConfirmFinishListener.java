/*
 * Answers the finish-confirmation dialog for MainActivity. Cancelling sends the main screen back
 * to its hand-over tab, finishing exits the application, and confirming does nothing.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.support.v4.app.Fragment;

import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirmFinish;

class ConfirmFinishListener implements DialogConfirmFinish.FinishListener {
    final MainActivity activity;

    ConfirmFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Fragment fragment = activity.getCurrentFragment();
        // The cast runs only when the current fragment's tag is MainFragmentV3's class name; for
        // any other fragment, cancelling changes nothing.
        if (fragment.getTag().equals(MainFragmentV3.class.getName())) {
            ((MainFragmentV3) fragment).selectHandOverTab();
        }
    }

    @Override
    public void onFinish() {
        activity.getMainApplication().exit();
    }

    @Override
    public void onConfirm() {

    }
}
