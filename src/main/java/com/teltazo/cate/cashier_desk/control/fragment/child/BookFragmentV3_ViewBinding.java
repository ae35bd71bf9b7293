/*
 * Connects BookFragmentV3's view fields to the views inside an inflated layout, wires the
 * clickable ones to click listeners, and undoes both on unbind. The constructor looks up each
 * required view by id, casts it to the field's widget type and assigns it straight into the
 * fragment's package-visible fields. For each clickable view it also keeps the raw View in a
 * private field of its own and attaches a listener that is given both this binding and the
 * fragment. unbind reverses this: it drops the fragment reference first, clears every fragment
 * field, then detaches each stored listener, and it can succeed only once per binding.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;

public class BookFragmentV3_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, so a second unbind call can detect that and
   * throw.
   */
  private BookFragmentV3 target;

  /**
   * Raw views kept only for the fourteen clickable widgets, each mirroring one clickable fragment
   * field, so unbind can still remove their click listeners after the fragment's typed fields have
   * been cleared.
   */
  private View viewRbBookCurrWork;

  private View viewRbBookToday;

  private View viewBtnBookQueryTime;

  private View viewIbBookSearch;

  private View viewBtnBookQueryOrderStatus;

  private View viewBtnBookOrder;

  private View viewBtnChangeBookMsg;

  private View viewBtnBookAcceptOrder;

  private View viewBtnBookRejectOrder;

  private View viewBtnBookReach;

  private View viewBtnBookDistributionTable;

  private View viewBtnBookCancel;

  private View viewBtnQueryTable;

  private View viewIbBookQuery;

  /**
   * Must run on the UI thread with a source view whose hierarchy holds every id listed.
   * findRequiredView throws IllegalStateException quoting the field and method when an id is
   * absent, and castView throws when the found view is not of the declared type, so a layout
   * change breaks binding at once instead of leaving a null field.
   */
  @UiThread
  public BookFragmentV3_ViewBinding(BookFragmentV3 target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast for the fragment field, stored in the
    // matching private field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rb_book_currWork, "field 'rbBookCurrWork' and method 'onViewClicked'");
    target.rbBookCurrWork = Utils.castView(view, R.id.rb_book_currWork, "field 'rbBookCurrWork'", RadioButton.class);
    viewRbBookCurrWork = view;
    // The current-work listener passes each click to target.onViewClicked, so one handler in the
    // fragment serves this radio button.
    view.setOnClickListener(new BookCurrWorkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_book_today, "field 'rbBookToday' and method 'onViewClicked'");
    target.rbBookToday = Utils.castView(view, R.id.rb_book_today, "field 'rbBookToday'", RadioButton.class);
    viewRbBookToday = view;
    view.setOnClickListener(new BookTodayClickListener(this, target));
    // Views without a click handler are looked up and cast in one step and need no stored
    // reference, because nothing has to be detached from them later.
    target.rgBookTitle = Utils.findRequiredViewAsType(source, R.id.rgBookTitle, "field 'rgBookTitle'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_bookQueryTime, "field 'btnBookQueryTime' and method 'onViewClicked'");
    target.btnBookQueryTime = Utils.castView(view, R.id.btn_bookQueryTime, "field 'btnBookQueryTime'", Button.class);
    viewBtnBookQueryTime = view;
    view.setOnClickListener(new BookQueryTimeClickListener(this, target));
    target.etBookSearch = Utils.findRequiredViewAsType(source, R.id.etBookSearch, "field 'etBookSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibBookSearch, "field 'ibBookSearch' and method 'onViewClicked'");
    target.ibBookSearch = Utils.castView(view, R.id.ibBookSearch, "field 'ibBookSearch'", ImageButton.class);
    viewIbBookSearch = view;
    view.setOnClickListener(new BookSearchClickListener(this, target));
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBookQueryOrderStatus, "field 'btnBookQueryOrderStatus' and method 'onViewClicked'");
    target.btnBookQueryOrderStatus = Utils.castView(view, R.id.btnBookQueryOrderStatus, "field 'btnBookQueryOrderStatus'", Button.class);
    viewBtnBookQueryOrderStatus = view;
    view.setOnClickListener(new BookQueryOrderStatusClickListener(this, target));
    target.rvBookOrder = Utils.findRequiredViewAsType(source, R.id.rvBookOrder, "field 'rvBookOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_book_Order, "field 'btnBookOrder' and method 'onViewClicked'");
    target.btnBookOrder = Utils.castView(view, R.id.btn_book_Order, "field 'btnBookOrder'", ImageButton.class);
    viewBtnBookOrder = view;
    view.setOnClickListener(new BookOrderClickListener(this, target));
    target.elBookDetail = Utils.findRequiredViewAsType(source, R.id.elBookDetail, "field 'elBookDetail'", ExpandableListView.class);
    target.tvBookOrderId = Utils.findRequiredViewAsType(source, R.id.tvBookOrderId, "field 'tvBookOrderId'", TextView.class);
    target.tvBookDetailPackage = Utils.findRequiredViewAsType(source, R.id.tvBookDetailPackage, "field 'tvBookDetailPackage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_changeBookMsg, "field 'btnChangeBookMsg' and method 'onViewClicked'");
    target.btnChangeBookMsg = Utils.castView(view, R.id.btn_changeBookMsg, "field 'btnChangeBookMsg'", Button.class);
    viewBtnChangeBookMsg = view;
    view.setOnClickListener(new BookChangeMsgClickListener(this, target));
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tvNamePhone, "field 'tvNamePhone'", TextView.class);
    target.tvBookProductCount = Utils.findRequiredViewAsType(source, R.id.tvBookProductCount, "field 'tvBookProductCount'", TextView.class);
    target.tvBookAmount = Utils.findRequiredViewAsType(source, R.id.tvBookAmount, "field 'tvBookAmount'", TextView.class);
    target.tvBookShouldPay = Utils.findRequiredViewAsType(source, R.id.tvBookShouldPay, "field 'tvBookShouldPay'", TextView.class);
    target.tvBookDetailRemark = Utils.findRequiredViewAsType(source, R.id.tvBookDetailRemark, "field 'tvBookDetailRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bookAcceptOrder, "field 'btnBookAcceptOrder' and method 'onViewClicked'");
    target.btnBookAcceptOrder = Utils.castView(view, R.id.btn_bookAcceptOrder, "field 'btnBookAcceptOrder'", Button.class);
    viewBtnBookAcceptOrder = view;
    view.setOnClickListener(new BookAcceptOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_bookRejectOrder, "field 'btnBookRejectOrder' and method 'onViewClicked'");
    target.btnBookRejectOrder = Utils.castView(view, R.id.btn_bookRejectOrder, "field 'btnBookRejectOrder'", Button.class);
    viewBtnBookRejectOrder = view;
    view.setOnClickListener(new BookRejectOrderClickListener(this, target));
    target.llBookAcceptOrReject = Utils.findRequiredViewAsType(source, R.id.llBookAcceptOrReject, "field 'llBookAcceptOrReject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bookReach, "field 'btnBookReach' and method 'onViewClicked'");
    // btnBookReach, btnBookDistributionTable and btnBookCancel are cast to the app's
    // ListenableButton, so the layout must use that class for these three ids or castView throws.
    target.btnBookReach = Utils.castView(view, R.id.btn_bookReach, "field 'btnBookReach'", ListenableButton.class);
    viewBtnBookReach = view;
    view.setOnClickListener(new BookReachClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_bookDistributionTable, "field 'btnBookDistributionTable' and method 'onViewClicked'");
    target.btnBookDistributionTable = Utils.castView(view, R.id.btn_bookDistributionTable, "field 'btnBookDistributionTable'", ListenableButton.class);
    viewBtnBookDistributionTable = view;
    view.setOnClickListener(new BookDistributionTableClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_bookCancel, "field 'btnBookCancel' and method 'onViewClicked'");
    target.btnBookCancel = Utils.castView(view, R.id.btn_bookCancel, "field 'btnBookCancel'", ListenableButton.class);
    viewBtnBookCancel = view;
    view.setOnClickListener(new BookCancelClickListener(this, target));
    target.llBookControlOrder = Utils.findRequiredViewAsType(source, R.id.llBookControlOrder, "field 'llBookControlOrder'", LinearLayout.class);
    target.llBookInfo = Utils.findRequiredViewAsType(source, R.id.llBookInfo, "field 'llBookInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_queryTable, "field 'btnQueryTable' and method 'onViewClicked'");
    target.btnQueryTable = Utils.castView(view, R.id.btn_queryTable, "field 'btnQueryTable'", Button.class);
    viewBtnQueryTable = view;
    view.setOnClickListener(new BookQueryTableClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ibBookQuery, "field 'ibBookQuery' and method 'onViewClicked'");
    target.ibBookQuery = Utils.castView(view, R.id.ibBookQuery, "field 'ibBookQuery'", ImageButton.class);
    viewIbBookQuery = view;
    // The query listener, like the current-work one, hands the click to target.onViewClicked
    // together with the clicked view.
    view.setOnClickListener(new BookQueryClickListener(this, target));
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llMoveRect = Utils.findRequiredViewAsType(source, R.id.llMoveRect, "field 'llMoveRect'", LinearLayout.class);
  }

  /**
   * Meant to run once when the fragment's view is torn down; a second call finds target null and
   * throws IllegalStateException instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so from here on the binding counts as unbound and any repeat call fails at the
    // check above.
    this.target = null;

    // Nulling the fragment's fields releases its references to the old view tree, so those views
    // can be collected while the fragment instance lives on; fragment code that reads these fields
    // after unbind gets null.
    target.rbBookCurrWork = null;
    target.rbBookToday = null;
    target.rgBookTitle = null;
    target.btnBookQueryTime = null;
    target.etBookSearch = null;
    target.ibBookSearch = null;
    target.textView5 = null;
    target.btnBookQueryOrderStatus = null;
    target.rvBookOrder = null;
    target.btnBookOrder = null;
    target.elBookDetail = null;
    target.tvBookOrderId = null;
    target.tvBookDetailPackage = null;
    target.btnChangeBookMsg = null;
    target.tvNamePhone = null;
    target.tvBookProductCount = null;
    target.tvBookAmount = null;
    target.tvBookShouldPay = null;
    target.tvBookDetailRemark = null;
    target.btnBookAcceptOrder = null;
    target.btnBookRejectOrder = null;
    target.llBookAcceptOrReject = null;
    target.btnBookReach = null;
    target.btnBookDistributionTable = null;
    target.btnBookCancel = null;
    target.llBookControlOrder = null;
    target.llBookInfo = null;
    target.btnQueryTable = null;
    target.ibBookQuery = null;
    target.rlTitle = null;
    target.ll = null;
    target.llMoveRect = null;

    // Listeners are removed through the stored raw views because the fragment's own fields were
    // already nulled above; this breaks the chain from view to listener to fragment, so the old
    // views no longer hold the fragment.
    viewRbBookCurrWork.setOnClickListener(null);
    viewRbBookCurrWork = null;
    viewRbBookToday.setOnClickListener(null);
    viewRbBookToday = null;
    viewBtnBookQueryTime.setOnClickListener(null);
    viewBtnBookQueryTime = null;
    viewIbBookSearch.setOnClickListener(null);
    viewIbBookSearch = null;
    viewBtnBookQueryOrderStatus.setOnClickListener(null);
    viewBtnBookQueryOrderStatus = null;
    viewBtnBookOrder.setOnClickListener(null);
    viewBtnBookOrder = null;
    viewBtnChangeBookMsg.setOnClickListener(null);
    viewBtnChangeBookMsg = null;
    viewBtnBookAcceptOrder.setOnClickListener(null);
    viewBtnBookAcceptOrder = null;
    viewBtnBookRejectOrder.setOnClickListener(null);
    viewBtnBookRejectOrder = null;
    viewBtnBookReach.setOnClickListener(null);
    viewBtnBookReach = null;
    viewBtnBookDistributionTable.setOnClickListener(null);
    viewBtnBookDistributionTable = null;
    viewBtnBookCancel.setOnClickListener(null);
    viewBtnBookCancel = null;
    viewBtnQueryTable.setOnClickListener(null);
    viewBtnQueryTable = null;
    viewIbBookQuery.setOnClickListener(null);
    viewIbBookQuery = null;
  }
}
