/*
 * Connects the twenty-one views of a HolderChild row to ids in the inflated child layout, and
 * releases them again. The constructor assigns every holder field from the source view, so
 * getChildView can write to any of them right after it creates the holder. unbind drops the target
 * first and then nulls each field, so the holder is left with no view references.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class OrderDetailDetailAdapter$HolderChild_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and kept until unbind; a null value marks the bindings as already
   * cleared.
   */
  private OrderDetailDetailAdapter.HolderChild target;

  @UiThread
  public OrderDetailDetailAdapter$HolderChild_ViewBinding(OrderDetailDetailAdapter.HolderChild target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found is of another
    // type, with the quoted field name in the message. A layout that lacks any of these ids
    // therefore fails when the holder is built, not when the view is first used.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.tvFreeReason = Utils.findRequiredViewAsType(source, R.id.tv_free_reason, "field 'tvFreeReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDetailWeight = Utils.findRequiredViewAsType(source, R.id.tv_detail_weight, "field 'tvDetailWeight'", TextView.class);
    target.tvDetailWeightPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_weight_price, "field 'tvDetailWeightPrice'", TextView.class);
    // This id keeps its mixed-case spelling from the resource name, so renaming the resource means
    // renaming it here as well.
    target.tvDetailNotOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_detail_NOT_ORDER_discount, "field 'tvDetailNotOrderDiscount'", TextView.class);
    target.tvIsGift = Utils.findRequiredViewAsType(source, R.id.tv_is_gift, "field 'tvIsGift'", TextView.class);
    target.tvIsTmpDish = Utils.findRequiredViewAsType(source, R.id.tv_is_tmp_dish, "field 'tvIsTmpDish'", TextView.class);
    // ivCanEdit is the only view here checked against ImageView; all the others must be TextViews.
    target.ivCanEdit = Utils.findRequiredViewAsType(source, R.id.iv_can_edit, "field 'ivCanEdit'", ImageView.class);
    target.tvIsPackage = Utils.findRequiredViewAsType(source, R.id.tv_is_package, "field 'tvIsPackage'", TextView.class);
    target.tvIsHandUp = Utils.findRequiredViewAsType(source, R.id.tv_is_hang_up, "field 'tvIsHandUp'", TextView.class);
    target.tvDishIsReturn = Utils.findRequiredViewAsType(source, R.id.tv_dishIsReturn, "field 'tvDishIsReturn'", TextView.class);
    target.tvDetailNotPrintSplit = Utils.findRequiredViewAsType(source, R.id.tv_detail_not_print_split, "field 'tvDetailNotPrintSplit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailDetailAdapter.HolderChild target = this.target;
    // A second unbind call reaches this check with a null target and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so this binding keeps no reference to
    // the holder afterwards.
    this.target = null;

    target.tvIndex = null;
    target.tvProductName = null;
    target.tvCount = null;
    target.tvPrivilege = null;
    target.tvBasePrice = null;
    target.tvCreateTime = null;
    target.tvProperty = null;
    target.tvMethod = null;
    target.tvReturnReason = null;
    target.tvFreeReason = null;
    target.tvRemark = null;
    target.tvDetailWeight = null;
    target.tvDetailWeightPrice = null;
    target.tvDetailNotOrderDiscount = null;
    target.tvIsGift = null;
    target.tvIsTmpDish = null;
    target.ivCanEdit = null;
    target.tvIsPackage = null;
    target.tvIsHandUp = null;
    target.tvDishIsReturn = null;
    target.tvDetailNotPrintSplit = null;
  }
}
