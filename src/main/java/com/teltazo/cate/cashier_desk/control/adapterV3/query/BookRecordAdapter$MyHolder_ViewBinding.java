/*
 * Looks up the eight views of one booking-record row by resource id and assigns them to the
 * holder's fields, then nulls them all on unbind. Binding happens once in the constructor. unbind
 * may be called only once: the target reference is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class BookRecordAdapter$MyHolder_ViewBinding implements Unbinder {
  private BookRecordAdapter.MyHolder target;

  @UiThread
  public BookRecordAdapter$MyHolder_ViewBinding(BookRecordAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or names a different view
    // type, so the row layout must contain all eight ids with these types.
    target.ivOrderFrom = Utils.findRequiredViewAsType(source, R.id.item_order_query_ivOrderFrom, "field 'ivOrderFrom'", ImageView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.item_order_query_tvTableName, "field 'tvTableName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_order_query_tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBookCreateTime = Utils.findRequiredViewAsType(source, R.id.item_book_create_tvTime, "field 'tvBookCreateTime'", TextView.class);
    target.tvBookBookTime = Utils.findRequiredViewAsType(source, R.id.item_book_book_tvTime, "field 'tvBookBookTime'", TextView.class);
    target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.item_order_query_tvState, "field 'tvBookStatus'", TextView.class);
    target.clSelfTakeOrTakeOut = Utils.findRequiredViewAsType(source, R.id.item_order_query_clSelfTakeOrTakeOut, "field 'clSelfTakeOrTakeOut'", ConstraintLayout.class);
    target.clBackground = Utils.findRequiredViewAsType(source, R.id.item_order_query_clBackground, "field 'clBackground'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the method null this.target and still clear the
    // holder's fields afterwards.
    BookRecordAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what turns a repeated unbind into the exception above.
    this.target = null;

    target.ivOrderFrom = null;
    target.tvTableName = null;
    target.tvPhone = null;
    target.tvBookCreateTime = null;
    target.tvBookBookTime = null;
    target.tvBookStatus = null;
    target.clSelfTakeOrTakeOut = null;
    target.clBackground = null;
  }
}
