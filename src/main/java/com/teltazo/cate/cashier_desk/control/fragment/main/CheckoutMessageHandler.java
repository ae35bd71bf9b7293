/*
 * Dispatches messages posted to the checkout screen by their what code, and does nothing while the
 * checkout fragment is hidden. Each case reads the message's Bundle, often a JSON string under
 * "msg" parsed with fastjson. It then changes the fragment's state directly: its order list,
 * member, coupon dialog, paid amounts and views. The handler keeps no state of its own beyond the
 * fragment reference, so messages are handled one by one. Each outcome depends on what the
 * fragment holds at that moment, such as whether couponDialog exists or is showing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberByBarcode;
import com.teltazo.cate.cashier_desk.model.socket4Server.BaseActionData;
import com.teltazo.cate.cashier_desk.model.socket4Server.GetCardInfoDataCallback;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Timer;

/**
 * The FrameFragment passed to FrameHandler is kept by the base class, while every case below works
 * through checkoutFragment instead.
 */
class CheckoutMessageHandler extends FrameHandler<FrameFragment> {
    final CheckoutFragmentV3 checkoutFragment;

    CheckoutMessageHandler(CheckoutFragmentV3 checkoutFragment, FrameFragment fragment) {
        super(fragment);
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that arrive while the checkout fragment is hidden are dropped, not deferred, so
        // none of the cases below run for a hidden screen.
        if (!this.checkoutFragment.isHidden()) {
            switch (message.what) {
                case 0:
                    this.checkoutFragment.reset();
                    break;
                case 1:
                    // Orders under checkout may have been changed by another client
                    boolean changedByOther = false;
                    // With no orders under checkout, the whole message is ignored, including the
                    // pay model reload in the else branch.
                    if (this.checkoutFragment.orderInfos.size() > 0) {
                        Bundle changeData = message.getData();
                        // An order counts as changed when its id is one of the ids in this
                        // string. A missing or empty key leaves every order unchanged.
                        String changedIds = changeData.getString("changeOrderInfoDataIdList", "");
                        if (!changedIds.isEmpty()) {
                            Iterator iterator = this.checkoutFragment.orderInfos.iterator();

                            while (iterator.hasNext()) {
                                OrderInfoData orderInfo = (OrderInfoData) iterator.next();
                                // Splitting on runs of non-digits reads ids whatever the separator
                                // is, e.g. "12,34" gives "12" and "34", so an order whose id is 34
                                // matches. The loop keeps scanning after a hit, and a single hit
                                // is enough to set the flag.
                                if (Arrays.asList(changedIds.split("\\D+")).contains(String.valueOf(orderInfo.get_id()))) {
                                    changedByOther = true;
                                }
                            }
                        }

                        if (changedByOther) {
                            // The notice dialog is shown and the fragment then backs out, so
                            // checkout cannot go on with the changed orders.
                            DialogConfirm changedDialog = new DialogConfirm();
                            changedDialog.showMessage(this.checkoutFragment.getFragmentManager(), "温馨提示",
                                    "当前结账订单被其他客户端操作中！\n如需继续结账，请重新操作！", 2);
                            this.checkoutFragment.onBackPressed();
                        } else {
                            // Otherwise the orders are unaffected: pay models are reloaded and
                            // handed to the adapter, and then price settings and the coupon-aware
                            // summary are recomputed.
                            this.checkoutFragment.loadPayModels();
                            this.checkoutFragment.payModelAdapter.setNewData(this.checkoutFragment.payModels);
                            this.checkoutFragment.applyOrderPriceSettings();
                            this.checkoutFragment.refreshOrderSummaryWithCoupons();
                        }
                    }
                    break;
                case 257:
                    this.checkoutFragment.refreshOrderSummaryWithCoupons();
                    break;
                case 258:
                    Bundle resultData = message.getData();
                    long tradeId = resultData.getLong("tradeId");
                    String username = resultData.getString("username");
                    String moduleKey = resultData.getString("moduleKey");
                    // The result is built as a success and handed to the confirm listener, while
                    // the dialog asks the cashier to confirm only if the customer was actually
                    // charged.
                    WxPayResultData wxPayResultData = new WxPayResultData();
                    wxPayResultData.setTradeId(tradeId);
                    wxPayResultData.setUsername(username);
                    wxPayResultData.setModuleKey(moduleKey);
                    wxPayResultData.setErrMsg("操作成功");
                    // The pay dialog is dismissed before the manual confirmation dialog is shown,
                    // sized from the dp_700 and dp_500 dimensions.
                    this.checkoutFragment.getMainActivity().dismissPayDialog();
                    DialogConfirm confirmDialog = new DialogConfirm();
                    confirmDialog.setConfirmListener(new WxPayResultConfirmListener(this, wxPayResultData));
                    confirmDialog.showWithSize(this.checkoutFragment.getFragmentManager(),
                            this.checkoutFragment.getMainActivity().getResources().getString(R.string.tips),
                            "由于网络异常，没有接收到服务器返回的支付结果！\n请检查客户的支付凭证！\n如果成功扣款，则请按确认！否则，请按取消！", 0,
                            (int) this.checkoutFragment.getMainActivity().getResources().getDimension(R.dimen.dp_700),
                            (int) this.checkoutFragment.getMainActivity().getResources().getDimension(R.dimen.dp_500), "",
                            true);
                    // Removes this trade's entry from the application's pay result timers, using
                    // the boxed tradeId as the key.
                    Timer timer = this.checkoutFragment
                            .getMainApplication().getPayResultTimers().remove(Long.valueOf(tradeId));
                    break;
                case 259:
                    if (!this.checkoutFragment.isHidden()) {
                        // A "msg" payload carries a timely member query, while without it the
                        // lookup result is read from "barcode_msg" instead.
                        String memberMsg = (String) message.getData().get("msg");
                        if (memberMsg != null) {
                            ActionQueryMemberTimely queryResult = JSON.parseObject(memberMsg,
                                    ActionQueryMemberTimely.class);
                            MemberInfoData member = null;
                            // Only the first member in the list is used, and a null result, a null
                            // list or an empty list all leave member null.
                            if (queryResult != null && queryResult.getMemberList() != null) {
                                ArrayList<MemberInfoData> memberList = queryResult.getMemberList();
                                if (memberList.size() > 0) {
                                    member = memberList.get(0);
                                }
                            }

                            if (member == null) {
                                this.checkoutFragment.getMainActivity().getFrameToastData().reset()
                                        .setMessage("没有查找到会员信息！");
                                this.checkoutFragment.getMainActivity().showToast();
                            }

                            // Card status 3: the member card is reported lost
                            if (member != null && member.getCardStatus() == 3) {
                                // A lost card stops here with a notice and an activity refresh, so
                                // setMember is skipped and any member set earlier stays in place.
                                DialogConfirm lostDialog = new DialogConfirm();
                                lostDialog.showMessage(this.checkoutFragment.getFragmentManager(),
                                        this.checkoutFragment.getMainActivity().getResources().getString(R.string.tips),
                                        "该会员当前已被挂失，暂时无法使用！", 2);
                                this.checkoutFragment.getMainActivity().refresh(1004);
                                return;
                            }

                            // This runs even when nothing was found, so a failed lookup sets the
                            // member to null after the toast. The query dialog is updated with the
                            // same result only while it is showing.
                            this.checkoutFragment.setMember(member);
                            if (this.checkoutFragment.queryMemberDialog != null
                                    && this.checkoutFragment.queryMemberDialog.isShowing()) {
                                this.checkoutFragment.queryMemberDialog.showMember(member);
                            }
                        } else {
                            ActionGetMemberByBarcode barcodeResult = JSON
                                    .parseObject((String) message.getData().get("barcode_msg"), ActionGetMemberByBarcode.class);
                            MemberInfoData barcodeMember = null;
                            // A null parse result and a response without member data both show a
                            // toast and leave barcodeMember null, which then clears the member
                            // below.
                            if (barcodeResult != null) {
                                if (barcodeResult.getMemberData() != null) {
                                    barcodeMember = barcodeResult.getMemberData();
                                } else {
                                    this.checkoutFragment.getMainActivity().getFrameToastData().reset()
                                            .setMessage(barcodeResult.getErrMsg());
                                    this.checkoutFragment.getMainActivity().showToast();
                                }
                            } else {
                                this.checkoutFragment.getMainActivity().getFrameToastData().reset()
                                        .setMessage("没有查找到会员信息，支付失败！");
                                this.checkoutFragment.getMainActivity().showToast();
                            }

                            // The barcode path runs the same lost-card check, so a lost member is
                            // never applied.
                            if (barcodeMember != null && barcodeMember.getCardStatus() == 3) {
                                DialogConfirm lostDialog = new DialogConfirm();
                                lostDialog.showMessage(this.checkoutFragment.getFragmentManager(),
                                        this.checkoutFragment.getMainActivity().getResources().getString(R.string.tips),
                                        "该会员当前已被挂失，暂时无法使用！", 2);
                                this.checkoutFragment.getMainActivity().refresh(1004);
                                return;
                            }

                            this.checkoutFragment.setMember(barcodeMember);
                        }
                    }
                    break;
                case 260:
                    Bundle cardData = message.getData();
                    GetCardInfoDataCallback cardInfo = JSON.parseObject(cardData.getString("msg"), GetCardInfoDataCallback.class);
                    // A null parse result is ignored and shows no message.
                    if (cardInfo != null) {
                        // An empty or "0" error code counts as success. The card info goes to the
                        // coupon dialog only if one exists and is otherwise dropped.
                        if (cardInfo.getErrCode().equals("") || cardInfo.getErrCode().equals("0")) {
                            if (this.checkoutFragment.couponDialog != null) {
                                this.checkoutFragment.couponDialog.setCardInfo(cardInfo);
                                return;
                            }
                            break;
                        }

                        // Any other code shows the server's message and clears the card info held
                        // by the coupon dialog.
                        this.checkoutFragment.getMainActivity().getFrameToastData().reset().setMessage(cardInfo.getErrMsg());
                        this.checkoutFragment.getMainActivity().showToast();
                        if (this.checkoutFragment.couponDialog != null) {
                            this.checkoutFragment.couponDialog.setCardInfo((GetCardInfoDataCallback) null);
                        }
                    }
                    break;
                case 261:
                    Bundle actionBundle = message.getData();
                    BaseActionData actionData = JSON.parseObject(actionBundle.getString("msg"), BaseActionData.class);
                    if (actionData != null) {
                        // Here only "0" means success, unlike the card-info case, which also
                        // accepts an empty code. Success applies the coupon and failure clears the
                        // dialog's requesting flag, both only while the dialog is showing, and in
                        // both cases the server message is shown.
                        if (actionData.getErrCode().equals("0")) {
                            if (this.checkoutFragment.couponDialog != null && this.checkoutFragment.couponDialog.isShowing()) {
                                this.checkoutFragment.couponDialog.useCoupon();
                            }
                        } else if (this.checkoutFragment.couponDialog != null
                                && this.checkoutFragment.couponDialog.isShowing()) {
                            this.checkoutFragment.couponDialog.setRequesting(false);
                        }

                        this.checkoutFragment.getMainActivity().getFrameToastData().reset().setMessage(actionData.getErrMsg());
                        this.checkoutFragment.getMainActivity().showToast();
                        return;
                    }

                    // A null parse result also clears the requesting flag, so the coupon dialog
                    // does not stay in its requesting state, and then a generic retry toast is
                    // shown.
                    if (this.checkoutFragment.couponDialog != null && this.checkoutFragment.couponDialog.isShowing()) {
                        this.checkoutFragment.couponDialog.setRequesting(false);
                    }

                    this.checkoutFragment.getMainActivity().getFrameToastData().reset()
                            .setMessage("数据异常，请重试！");
                    this.checkoutFragment.getMainActivity().showToast();
                    break;
                case 262:
                    if (!this.checkoutFragment.isHidden()) {
                        // Only the first order is read, and its amounts already paid through wx,
                        // alipay and the wallet are copied onto the fragment.
                        if (this.checkoutFragment.orderInfos.size() > 0) {
                            OrderInfoData orderInfo = this.checkoutFragment.orderInfos.get(0);
                            PaidInfoData paidInfo = orderInfo.getPaidInfo();
                            // When the in-memory order has no paid info, it is loaded from the
                            // order DAO by id and stored on the order, so later messages skip the
                            // lookup.
                            if (paidInfo == null) {
                                paidInfo = this.checkoutFragment.getMainApplication().getOrderInfoDao().findDataById(orderInfo.get_id()).getPaidInfo();
                                orderInfo.setPaidInfo(paidInfo);
                            }

                            this.checkoutFragment.wxAmount = paidInfo.getWxPaidAmount();
                            this.checkoutFragment.alipayAmount = paidInfo.getAliPaidAmount();
                            this.checkoutFragment.walletAmount = paidInfo.getWalletPaidAmount();
                            // Hybrid pay is forced on and disabled, so the restored amounts stay
                            // in mixed-payment mode before the amount views and the first pay
                            // model are refreshed.
                            this.checkoutFragment.cbHybridPay.setChecked(true);
                            this.checkoutFragment.cbHybridPay.setEnabled(false);
                            this.checkoutFragment.refreshAmountViews();
                            this.checkoutFragment.selectFirstPayModel();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

}
