/*
 * Shows pending new orders, lets the cashier page through them, accept, reject or print the shown
 * one, and in table mode choose a floor and table for it. showDialog stores the lists and starting
 * entry, onStart calls refreshData, and refreshData picks the index and draws the entry through
 * showOrderInfo. When the setting's online method is 1 the dialog walks tableList and
 * renderFloorTabs clicks a floor button, whose checked-change listener from initTableList fills
 * the table grid and sets selectedTable; otherwise it walks orderList and hides the table area.
 * The firstLoad flag decides whether the first floor selection keeps a chosen table.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.ReceiveDetailAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

/**
 * Lifecycle order matters: onCreateView binds the views, onActivityCreated then needs them for
 * initTableList, and onStart fills them through refreshData.
 */
public class DialogWaitReceive extends BaseDialogFragment {

    TextView tvTitle;
    LinearLayout llTitle2;
    ExpandableListView rvOrderDetail;
    RadioGroup rgSubbranchFloorChief;
    HorizontalScrollView hsvFloor;
    RecyclerView rvTable;
    Button btnConfirm;
    Button btnReject;
    Button btnClose;
    TextView tvOrderId;
    TextView tvTableName;
    TextView tvOrderCreateTime;
    TextView tvOrderMsg;
    Button btnPre;
    Button btnNext;
    TextView tvIndexInfo;
    Button btnPrintOrder;
    Unbinder unbinder;
    LinearLayout llTable;
    View line;

    /**
     * Cast from getActivity in onActivityCreated; every path to the application's table, floor and
     * print data goes through it, so those methods must run after that call.
     */
    MainActivity activity;
    DialogOpenTable openTableDialog;
    /**
     * Each confirm dialog is created on first use in onViewClicked and reused for later clicks.
     */
    private DialogConfirm confirmDialog, rejectDialog;
    /**
     * Maps each floor radio button's id to its floor; cleared and refilled by renderFloorTabs and
     * read by the floor checked-change listener.
     */
    private SparseArray<SubbranchFloorData> floorMap = new SparseArray<>();
    /**
     * Floor of the checked radio button; getTablesOfSelectedFloor returns an empty list while it
     * is null.
     */
    private SubbranchFloorData selectedFloor;
    /**
     * Table highlighted in the grid, set by a tap, by the floor listener or from the application's
     * table map for the shown entry; null when the floor has no listed tables.
     */
    private SubbranchTableData selectedTable;
    /**
     * Entry being shown: in table mode currentTable is the tableList element and currentOrder its
     * order; in order mode only currentOrder is used.
     */
    OrderInfoData currentOrder;
    SubbranchTableData currentTable;
    OrderActionListener listener;
    TableAdapter tableAdapter;
    ArrayList<SubbranchTableData> tableList;
    ArrayList<OrderInfoData> orderList;

    /**
     * Order id to start from in orderList; 0 means start at the first order.
     */
    private long initialOrderId = 0;
    /**
     * When true, the next floor selection keeps selectedTable if it is on that floor; the floor
     * listener clears the flag after one use.
     */
    private boolean firstLoad = true;
    /**
     * Position in tableList or orderList, whichever the online method setting selects; the paging
     * buttons keep it between 0 and size minus 1.
     */
    private int currentIndex = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Sizes the window to two thirds of the screen width and five sixths of its height,
        // multiplying before the integer division, so 1920x1080 gives 1280x900.
        getDialog().getWindow().setLayout(outMetrics.widthPixels * 2/3, outMetrics.heightPixels * 5/6);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Runs after onCreateView has bound the views, since it installs the grid adapter and the
        // floor listener on them.
        initTableList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wait_receive, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches the button listeners set up by the binding
        // class.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset so the first floor selection after showing keeps the table assigned to the
        // starting entry instead of jumping to the floor's first table.
        firstLoad = true;
        // Uses the lists stored by showDialog, so showDialog must have been called before the
        // dialog starts.
        refreshData(tableList, orderList);
    }

    /**
     * Single handler for all six buttons, reached through the debouncing listeners the binding
     * class attaches; the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The confirm dialog is built once, with a listener that receives this fragment,
                // and shown again on later clicks.
                if (confirmDialog == null) {
                    confirmDialog = new DialogConfirm();
                    confirmDialog.setConfirmListener(new WaitReceiveConfirm(this));
                }
                confirmDialog.showMessage(getFragmentManager(), getResources().getString(R.string.tips), "是否确定接单？", 0);
                break;
            case R.id.btn_reject:
                if (listener != null && rejectDialog == null) {
                    rejectDialog = new DialogConfirm();
                    rejectDialog.setConfirmListener(new WaitReceiveOnlineConfirm(this));
                }
                rejectDialog.showMessage(getFragmentManager(), getResources().getString(R.string.tips), "是否确定拒绝订单？", 0);
                break;
            case R.id.btn_pre:
                // Already at the first entry: a toast is shown and the index stays unchanged.
                if (currentIndex <= 0) {
                    activity.getFrameToastData().reset().setMessage("没有上一条数据了！");
                    activity.showToast();
                    break;
                }
                currentIndex--;
                // In table mode the previous table becomes current and selectedTable is re-read
                // from the application's table map; firstLoad is set so renderFloorTabs checks
                // that table's floor and keeps it selected.
                if (MainApplication.getSettingData().getOnlineMethod() == 1) {
                    currentTable = tableList.get(currentIndex);
                    currentOrder = currentTable.getOrderInfoData();
                    SubbranchTableData tableData = activity.getMainApplication().getSubbranchTableMap().get(currentTable.get_id());
                    if (tableData != null) {
                        selectedTable = tableData;
                    } else {
                        selectedTable = null;
                    }
                    firstLoad = true;
                    renderFloorTabs();
                } else {
                    currentOrder = orderList.get(currentIndex);
                }
                showOrderInfo(currentOrder);
                break;
            case R.id.btn_next:
                if(MainApplication.getSettingData().getOnlineMethod()==1) {
                    // Stops at the last entry, size minus 1, so get never reads past the end of
                    // the list.
                    if (currentIndex >= tableList.size() - 1) {
                        activity.getFrameToastData().reset().setMessage("没有下一条数据了！");
                        activity.showToast();
                        break;
                    }
                    currentIndex++;
                    currentTable = tableList.get(currentIndex);
                    SubbranchTableData tableData = activity.getMainApplication().getSubbranchTableMap().get(currentTable.get_id());
                    if (tableData != null) {
                        selectedTable = tableData;
                    } else {
                        selectedTable = null;
                    }
                    firstLoad = true;
                    renderFloorTabs();
                    currentOrder = currentTable.getOrderInfoData();
                    showOrderInfo(currentOrder);
                }else{
                    if (currentIndex >= orderList.size() - 1) {
                        activity.getFrameToastData().reset().setMessage("没有下一条数据了！");
                        activity.showToast();
                        break;
                    }
                    currentIndex++;
                    currentOrder = orderList .get(currentIndex);
                    showOrderInfo(currentOrder);
                }
                break;
            case R.id.btn_print_order:
                // The print controller takes a list, so the single shown order is wrapped in a new
                // one-element list.
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                orderInfoDatas.add(currentOrder);
                activity.getMainApplication().getPrintController().printTotalOrderWithoutCache(orderInfoDatas);
                break;
        }
    }

    /**
     * Rebuilds the floor radio buttons, leaving out the application's virtual and reserve floors,
     * then clicks one so the checked-change listener fills the table grid. The clicked floor is
     * the one holding selectedTable or, when no table is selected, the first floor with at least
     * one table in the application's list. If neither is found nothing is clicked and the grid
     * keeps its previous contents.
     */
    private void renderFloorTabs() {

        // Both are cleared first because each call re-inflates every button.
        floorMap.clear();
        rgSubbranchFloorChief.removeAllViews();

        ArrayList<SubbranchFloorData> floorList = activity.getMainApplication().getFloorList();
        ArrayList<SubbranchFloorData> floorList1 = new ArrayList<>();
        for (SubbranchFloorData floorData : floorList) {
            if (floorData.get_id() != activity.getMainApplication().getVirtualFloorId() && floorData.get_id() != activity.getMainApplication().getReserveFloorId()) {
                floorList1.add(floorData);
            }
        }

        int index = -1;
        for (SubbranchFloorData floorData : floorList1) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity)
                    .inflate(R.layout.item_floor_radio_button, rgSubbranchFloorChief, false);

            radioButton.setText(floorData.getFloorName());

            ViewGroup.LayoutParams lp = radioButton.getLayoutParams();
            lp.width = (int) activity.getResources().getDimension(R.dimen.dp_120);
            radioButton.setLayoutParams(lp);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_20));
            radioButton.setTag(floorData);
            rgSubbranchFloorChief.addView(radioButton);
            // index is set at most once: with a selected table, only a floor whose id equals that
            // table's floorId can set it, and the fallback to the first non-empty floor is not
            // tried.
            if (selectedTable != null && index == -1) {
                if (selectedTable.getFloorId() == floorData.get_id()) {
                    // indexOf equals the loop position, which is also the button's child position
                    // in the group, because buttons are added in the same order.
                    index = floorList1.indexOf(floorData);
                }
            } else if (index == -1) {
                if (activity.getMainApplication().getTableListByFloorId(floorData.get_id()) != null && activity.getMainApplication().getTableListByFloorId(floorData.get_id()).size() > 0) {
                    index = floorList1.indexOf(floorData);
                }
            }
            // Keyed by the button's id, which the group reports to its checked-change listener.
            floorMap.put(radioButton.getId(), floorData);
        }
        if (index != -1 && rgSubbranchFloorChief.getChildCount() > index) {
            // performClick checks the button, and the group then calls the listener installed in
            // initTableList.
            rgSubbranchFloorChief.getChildAt(index).performClick();
        }

    }

    /**
     * Sets up the three-column table grid, starting from an empty list, and the floor listener;
     * both listeners only change selectedTable and the adapter's data.
     */
    private void initTableList() {

        tableAdapter = new TableAdapter(activity, new ArrayList<>());
        rvTable.setLayoutManager(new GridLayoutManager(activity, 3));
        rvTable.addItemDecoration(new SpaceItemDecoration(5, 5, 3, activity));
        rvTable.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(v -> {
            // The tapped table is read back from the tag on the item's rb_name view.
            selectedTable = (SubbranchTableData) v.findViewById(R.id.rb_name).getTag();
            tableAdapter.setSelectedData(selectedTable);
            tableAdapter.notifyDataSetChanged();
        });

        // Runs whenever a floor button is checked, including the performClick from
        // renderFloorTabs.
        rgSubbranchFloorChief.setOnCheckedChangeListener((rg, id) -> {
            selectedFloor = floorMap.get(id);
            ArrayList<SubbranchTableData> list = getTablesOfSelectedFloor();
            // On the first selection after a reset, a selected table already on this floor is
            // kept; a table not on it, or no table, is replaced by the floor's first table, or
            // null on an empty floor. Later floor changes always pick the first table.
            if (firstLoad) {
                firstLoad = false;
                if (selectedTable == null) {
                    if (list.size() > 0) {
                        selectedTable = list.get(0);
                    }
                } else if (!list.contains(selectedTable)) {
                    selectedTable = list.size() > 0 ? list.get(0) : null;
                }
            } else {
                if (list.size() > 0) {
                    selectedTable = list.get(0);
                } else {
                    selectedTable = null;
                }
            }
            tableAdapter.setSelectedData(selectedTable);
            tableAdapter.setDataList(list);
        });
    }

    /**
     * Returns the tables of selectedFloor whose status is 1, 2 or 3, in the application's order,
     * plus members of their shared-table groups not already listed; empty when no floor is
     * selected or the floor has no table list.
     */
    private ArrayList<SubbranchTableData> getTablesOfSelectedFloor() {
        ArrayList<SubbranchTableData> list = new ArrayList<>();
        if (selectedFloor != null) {
            ArrayList<SubbranchTableData> dataList = activity.getMainApplication().getTableListByFloorId(selectedFloor.get_id());
            if (dataList != null) {
                for (SubbranchTableData std : dataList) {
                    if (std.getStatus() == 2
                            || std.getStatus() == 3
                            || std.getStatus() == 1) {
                        list.add(std);
                    }
                }
            }
        }
        // shared tables missing from the list are inserted right after the previous one of their group
        ArrayList<SubbranchTableData> tempList = new ArrayList<>();
        // For list [A, B] where A's group is [A, A2, A3]: A is found at 0, so index is 0; A2 is
        // inserted at 1 giving [A, A2, B]; A3 at 2 giving [A, A2, A3, B]. A member listed by two
        // groups is inserted once, since the second time indexOf finds it.
        if (list.size() > 0) {
            for (SubbranchTableData std : list) {
                // Only groups with more than one member are expanded.
                if (std.getShareTableDataList().size() > 1) {
                    tempList.addAll(std.getShareTableDataList());
                }
            }
            // index carries over between groups, so a group whose first listed member is missing
            // is placed after the last table handled before it.
            int index = 0;
            for (SubbranchTableData std : tempList) {
                int absIndex = list.indexOf(std);
                if (absIndex != -1) {
                    index = absIndex;
                    continue;
                }
                list.add(index + 1, std);
                index = list.indexOf(std);
            }

        }
        return list;
    }

    /**
     * Switches the layout between table mode and order mode and picks the starting entry: in table
     * mode the one whose shopping cart id matches currentTable's, in order mode the order whose id
     * equals initialOrderId, and the first entry when nothing matches. The chosen list must not be
     * empty, since its element at currentIndex is read.
     */
    public void refreshData(ArrayList<SubbranchTableData> l, ArrayList<OrderInfoData> oi) {
        if(MainApplication.getSettingData().getOnlineMethod()==1) {
            llTitle2.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            llTable.setVisibility(View.VISIBLE);
            tvOrderId.setVisibility(View.GONE);
            tableList = l;
            currentIndex = 0;
            if (currentTable != null) {
                for (SubbranchTableData std : l) {
                    if (std.getShoppingCartData().get_id() == currentTable.getShoppingCartData().get_id()) {
                        currentIndex = l.indexOf(std);
                        break;
                    }
                }
            }
            currentTable = l.get(currentIndex);
            // selectedTable is the application's own record for the table, looked up by id, or
            // null if the map has none; renderFloorTabs uses it to choose the floor.
            SubbranchTableData tableData = activity.getMainApplication().getSubbranchTableMap().get(currentTable.get_id());
            if (tableData != null) {
                selectedTable = tableData;
            } else {
                selectedTable = null;
            }
            renderFloorTabs();
            currentOrder = currentTable.getOrderInfoData();
        }else{
            llTitle2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            llTable.setVisibility(View.GONE);
            tvOrderId.setVisibility(View.VISIBLE);
            orderList = oi;
            currentIndex = 0;
            if (initialOrderId != 0) {
                for (OrderInfoData order : oi) {
                    if (initialOrderId == order.get_id()) {
                        currentIndex = oi.indexOf(order);
                        break;
                    }
                }
            }
            currentOrder = oi.get(currentIndex);

        }
        showOrderInfo(currentOrder);

    }

    @SuppressLint("SetTextI18n")
    private void showOrderInfo(OrderInfoData currentOrder) {
        if (currentOrder != null) {
            int allGoodsCount = 0;
            for (OrderDetailData orderDetailData : currentOrder.getOrderDetailDatas()) {
                // A package line counts its quantity times the sum of its items' quantities: 2
                // packages of items counted 1 and 3 add 2 * (1 + 3) = 8; other lines add their own
                // count.
                if (orderDetailData.getIsPackage() == CateTableData.TRUE) {
                    int count = orderDetailData.getCount();
                    int packageCount = 0;
                    for (OrderDetailData orderDetailData2 : orderDetailData.getOrderDetailDatas()) {
                        packageCount += orderDetailData2.getCount();
                    }
                    allGoodsCount += count * packageCount;

                } else {
                    allGoodsCount += orderDetailData.getCount();
                }
            }
            // A people count of 0 is shown as 1 in both modes.
            int peopleCount;
            if(MainApplication.getSettingData().getOnlineMethod()==1){
                // Table mode reads people, time and table from the table's shopping cart; the name
                // comes from the application's table map by the cart's table id, with a fallback
                // text when the table is missing.
                peopleCount = currentTable.getShoppingCartData().getPeopleNum();
                if (peopleCount == 0) {
                    peopleCount = 1;
                }
                int index = tableList.indexOf(currentTable);
                tvIndexInfo.setText("共有新订单 " + tableList.size() + " 条，" + "当前第 " + (index + 1) + " 条");
                tvOrderCreateTime.setText(String.format("下单时间：%s", currentTable.getShoppingCartData().getCreateTime()));

                SubbranchTableData tableData = activity.getMainApplication().getSubbranchTableMap().get(currentTable.getShoppingCartData().getTableId());
                String name;
                if (tableData != null) {
                    name = tableData.getTableName();
                } else {
                    name = "餐桌数据异常";
                }
                tvTableName.setText("●  " + name);

            }else{
                int index = orderList.indexOf(this.currentOrder);
                tvIndexInfo.setText("共有新订单 " + orderList.size() + " 条，" + "当前第 " + (index+1) + " 条");
                peopleCount = this.currentOrder.getPeopleCount();
                if (peopleCount == 0) {
                    peopleCount = 1;
                }
                tvOrderCreateTime.setText(String.format("下单时间：%s", this.currentOrder.getCreateTime()));
                tvOrderId.setText("订单编号：" + this.currentOrder.get_id() + "，");
                String name;
                name = this.currentOrder.getTableName();
                // An empty table name shows a placeholder text instead of the bullet and name.
                if (name.isEmpty()){
                    tvTableName.setText("无");
                }else {
                    tvTableName.setText("●  " + name);
                }

            }
            tvOrderMsg.setText(String.format("%s人，共%s个，金额：￥%s",
                    String.valueOf(peopleCount), String.valueOf(allGoodsCount),
                    FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithPrivilege(currentOrder.getOrderDetailDatas()))));

            // A new adapter is set each time so the detail list always matches the shown order.
            ReceiveDetailAdapter adapter = new ReceiveDetailAdapter(activity, currentOrder.getOrderDetailDatas());
            rvOrderDetail.setAdapter(adapter);
        }
    }

    /**
     * Shows the dialog and stores the lists and starting entry for refreshData;
     * DialogFragment.show commits its transaction asynchronously, so these assignments happen
     * before onStart reads them. std is matched by shopping cart id in table mode, and orderId 0
     * means start at the first order.
     */
    public void showDialog(FragmentManager fragmentManager, ArrayList<SubbranchTableData> l, SubbranchTableData std, ArrayList<OrderInfoData> oi , long orderId) {
        super.show(fragmentManager, null);
        tableList = l;
        currentTable = std;
        orderList = oi;
        initialOrderId = orderId;
    }

    public void setOnOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Lets a caller decide whether the next floor selection keeps selectedTable; onStart sets it
     * to true on every start regardless.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * Callbacks held in listener and set through setOnOrderActionListener; in onViewClicked the
     * reject dialog is only built while a listener is set.
     */
    public interface OrderActionListener {
        void onOrderConfirmed(SubbranchTableData orderTable, OrderInfoData order);

        void onOrderConfirmedOnTable(SubbranchTableData inUseTable, SubbranchTableData freeTable, OrderInfoData order);
    }
}
