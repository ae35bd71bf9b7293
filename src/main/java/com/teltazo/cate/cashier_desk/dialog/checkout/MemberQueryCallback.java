/*
 * Turns an NFC read into a member search: the reader's onError message becomes the first search
 * argument, with the other three empty, and only while the query dialog is showing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.nfc.NfcHelper;

class MemberQueryCallback implements NfcHelper.ReadCallback {
    final DialogQueryMember dialog;
    MemberQueryCallback(DialogQueryMember dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onData(byte[] data) {

    }

    @Override
    public void onError(String message) {
        if (dialog.isShowing()) {
            dialog.searchMember(message, "", "", "");
        }
    }

    @Override
    public void onWarning(String message) {

    }

}
