/*
 * Binds the seven row views of a DetailChangeTableAdapter.Holder from an inflated row and clears
 * them again. The constructor looks up each view by id and checks its widget type. unbind then
 * nulls every field and the stored target, so each binding can be cleared only once.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DetailChangeTableAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private DetailChangeTableAdapter.Holder target;

  @UiThread
  public DetailChangeTableAdapter$Holder_ViewBinding(DetailChangeTableAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tvRemainCount, "field 'tvRemainCount'", TextView.class);
    target.ibMinus = Utils.findRequiredViewAsType(source, R.id.ibMinus, "field 'ibMinus'", ImageButton.class);
    target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tvChangeCount, "field 'tvChangeCount'", TextView.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ibAdd, "field 'ibAdd'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChangeTableAdapter.Holder target = this.target;
    // A second unbind call lands here and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvRemainCount = null;
    target.ibMinus = null;
    target.tvChangeCount = null;
    target.ibAdd = null;
  }
}
