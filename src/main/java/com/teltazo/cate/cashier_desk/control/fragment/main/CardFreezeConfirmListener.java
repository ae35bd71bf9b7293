/*
 * Sends the same update-member request as card cancellation, but keeps the card and chip numbers
 * given at construction and sets card status 2. The request is written from onCancel over the
 * online client and followed by a loading dialog; onConfirm is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;

import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.HashMap;

class CardFreezeConfirmListener implements DialogConfirm.ConfirmListener {
    final MemberDetailFragmentV3 owner;
    final String cardNumber;
    final String chipNumber;

    CardFreezeConfirmListener(MemberDetailFragmentV3 owner, String cardNumber, String chipNumber) {
        this.owner = owner;
        this.cardNumber = cardNumber;
        this.chipNumber = chipNumber;
    }

    @Override
    public void onCancel() {
        BrilezoClientController brilezoClientController = owner.getMainActivity().getOnlineClient();
        // Skipped entirely when the client is null or no member is loaded.
        if (brilezoClientController != null&&owner.member!=null) {
            HashMap resultMap = new HashMap<>();
            resultMap.put("id", String.valueOf(owner.member.get_id()));
            resultMap.put("cardNumber", cardNumber);
            resultMap.put("chipNumber", chipNumber);
            // The status goes out as the string "2", like the other map values.
            resultMap.put("cardStatus", String.valueOf(2));
            brilezoClientController.getWorker().writeJsonDataSafe(new BrilezoSocketData()
                    .setData(resultMap)
                    .setAction(SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION));
            owner.loadingDialog.showWithMessage("温馨提示", "正在处理中，请稍候。。。");
        }
    }

    @Override
    public void onConfirm() {

    }
}
