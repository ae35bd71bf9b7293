/*
 * Connects the fragment's view fields to the views of its inflated layout and releases them again.
 * ButterKnife.bind in the fragment's onCreateView creates this binder, and its constructor assigns
 * each field from the source view by id. The fragment keeps the returned Unbinder and calls unbind
 * from onDestroyView, which nulls those same fields.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class EatInMultiFragmentV3_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as cleared.
   */
  private EatInMultiFragmentV3 target;

  @UiThread
  public EatInMultiFragmentV3_ViewBinding(EatInMultiFragmentV3 target, View source) {
    this.target = target;

    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbYesterday = Utils.findRequiredViewAsType(source, R.id.rb_yesterday, "field 'rbYesterday'", RadioButton.class);
    target.rbDate = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'rbDate'", RadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    target.btnChangeModel = Utils.findRequiredViewAsType(source, R.id.btn_change_model, "field 'btnChangeModel'", Button.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbNotPay = Utils.findRequiredViewAsType(source, R.id.rb_not_pay, "field 'rbNotPay'", RadioButton.class);
    target.rbCancel = Utils.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rbCancel'", RadioButton.class);
    target.rbPaid = Utils.findRequiredViewAsType(source, R.id.rb_paid, "field 'rbPaid'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
    target.swRefreshTable = Utils.findRequiredViewAsType(source, R.id.sw_refresh_table, "field 'swRefreshTable'", SwipeRefreshLayout.class);
    target.rvOrderTable = Utils.findRequiredViewAsType(source, R.id.rv_order_table, "field 'rvOrderTable'", RecyclerView.class);
    // These two ids are camel-case in the layout, unlike the others, and the R constants keep that
    // form.
    target.clTable = Utils.findRequiredViewAsType(source, R.id.clTable, "field 'clTable'", ConstraintLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second call throw IllegalStateException. A
    // subclass overriding this must call super, as @CallSuper requires.
    EatInMultiFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twenty fields assigned in the constructor, so the fragment keeps no view
    // references once its view is destroyed.
    target.rbToday = null;
    target.rbYesterday = null;
    target.rbDate = null;
    target.rgDate = null;
    target.etSearch = null;
    target.ibSearch = null;
    target.btnChangeModel = null;
    target.rbAll = null;
    target.rbNotPay = null;
    target.rbCancel = null;
    target.rbPaid = null;
    target.rgStatus = null;
    target.rvOrder = null;
    target.swRefresh = null;
    target.llOrder = null;
    target.rvTable = null;
    target.swRefreshTable = null;
    target.rvOrderTable = null;
    target.clTable = null;
    target.llSearch = null;
  }
}
