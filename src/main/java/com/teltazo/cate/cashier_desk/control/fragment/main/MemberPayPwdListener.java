/*
 * Takes the password entered in a password dialog and sends a member-information update that sets
 * memberPayPwd for the owning fragment's member. A non-empty password is sent as the MD5 of the
 * password followed by the application's secret key; an empty one is sent as an empty string.
 * Cancel does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.member.PasswordDialog;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;

import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.HashMap;

class MemberPayPwdListener implements PasswordDialog.PasswordListener {
    final MemberDetailFragmentV3 owner;

    MemberPayPwdListener(MemberDetailFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPasswordConfirmed(String pwd) {
        BrilezoClientController brilezoClientController = owner.getMainActivity().getOnlineClient();
        // No request is made when the client is null or no member is loaded, and no loading dialog
        // is shown either way.
        if (brilezoClientController != null&&owner.member!=null) {
            HashMap resultMap = new HashMap<>();
            resultMap.put("id", String.valueOf(owner.member.get_id()));
            // For pwd "1234", the hashed input is "1234" with the secret key appended.
            resultMap.put("memberPayPwd", !pwd.isEmpty() ? FrameUtilMD5.getMD5Code(pwd + owner.getMainApplication().getSecretKey()) : "");
            brilezoClientController.getWorker().writeJsonDataSafe(new BrilezoSocketData()
                    .setData(resultMap)
                    .setAction(SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION));
        }
    }

    @Override
    public void onCancel() {

    }
}
