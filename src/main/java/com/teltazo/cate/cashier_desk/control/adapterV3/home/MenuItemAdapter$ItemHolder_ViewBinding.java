/*
 * Assigns the icon, label and background views of a MenuItemAdapter.ItemHolder from the row view
 * by id, and nulls them on unbind, which may run only once before it throws IllegalStateException.
 * ButterKnife.bind in the ItemHolder constructor finds this class by the holder's binary name with
 * _ViewBinding appended.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class MenuItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MenuItemAdapter.ItemHolder target;

  @UiThread
  public MenuItemAdapter$ItemHolder_ViewBinding(MenuItemAdapter.ItemHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail while the holder is being created.
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLabel = null;
    target.tvLabel = null;
    target.llBackground = null;
  }
}
