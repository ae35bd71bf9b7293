/*
 * Routes messages for the hand-over report fragment and drops every message while that fragment is
 * hidden. Codes 0 and 1 reset the fragment and 256 updates the hand-over state. Code 257 parses a
 * JSON string from the message's "msg" extra into member statistics and writes the member balance
 * total into the balance view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionStatisticMember;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class HandOverReportHandler extends FrameHandler<FrameFragment> {
    /**
     * The concrete fragment, kept separately from the FrameFragment given to the base class, so
     * its fields and methods can be used.
     */
    final HandOverReportFragmentV3 owner;

    HandOverReportHandler(HandOverReportFragmentV3 owner, FrameFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive while the fragment is hidden are dropped, not held for later.
        if (!owner.isHidden()) {
            // 0 and 1 reset the view, 256 refreshes the hand-over state, 257 carries the member statistics
            switch ((msg.what)) {
                case 0:
                case 1:
                    owner.reset();
                    break;
                case 256:
                    owner.updateHandOverState();
                    break;
                case 257:
                    // fastjson returns null for a null or empty string, so a missing payload
                    // leaves the balance view unchanged.
                    ActionStatisticMember entity = JSON.parseObject(msg.getData().getString("msg"), ActionStatisticMember.class);
                    if (entity != null) {
                        // An empty error code counts as success. For example, remainAmountTotal
                        // "128.50" shows 会员余额合计 and then ￥128.50 on the next line.
                        if (entity.getErrCode().isEmpty()) {
                            String remainAmount = entity.getRemainAmountTotal();
                            owner.memberBalanceView.setText(String.format("会员余额合计\n￥%s", remainAmount));
                        } else {
                            owner.memberBalanceView.setText(String.format("会员余额合计\n%s", "服务器异常"));
                        }
                    }
                    break;
            }
        }
    }
}
