/*
 * Binds the views of the order query screen to the fields of a QueryFragment and clears them
 * again. The constructor finds each field's view by resource id in the inflated source view and
 * casts it to the field's type. unbind nulls the same fields and the target, so the fragment no
 * longer holds any of these views. A binding can be cleared only once; a second unbind throws. The
 * fields form groups: time, status for each order kind, amount, table, staff, phone, order id,
 * booking name, and the result list with its buttons.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.FlowRadioGroup;
import com.teltazo.cate.cashier_desk.custom_view.TimeSelectBar;

public class QueryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null after that marks the binding as cleared.
   */
  private QueryFragment target;

  /**
   * Must run on the UI thread after the layout is inflated. source must contain every id below,
   * because each lookup is required: a missing view, or a view of another type, fails with an
   * exception that names the field.
   */
  @UiThread
  public QueryFragment_ViewBinding(QueryFragment target, View source) {
    this.target = target;

    // Each lookup searches the view tree of source by id. The quoted string is only the text used
    // in the error message.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Ids here mix camelCase and snake_case, such as rbCreateTime beside rb_book_time. The layout
    // must declare each id exactly as written.
    target.rbCreateTime = Utils.findRequiredViewAsType(source, R.id.rbCreateTime, "field 'rbCreateTime'", RadioButton.class);
    target.rbBookTime = Utils.findRequiredViewAsType(source, R.id.rb_book_time, "field 'rbBookTime'", RadioButton.class);
    // The group is bound after its two buttons. Binding order has no effect, since each lookup is
    // independent.
    target.rgCreateOrBookTime = Utils.findRequiredViewAsType(source, R.id.rg_create_or_book_time, "field 'rgCreateOrBookTime'", RadioGroup.class);
    // Date and time-range controls. The view with id tsb_select_time must be a TimeSelectBar or a
    // subclass of it, or the cast fails.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.labelTime = Utils.findRequiredViewAsType(source, R.id.label_time, "field 'labelTime'", TextView.class);
    target.tsbSelectTime = Utils.findRequiredViewAsType(source, R.id.tsb_select_time, "field 'tsbSelectTime'", TimeSelectBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // Six status RadioButtons for fast orders, held by rgFastStatus, a FlowRadioGroup. The same
    // pattern repeats below for self-take, take-out and booking orders, each with its own group
    // and its own ll...Limit LinearLayout.
    target.rbFastAll = Utils.findRequiredViewAsType(source, R.id.rbFastAll, "field 'rbFastAll'", RadioButton.class);
    target.rbFastNotPay = Utils.findRequiredViewAsType(source, R.id.rbFastNotPay, "field 'rbFastNotPay'", RadioButton.class);
    target.rbFastHadPaid = Utils.findRequiredViewAsType(source, R.id.rbFastHadPaid, "field 'rbFastHadPaid'", RadioButton.class);
    target.rbFastWaitAccept = Utils.findRequiredViewAsType(source, R.id.rbFastWaitAccept, "field 'rbFastWaitAccept'", RadioButton.class);
    target.rbFastCancel = Utils.findRequiredViewAsType(source, R.id.rbFastCancel, "field 'rbFastCancel'", RadioButton.class);
    target.rbFastRefuse = Utils.findRequiredViewAsType(source, R.id.rbFastRefuse, "field 'rbFastRefuse'", RadioButton.class);
    target.rgFastStatus = Utils.findRequiredViewAsType(source, R.id.rg_fast_status, "field 'rgFastStatus'", FlowRadioGroup.class);
    target.llFastOrderStatusLimit = Utils.findRequiredViewAsType(source, R.id.ll_fast_order_status_limit, "field 'llFastOrderStatusLimit'", LinearLayout.class);
    // Amount filter: a range label, an EditText, a reset ImageButton and two LinearLayouts.
    // etOrderAmount must be an EditText or a subclass of it.
    target.tvOrderAmountRange = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_range, "field 'tvOrderAmountRange'", TextView.class);
    target.etOrderAmount = Utils.findRequiredViewAsType(source, R.id.etOrderAmount, "field 'etOrderAmount'", EditText.class);
    target.ibResetOrderAmount = Utils.findRequiredViewAsType(source, R.id.ib_reset_order_amount, "field 'ibResetOrderAmount'", ImageButton.class);
    target.llOrderAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_amount, "field 'llOrderAmount'", LinearLayout.class);
    target.llOrderAmountLimit = Utils.findRequiredViewAsType(source, R.id.ll_order_amount_limit, "field 'llOrderAmountLimit'", LinearLayout.class);
    // Table filter: a CheckBox, the current-value TextView, a selection Button and two
    // LinearLayouts.
    target.cbAllTable = Utils.findRequiredViewAsType(source, R.id.cb_all_table, "field 'cbAllTable'", CheckBox.class);
    target.tvCurTable = Utils.findRequiredViewAsType(source, R.id.tv_cur_table, "field 'tvCurTable'", TextView.class);
    target.btnSelectTable = Utils.findRequiredViewAsType(source, R.id.btnSelectTable, "field 'btnSelectTable'", Button.class);
    target.llTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'llTable'", LinearLayout.class);
    target.llTableLimit = Utils.findRequiredViewAsType(source, R.id.ll_table_limit, "field 'llTableLimit'", LinearLayout.class);
    // The staff filter has the same shape as the table filter, except that labelPeople is bound as
    // a LinearLayout, not a TextView.
    target.cbAllStaff = Utils.findRequiredViewAsType(source, R.id.cb_all_staff, "field 'cbAllStaff'", CheckBox.class);
    target.tvCurStaff = Utils.findRequiredViewAsType(source, R.id.tv_cur_staff, "field 'tvCurStaff'", TextView.class);
    target.btnSelectStaff = Utils.findRequiredViewAsType(source, R.id.btnSelectStaff, "field 'btnSelectStaff'", Button.class);
    target.labelPeople = Utils.findRequiredViewAsType(source, R.id.label_people, "field 'labelPeople'", LinearLayout.class);
    target.llStaffLimit = Utils.findRequiredViewAsType(source, R.id.ll_staff_limit, "field 'llStaffLimit'", LinearLayout.class);
    // labelStatus is a TextView. The self-take group that follows has eight RadioButtons, two more
    // than the fast-order group.
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.label_status, "field 'labelStatus'", TextView.class);
    target.rbSelfTakeAll = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeAll, "field 'rbSelfTakeAll'", RadioButton.class);
    target.rbSelfTakeNotPay = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeNotPay, "field 'rbSelfTakeNotPay'", RadioButton.class);
    target.rbSelfTakeHadPaid = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeHadPaid, "field 'rbSelfTakeHadPaid'", RadioButton.class);
    target.rbSelfTakeHadTake = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeHadTake, "field 'rbSelfTakeHadTake'", RadioButton.class);
    target.rbSelfTakeWaitTake = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeWaitTake, "field 'rbSelfTakeWaitTake'", RadioButton.class);
    target.rbSelfTakeWaitAccept = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeWaitAccept, "field 'rbSelfTakeWaitAccept'", RadioButton.class);
    target.rbSelfTakeCancel = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeCancel, "field 'rbSelfTakeCancel'", RadioButton.class);
    target.rbSelfTakeRefuse = Utils.findRequiredViewAsType(source, R.id.rbSelfTakeRefuse, "field 'rbSelfTakeRefuse'", RadioButton.class);
    target.rgSelfTakeStatus = Utils.findRequiredViewAsType(source, R.id.rg_self_take_status, "field 'rgSelfTakeStatus'", FlowRadioGroup.class);
    target.llSelfTakeOrderStatusLimit = Utils.findRequiredViewAsType(source, R.id.ll_self_take_order_status_limit, "field 'llSelfTakeOrderStatusLimit'", LinearLayout.class);
    // The phone and order-id filters share one shape: a label TextView, an EditText, a reset
    // ImageButton and two LinearLayouts.
    target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ibResetPhone = Utils.findRequiredViewAsType(source, R.id.ib_reset_phone, "field 'ibResetPhone'", ImageButton.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llPhoneLimit = Utils.findRequiredViewAsType(source, R.id.ll_phone_limit, "field 'llPhoneLimit'", LinearLayout.class);
    target.labelOrderId = Utils.findRequiredViewAsType(source, R.id.label_order_id, "field 'labelOrderId'", TextView.class);
    target.etOrderId = Utils.findRequiredViewAsType(source, R.id.etOrderId, "field 'etOrderId'", EditText.class);
    target.ibResetOrderId = Utils.findRequiredViewAsType(source, R.id.ib_reset_order_id, "field 'ibResetOrderId'", ImageButton.class);
    target.llOrderId = Utils.findRequiredViewAsType(source, R.id.ll_order_id, "field 'llOrderId'", LinearLayout.class);
    target.llOrderIdLimit = Utils.findRequiredViewAsType(source, R.id.ll_order_id_limit, "field 'llOrderIdLimit'", LinearLayout.class);
    // Query and reset buttons, the order list and its SwipeRefreshLayout. rvOrder and swOrder are
    // bound by separate ids, so the layout alone decides how they nest.
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btnQuery, "field 'btnQuery'", Button.class);
    target.btnResetCondition = Utils.findRequiredViewAsType(source, R.id.btnResetCondition, "field 'btnResetCondition'", Button.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    // Take-out statuses: six RadioButtons in rgTakeOutStatus.
    target.rbTakeOutAll = Utils.findRequiredViewAsType(source, R.id.rbTakeOutAll, "field 'rbTakeOutAll'", RadioButton.class);
    target.rbTakeOutWaitAccept = Utils.findRequiredViewAsType(source, R.id.rbTakeOutWaitAccept, "field 'rbTakeOutWaitAccept'", RadioButton.class);
    target.rbTakeOutHadOrdered = Utils.findRequiredViewAsType(source, R.id.rbTakeOutHadOrdered, "field 'rbTakeOutHadOrdered'", RadioButton.class);
    target.rbTakeOutComplete = Utils.findRequiredViewAsType(source, R.id.rbTakeOutComplete, "field 'rbTakeOutComplete'", RadioButton.class);
    target.rbTakeOutCancel = Utils.findRequiredViewAsType(source, R.id.rbTakeOutCancel, "field 'rbTakeOutCancel'", RadioButton.class);
    target.rbTakeOutRefuse = Utils.findRequiredViewAsType(source, R.id.rbTakeOutRefuse, "field 'rbTakeOutRefuse'", RadioButton.class);
    target.rgTakeOutStatus = Utils.findRequiredViewAsType(source, R.id.rg_take_out_status, "field 'rgTakeOutStatus'", FlowRadioGroup.class);
    target.llTakeOutOrderStatusLimit = Utils.findRequiredViewAsType(source, R.id.ll_take_out_order_status_limit, "field 'llTakeOutOrderStatusLimit'", LinearLayout.class);
    // Booking statuses: seven RadioButtons in rgBookStatus. rbBookTime, bound earlier, belongs to
    // rgCreateOrBookTime, not to this group.
    target.rbBookAll = Utils.findRequiredViewAsType(source, R.id.rbBookAll, "field 'rbBookAll'", RadioButton.class);
    target.rbBookWaitAccept = Utils.findRequiredViewAsType(source, R.id.rbBookWaitAccept, "field 'rbBookWaitAccept'", RadioButton.class);
    target.rbBookComplete = Utils.findRequiredViewAsType(source, R.id.rbBookComplete, "field 'rbBookComplete'", RadioButton.class);
    target.rbBookSuccess = Utils.findRequiredViewAsType(source, R.id.rbBookSuccess, "field 'rbBookSuccess'", RadioButton.class);
    target.rbBookFail = Utils.findRequiredViewAsType(source, R.id.rbBookFail, "field 'rbBookFail'", RadioButton.class);
    target.rbBookRefuse = Utils.findRequiredViewAsType(source, R.id.rbBookRefuse, "field 'rbBookRefuse'", RadioButton.class);
    target.rbBookCancel = Utils.findRequiredViewAsType(source, R.id.rbBookCancel, "field 'rbBookCancel'", RadioButton.class);
    target.rgBookStatus = Utils.findRequiredViewAsType(source, R.id.rg_book_status, "field 'rgBookStatus'", FlowRadioGroup.class);
    target.llBookOrderStatusLimit = Utils.findRequiredViewAsType(source, R.id.ll_book_order_status_limit, "field 'llBookOrderStatusLimit'", LinearLayout.class);
    // The booking-name filter has the same shape as the phone and order-id filters.
    target.labelBookName = Utils.findRequiredViewAsType(source, R.id.label_book_name, "field 'labelBookName'", TextView.class);
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'etBookName'", EditText.class);
    target.ibResetBookName = Utils.findRequiredViewAsType(source, R.id.ib_reset_book_name, "field 'ibResetBookName'", ImageButton.class);
    target.llBookName = Utils.findRequiredViewAsType(source, R.id.ll_book_name, "field 'llBookName'", LinearLayout.class);
    target.llBookNameLimit = Utils.findRequiredViewAsType(source, R.id.ll_book_name_limit, "field 'llBookNameLimit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled first. A second call therefore
    // finds null and throws IllegalStateException instead of clearing twice.
    QueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, and the two lists match one for one. A
    // field added to one list needs a matching line in the other, or the fragment keeps that view
    // after unbind.
    target.llTitle = null;
    target.rbCreateTime = null;
    target.rbBookTime = null;
    target.rgCreateOrBookTime = null;
    target.tvDate = null;
    target.llDate = null;
    target.tvSelectTime = null;
    target.labelTime = null;
    target.tsbSelectTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rbFastAll = null;
    target.rbFastNotPay = null;
    target.rbFastHadPaid = null;
    target.rbFastWaitAccept = null;
    target.rbFastCancel = null;
    target.rbFastRefuse = null;
    target.rgFastStatus = null;
    target.llFastOrderStatusLimit = null;
    target.tvOrderAmountRange = null;
    target.etOrderAmount = null;
    target.ibResetOrderAmount = null;
    target.llOrderAmount = null;
    target.llOrderAmountLimit = null;
    target.cbAllTable = null;
    target.tvCurTable = null;
    target.btnSelectTable = null;
    target.llTable = null;
    target.llTableLimit = null;
    target.cbAllStaff = null;
    target.tvCurStaff = null;
    target.btnSelectStaff = null;
    target.labelPeople = null;
    target.llStaffLimit = null;
    target.labelStatus = null;
    target.rbSelfTakeAll = null;
    target.rbSelfTakeNotPay = null;
    target.rbSelfTakeHadPaid = null;
    target.rbSelfTakeHadTake = null;
    target.rbSelfTakeWaitTake = null;
    target.rbSelfTakeWaitAccept = null;
    target.rbSelfTakeCancel = null;
    target.rbSelfTakeRefuse = null;
    target.rgSelfTakeStatus = null;
    target.llSelfTakeOrderStatusLimit = null;
    target.labelPhone = null;
    target.etPhone = null;
    target.ibResetPhone = null;
    target.llPhone = null;
    target.llPhoneLimit = null;
    target.labelOrderId = null;
    target.etOrderId = null;
    target.ibResetOrderId = null;
    target.llOrderId = null;
    target.llOrderIdLimit = null;
    target.btnQuery = null;
    target.btnResetCondition = null;
    target.rvOrder = null;
    target.swOrder = null;
    target.btnClose = null;
    target.rbTakeOutAll = null;
    target.rbTakeOutWaitAccept = null;
    target.rbTakeOutHadOrdered = null;
    target.rbTakeOutComplete = null;
    target.rbTakeOutCancel = null;
    target.rbTakeOutRefuse = null;
    target.rgTakeOutStatus = null;
    target.llTakeOutOrderStatusLimit = null;
    target.rbBookAll = null;
    target.rbBookWaitAccept = null;
    target.rbBookComplete = null;
    target.rbBookSuccess = null;
    target.rbBookFail = null;
    target.rbBookRefuse = null;
    target.rbBookCancel = null;
    target.rgBookStatus = null;
    target.llBookOrderStatusLimit = null;
    target.labelBookName = null;
    target.etBookName = null;
    target.ibResetBookName = null;
    target.llBookName = null;
    // After this line all of the fragment's view fields bound here are null, so code that runs
    // after unbind must not touch them.
    target.llBookNameLimit = null;
  }
}
