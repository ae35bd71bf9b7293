/*
 * Looks up every view DialogSearchProductByScan uses and assigns it to the dialog's fields: the
 * buttons, bottom container, result, loading and quantity panels. Each lookup throws if the layout
 * lacks the id or the view has the wrong type, so the constructor either binds all seventeen
 * fields or fails. unbind nulls them all, so the dialog holds no views after onDestroyView.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogSearchProductByScan_ViewBinding implements Unbinder {
  private DialogSearchProductByScan target;

  @UiThread
  public DialogSearchProductByScan_ViewBinding(DialogSearchProductByScan target, View source) {
    this.target = target;

    // No click listeners are set here; the dialog attaches its own in setupViews after this
    // constructor has filled the fields.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProductBarCode = Utils.findRequiredViewAsType(source, R.id.tv_product_bar_code, "field 'tvProductBarCode'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductTruePrice = Utils.findRequiredViewAsType(source, R.id.tv_product_true_price, "field 'tvProductTruePrice'", TextView.class);
    target.tvProductBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_product_base_price, "field 'tvProductBasePrice'", TextView.class);
    target.btnDecrease = Utils.findRequiredViewAsType(source, R.id.btn_decrease, "field 'btnDecrease'", Button.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSearchProductByScan target = this.target;
    // The first call clears target, so a second call throws IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the dialog must not touch these fields; the scan callback checks getView before
    // redrawing for that reason.
    target.btnConfirm = null;
    target.btnCancel = null;
    target.llBottom = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.tvProductBarCode = null;
    target.ivProduct = null;
    target.flImg = null;
    target.tvProductName = null;
    target.tvProductTruePrice = null;
    target.tvProductBasePrice = null;
    target.btnDecrease = null;
    target.tvProductCount = null;
    target.btnAdd = null;
    target.llControl = null;
    target.llResult = null;
    target.flLoading = null;
  }
}
