/*
 * Binds the select-table dialog's view fields to the inflated layout, ButterKnife style. The
 * constructor looks up each required view by id in the source view and assigns it to the dialog's
 * package-level field. unbind nulls those fields and drops the target, so only the first unbind
 * call succeeds.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;

public class DialogSelectTableAndModifyPeopleCount_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. That null state is what marks the bindings as
   * cleared.
   */
  private DialogSelectTableAndModifyPeopleCount target;

  @UiThread
  public DialogSelectTableAndModifyPeopleCount_ViewBinding(
      DialogSelectTableAndModifyPeopleCount target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from the layout or has
    // another type, so a layout change shows up at bind time.
    target.rgSubbranchFloor = Utils.findRequiredViewAsType(source, R.id.rg_subbranch_floor, "field 'rgSubbranchFloor'", RadioGroup.class);
    target.hsvFloor = Utils.findRequiredViewAsType(source, R.id.hsv_floor, "field 'hsvFloor'", HorizontalScrollView.class);
    // line1 and line2 are plain View fields, so they need no type check.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ibResetSearch = Utils.findRequiredViewAsType(source, R.id.ib_reset_search, "field 'ibResetSearch'", ImageButton.class);
    target.llSearchInput = Utils.findRequiredViewAsType(source, R.id.ll_search_input, "field 'llSearchInput'", LinearLayout.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.ibResetCount = Utils.findRequiredViewAsType(source, R.id.ib_reset_count, "field 'ibResetCount'", ImageButton.class);
    target.llCountInput = Utils.findRequiredViewAsType(source, R.id.ll_count_input, "field 'llCountInput'", LinearLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardNumber.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvResearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_research_title, "field 'tvResearchTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second call finds target null and throws IllegalStateException.
    DialogSelectTableAndModifyPeopleCount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that reads these fields sees null, which is why onDestroyView
    // calls unbind last.
    target.rgSubbranchFloor = null;
    target.hsvFloor = null;
    target.line1 = null;
    target.line2 = null;
    target.rvTable = null;
    target.llLabel = null;
    target.etSearch = null;
    target.ibResetSearch = null;
    target.llSearchInput = null;
    target.etCount = null;
    target.ibResetCount = null;
    target.llCountInput = null;
    target.llInput = null;
    target.keyboard = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvResearchTitle = null;
  }
}
