/*
 * Binds the views of DialogWeightProduct's layout to that dialog's fields and later clears them,
 * implementing ButterKnife's Unbinder. The constructor looks up each view by id under the given
 * root and assigns it straight into a non-private field of the target. unbind nulls the same
 * fields so that the dialog no longer holds on to the view tree. The two lists must name the same
 * fields, and unbind may run only once per binding, after which the target is forgotten.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;

public class DialogWeightProduct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as already cleared.
   */
  private DialogWeightProduct target;

  /**
   * Must run on the UI thread after the layout is inflated, since every lookup expects the view to
   * already exist under source.
   */
  @UiThread
  public DialogWeightProduct_ViewBinding(DialogWeightProduct target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class,
    // and the quoted field name goes into the error text. A layout change therefore fails at bind
    // time rather than as a later null pointer.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.flImg, "field 'flImg'", FrameLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.labelTimePrice = Utils.findRequiredViewAsType(source, R.id.labelTimePrice, "field 'labelTimePrice'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvProductPrivilege = Utils.findRequiredViewAsType(source, R.id.tvProductPrivilege, "field 'tvProductPrivilege'", TextView.class);
    target.tvProductFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvProductFinalPrice, "field 'tvProductFinalPrice'", TextView.class);
    target.btnOneMore = Utils.findRequiredViewAsType(source, R.id.btnOneMore, "field 'btnOneMore'", Button.class);
    target.llOneMoreDetail = Utils.findRequiredViewAsType(source, R.id.llOneMoreDetail, "field 'llOneMoreDetail'", LinearLayout.class);
    // The weight and take radio buttons belong to rgSelectProductType, bound just after them; each
    // lookup is independent, so their order does not matter.
    target.rbWeight = Utils.findRequiredViewAsType(source, R.id.rbWeight, "field 'rbWeight'", RadioButton.class);
    target.rbTake = Utils.findRequiredViewAsType(source, R.id.rbTake, "field 'rbTake'", RadioButton.class);
    target.rgSelectProductType = Utils.findRequiredViewAsType(source, R.id.rgSelectProductType, "field 'rgSelectProductType'", RadioGroup.class);
    target.cbAutoWeight = Utils.findRequiredViewAsType(source, R.id.cbAutoWeight, "field 'cbAutoWeight'", CheckBox.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.labelYuan = Utils.findRequiredViewAsType(source, R.id.labelYuan, "field 'labelYuan'", TextView.class);
    // The four unit choices, grouped by rgSelectUnit below.
    target.rbThousandGram = Utils.findRequiredViewAsType(source, R.id.rbThousandGram, "field 'rbThousandGram'", RadioButton.class);
    target.rbJin = Utils.findRequiredViewAsType(source, R.id.rbJin, "field 'rbJin'", RadioButton.class);
    target.rbLiang = Utils.findRequiredViewAsType(source, R.id.rbLiang, "field 'rbLiang'", RadioButton.class);
    target.rbGram = Utils.findRequiredViewAsType(source, R.id.rbGram, "field 'rbGram'", RadioButton.class);
    target.rgSelectUnit = Utils.findRequiredViewAsType(source, R.id.rgSelectUnit, "field 'rgSelectUnit'", RadioGroup.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.labelUnitType = Utils.findRequiredViewAsType(source, R.id.labelUnitType, "field 'labelUnitType'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardDecimalOne.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.clPrice = Utils.findRequiredViewAsType(source, R.id.clPrice, "field 'clPrice'", ConstraintLayout.class);
    // The Chuan views come as an input or checkbox plus its ConstraintLayout container, so the
    // dialog can show or hide a whole row through the container.
    target.cbAutoChuanWeight = Utils.findRequiredViewAsType(source, R.id.cbAutoChuanWeight, "field 'cbAutoChuanWeight'", CheckBox.class);
    target.etChuanWeight = Utils.findRequiredViewAsType(source, R.id.etChuanWeight, "field 'etChuanWeight'", EditText.class);
    target.clChuanWeight = Utils.findRequiredViewAsType(source, R.id.clChuanWeight, "field 'clChuanWeight'", ConstraintLayout.class);
    target.labelChuanCount = Utils.findRequiredViewAsType(source, R.id.labelChuanCount, "field 'labelChuanCount'", TextView.class);
    target.etChuanCount = Utils.findRequiredViewAsType(source, R.id.etChuanCount, "field 'etChuanCount'", EditText.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.label = Utils.findRequiredView(source, R.id.label, "field 'label'");
    target.clChuanCount = Utils.findRequiredViewAsType(source, R.id.clChuanCount, "field 'clChuanCount'", ConstraintLayout.class);
    target.tvChuanPerWeight = Utils.findRequiredViewAsType(source, R.id.tvChuanPerWeight, "field 'tvChuanPerWeight'", TextView.class);
    target.clMoreDetail = Utils.findRequiredViewAsType(source, R.id.clMoreDetail, "field 'clMoreDetail'", ConstraintLayout.class);
    target.clWeight = Utils.findRequiredViewAsType(source, R.id.clWeight, "field 'clWeight'", ConstraintLayout.class);
    target.labelChuanWeightUnit = Utils.findRequiredViewAsType(source, R.id.labelChuanWeightUnit, "field 'labelChuanWeightUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // dialog.
    DialogWeightProduct target = this.target;
    // A second call fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, in the same order. A field added to one list
    // and not the other would keep a reference to the views after the dialog's view is destroyed.
    target.tvTitle = null;
    target.ivProduct = null;
    target.flImg = null;
    target.tvProductName = null;
    target.labelTimePrice = null;
    target.tvBasePrice = null;
    target.tvProductPrivilege = null;
    target.tvProductFinalPrice = null;
    target.btnOneMore = null;
    target.llOneMoreDetail = null;
    target.rbWeight = null;
    target.rbTake = null;
    target.rgSelectProductType = null;
    target.cbAutoWeight = null;
    target.etPrice = null;
    target.labelYuan = null;
    target.rbThousandGram = null;
    target.rbJin = null;
    target.rbLiang = null;
    target.rbGram = null;
    target.rgSelectUnit = null;
    target.etWeight = null;
    target.labelUnitType = null;
    target.keyboard = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.clPrice = null;
    target.cbAutoChuanWeight = null;
    target.etChuanWeight = null;
    target.clChuanWeight = null;
    target.labelChuanCount = null;
    target.etChuanCount = null;
    target.label = null;
    target.clChuanCount = null;
    target.tvChuanPerWeight = null;
    target.clMoreDetail = null;
    target.clWeight = null;
    target.labelChuanWeightUnit = null;
  }
}
