/*
 * Shows dine-in orders for a chosen date in one of two modes. In list mode it is a five-column
 * grid of orders filtered by date, order id and status. In table mode it is a grid of tables, each
 * carrying its unfinished orders, beside a list of the selected table's orders. Every control
 * change edits the shared conditionLimit and calls initData, which runs loadOrders or loadTables
 * according to displayMode. Both loaders query on a cached background thread while holding the
 * fragment's monitor, then hand results to the adapters on the UI thread. Clicking any order makes
 * it the only entry in the application's selected-order list and switches to the order detail
 * fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn.EatInMultiOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn.EatInMultiOrderInTableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn.EatInMultiTableAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.model.data.ConditionLimit;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

public class EatInMultiFragmentV3 extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so the binding class in the same package can assign them in its constructor
     * and clear them in unbind; each is null before onCreateView and after onDestroyView.
     */
    RadioButton rbToday;
    RadioButton rbYesterday;
    RadioButton rbDate;
    RadioGroup rgDate;
    EditText etSearch;
    ImageButton ibSearch;
    Button btnChangeModel;
    RadioButton rbAll;
    RadioButton rbNotPay;
    RadioButton rbCancel;
    RadioButton rbPaid;
    RadioGroup rgStatus;
    RecyclerView rvOrder;
    SwipeRefreshLayout swRefresh;
    LinearLayout llOrder;
    RecyclerView rvTable;
    SwipeRefreshLayout swRefreshTable;
    RecyclerView rvOrderTable;
    ConstraintLayout clTable;
    LinearLayout llSearch;

    /**
     * Set by onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    /**
     * Created on the first click of rbDate and reused afterwards, so its date listener is attached
     * only once.
     */
    private CalendarPopupWindow datePickerDialog;

    private EatInMultiOrderAdapter orderAdapter;
    private EatInMultiTableAdapter tableAdapter;
    private EatInMultiOrderInTableAdapter orderInTableAdapter;

    BigDecimal totalAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal paidAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal unpaidAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

    //显示模式：0为订单列表，1为桌台
    private int displayMode = 0;
    //列表页数
    private int pageIndex = 1;

    //查询条件
    private ConditionLimit conditionLimit = new ConditionLimit();

    //桌台全列表
    ArrayList<SubbranchTableData> tables = new ArrayList<>();

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public EatInMultiFragmentV3() {
    }

    /**
     * 加载订单信息
     */
    private void loadOrders() {

        // The spinner is shown before the work is queued; the UI-thread callback below hides it
        // once the first page has replaced the grid's data.
        swRefresh.setRefreshing(true);

        // The lock on the fragment keeps this query from interleaving with loadTables or a
        // load-more request, so pageIndex and the page fetched stay in step.
        BrilezoThreadManager.getInstance().executeCached(() -> {

            synchronized (EatInMultiFragmentV3.this) {

                // A full reload restarts at page 1, so the next load-more request asks for page 2.
                pageIndex = 1;

                //查询最新列表
                final ArrayList<OrderInfoData> orders = getMainApplication().getOrderInfoDao().findDataListByCondition(conditionLimit, pageIndex);

                //修改界面
                getMainActivity().runOnUiThread(() -> {

                    // setNewData replaces rather than appends, discarding any pages loaded
                    // earlier.
                    orderAdapter.setNewData(orders);

                    swRefresh.setRefreshing(false);
                });
            }
        });

    }

    /**
     * 加载桌台信息
     */
    private void loadTables() {

        swRefreshTable.setRefreshing(true);

        BrilezoThreadManager.getInstance().executeCached(() -> {
            synchronized (EatInMultiFragmentV3.this) {

                // The list is rebuilt from scratch on each load; tables from all remaining floors
                // end up in one flat list, in floor order.
                tables.clear();

                //获取指定日期下未处理订单信息
                for (SubbranchFloorData floorData : getMainApplication().getFloorList()) {

                    //排除外卖店、自提店
                    if (floorData.get_id() == getMainApplication().getTakeOutFloorId() || floorData.get_id() == getMainApplication().getSelfPickupFloorId()) {
                        // Floors whose id equals the application's take-out or self-pickup floor
                        // id are left out of the table grid.
                        continue;
                    }

                    ArrayList<SubbranchTableData> floorTables = getMainApplication().getTableListByFloorId(floorData.get_id());

                    if (floorTables == null || floorTables.size() <= 0) {
                        // A floor whose table list is null or empty contributes nothing.
                        continue;
                    }

                    for (SubbranchTableData table : floorTables) {

                        // Only the date from conditionLimit is passed here, so the pending orders
                        // of each table are those for that date.
                        ArrayList<OrderInfoData> waitToDealOrders = getMainApplication().getOrderInfoDao().waitToDealDatas(table, conditionLimit.getDate());

                        // The orders are stored on the table object itself, so a later table click
                        // can show them without another query.
                        table.setNotCompleteOrder(waitToDealOrders);

                        tables.add(table);
                    }
                }

                getMainActivity().runOnUiThread(() -> {

                    //设置默认显示的桌台订单信息
                    if (tables.size() > 0) {
                        // The first table's orders are shown by default; with no tables,
                        // showTableOrders(null) empties the order list.
                        showTableOrders(tables.get(0));
                    } else {
                        showTableOrders(null);
                    }

                    SubbranchTableData selectTable =tables.size() > 0? tables.get(0) : null;

                    // The same first table is marked selected, so the highlight matches the orders
                    // shown.
                    tableAdapter.setSelectedTable(selectTable);

                    tableAdapter.setNewData(tables);

                    swRefreshTable.setRefreshing(false);

                });
            }
        });

    }

    @Override
    protected void initControls() {

        // rbDate is handled by click rather than by the group listener, so clicking it while it is
        // already checked still opens the picker.
        ibSearch.setOnClickListener(this);
        rbDate.setOnClickListener(this);
        btnChangeModel.setOnClickListener(this);

        // Each status button stores a numeric order status in conditionLimit and reloads; rb_all
        // stores -1. The listener fires only when the checked button changes, including changes
        // made by rgStatus.check in code.
        rgStatus.setOnCheckedChangeListener((group, resId) -> {

            switch (resId) {
                case R.id.rb_cancel:
                    conditionLimit.setOrderStatus(5);
                    initData();
                    break;
                case R.id.rb_not_pay:
                    conditionLimit.setOrderStatus(6);
                    initData();
                    break;
                case R.id.rb_paid:
                    conditionLimit.setOrderStatus(7);
                    initData();
                    break;
                case R.id.rb_all:
                    conditionLimit.setOrderStatus(-1);
                    initData();
                    break;
                default:
                    break;
            }

        });

        rgDate.setOnCheckedChangeListener((radioGroup, i) -> {

            switch (i) {
                case R.id.rb_today:

                    if (rbToday.isChecked()) {

                        // Picking a preset date clears the search text and order id, so date and
                        // id filtering never apply together; the search button does the reverse.
                        conditionLimit.setDate(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd"));

                        etSearch.setText("");

                        conditionLimit.setOrderId("");

                        //获取所有数据
                        initData();
                    }

                    break;

                case R.id.rb_yesterday:

                    if (rbYesterday.isChecked()) {

                        // 86400000 ms is 24 hours, so this formats the same clock time one day
                        // back as yyyy-MM-dd.
                        conditionLimit.setDate(BrilezoUtilsDateTime.date2String(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd"));

                        etSearch.setText("");

                        conditionLimit.setOrderId("");

                        //获取所有数据
                        initData();
                    }

                    break;

                case R.id.rb_date:
                    // A custom date is applied by the picker opened in onClick, so the group
                    // change alone does nothing.
                    break;
            }
        });
    }

    @Override
    protected void initData() {

        //显示列表数据
        if (displayMode == 0) {

            // Only the visible mode is reloaded; pull-to-refresh and reset also come through here.
            loadOrders();

        } else {

            loadTables();

        }

    }

    @Override
    protected void initialize(Bundle bundle) {

        setHandler(new EatInMultiHandler(this, this));

        //订单列表适配器
        orderAdapter = new EatInMultiOrderAdapter();

        // Orders are laid out five to a row.
        rvOrder.setLayoutManager(new GridLayoutManager(getMainActivity(), 5));

        rvOrder.addItemDecoration(new SpaceItemDecoration(10, 10, 5, getMainActivity()));

        rvOrder.setAdapter(orderAdapter);

        //上拉加载更多
        orderAdapter.setRequestLoadMoreListener(() -> {

            // Fewer than 30 loaded items counts as the end of the list, so no query runs; with 25
            // items shown, the adapter is just marked as having no more.
            if (orderAdapter.getData().size() < 30) {

                orderAdapter.setNoMore();

                return;
            }

            swRefresh.setRefreshing(true);

            BrilezoThreadManager.getInstance().executeCached(() -> {
              synchronized (EatInMultiFragmentV3.this) {

                // The page index advances inside the lock, so quick repeated requests fetch
                // consecutive pages; with 30 orders shown, the first request asks for page 2.
                pageIndex++;

                //查询最新列表
                final ArrayList<OrderInfoData> orders = getMainApplication().getOrderInfoDao().findDataListByCondition(conditionLimit, pageIndex);

                //修改界面
                getMainActivity().runOnUiThread(() -> {

                    // An empty page ends paging, and the toast appears only when at least 30 items
                    // are already shown.
                    if (orders.size() == 0) {

                        if (orderAdapter.getData().size() >= 30) {

                            getMainActivity().getFrameToastData().reset().setMessage("没有更多了！");

                            getMainActivity().showToast();
                        }

                        orderAdapter.setNoMore();

                    } else {

                        // A non-empty page is appended, and the adapter is told this load finished
                        // so it may request the next one.
                        orderAdapter.addDataList(orders);

                        orderAdapter.loadMoreComplete();

                    }

                    swRefresh.setRefreshing(false);
                });

              }
            });

        });

        //点击事件
        orderAdapter.setOnItemClickListener((v) -> {
            // The cast expects the tag on tv_order_table to hold an OrderInfoData.
            OrderInfoData orderInfoData = (OrderInfoData) v.findViewById(R.id.tv_order_table).getTag();

            // Clearing first leaves exactly one order for the detail page, and MainFragmentV3 is
            // recorded as the page to return to.
            getMainApplication().getSelectedOrderList().clear();

            getMainApplication().getSelectedOrderList().add(orderInfoData);

            getMainApplication().setPreviousFragmentName(MainFragmentV3.class.getName());

            //切换到订单详情页面
            getMainActivity().changeFragment(OrderDetailFragmentV3.class);
        });

        //桌台列表适配器
        tableAdapter = new EatInMultiTableAdapter(getMainActivity());

        rvTable.setLayoutManager(new GridLayoutManager(getMainActivity(), 5));

        rvTable.addItemDecoration(new SpaceItemDecoration(10, 10, 5, getMainActivity()));

        rvTable.setAdapter(tableAdapter);

        //点击事件
        tableAdapter.setOnItemClickListener((v) -> {

            // The tag on tv_table_name holds the table. The full redraw moves the highlight, and
            // the orders shown are the ones attached in loadTables.
            SubbranchTableData table = (SubbranchTableData) v.findViewById(R.id.tv_table_name).getTag();

            tableAdapter.setSelectedTable(table);

            tableAdapter.notifyDataSetChanged();

            showTableOrders(table);

        });

        //桌台订单列表适配器
        orderInTableAdapter = new EatInMultiOrderInTableAdapter(getMainActivity());

        // The selected table's orders appear as a vertical list with dividers.
        rvOrderTable.setLayoutManager(new LinearLayoutManager(getMainActivity()));

        rvOrderTable.addItemDecoration(new MenuItemDivider(getMainActivity()));

        rvOrderTable.setAdapter(orderInTableAdapter);

        //点击事件
        orderInTableAdapter.setOnItemClickListener((v) -> {

            // As in the order grid, the tag on tv_index holds the order, which becomes the only
            // selected order.
            OrderInfoData orderInfoData = (OrderInfoData) v.findViewById(R.id.tv_index).getTag();

            getMainApplication().getSelectedOrderList().clear();

            getMainApplication().getSelectedOrderList().add(orderInfoData);

            getMainApplication().setPreviousFragmentName(MainFragmentV3.class.getName());

            //切换到订单详情页面
            getMainActivity().changeFragment(OrderDetailFragmentV3.class);

        });

        //刷新事件
        swRefresh.setOnRefreshListener(() -> {
            // Both swipe layouts trigger the same reload; initData picks the list from
            // displayMode, so only the visible one is queried.
            initData();
        });

        swRefresh.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.orange));

        swRefreshTable.setOnRefreshListener(() -> {
            initData();
        });

        swRefreshTable.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.orange));

        swRefreshTable.setProgressBackgroundColorSchemeColor(getMainActivity().getResources().getColor(R.color.window_content_background));

        swRefresh.setProgressBackgroundColorSchemeColor(getMainActivity().getResources().getColor(R.color.window_content_background));

        //默认查询当天
        String today = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // The date condition and the custom-date button's label both start as today, formatted
        // yyyy-MM-dd.
        conditionLimit.setDate(today);
        rbDate.setText(today);

        //列表或桌台模式选择
        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_multi_order_model")) {
            // A true stored flag selects the order list (mode 0), false the table grid (mode 1);
            // onClick saves the choice under the same key.
            displayMode = 0;
        } else {
            displayMode = 1;
        }

        if (displayMode == 0) {
            // The search bar is shown only with the order list and hidden in table mode.
            llOrder.setVisibility(View.VISIBLE);
            clTable.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llOrder.setVisibility(View.GONE);
            clTable.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //切换订单列表与桌台模式
            case R.id.btn_change_model:
                if (displayMode == 0) {

                    //首选切换显示模式
                    displayMode = 1;

                    //沿用当前选中的订单状态
                    switch (rgStatus.getCheckedRadioButtonId()) {
                        case R.id.rb_cancel:
                            conditionLimit.setOrderStatus(5);
                            break;
                        case R.id.rb_not_pay:
                            conditionLimit.setOrderStatus(6);
                            break;
                        case R.id.rb_paid:
                            conditionLimit.setOrderStatus(7);
                            break;
                        case R.id.rb_all:
                            conditionLimit.setOrderStatus(-1);
                            break;
                        default:
                            break;
                    }


                } else {

                    //首选切换显示模式
                    displayMode = 0;

                    //重置订单状态
                    conditionLimit.setOrderStatus(-1);
                    // Going back to list mode resets the status to -1 and checks rb_all; if rb_all
                    // was not already checked, the status listener also runs initData.
                    rgStatus.check(R.id.rb_all);

                }

                //保存按钮状态
                getMainApplication().getFrameUtilSharePreferences().saveDataBoolean("switch_multi_order_model", displayMode == 0);

                // Label, icon and container visibility are set to match the mode just entered.
                if (displayMode == 0) {
                    btnChangeModel.setText("餐桌模式");
                    btnChangeModel.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.ic_change_model_2), null, null, null);
                    llOrder.setVisibility(View.VISIBLE);
                    clTable.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                } else {
                    btnChangeModel.setText("订单模式");
                    btnChangeModel.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.ic_change_model), null, null, null);
                    llOrder.setVisibility(View.GONE);
                    clTable.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                }

                // Reloads so the newly shown view reflects the current conditions.
                initData();

                break;

            case R.id.ib_search:

                // A non-empty search replaces date filtering with order-id filtering. clearCheck
                // reports id -1 to the date listener, which matches no case, so only the initData
                // call below reloads.
                if (!etSearch.getText().toString().isEmpty()) {

                    //取消日期选择
                    rgDate.clearCheck();

                    //重置最核心条件：Id
                    conditionLimit.setOrderId(etSearch.getText().toString());
                    conditionLimit.setDate("");

                    //获取所有数据
                    initData();

                } else {

                    //提示请输入搜索条件
                    getMainActivity().getFrameToastData().reset().setMessage("请输入搜索条件");

                    getMainActivity().showToast();
                }

                break;

            case R.id.rb_date:

                //创建日期选择窗体
                if (datePickerDialog == null) {

                    // The picker is built once and starts on today's date; later clicks only
                    // toggle it.
                    datePickerDialog = new CalendarPopupWindow(getMainActivity());

                    datePickerDialog.selectDate(Calendar.getInstance());

                    // A chosen date becomes the label of rbDate and the date condition, and it
                    // clears the search text and order id before reloading.
                    datePickerDialog.setDateListener(date -> {

                        String selectDate = BrilezoUtilsDateTime.date2String(date, "yyyy-MM-dd");

                        rbDate.setText(selectDate);

                        etSearch.setText("");

                        conditionLimit.setDate(selectDate);

                        conditionLimit.setOrderId("");

                        //获取所有数据
                        initData();
                    });

                }

                // Runs on every click, including the one that created the picker.
                datePickerDialog.toggle(rbDate);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eat_in_multi_v3, container, false);
        // bind fills the view fields from this layout and returns the Unbinder kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, so the fragment no longer holds the destroyed view
        // hierarchy.
        unbinder.unbind();
    }

    @Override
    public void reset() {
        // Reloads the current mode with the current conditions unchanged.
        initData();
    }

    /**
     * 显示指定桌台下订单列表信息
     *
     * @param table 桌台
     */
    private void showTableOrders(SubbranchTableData table) {

        // A null table, a null order list or an empty one all give the adapter a fresh empty list
        // instead of null.
        if (table == null || table.getNotCompleteOrder() == null || table.getNotCompleteOrder().size() <= 0) {

            orderInTableAdapter.setNewData(new ArrayList<OrderInfoData>());

        } else {

            orderInTableAdapter.setNewData(table.getNotCompleteOrder());

        }

    }

    @Override
    public boolean onBackPressed() {
        // Returns true on every call, whatever the current mode.
        return true;
    }

}
