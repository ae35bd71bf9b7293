/*
 * Connects the views of an inflated layout to the fields of a NewFastOrderManageFragmentV3 and
 * gives each tappable view a click listener built from this binding and the fragment. unbind
 * reverses this by nulling the fragment's fields and clearing each listener. Each tappable view is
 * also kept in a private field here, so its listener can still be removed after the fragment's
 * field is nulled.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.FlowRadioGroup;

public class NewFastOrderManageFragmentV3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind detectable.
   */
  private NewFastOrderManageFragmentV3 target;

  private View viewBtnClose;

  private View viewTvDate;

  private View viewDateBg;

  private View viewBtnQuery;

  private View viewBtnDetail;

  private View viewBtnResetCondition;

  /**
   * Must run on the UI thread with the inflated root view as source. A missing id makes
   * findRequiredView throw, with the quoted text naming what needed it.
   */
  @UiThread
  public NewFastOrderManageFragmentV3_ViewBinding(final NewFastOrderManageFragmentV3 target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    viewBtnClose = view;
    view.setOnClickListener(new NewFastOrderManageCloseClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new NewFastOrderManageDateClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.date_bg, "field 'date_bg' and method 'onViewClicked'");
    // date_bg is a plain View field, so it is assigned without a cast.
    target.date_bg = view;
    viewDateBg = view;
    view.setOnClickListener(new NewFastOrderManageDateBgClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", Button.class);
    viewBtnQuery = view;
    view.setOnClickListener(new NewFastOrderManageQueryClickListener(
      this, target));
    // These views have no click handler, so a single typed lookup is enough and nothing is kept
    // here for unbind.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.swOrder, "field 'swOrder'", SwipeRefreshLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rvAll, "field 'rvAll'", RadioButton.class);
    target.rbFinish = Utils.findRequiredViewAsType(source, R.id.rbFinish, "field 'rbFinish'", RadioButton.class);
    target.rbCancel = Utils.findRequiredViewAsType(source, R.id.rbCancel, "field 'rbCancel'", RadioButton.class);
    target.rbWaitReceive = Utils.findRequiredViewAsType(source, R.id.rbWaitReceive, "field 'rbWaitReceive'", RadioButton.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", FlowRadioGroup.class);
    target.tvSummaryDate = Utils.findRequiredViewAsType(source, R.id.tvSummaryDate, "field 'tvSummaryDate'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvOrderFinish = Utils.findRequiredViewAsType(source, R.id.tvOrderFinish, "field 'tvOrderFinish'", TextView.class);
    target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tvOrderCancel, "field 'tvOrderCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDetail, "field 'btnDetail' and method 'onViewClicked'");
    target.btnDetail = Utils.castView(view, R.id.btnDetail, "field 'btnDetail'", Button.class);
    viewBtnDetail = view;
    view.setOnClickListener(new NewFastOrderManageDetailClickListener(
      this, target));
    // btnResetCondition is looked up only for its click listener. The fragment has no field for
    // it, so there is no cast and nothing to null in unbind.
    view = Utils.findRequiredView(source, R.id.btnResetCondition, "method 'onViewClicked'");
    viewBtnResetCondition = view;
    view.setOnClickListener(new NewFastOrderManageResetConditionClickListener(
      this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFastOrderManageFragmentV3 target = this.target;
    // A second call finds target null and throws here, before touching the already cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvDate = null;
    target.date_bg = null;
    target.btnQuery = null;
    target.rvOrder = null;
    target.swOrder = null;
    target.rvDetail = null;
    target.rvAll = null;
    target.rbFinish = null;
    target.rbCancel = null;
    target.rbWaitReceive = null;
    target.rgFilter = null;
    target.tvSummaryDate = null;
    target.tvOrderCount = null;
    target.tvOrderFinish = null;
    target.tvOrderCancel = null;
    target.btnDetail = null;

    // The private view fields still hold the views here, so each listener can be removed even
    // though the fragment's fields are already null.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewDateBg.setOnClickListener(null);
    viewDateBg = null;
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
    viewBtnResetCondition.setOnClickListener(null);
    viewBtnResetCondition = null;
  }
}
