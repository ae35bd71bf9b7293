/*
 * Dispatches messages for the member detail screen by message.what, reading any JSON payload from
 * the bundle entry "msg". A member lookup (257) either loads records for the first match or,
 * during a card search, opens a card dialog whose confirmation sends a bind-entity-card request
 * over the online socket. A wallet record page (258) fills either the consume list or the recharge
 * list. Bind replies (260, 261) show a toast and re-query the member. Most cases also dismiss the
 * fragment's loading dialog, and the handler writes straight into the fragment's fields, which the
 * fragment's redraw methods then read.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.member.MemberCardDialog;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberWalletRecordList;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberEntitiyCard;
import com.teltazo.cate.cashier_desk.model.socket4Server.BindEntityCardCallbackData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;

/**
 * The fragment is kept apart from the FrameFragment given to the base handler. The handler reads
 * and writes its package-visible fields (member, cardSearching, initialMember, the record lists
 * and the pages) directly.
 */
class MemberDetailHandler extends FrameHandler<FrameFragment> {
    final MemberDetailFragmentV3 memberDetailFragment;

    MemberDetailHandler(MemberDetailFragmentV3 memberDetailFragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.memberDetailFragment = memberDetailFragment;
    }

    /**
     * Values 0, 1 and 256 to 261 are handled, and any other what is ignored. Each case that
     * carries a payload expects a String under the key msg.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what != 0) {
            if (message.what != 1) {
                switch (message.what) {
                    // A member-info refresh redraws the screen and closes whatever dialog the main
                    // activity holds.
                    case 256:
                        this.memberDetailFragment.showMemberInfo();
                        this.memberDetailFragment.getMainActivity().closeDialog();
                        return;
                    case 257:
                        // Lookup replies are dropped while the fragment is hidden, and in that
                        // case the loading dialog and the cardSearching flag stay as they were.
                        if (!this.memberDetailFragment.isHidden()) {
                            ActionQueryMemberTimely actionQueryMemberTimely = JSON.parseObject((String) message.getData().get("msg"), ActionQueryMemberTimely.class);
                            // A null payload, a missing list or an empty list all count as not
                            // found and only show a toast. The cleanup below still runs.
                            if (actionQueryMemberTimely == null || actionQueryMemberTimely.getMemberList() == null || actionQueryMemberTimely.getMemberList().size() <= 0) {
                                ToastUtils.show(this.memberDetailFragment.getActivity(), "找不到会员信息，请重试！");
                            } else {
                                ArrayList<MemberInfoData> memberList = actionQueryMemberTimely.getMemberList();
                                // Both branches use only the first match, so a reply listing three
                                // members acts on index 0.
                                if (this.memberDetailFragment.cardSearching) {
                                    // During a card search the found record is not adopted. The
                                    // dialog shows it, and on confirm its card and chip numbers
                                    // are bound to the member already on screen.
                                    new MemberCardDialog(this.memberDetailFragment.getMainActivity(), R.style.AppTheme_Dialog, memberList.get(0), memberInfoData -> {
                                        BrilezoClientController client = this.memberDetailFragment.getMainActivity().getOnlineClient();
                                        // Nothing is sent when there is no online client or no
                                        // member loaded yet, so confirming then does nothing and
                                        // no loading dialog appears.
                                        if (!(client == null || this.memberDetailFragment.member == null)) {
                                            ActionMemberEntitiyCard actionMemberEntitiyCard = new ActionMemberEntitiyCard();
                                            actionMemberEntitiyCard.setMemberId(this.memberDetailFragment.member.get_id());
                                            actionMemberEntitiyCard.setCardNumber(memberInfoData.getCardNumber());
                                            actionMemberEntitiyCard.setChipNumber(memberInfoData.getChipNumber());
                                            // The request also carries the logged-in user's
                                            // account as username, alongside the member id and the
                                            // card identifiers.
                                            actionMemberEntitiyCard.setUsername(this.memberDetailFragment.getMainApplication().getLoginUser().getAccount());
                                            client.getWorker().writeJsonDataSafe(new BrilezoSocketData<>().setData(actionMemberEntitiyCard).setAction(SocketAction4Internet.ACTION_BIND_ENTITY_CARD));
                                            this.memberDetailFragment.loadingDialog.showWithMessage("温馨提示", "正在处理中，请稍候。。。");
                                        }
                                    }).show();
                                } else {
                                    // Outside a card search the match becomes the current member,
                                    // and its records are requested with loadRecords(1).
                                    this.memberDetailFragment.member = memberList.get(0);
                                    this.memberDetailFragment.loadRecords(1);
                                }
                            }
                            // Unlike the other cases, this one checks isShowing, so a dialog that
                            // is already closed is left alone.
                            if (this.memberDetailFragment.loadingDialog != null && this.memberDetailFragment.loadingDialog.isShowing()) {
                                this.memberDetailFragment.loadingDialog.dismiss();
                            }
                            // The flag is cleared after every lookup reply that is handled, found
                            // or not, so the next lookup loads records unless a new card search
                            // sets it again.
                            this.memberDetailFragment.cardSearching = false;
                            return;
                        }
                        return;
                    case 258:
                        // Wallet-record pages leave the switch and are handled after it.
                        break;
                    case 259:
                        // This case closes the loading dialog and clears the screen.
                        if (this.memberDetailFragment.loadingDialog != null) {
                            this.memberDetailFragment.loadingDialog.dismiss();
                        }
                        this.memberDetailFragment.reset();
                        return;
                    case 260:
                        if (this.memberDetailFragment.loadingDialog != null) {
                            this.memberDetailFragment.loadingDialog.dismiss();
                        }
                        BindEntityCardCallbackData bindEntityCardCallbackData = JSON.parseObject((String) message.getData().get("msg"), BindEntityCardCallbackData.class);
                        // Bind replies always show the server's errMsg, whether or not the bind
                        // worked. Only when memberData is present is the member queried again.
                        if (bindEntityCardCallbackData != null) {
                            this.memberDetailFragment.getMainActivity().getFrameToastData().reset().setMessage(bindEntityCardCallbackData.getErrMsg());
                            this.memberDetailFragment.getMainActivity().showToast();
                            if (bindEntityCardCallbackData.getMemberData() != null) {
                                this.memberDetailFragment.queryMemberDetail();
                                return;
                            }
                            return;
                        }
                        return;
                    case 261:
                        if (this.memberDetailFragment.loadingDialog != null) {
                            this.memberDetailFragment.loadingDialog.dismiss();
                        }
                        BindEntityCardCallbackData bindEntityCardCallbackData2 = JSON.parseObject((String) message.getData().get("msg"), BindEntityCardCallbackData.class);
                        if (bindEntityCardCallbackData2 != null) {
                            this.memberDetailFragment.getMainActivity().getFrameToastData().reset().setMessage(bindEntityCardCallbackData2.getErrMsg());
                            this.memberDetailFragment.getMainActivity().showToast();
                            if (bindEntityCardCallbackData2.getMemberData() != null) {
                                // Unlike 260, this reply also replaces initialMember with the
                                // returned member before querying again.
                                this.memberDetailFragment.initialMember = bindEntityCardCallbackData2.getMemberData();
                                this.memberDetailFragment.queryMemberDetail();
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else {
                this.memberDetailFragment.reset();
                return;
            }
        } else if (this.memberDetailFragment.getMainActivity().getCurrentFragment() != null && this.memberDetailFragment.getMainActivity().getCurrentFragment().getClass().getName().equals(MemberDetailFragmentV3.class.getName())) {
            // what 0 resets the screen only when the activity's current fragment is exactly
            // MemberDetailFragmentV3, compared by class name. A 0 that arrives while another
            // screen is current is ignored.
            this.memberDetailFragment.reset();
            return;
        } else {
            return;
        }
        // Only case 258 reaches this point.
        ActionGetMemberWalletRecordList actionGetMemberWalletRecordList = JSON.parseObject((String) message.getData().get("msg"), ActionGetMemberWalletRecordList.class);
        // recordType picks the list: the string "2" fills the consume list and any other non-null
        // value fills the recharge list. A null payload, search or recordType is reported as
        // member not found.
        if (actionGetMemberWalletRecordList != null && actionGetMemberWalletRecordList.getSearch() != null && actionGetMemberWalletRecordList.getSearch().getRecordType() != null) {
            if (actionGetMemberWalletRecordList.getSearch().getRecordType().equals(String.valueOf(2))) {
                this.memberDetailFragment.consumePage = actionGetMemberWalletRecordList.getPage();
                // Page 1 starts a fresh list and later pages append to it. With pageCurrent 1,
                // consumeRecords is replaced by the reply's list, and with pageCurrent 3 the
                // reply's items are added to what pages 1 and 2 built.
                if (this.memberDetailFragment.consumePage.getPageCurrent() > 1) {
                    this.memberDetailFragment.consumeRecords.addAll(actionGetMemberWalletRecordList.getWalletRecordList());
                } else {
                    this.memberDetailFragment.consumeRecords = actionGetMemberWalletRecordList.getWalletRecordList();
                }
                // The adapter is handed the fragment's list after either path, so it also sees
                // items that were appended in place.
                this.memberDetailFragment.consumeAdapter.setDataList(this.memberDetailFragment.consumeRecords);
            } else {
                this.memberDetailFragment.rechargePage = actionGetMemberWalletRecordList.getPage();
                if (this.memberDetailFragment.rechargePage.getPageCurrent() > 1) {
                    this.memberDetailFragment.rechargeRecords.addAll(actionGetMemberWalletRecordList.getWalletRecordList());
                } else {
                    this.memberDetailFragment.rechargeRecords = actionGetMemberWalletRecordList.getWalletRecordList();
                }
                this.memberDetailFragment.rechargeAdapter.setDataList(this.memberDetailFragment.rechargeRecords);
            }
        } else {
            this.memberDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("找不到对应的会员信息！");
            this.memberDetailFragment.getMainActivity().showToast();
        }
        // The loading dialog is dismissed and the member info redrawn whether or not the record
        // reply was usable.
        if (this.memberDetailFragment.loadingDialog != null) {
            this.memberDetailFragment.loadingDialog.dismiss();
        }
        this.memberDetailFragment.showMemberInfo();
    }
}
