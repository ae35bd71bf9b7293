/*
 * Connects the fragment's twenty view fields to views in the inflated layout by resource id and
 * sends clicks on four of them to onViewClicked. The constructor does all lookups at bind time,
 * and a missing id or wrong view type makes ButterKnife throw an exception whose message includes
 * the description string passed in. For the four clickable views, the uncast view is kept in a
 * private field so unbind can remove its listener after clearing the fragment's fields. unbind
 * nulls the target first, so a second call throws an exception instead of clearing views twice.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class MarketingFragmentV3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also lets unbind detect that the bindings were already cleared.
   */
  private MarketingFragmentV3 target;

  /**
   * Uncast references to the clickable views, kept so unbind can detach their listeners even after
   * the target's fields are null.
   */
  private View ibSearch;

  private View btnScanSearchOrder;

  private View btnMarketRecordStatus;

  private View btnMarketRecordWin;

  @UiThread
  public MarketingFragmentV3_ViewBinding(MarketingFragmentV3 target, View source) {
    this.target = target;

    View view;
    // Looks the view up by id and casts it to the field's type in one step.
    target.rbSeckil = Utils.findRequiredViewAsType(source, R.id.rb_seckil, "field 'rbSeckil'", RadioButton.class);
    target.rbRaffle = Utils.findRequiredViewAsType(source, R.id.rb_raffle, "field 'rbRaffle'", RadioButton.class);
    target.rgMemberDetail = Utils.findRequiredViewAsType(source, R.id.rg_memberDetail, "field 'rgMemberDetail'", RadioGroup.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Clickable views are found first as plain Views, then cast for the target field, because the
    // listener and the private field need only the View.
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onViewClicked'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    ibSearch = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // later posted frame, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_search_order, "field 'btnScanSearchOrder' and method 'onViewClicked'");
    target.btnScanSearchOrder = Utils.castView(view, R.id.btn_scan_search_order, "field 'btnScanSearchOrder'", Button.class);
    btnScanSearchOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvScekill = Utils.findRequiredViewAsType(source, R.id.rv_scekill, "field 'rvScekill'", RecyclerView.class);
    target.rvRaffle = Utils.findRequiredViewAsType(source, R.id.rv_raffle, "field 'rvRaffle'", RecyclerView.class);
    target.labelSeckill = Utils.findRequiredViewAsType(source, R.id.label_seckill, "field 'labelSeckill'", LinearLayout.class);
    target.rvScekillProduct = Utils.findRequiredViewAsType(source, R.id.rv_scekill_product, "field 'rvScekillProduct'", RecyclerView.class);
    target.tvSeckillProductCount = Utils.findRequiredViewAsType(source, R.id.tv_seckill_product_count, "field 'tvSeckillProductCount'", TextView.class);
    target.llScekill = Utils.findRequiredViewAsType(source, R.id.ll_scekill, "field 'llScekill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_market_record_status, "field 'btnMarketRecordStatus' and method 'onViewClicked'");
    target.btnMarketRecordStatus = Utils.castView(view, R.id.btn_market_record_status, "field 'btnMarketRecordStatus'", Button.class);
    btnMarketRecordStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_market_record_win, "field 'btnMarketRecordWin' and method 'onViewClicked'");
    target.btnMarketRecordWin = Utils.castView(view, R.id.btn_market_record_win, "field 'btnMarketRecordWin'", Button.class);
    btnMarketRecordWin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelRaffle = Utils.findRequiredViewAsType(source, R.id.label_raffle, "field 'labelRaffle'", LinearLayout.class);
    target.rvRaffleRecord = Utils.findRequiredViewAsType(source, R.id.rv_raffle_record, "field 'rvRaffleRecord'", RecyclerView.class);
    target.tvRaffleRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_raffle_record_count, "field 'tvRaffleRecordCount'", TextView.class);
    target.llRaffle = Utils.findRequiredViewAsType(source, R.id.ll_raffle, "field 'llRaffle'", LinearLayout.class);
    target.tvSeckillCount = Utils.findRequiredViewAsType(source, R.id.tv_seckill_count, "field 'tvSeckillCount'", TextView.class);
    target.tvRaffleCount = Utils.findRequiredViewAsType(source, R.id.tv_raffle_count, "field 'tvRaffleCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, then clears the field before nulling views, so any later call
    // fails the null check.
    MarketingFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the destroyed view tree be collected while the fragment
    // instance lives on.
    target.rbSeckil = null;
    target.rbRaffle = null;
    target.rgMemberDetail = null;
    target.etSearch = null;
    target.ibSearch = null;
    target.btnScanSearchOrder = null;
    target.rvScekill = null;
    target.rvRaffle = null;
    target.labelSeckill = null;
    target.rvScekillProduct = null;
    target.tvSeckillProductCount = null;
    target.llScekill = null;
    target.btnMarketRecordStatus = null;
    target.btnMarketRecordWin = null;
    target.labelRaffle = null;
    target.rvRaffleRecord = null;
    target.tvRaffleRecordCount = null;
    target.llRaffle = null;
    target.tvSeckillCount = null;
    target.tvRaffleCount = null;

    // The anonymous click listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    ibSearch.setOnClickListener(null);
    ibSearch = null;
    btnScanSearchOrder.setOnClickListener(null);
    btnScanSearchOrder = null;
    btnMarketRecordStatus.setOnClickListener(null);
    btnMarketRecordStatus = null;
    btnMarketRecordWin.setOnClickListener(null);
    btnMarketRecordWin = null;
  }
}
