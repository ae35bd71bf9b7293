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

import com.teltazo.cate.cashier_desk.custom_view.KeyboardViewDecimalThree;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;

/**
 * Binds the fast checkout dialog's views and routes ten of them to click listeners. unbind must
 * undo both, field by field and listener by listener.
 */
public class DialogNewFastCheckout_ViewBinding implements Unbinder {
  private DialogNewFastCheckout target;

  /**
   * Clickable views are kept here, apart from the typed fields on target, so unbind can still
   * remove their listeners after those fields are nulled.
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

    View view;
    // Clickable views are fetched once and then cast, so the same instance gets both the field and
    // the listener. The lookup throws if the id is missing, and the cast throws if the type
    // differs.
    view = Utils.findRequiredView(source, 2131231854, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, 2131231854, "field 'tvClose'", TextView.class);
    closeView = view;
    // Each listener holds this binding and the dialog, so it keeps both reachable until unbind
    // removes it.
    view.setOnClickListener(new FastCheckoutClickListener2(this,target));
    // Plain fields use the single lookup-and-cast call, which throws on a missing id or a wrong
    // class.
    target.tvProductCount = Utils.findRequiredViewAsType(source, 2131231877, "field 'tvProductCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, 2131231869, "field 'tvOrderAmount'", TextView.class);
    target.tvProductDiscount = Utils.findRequiredViewAsType(source, 2131231879, "field 'tvProductDiscount'", TextView.class);
    target.tvProductCoupon = Utils.findRequiredViewAsType(source, 2131231878, "field 'tvProductCoupon'", TextView.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, 2131231873, "field 'tvOrderDiscount'", TextView.class);
    target.tvOrderCoupon = Utils.findRequiredViewAsType(source, 2131231872, "field 'tvOrderCoupon'", TextView.class);
    target.tvServiceAmount = Utils.findRequiredViewAsType(source, 2131231885, "field 'tvServiceAmount'", TextView.class);
    target.tvShouldAmount = Utils.findRequiredViewAsType(source, 2131231886, "field 'tvShouldAmount'", TextView.class);
    view = Utils.findRequiredView(source, 2131230750, "field 'btnPreCheckout' and method 'onViewClicked'");
    target.btnPreCheckout = Utils.castView(view, 2131230750, "field 'btnPreCheckout'", Button.class);
    preCheckoutView = view;
    view.setOnClickListener(new FastCheckoutClickListener3(this,target));
    view = Utils.findRequiredView(source, 2131230744, "field 'btnFindMember' and method 'onViewClicked'");
    target.btnFindMember = Utils.castView(view, 2131230744, "field 'btnFindMember'", Button.class);
    findMemberView = view;
    view.setOnClickListener(new FastCheckoutClickListener4(this,target));
    view = Utils.findRequiredView(source, 2131230759, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, 2131230759, "field 'btnVerify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new FastCheckoutClickListener5(this,target));
    view = Utils.findRequiredView(source, 2131230739, "field 'btnCoupon' and method 'onViewClicked'");
    target.btnCoupon = Utils.castView(view, 2131230739, "field 'btnCoupon'", Button.class);
    couponView = view;
    view.setOnClickListener(new FastCheckoutClickListener6(this,target));
    view = Utils.findRequiredView(source, 2131230753, "field 'btnRemark' and method 'onViewClicked'");
    target.btnRemark = Utils.castView(view, 2131230753, "field 'btnRemark'", Button.class);
    remarkView = view;
    view.setOnClickListener(new FastCheckoutClickListener7(this,target));
    view = Utils.findRequiredView(source, 2131230743, "field 'btnEndZero' and method 'onViewClicked'");
    target.btnEndZero = Utils.castView(view, 2131230743, "field 'btnEndZero'", Button.class);
    endZeroView = view;
    view.setOnClickListener(new FastCheckoutClickListener8(this,target));
    target.rvPayType = Utils.findRequiredViewAsType(source, 2131231729, "field 'rvPayType'", RecyclerView.class);
    target.cbHybridPay = Utils.findRequiredViewAsType(source, 2131231022, "field 'cbHybridPay'", CheckBox.class);
    target.tvFinalShouldAmount = Utils.findRequiredViewAsType(source, 2131232399, "field 'tvFinalShouldAmount'", TextView.class);
    target.tvRemainShouldAmount = Utils.findRequiredViewAsType(source, 2131232322, "field 'tvRemainShouldAmount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, 2131232258, "field 'tvPayType'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, 2131231079, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, 2131231200, "field 'ibReset' and method 'onViewClicked'");
    target.ibReset = Utils.castView(view, 2131231200, "field 'ibReset'", ImageButton.class);
    resetView = view;
    view.setOnClickListener(new FastCheckoutClickListener9(this,target));
    target.tvChangeAmount = Utils.findRequiredViewAsType(source, 2131231967, "field 'tvChangeAmount'", TextView.class);
    view = Utils.findRequiredView(source, 2131230807, "field 'btnCashBox' and method 'onViewClicked'");
    // The cash box and online pay views must be ListenableButton in the layout, not a plain
    // Button, or the cast throws.
    target.btnCashBox = Utils.castView(view, 2131230807, "field 'btnCashBox'", ListenableButton.class);
    cashBoxView = view;
    view.setOnClickListener(new FastCheckoutClickListener10(this,target));
    target.keyboard = Utils.findRequiredViewAsType(source, 2131231268, "field 'keyboard'", KeyboardViewDecimalThree.class);
    view = Utils.findRequiredView(source, 2131230913, "field 'btnOnlinePay' and method 'onViewClicked'");
    target.btnOnlinePay = Utils.castView(view, 2131230913, "field 'btnOnlinePay'", ListenableButton.class);
    onlinePayView = view;
    view.setOnClickListener(new FastCheckoutClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogNewFastCheckout target = this.target;
    // Unbinding twice fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated call always hits the check above.
    this.target = null;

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

    // Listeners are detached after target's fields are nulled. The stored views are the same
    // instances, so removal still reaches them. Without this step the views would keep the
    // listeners, and through them the dialog.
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
