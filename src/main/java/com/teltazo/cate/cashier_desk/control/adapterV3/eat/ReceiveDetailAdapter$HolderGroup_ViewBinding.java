/*
 * Attaches the view fields of ReceiveDetailAdapter.HolderGroup to the views of an inflated group
 * row and detaches them again; ButterKnife.bind in that holder's constructor locates this class by
 * name and invokes the constructor. Each id is looked up in source and the view is written into
 * the field of the same role. The group row layout has to provide every id listed here, or
 * construction fails. unbind may be called once after the constructor: it forgets the target and
 * clears every field, and calling it again throws.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class ReceiveDetailAdapter$HolderGroup_ViewBinding implements Unbinder {
  /**
   * Holds the holder while bound; null after unbind, which marks the binding as already cleared.
   */
  private ReceiveDetailAdapter.HolderGroup target;

  @UiThread
  public ReceiveDetailAdapter$HolderGroup_ViewBinding(ReceiveDetailAdapter.HolderGroup target,
      View source) {
    this.target = target;

    // Throws when the id is absent from source or the view has the wrong class; the quoted text
    // names the field in that error.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.tvFreeReason = Utils.findRequiredViewAsType(source, R.id.tv_free_reason, "field 'tvFreeReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDetailWeight = Utils.findRequiredViewAsType(source, R.id.tv_detail_weight, "field 'tvDetailWeight'", TextView.class);
    target.tvDetailWeightPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_weight_price, "field 'tvDetailWeightPrice'", TextView.class);
    target.tvDetailNotOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_detail_not_order_discount, "field 'tvDetailNotOrderDiscount'", TextView.class);
    target.tvIsGift = Utils.findRequiredViewAsType(source, R.id.tv_is_gift, "field 'tvIsGift'", TextView.class);
    target.tvIsTmpDish = Utils.findRequiredViewAsType(source, R.id.tv_is_tmp_dish, "field 'tvIsTmpDish'", TextView.class);
    // The single ImageView lookup; iv_can_edit must be an ImageView in the group layout.
    target.ivCanEdit = Utils.findRequiredViewAsType(source, R.id.iv_can_edit, "field 'ivCanEdit'", ImageView.class);
    target.tvIsPackage = Utils.findRequiredViewAsType(source, R.id.tv_is_package, "field 'tvIsPackage'", TextView.class);
    target.tvIsHandUp = Utils.findRequiredViewAsType(source, R.id.tv_is_handup, "field 'tvIsHandUp'", TextView.class);
    target.tvDishIsReturn = Utils.findRequiredViewAsType(source, R.id.tv_dish_is_return, "field 'tvDishIsReturn'", TextView.class);
    target.tvDetailNotPrintSplit = Utils.findRequiredViewAsType(source, R.id.tv_detail_not_print_split, "field 'tvDetailNotPrintSplit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveDetailAdapter.HolderGroup target = this.target;
    // Reached on any unbind after the first, because the target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first, so the binding no longer refers to the holder after unbind returns.
    this.target = null;

    // Clearing every field stops the holder from keeping the row's views reachable through them.
    target.tvIndex = null;
    target.tvProductName = null;
    target.tvCount = null;
    target.tvBasePrice = null;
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
