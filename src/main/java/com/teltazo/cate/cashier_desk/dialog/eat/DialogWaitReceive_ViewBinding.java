/*
 * Binds DialogWaitReceive's view fields to views found in its layout and gives each of the six
 * action buttons its own debouncing listener, all ending in DialogWaitReceive.onViewClicked.
 * Butter Knife's Utils lookups throw when a required id is missing or the view has another type,
 * so the layout must contain every id used here. The clickable views are remembered so unbind can
 * remove their listeners. unbind nulls every bound field and may run only once; a second call
 * throws.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogWaitReceive_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private DialogWaitReceive target;

  /**
   * Each remembered button view exists only so unbind can clear its click listener.
   */
  private View viewConfirm;

  private View viewReject;

  private View viewClose;

  private View viewPre;

  private View viewNext;

  private View viewPrintOrder;

  /**
   * Created by ButterKnife.bind in DialogWaitReceive.onCreateView; must run on the UI thread.
   */
  @UiThread
  public DialogWaitReceive_ViewBinding(DialogWaitReceive target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle2 = Utils.findRequiredViewAsType(source, R.id.ll_title2, "field 'llTitle2'", LinearLayout.class);
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", ExpandableListView.class);
    target.rgSubbranchFloorChief = Utils.findRequiredViewAsType(source, R.id.rg_subbranch_floor_chief, "field 'rgSubbranchFloorChief'", RadioGroup.class);
    target.hsvFloor = Utils.findRequiredViewAsType(source, R.id.hsv_floor, "field 'hsvFloor'", HorizontalScrollView.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
    // Clickable views are found as plain views first, then cast, so the same reference is stored
    // in the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", Button.class);
    viewReject = view;
    view.setOnClickListener(new RejectClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    viewClose = view;
    view.setOnClickListener(new CloseClickListener(this, target));
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_msg, "field 'tvOrderMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", Button.class);
    viewPre = view;
    view.setOnClickListener(new PreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new NextClickListener(this, target));
    target.tvIndexInfo = Utils.findRequiredViewAsType(source, R.id.tv_index_info, "field 'tvIndexInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_print_order, "field 'btnPrintOrder' and method 'onViewClicked'");
    target.btnPrintOrder = Utils.castView(view, R.id.btn_print_order, "field 'btnPrintOrder'", Button.class);
    viewPrintOrder = view;
    view.setOnClickListener(new PrintClickListener(this, target));
    // line is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'llTable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWaitReceive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.llTitle2 = null;
    target.rvOrderDetail = null;
    target.rgSubbranchFloorChief = null;
    target.hsvFloor = null;
    target.rvTable = null;
    target.btnConfirm = null;
    target.btnReject = null;
    target.btnClose = null;
    target.tvOrderId = null;
    target.tvTableName = null;
    target.tvOrderCreateTime = null;
    target.tvOrderMsg = null;
    target.btnPre = null;
    target.btnNext = null;
    target.tvIndexInfo = null;
    target.btnPrintOrder = null;
    target.line = null;
    target.llTable = null;

    // Removing the listeners drops the views' references to listener objects that hold the dialog.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPrintOrder.setOnClickListener(null);
    viewPrintOrder = null;
  }
}
