/*
 * Routes messages for SelfTakeFragmentV3. Codes 0 and 1 reset the fragment; 2321 sorts the order
 * list, reloads orders and updates details; 2322 hands the current order list to the adapter.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.Collections;

class SelfTakeHandler extends FrameHandler<FrameFragment> {
  final SelfTakeFragmentV3 fragment;
  
  SelfTakeHandler(SelfTakeFragmentV3 fragment, FrameFragment frameFragment) {
    super(frameFragment);
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message) {
    int what = message.what;
    if (what != 0) {
      if (what != 1) {
        if (what != 2321) {
          if (what == 2322)
            this.fragment.selfTakeOrderAdapter.setDataList(this.fragment.orderList); 
        } else {
          // Sorts by the elements' natural order before reloading, so both later steps see the
          // sorted list.
          Collections.sort(this.fragment.orderList);
          this.fragment.reloadOrders();
          this.fragment.updateDetailList();
        } 
      } else {
        this.fragment.reset();
      } 
    } else {
      this.fragment.reset();
    } 
  }
}
