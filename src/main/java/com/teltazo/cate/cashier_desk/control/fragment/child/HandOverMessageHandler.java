/*
 * Applies hand-over messages to HandOverFragmentV3. Codes 0 and 1 reset it, and 256 refreshes the
 * hand-over status. Code 257 parses a JSON member statistic from the "msg" bundle string and
 * writes the member balance total, or a server-error notice, into memberBalanceTotalText.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionStatisticMember;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class HandOverMessageHandler extends FrameHandler<FrameFragment> {

    final HandOverFragmentV3 handOverFragment;

    HandOverMessageHandler(HandOverFragmentV3 handOverFragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.handOverFragment = handOverFragment;
    }

    @Override
    public void handleMessage(android.os.Message msg) {

        // Only the hidden state is checked here, unlike the fast handlers, so messages still apply
        // while the fragment is visible but paused.
        if (handOverFragment.isHidden()){
            return;
        }
        switch (msg.what) {
            case 0:
                handOverFragment.reset();
                break;
            case 1:
                handOverFragment.reset();
                break;
            case 256:
                handOverFragment.refreshHandOverStatus();
                break;
            case 257:{
                // The bundle string under "msg" is parsed as an ActionStatisticMember. An empty
                // errCode counts as success.
                ActionStatisticMember actionStatisticMember=JSON.parseObject(msg.getData().getString("msg"),ActionStatisticMember.class);
                if (actionStatisticMember.getErrCode().isEmpty()){
                    // With remainAmountTotal "128.50", the label reads "会员余额合计", a line break,
                    // then "￥128.50".
                    String string=actionStatisticMember.getRemainAmountTotal();
                    handOverFragment.memberBalanceTotalText.setText(String.format("会员余额合计\n￥%s", string));
                }else {
                    // Any non-empty error code replaces the amount with the text "服务器异常", and no
                    // currency sign is shown.
                    handOverFragment.memberBalanceTotalText.setText(String.format("会员余额合计\n%s","服务器异常"));
                }
                break;
            }
        }
    }
}
