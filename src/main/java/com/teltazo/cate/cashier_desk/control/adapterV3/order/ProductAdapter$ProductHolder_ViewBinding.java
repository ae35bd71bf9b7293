/*
 * Connects the seven view fields of a ProductAdapter.ProductHolder to views looked up by id in a
 * row, and disconnects them again. The constructor fills every field in one pass. unbind nulls the
 * fields and drops the held holder, so calling unbind a second time throws IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class ProductAdapter$ProductHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ProductAdapter.ProductHolder target;

  @UiThread
  public ProductAdapter$ProductHolder_ViewBinding(ProductAdapter.ProductHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout mismatch fails while the row is built rather than at first use; the
    // quoted text names the field in that error.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
    target.flImageBg = Utils.findRequiredViewAsType(source, R.id.fl_image_bg, "field 'flImageBg'", FrameLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvProductCodeWithImage = Utils.findRequiredViewAsType(source, R.id.tv_product_code_with_image, "field 'tvProductCodeWithImage'", TextView.class);
    target.clBackground = Utils.findRequiredViewAsType(source, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the holder's views can still be
    // nulled after this binding lets go of it.
    ProductAdapter.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder; any later access to these
    // fields on the holder gives null.
    target.ivProductImage = null;
    target.flImageBg = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvProductCode = null;
    target.tvProductCodeWithImage = null;
    target.clBackground = null;
  }
}
