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

/**
 * Butter Knife binding for DialogWeightProduct. The constructor fills the dialog's view fields
 * from the inflated layout, and unbind clears them again.
 */
public class DialogWeightProduct_ViewBinding implements Unbinder {
  private DialogWeightProduct target;

  /**
   * Every lookup is required: a missing id, or a view of another class, throws at bind time. The
   * quoted field name goes into that error message, so it should match the field being filled.
   */
  @UiThread
  public DialogWeightProduct_ViewBinding(DialogWeightProduct target, View source) {
    // Kept so unbind can reach the same dialog. A null value here means the bindings have already
    // been released.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.flImg, "field 'flImg'", FrameLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.labelTimePrice = Utils.findRequiredViewAsType(source, R.id.label_time_price, "field 'labelTimePrice'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvProductPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_product_privilege, "field 'tvProductPrivilege'", TextView.class);
    target.tvProductFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_final_price, "field 'tvProductFinalPrice'", TextView.class);
    target.btnOneMore = Utils.findRequiredViewAsType(source, R.id.btn_one_more, "field 'btnOneMore'", Button.class);
    target.llOneMoreDetail = Utils.findRequiredViewAsType(source, R.id.ll_one_more_detail, "field 'llOneMoreDetail'", LinearLayout.class);
    target.rbWeight = Utils.findRequiredViewAsType(source, R.id.rb_weight, "field 'rbWeight'", RadioButton.class);
    target.rbTake = Utils.findRequiredViewAsType(source, R.id.rb_take, "field 'rbTake'", RadioButton.class);
    target.rgSelectProductType = Utils.findRequiredViewAsType(source, R.id.rg_select_product_type, "field 'rgSelectProductType'", RadioGroup.class);
    target.cbAutoWeight = Utils.findRequiredViewAsType(source, R.id.cb_auto_weight, "field 'cbAutoWeight'", CheckBox.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.labelYuan = Utils.findRequiredViewAsType(source, R.id.label_yuan, "field 'labelYuan'", TextView.class);
    target.rbThousandGram = Utils.findRequiredViewAsType(source, R.id.rb_thousand_gram, "field 'rbThousandGram'", RadioButton.class);
    target.rbJin = Utils.findRequiredViewAsType(source, R.id.rb_jin, "field 'rbJin'", RadioButton.class);
    target.rbLiang = Utils.findRequiredViewAsType(source, R.id.rb_liang, "field 'rbLiang'", RadioButton.class);
    target.rbGram = Utils.findRequiredViewAsType(source, R.id.rb_gram, "field 'rbGram'", RadioButton.class);
    target.rgSelectUnit = Utils.findRequiredViewAsType(source, R.id.rg_select_unit, "field 'rgSelectUnit'", RadioGroup.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.labelUnitType = Utils.findRequiredViewAsType(source, R.id.label_unit_type, "field 'labelUnitType'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.kb_keyboard, "field 'keyboard'", KeyboardDecimalOne.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'btnCancel'", Button.class);
    target.clPrice = Utils.findRequiredViewAsType(source, R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
    target.cbAutoChuanWeight = Utils.findRequiredViewAsType(source, R.id.cb_auto_chuan_weight, "field 'cbAutoChuanWeight'", CheckBox.class);
    target.etChuanWeight = Utils.findRequiredViewAsType(source, R.id.et_chuan_weight, "field 'etChuanWeight'", EditText.class);
    target.clChuanWeight = Utils.findRequiredViewAsType(source, R.id.cl_chuan_weight, "field 'clChuanWeight'", ConstraintLayout.class);
    target.labelChuanCount = Utils.findRequiredViewAsType(source, R.id.label_chuan_count, "field 'labelChuanCount'", TextView.class);
    target.etChuanCount = Utils.findRequiredViewAsType(source, R.id.et_chuan_count, "field 'etChuanCount'", EditText.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.label = Utils.findRequiredView(source, R.id.label, "field 'label'");
    target.clChuanCount = Utils.findRequiredViewAsType(source, R.id.cl_chuan_count, "field 'clChuanCount'", ConstraintLayout.class);
    target.tvChuanPerWeight = Utils.findRequiredViewAsType(source, R.id.tv_chuan_per_weight, "field 'tvChuanPerWeight'", TextView.class);
    target.clMoreDetail = Utils.findRequiredViewAsType(source, R.id.cl_more_detail, "field 'clMoreDetail'", ConstraintLayout.class);
    target.clWeight = Utils.findRequiredViewAsType(source, R.id.cl_weight, "field 'clWeight'", ConstraintLayout.class);
    target.labelChuanWeightUnit = Utils.findRequiredViewAsType(source, R.id.label_chuan_weight_unit, "field 'labelChuanWeightUnit'", TextView.class);
  }

  /**
   * Call once, after the dialog's view is gone. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogWeightProduct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    // Dropping every view reference lets the destroyed view tree be collected while the dialog
    // object lives on. Each field set in the constructor is cleared here, so a field added there
    // needs a matching line here.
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
