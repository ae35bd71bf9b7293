/*
 * Binds the action dialog's layout to its button fields and attaches a click listener to each of
 * the four action buttons. The constructor looks up each required view, which throws if the layout
 * lacks one. It keeps the four clickable views so unbind can detach their listeners later. unbind
 * reverses all of this and may run only once per binding.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogMoreAction_ViewBinding implements Unbinder {
  private DialogMoreAction target;

  /**
   * Kept only so unbind can remove the click listeners; btnConfirm has no entry because this class
   * sets no listener on it.
   */
  private View discountView;
  private View couponView;
  private View giftView;
  private View changePriceView;

  @UiThread
  public DialogMoreAction_ViewBinding(DialogMoreAction target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    discountView = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'onViewClicked'");
    target.btnDiscount = Utils.castView(discountView, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    // Each listener class is given both this binding and the dialog.
    discountView.setOnClickListener(new MoreActionDiscountClick(this,target));
    couponView = Utils.findRequiredView(source, R.id.btn_coupon, "field 'btnCoupon' and method 'onViewClicked'");
    target.btnCoupon = Utils.castView(couponView, R.id.btn_coupon, "field 'btnCoupon'", Button.class);
    couponView.setOnClickListener(new MoreActionCouponClick(this,target));
    giftView = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onViewClicked'");
    target.btnGift = Utils.castView(giftView, R.id.btn_gift, "field 'btnGift'", Button.class);
    giftView.setOnClickListener(new MoreActionGiftClick(this,target));
    changePriceView = Utils.findRequiredView(source, R.id.btn_change_price, "field 'btnChangePrice' and method 'onViewClicked'");
    target.btnChangePrice = Utils.castView(changePriceView, R.id.btn_change_price, "field 'btnChangePrice'", Button.class);
    changePriceView.setOnClickListener(new MoreActionChangePriceClick(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogMoreAction target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnDiscount = null;
    target.btnCoupon = null;
    target.btnGift = null;
    target.btnChangePrice = null;

    // Removing the listeners drops the views' links to listener objects that were given the
    // dialog, so the view tree no longer refers back to it.
    discountView.setOnClickListener(null);
    discountView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    changePriceView.setOnClickListener(null);
    changePriceView = null;
  }
}
