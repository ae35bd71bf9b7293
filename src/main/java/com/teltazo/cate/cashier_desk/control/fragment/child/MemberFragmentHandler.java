/*
 * Handles messages for the member screen and drops any that arrive while the fragment is not
 * resumed. It resets or reloads the screen, merges paged member query results into the adapter,
 * restarts paging from page 1 after message 258, and shows a recharge result dialog before
 * resetting.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.ArrayList;

class MemberFragmentHandler extends FrameHandler<FrameFragment> {
    final MemberFragmentV3 fragment;

    MemberFragmentHandler(MemberFragmentV3 fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are discarded, not queued, so a reply that arrives while paused has no effect.
        if (!fragment.isResumed()) return;

        Bundle bundle;
        switch (msg.what) {
            case 0:
                fragment.reset();
                break;
            case 1:
                fragment.loadData();
                break;
            case 257: {
                ActionQueryMemberTimely actionSettleSuccess = JSON.parseObject((String) msg.getData().get("msg"),
                        ActionQueryMemberTimely.class);

                if (actionSettleSuccess != null && actionSettleSuccess.getPage() != null && actionSettleSuccess.getMemberList() != null) {
                    fragment.page = actionSettleSuccess.getPage();
                    ArrayList<MemberInfoData> tempList = actionSettleSuccess.getMemberList();

                    //pageIndex大于1，则加到member中;否则刚新建member
                    if (fragment.page.getPageCurrent() > 1) {
                        fragment.members.addAll(tempList);
                    } else {
                        // Replacing the list also clears the selected member and its shown info,
                        // so no member from the old list stays selected.
                        fragment.memberInfo = null;
                        fragment.showMemberInfo(null);
                        fragment.members = tempList;
                    }
                } else {
                    // A bad or empty reply leaves an empty list, which is still pushed to the
                    // adapter below.
                    fragment.members = new ArrayList<>();

                    ToastUtils.show(fragment.getActivity(), "找不到会员信息，请重试！");
                }

                fragment.memberAdapter.setDataList(fragment.members);
                break;
            }
            case 258:
                if (fragment.waitingDialog != null) {
                    fragment.waitingDialog.dismiss();
                }

                // The scroll listener is reset before the page 1 query is made.
                fragment.scrollListener.reset();
                fragment.queryMembers(1, -1L, "", "", "", "");

                break;
            case 259:
                bundle = msg.getData();

                // errCode 0 gives the success title, and getInt also returns 0 when the key is
                // absent; any other value gives the failure title.
                String resultTitle = bundle.getInt("errCode") == 0 ? "充值成功" : "充值失败";
                String resultMessage = bundle.getString("msg");

                DialogConfirm tcDialog = new DialogConfirm();
                tcDialog.showMessage(
                        fragment.getMainActivity().getSupportFragmentManager(),
                        resultTitle,
                        resultMessage,
                        2);

                // Reset runs right after the dialog is shown, not when it is closed.
                fragment.reset();
                break;
        }
    }
}
