/*
 * Binds the queue fragment's layout views to fields of a QueueFragmentV3 and sets click listeners
 * on the search button, people-count field, phone field and take-number button. unbind clears
 * those fields and listeners. The constructor runs once on the UI thread against an inflated view,
 * and unbind may be called only once after it.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumberTransparent;

public class QueueFragmentV3_ViewBinding implements Unbinder {
  private QueueFragmentV3 target;

  /**
   * Views that received click listeners are kept here so unbind can detach them without another
   * lookup.
   */
  private View ibQueueSearchView;
  private View etPeopleCountView;
  private View etPhoneView;
  private View btnQueueTakeNumberView;

  @UiThread
  public QueueFragmentV3_ViewBinding(final QueueFragmentV3 target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, with the
    // quoted description in the message.
    target.rvQueueType = Utils.findRequiredViewAsType(source, R.id.rv_queue_type, "field 'rvQueueType'", RecyclerView.class);
    target.etQueueSearch = Utils.findRequiredViewAsType(source, R.id.et_queue_search, "field 'etQueueSearch'", EditText.class);
    // Clickable views are found and cast in two steps because the untyped view is also stored and
    // given a listener.
    View view = Utils.findRequiredView(source, R.id.ib_queue_search, "field 'ibQueueSearch' and method 'onViewClicked'");
    target.ibQueueSearch = Utils.castView(view, R.id.ib_queue_search, "field 'ibQueueSearch'", ImageButton.class);
    ibQueueSearchView = view;
    // Each listener is built with both this binding and the target.
    view.setOnClickListener(new QueueSearchClickListener(this, target));
    target.rvQueueOrder = Utils.findRequiredViewAsType(source, R.id.rv_queue_order, "field 'rvQueueOrder'", RecyclerView.class);
    target.spQueueTableType = Utils.findRequiredViewAsType(source, R.id.sp_queue_table_type, "field 'spQueueTableType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.et_people_count, "field 'etPeopleCount' and method 'onViewClicked'");
    target.etPeopleCount = Utils.castView(view, R.id.et_people_count, "field 'etPeopleCount'", EditText.class);
    etPeopleCountView = view;
    view.setOnClickListener(new QueuePeopleCountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    view.setOnClickListener(new QueuePhoneClickListener(this, target));
    target.kbQueue = Utils.findRequiredViewAsType(source, R.id.kb_queue, "field 'kbQueue'", KeyboardNumberTransparent.class);
    view = Utils.findRequiredView(source, R.id.btn_queue_take_number, "field 'btnQueueTakeNumber' and method 'onViewClicked'");
    target.btnQueueTakeNumber = Utils.castView(view, R.id.btn_queue_take_number, "field 'btnQueueTakeNumber'", Button.class);
    btnQueueTakeNumberView = view;
    view.setOnClickListener(new QueueTakeNumberClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueFragmentV3 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject later calls, even though the view fields
    // are cleared only afterward.
    this.target = null;

    target.rvQueueType = null;
    target.etQueueSearch = null;
    target.ibQueueSearch = null;
    target.rvQueueOrder = null;
    target.spQueueTableType = null;
    target.etPeopleCount = null;
    target.etPhone = null;
    target.kbQueue = null;
    target.btnQueueTakeNumber = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    ibQueueSearchView.setOnClickListener(null);
    ibQueueSearchView = null;
    etPeopleCountView.setOnClickListener(null);
    etPeopleCountView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    btnQueueTakeNumberView.setOnClickListener(null);
    btnQueueTakeNumberView = null;
  }
}
