/*
 * Generated ButterKnife binder for DialogOtherStatistics. The constructor looks up each widget of
 * the inflated dialog layout by resource id and writes it into the dialog's package-visible
 * fields. unbind later sets those same fields back to null. The dialog is kept as target between
 * the two calls, and unbind may run only once.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogOtherStatistics_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private DialogOtherStatistics target;

  @UiThread
  public DialogOtherStatistics_ViewBinding(DialogOtherStatistics target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view is not of the given class, so the layout must contain all twelve ids.
    target.tvDialogConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm_title, "field 'tvDialogConfirmTitle'", TextView.class);
    target.tvRechargeCash = Utils.findRequiredViewAsType(source, R.id.tv_recharge_cash, "field 'tvRechargeCash'", TextView.class);
    target.tvRechargeUnion = Utils.findRequiredViewAsType(source, R.id.tv_recharge_union, "field 'tvRechargeUnion'", TextView.class);
    target.tvRechargeWx = Utils.findRequiredViewAsType(source, R.id.tv_recharge_wx, "field 'tvRechargeWx'", TextView.class);
    target.tvRechargeAli = Utils.findRequiredViewAsType(source, R.id.tv_recharge_ali, "field 'tvRechargeAli'", TextView.class);
    target.tvRechargeOther = Utils.findRequiredViewAsType(source, R.id.tv_recharge_other, "field 'tvRechargeOther'", TextView.class);
    target.tvCreditCash = Utils.findRequiredViewAsType(source, R.id.tv_credit_cash, "field 'tvCreditCash'", TextView.class);
    target.tvCreditUnion = Utils.findRequiredViewAsType(source, R.id.tv_credit_union, "field 'tvCreditUnion'", TextView.class);
    target.tvCreditWx = Utils.findRequiredViewAsType(source, R.id.tv_credit_wx, "field 'tvCreditWx'", TextView.class);
    target.tvCreditAli = Utils.findRequiredViewAsType(source, R.id.tv_credit_ali, "field 'tvCreditAli'", TextView.class);
    target.tvCreditOther = Utils.findRequiredViewAsType(source, R.id.tv_credit_other, "field 'tvCreditOther'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogOtherStatistics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields makes any later unbind call fail the check above
    // instead of clearing again.
    this.target = null;

    target.tvDialogConfirmTitle = null;
    target.tvRechargeCash = null;
    target.tvRechargeUnion = null;
    target.tvRechargeWx = null;
    target.tvRechargeAli = null;
    target.tvRechargeOther = null;
    target.tvCreditCash = null;
    target.tvCreditUnion = null;
    target.tvCreditWx = null;
    target.tvCreditAli = null;
    target.tvCreditOther = null;
    target.btnCancel = null;
  }
}
