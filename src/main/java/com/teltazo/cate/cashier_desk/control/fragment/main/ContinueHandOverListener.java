/*
 * Answers the hand-over prompt using the report fragment's confirmStep. Confirming jumps to the
 * matching tab of the main screen and clears the step; cancelling moves the hand-over on.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ContinueHandOverListener implements DialogConfirm.ConfirmListener {
    final HandOverReportFragmentV3 fragment;

    ContinueHandOverListener(HandOverReportFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        MainFragmentV3 mainFragment = (MainFragmentV3) this.fragment.getFragmentManager().findFragmentByTag(MainFragmentV3.class.getName());
        if (mainFragment != null) {
            // Step 1 opens eat-in, 2 opens self-take and 3 opens take-out; any other value
            // switches no tab.
            switch (this.fragment.confirmStep) {
                case 1:
                    mainFragment.selectEatInTab();
                    break;
                case 2:
                    mainFragment.selectSelfTakeTab();
                    break;
                case 3:
                    mainFragment.selectTakeOutTab();
                    break;
            }
        }
        // Cleared even when the main fragment is not found by its tag.
        this.fragment.confirmStep = 0;
    }

    @Override
    public void onCancel() {
        // For example, step 3 ends the shift, while steps 0 to 2 go back to confirmHandOver.
        if (this.fragment.confirmStep >= 3) {
            this.fragment.endShift();
        } else {
            this.fragment.confirmHandOver();
        }
    }
}
