/*
 * Connects a NewFastFragmentV3 to the widgets inside a given root view, and sends every tap on its
 * buttons to the fragment's single onViewClicked method. The constructor looks up each widget by
 * id and stores it in a field of the fragment. For each clickable widget it also keeps a private
 * untyped reference and attaches a click listener. unbind undoes both steps: it nulls the
 * fragment's fields and detaches every listener through those private references. It may run only
 * once per binding, because a second call finds target already null and throws.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class NewFastFragmentV3_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. A null value is the marker unbind checks to detect
   * that the bindings were already cleared.
   */
  private NewFastFragmentV3 target;

  /**
   * This and the following private View fields each keep the exact view that got a click listener.
   * unbind can therefore detach the listener even after it has nulled the fragment's typed field
   * for that view.
   */
  private View viewTvClearList;

  private View viewBtnTakeout;

  private View viewBtnHandOnOrder;

  private View viewBtnCheckout;

  private View viewBtnAdd;

  private View viewBtnMinus;

  private View viewBtnModifyCount;

  private View viewBtnDelete;

  private View viewBtnPropertyMethod;

  private View viewBtnRemark;

  private View viewBtnTableEatCount;

  private View viewBtnTempDish;

  private View viewBtnMoreAction;

  private View viewBtnRefund;

  private View viewBtnGetOrder;

  private View viewBtnOrderManager;

  private View viewIbReset;

  private View viewBtnSearchByCode;

  private View viewIbNext;

  private View viewIbLast;

  private View viewIbLastChild;

  private View viewIbNextChild;

  private View viewBtnChangeModel;

  /**
   * Must run on the UI thread, because it touches views and sets listeners. Each lookup is
   * required: ButterKnife's Utils throws when an id is not in the source hierarchy or the view has
   * the wrong class. The quoted description string only goes into that error message.
   */
  @UiThread
  public NewFastFragmentV3_ViewBinding(final NewFastFragmentV3 target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Its value matters only between the
    // lookup and the listener set on that view.
    View view;
    // Widgets without a click handler are found and type-checked in one call and stored only in
    // the fragment. They get no private copy, because unbind has no listener to remove from them.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    // vCate is kept as a plain View, so no type check is made on it.
    target.vCate = Utils.findRequiredView(source, R.id.v_cate, "field 'vCate'");
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvSecondCategory = Utils.findRequiredViewAsType(source, R.id.rv_second_category, "field 'rvSecondCategory'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.cbAutoScanOrder = Utils.findRequiredViewAsType(source, R.id.cb_auto_scan_order, "field 'cbAutoScanOrder'", CheckBox.class);
    target.etSearchProductCode = Utils.findRequiredViewAsType(source, R.id.et_search_product_code, "field 'etSearchProductCode'", EditText.class);
    target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
    target.tvTakeNumber = Utils.findRequiredViewAsType(source, R.id.tv_take_number, "field 'tvTakeNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    // The pattern for every clickable widget is: find it as a plain View, cast it for the
    // fragment's typed field, keep the plain reference here, then attach the listener. For
    // example, if R.id.tvClearList pointed to a Button, the castView step would throw, because the
    // field expects a TextView.
    view = Utils.findRequiredView(source, R.id.tvClearList, "field 'tvClearList' and method 'onViewClicked'");
    target.tvClearList = Utils.castView(view, R.id.tvClearList, "field 'tvClearList'", TextView.class);
    viewTvClearList = view;
    // ButterKnife's DebouncingOnClickListener shares one static enabled flag across all instances.
    // A second tap delivered before the main thread re-enables that flag is dropped, even if it
    // lands on a different button of this screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target method. onViewClicked
        // must therefore branch on v.getId() to tell the buttons apart.
        target.onViewClicked(v);
      }
    });
    // The takeout button uses the same find, cast, keep and listen sequence, with Button as the
    // expected class.
    view = Utils.findRequiredView(source, R.id.btnTakeout, "field 'btnTakeout' and method 'onViewClicked'");
    target.btnTakeout = Utils.castView(view, R.id.btnTakeout, "field 'btnTakeout'", Button.class);
    viewBtnTakeout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHandOnOrder, "field 'btnHandOnOrder' and method 'onViewClicked'");
    target.btnHandOnOrder = Utils.castView(view, R.id.btnHandOnOrder, "field 'btnHandOnOrder'", Button.class);
    viewBtnHandOnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckout, "field 'btnCheckout' and method 'onViewClicked'");
    target.btnCheckout = Utils.castView(view, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
    viewBtnCheckout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the ids switch to underscore style (btn_add), while the field names stay camel
    // case. The id passed to castView must match the one used in the lookup just above it.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onViewClicked'");
    target.btnMinus = Utils.castView(view, R.id.btn_minus, "field 'btnMinus'", Button.class);
    viewBtnMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_count, "field 'btnModifyCount' and method 'onViewClicked'");
    target.btnModifyCount = Utils.castView(view, R.id.btn_modify_count, "field 'btnModifyCount'", Button.class);
    viewBtnModifyCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The property-method button also sends its taps to the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.btnPropertyMethod, "field 'btnPropertyMethod' and method 'onViewClicked'");
    target.btnPropertyMethod = Utils.castView(view, R.id.btnPropertyMethod, "field 'btnPropertyMethod'", Button.class);
    viewBtnPropertyMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "field 'btnRemark' and method 'onViewClicked'");
    target.btnRemark = Utils.castView(view, R.id.btn_remark, "field 'btnRemark'", Button.class);
    viewBtnRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Table eat count, temp dish, more action, refund, get order and order manager follow one
    // after another, each with its own private reference for unbind.
    view = Utils.findRequiredView(source, R.id.btnTableEatCount, "field 'btnTableEatCount' and method 'onViewClicked'");
    target.btnTableEatCount = Utils.castView(view, R.id.btnTableEatCount, "field 'btnTableEatCount'", Button.class);
    viewBtnTableEatCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTempDish, "field 'btnTempDish' and method 'onViewClicked'");
    target.btnTempDish = Utils.castView(view, R.id.btnTempDish, "field 'btnTempDish'", Button.class);
    viewBtnTempDish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreAction, "field 'btnMoreAction' and method 'onViewClicked'");
    target.btnMoreAction = Utils.castView(view, R.id.btnMoreAction, "field 'btnMoreAction'", Button.class);
    viewBtnMoreAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btnRefund, "field 'btnRefund'", Button.class);
    viewBtnRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetOrder, "field 'btnGetOrder' and method 'onViewClicked'");
    target.btnGetOrder = Utils.castView(view, R.id.btnGetOrder, "field 'btnGetOrder'", Button.class);
    viewBtnGetOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderManager, "field 'btnOrderManager' and method 'onViewClicked'");
    target.btnOrderManager = Utils.castView(view, R.id.btnOrderManager, "field 'btnOrderManager'", Button.class);
    viewBtnOrderManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ibReset and the four paging buttons below it are cast to ImageButton rather than Button, so
    // the layout must declare them as ImageButton or a subclass.
    view = Utils.findRequiredView(source, R.id.ib_reset, "field 'ibReset' and method 'onViewClicked'");
    target.ibReset = Utils.castView(view, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
    viewIbReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search-by-code button only forwards the tap. Any reading of etSearchProductCode happens
    // inside the fragment's onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_search_by_code, "field 'btnSearchByCode' and method 'onViewClicked'");
    target.btnSearchByCode = Utils.castView(view, R.id.btn_search_by_code, "field 'btnSearchByCode'", Button.class);
    viewBtnSearchByCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibNext, "field 'ibNext' and method 'onViewClicked'");
    target.ibNext = Utils.castView(view, R.id.ibNext, "field 'ibNext'", ImageButton.class);
    viewIbNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibLast, "field 'ibLast' and method 'onViewClicked'");
    target.ibLast = Utils.castView(view, R.id.ibLast, "field 'ibLast'", ImageButton.class);
    viewIbLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vCateChild is bound between clickable views but gets no listener, so it has no private copy
    // and is only nulled in unbind.
    target.vCateChild = Utils.findRequiredView(source, R.id.v_cate_child, "field 'vCateChild'");
    view = Utils.findRequiredView(source, R.id.ibLastChild, "field 'ibLastChild' and method 'onViewClicked'");
    target.ibLastChild = Utils.castView(view, R.id.ibLastChild, "field 'ibLastChild'", ImageButton.class);
    viewIbLastChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibNextChild, "field 'ibNextChild' and method 'onViewClicked'");
    target.ibNextChild = Utils.castView(view, R.id.ibNextChild, "field 'ibNextChild'", ImageButton.class);
    viewIbNextChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnChangeModel is the last of the 23 clickable views. Each of them has a matching pair of
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.btn_change_model, "field 'btnChangeModel' and method 'onViewClicked'");
    target.btnChangeModel = Utils.castView(view, R.id.btn_change_model, "field 'btnChangeModel'", Button.class);
    viewBtnChangeModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local first, so the guard and all the clears below work on the
    // same reference after the field is nulled.
    NewFastFragmentV3 target = this.target;
    // A repeated unbind fails here rather than silently doing nothing. The caller must therefore
    // call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the widgets, so the guard above already triggers for any later
    // call.
    this.target = null;

    // Nulling the fragment's fields drops its hold on the view hierarchy. Fragment code that
    // touches any of these fields after unbind will get a NullPointerException.
    target.rvDetail = null;
    target.vCate = null;
    target.rvCategory = null;
    target.rvSecondCategory = null;
    target.rvProduct = null;
    target.cbAutoScanOrder = null;
    target.etSearchProductCode = null;
    target.tvDetailCount = null;
    target.tvTakeNumber = null;
    target.tvTime = null;
    target.tvOldPrice = null;
    // tvClearList and the typed fields after it are only nulled here. Their listeners are removed
    // further down through the private references, which are still set at this point.
    target.tvClearList = null;
    target.btnTakeout = null;
    target.btnHandOnOrder = null;
    target.btnCheckout = null;
    target.btnAdd = null;
    target.btnMinus = null;
    target.btnModifyCount = null;
    target.btnDelete = null;
    target.btnPropertyMethod = null;
    target.btnRemark = null;
    target.btnTableEatCount = null;
    target.btnTempDish = null;
    target.btnMoreAction = null;
    target.btnRefund = null;
    target.btnGetOrder = null;
    target.btnOrderManager = null;
    target.ibReset = null;
    target.btnSearchByCode = null;
    target.ibNext = null;
    target.ibLast = null;
    target.vCateChild = null;
    target.ibLastChild = null;
    target.ibNextChild = null;
    target.btnChangeModel = null;

    // Removing each listener releases the anonymous listener object, which captures target. A view
    // that outlived the binding would otherwise keep the fragment reachable and still deliver taps
    // to it.
    viewTvClearList.setOnClickListener(null);
    viewTvClearList = null;
    viewBtnTakeout.setOnClickListener(null);
    viewBtnTakeout = null;
    viewBtnHandOnOrder.setOnClickListener(null);
    viewBtnHandOnOrder = null;
    viewBtnCheckout.setOnClickListener(null);
    viewBtnCheckout = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnMinus.setOnClickListener(null);
    viewBtnMinus = null;
    viewBtnModifyCount.setOnClickListener(null);
    viewBtnModifyCount = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnPropertyMethod.setOnClickListener(null);
    viewBtnPropertyMethod = null;
    viewBtnRemark.setOnClickListener(null);
    viewBtnRemark = null;
    viewBtnTableEatCount.setOnClickListener(null);
    viewBtnTableEatCount = null;
    viewBtnTempDish.setOnClickListener(null);
    viewBtnTempDish = null;
    viewBtnMoreAction.setOnClickListener(null);
    viewBtnMoreAction = null;
    viewBtnRefund.setOnClickListener(null);
    viewBtnRefund = null;
    viewBtnGetOrder.setOnClickListener(null);
    viewBtnGetOrder = null;
    viewBtnOrderManager.setOnClickListener(null);
    viewBtnOrderManager = null;
    viewIbReset.setOnClickListener(null);
    viewIbReset = null;
    viewBtnSearchByCode.setOnClickListener(null);
    viewBtnSearchByCode = null;
    viewIbNext.setOnClickListener(null);
    viewIbNext = null;
    viewIbLast.setOnClickListener(null);
    viewIbLast = null;
    viewIbLastChild.setOnClickListener(null);
    viewIbLastChild = null;
    viewIbNextChild.setOnClickListener(null);
    viewIbNextChild = null;
    // The last detach. Every private view field is null after this, in the same order in which the
    // constructor set them.
    viewBtnChangeModel.setOnClickListener(null);
    viewBtnChangeModel = null;
  }
}
