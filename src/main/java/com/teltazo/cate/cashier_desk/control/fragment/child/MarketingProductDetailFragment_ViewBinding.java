/*
 * Binds the views of a marketing product detail layout into fields of a
 * MarketingProductDetailFragment, attaches a click listener to seven of those views, and undoes
 * both steps in unbind, as Butter Knife's Unbinder contract requires. The constructor looks up
 * every view by id under source and assigns it straight into the fragment's fields. The seven
 * clickable views are also kept in this binding's own fields, so that unbind can detach their
 * listeners after the fragment's typed fields have been cleared. The constructor must run before
 * unbind, and unbind may succeed only once.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarketingProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set in the constructor and nulled by unbind, where
   * null serves as the "already unbound" marker.
   */
  private MarketingProductDetailFragment target;

  /**
   * This field and the six below hold the clickable views as plain Views, independent of the
   * fragment's typed fields, so unbind can still reach them to remove their listeners.
   */
  private View viewMarketingDetailAll;

  private View viewMarketingDetailNotVerify;

  private View viewMarketingDetailHadVerified;

  private View viewMarketingDetailRefund;

  private View viewSearch;

  private View viewMarketingScannerCode;

  private View viewClose;

  /**
   * Must run on the UI thread. Each lookup searches source by id, and the quoted description is
   * the text used in the error raised when a required view is absent or has the wrong type.
   */
  @UiThread
  public MarketingProductDetailFragment_ViewBinding(final MarketingProductDetailFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found untyped, cast into the fragment
    // field, kept in this binding, then given its listener.
    View view;
    target.rvMarketingProductRecord = Utils.findRequiredViewAsType(source, R.id.rv_marketing_product_record, "field 'rvMarketingProductRecord'", RecyclerView.class);
    target.pbProductRecord = Utils.findRequiredViewAsType(source, R.id.pb_product_record, "field 'pbProductRecord'", ProgressBar.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.tvRobCount = Utils.findRequiredViewAsType(source, R.id.tv_rob_count, "field 'tvRobCount'", TextView.class);
    target.tvVerifiedCount = Utils.findRequiredViewAsType(source, R.id.tv_verified_count, "field 'tvVerifiedCount'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    target.tvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'tvActivityStatus'", TextView.class);
    // The untyped find comes first so that the same View instance is both cast for the fragment
    // and stored here for unbind.
    view = Utils.findRequiredView(source, R.id.rb_marketing_detail_all, "field 'rbMarketingDetailAll' and method 'onViewClicked'");
    target.rbMarketingDetailAll = Utils.castView(view, R.id.rb_marketing_detail_all, "field 'rbMarketingDetailAll'", RadioButton.class);
    viewMarketingDetailAll = view;
    // Each listener receives both this binding and the target fragment.
    view.setOnClickListener(new MarketingProductDetailAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_marketing_detail_not_verify, "field 'rbMarketingDetailNotVerify' and method 'onViewClicked'");
    target.rbMarketingDetailNotVerify = Utils.castView(view, R.id.rb_marketing_detail_not_verify, "field 'rbMarketingDetailNotVerify'", RadioButton.class);
    viewMarketingDetailNotVerify = view;
    view.setOnClickListener(new MarketingProductDetailNotVerifyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_marketing_detail_had_verified, "field 'rbMarketingDetailHadVerified' and method 'onViewClicked'");
    target.rbMarketingDetailHadVerified = Utils.castView(view, R.id.rb_marketing_detail_had_verified, "field 'rbMarketingDetailHadVerified'", RadioButton.class);
    viewMarketingDetailHadVerified = view;
    view.setOnClickListener(new MarketingProductDetailHadVerifiedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_marketing_detail_refund, "field 'rbMarketingDetailRefund' and method 'onViewClicked'");
    target.rbMarketingDetailRefund = Utils.castView(view, R.id.rb_marketing_detail_refund, "field 'rbMarketingDetailRefund'", RadioButton.class);
    viewMarketingDetailRefund = view;
    view.setOnClickListener(new MarketingProductDetailRefundClickListener(this, target));
    // The radio group itself gets no listener; clicks are wired per radio button above.
    target.rgMarketing = Utils.findRequiredViewAsType(source, R.id.rg_marketing, "field 'rgMarketing'", RadioGroup.class);
    // The order number field is bound for reading only and has no listener.
    target.etMarketingOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_marketing_order_number, "field 'etMarketingOrderNumber'", EditText.class);
    // The search button follows the same find, cast, keep and listen sequence as the radio
    // buttons.
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onViewClicked'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    viewSearch = view;
    view.setOnClickListener(new MarketingProductDetailSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_marketing_scanner_code, "field 'btnMarketingScannerCode' and method 'onViewClicked'");
    target.btnMarketingScannerCode = Utils.castView(view, R.id.btn_marketing_scanner_code, "field 'btnMarketingScannerCode'", Button.class);
    viewMarketingScannerCode = view;
    view.setOnClickListener(new MarketingProductDetailScannerCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    viewClose = view;
    view.setOnClickListener(new MarketingProductDetailCloseClickListener(this, target));
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MarketingProductDetailFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a call that fails partway still counts as unbound.
    this.target = null;

    // Nulling every bound field releases the fragment's references to the view hierarchy after
    // unbinding.
    target.rvMarketingProductRecord = null;
    target.pbProductRecord = null;
    target.tvProductName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvActivityPrice = null;
    target.tvBasePrice = null;
    target.tvAllCount = null;
    target.tvRobCount = null;
    target.tvVerifiedCount = null;
    target.tvActivityName = null;
    target.tvActivityType = null;
    target.tvActivityStatus = null;
    target.rbMarketingDetailAll = null;
    target.rbMarketingDetailNotVerify = null;
    target.rbMarketingDetailHadVerified = null;
    target.rbMarketingDetailRefund = null;
    target.rgMarketing = null;
    target.etMarketingOrderNumber = null;
    target.ibSearch = null;
    target.btnMarketingScannerCode = null;
    target.btnClose = null;

    // The seven kept views are non-null here, since the constructor either assigns all of them or
    // throws, and each listener is removed before its reference is dropped.
    viewMarketingDetailAll.setOnClickListener(null);
    viewMarketingDetailAll = null;
    viewMarketingDetailNotVerify.setOnClickListener(null);
    viewMarketingDetailNotVerify = null;
    viewMarketingDetailHadVerified.setOnClickListener(null);
    viewMarketingDetailHadVerified = null;
    viewMarketingDetailRefund.setOnClickListener(null);
    viewMarketingDetailRefund = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewMarketingScannerCode.setOnClickListener(null);
    viewMarketingScannerCode = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
