/*
 * Binds twenty-six views of a DialogNewFastCheckout's layout to the dialog's fields: order totals,
 * payment-type list, amount entry, keyboard and action buttons. Ten of those views also get click
 * listeners. Each listener is a separate listener class built with this binding and the dialog.
 * The binding keeps its own reference to each of the ten clickable views, so unbind can still
 * detach their listeners after the dialog's fields have been nulled. Construct it on the UI thread
 * once the layout exists, and call unbind only once.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardViewDecimalThree;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;

public class DialogNewFastCheckout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings are already cleared.
   */
  private DialogNewFastCheckout target;

  /**
   * These ten fields hold the same views as the dialog's clickable fields. They are kept
   * separately because unbind nulls the dialog's fields before it removes the listeners.
   */
  private View closeView;
  private View preCheckoutView;
  private View findMemberView;
  private View verifyView;
  private View couponView;
  private View remarkView;
  private View endZeroView;
  private View resetView;
  private View cashBoxView;
  private View onlinePayView;

  @UiThread
  public DialogNewFastCheckout_ViewBinding(final DialogNewFastCheckout target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object can be cast into the field, remembered
    // here and given a listener.
    View view;
    // findRequiredView throws if the id is missing. The description names both the field and the
    // onViewClicked method, and appears only in that error.
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change of view type fails
    // at bind time rather than later.
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    closeView = view;
    // The listener is given both this binding and the dialog. Which dialog method runs on click is
    // decided inside that listener class.
    view.setOnClickListener(new FastCheckoutCloseClickListener(this,target));
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tvProductCount, "field 'tvProductCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tvProductDiscount, "field 'tvProductDiscount'", TextView.class);
    target.tvProductCoupon = Utils.findRequiredViewAsType(source, R.id.tvProductCoupon, "field 'tvProductCoupon'", TextView.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tvOrderDiscount, "field 'tvOrderDiscount'", TextView.class);
    target.tvOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tvOrderCoupon, "field 'tvOrderCoupon'", TextView.class);
    target.tvServiceAmount = Utils.findRequiredViewAsType(source, R.id.tvServiceAmount, "field 'tvServiceAmount'", TextView.class);
    target.tvShouldAmount = Utils.findRequiredViewAsType(source, R.id.tvShouldAmount, "field 'tvShouldAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPreCheckout, "field 'btnPreCheckout' and method 'onViewClicked'");
    target.btnPreCheckout = Utils.castView(view, R.id.btnPreCheckout, "field 'btnPreCheckout'", Button.class);
    preCheckoutView = view;
    view.setOnClickListener(new FastCheckoutPreCheckoutClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btnFindMember, "field 'btnFindMember' and method 'onViewClicked'");
    target.btnFindMember = Utils.castView(view, R.id.btnFindMember, "field 'btnFindMember'", Button.class);
    findMemberView = view;
    view.setOnClickListener(new FastCheckoutFindMemberClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new FastCheckoutVerifyClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btnCoupon, "field 'btnCoupon' and method 'onViewClicked'");
    target.btnCoupon = Utils.castView(view, R.id.btnCoupon, "field 'btnCoupon'", Button.class);
    couponView = view;
    view.setOnClickListener(new FastCheckoutCouponClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btnRemark, "field 'btnRemark' and method 'onViewClicked'");
    target.btnRemark = Utils.castView(view, R.id.btnRemark, "field 'btnRemark'", Button.class);
    remarkView = view;
    view.setOnClickListener(new FastCheckoutRemarkClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btnEndZero, "field 'btnEndZero' and method 'onViewClicked'");
    target.btnEndZero = Utils.castView(view, R.id.btnEndZero, "field 'btnEndZero'", Button.class);
    endZeroView = view;
    view.setOnClickListener(new FastCheckoutEndZeroClickListener(this,target));
    // Plain lookups like this one bind a field only and attach no listener.
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
    target.cbHybridPay = Utils.findRequiredViewAsType(source, R.id.cb_hybrid_pay, "field 'cbHybridPay'", CheckBox.class);
    // Bound to R.id.tv_should_amount, a different id from R.id.tvShouldAmount above. The layout
    // therefore needs both views, and the two fields must not be confused.
    target.tvFinalShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_should_amount, "field 'tvFinalShouldAmount'", TextView.class);
    target.tvRemainShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_should_amount, "field 'tvRemainShouldAmount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_reset, "field 'ibReset' and method 'onViewClicked'");
    target.ibReset = Utils.castView(view, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
    resetView = view;
    view.setOnClickListener(new FastCheckoutResetClickListener(this,target));
    target.tvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_change_amount, "field 'tvChangeAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cash_box, "field 'btnCashBox' and method 'onViewClicked'");
    // Cast to ListenableButton, as is btnOnlinePay below. Changing either view's class in the
    // layout makes castView throw.
    target.btnCashBox = Utils.castView(view, R.id.btn_cash_box, "field 'btnCashBox'", ListenableButton.class);
    cashBoxView = view;
    view.setOnClickListener(new FastCheckoutCashBoxClickListener(this,target));
    // The amount keyboard is bound as KeyboardViewDecimalThree. This class only stores it and sets
    // no target or listener on it.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardViewDecimalThree.class);
    view = Utils.findRequiredView(source, R.id.btn_online_pay, "field 'btnOnlinePay' and method 'onViewClicked'");
    target.btnOnlinePay = Utils.castView(view, R.id.btn_online_pay, "field 'btnOnlinePay'", ListenableButton.class);
    onlinePayView = view;
    view.setOnClickListener(new FastCheckoutOnlinePayClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogNewFastCheckout target = this.target;
    // A second unbind is refused with an exception. Nulling the remembered views below would
    // otherwise throw a NullPointerException on the first setOnClickListener call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the dialog's references to views it no longer owns.
    target.tvClose = null;
    target.tvProductCount = null;
    target.tvOrderAmount = null;
    target.tvProductDiscount = null;
    target.tvProductCoupon = null;
    target.tvOrderDiscount = null;
    target.tvOrderCoupon = null;
    target.tvServiceAmount = null;
    target.tvShouldAmount = null;
    target.btnPreCheckout = null;
    target.btnFindMember = null;
    target.btnVerify = null;
    target.btnCoupon = null;
    target.btnRemark = null;
    target.btnEndZero = null;
    target.rvPayType = null;
    target.cbHybridPay = null;
    target.tvFinalShouldAmount = null;
    target.tvRemainShouldAmount = null;
    target.tvPayType = null;
    target.etAmount = null;
    target.ibReset = null;
    target.tvChangeAmount = null;
    target.btnCashBox = null;
    target.keyboard = null;
    target.btnOnlinePay = null;

    // Detaching each listener removes the view's reference to a listener that holds this binding
    // and the dialog. Each remembered view is then nulled so the binding keeps no view alive.
    closeView.setOnClickListener(null);
    closeView = null;
    preCheckoutView.setOnClickListener(null);
    preCheckoutView = null;
    findMemberView.setOnClickListener(null);
    findMemberView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    endZeroView.setOnClickListener(null);
    endZeroView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    cashBoxView.setOnClickListener(null);
    cashBoxView = null;
    onlinePayView.setOnClickListener(null);
    onlinePayView = null;
  }
}
