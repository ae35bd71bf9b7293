/*
 * Connects the two view fields of a SecondCategoryAdapter.CategoryHolder to views looked up by id,
 * and clears them on unbind. A second unbind finds target already null and throws
 * IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class SecondCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private SecondCategoryAdapter.CategoryHolder target;

  @UiThread
  public SecondCategoryAdapter$CategoryHolder_ViewBinding(SecondCategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Throws if tv_category_name or ll_background is missing from the row or has another view
    // class.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so its fields can still be cleared after the binding
    // forgets it.
    SecondCategoryAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.llBackground = null;
  }
}
