/*
 * Connects GetOrderFragmentV3 to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's package-private field, and gives each of seven clickable views a
 * debounced listener that calls target.onViewClicked. unbind then nulls those fields and removes
 * the listeners, and it may run only once.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class GetOrderFragmentV3_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private GetOrderFragmentV3 target;

  /**
   * These view references are kept apart from the fragment's fields so unbind can still remove the
   * listeners after those fields are nulled.
   */
  private View viewBtnClose;

  private View viewTvDate;

  private View viewDateBg;

  private View viewBtnQuery;

  private View viewBtnResetCondition;

  private View viewBtnGetOrder;

  private View viewBtnCancelHand;

  @UiThread
  public GetOrderFragmentV3_ViewBinding(final GetOrderFragmentV3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the layout lacks the id.
    // castView likewise fails if the view is not a Button.
    view = Utils.findRequiredView(
        source,  R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(
        view,  R.id.btnClose, "field 'btnClose'",Button.class);
    viewBtnClose = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(
        source,  R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(
        view,  R.id.tvDate, "field 'tvDate'",TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(
        source,  R.id.date_bg, "field 'date_bg' and method 'onViewClicked'");
    // date_bg is a plain View field, so it needs no cast.
    target.date_bg = view;
    viewDateBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(
        source,  R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(
        view,  R.id.btnQuery, "field 'btnQuery'",Button.class);
    viewBtnQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(
        source,  R.id.btnResetCondition, "field 'btnResetCondition' and method 'onViewClicked'");
    target.btnResetCondition = Utils.castView(
        view,  R.id.btnResetCondition, "field 'btnResetCondition'",Button.class);
    viewBtnResetCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are only found and cast; they get no click listener.
    target.tvOrderCount = Utils.findRequiredViewAsType(
        source,  R.id.tvOrderCount, "field 'tvOrderCount'",TextView.class);
    target.tvSummaryDate = Utils.findRequiredViewAsType(
        source,  R.id.tvSummaryDate, "field 'tvSummaryDate'",TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(
        source,  R.id.rvOrder, "field 'rvOrder'",RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(
        source,  R.id.swOrder, "field 'swOrder'",SwipeRefreshLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(
        source,  R.id.rvDetail, "field 'rvDetail'",RecyclerView.class);
    view = Utils.findRequiredView(
        source,  R.id.btnGetOrder, "field 'btnGetOrder' and method 'onViewClicked'");
    target.btnGetOrder = Utils.castView(
        view,  R.id.btnGetOrder, "field 'btnGetOrder'",Button.class);
    viewBtnGetOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(
        source,  R.id.btnCancelHand, "field 'btnCancelHand' and method 'onViewClicked'");
    target.btnCancelHand = Utils.castView(
        view,  R.id.btnCancelHand, "field 'btnCancelHand'",Button.class);
    viewBtnCancelHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOrderFragmentV3 target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvDate = null;
    target.date_bg = null;
    target.btnQuery = null;
    target.btnResetCondition = null;
    target.tvOrderCount = null;
    target.tvSummaryDate = null;
    target.rvOrder = null;
    target.swOrder = null;
    target.rvDetail = null;
    target.btnGetOrder = null;
    target.btnCancelHand = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the fragment.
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
    viewBtnGetOrder.setOnClickListener(null);
    viewBtnGetOrder = null;
    viewBtnCancelHand.setOnClickListener(null);
    viewBtnCancelHand = null;
  }
}
