/*
 * Connects the views of one EatOrderAdapter.MyHolder row to its layout. The constructor looks up
 * each view by resource id inside the source view, casts it to the widget class named in the call,
 * and stores it in the matching holder field. unbind later sets those same fields back to null.
 * The holder is kept in target between the two calls, so unbind works only once for each binding.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class EatOrderAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and read by unbind. It becomes null after the first unbind, and that
   * null is how a second unbind is detected.
   */
  private EatOrderAdapter.MyHolder target;

  @UiThread
  public EatOrderAdapter$MyHolder_ViewBinding(EatOrderAdapter.MyHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the layout has no view with that id or the view
    // is not of the given class. The quoted field name only labels that error message.
    target.ivOrderFrom = Utils.findRequiredViewAsType(source, R.id.iv_order_from, "field 'ivOrderFrom'", ImageView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.rlEatIn = Utils.findRequiredViewAsType(source, R.id.rl_eat_in, "field 'rlEatIn'", RelativeLayout.class);
    target.tvSelfTakeOrTakeOutCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_self_take_or_take_out_create_time, "field 'tvSelfTakeOrTakeOutCreateTime'", TextView.class);
    target.tvSelfTakeOrTakeOutBookTime = Utils.findRequiredViewAsType(source, R.id.tv_self_take_or_take_out_book_time, "field 'tvSelfTakeOrTakeOutBookTime'", TextView.class);
    target.tvSelfTakeOrTakeOutOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_self_take_or_take_out_order_status, "field 'tvSelfTakeOrTakeOutOrderStatus'", TextView.class);
    target.clSelfTakeOrTakeOut = Utils.findRequiredViewAsType(source, R.id.cl_self_take_or_take_out, "field 'clSelfTakeOrTakeOut'", ConstraintLayout.class);
    target.ivPaidStatus = Utils.findRequiredViewAsType(source, R.id.iv_paid_status, "field 'ivPaidStatus'", ImageView.class);
    target.clBackground = Utils.findRequiredViewAsType(source, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatOrderAdapter.MyHolder target = this.target;
    // A second unbind throws here instead of passing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the cleared state is recorded even if a
    // later line fails.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. The list must match
    // the fields that the constructor assigned.
    target.ivOrderFrom = null;
    target.tvTableName = null;
    target.tvPhone = null;
    target.tvOrderAmount = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.tvStaffName = null;
    target.rlEatIn = null;
    target.tvSelfTakeOrTakeOutCreateTime = null;
    target.tvSelfTakeOrTakeOutBookTime = null;
    target.tvSelfTakeOrTakeOutOrderStatus = null;
    target.clSelfTakeOrTakeOut = null;
    target.ivPaidStatus = null;
    target.clBackground = null;
  }
}
