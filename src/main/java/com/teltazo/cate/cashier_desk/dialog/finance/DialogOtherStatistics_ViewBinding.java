package com.teltazo.cate.cashier_desk.dialog.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the twelve views of DialogOtherStatistics from its inflated layout and clears them again
 * on unbind.
 */
public class DialogOtherStatistics_ViewBinding implements Unbinder {
  private DialogOtherStatistics target;

  @UiThread
  public DialogOtherStatistics_ViewBinding(DialogOtherStatistics target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // carry every id bound here.
    target.tvDialogConfirmTitle = Utils.findRequiredViewAsType(source, 2131232013, "field 'tvDialogConfirmTitle'", TextView.class);
    target.tvRechargeCash = Utils.findRequiredViewAsType(source, 2131232307, "field 'tvRechargeCash'", TextView.class);
    target.tvRechargeUnion = Utils.findRequiredViewAsType(source, 2131232310, "field 'tvRechargeUnion'", TextView.class);
    target.tvRechargeWx = Utils.findRequiredViewAsType(source, 2131232311, "field 'tvRechargeWx'", TextView.class);
    target.tvRechargeAli = Utils.findRequiredViewAsType(source, 2131232306, "field 'tvRechargeAli'", TextView.class);
    target.tvRechargeOther = Utils.findRequiredViewAsType(source, 2131232309, "field 'tvRechargeOther'", TextView.class);
    target.tvCreditCash = Utils.findRequiredViewAsType(source, 2131231991, "field 'tvCreditCash'", TextView.class);
    target.tvCreditUnion = Utils.findRequiredViewAsType(source, 2131231995, "field 'tvCreditUnion'", TextView.class);
    target.tvCreditWx = Utils.findRequiredViewAsType(source, 2131231998, "field 'tvCreditWx'", TextView.class);
    target.tvCreditAli = Utils.findRequiredViewAsType(source, 2131231980, "field 'tvCreditAli'", TextView.class);
    target.tvCreditOther = Utils.findRequiredViewAsType(source, 2131231993, "field 'tvCreditOther'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, 2131230802, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogOtherStatistics target = this.target;
    // Unbinding twice throws; target is dropped first so the binding keeps no reference to the
    // dialog afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the dialog object itself stays alive.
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
