/*
 * Lets the cashier move an order to another table. The left side lists the orders passed to
 * showDialog, filtered by the amount field, and the right side shows the floors as radio buttons,
 * with the chosen floor's tables in a grid. onActivityCreated wires the widgets in setupViews, and
 * onStart calls initData, which clears the filter and rebuilds the floor buttons; checking a floor
 * button triggers loadTables through the group's checked-change listener. The order choice is kept
 * in orderAdapter and the table choice in selectedTable, and onClick checks both before passing
 * them to the listener.
 */
package com.teltazo.cate.cashier_desk.dialog.fast;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.fast.OrderChangeTableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

//订单转台的对话框功能
public class DialogOrderChangeTable extends BaseDialogFragment implements View.OnClickListener{
    EditText etAmount;
    ImageButton ibReset;
    LinearLayout llAmount;
    RecyclerView rvOrder;
    LinearLayout llLeft;
    RadioGroup rgSubbranchFloorSecondary;
    HorizontalScrollView hsvFloorSecondary;
    View line1;
    View line3;
    RecyclerView rvTableSecondary;
    Button btnConfirm;
    Button btnCancel;

    private OrderChangeTableAdapter orderAdapter;
    private TableAdapter tableAdapter;
    /**
     * Holds the full order list from showDialog; filterOrders never changes it and only hands
     * filtered copies to orderAdapter.
     */
    private List<OrderInfoData> orderList;
    Unbinder unbinder;
    private MainActivity mainActivity;
    private SubbranchTableData selectedTable;        //转入的餐台号信息
    private SubbranchFloorData selectedFloor;       //当前餐台所在的厅

    /**
     * Maps the id each floor radio button holds after being added to the group back to its floor,
     * so the checked id from the RadioGroup resolves to a SubbranchFloorData.
     */
    private SparseArray<SubbranchFloorData> floorsById = new SparseArray<>();
    //订单被选择的监听器
    private OnOrderTableSelectedListener listener;

    //初始化界面控件的方法
    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Setting empty text already fires AmountTextWatcher, which filters and hides this button;
        // the explicit filterOrders call repeats the same filter.
        ibReset.setOnClickListener(l -> {
            etAmount.setText("");
            filterOrders("");
        });
        //设置Et的输入框事件
        etAmount.addTextChangedListener(new AmountTextWatcher(this));

        //加载订单信息
        orderAdapter = new OrderChangeTableAdapter(mainActivity, new ArrayList<>());
        rvOrder.setLayoutManager(new LinearLayoutManager(mainActivity));
        rvOrder.addItemDecoration(new DividerItemDecoration(mainActivity, DividerItemDecoration.VERTICAL));
        rvOrder.setAdapter(orderAdapter);

        //加载餐台信息
        tableAdapter = new TableAdapter(mainActivity, new ArrayList<>());
        rvTableSecondary.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        rvTableSecondary.addItemDecoration(new SpaceItemDecoration(5, 5, 4, mainActivity));
        rvTableSecondary.setAdapter(tableAdapter);

        // The tag on rb_name is taken as the chosen table; if the tag is missing, selectedTable
        // becomes null and confirm later asks the user to pick a table.
        tableAdapter.setOnItemClickListener(view -> {
            View tvName = view.findViewById(R.id.rb_name);
            selectedTable = (SubbranchTableData) tvName.getTag();
            tableAdapter.setSelectedData(selectedTable);
            tableAdapter.notifyDataSetChanged();
        });

        //选择了某一个厅后，刷新餐台数据
        rgSubbranchFloorSecondary.setOnCheckedChangeListener((group, checkedId) -> {
            // An id with no entry gives a null floor, which loadTables ignores, leaving the old
            // tables shown.
            selectedFloor = floorsById.get(checkedId);
            loadTables();
        });
    }

    private void initData() {
        etAmount.setText("");
        ibReset.setVisibility(View.GONE);
        // An empty filter matches all orders, because every string contains the empty string.
        filterOrders("");

        //加载所有的厅信息
        loadFloors();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();



        //设置对话框大小
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = (int) getResources().getDimension(R.dimen.dp_1200);
        lp.height = (int) getResources().getDimension(R.dimen.dp_800);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);




        setupViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The checks run in order, order first and then table; each shows a toast and
                // keeps the dialog open when its choice is missing.
                OrderInfoData selectedOrder = orderAdapter.getSelectedOrder();
                if (selectedOrder == null) {
                    mainActivity.getFrameToastData().reset().setMessage("请选择转出的订单！");
                    mainActivity.showToast();
                    return;
                }

                if (selectedTable == null) {
                    mainActivity.getFrameToastData().reset().setMessage("请选择转入的餐台！");
                    mainActivity.showToast();
                    return;
                }

                if (listener != null) {
                    listener.onOrderTableSelected(selectedOrder, selectedTable);
                }
                // The dialog closes even when no listener is set, so the choice is then dropped.
                dismiss();

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_order_change_table, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    //加载餐台信息的方法
    private void loadTables() {
        if (selectedFloor == null) {
            return;
        }

        //加载数据
        ArrayList<SubbranchTableData> tableData = new ArrayList<>();
        // A null list from the application is treated as a floor with no tables.
        ArrayList<SubbranchTableData> tempTable = mainActivity.getMainApplication().getTableListByFloorId(selectedFloor.get_id());
        if (tempTable != null) {
            tableData.addAll(tempTable);
        }


        ArrayList<SubbranchTableData> ret = new ArrayList<SubbranchTableData>(tableData);

        if (ret.size() > 0) {
            // The first table of the floor is preselected, so confirm works without a tap; an
            // empty floor clears the selection, and confirm then shows the table toast.
            selectedTable = ret.get(0);
        } else {
            selectedTable = null;
        }

        tableAdapter.setSelectedData(selectedTable);
        tableAdapter.setDataList(ret);
    }

    //对订单进行筛选的方法
    void filterOrders(String filterString) {
        // Example: with the filter "12", an order with id 3120 matches on its id and one at table
        // "A12" matches on its name; both keep their position from orderList.
        ArrayList<OrderInfoData> filterList = new ArrayList<>();
        // Before showDialog has supplied orders the list is null and the result is empty.
        if (orderList != null) {
            for (OrderInfoData orderInfoData : orderList) {
                //根据订单号或餐台名进行筛选
                if (String.valueOf(orderInfoData.get_id()).contains(filterString) ||
                        orderInfoData.getTableName().contains(filterString)) {
                    filterList.add(orderInfoData);
                }
            }
        }

        if (filterList.size() > 0) {
            // The first match is preselected; when nothing matches, no order is selected and
            // confirm shows the order toast.
            orderAdapter.setSelectedOrder(filterList.get(0));
        } else {
            orderAdapter.setSelectedOrder(null);
        }
        orderAdapter.setDataList(filterList);
    }


    /**
     * 加载厅信息的方法: 在进入到该界面的时候就加载厅信息
     */
    private void loadFloors() {
        // The map and the buttons are cleared first because this runs on every onStart; otherwise
        // the floors would be added again each time the dialog restarts.
        floorsById.clear();

        rgSubbranchFloorSecondary.removeAllViews();

        //加载厅数据
        ArrayList<SubbranchFloorData> floorData = mainActivity.getMainApplication().getFloorList() ;

        ArrayList<SubbranchFloorData> floors = new ArrayList<>();
        for (SubbranchFloorData data : floorData) {
            if (data.get_id() == mainActivity.getMainApplication().getSpecialFloorId() ||
                    data.get_id() == mainActivity.getMainApplication().getSecondSpecialFloorId()) {
                continue;
            }
            floors.add(data);
        }

        // Holds the index in floors of the first floor that has at least one table, or -1 if none
        // has.
        int defaultChoose = -1;
        for (SubbranchFloorData floorData1 : floors) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mainActivity).inflate(R.layout.item_floor_radio_button, rgSubbranchFloorSecondary, false);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(info.brilezo.baseframework.R.dimen.sp_22));
            radioButton.setText(floorData1.getFloorName());
            radioButton.setTag(floorData1);

            rgSubbranchFloorSecondary.addView(radioButton);

            if (defaultChoose == -1) {
                ArrayList<SubbranchTableData> tempTable = mainActivity.getMainApplication().getTableListByFloorId(floorData1.get_id());
                if (tempTable != null && tempTable.size() > 0) {
                    // Example: floors A with no tables, B with three and C with two give
                    // defaultChoose 1, so B is clicked below.
                    defaultChoose = floors.indexOf(floorData1);
                }

            }

            // Stored after addView, so the key is the id the button has once it is in the group.
            floorsById.put(radioButton.getId(), floorData1);
        }

        //默认选择第一个有餐台的厅
        if (defaultChoose != -1 && rgSubbranchFloorSecondary.getChildCount() > 0) {
            // performClick checks the button, which fires the checked-change listener and loads
            // that floor's tables; when no floor has tables, nothing is checked and no tables are
            // loaded.
            rgSubbranchFloorSecondary.getChildAt(defaultChoose).performClick();
        }

    }

    //显示对话框并设置订单列表
    public void showDialog(FragmentManager fragmentManager, List<OrderInfoData> orderData) {
        // show only schedules the fragment transaction, so orderList is set before onStart runs
        // initData and filters it.
        super.show(fragmentManager, null);
        this.orderList = orderData;
    }

    public void setOnChangeTableListener(OnOrderTableSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }


    public interface OnOrderTableSelectedListener{
        void onOrderTableSelected(OrderInfoData orderInfoData, SubbranchTableData tableData);
    }

}
