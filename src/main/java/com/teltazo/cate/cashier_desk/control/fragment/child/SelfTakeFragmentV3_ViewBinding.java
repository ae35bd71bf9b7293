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

import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;

/**
 * Binds the views of SelfTakeFragmentV3 into its fields and clears them again in unbind. One
 * instance serves one view hierarchy and cannot be reused after unbind.
 */
public class SelfTakeFragmentV3_ViewBinding implements Unbinder {
  private SelfTakeFragmentV3 target;

  /**
   * Must run on the UI thread. Every lookup is required: if a view is missing from source or has
   * another type, Utils throws IllegalStateException naming the field, so a layout change that
   * drops or retypes a view fails here rather than later as a null field.
   */
  @UiThread
  public SelfTakeFragmentV3_ViewBinding(SelfTakeFragmentV3 target, View source) {
    // Stored first so unbind has the fragment to clear. A non-null target also marks the bindings
    // as live.
    this.target = target;

    // The quoted field name is used only in the error message, so renaming a field means updating
    // this string as well.
    target.rbSelfTakeToday = Utils.findRequiredViewAsType(source, 2131231602, "field 'rbSelfTakeToday'", RadioButton.class);
    target.rbSelfTakeWaitHandle = Utils.findRequiredViewAsType(source, 2131231604, "field 'rbSelfTakeWaitHandle'", RadioButton.class);
    target.rgSelfTakeTitle = Utils.findRequiredViewAsType(source, 2131231660, "field 'rgSelfTakeTitle'", RadioGroup.class);
    target.btnSelfTakeQueryTime = Utils.findRequiredViewAsType(source, 2131230974, "field 'btnSelfTakeQueryTime'", Button.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, 2131230988, "field 'btnSearch'", Button.class);
    target.ibSelfTakeSearch = Utils.findRequiredViewAsType(source, 2131231211, "field 'ibSelfTakeSearch'", ImageButton.class);
    target.btnSelfTakeQueryOrderStatus = Utils.findRequiredViewAsType(source, 2131230973, "field 'btnSelfTakeQueryOrderStatus'", Button.class);
    target.rvSelfTakeOrder = Utils.findRequiredViewAsType(source, 2131231747, "field 'rvSelfTakeOrder'", RecyclerView.class);
    target.btnSelfTakeOrder = Utils.findRequiredViewAsType(source, 2131230970, "field 'btnSelfTakeOrder'", ImageButton.class);
    target.elSelfTakeDetail = Utils.findRequiredViewAsType(source, 2131231071, "field 'elSelfTakeDetail'", ExpandableListView.class);
    target.tvSelfTakeOrderId = Utils.findRequiredViewAsType(source, 2131232373, "field 'tvSelfTakeOrderId'", TextView.class);
    target.tvSelfTakeDetailPackage = Utils.findRequiredViewAsType(source, 2131232355, "field 'tvSelfTakeDetailPackage'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, 2131232212, "field 'tvNamePhone'", TextView.class);
    target.tvSelfTakeProductCount = Utils.findRequiredViewAsType(source, 2131232387, "field 'tvSelfTakeProductCount'", TextView.class);
    target.tvSelfTakeAmount = Utils.findRequiredViewAsType(source, 2131232348, "field 'tvSelfTakeAmount'", TextView.class);
    target.tvSelfTakeShouldPay = Utils.findRequiredViewAsType(source, 2131232391, "field 'tvSelfTakeShouldPay'", TextView.class);
    target.tvSelfTakeDetailRemark = Utils.findRequiredViewAsType(source, 2131232356, "field 'tvSelfTakeDetailRemark'", TextView.class);
    target.btnSelfTakeAccept = Utils.findRequiredViewAsType(source, 2131230967, "field 'btnSelfTakeAccept'", ListenableButton.class);
    target.btnSelfTakeReject = Utils.findRequiredViewAsType(source, 2131230975, "field 'btnSelfTakeReject'", ListenableButton.class);
    target.llSelfTakeWaitConfirm = Utils.findRequiredViewAsType(source, 2131231454, "field 'llSelfTakeWaitConfirm'", LinearLayout.class);
    target.btnTakeFoodConfirmTakeFood = Utils.findRequiredViewAsType(source, 2131230985, "field 'btnTakeFoodConfirmTakeFood'", ListenableButton.class);
    target.btnTakeFoodCashier = Utils.findRequiredViewAsType(source, 2131230984, "field 'btnTakeFoodCashier'", ListenableButton.class);
    target.btnTakeFoodReturnCashAgain = Utils.findRequiredViewAsType(source, 2131230987, "field 'btnTakeFoodReturnCashAgain'", ListenableButton.class);
    target.btnTakeFoodPrintSplitOrder = Utils.findRequiredViewAsType(source, 2131230986, "field 'btnTakeFoodPrintSplitOrder'", ListenableButton.class);
    target.llTakeFoodControlOrder = Utils.findRequiredViewAsType(source, 2131231466, "field 'llTakeFoodControlOrder'", LinearLayout.class);
    target.llSelfTakeInfo = Utils.findRequiredViewAsType(source, 2131231450, "field 'llSelfTakeInfo'", LinearLayout.class);
    target.tvSelfTakePayType = Utils.findRequiredViewAsType(source, 2131232385, "field 'tvSelfTakePayType'", TextView.class);
    target.btnSelfTakePrintCheckout = Utils.findRequiredViewAsType(source, 2131230972, "field 'btnSelfTakePrintCheckout'", ListenableButton.class);
    target.btnSelfTakeModifyBookingTime = Utils.findRequiredViewAsType(source, 2131230969, "field 'btnSelfTakeModifyBookingTime'", ListenableButton.class);
    target.btnSelfTakeCancelOrder = Utils.findRequiredViewAsType(source, 2131230968, "field 'btnSelfTakeCancelOrder'", ListenableButton.class);
    target.llSelfTakeOperate2 = Utils.findRequiredViewAsType(source, 2131231451, "field 'llSelfTakeOperate2'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, 2131231683, "field 'rlTitle'", RelativeLayout.class);
    target.llMoveRect = Utils.findRequiredViewAsType(source, 2131231400, "field 'llMoveRect'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, 2131231351, "field 'll'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, or the fragment's fields keep the old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member is nulled.
    SelfTakeFragmentV3 target = this.target;
    // A second call lands here, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails fast instead of clearing twice.
    this.target = null;

    // This list must match the constructor field for field. Any field left out keeps its view, and
    // with it the whole destroyed hierarchy, reachable from the fragment.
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
