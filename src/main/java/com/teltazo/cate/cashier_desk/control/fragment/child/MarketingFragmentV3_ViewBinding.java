/*
 * Connects MarketingFragmentV3's view fields to the views in its inflated layout by id. It also
 * attaches click listeners to the search, scan and two record-filter buttons. The fragment creates
 * it through ButterKnife.bind in onCreateView and calls unbind in onDestroyView, which clears
 * every field and detaches those listeners. Bind and unbind pair once per view: a second unbind
 * throws.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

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
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

/**
 * Holds the target and the four clickable views so unbind can still detach their listeners after
 * the fragment's own fields are nulled.
 */
public class MarketingFragmentV3_ViewBinding implements Unbinder {
  private MarketingFragmentV3 target;

  private View ibSearchView;

  private View btnScanSearchOrderView;

  private View btnMarketRecordStatusView;

  private View btnMarketRecordWinView;

  /**
   * Each required lookup throws with the quoted field description when the id is missing or the
   * view has the wrong type, so the layout and the fragment's field types must stay in step.
   */
  @UiThread
  public MarketingFragmentV3_ViewBinding(final MarketingFragmentV3 target, View source) {
    this.target = target;

    View view;
    target.rbSeckil = Utils.findRequiredViewAsType(source, R.id.rb_seckil, "field 'rbSeckil'", RadioButton.class);
    target.rbRaffle = Utils.findRequiredViewAsType(source, R.id.rb_raffle, "field 'rbRaffle'", RadioButton.class);
    target.rgMemberDetail = Utils.findRequiredViewAsType(source, R.id.rg_member_detail, "field 'rgMemberDetail'", RadioGroup.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Clickable views are first found as plain View so the same instance can be saved for listener
    // removal, then cast for the fragment field.
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onViewClicked'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    ibSearchView = view;
    view.setOnClickListener(new MarketingSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_scan_search_order, "field 'btnScanSearchOrder' and method 'onViewClicked'");
    target.btnScanSearchOrder = Utils.castView(view, R.id.btn_scan_search_order, "field 'btnScanSearchOrder'", Button.class);
    btnScanSearchOrderView = view;
    view.setOnClickListener(new MarketingScanClickListener(this, target));
    target.rvScekill = Utils.findRequiredViewAsType(source, R.id.rv_scekill, "field 'rvScekill'", RecyclerView.class);
    target.rvRaffle = Utils.findRequiredViewAsType(source, R.id.rv_raffle, "field 'rvRaffle'", RecyclerView.class);
    target.labelSeckill = Utils.findRequiredViewAsType(source, R.id.label_seckill, "field 'labelSeckill'", LinearLayout.class);
    target.rvScekillProduct = Utils.findRequiredViewAsType(source, R.id.rv_scekill_product, "field 'rvScekillProduct'", RecyclerView.class);
    target.tvSeckillProductCount = Utils.findRequiredViewAsType(source, R.id.tv_seckill_product_count, "field 'tvSeckillProductCount'", TextView.class);
    target.llScekill = Utils.findRequiredViewAsType(source, R.id.ll_scekill, "field 'llScekill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_market_record_status, "field 'btnMarketRecordStatus' and method 'onViewClicked'");
    target.btnMarketRecordStatus = Utils.castView(view, R.id.btn_market_record_status, "field 'btnMarketRecordStatus'", Button.class);
    btnMarketRecordStatusView = view;
    view.setOnClickListener(new MarketingRecordStatusClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_market_record_win, "field 'btnMarketRecordWin' and method 'onViewClicked'");
    target.btnMarketRecordWin = Utils.castView(view, R.id.btn_market_record_win, "field 'btnMarketRecordWin'", Button.class);
    btnMarketRecordWinView = view;
    view.setOnClickListener(new MarketingRecordWinClickListener(this, target));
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
    MarketingFragmentV3 target = this.target;
    // Clearing target before anything else makes a second unbind fail with this exception instead
    // of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the fragment is null, so code running after onDestroyView
    // must not touch them.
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

    // Listeners are removed through the saved view references because the fragment's fields were
    // already cleared above.
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
    btnScanSearchOrderView.setOnClickListener(null);
    btnScanSearchOrderView = null;
    btnMarketRecordStatusView.setOnClickListener(null);
    btnMarketRecordStatusView = null;
    btnMarketRecordWinView.setOnClickListener(null);
    btnMarketRecordWinView = null;
  }
}
