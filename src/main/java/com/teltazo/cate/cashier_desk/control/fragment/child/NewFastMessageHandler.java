/*
 * Drives NewFastFragmentV3 and its checkout dialog from posted messages. Reset codes clear the
 * fragment, and 4096 and 4100 reload the order. Codes 4097, 4101 and 4102 forward data to the
 * checkout dialog when one exists. Code 4099 turns a member lookup reply into a MemberInfoData,
 * which arrives either as a timely query under "msg" or as a barcode lookup under "barcode_msg".
 * Toasts and a confirm dialog report failures and lost cards, and the result goes to
 * onMemberQueried.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberByBarcode;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.ArrayList;

class NewFastMessageHandler extends FrameHandler<FrameFragment> {

    final NewFastFragmentV3 newFastFragment;

    NewFastMessageHandler(NewFastFragmentV3 newFastFragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.newFastFragment = newFastFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are ignored unless the fragment is both shown and resumed, so none of the cases
        // below touch views of an inactive screen.
        if (newFastFragment.isHidden()||!newFastFragment.isResumed()) {
            return;
        }
        switch (msg.what) {
            case 0:
                newFastFragment.reset();
                break;
            case 1:
                newFastFragment.reset();
                break;
            // A visible checkout dialog is dismissed before the order reloads, so it does not keep
            // showing data from the old order.
            case 4096:
                if (newFastFragment.checkoutDialog != null &&
                        newFastFragment.checkoutDialog.isVisible())
                    newFastFragment.checkoutDialog.dismiss();

                newFastFragment.reloadOrder();
                break;
            // Code 4097 and codes 4101 and 4102 do nothing when no checkout dialog has been
            // created.
            case 4097:
                if (newFastFragment.checkoutDialog != null)
                    newFastFragment.checkoutDialog.refreshData();
                break;
            // The member lookup only runs while a checkout dialog exists, because every outcome
            // ends in that dialog or in a toast.
            case 4099:
                if (newFastFragment.checkoutDialog != null) {
                    MemberInfoData memberInfo = null;
                    String msgContent = (String) msg.getData().get("msg");
                    // A "msg" string selects the timely query path. Without it the payload is read
                    // from "barcode_msg" instead.
                    if (msgContent != null) {
                        ActionQueryMemberTimely actionQqueryMemberTimely = JSON.parseObject(msgContent, ActionQueryMemberTimely.class);
                        if (actionQqueryMemberTimely != null && actionQqueryMemberTimely.getMemberList() != null) {
                            ArrayList<MemberInfoData> data = actionQqueryMemberTimely.getMemberList();
                            // Only the first member of the returned list is used. An empty or
                            // missing list leaves memberInfo null.
                            if (data.size() > 0)
                                memberInfo = data.get(0);
                        }
                        // The not-found toast does not stop the flow, so onMemberQueried below is
                        // still called, with null.
                        if (memberInfo == null) {
                            newFastFragment.getMainActivity().getFrameToastData().reset().setMessage("没有查找到会员信息！");
                            newFastFragment.getMainActivity().showToast();
                        }
                        // A card status of 3 shows the lost-card dialog and calls refresh(1004).
                        // It then returns without calling onMemberQueried, so the dialog gets no
                        // member.
                        if (memberInfo != null && memberInfo.getCardStatus() == 3) {
                            new DialogConfirm().showMessage(newFastFragment.getFragmentManager(),
                                    newFastFragment.getMainActivity().getResources().getString(R.string.tips),
                                    "该会员当前已被挂失，暂时无法使用！", 2);
                            newFastFragment.getMainActivity().refresh(1004);
                            return;
                        }
                        newFastFragment.checkoutDialog.onMemberQueried(memberInfo);
                    } else {
                        // On the barcode path, the server's own errMsg is shown when memberData is
                        // missing. The generic not-found toast appears only when the parse yields
                        // null.
                        ActionGetMemberByBarcode getMemberByBarcode = JSON.parseObject((String) msg.getData().get("barcode_msg"), ActionGetMemberByBarcode.class);
                        if (getMemberByBarcode != null) {
                            if (getMemberByBarcode.getMemberData() != null) {
                                memberInfo = getMemberByBarcode.getMemberData();
                            } else {
                                newFastFragment.getMainActivity().getFrameToastData().reset().setMessage(getMemberByBarcode.getErrMsg());
                                newFastFragment.getMainActivity().showToast();
                            }
                        } else {
                            newFastFragment.getMainActivity().getFrameToastData().reset().setMessage("没有查找到会员信息，支付失败！");
                            newFastFragment.getMainActivity().showToast();
                        }
                        // This repeats the card status 3 check from the timely path, so both
                        // lookup forms refuse the same members.
                        if (memberInfo != null && memberInfo.getCardStatus() == 3) {
                            new DialogConfirm().showMessage(newFastFragment.getFragmentManager(),
                                    newFastFragment.getMainActivity().getResources().getString(R.string.tips),
                                    "该会员当前已被挂失，暂时无法使用！", 2);
                            newFastFragment.getMainActivity().refresh(1004);
                            return;
                        }
                        // After a failed barcode lookup memberInfo is still null here, and null is
                        // passed on just as on the other path.
                        newFastFragment.checkoutDialog.onMemberQueried(memberInfo);
                    }
                }
                break;
            // Code 4100 loads the first order in the application's order list into the fragment.
            // An empty list leaves the current order and view unchanged.
            case 4100:
                if (newFastFragment.getMainApplication().getOrderInfoList().size() > 0) {
                    newFastFragment.orderInfo = newFastFragment.getMainApplication().getOrderInfoList().get(0);
                    newFastFragment.initData();
                }
                break;
            case 4101:
                if (newFastFragment.checkoutDialog != null)
                    newFastFragment.checkoutDialog.handleResult(msg.getData().getString("msg"));
                break;
            case 4102:
                if (newFastFragment.checkoutDialog != null)
                    newFastFragment.checkoutDialog.handleNotice(msg.getData().getString("msg"));
                break;
        }
    }
}
