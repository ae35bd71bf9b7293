/*
 * Shows restaurant table bookings in a paged list, with a detail panel and the actions staff take
 * on one booking. Every filter lives in one BookQueryParams object. A tab, date, status, table or
 * search change edits it, sets pageIndex to 1 and calls loadRecords. loadRecords queries the
 * booking DAO on a worker thread, keeps only the newest call's result and then calls
 * refresh(2321). Picking a row stores it in selectedRecord, and refreshDetail redraws the panel
 * and picks the button panels from the booking status. Dialogs that change a booking call reset,
 * which restores the start filters and reloads.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.DraggableHelper;
import com.teltazo.cate.cashier_desk.control.adapterV3.book.BookOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.takeout.OrderDetailExpandableAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.QueryFragment;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.ChoicePopupWindow;
import com.teltazo.cate.cashier_desk.dialog.tableassign.BookDialog;
import com.teltazo.cate.cashier_desk.dialog.tableassign.TableAssignDialog;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

public class BookFragmentV3 extends BaseFragment {
    TextView textView5;
    ListenableButton btnBookDistributionTable;
    Button btnQueryTable;
    Button btnBookQueryTime;
    Button btnBookQueryOrderStatus;
    EditText etBookSearch;
    ImageButton ibBookSearch;
    ImageButton ibBookQuery;
    RecyclerView rvBookOrder;
    TextView tvBookOrderId;
    LinearLayout llBookControlOrder;
    Button btnChangeBookMsg;
    ListenableButton btnBookReach;
    ListenableButton btnBookCancel;
    TextView tvBookAmount;
    TextView tvBookProductCount;
    ExpandableListView elBookDetail;
    LinearLayout llBookAcceptOrReject;
    Button btnBookRejectOrder;
    Button btnBookAcceptOrder;
    TextView tvNamePhone;
    TextView tvBookDetailPackage;
    TextView tvBookDetailRemark;
    LinearLayout llMoveRect;
    LinearLayout llBookInfo;
    RadioButton rbBookToday;
    RadioButton rbBookCurrWork;
    RadioGroup rgBookTitle;
    RelativeLayout rlTitle;
    ImageButton btnBookOrder;
    LinearLayout ll;
    Unbinder unbinder;
    TextView tvBookShouldPay;
    /**
     * Shared filter state that the DAO reads inside loadRecords. The UI thread writes it before
     * each load.
     */
    BookQueryParams queryParams;
    ArrayList<BookRecordData> bookRecords;
    /**
     * Page number handed to loadRecords. Every filter change puts it back to 1, so a new query
     * starts at the first page.
     */
    int pageIndex = 1;
    /**
     * Booking shown in the detail panel and the target of the action buttons. It is null until a
     * row is picked, and most actions then show a toast instead of acting.
     */
    BookRecordData selectedRecord;
    BookOrderAdapter orderAdapter;
    OrderDetailExpandableAdapter detailAdapter;
    private CalendarPopupWindow datePicker;
    /**
     * Date text in yyyy-MM-dd form. It is set to today in initialize, replaced by the picked day
     * in the date listener, and mirrored on btnBookQueryTime.
     */
    private String queryDate = "";
    /**
     * Built on first use and then reused, unlike bookDialog, which is rebuilt every time it opens.
     */
    private TableAssignDialog detailDialog;
    private BookDialog bookDialog;
    /**
     * Label-to-code maps for the two filter popups. LinkedHashMap keeps insertion order, so
     * iterating lists the labels in the order they are put.
     */
    private LinkedHashMap<String, Integer> statusOptions, tableOptions;
    /**
     * Counts loadRecords calls and is only touched while holding the fragment's lock. A result is
     * kept only if the value captured by its call is still the current one.
     */
    private int loadGeneration;

    @Override
    protected void initControls() {
        // Picking a date switches the query to tab type 4, which uses the date stored in
        // queryParams, and reloads from page 1. datePicker is created only in initialize, so this
        // relies on initialize running first.
        datePicker.setDateListener(date -> {
            queryDate = FrameUtilDate.date2String(date, "yyyy-MM-dd");
            btnBookQueryTime.setText(queryDate);
            queryParams.setDate(queryDate);
            queryParams.setTabType(4);
            pageIndex = 1;
            loadRecords(pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Puts the filters back to their start values: current-shift tab, status 0 (all) and table
        // filter 0 (all). The date and search text already in queryParams are left unchanged.
        rgBookTitle.check(R.id.rb_book_currWork);
        queryParams.setTabType(0);
        queryParams.setStatus(0);
        queryParams.setTableFilter(0);
        pageIndex = 1;
        loadRecords(pageIndex);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        statusOptions = new LinkedHashMap<>();
        tableOptions = new LinkedHashMap<>();
        // Codes match bookStatus as handled in refreshDetail: 1 awaiting acceptance, 2 booked, 3
        // failed, 4 cancelled, 5 rejected, 6 completed. Code 0 selects all statuses.
        statusOptions.put("全部", 0);
        statusOptions.put("待接单", 1);
        statusOptions.put("预约成功", 2);
        statusOptions.put("预约失败", 3);
        statusOptions.put("已完成", 6);
        statusOptions.put("已取消", 4);
        statusOptions.put("已拒绝", 5);

        // Table filter codes are 0 for all, 1 for table assigned and 2 for not assigned.
        tableOptions.put("全部", 0);
        tableOptions.put("已分配", 1);
        tableOptions.put("未分配", 2);

        queryParams = new BookQueryParams();
        bookRecords = new ArrayList<>();
        // The adapter gets the list object that exists now. loadRecords later assigns a new list
        // to bookRecords instead of filling this one.
        orderAdapter = new BookOrderAdapter(getMainActivity(), bookRecords);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        datePicker = new CalendarPopupWindow(getActivity());
        datePicker.selectDate(Calendar.getInstance());
        // The scroll listener receives the same layoutManager that is set on rvBookOrder below.
        rvBookOrder.addOnScrollListener(new BookFragmentLoadMoreListener(this, layoutManager));
        // Selecting a row only records the booking and redraws the detail panel; no query is made.
        orderAdapter.setOnOrderSelectListener(record -> {
            selectedRecord = record;
            refreshDetail();

        });
        rvBookOrder.setLayoutManager(layoutManager);
        rvBookOrder.addItemDecoration(new RecycleViewDivider());
        rvBookOrder.setAdapter(orderAdapter);

        detailAdapter = new OrderDetailExpandableAdapter(getFrameActivity(),
                new ArrayList<>());
        elBookDetail.setAdapter(detailAdapter);
        // The button shows today's date from the start, but queryParams keeps an empty date until
        // a day is picked in the popup.
        queryDate = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        btnBookQueryTime.setText(queryDate);
        setHandler(new BookFragmentHandler(this, this));
        DraggableHelper draggableHelper = new DraggableHelper();
        // Clicking the draggable btnBookOrder opens a BookDialog with a null record for a new
        // booking, the same call as the btn_book_Order case in onViewClicked.
        draggableHelper.setupDraggable(getMainActivity(), btnBookOrder, llMoveRect, ll, "position_of_book", view -> {
            bookDialog = new BookDialog(getMainActivity());
            bookDialog.setCallback(() -> {
                reset();
            });
            bookDialog.showForRecord(null);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_fragment_book_order, container, false);

        // The Unbinder is kept so onDestroyView can release the binding made for this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is assigned only in onCreateView, so this assumes the view was created.
        unbinder.unbind();
    }

    /**
     * Routes each clickable control by view id. Filter controls edit queryParams and reload page
     * 1. Booking actions first check selectedRecord, then either open a confirm dialog whose
     * listener does the work or show a toast saying what is missing.
     */
    public void onViewClicked(View view) {
        DialogConfirm dialogConfirm;
        switch (view.getId()) {
            case R.id.rb_book_currWork://当班
                queryParams.setTabType(0);
                pageIndex = 1;
                loadRecords(pageIndex);
                break;
            // The today tab uses tab type 1, while the current-shift tab above uses 0.
            case R.id.rb_book_today:
                queryParams.setTabType(1);
                pageIndex = 1;
                loadRecords(pageIndex);
                break;
            case R.id.btn_bookQueryTime:
                // This only opens or closes the popup; the query runs from the date listener set
                // in initControls.
                datePicker.toggle(btnBookQueryTime);
                break;
            case R.id.btn_bookDistributionTable:
                if (selectedRecord != null) {
                    // The assign dialog is built once and reused, so its reset callback is
                    // registered only once.
                    if (detailDialog == null) {
                        detailDialog = new TableAssignDialog(getMainActivity(), R.style.AppTheme_Dialog);
                        detailDialog.setCallback(() -> {
                            reset();
                        });
                    }
                    detailDialog.showForRecord(selectedRecord);
                } else {
                    getMainActivity().getFrameToastData().reset()
                            .setMessage("请选择一项预约记录！");
                    getMainActivity().showToast();
                }
                break;
            case R.id.btn_bookReach:
                if (selectedRecord != null) {
                    // A tableId of 0 counts as no table assigned, so arrival is refused with a
                    // prompt to assign a table first.
                    if (selectedRecord.getTableId() != 0) {
                        dialogConfirm = new DialogConfirm();
                        dialogConfirm.setConfirmListener(new BookReachConfirm(this));
                        dialogConfirm.showMessage(getFragmentManager(), "温馨提示",
                                "请顾客到（" + selectedRecord.getTableName() + "）就餐", 0);
                    } else {
                        getMainActivity().getFrameToastData().reset()
                                .setMessage("请先分配餐台！");
                        getMainActivity().showToast();
                    }
                } else {
                    getMainActivity().getFrameToastData().reset()
                            .setMessage("请选择一项预约订单！");
                    getMainActivity().showToast();
                }
                break;
            case R.id.btn_bookCancel:
                if (selectedRecord != null) {
                    // Only status 2 (booked) can be cancelled, the same status for which
                    // refreshDetail shows llBookControlOrder.
                    if (selectedRecord.getBookStatus() == 2) {
                        dialogConfirm = new DialogConfirm();
                        dialogConfirm.setConfirmListener(new BookCancelConfirm(this));
                        dialogConfirm.showMessage(getFragmentManager(), "温馨提示",
                                "是否确认取消订单？", 0);
                    } else {
                        getMainActivity().getFrameToastData().reset()
                                .setMessage("该订单不能进行取消！");
                        getMainActivity().showToast();
                    }
                } else {
                    getMainActivity().getFrameToastData().reset()
                            .setMessage("请选择一项预约记录再进行操作！");
                    getMainActivity().showToast();
                }
                break;
            case R.id.btn_bookRejectOrder://拒绝
                if (selectedRecord != null) {
                    dialogConfirm = new DialogConfirm();
                    dialogConfirm.setConfirmListener(new BookFragmentRejectConfirmListener(this));
                    dialogConfirm.showMessage(getFragmentManager(), "温馨提示",
                            "是否确认拒绝订单？", 0);
                } else {
                    getMainActivity().getFrameToastData().reset()
                            .setMessage("请选择一项预约订单！");
                    getMainActivity().showToast();
                }
                break;
            case R.id.ibBookQuery:
                getMainApplication().setQueryType("appoint");
                getMainActivity().changeFragment(QueryFragment.class);
                break;
            case R.id.btn_bookAcceptOrder://接单
                if (selectedRecord != null) {
                    dialogConfirm = new DialogConfirm();
                    dialogConfirm.setConfirmListener(new BookFragmentAcceptConfirmListener(this));
                    dialogConfirm.showMessage(getFragmentManager(), "温馨提示",
                            "是否确认接单？", 0);
                } else {
                    getMainActivity().getFrameToastData().reset()
                            .setMessage("请选择一项预约订单！");
                    getMainActivity().showToast();
                }
                break;
            case R.id.btnBookQueryOrderStatus:
                // The popup opens on the current status code, and the chosen code is handled by
                // BookFragmentChoiceListener.
                new ChoicePopupWindow(getActivity(), queryParams.getStatus(), statusOptions)
                        .toggleWithOffset(btnBookQueryOrderStatus, 50, new BookFragmentChoiceListener(this));
                break;
            case R.id.btn_queryTable:
                // Same popup for the table filter: the chosen code replaces tableFilter and the
                // list reloads from page 1.
                new ChoicePopupWindow(getActivity(), queryParams.getTableFilter(), tableOptions)
                        .toggleWithOffset(btnQueryTable, 50, integer -> {
                            pageIndex = 1;
                            queryParams.setTableFilter(integer);
                            loadRecords(pageIndex);
                        });
                break;
            case R.id.ibBookSearch://查询
                // Empty text does nothing. Any other text, even spaces only, switches to tab type
                // 5 with that text as the search.
                if (!etBookSearch.getText().toString().isEmpty()) {
                    queryParams.setSearchText(etBookSearch.getText().toString());
                    queryParams.setTabType(5);

                    pageIndex = 1;
                    loadRecords(pageIndex);
                }
                break;
            case R.id.btn_changeBookMsg:
                bookDialog = new BookDialog(getMainActivity());
                bookDialog.setCallback(() -> {
                    reset();
                });
                // Unlike the other booking actions there is no null check here, so with nothing
                // selected this passes null, as the new-booking button does.
                bookDialog.showForRecord(selectedRecord);
                break;
            case R.id.btn_book_Order:
                // A fresh BookDialog is made for every open and replaces the bookDialog field.
                bookDialog = new BookDialog(getMainActivity());
                bookDialog.setCallback(() -> {
                    reset();
                });
                bookDialog.showForRecord(null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void reset() {
        // Resetting returns to the start filters: current-shift tab, all statuses, all tables,
        // page 1, and a fresh load.
        initData();
    }

    /**
     * synchronized guards only the submission, and the query itself runs on a cached worker
     * thread. Two quick calls can finish in either order, and only the latest call sets bookRecords.
     * queryParams is read on that worker thread while the UI thread may still change it.
     */
    public synchronized void loadRecords(int index) {
        // Example: calls A and B take generations 5 and 6. Whichever finishes first, only B passes
        // the check, and A returns early and sends no refresh. The increment happens under this
        // method's lock, and the worker reads the counter under the same lock.
        final int generation = ++loadGeneration;
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // index is the page number, passed straight to the DAO together with the shared
            // queryParams.
            ArrayList<BookRecordData> records = getMainApplication().getBookRecordDao().findBookRecordDataList(queryParams, index);
            synchronized (BookFragmentV3.this) {
                if (generation != loadGeneration) {
                    return;
                }
                bookRecords = records;
            }
            // refresh is called after the lock is released, and only by the newest load.
            refresh(2321);
        });
    }

    /**
     * Redraws the detail panel from selectedRecord. With a record, the amounts come from its
     * OrderInfoData when one is present, and the booking status then decides which button panel is
     * visible.
     */
    public void refreshDetail() {
        if (selectedRecord != null) {
            llBookInfo.setVisibility(View.VISIBLE);
            if (selectedRecord.getOrderInfoData() != null) {
                OrderInfoData order = selectedRecord.getOrderInfoData();
                tvBookOrderId.setText("NO." + order.get_id());
                // The service amount is turned into a BigDecimal, formatted with
                // bigDecimal2String_2 and appended after the package label text.
                tvBookDetailPackage.setText(String.format(getMainActivity().getResources().getString(R.string.txt_food_package) + "%s", BrilezoUtilsBigDecimal.bigDecimal2String_2(BrilezoUtilsBigDecimal.getBigDecimal(order.getServerAmount()))));
                tvBookAmount.setText(BrilezoUtilsBigDecimal.bigDecimal2String_2(order.getAllTruePrice()));
                tvBookShouldPay.setText("￥" + BrilezoUtilsBigDecimal.bigDecimal2String_2(order.getAllTruePrice()));
                // The product count is the number of detail lines, not a sum of their quantities.
                tvBookProductCount.setText(String.valueOf(selectedRecord.getOrderInfoData().getOrderDetailDatas().size()));
                detailAdapter.setOrderDetails(order.getOrderDetailDatas());
            } else {
                // A booking without an order shows zero amounts and an empty detail list.
                tvBookOrderId.setText("NO.XXX");
                tvBookDetailPackage.setText(String.format(getMainActivity().getResources().getString(R.string.txt_food_package) + "%s", "0.00"));
                tvBookAmount.setText("￥0.00");
                tvBookShouldPay.setText("￥0.00");
                tvBookProductCount.setText("0");
                detailAdapter.setOrderDetails(new ArrayList<>());
            }
            tvNamePhone.setText(selectedRecord.getContacts() + "：" + selectedRecord.getCellphone());
            tvBookDetailRemark.setText(String.format(getMainActivity().getResources().getString(R.string.txt_remark), selectedRecord.getRemark()));
            // Only status 1 shows llBookAcceptOrReject and only status 2 shows llBookControlOrder.
            // Statuses 0 and 3 to 6 hide both, and any other value leaves both as they were.
            switch (selectedRecord.getBookStatus()) {
                case 0:
                    llBookAcceptOrReject.setVisibility(View.GONE);
                    llBookControlOrder.setVisibility(View.GONE);
                    break;
                case 1://待接单
                    llBookAcceptOrReject.setVisibility(View.VISIBLE);
                    llBookControlOrder.setVisibility(View.GONE);
                    break;
                case 2://预约成功
                    llBookAcceptOrReject.setVisibility(View.GONE);
                    llBookControlOrder.setVisibility(View.VISIBLE);
                    break;
                case 3://预约失败
                    llBookAcceptOrReject.setVisibility(View.GONE);
                    llBookControlOrder.setVisibility(View.GONE);
                    break;
                case 4: //已取消
                    llBookAcceptOrReject.setVisibility(View.GONE);
                    llBookControlOrder.setVisibility(View.GONE);
                    break;
                case 5://已拒绝
                    llBookAcceptOrReject.setVisibility(View.GONE);
                    llBookControlOrder.setVisibility(View.GONE);
                    break;
                case 6://已完成
                    llBookAcceptOrReject.setVisibility(View.GONE);
                    llBookControlOrder.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With no selection, the info block is hidden, the fields get placeholder text, both
            // action panels are hidden and the detail list is emptied.
            llBookInfo.setVisibility(View.GONE);

            tvBookOrderId.setText("NO.XXX");
            tvBookDetailPackage.setText(String.format(getMainActivity().getResources().getString(R.string.txt_food_package) + "%s", "0.00"));
            tvBookAmount.setText(String.format(getMainActivity().getResources().getString(R.string.txt_b_is_pay_all_1), "0.00"));
            tvNamePhone.setText(getMainActivity().getResources().getString(R.string.txt_null));
            tvBookDetailRemark.setText(String.format("备注：%s", getMainActivity().getResources().getString(R.string.txt_null)));
            llBookAcceptOrReject.setVisibility(View.GONE);
            llBookControlOrder.setVisibility(View.GONE);
            detailAdapter.setOrderDetails(new ArrayList<>());
        }
    }

    /**
     * Mutable filter set read by the DAO. tabType picks the query mode this fragment sets: 0
     * current shift, 1 today, 4 picked date, 5 text search. status and tableFilter take codes from
     * statusOptions and tableOptions, where 0 means all.
     */
    public class BookQueryParams {
        private String searchText = "";
        private String date = "";
        private int tabType = 0;
        private int status = 0;
        private int tableFilter = 0;

        void setTabType(int type) {
            this.tabType = type;
        }

        public int getTabType() {
            return tabType;
        }

        public int getTableFilter() {
            return tableFilter;
        }

        public int getStatus() {
            return status;
        }

        public void setTableFilter(int tableFilter) {
            this.tableFilter = tableFilter;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public String getSearchText() {
            return searchText;
        }
    }


}
