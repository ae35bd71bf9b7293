/*
 * Lists orders in a four-column grid. Pages are read from the order DAO on a background thread and
 * shown on the UI thread. The date radio group picks the query: the current work record, the
 * chosen date, or, when neither is checked, a search keyword. initData restarts at page 1 and the
 * load-more listener moves to the next page; both run inside synchronized (this), so one task at a
 * time changes page. Tapping an order opens a screen chosen by its deliver status, and request 11
 * opens the table-change dialog, which moves an order to a new table and saves it.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.fast.FastOrderAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.QueryFragment;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.fast.DialogOrderChangeTable;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FastFragmentV3 extends BaseFragment implements View.OnClickListener {

    Button btnOrder;
    EditText etSearch;
    ImageButton ibSearch;
    ImageButton ibQuery;
    RecyclerView rvOrder;
    TextView label;
    SwipeRefreshLayout swRefresh;
    RadioButton rbCurWork;
    RadioButton rbDate;
    ImageView iv;
    TextView tvLabel;
    RadioGroup rgDate;
    Unbinder unbinder;
    /**
     * Page number of the current listing. initData sets it to 1 and each load-more request adds
     * one before querying.
     */
    private int page = 1;
    /**
     * Search text, used only by the query that runs when no button in rgDate is checked. Picking
     * current work or a date clears it.
     */
    private String keyword = "";
    /**
     * yyyy-MM-dd date for the date query. It starts as today in initialize and the calendar picker
     * replaces it.
     */
    private String date = "";
    private FastOrderAdapter orderAdapter;
    /**
     * Created on first use and reused, so its change-table listener is registered once.
     */
    private DialogOrderChangeTable tableChangeDialog;
    private CalendarPopupWindow datePicker;

    /**
     * Looks only at the rows already loaded into the adapter, not at later pages.
     */
    private void showChangeTableDialog() {
        List<OrderInfoData> orderInfoDataList = orderAdapter.getData();
        ArrayList<OrderInfoData> deliveredDataList = new ArrayList<OrderInfoData>();
        // only orders with deliver status 2 or 4 can change table
        if (orderInfoDataList != null && orderInfoDataList.size() > 0)
            for (OrderInfoData orderInfoData : orderInfoDataList)
                switch (orderInfoData.getDeliverStatus()) {
                    case 2:
                    case 4:
                        deliveredDataList.add(orderInfoData);
                        break;
                    default:
                        break;
                }
        // When no loaded order qualifies, a toast is shown and the dialog is not opened.
        if (deliveredDataList.size() > 0) {
            if (tableChangeDialog == null) {
                tableChangeDialog = new DialogOrderChangeTable();
                tableChangeDialog.setOnChangeTableListener((choosedOrderData, subbranchTableData) -> {
                    // The save runs on a cached background thread. refresh(1003) and refresh(1004)
                    // bracket bindTable, and the last refresh is sent to this fragment by class
                    // name with code 0.
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        getMainActivity().getLoadingData().setTitle("温馨提示").setMessage("正在处理中，请稍等...");
                        getMainActivity().refresh(1003);
                        bindTable(subbranchTableData, choosedOrderData);
                        getMainActivity().refresh(1004);
                        getMainActivity().refresh(FastFragmentV3.class.getName()
                                , 0);
                    });
                });
            }
            tableChangeDialog.showDialog(getFragmentManager(), deliveredDataList);
        } else {
            getMainActivity().getFrameToastData().reset().setMessage("没有可以转台的订单！");
            getMainActivity().showToast();
        }
    }

    @Override
    protected void initControls() {
        btnOrder.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        ibQuery.setOnClickListener(this);
        rbDate.setOnClickListener(this);
        // Acts only when the button becomes checked. It clears the text box and keyword so a later
        // unchecked state cannot reuse an old search.
        rbCurWork.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etSearch.setText("");
                keyword = "";
                initData();
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        swRefresh.setRefreshing(true);
        BrilezoThreadManager.getInstance().executeCached(() -> {
            synchronized (this) {
                page = 1;
                long curEmployeeId = getMainApplication().getCurrentWorkRecord().get_id();
                ArrayList<OrderInfoData> orderInfoDataArrayList;
                // rb_date passes 0L as the record id together with the date. The default branch is
                // reached after the search button clears the check, and it filters by both the
                // work record and the keyword.
                switch (rgDate.getCheckedRadioButtonId()) {
                    case R.id.rb_cur_work:
                        orderInfoDataArrayList = getMainApplication()
                                .getOrderInfoDao()
                                .findDataListByCondition(curEmployeeId, "", "", page);
                        break;
                    case R.id.rb_date:
                        orderInfoDataArrayList = getMainApplication()
                                .getOrderInfoDao()
                                .findDataListByCondition(0L, date, "", page);
                        break;
                    default:
                        orderInfoDataArrayList = getMainApplication()
                                .getOrderInfoDao()
                                .findDataListByCondition(curEmployeeId, "", keyword, page);
                }
                // An effectively final copy is needed because the list is assigned inside the
                // switch and then captured by the lambda.
                ArrayList<OrderInfoData> finalOrderInfoDataArrayList = orderInfoDataArrayList;
                getMainActivity().runOnUiThread(() -> {
                    if (isResumed()) {
                        orderAdapter.setNewData(finalOrderInfoDataArrayList);
                        label.setText("当班员工：" + getMainApplication().getCurrentEmployee().getRealName());
                        swRefresh.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initialize(Bundle savedInstanceState) {
        setHandler(new FastMessageHandler(this, this));
        orderAdapter = new FastOrderAdapter();
        // Uses a four-column grid.
        rvOrder.setLayoutManager(new GridLayoutManager(getMainActivity(), 4));
        rvOrder.setAdapter(orderAdapter);
        // Fewer than 30 loaded rows ends paging with no query. For example, 24 rows leads straight
        // to setNoMore, while 30 rows after initData moves page from 1 to 2 and loads it.
        orderAdapter.setRequestLoadMoreListener(() -> {
            if (orderAdapter.getData().size() < 30) {
                orderAdapter.setNoMore();
            } else {
                swRefresh.setRefreshing(true);
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    synchronized (this) {
                    page++;
                    ArrayList<OrderInfoData> orderInfoDataArrayList;
                    long curEmployeeId = getMainApplication().getCurrentWorkRecord().get_id();
                    // The same three queries as in initData, run with the page that was just
                    // incremented.
                    switch (rgDate.getCheckedRadioButtonId()) {
                        case R.id.rb_cur_work:
                            orderInfoDataArrayList = getMainApplication()
                                    .getOrderInfoDao()
                                    .findDataListByCondition(curEmployeeId, "", "", page);
                            break;
                        case R.id.rb_date:
                            orderInfoDataArrayList = getMainApplication()
                                    .getOrderInfoDao()
                                    .findDataListByCondition(0L, date, "", page);
                            break;
                        default:
                            orderInfoDataArrayList = getMainApplication()
                                    .getOrderInfoDao()
                                    .findDataListByCondition(curEmployeeId, "", keyword, page);
                    }
                    ArrayList<OrderInfoData> finalOrderInfoDataArrayList = orderInfoDataArrayList;
                    getMainActivity().runOnUiThread(() -> {
                        // An empty page ends paging. The "no more" toast appears only when at
                        // least 30 rows are already shown.
                        if (finalOrderInfoDataArrayList.size() == 0) {
                            if (orderAdapter.getData().size() >= 30) {
                                getMainActivity().getFrameToastData().reset().setMessage("没有更多了！");
                                getMainActivity().showToast();
                            }
                            orderAdapter.setNoMore();
                        } else {
                            // A non-empty page is appended to the existing rows, and the adapter
                            // is told the load is finished so it can ask again.
                            orderAdapter.addDataList(finalOrderInfoDataArrayList);
                            orderAdapter.loadMoreComplete();
                        }
                        swRefresh.setRefreshing(false);
                    });
                    }
                });
            }
        });
        orderAdapter.setOnItemClickListener(view -> {
            // Reads the order stored as the tag of the table-name view in the tapped row.
            OrderInfoData orderInfoData = (OrderInfoData) view.findViewById(R.id.tv_orderListAdapter_orderTable).getTag();
            switch (orderInfoData.getDeliverStatus()) {
                // Status 1 sends the order's id to the main fragment and stays on this screen.
                case 1:
                    refreshMainWithOrder(orderInfoData);
                    break;
                case 2:
                    // A settled order, meaning a nonzero trade id with trade data and no
                    // re-checkout, opens the detail screen. Any other status-2 order reopens in
                    // the eat-in ordering screen, with that order as the only entry in the
                    // ordering list.
                    if (orderInfoData.getTradeId() != 0L && orderInfoData.getOrderTradeData() != null
                            && orderInfoData.getIsReCheckout() == CateTableData.FALSE) {
                        getMainApplication().getOrderDetailList().clear();
                        getMainApplication().getOrderDetailList().add(orderInfoData);
                        getMainApplication().setOrderDetailBackFragment(MainFragmentV3.class.getName());
                        getMainActivity().changeFragment(OrderDetailFragmentV3.class);
                    } else {
                        getMainApplication().getOrderingList().clear();
                        getMainApplication().getOrderingList().add(orderInfoData);
                        getMainApplication().setOrderType("eatIn");
                        getMainActivity().changeFragment(NormalOrderFragment.class);
                    }
                    break;
                // Status 6 ignores the tap.
                case 6:
                    break;
                default:
                    // Every other status opens the detail screen with this one order, and
                    // MainFragmentV3 is set as the screen to go back to.
                    getMainApplication().getOrderDetailList().clear();
                    getMainApplication().getOrderDetailList().add(orderInfoData);
                    getMainApplication().setOrderDetailBackFragment(MainFragmentV3.class.getName());
                    getMainActivity().changeFragment(OrderDetailFragmentV3.class);
            }
        });
        // Pull-to-refresh reloads from page 1 with the current filter.
        swRefresh.setOnRefreshListener(this::initData);
        swRefresh.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.holo_blue_bright));
        // Today is the default date shown on rbDate until the picker changes it.
        date = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        rbDate.setText(date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order:
                // Starts a new eat-in order with an empty ordering list.
                getMainApplication().getOrderingList().clear();
                getMainApplication().setOrderType("eatIn");
                getMainActivity().changeFragment(NormalOrderFragment.class);
                break;
            case R.id.ib_search:
                // An empty search box shows a toast and does not query.
                if (!etSearch.getText().toString().isEmpty()) {
                    // Clearing the check sends initData to the keyword branch. The rbCurWork
                    // listener also fires, with false, and does nothing.
                    rgDate.clearCheck();
                    keyword = etSearch.getText().toString();
                    initData();
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("请输入搜索条件");
                    getMainActivity().showToast();
                }
                break;
            case R.id.ib_query:
                getMainApplication().setOrderType("eatIn");
                getMainActivity().changeFragment(QueryFragment.class);
                break;
            case R.id.rb_date:
                // The picker is built once, so selectDate marks today only on the first open.
                // Later opens keep the last choice.
                if (datePicker == null) {
                    datePicker = new CalendarPopupWindow(getMainActivity());
                    datePicker.selectDate(Calendar.getInstance());
                    // Choosing a date clears the keyword and reloads page 1 for that date.
                    datePicker.setDateListener(timeMillis -> {
                        date = BrilezoUtilsDateTime.date2String(timeMillis, "yyyy-MM-dd");
                        rbDate.setText(date);
                        etSearch.setText("");
                        keyword = "";
                        initData();
                    });
                }
                // Each click on rbDate shows or hides the picker, anchored to the button.
                datePicker.toggle(rbDate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_fast, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields, so code that runs after this must
        // not touch the views.
        unbinder.unbind();
    }

    @Override
    public void reset() {
        initData();
    }

    /**
     * A null table detaches the order: the id and floor become 0L and the name becomes empty.
     */
    private void bindTable(SubbranchTableData subbranchTableData, OrderInfoData orderInfoData) {
        if (subbranchTableData != null) {
            orderInfoData.setTableId(subbranchTableData.get_id());
            orderInfoData.setTableName(subbranchTableData.getTableName());
            orderInfoData.setSubbranchFloorId(subbranchTableData.getFloorId());
        } else {
            orderInfoData.setTableId(0L);
            orderInfoData.setTableName("");
            orderInfoData.setSubbranchFloorId(0L);
        }
        // Orders with id 0L are changed only in memory and are not written to the DAO.
        if (orderInfoData.get_id() != 0L) {
            getMainApplication().getOrderInfoDao().update(orderInfoData);
        }
    }

    private void refreshMainWithOrder(OrderInfoData orderInfoData) {
        // Passes the order id under "orderId" to the main fragment with code 32.
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderInfoData.get_id());
        getMainActivity().refresh(MainFragmentV3.class.getName(), 32, bundle);
    }

    void handleRequest(int requestId) {
        // Only request 11 does anything; every other id is ignored.
        switch (requestId) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 11:
                showChangeTableDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true.
        return true;
    }
}
