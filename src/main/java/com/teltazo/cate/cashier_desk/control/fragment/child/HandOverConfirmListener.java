/*
 * Drives the staged handover confirmation of HandOverFragmentV3 through its shared confirmStep
 * field. Confirm jumps to the MainFragmentV3 tab for the current step and ends the sequence;
 * cancel either moves on to confirmHandOver or, from step 3 on, performs the handover.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class HandOverConfirmListener implements DialogConfirm.ConfirmListener {

    private final HandOverFragmentV3 fragment;

    HandOverConfirmListener(HandOverFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The main fragment is looked up by its class-name tag; if it is absent, no tab changes,
        // but the step is still reset to 0.
        MainFragmentV3 mainFragment = (MainFragmentV3) fragment.getFragmentManager().findFragmentByTag(MainFragmentV3.class.getName());
        if (mainFragment != null) {
            switch (fragment.confirmStep) {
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
        fragment.confirmStep = 0;
    }

    @Override
    public void onCancel() {
        if (fragment.confirmStep >= 3) {
            fragment.performHandOver();
        } else {
            fragment.confirmHandOver();
        }
    }
}
