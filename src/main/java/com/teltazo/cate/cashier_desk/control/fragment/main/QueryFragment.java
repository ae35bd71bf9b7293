/*
 * Runs the order and booking search screen of the cashier desk: it shows the filters that fit the
 * current module, builds one shared ConditionLimit from them, runs the DAO query on a cached
 * background thread and hands the rows to one of three adapters on the UI thread. initialize must
 * run before initControls and initData, because it creates the date picker and adapters that they
 * dereference. Each full query resets pageIndex to 1 and raises queryGeneration. loadMore then
 * fetches later pages with the same ConditionLimit and drops any page whose generation is out of
 * date. Tapping a row fills the application's shared order list or booking record before switching
 * to a detail fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.adapterV3.fast.FastOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.query.BookRecordAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.query.EatOrderAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.FlowRadioGroup;
import com.teltazo.cate.cashier_desk.custom_view.TimeSelectBar;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogSelectTableExistFloor;
import com.teltazo.cate.cashier_desk.dialog.query.DialogSelectStaff;
import com.teltazo.cate.cashier_desk.model.data.ConditionLimit;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the click listener for the date row and the action buttons, and as the focus listener
 * for the order id and amount fields, so onClick and onFocusChange dispatch on the view id.
 */
public class QueryFragment extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.swOrder)
    SwipeRefreshLayout swOrder;
    @BindView(R.id.ibResetOrderId)
    ImageButton ibResetOrderId;
    @BindView(R.id.ibResetOrderAmount)
    ImageButton ibResetOrderAmount;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.labelTime)
    TextView labelTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tsbSelectTime)
    TimeSelectBar tsbSelectTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    @BindView(R.id.tvCurTable)
    TextView tvCurTable;
    @BindView(R.id.tvCurStaff)
    TextView tvCurStaff;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnQuery)
    Button btnQuery;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.etOrderId)
    EditText etOrderId;
    @BindView(R.id.etOrderAmount)
    EditText etOrderAmount;
    @BindView(R.id.rbFastAll)
    RadioButton rbFastAll;
    @BindView(R.id.rbFastHadPaid)
    RadioButton rbFastHadPaid;
    @BindView(R.id.rbFastNotPay)
    RadioButton rbFastNotPay;
    @BindView(R.id.rbFastWaitAccept)
    RadioButton rbFastWaitAccept;
    @BindView(R.id.rbFastRefuse)
    RadioButton rbFastRefuse;
    @BindView(R.id.rbFastCancel)
    RadioButton rbFastCancel;
    @BindView(R.id.btnResetCondition)
    Button btnResetCondition;
    @BindView(R.id.btnSelectStaff)
    Button btnSelectStaff;
    @BindView(R.id.btnSelectTable)
    Button btnSelectTable;
    @BindView(R.id.cbAllStaff)
    CheckBox cbAllStaff;
    @BindView(R.id.cbAllTable)
    CheckBox cbAllTable;
    @BindView(R.id.rgFastStatus)
    FlowRadioGroup rgFastStatus;
    @BindView(R.id.llOrderId)
    LinearLayout llOrderId;
    @BindView(R.id.llOrderAmount)
    LinearLayout llOrderAmount;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llTable)
    LinearLayout llTable;
    @BindView(R.id.labelOrderId)
    TextView labelOrderId;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.ibResetPhone)
    ImageButton ibResetPhone;
    @BindView(R.id.rgBookStatus)
    FlowRadioGroup rgBookStatus;
    @BindView(R.id.rgSelfTakeStatus)
    FlowRadioGroup rgSelfTakeStatus;
    @BindView(R.id.rgTakeOutStatus)
    FlowRadioGroup rgTakeOutStatus;
    @BindView(R.id.llBookName)
    LinearLayout llBookName;
    @BindView(R.id.etBookName)
    EditText etBookName;
    @BindView(R.id.ibResetBookName)
    ImageButton ibResetBookName;
    @BindView(R.id.labelPhone)
    TextView labelPhone;
    @BindView(R.id.rbCreateTime)
    RadioButton rbCreateTime;
    @BindView(R.id.rbBookTime)
    RadioButton rbBookTime;
    @BindView(R.id.llTableLimit)
    LinearLayout llTableLimit;
    @BindView(R.id.llStaffLimit)
    LinearLayout llStaffLimit;
    @BindView(R.id.llOrderAmountLimit)
    LinearLayout llOrderAmountLimit;
    @BindView(R.id.llPhoneLimit)
    LinearLayout llPhoneLimit;
    @BindView(R.id.llBookNameLimit)
    LinearLayout llBookNameLimit;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.rgCreateOrBookTime)
    RadioGroup rgCreateOrBookTime;
    @BindView(R.id.rbBookSuccess)
    RadioButton rbBookSuccess;
    @BindView(R.id.rbBookComplete)
    RadioButton rbBookComplete;
    @BindView(R.id.rbBookAll)
    RadioButton rbBookAll;
    @BindView(R.id.rbSelfTakeHadPaid)
    RadioButton rbSelfTakeHadPaid;
    @BindView(R.id.rbSelfTakeCancel)
    RadioButton rbSelfTakeCancel;
    @BindView(R.id.rbSelfTakeWaitTake)
    RadioButton rbSelfTakeWaitTake;
    @BindView(R.id.rbSelfTakeAll)
    RadioButton rbSelfTakeAll;
    @BindView(R.id.rbSelfTakeNotPay)
    RadioButton rbSelfTakeNotPay;
    @BindView(R.id.rbSelfTakeRefuse)
    RadioButton rbSelfTakeRefuse;
    @BindView(R.id.rbSelfTakeHadTake)
    RadioButton rbSelfTakeHadTake;
    @BindView(R.id.rbSelfTakeWaitAccept)
    RadioButton rbSelfTakeWaitAccept;
    @BindView(R.id.llTakeOutOrderStatusLimit)
    LinearLayout llTakeOutOrderStatusLimit;
    @BindView(R.id.rbBookWaitAccept)
    RadioButton rbBookWaitAccept;
    @BindView(R.id.rbBookFail)
    RadioButton rbBookFail;
    @BindView(R.id.rbBookCancel)
    RadioButton rbBookCancel;
    @BindView(R.id.rbBookRefuse)
    RadioButton rbBookRefuse;
    @BindView(R.id.llBookOrderStatusLimit)
    LinearLayout llBookOrderStatusLimit;
    @BindView(R.id.llFastOrderStatusLimit)
    LinearLayout llFastOrderStatusLimit;
    @BindView(R.id.llSelfTakeOrderStatusLimit)
    LinearLayout llSelfTakeOrderStatusLimit;
    @BindView(R.id.rbTakeOutAll)
    RadioButton rbTakeOutAll;
    @BindView(R.id.rbTakeOutWaitAccept)
    RadioButton rbTakeOutWaitAccept;
    @BindView(R.id.rbTakeOutHadOrdered)
    RadioButton rbTakeOutHadOrdered;
    @BindView(R.id.rbTakeOutComplete)
    RadioButton rbTakeOutComplete;
    @BindView(R.id.rbTakeOutCancel)
    RadioButton rbTakeOutCancel;
    @BindView(R.id.llOrderIdLimit)
    LinearLayout llOrderIdLimit;
    @BindView(R.id.labelBookName)
    TextView labelBookName;
    @BindView(R.id.rbTakeOutRefuse)
    RadioButton rbTakeOutRefuse;
    @BindView(R.id.labelStatus)
    TextView labelStatus;
    @BindView(R.id.tvOrderAmountRange)
    TextView tvOrderAmountRange;
    @BindView(R.id.labelPeople)
    LinearLayout labelPeople;

    /**
     * Points to whichever of the three adapters initData last attached to rvOrder; query results
     * go to this adapter.
     */
    private MyAdapter currentAdapter;

    //过滤条件
    private String selectedDate = "";//选中日期
    /**
     * Always of the form "HH:00"; the time bar listener rewrites it. The end time may be "24:00",
     * so a full day runs from "00:00" to "24:00".
     */
    private String startTime = "00:00";//选中起始时间
    private String endTime = "24:00";//选中结束时间
    /**
     * Null means every table: checking cbAllTable clears it, and the table dialog sets it.
     */
    private SubbranchTableData selectedTable;//选中桌位
    private StaffAccountData selectedStaff;//选中员工
    /**
     * One instance is reused for every query. initData overwrites it, and loadMore's background
     * thread reads it, so paging continues with the filters of the last full query.
     */
    private ConditionLimit conditionLimit;//条件限制
    String blankText = "";

    /**
     * Read from the application on each initData. It picks the adapter, the visible filters and
     * the DAO, and loadMore reads it again on its worker thread.
     */
    private String moduleKey;

    private EatOrderAdapter eatOrderAdapter;
    private FastOrderAdapter fastOrderAdapter;
    private BookRecordAdapter bookRecordAdapter;
    private DialogSelectStaff staffDialog;
    private DialogSelectTableExistFloor tableDialog;
    private CalendarPopupWindow datePicker;
    /**
     * 1-based page number sent to the DAO. initData resets it, and each loadMore that goes to the
     * database raises it by one.
     */
    private int pageIndex = 1;
    /**
     * Raised by every full query. A page result that arrives for an older value is dropped.
     */
    private int queryGeneration = 0;

    /**
     * Sets page 1 and allocates the shared condition object before any view exists, so initData
     * can fill it without a null check.
     */
    public QueryFragment() {
        pageIndex = 1;
        conditionLimit = new ConditionLimit();
    }

    /**
     * Fetches the next page for the given adapter. It assumes pages of 30 rows, so a list shorter
     * than that is treated as complete and no query runs.
     */
    private void loadMore(MyAdapter adapter) {
        //不足一页（30条）说明没有更多数据
        if (adapter.getData().size() < 30) {
            // For example, 25 rows on screen means the last page came back short, so the adapter
            // is marked as having no more rows.
            adapter.setNoMore();
        } else {
            swOrder.setRefreshing(true);
            // The page number is taken and pageIndex advanced on the UI thread before the worker
            // starts, so the lambda uses a fixed value. For example, after the first page, 30 rows
            // request page 2.
            final int page = ++pageIndex;
            // Captures the current query generation. A full query started while this page loads
            // makes the result stale.
            final int generation = queryGeneration;
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // Booking records come from their own DAO. Every other module pages through order
                // info with the same condition object.
                if (moduleKey.equals("appoint")) {
                    ArrayList<BookRecordData> datas = getMainApplication().getBookRecordDao().findDataListByCondition(conditionLimit, page);
                    getMainActivity().runOnUiThread(() -> {
                        // A newer initData has replaced the list, so appending this page would mix
                        // rows from two different queries.
                        if (generation != queryGeneration) {
                            return;
                        }
                        // An empty page means the end was reached on an exact page boundary. The
                        // toast appears only when the list already holds at least one full page.
                        if (datas.size() == 0) {
                            if (adapter.getData().size() >= 30) {
                                getMainActivity().getFrameToastData().reset().setMessage("没有更多了！");
                                getMainActivity().showToast();
                            }
                            adapter.setNoMore();
                        } else {
                            // Appends the rows and re-enables the adapter's load-more trigger for
                            // the next page.
                            adapter.addDataList(datas);
                            adapter.loadMoreComplete();
                        }
                        swOrder.setRefreshing(false);
                    });
                } else {
                    ArrayList<OrderInfoData> datas = getMainApplication().getOrderInfoDao().findDataListByCondition(conditionLimit, page);
                    getMainActivity().runOnUiThread(() -> {
                        if (generation != queryGeneration) {
                            return;
                        }
                        if (datas.size() == 0) {
                            if (adapter.getData().size() >= 30) {
                                getMainActivity().getFrameToastData().reset().setMessage("没有更多了！");
                                getMainActivity().showToast();
                            }
                            adapter.setNoMore();
                        } else {
                            adapter.addDataList(datas);
                            adapter.loadMoreComplete();
                        }
                        swOrder.setRefreshing(false);
                    });
                }
            });
        }
    }

    /**
     * Puts every filter back to its default: today's date, the full hour range, empty text fields,
     * all tables and staff, creation time, and "all" for each status group. It does not run a
     * query; the caller must call initData afterwards.
     */
    private void resetConditions() {
        tsbSelectTime.setHourRange(0, 24);
        selectedDate = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(selectedDate);
        etOrderAmount.setText("");
        etOrderId.setText("");
        // Checking the box fires its listener only when the state actually changes, and that
        // listener clears selectedTable and its label. The staff box below works the same way.
        cbAllTable.setChecked(true);
        cbAllStaff.setChecked(true);
        etPhone.setText("");
        etBookName.setText("");
        rgCreateOrBookTime.check(R.id.rbCreateTime);
        rgSelfTakeStatus.check(R.id.rbSelfTakeAll);
        rgTakeOutStatus.check(R.id.rbTakeOutAll);
        rgFastStatus.check(R.id.rbFastAll);
        rgBookStatus.check(R.id.rbBookAll);
    }

    /**
     * Wires listeners once per view. It dereferences datePicker, so initialize must already have
     * created it.
     */
    @Override
    protected void initControls() {
        llDate.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnQuery.setOnClickListener(this);
        btnResetCondition.setOnClickListener(this);
        btnSelectStaff.setOnClickListener(this);
        btnSelectTable.setOnClickListener(this);
        etOrderAmount.setOnFocusChangeListener(this);
        etOrderId.setOnFocusChangeListener(this);
        // The small reset buttons clear only their own field; the text watchers still see the
        // change.
        ibResetOrderId.setOnClickListener((v) -> etOrderId.setText(""));
        ibResetOrderAmount.setOnClickListener((v) -> etOrderAmount.setText(""));
        // A date picked in the popup is formatted as yyyy-MM-dd and becomes the day of the start
        // and end times built in initData.
        datePicker.setDateListener((millis) -> {
            selectedDate = BrilezoUtilsDateTime.date2String(millis, "yyyy-MM-dd");
            tvDate.setText(selectedDate);
        });
        etOrderId.addTextChangedListener(new OrderIdWatcher(this));
        etOrderAmount.addTextChangedListener(new OrderAmountWatcher(this));
        // Only the checked state acts. Unchecking keeps any earlier selection, and the table
        // dialog unchecks the box itself after a pick.
        cbAllTable.setOnCheckedChangeListener((btn, checked) -> {
            if (checked) {
                selectedTable = null;
                updateTableLabel();
            }
        });
        cbAllStaff.setOnCheckedChangeListener((btn, checked) -> {
            if (checked) {
                selectedStaff = null;
                updateStaffLabel();
            }
        });
        // Turns hour indices into zero-padded strings. For example, start 8 and end 20 give
        // "08:00" and "20:00", and an end of 24 gives "24:00".
        tsbSelectTime.setTimeListener((startIndex, endIndex) -> {
            if (startIndex > 9)
                startTime = String.format("%s:00", String.valueOf(startIndex));
            else
                startTime = String.format("0%s:00", String.valueOf(startIndex));
            if (endIndex > 9)
                endTime = String.format("%s:00", String.valueOf(endIndex));
            else
                endTime = String.format("0%s:00", String.valueOf(endIndex));
            tvSelectTime.setText(startTime + "-" + endTime);
        });
    }

    /**
     * Runs a full query, starting at page 1, for the current module. It picks the adapter, shows
     * the filters that apply, builds the ConditionLimit from the form, and queries on a background
     * thread. It is called from the query and reset buttons, pull-to-refresh and reset().
     */
    @Override
    protected void initData() {
        moduleKey = getMainApplication().getCurrentModule();
        // The adapter is chosen by module. "appoint" uses the booking adapter. "selfTake",
        // "takeOut", or any module when online method is 1, uses the eat adapter. Anything else,
        // such as "eatIn" with online method 2, uses the fast adapter.
        if (moduleKey.equals("appoint")) {
            // The old rows are cleared before the adapter is reattached, so stale rows do not show
            // while the query runs.
            bookRecordAdapter.getData().clear();
            rvOrder.setAdapter(bookRecordAdapter);
            currentAdapter = bookRecordAdapter;
        } else if (moduleKey.equals("selfTake") ||
                moduleKey.equals("takeOut") ||
                MainApplication.getConfig().getOnlineMethod() == 1) {
            eatOrderAdapter.setModuleKey(moduleKey);
            eatOrderAdapter.getData().clear();
            rvOrder.setAdapter(eatOrderAdapter);
            currentAdapter = eatOrderAdapter;
        } else {
            fastOrderAdapter.getData().clear();
            rvOrder.setAdapter(fastOrderAdapter);
            currentAdapter = fastOrderAdapter;
        }
        //按模块显示筛选条件
        switch (moduleKey) {
            // Dine-in shows table, staff and order id filters and hides the phone, name and other
            // status groups. A module key not listed in this switch leaves visibility unchanged.
            case "eatIn":
                rgCreateOrBookTime.setVisibility(View.GONE);//隐藏筛选条件
                llSelfTakeOrderStatusLimit.setVisibility(View.GONE);
                llTakeOutOrderStatusLimit.setVisibility(View.GONE);
                llBookOrderStatusLimit.setVisibility(View.GONE);
                llPhoneLimit.setVisibility(View.GONE);
                llTableLimit.setVisibility(View.VISIBLE);
                llStaffLimit.setVisibility(View.VISIBLE);
                llBookNameLimit.setVisibility(View.GONE);
                llOrderIdLimit.setVisibility(View.VISIBLE);
                // With online method 1, dine-in filters by amount and has no status group;
                // otherwise it shows the fast status group and hides the amount.
                if (MainApplication.getConfig().getOnlineMethod() == 1) {
                    llOrderAmountLimit.setVisibility(View.VISIBLE);
                    llFastOrderStatusLimit.setVisibility(View.GONE);
                } else {
                    llOrderAmountLimit.setVisibility(View.GONE);
                    llFastOrderStatusLimit.setVisibility(View.VISIBLE);
                }
                labelTime.setText("按下单时间筛选：");
                break;
            // Booking shows the creation-or-booking time choice, booking status, phone and name,
            // and hides order id, amount, table and staff.
            case "appoint":
                rgCreateOrBookTime.setVisibility(View.VISIBLE);
                rbBookTime.setText("按预约时间筛选");
                llOrderAmountLimit.setVisibility(View.GONE);
                llTableLimit.setVisibility(View.GONE);
                llStaffLimit.setVisibility(View.GONE);
                llSelfTakeOrderStatusLimit.setVisibility(View.GONE);
                llTakeOutOrderStatusLimit.setVisibility(View.GONE);
                llBookOrderStatusLimit.setVisibility(View.VISIBLE);
                llPhoneLimit.setVisibility(View.VISIBLE);
                llBookNameLimit.setVisibility(View.VISIBLE);
                llOrderIdLimit.setVisibility(View.GONE);
                llFastOrderStatusLimit.setVisibility(View.GONE);
                labelTime.setText("时间筛选：");
                break;
            // Take-out and self-take share one layout: time choice, phone and order id. They
            // differ only in their status group and the label of the second time option.
            case "takeOut":
                rgCreateOrBookTime.setVisibility(View.VISIBLE);
                rbBookTime.setText("按送达时间筛选");
                llOrderAmountLimit.setVisibility(View.GONE);
                llTableLimit.setVisibility(View.GONE);
                llStaffLimit.setVisibility(View.GONE);
                llSelfTakeOrderStatusLimit.setVisibility(View.GONE);
                llTakeOutOrderStatusLimit.setVisibility(View.VISIBLE);
                llBookOrderStatusLimit.setVisibility(View.GONE);
                llPhoneLimit.setVisibility(View.VISIBLE);
                llBookNameLimit.setVisibility(View.GONE);
                llOrderIdLimit.setVisibility(View.VISIBLE);
                llFastOrderStatusLimit.setVisibility(View.GONE);
                labelTime.setText("时间筛选：");
                break;
            case "selfTake":
                rgCreateOrBookTime.setVisibility(View.VISIBLE);
                rbBookTime.setText("按取餐时间筛选");
                llOrderAmountLimit.setVisibility(View.GONE);
                llTableLimit.setVisibility(View.GONE);
                llStaffLimit.setVisibility(View.GONE);
                llSelfTakeOrderStatusLimit.setVisibility(View.VISIBLE);
                llTakeOutOrderStatusLimit.setVisibility(View.GONE);
                llBookOrderStatusLimit.setVisibility(View.GONE);
                llPhoneLimit.setVisibility(View.VISIBLE);
                llBookNameLimit.setVisibility(View.GONE);
                llOrderIdLimit.setVisibility(View.VISIBLE);
                llFastOrderStatusLimit.setVisibility(View.GONE);
                labelTime.setText("时间筛选：");
                break;
        }
        // Resetting the page and raising the generation here, before any work starts, makes any
        // loadMore result still in flight discard itself.
        pageIndex = 1;
        queryGeneration++;
        swOrder.setRefreshing(true);
        if (moduleKey.equals("appoint")) {
            // Start and end combine the chosen day with the hour range. For example, day D with
            // hours 8 to 20 gives "D 08:00" and "D 20:00".
            String startDate = selectedDate + " " + startTime;
            String endDate = selectedDate + " " + endTime;
            boolean isCreateTime = rgCreateOrBookTime.getCheckedRadioButtonId() == R.id.rbCreateTime ? true : false;
            // Each booking status radio maps to an integer code for the DAO. "All" is -1 here,
            // while the order modules below use 0 for "all".
            int status = -1;
            switch (rgBookStatus.getCheckedRadioButtonId()) {
                case R.id.rbBookAll:
                    status = -1;
                    break;
                case R.id.rbBookWaitAccept:
                    status = 1;
                    break;
                case R.id.rbBookSuccess:
                    status = 2;
                    break;
                case R.id.rbBookFail:
                    status = 3;
                    break;
                case R.id.rbBookComplete:
                    status = 6;
                    break;
                case R.id.rbBookCancel:
                    status = 4;
                    break;
                case R.id.rbBookRefuse:
                    status = 5;
                    break;
            }
            //组装查询条件
            conditionLimit.setStartTime(startDate);//起始时间
            conditionLimit.setEndTime(endDate);//结束时间
            // Booking queries ignore the amount, staff, table and order id filters, so they are
            // blanked even if the fields still hold text from another module.
            conditionLimit.setOrderAmount("");//订单金额
            conditionLimit.setCreateTime(isCreateTime);//按创建时间？否->预约时间
            conditionLimit.setOrderStatus(status);
            conditionLimit.setPhone(etPhone.getText().toString());//手机号
            conditionLimit.setStaffAccountData(null);//员工
            conditionLimit.setSubbranchTableData(null);//桌位
            conditionLimit.setOrderId("");//订单号
            conditionLimit.setBookName(etBookName.getText().toString());//预约人姓名
            conditionLimit.setModuleKey("appoint");
            // The worker reads pageIndex when it runs, not when it was scheduled; initData has
            // just set it to 1.
            BrilezoThreadManager.getInstance().executeCached(() -> {
                //按条件进行查找
                ArrayList<BookRecordData> datas = getMainApplication().getBookRecordDao().findDataListByCondition(conditionLimit, pageIndex);
                getMainActivity().runOnUiThread(() -> {
                    // setNewData replaces the list rather than appending to it, so this is where
                    // an earlier page set is discarded.
                    if (currentAdapter != null) {
                        currentAdapter.setNewData(datas);
                    }
                    swOrder.setRefreshing(false);
                });
            });
        } else {
            String startDate = selectedDate + " " + startTime;
            String endDate = selectedDate + " " + endTime;
            switch (moduleKey) {
                case "eatIn":
                    // The status filter applies only with online method 2. Otherwise fastStatus
                    // stays 0, the same code the "all" radio uses.
                    int fastStatus = 0;
                    if (MainApplication.getConfig().getOnlineMethod() == 2) {
                        switch (rgFastStatus.getCheckedRadioButtonId()) {
                            case R.id.rbFastAll:
                                fastStatus = 0;
                                break;
                            case R.id.rbFastHadPaid:
                                fastStatus = 7;
                                break;
                            case R.id.rbFastNotPay:
                                fastStatus = 6;
                                break;
                            case R.id.rbFastWaitAccept:
                                fastStatus = 1;
                                break;
                            case R.id.rbFastRefuse:
                                fastStatus = 3;
                                break;
                            case R.id.rbFastCancel:
                                fastStatus = 5;
                                break;
                        }
                    }
                    //组装查询条件
                    conditionLimit.setStartTime(startDate);//起始时间
                    conditionLimit.setEndTime(endDate);//结束时间
                    // The amount text goes to the DAO as typed, and an empty field gives an empty
                    // string.
                    conditionLimit.setOrderAmount(etOrderAmount.getText().toString());//订单金额
                    conditionLimit.setCreateTime(true);//按创建时间？否->预约时间
                    conditionLimit.setOrderStatus(fastStatus);
                    conditionLimit.setPhone("");//手机号
                    // Null staff or table here stands for the "all" checkboxes, which clear these
                    // fields when they are checked.
                    conditionLimit.setStaffAccountData(selectedStaff);//员工
                    conditionLimit.setSubbranchTableData(selectedTable);//桌位
                    conditionLimit.setOrderId(etOrderId.getText().toString());//订单号
                    conditionLimit.setBookName("");//预约人姓名
                    conditionLimit.setModuleKey("eatIn");
                    break;
                case "takeOut":
                    // True when filtering by creation time. False selects the module's second
                    // time, the one named on rbBookTime.
                    boolean isCreateTimeA = rgCreateOrBookTime.getCheckedRadioButtonId() == R.id.rbCreateTime ? true : false;
                    int statusA = 0;
                    switch (rgTakeOutStatus.getCheckedRadioButtonId()) {
                        case R.id.rbTakeOutAll:
                            statusA = 0;
                            break;
                        case R.id.rbTakeOutWaitAccept:
                            statusA = 1;
                            break;
                        case R.id.rbTakeOutHadOrdered:
                            statusA = 2;
                            break;
                        case R.id.rbTakeOutComplete:
                            statusA = 4;
                            break;
                        case R.id.rbTakeOutRefuse:
                            statusA = 3;
                            break;
                        case R.id.rbTakeOutCancel:
                            statusA = 5;
                            break;
                    }
                    //组装查询条件
                    conditionLimit.setStartTime(startDate);//起始时间
                    conditionLimit.setEndTime(endDate);//结束时间
                    conditionLimit.setOrderAmount("");//订单金额
                    conditionLimit.setCreateTime(isCreateTimeA);//按创建时间？否->预约时间
                    conditionLimit.setOrderStatus(statusA);
                    conditionLimit.setPhone(etPhone.getText().toString());//手机号
                    conditionLimit.setStaffAccountData(null);//员工
                    conditionLimit.setSubbranchTableData(null);//桌位
                    conditionLimit.setOrderId(etOrderId.getText().toString());//订单号
                    conditionLimit.setBookName("");//预约人姓名
                    conditionLimit.setModuleKey("takeOut");
                    break;
                case "selfTake":
                    // Self-take has two statuses that take-out lacks, for paid and unpaid orders,
                    // mapped to 7 and 6 as in the dine-in group.
                    boolean isCreateTimeB = rgCreateOrBookTime.getCheckedRadioButtonId() == R.id.rbCreateTime ? true : false;
                    int statusB = 0;
                    switch (rgSelfTakeStatus.getCheckedRadioButtonId()) {
                        case R.id.rbSelfTakeAll:
                            statusB = 0;
                            break;
                        case R.id.rbSelfTakeWaitAccept:
                            statusB = 1;
                            break;
                        case R.id.rbSelfTakeHadPaid:
                            statusB = 7;
                            break;
                        case R.id.rbSelfTakeWaitTake:
                            statusB = 2;
                            break;
                        case R.id.rbSelfTakeHadTake:
                            statusB = 4;
                            break;
                        case R.id.rbSelfTakeRefuse:
                            statusB = 3;
                            break;
                        case R.id.rbSelfTakeCancel:
                            statusB = 5;
                            break;
                        case R.id.rbSelfTakeNotPay:
                            statusB = 6;
                            break;
                    }
                    //组装查询条件
                    conditionLimit.setStartTime(startDate);//起始时间
                    conditionLimit.setEndTime(endDate);//结束时间
                    conditionLimit.setOrderAmount("");//订单金额
                    conditionLimit.setCreateTime(isCreateTimeB);//按创建时间？否->预约时间
                    conditionLimit.setOrderStatus(statusB);
                    conditionLimit.setPhone(etPhone.getText().toString());//手机号
                    conditionLimit.setStaffAccountData(null);//员工
                    conditionLimit.setSubbranchTableData(null);//桌位
                    conditionLimit.setOrderId(etOrderId.getText().toString());//订单号
                    conditionLimit.setBookName("");//预约人姓名
                    conditionLimit.setModuleKey("selfTake");
                    break;
            }
            // For a module key none of the cases match, conditionLimit keeps whatever the previous
            // query stored.
            BrilezoThreadManager.getInstance().executeCached(() -> {
                //按条件进行查找
                ArrayList<OrderInfoData> datas = getMainApplication().getOrderInfoDao().findDataListByCondition(conditionLimit, pageIndex);
                getMainActivity().runOnUiThread(() -> {
                    if (currentAdapter != null) {
                        currentAdapter.setNewData(datas);
                    }
                    swOrder.setRefreshing(false);
                });
            });
        }
    }

    /**
     * Builds the objects that the other lifecycle steps rely on: the date popup set to today, a
     * four-column grid, the three adapters with their click and load-more hooks, and the refresh
     * hook.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        datePicker = new CalendarPopupWindow(getMainActivity());
        datePicker.selectDate(Calendar.getInstance());
        rvOrder.setLayoutManager(new GridLayoutManager(getMainActivity(), 4));
        // The spacing decoration takes the same column count of 4 as the grid layout manager.
        rvOrder.addItemDecoration(new SpaceItemDecoration(10, 10, 4, getMainActivity()));
        eatOrderAdapter = new EatOrderAdapter();
        // Each adapter passes itself to loadMore, so the page-size check and the appending go to
        // the list that asked for more.
        eatOrderAdapter.setRequestLoadMoreListener(() -> loadMore(eatOrderAdapter));
        eatOrderAdapter.setOnItemClickListener((view) -> {
            // Rows keep their OrderInfoData as the tag of R.id.tv_table_name. The fast adapter uses
            // R.id.tv_orderListAdapter_orderTable instead.
            OrderInfoData orderInfoData = (OrderInfoData) view.findViewById(R.id.tv_table_name).getTag();
            showOrderDetail(orderInfoData);
        });
        fastOrderAdapter = new FastOrderAdapter();
        fastOrderAdapter.setRequestLoadMoreListener(() -> loadMore(fastOrderAdapter));
        // The fast adapter rows carry their OrderInfoData on a different view id from the eat
        // adapter rows.
        fastOrderAdapter.setOnItemClickListener((view) -> {
            OrderInfoData orderInfoData = (OrderInfoData) view.findViewById(R.id.tv_orderListAdapter_orderTable).getTag();
            showOrderDetail(orderInfoData);
        });
        // Pull-to-refresh runs the full query again, so it drops extra pages and starts from page
        // 1.
        swOrder.setOnRefreshListener(this::initData);
        swOrder.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.colorBlue));

        bookRecordAdapter = new BookRecordAdapter();
        // A tapped booking is stored on the application before switching, so the detail fragment
        // can read it from there.
        bookRecordAdapter.setOnItemClickListener((view) -> {
            BookRecordData bookRecordData = (BookRecordData) view.findViewById(R.id.item_order_query_tvTableName).getTag();
            getMainApplication().setBookRecord(bookRecordData);
            getMainActivity().changeFragment(BookRecordDetailFragmentV3.class);
        });
        bookRecordAdapter.setRequestLoadMoreListener(() -> loadMore(bookRecordAdapter));

        // Sets the date label to today so it matches the default date initData will query.
        selectedDate = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(selectedDate);
    }

    /**
     * Always returns to the main fragment, then returns false to the caller.
     */
    @Override
    public boolean onBackPressed() {
        getFrameActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDate:
                datePicker.toggle(llDate);
                break;
            // Resets the filters and then queries, so the list matches the restored defaults
            // straight away.
            case R.id.btnResetCondition:
                resetConditions();
                initData();
                break;
            case R.id.btnSelectTable:
                // The dialog is created once and kept, so its listener is registered only once and
                // later taps reuse the same instance.
                if (tableDialog == null) {
                    tableDialog = new DialogSelectTableExistFloor();
                    tableDialog.setListener((subbranchTableData) -> {
                        selectedTable = subbranchTableData;
                        updateTableLabel();
                        // The table is stored before the box is unchecked. Unchecking does nothing
                        // in the checkbox listener, so the new selection survives.
                        cbAllTable.setChecked(false);
                    });
                }
                tableDialog.showDialog(getFragmentManager(), 0, "选择餐桌");
                break;
            case R.id.btnSelectStaff:
                if (staffDialog == null) {
                    staffDialog = new DialogSelectStaff();
                    staffDialog.setOnStaffSelectedListener((selectedStaff) -> {
                        // The lambda parameter has the same name as the field, so "this." is
                        // needed to assign the field.
                        this.selectedStaff = selectedStaff;
                        updateStaffLabel();
                        cbAllStaff.setChecked(false);
                    });
                }
                staffDialog.showDialog(getFragmentManager());
                break;
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.btnQuery:
                initData();
                break;
        }
    }

    /**
     * Inflates the query layout and binds every annotated view. No bound field is usable before
     * this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_query_view_v3, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds after the superclass call, which releases the view references held for the old
        // view.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only focus gain acts. It highlights the focused box of the pair and dims the other one. If
     * focus moves to any other view, the last box stays highlighted.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.etOrderAmount:
                    setFocusedStyle(llOrderAmount, etOrderAmount);
                    setUnfocusedStyle(llOrderId, etOrderId);
                    break;
                case R.id.etOrderId:
                    setFocusedStyle(llOrderId, etOrderId);
                    setUnfocusedStyle(llOrderAmount, etOrderAmount);
                    break;
            }
        }
    }

    /**
     * Rebuilds the list by running a full query with the filters already on screen.
     */
    @Override
    public void reset() {
        //重新初始化界面
        initData();
    }

    /**
     * Fills the application's shared order list with the order or orders to show, then opens the
     * detail fragment. If nothing could be added, it shows a toast instead.
     */
    private void showOrderDetail(OrderInfoData orderInfoData) {
        ArrayList<OrderInfoData> orderInfoList = getMainApplication().getOrderInfoList();
        // The list is shared through the application, so it is cleared first to drop the previous
        // detail's orders.
        orderInfoList.clear();
        // Grouping applies only to dine-in with online method 1. Every other module, and every
        // other online method, shows just the tapped order.
        if (orderInfoData.getModuleKey().equals("eatIn")) {
            if (MainApplication.getConfig().getOnlineMethod() == 1) {
                OrderTradeData tradeData = orderInfoData.getOrderTradeData();
                if (tradeData != null) {
                    // A trade with more than one order shows all of them. A trade with one order,
                    // or with a null list, shows just the tapped order.
                    if (tradeData.getOrderInfoDataArrayList() != null
                            && tradeData.getOrderInfoDataArrayList().size() > 1) {
                        orderInfoList.addAll(tradeData.getOrderInfoDataArrayList());
                    } else {
                        orderInfoList.add(orderInfoData);
                    }
                } else {
                    // Without trade data, the order's table is looked up by id. If the table is
                    // not in the map, nothing is added and the toast below appears.
                    SubbranchTableData subbranchTableData = getMainApplication().getSubbranchTableMap().get(orderInfoData.getTableId());
                    if (subbranchTableData != null) {
                        // The table is refreshed through the application before its combine fields
                        // are read below.
                        getMainApplication().updateSubbranchTable(subbranchTableData);
                        // A table counts as combined if it has a nonzero combine id or more than
                        // one entry in its combine list. Orders are then taken from the parent
                        // table's list, or from this table's list if it has no parent.
                        if (subbranchTableData.getCombineId() != 0L
                                || subbranchTableData.getCombineTableDataList().size() > 1) {
                            SubbranchTableData parentTableData = subbranchTableData.getParentData();
                            if (parentTableData == null) {
                                parentTableData = subbranchTableData;
                            }
                            ArrayList<SubbranchTableData> combineList = parentTableData.getCombineTableDataList();
                            for (SubbranchTableData table : combineList) {
                                // Each table in the group adds its order, including any null
                                // order.
                                orderInfoList.add(table.getOrderInfoData());
                            }
                        } else {
                            orderInfoList.add(orderInfoData);
                        }
                    }
                }
            } else {
                orderInfoList.add(orderInfoData);
            }
        } else {
            orderInfoList.add(orderInfoData);
        }
        // Navigation happens only when at least one order was added. The fragment tag is recorded
        // first so this fragment is on record when the detail opens.
        if (orderInfoList.size() != 0) {
            getMainApplication().addFragmentTag(QueryFragment.class.getName());
            getMainActivity().changeFragment(OrderDetailFragmentV3.class);
        } else {
            getMainActivity().getFrameToastData().reset().setMessage("当前订单数据异常，无法操作！");
            getMainActivity().showToast();
        }
    }

    /**
     * Shows "无" when no staff member is chosen, otherwise the staff member's real name.
     */
    public void updateStaffLabel() {
        if (selectedStaff == null)
            tvCurStaff.setText("无");
        else
            tvCurStaff.setText(selectedStaff.getRealName());
    }

    /**
     * Shows "无" when all tables are chosen, otherwise the table name.
     */
    public void updateTableLabel() {
        if (selectedTable == null)
            tvCurTable.setText("无");
        else
            tvCurTable.setText(selectedTable.getTableName());
    }

    /**
     * Draws the highlight box and blue text. onFocusChange pairs it with setUnfocusedStyle on the
     * other field.
     */
    public void setFocusedStyle(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.bg_blue_rect_2);
        editText.setTextColor(getMainActivity().getResources().getColor(R.color.colorBlue));
    }

    /**
     * Restores the plain box and white text on a field that has lost the highlight.
     */
    public void setUnfocusedStyle(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.bg_black_rect_2);
        editText.setTextColor(getMainActivity().getResources().getColor(R.color.colorWhite));
    }

}
