/*
 * Dialog listener that, when the dialog reports cancel, sends an add-entity-card request for the
 * owning fragment's current member over the online socket client and then shows the owner's
 * loading dialog; onConfirm does nothing. The card and chip numbers are fixed when the listener is
 * built, and the request also carries the current staff account as username.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberEntitiyCard;

import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

class CardBindConfirmListener implements DialogConfirm.ConfirmListener {
    final MemberDetailFragmentV3 owner;
    final String cardNumber;
    final String chipNumber;

    CardBindConfirmListener(MemberDetailFragmentV3 owner, String cardNumber, String chipNumber) {
        this.owner = owner;
        this.cardNumber = cardNumber;
        this.chipNumber = chipNumber;
    }

    @Override
    public void onCancel() {
        BrilezoClientController brilezoClientController = owner.getMainActivity().getOnlineClient();
        // Nothing is sent, and no loading dialog appears, when the online client is null or no
        // member is loaded.
        if (brilezoClientController != null&&owner.member!=null) {
            ActionMemberEntitiyCard entity = new ActionMemberEntitiyCard();
            entity.setMemberId(owner.member.get_id());
            entity.setCardNumber(cardNumber);
            entity.setChipNumber(chipNumber);
            entity.setUsername(owner.getMainApplication().getCurrentStaff().getAccount());
            brilezoClientController.getWorker().writeJsonDataSafe(new BrilezoSocketData()
                    .setData(entity)
                    .setAction(SocketAction4Internet.ACTION_ADD_ENTITY_CARD));
            // The loading dialog is shown right after the write and is not dismissed here.
            owner.loadingDialog.showWithMessage("温馨提示", "正在处理中，请稍候。。。");
        }
    }

    @Override
    public void onConfirm() {

    }
}
