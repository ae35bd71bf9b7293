/*
 * Dialog listener that, when its cancel callback fires, sends the fragment's pending self-take
 * order through checkout again. It saves member points for that one order, marks the order and its
 * trade as rechecked out, and places the order alone in the application's checkout list. It then
 * switches to the checkout screen and writes both records to the database on a background thread.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class RecheckoutConfirm implements DialogConfirm.ConfirmListener {
  final SelfTakeFragmentV3 fragment;
  
  RecheckoutConfirm(SelfTakeFragmentV3 fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onCancel() {
    // saveMemberPoints takes a list, so the single order is wrapped in a new one.
    ArrayList<OrderInfoData> pendingOrders = new ArrayList<>();
    pendingOrders.add(this.fragment.pendingOrder);
    this.fragment.getMainApplication().getOrderController().saveMemberPoints(this.fragment.getMainApplication().getMemberPointRule(), this.fragment.orderTrade, pendingOrders, true);
    // These flags are set after saveMemberPoints, so that call sees the order before these
    // changes.
    this.fragment.pendingOrder.setIsReCheckout(CateTableData.TRUE);
    this.fragment.pendingOrder.setDeliverStatus(2);
    this.fragment.orderTrade.setTradeStatus(4);
    // remember the amount before the first recheckout only once
    if (FrameUtilBigDecimal.getBigDecimal(this.fragment.pendingOrder.getBeforeFirstRecheckoutAmount()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0)
      this.fragment.pendingOrder.setBeforeFirstRecheckoutAmount(this.fragment.orderTrade.getIncomeAmount()); 
    // The counter grows by one on each run; for example, 0 becomes 1 on the first recheckout.
    this.fragment.pendingOrder.setRecheckoutCount(this.fragment.pendingOrder.getRecheckoutCount() + 1);
    // Cleared first so the checkout screen sees only this order, not orders left from an earlier
    // checkout.
    this.fragment.getMainApplication().getCheckoutOrderList().clear();
    this.fragment.getMainApplication().getCheckoutOrderList().add(this.fragment.pendingOrder);
    // The screen switches before the database writes finish, so it works from the in-memory
    // objects.
    this.fragment.getMainActivity().changeFragment(CheckoutFragmentV3.class);
    // Both updates run on a cached worker thread and read the fragment's fields when they run, not
    // when they are scheduled.
    BrilezoThreadManager.getInstance().executeCached(() -> {
      this.fragment.getMainApplication().getOrderTradeDao().update(this.fragment.orderTrade);
      this.fragment.getMainApplication().getOrderInfoDao().update(this.fragment.pendingOrder);
    });
  }
  
  @Override
  public void onConfirm() {}
}
