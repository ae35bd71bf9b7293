/*
 * Connects the views of the checkout screen's layout to fields of a CheckoutFragmentV3, and later
 * disconnects them. The constructor looks up each view by resource id under the given root view,
 * casts it to the field's type and stores it on the fragment. unbind sets the same fields back to
 * null and drops the fragment reference. The two must run in that order, and unbind only once,
 * because the cleared target makes a second call throw. Any view field added to the fragment needs
 * a lookup here and a matching null assignment below.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardViewDecimalTwo;

/**
 * Implements the Unbinder contract, so a caller keeps this object after binding and calls unbind
 * when the views are no longer needed.
 */
public class CheckoutFragmentV3_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; it stays set from construction until unbind, and null
   * afterwards marks the bindings as already cleared.
   */
  private CheckoutFragmentV3 target;

  /**
   * Must run on the UI thread, and source must be the inflated root containing every id below,
   * since each lookup is required rather than optional.
   */
  @UiThread
  public CheckoutFragmentV3_ViewBinding(CheckoutFragmentV3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, with the quoted field description in
    // its message, when the id is absent under source or the view cannot be cast to the given
    // class; a layout missing any of these ids aborts the whole binding.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tvPeopleCount, "field 'tvPeopleCount'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rbHadOrdered = Utils.findRequiredViewAsType(source, R.id.rbHadOrdered, "field 'rbHadOrdered'", RadioButton.class);
    target.rbHadReturned = Utils.findRequiredViewAsType(source, R.id.rbHadReturned, "field 'rbHadReturned'", RadioButton.class);
    target.rgOrderedOrReturned = Utils.findRequiredViewAsType(source, R.id.rg_ordered_or_returned, "field 'rgOrderedOrReturned'", RadioGroup.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    // line1 uses findRequiredView with no class argument, so it only checks that the view exists
    // and stores it as a plain View; the same holds for line2 through line5.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.btnPrivilege = Utils.findRequiredViewAsType(source, R.id.btnPrivilege, "field 'btnPrivilege'", Button.class);
    target.btnRemark = Utils.findRequiredViewAsType(source, R.id.btnRemark, "field 'btnRemark'", Button.class);
    target.btnEndZero = Utils.findRequiredViewAsType(source, R.id.btnEndZero, "field 'btnEndZero'", Button.class);
    target.llCheckoutOperation1 = Utils.findRequiredViewAsType(source, R.id.ll_checkout_operation1, "field 'llCheckoutOperation1'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.llOrderData = Utils.findRequiredViewAsType(source, R.id.ll_order_data, "field 'llOrderData'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The Guideline is bound like any other view, so the layout must define it with this id even
    // though a Guideline only positions other views.
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_order_privilege, "field 'tvOrderPrivilege'", TextView.class);
    target.tvOrderServiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_service_amount, "field 'tvOrderServiceAmount'", TextView.class);
    target.tvOrderGift = Utils.findRequiredViewAsType(source, R.id.tv_order_gift, "field 'tvOrderGift'", TextView.class);
    target.clData = Utils.findRequiredViewAsType(source, R.id.cl_data, "field 'clData'", ConstraintLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btnReturn, "field 'btnReturn'", Button.class);
    target.btnPreOrder = Utils.findRequiredViewAsType(source, R.id.btnPreOrder, "field 'btnPreOrder'", Button.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btnOrder, "field 'btnOrder'", Button.class);
    target.llCheckoutOperation2 = Utils.findRequiredViewAsType(source, R.id.ll_checkout_operation2, "field 'llCheckoutOperation2'", LinearLayout.class);
    // llOrderDetail is cast to ConstraintLayout, not LinearLayout as its prefix would suggest, so
    // changing that container's type in the layout requires changing the class here.
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", ConstraintLayout.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.cbResetCheckout = Utils.findRequiredViewAsType(source, R.id.cbResetCheckout, "field 'cbResetCheckout'", CheckBox.class);
    target.cbHybridPay = Utils.findRequiredViewAsType(source, R.id.cbHybridPay, "field 'cbHybridPay'", CheckBox.class);
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
    target.llOrderTradeDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_trade_detail, "field 'llOrderTradeDetail'", LinearLayout.class);
    target.tvShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_should_amount, "field 'tvShouldAmount'", TextView.class);
    target.tvRemainShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_should_amount, "field 'tvRemainShouldAmount'", TextView.class);
    target.tvMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_member_privilege, "field 'tvMemberPrivilege'", TextView.class);
    target.tvRoundAmount = Utils.findRequiredViewAsType(source, R.id.tv_round_amount, "field 'tvRoundAmount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // This binding only stores references and adds no listeners, so views such as etAmount and the
    // buttons below gain behavior only from code outside this constructor.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.ibReset = Utils.findRequiredViewAsType(source, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.labelYuan = Utils.findRequiredViewAsType(source, R.id.label_yuan, "field 'labelYuan'", TextView.class);
    target.tvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_change_amount, "field 'tvChangeAmount'", TextView.class);
    target.btnOnlinePay = Utils.findRequiredViewAsType(source, R.id.btn_online_pay, "field 'btnOnlinePay'", Button.class);
    target.btnCashBox = Utils.findRequiredViewAsType(source, R.id.btnCashBox, "field 'btnCashBox'", Button.class);
    // keyboard is cast to the custom KeyboardViewDecimalTwo, so the layout element with this id
    // must be that class or a subclass, or the cast check throws.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardViewDecimalTwo.class);
    target.clCalculate = Utils.findRequiredViewAsType(source, R.id.cl_calculate, "field 'clCalculate'", ConstraintLayout.class);
    target.btnCardVerify = Utils.findRequiredViewAsType(source, R.id.btnCardVerify, "field 'btnCardVerify'", Button.class);
    target.btnMember = Utils.findRequiredViewAsType(source, R.id.btnMember, "field 'btnMember'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvTradeIncome = Utils.findRequiredViewAsType(source, R.id.tv_trade_income, "field 'tvTradeIncome'", TextView.class);
    target.tvTradeCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_create_time, "field 'tvTradeCreateTime'", TextView.class);
    target.rvTradeDetail = Utils.findRequiredViewAsType(source, R.id.rv_trade_detail, "field 'rvTradeDetail'", RecyclerView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.rvPaperCoupon = Utils.findRequiredViewAsType(source, R.id.rv_paper_coupon, "field 'rvPaperCoupon'", RecyclerView.class);
    target.llPaperCoupon = Utils.findRequiredViewAsType(source, R.id.ll_paper_coupon, "field 'llPaperCoupon'", LinearLayout.class);
    target.tvPaperCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_paper_coupon_count, "field 'tvPaperCouponCount'", TextView.class);
    // Each field assigned in this constructor has a matching null assignment in unbind; a new
    // field needs both, or unbind leaves its view referenced.
    target.btnResetPaperCoupon = Utils.findRequiredViewAsType(source, R.id.btnResetPaperCoupon, "field 'btnResetPaperCoupon'", Button.class);
  }

  /**
   * Subclasses overriding unbind must call this implementation, as CallSuper marks, so the fields
   * below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local because the field is nulled before the view fields are
    // cleared.
    CheckoutFragmentV3 target = this.target;
    // A second unbind finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call, and so this
    // binding stops holding the fragment.
    this.target = null;

    // Nulling each view field releases the fragment's references to the bound views; any use of
    // these fields after unbind gets null until a new binding fills them again.
    target.tvTableName = null;
    target.tvPeopleCount = null;
    target.llTitle = null;
    target.rbHadOrdered = null;
    target.rbHadReturned = null;
    target.rgOrderedOrReturned = null;
    target.rvDetail = null;
    target.line1 = null;
    target.btnPrivilege = null;
    target.btnRemark = null;
    target.btnEndZero = null;
    target.llCheckoutOperation1 = null;
    target.line2 = null;
    target.tvOrderId = null;
    target.tvOrderCreateTime = null;
    target.llOrderData = null;
    target.line3 = null;
    target.guideline = null;
    target.tvOrderAmount = null;
    target.tvOrderPrivilege = null;
    target.tvOrderServiceAmount = null;
    target.tvOrderGift = null;
    target.clData = null;
    target.line4 = null;
    target.btnReturn = null;
    target.btnPreOrder = null;
    target.btnOrder = null;
    target.llCheckoutOperation2 = null;
    target.llOrderDetail = null;
    target.line5 = null;
    target.cbResetCheckout = null;
    target.cbHybridPay = null;
    target.rvPayType = null;
    target.llOrderTradeDetail = null;
    target.tvShouldAmount = null;
    target.tvRemainShouldAmount = null;
    target.tvMemberPrivilege = null;
    target.tvRoundAmount = null;
    target.tvPayType = null;
    target.etAmount = null;
    target.ibReset = null;
    target.llAmount = null;
    target.labelYuan = null;
    target.tvChangeAmount = null;
    target.btnOnlinePay = null;
    target.btnCashBox = null;
    target.keyboard = null;
    target.clCalculate = null;
    target.btnCardVerify = null;
    target.btnMember = null;
    target.btnClose = null;
    target.llProduct = null;
    target.tvTradeIncome = null;
    target.tvTradeCreateTime = null;
    target.rvTradeDetail = null;
    target.tvRefundAmount = null;
    target.llChange = null;
    target.rvPaperCoupon = null;
    target.llPaperCoupon = null;
    target.tvPaperCouponCount = null;
    // The last field cleared; the list mirrors the constructor's order, which makes it easy to
    // check that none is missed.
    target.btnResetPaperCoupon = null;
  }
}
