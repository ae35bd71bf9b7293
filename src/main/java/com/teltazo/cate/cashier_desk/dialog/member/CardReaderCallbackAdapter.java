/*
 * Forwards reader callbacks to a CardReaderDialog. Only the onError string is used, and it is
 * passed on as a card code to the dialog's handleCode. Data and warning callbacks do nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import com.teltazo.cate.cashier_desk.nfc.NfcHelper;

class CardReaderCallbackAdapter implements NfcHelper.ReadCallback {
    final CardReaderDialog dialog;
    CardReaderCallbackAdapter(CardReaderDialog d){
        dialog=d;
    }
    @Override
    public void onData(byte[] bytes) {

    }

    @Override
    public void onError(String hexCode) {
        // 仅在弹窗显示时处理读到的卡号
        if (dialog.isShowing()) {
            dialog.handleCode(hexCode);
        }
    }

    @Override
    public void onWarning(String s) {
    }
}
