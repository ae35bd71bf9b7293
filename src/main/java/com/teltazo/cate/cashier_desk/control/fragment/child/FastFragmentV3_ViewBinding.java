/*
 * Connects FastFragmentV3's view fields to the views with matching ids in its inflated layout, and
 * clears them on unbind. The constructor looks up each of the twelve views, and
 * findRequiredViewAsType fails, naming the field, when an id is missing or the view has the wrong
 * type. unbind works once per instance: it drops the target first and throws IllegalStateException
 * on a second call.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class FastFragmentV3_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards marks the binding as cleared.
   */
  private FastFragmentV3 target;

  @UiThread
  public FastFragmentV3_ViewBinding(FastFragmentV3 target, View source) {
    this.target = target;

    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    target.ibQuery = Utils.findRequiredViewAsType(source, R.id.ib_query, "field 'ibQuery'", ImageButton.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.rbDate = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'rbDate'", RadioButton.class);
    target.rbCurWork = Utils.findRequiredViewAsType(source, R.id.rb_cur_work, "field 'rbCurWork'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the view fields are cleared, so a repeated
    // call sees null and throws.
    FastFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twelve fields the constructor set, so the fragment keeps no references to
    // the destroyed views.
    target.rgDate = null;
    target.etSearch = null;
    target.ibSearch = null;
    target.ibQuery = null;
    target.rvOrder = null;
    target.tvLabel = null;
    target.iv = null;
    target.btnOrder = null;
    target.label = null;
    target.swRefresh = null;
    target.rbDate = null;
    target.rbCurWork = null;
  }
}
