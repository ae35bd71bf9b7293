/*
 * On the dialog's cancel callback, asks the server to update the owning fragment's member with
 * card status 3 and blank card and chip numbers, then shows a loading dialog; onConfirm is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;

import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.HashMap;

class CardCancelConfirmListener implements DialogConfirm.ConfirmListener {
    final MemberDetailFragmentV3 owner;

    CardCancelConfirmListener(MemberDetailFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        BrilezoClientController brilezoClientController = owner.getMainActivity().getOnlineClient();
        // Only the client is checked here, and owner.member is read directly, so a member must be
        // loaded before this listener fires.
        if (brilezoClientController != null) {
            HashMap resultMap = new HashMap<>();
            // Every map value is sent as a string, the id and the status included.
            resultMap.put("id", String.valueOf(owner.member.get_id()));
            resultMap.put("cardStatus", String.valueOf(3));
            // Empty strings go out for both card and chip numbers.
            resultMap.put("cardNumber", "");
            resultMap.put("chipNumber", "");
            brilezoClientController.getWorker().writeJsonDataSafe(new BrilezoSocketData()
                    .setData(resultMap)
                    .setAction(SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION));
            owner.loadingDialog.showWithMessage("更新中", "正在更新，请勿操作。。。");
        }
    }

    @Override
    public void onConfirm() {

    }
}
