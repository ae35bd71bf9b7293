/*
 * Handles messages for a MultiHandOverFragmentV3: codes 0 and 1 reset the fragment, and code 257
 * carries a JSON reply whose member balance total is written into the fragment's total text view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionStatisticMember;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class MultiHandOverMemberHandler extends FrameHandler<FrameFragment> {
  final MultiHandOverFragmentV3 fragment;
  
  MultiHandOverMemberHandler(MultiHandOverFragmentV3 fragment, FrameFragment frameFragment) {
    super(frameFragment);
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message) {
    int what = message.what;
    if (what != 0) {
      if (what != 1) {
        // Code 257 reads its reply from the bundle key "msg"; all other codes are ignored.
        if (what == 257) {
          ActionStatisticMember actionStatisticMember = JSON.parseObject(message.getData().getString("msg"), ActionStatisticMember.class);
          // An empty error code shows the remaining total. A null parse result leaves the text
          // unchanged. A non-empty error code shows the server-error text instead.
          if (actionStatisticMember == null || actionStatisticMember.getErrCode().isEmpty()) {
            if (actionStatisticMember != null) {
              this.fragment.tvMemberRemainAllAmount.setText(String.format("会员余额合计\n￥%s", actionStatisticMember.getRemainAmountTotal()));
            } 
          } else {
            this.fragment.tvMemberRemainAllAmount.setText(String.format("会员余额合计\n%s", "服务器异常"));
          } 
        } 
      } else {
        this.fragment.reset();
      } 
    } else {
      this.fragment.reset();
    } 
  }
}
