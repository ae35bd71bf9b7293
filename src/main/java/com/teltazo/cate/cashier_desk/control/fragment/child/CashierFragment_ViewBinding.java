/*
 * Binds CashierFragment's sixteen widget fields to views in the inflated checkout layout and
 * attaches click listeners to five of them, then reverses both in unbind. For those five clickable
 * views the constructor also keeps the raw View in a private field, so unbind can detach their
 * listeners after the fragment's fields have been nulled. Any missing id or wrong widget type
 * makes the constructor throw IllegalStateException, and unbind succeeds only once per instance.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;

public class CashierFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to reject a second call.
   */
  private CashierFragment target;

  /**
   * Raw references to the five clickable views, kept so their listeners can be removed in unbind.
   */
  private View viewResetPaperCoupon;

  private View viewMember;

  private View viewIbReset;

  private View viewCashBox;

  private View viewCheckout;

  @UiThread
  public CashierFragment_ViewBinding(CashierFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnResetPaperCoupon, "field 'btnResetPaperCoupon' and method 'onViewClicked'");
    target.btnResetPaperCoupon = Utils.castView(view, R.id.btnResetPaperCoupon, "field 'btnResetPaperCoupon'", Button.class);
    viewResetPaperCoupon = view;
    // The listener receives both this binding and the fragment, and the description string names
    // onViewClicked as the fragment method meant to handle this button.
    view.setOnClickListener(new CashierResetPaperCouponClickListener(this, target));
    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rvTrade, "field 'rvTrade'", RecyclerView.class);
    target.tvTradeCount = Utils.findRequiredViewAsType(source, R.id.tvTradeCount, "field 'tvTradeCount'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.tvTradeAmount = Utils.findRequiredViewAsType(source, R.id.tvTradeAmount, "field 'tvTradeAmount'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnMember, "field 'btnMember' and method 'onViewClicked'");
    target.btnMember = Utils.castView(view, R.id.btnMember, "field 'btnMember'", Button.class);
    viewMember = view;
    view.setOnClickListener(new CashierMemberClickListener(this, target));
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rvPayType, "field 'rvPayType'", RecyclerView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibReset, "field 'ibReset' and method 'onViewClicked'");
    target.ibReset = Utils.castView(view, R.id.ibReset, "field 'ibReset'", ImageButton.class);
    viewIbReset = view;
    view.setOnClickListener(new CashierResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnCashBox, "field 'btnCashBox' and method 'onViewClicked'");
    // btnCashBox must be the app's ListenableButton in the layout, and kbCheckout below must be
    // KeyboardDecimalOne, or castView throws.
    target.btnCashBox = Utils.castView(view, R.id.btnCashBox, "field 'btnCashBox'", ListenableButton.class);
    viewCashBox = view;
    view.setOnClickListener(new CashierCashBoxClickListener(this, target));
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvShouldAmount = Utils.findRequiredViewAsType(source, R.id.tvShouldAmount, "field 'tvShouldAmount'", TextView.class);
    target.kbCheckout = Utils.findRequiredViewAsType(source, R.id.kbCheckout, "field 'kbCheckout'", KeyboardDecimalOne.class);
    view = Utils.findRequiredView(source, R.id.btnCheckout, "field 'btnCheckout' and method 'onViewClicked'");
    target.btnCheckout = Utils.castView(view, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
    viewCheckout = view;
    view.setOnClickListener(new CashierCheckoutClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so a repeat call fails at the null check
    // rather than touching already-cleared fields.
    CashierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the old view tree be collected while the fragment survives;
    // fragment code reading them afterwards gets null.
    target.btnResetPaperCoupon = null;
    target.rvTrade = null;
    target.tvTradeCount = null;
    target.labelAmount = null;
    target.tvTradeAmount = null;
    target.rvCoupon = null;
    target.btnMember = null;
    target.rvPayType = null;
    target.tvPayType = null;
    target.etAmount = null;
    target.ibReset = null;
    target.btnCashBox = null;
    target.tvCoupon = null;
    target.tvShouldAmount = null;
    target.kbCheckout = null;
    target.btnCheckout = null;

    // Listeners are detached through the stored raw views because the fragment's fields are
    // already null here; this stops the old views from keeping the fragment reachable.
    viewResetPaperCoupon.setOnClickListener(null);
    viewResetPaperCoupon = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
    viewIbReset.setOnClickListener(null);
    viewIbReset = null;
    viewCashBox.setOnClickListener(null);
    viewCashBox = null;
    viewCheckout.setOnClickListener(null);
    viewCheckout = null;
  }
}
