/*
 * Binds the self-pickup order screen's views into the fragment's fields by looking each one up in
 * the inflated layout by resource id, and `unbind` later drops every one of those references. The
 * constructor must get the fully inflated root as `source`. Any view that is missing from the
 * layout, or is of a different widget type, makes construction throw at once, with a message
 * naming the field, instead of leaving that field null. No listeners are attached here, so
 * unbinding only clears fields. `unbind` can succeed only once on each binding object.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;

public class SelfTakeFragmentV3_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is null once `unbind` has run, and the guard in `unbind`
   * uses that to detect a second call.
   */
  private SelfTakeFragmentV3 target;

  @UiThread
  public SelfTakeFragmentV3_ViewBinding(SelfTakeFragmentV3 target, View source) {
    // Stored before any lookup so that `unbind` can reach the same fragment later.
    this.target = target;

    // Each call finds the view by id under `source` and checks it against the given class. The
    // quoted text is used only in the exception message when the view is absent or has the wrong
    // type.
    target.rbSelfTakeToday = Utils.findRequiredViewAsType(source, R.id.rb_self_take_today, "field 'rbSelfTakeToday'", RadioButton.class);
    target.rbSelfTakeWaitHandle = Utils.findRequiredViewAsType(source, R.id.rb_self_take_wait_handle, "field 'rbSelfTakeWaitHandle'", RadioButton.class);
    target.rgSelfTakeTitle = Utils.findRequiredViewAsType(source, R.id.rg_self_take_title, "field 'rgSelfTakeTitle'", RadioGroup.class);
    target.btnSelfTakeQueryTime = Utils.findRequiredViewAsType(source, R.id.btn_self_take_query_time, "field 'btnSelfTakeQueryTime'", Button.class);
    // The field name and the id name differ here. The id alone decides which view lands in
    // `btnSearch`.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_take_food_scanner_code, "field 'btnSearch'", Button.class);
    target.ibSelfTakeSearch = Utils.findRequiredViewAsType(source, R.id.ib_self_take_search, "field 'ibSelfTakeSearch'", ImageButton.class);
    target.btnSelfTakeQueryOrderStatus = Utils.findRequiredViewAsType(source, R.id.btn_self_take_query_order_status, "field 'btnSelfTakeQueryOrderStatus'", Button.class);
    target.rvSelfTakeOrder = Utils.findRequiredViewAsType(source, R.id.rv_self_take_order, "field 'rvSelfTakeOrder'", RecyclerView.class);
    // Although the field name reads as a button, the layout view must be an `ImageButton`, or this
    // lookup throws.
    target.btnSelfTakeOrder = Utils.findRequiredViewAsType(source, R.id.btn_self_take_order, "field 'btnSelfTakeOrder'", ImageButton.class);
    target.elSelfTakeDetail = Utils.findRequiredViewAsType(source, R.id.el_self_take_detail, "field 'elSelfTakeDetail'", ExpandableListView.class);
    target.tvSelfTakeOrderId = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_id, "field 'tvSelfTakeOrderId'", TextView.class);
    target.tvSelfTakeDetailPackage = Utils.findRequiredViewAsType(source, R.id.tv_self_take_detail_package, "field 'tvSelfTakeDetailPackage'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvSelfTakeProductCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_product_count, "field 'tvSelfTakeProductCount'", TextView.class);
    target.tvSelfTakeAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_amount, "field 'tvSelfTakeAmount'", TextView.class);
    target.tvSelfTakeShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_self_take_should_pay, "field 'tvSelfTakeShouldPay'", TextView.class);
    target.tvSelfTakeDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_self_take_detail_remark, "field 'tvSelfTakeDetailRemark'", TextView.class);
    // The layout must declare these views as the custom `ListenableButton`. A plain `Button` with
    // the same id would fail the type check.
    target.btnSelfTakeAccept = Utils.findRequiredViewAsType(source, R.id.btn_self_take_accept, "field 'btnSelfTakeAccept'", ListenableButton.class);
    target.btnSelfTakeReject = Utils.findRequiredViewAsType(source, R.id.btn_self_take_reject, "field 'btnSelfTakeReject'", ListenableButton.class);
    target.llSelfTakeWaitConfirm = Utils.findRequiredViewAsType(source, R.id.ll_self_take_wait_confirm, "field 'llSelfTakeWaitConfirm'", LinearLayout.class);
    target.btnTakeFoodConfirmTakeFood = Utils.findRequiredViewAsType(source, R.id.btn_take_food_confirm_take_food, "field 'btnTakeFoodConfirmTakeFood'", ListenableButton.class);
    target.btnTakeFoodCashier = Utils.findRequiredViewAsType(source, R.id.btn_take_food_cashier, "field 'btnTakeFoodCashier'", ListenableButton.class);
    target.btnTakeFoodReturnCashAgain = Utils.findRequiredViewAsType(source, R.id.btn_take_food_return_cash_again, "field 'btnTakeFoodReturnCashAgain'", ListenableButton.class);
    target.btnTakeFoodPrintSplitOrder = Utils.findRequiredViewAsType(source, R.id.btn_take_food_print_split_order, "field 'btnTakeFoodPrintSplitOrder'", ListenableButton.class);
    target.llTakeFoodControlOrder = Utils.findRequiredViewAsType(source, R.id.ll_take_food_control_order, "field 'llTakeFoodControlOrder'", LinearLayout.class);
    target.llSelfTakeInfo = Utils.findRequiredViewAsType(source, R.id.ll_self_take_info, "field 'llSelfTakeInfo'", LinearLayout.class);
    target.tvSelfTakePayType = Utils.findRequiredViewAsType(source, R.id.tv_self_take_pay_type, "field 'tvSelfTakePayType'", TextView.class);
    target.btnSelfTakePrintCheckout = Utils.findRequiredViewAsType(source, R.id.btn_self_take_print_checkout, "field 'btnSelfTakePrintCheckout'", ListenableButton.class);
    target.btnSelfTakeModifyBookingTime = Utils.findRequiredViewAsType(source, R.id.btn_self_take_modify_booking_time, "field 'btnSelfTakeModifyBookingTime'", ListenableButton.class);
    target.btnSelfTakeCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_self_take_cancel_order, "field 'btnSelfTakeCancelOrder'", ListenableButton.class);
    target.llSelfTakeOperate2 = Utils.findRequiredViewAsType(source, R.id.ll_self_take_operate2, "field 'llSelfTakeOperate2'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llMoveRect = Utils.findRequiredViewAsType(source, R.id.ll_move_rect, "field 'llMoveRect'", LinearLayout.class);
    // The generic `ll` id must still be unique under `source`, or the lookup returns whichever
    // matching view is found first.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so that the view fields below
    // can still be reached.
    SelfTakeFragmentV3 target = this.target;
    // A second `unbind` reaches this line with a null target and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a re-entrant or repeated call is also rejected by
    // the guard.
    this.target = null;

    // Nulling every view field lets the destroyed view tree be garbage-collected while the
    // fragment object itself stays alive.
    target.rbSelfTakeToday = null;
    target.rbSelfTakeWaitHandle = null;
    target.rgSelfTakeTitle = null;
    target.btnSelfTakeQueryTime = null;
    target.btnSearch = null;
    target.ibSelfTakeSearch = null;
    target.btnSelfTakeQueryOrderStatus = null;
    target.rvSelfTakeOrder = null;
    target.btnSelfTakeOrder = null;
    target.elSelfTakeDetail = null;
    target.tvSelfTakeOrderId = null;
    target.tvSelfTakeDetailPackage = null;
    target.tvNamePhone = null;
    target.tvSelfTakeProductCount = null;
    target.tvSelfTakeAmount = null;
    target.tvSelfTakeShouldPay = null;
    target.tvSelfTakeDetailRemark = null;
    target.btnSelfTakeAccept = null;
    target.btnSelfTakeReject = null;
    target.llSelfTakeWaitConfirm = null;
    target.btnTakeFoodConfirmTakeFood = null;
    target.btnTakeFoodCashier = null;
    target.btnTakeFoodReturnCashAgain = null;
    target.btnTakeFoodPrintSplitOrder = null;
    target.llTakeFoodControlOrder = null;
    target.llSelfTakeInfo = null;
    target.tvSelfTakePayType = null;
    target.btnSelfTakePrintCheckout = null;
    target.btnSelfTakeModifyBookingTime = null;
    target.btnSelfTakeCancelOrder = null;
    target.llSelfTakeOperate2 = null;
    target.rlTitle = null;
    target.llMoveRect = null;
    target.ll = null;
  }
}
