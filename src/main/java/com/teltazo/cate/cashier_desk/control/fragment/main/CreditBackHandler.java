/*
 * Handles the credit repayment fragment's handler messages. Codes 0x000 and 0x001 reset the
 * fragment. 0x101 rebuilds a payment result from the message bundle and lets the cashier settle it
 * through PayResultConfirmCallback. 0x102 carries a member lookup: a timely query result fills the
 * open credit-back dialog, and a barcode result pays from the member wallet. In both lookup paths,
 * a member with card status 3 gets a notice instead.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberByBarcode;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The fragment this handler drives; messages reach its dialogs, cached payment fields and main
 * activity through this reference.
 */
class CreditBackHandler extends FrameHandler<FrameFragment> {
    final CreditBackFragmentV3 fragment;
    CreditBackHandler(CreditBackFragmentV3 fragment, FrameFragment activity) {
        super(activity);
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x000:
            case 0x001:
            {
                fragment.reset();
            }
            break;
            case 0x101: {
                // no payment result arrived from the server: let the cashier decide
                Bundle data = msg.getData();
                // The bundle is expected to carry tradeId, username and moduleKey; a missing
                // tradeId reads as 0 and a missing string as null.
                long tradeId = data.getLong("tradeId");
                String username = data.getString("username");
                String moduleKey = data.getString("moduleKey");
                // Only these fields are set here; PayResultConfirmCallback adds the error code
                // from the cashier's answer before passing the result to the order controller.
                WxPayResultData only_pay_result = new WxPayResultData();
                only_pay_result.setTradeId(tradeId);
                only_pay_result.setUsername(username);
                only_pay_result.setErrMsg("操作成功");
                only_pay_result.setModuleKey(moduleKey);
                fragment.getMainActivity().dismissLoadingDialog();
                DialogConfirm dialogConfirm = new DialogConfirm();
                dialogConfirm.setConfirmListener(new PayResultConfirmCallback(this, only_pay_result));
                dialogConfirm.showMessage(fragment.getFragmentManager(), fragment.getMainActivity().getResources().getString(R.string.tips), "由于网络异常，没有接收到服务器返回的支付结果！\n请检查客户的支付凭证！\n如果成功扣款，则请按确认！否则，请按取消！", 0);
                // Removes this trade's entry from the application's pay timer map once the prompt
                // is up.
                Timer remove = fragment.getMainApplication().getPayTimerMap().remove(tradeId);
            }
            break;
            case 0x102: {
                // Lookup results are ignored while the fragment is hidden.
                if (!fragment.isHidden()) {
                    MemberInfoData memberInfoData = null;
                    // A "msg" extra marks a timely member query result; without it the message is
                    // read as a barcode lookup from "barcode_msg".
                    String queryName = (String) msg.getData().get("msg");
                    if (queryName != null) {
                        ActionQueryMemberTimely actionQueryMemberTimely = JSON.parseObject(queryName, ActionQueryMemberTimely.class);
                        if (actionQueryMemberTimely != null && actionQueryMemberTimely.getMemberList() != null) {
                            ArrayList<MemberInfoData> memberList = actionQueryMemberTimely.getMemberList();
                            // Only the first member of the list is used; an empty or absent list
                            // leaves memberInfoData null and leads to the not-found toast.
                            if (memberList.size() > 0) {
                                memberInfoData = memberList.get(0);
                            };
                        };
                        if (memberInfoData == null) {
                            fragment.getMainActivity().getFrameToastData().reset().setMessage("没有查找到会员信息！");
                            fragment.getMainActivity().showToast();
                        };
                        // card status 3: the member card is reported lost
                        if (memberInfoData != null && memberInfoData.getCardStatus() == 3) {
                            DialogConfirm dialogConfirm = new DialogConfirm();
                            dialogConfirm.showMessage(fragment.getFragmentManager(), fragment.getMainActivity().getResources().getString(R.string.tips), "该会员当前已被挂失，暂时无法使用！", 2);
                            fragment.getMainActivity().refresh(1004);
                        } else if (fragment.creditBackDialog != null && fragment.creditBackDialog.isShowing()) {
                            fragment.creditBackDialog.onMemberSelected(memberInfoData);
                        }
                    } else {
                        String barcode_msg = (String) msg.getData().get("barcode_msg");
                        // fastjson returns null for a null barcode_msg, which ends in the "支付失败"
                        // toast below.
                        ActionGetMemberByBarcode actionGetMemberByBarcode = JSON.parseObject(barcode_msg, ActionGetMemberByBarcode.class);
                        if (actionGetMemberByBarcode != null) {
                            if (actionGetMemberByBarcode.getMemberData() != null) {
                                MemberInfoData memberData = actionGetMemberByBarcode.getMemberData();
                                if (memberData != null && memberData.getCardStatus() == 3) {
                                    DialogConfirm dialogConfirm = new DialogConfirm();
                                    dialogConfirm.showMessage(fragment.getFragmentManager(), fragment.getMainActivity().getResources().getString(R.string.tips), "该会员当前已被挂失，暂时无法使用！", 2);
                                } else {
                                    // Pays with "member_wallet" through payOnline, passing the
                                    // fragment's cachedKey and cachedCreditUser. The slot where
                                    // online checkout passes its result gets an empty string.
                                    fragment.payOnline("member_wallet", fragment.cachedKey, fragment.cachedCreditUser, "", memberData);
                                };
                            } else {
                                // A response without member data shows its own errMsg.
                                fragment.getMainActivity().getFrameToastData().reset().setMessage(actionGetMemberByBarcode.getErrMsg());
                                fragment.getMainActivity().showToast();
                            };
                        } else {
                            fragment.getMainActivity().getFrameToastData().reset().setMessage("没有查找到会员信息，支付失败！");
                            fragment.getMainActivity().showToast();
                        };
                        // Every barcode path, whether it paid or not, ends with refresh(1004) on
                        // the main activity.
                        fragment.getMainActivity().refresh(1004);
                    }
                }
            }
            break;
        }
    }
}
