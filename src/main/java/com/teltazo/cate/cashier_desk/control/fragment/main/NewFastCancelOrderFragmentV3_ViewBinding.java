/*
 * Connects the views of an inflated layout to the fields of a NewFastCancelOrderFragmentV3 and
 * gives each tappable view its own click listener, then reverses all of this in unbind. The
 * constructor does every lookup in one pass over source. Each tappable view is stored twice: once
 * in the fragment's field and once in a private field here. That second copy lets unbind still
 * reach the view and clear its listener after the fragment's field has been set to null. After
 * unbind has run, the instance is spent, and a second call throws.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class NewFastCancelOrderFragmentV3_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Setting it to null in unbind is how a repeated unbind is detected.
   */
  private NewFastCancelOrderFragmentV3 target;

  /**
   * This field and the other private View fields below each hold a tappable view only so that
   * unbind can detach its listener. The constructor fills them and unbind clears them.
   */
  private View viewBtnClose;

  private View viewTvDate;

  private View viewDateBg;

  private View viewBtnQuery;

  private View viewBtnResetCondition;

  private View viewBtnSelectDuration;

  private View viewBtnSelectStaff;

  private View viewIbResetOrderId;

  private View viewIbResetTakeNum;

  private View viewBtnSingleCancel;

  private View viewBtnAllCancel;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root view. If any id
   * below is missing from source, findRequiredView throws, and the quoted description names the
   * field or method that wanted it. The layout and this list of ids therefore have to change
   * together.
   */
  @UiThread
  public NewFastCancelOrderFragmentV3_ViewBinding(final NewFastCancelOrderFragmentV3 target,
      View source) {
    this.target = target;

    View view;
    // A tappable view is first looked up untyped, so the same View can be cast for the fragment's
    // field, saved for unbind and given its listener. castView fails if the found view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    viewBtnClose = view;
    // The listener is built from this binding and the target fragment, so the binding must be
    // fully assigned to target before any listener can fire.
    view.setOnClickListener(new NewFastCancelCloseClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new NewFastCancelDateClickListener(
      this, target));
    // date_bg is declared as a plain View, so it is assigned directly with no cast step.
    view = Utils.findRequiredView(source, R.id.date_bg, "field 'date_bg' and method 'onViewClicked'");
    target.date_bg = view;
    viewDateBg = view;
    view.setOnClickListener(new NewFastCancelDateBgClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    viewBtnQuery = view;
    view.setOnClickListener(new NewFastCancelQueryClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.btn_reset_condition, "field 'btnResetCondition' and method 'onViewClicked'");
    target.btnResetCondition = Utils.castView(view, R.id.btn_reset_condition, "field 'btnResetCondition'", Button.class);
    viewBtnResetCondition = view;
    view.setOnClickListener(new NewFastCancelResetConditionClickListener(
      this, target));
    // Views without a click handler are looked up and cast in one call. They get no entry among
    // the private view fields because there is no listener to clear later.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.swOrder, "field 'swOrder'", SwipeRefreshLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectDuration, "field 'btnSelectDuration' and method 'onViewClicked'");
    target.btnSelectDuration = Utils.castView(view, R.id.btnSelectDuration, "field 'btnSelectDuration'", Button.class);
    viewBtnSelectDuration = view;
    view.setOnClickListener(new NewFastCancelDurationClickListener(
      this, target));
    target.cbAllStaff = Utils.findRequiredViewAsType(source, R.id.cbAllStaff, "field 'cbAllStaff'", CheckBox.class);
    target.tvCurStaff = Utils.findRequiredViewAsType(source, R.id.tvCurStaff, "field 'tvCurStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_staff, "field 'btnSelectStaff' and method 'onViewClicked'");
    target.btnSelectStaff = Utils.castView(view, R.id.btn_select_staff, "field 'btnSelectStaff'", Button.class);
    viewBtnSelectStaff = view;
    view.setOnClickListener(new NewFastCancelSelectStaffClickListener(
      this, target));
    target.etOrderId = Utils.findRequiredViewAsType(source, R.id.etOrderId, "field 'etOrderId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_reset_order_id, "field 'ibResetOrderId' and method 'onViewClicked'");
    target.ibResetOrderId = Utils.castView(view, R.id.ib_reset_order_id, "field 'ibResetOrderId'", ImageButton.class);
    viewIbResetOrderId = view;
    view.setOnClickListener(new NewFastCancelResetOrderIdClickListener(
      this, target));
    target.etTakeNumber = Utils.findRequiredViewAsType(source, R.id.etTakeNumber, "field 'etTakeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibResetTakeNum, "field 'ibResetTakeNum' and method 'onViewClicked'");
    target.ibResetTakeNum = Utils.castView(view, R.id.ibResetTakeNum, "field 'ibResetTakeNum'", ImageButton.class);
    viewIbResetTakeNum = view;
    view.setOnClickListener(new NewFastCancelResetTakeNumClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.btnSingleCancel, "field 'btnSingleCancel' and method 'onViewClicked'");
    target.btnSingleCancel = Utils.castView(view, R.id.btnSingleCancel, "field 'btnSingleCancel'", Button.class);
    viewBtnSingleCancel = view;
    view.setOnClickListener(new NewFastCancelReturnDishClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.btnAllCancel, "field 'btnAllCancel' and method 'onViewClicked'");
    target.btnAllCancel = Utils.castView(view, R.id.btnAllCancel, "field 'btnAllCancel'", Button.class);
    viewBtnAllCancel = view;
    view.setOnClickListener(new NewFastCancelReturnAllClickListener(
      this, target));
  }

  /**
   * Clears the fragment's view fields first, then removes every listener the constructor attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewFastCancelOrderFragmentV3 target = this.target;
    // A null target means unbind already ran. The check makes a second call fail with a clear
    // message instead of running into the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as spent even if a later line throws.
    this.target = null;

    target.btnClose = null;
    target.tvDate = null;
    target.date_bg = null;
    target.btnQuery = null;
    target.btnResetCondition = null;
    target.rvOrder = null;
    target.swOrder = null;
    target.rvDetail = null;
    target.tvDuration = null;
    target.btnSelectDuration = null;
    target.cbAllStaff = null;
    target.tvCurStaff = null;
    target.btnSelectStaff = null;
    target.etOrderId = null;
    target.ibResetOrderId = null;
    target.etTakeNumber = null;
    target.ibResetTakeNum = null;
    target.btnSingleCancel = null;
    target.btnAllCancel = null;

    // The private view fields are still set at this point, even though the fragment's own fields
    // were just nulled. This is why they are kept.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewDateBg.setOnClickListener(null);
    viewDateBg = null;
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewBtnResetCondition.setOnClickListener(null);
    viewBtnResetCondition = null;
    viewBtnSelectDuration.setOnClickListener(null);
    viewBtnSelectDuration = null;
    viewBtnSelectStaff.setOnClickListener(null);
    viewBtnSelectStaff = null;
    viewIbResetOrderId.setOnClickListener(null);
    viewIbResetOrderId = null;
    viewIbResetTakeNum.setOnClickListener(null);
    viewIbResetTakeNum = null;
    viewBtnSingleCancel.setOnClickListener(null);
    viewBtnSingleCancel = null;
    viewBtnAllCancel.setOnClickListener(null);
    viewBtnAllCancel = null;
  }
}
