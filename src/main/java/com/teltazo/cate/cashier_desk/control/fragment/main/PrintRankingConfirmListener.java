/*
 * Prints the ranking rows shown in a DetailConsumptionFragmentV3 when the dialog's onCancel
 * callback fires. fragment.mode picks among three print routines: 0, 1 or 2. Each receives the
 * adapter's current data list and two empty strings. Any other mode prints nothing, and onConfirm
 * is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class PrintRankingConfirmListener implements DialogConfirm.ConfirmListener {
    final DetailConsumptionFragmentV3 fragment;
    PrintRankingConfirmListener(DetailConsumptionFragmentV3 fragment) { this.fragment = fragment; }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        switch (fragment.mode) {
            case 0:
                // 菜品排行
                fragment.getMainApplication().getPrintController().printProductRanking(fragment.adapter.getDataList(), "", "");
                break;
            case 1:
                // 分类排行
                fragment.getMainApplication().getPrintController().printMSCateRankingList(fragment.adapter.getDataList(), "", "");
                break;
            case 2:
                // 退菜排行
                fragment.getMainApplication().getPrintController().printMSCancelRankingList(fragment.adapter.getDataList(), "", "");
                break;
        }
    }
}
