/*
 * Lets a cashier find orders and return all of one order's dishes or some of them. The filter
 * fields (date, time range, staff or all staff, order number, take number) feed
 * OrderInfoDAO.findCancelDataListByCondition. reloadOrders runs that query for page 1 and
 * loadMoreOrders for later pages, each on a cached worker thread, and the result is applied on the
 * UI thread. Tapping a row makes it selectedOrder and fills the detail list. The return buttons
 * then open DialogAllReturn for the whole order, or DialogReturnDetail after a permission check.
 * Both adapters come from initialize, and initControls, reloadOrders and selectOrder rely on them.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.adapterV3.fast.CancelOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail.HandOrderDetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.database.dao.OrderInfoDAO;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogAllReturn;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.dialog.fast.DialogChooseDuration;
import com.teltazo.cate.cashier_desk.dialog.query.DialogSelectStaff;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 退菜 V3 版本
 * 全单退菜和部分退菜
 */
public class NewFastCancelOrderFragmentV3 extends BaseFragment {
    //=====================退菜日期条件=========================
    //日期内容区域
    TextView tvDate;
    //日期内容区域背景
    View date_bg;
    //时间内容区域
    TextView tvDuration;
    //当前员工区域
    TextView tvCurStaff;
    //是否全部员工
    CheckBox cbAllStaff;
    //订单号区域
    EditText etOrderId;
    //摘牌号区域
    EditText etTakeNumber;
    //查询按钮
    Button btnQuery;
    //重置条件按钮
    Button btnResetCondition;
    //清空摘牌号按钮
    ImageButton ibResetTakeNum;
    //清空订单号按钮
    ImageButton ibResetOrderId;
    //全单退菜按钮
    Button btnAllCancel;
    //确认框
    DialogConfirm confirmDialog;
    //单个菜品退菜按钮
    Button btnSingleCancel;
    //关闭按钮
    Button btnClose;
    //订单信息区域
    SwipeRefreshLayout swOrder;
    /**
     * Paged order list backed by cancelOrderAdapter. Its rows carry their OrderInfoData as a view
     * tag.
     */
    RecyclerView rvOrder;
    //订单详情区域
    RecyclerView rvDetail;
    //选择时间区域
    Button btnSelectDuration;
    //选择员工
    Button btnSelectStaff;
    /**
     * Set by onCreateView and released in onDestroyView, so bound views are valid only between
     * those calls.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_fast_cancel_order, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * 初始化数据的变换
     * 退菜日期和员工管理
     */
    //当前选定的日期
    private String date = "";
    /**
     * Created in initialize with today selected. Its listener only updates date and the label, so
     * a new date takes effect on the next query.
     */
    private CalendarPopupWindow datePicker;
    //时间区域选择控制变量...
    private String startTime = "";
    private String endTime = "";
    private DialogChooseDuration durationDialog;
    //员工管理选择框
    private DialogSelectStaff staffDialog;
    //当前选中员工
    private StaffAccountData selectedStaff;

    /**
     * 订单列表和订单详情...
     */
    private int pageIndex = 1;
    // Bumped on each reload so that pages requested before it are dropped.
    private int loadGeneration;
    private CancelOrderAdapter cancelOrderAdapter;
    /**
     * Starts a fresh query. It clears the selection and its details, returns to page 1 and bumps
     * loadGeneration, then fetches page 1 off the UI thread and replaces the list with the result.
     */
    @SuppressLint("SetTextI18n")
    final void reloadOrders() {
        selectedOrder = null;
        orderDetailAdapter.clear();
        pageIndex = 1;
        loadGeneration++;
        swOrder.setRefreshing(true);
        BrilezoThreadManager.getInstance().executeCached(() -> {
            OrderInfoDAO orderInfoDAO = getMainApplication().getOrderInfoDao();
            // Staff id 0 is sent both when all staff is checked and when no staff is chosen, so
            // the two cases query the same way.
            ArrayList<OrderInfoData> result = orderInfoDAO.findCancelDataListByCondition(getMainApplication().getCurrentShop().get_id(), date,
                    startTime, endTime, cbAllStaff.isChecked() ? 0 : (selectedStaff == null ? 0 : selectedStaff.get_id()),
                    etOrderId.getText().toString(), etTakeNumber.getText().toString(), 1);
            // The adapter and the refresh indicator must be changed on the UI thread, so the
            // result is handed back here.
            getMainActivity().runOnUiThread(() -> {
                if (cancelOrderAdapter!=null) {
                    cancelOrderAdapter.setNewData(result);
                }
                swOrder.setRefreshing(false);
            });
        });
    }


    private HandOrderDetailAdapter orderDetailAdapter;

    /**
     * Creates the date picker and both adapters that later steps rely on. The detail adapter
     * starts with an empty list.
     */
    @Override
    protected void initialize(Bundle saveInstance) {
        //初始化日期选择默认的是当天...
        datePicker = new CalendarPopupWindow(getMainActivity());
        datePicker.selectDate(Calendar.getInstance());
        swOrder.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.common_blue));
        cancelOrderAdapter = new CancelOrderAdapter(getMainActivity());
        rvOrder.addItemDecoration(new MenuItemDivider(1, getResources().getColor(R.color.common_divider)));
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(cancelOrderAdapter);
        rvDetail.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        orderDetailAdapter = new HandOrderDetailAdapter(getMainActivity(), new ArrayList<>());
        rvDetail.setAdapter(orderDetailAdapter);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initControls() {
        // Stores the picked day in yyyy-MM-dd form, the same form initData and resetCondition use,
        // and shows it. No query runs until the next refresh or query.
        datePicker.setDateListener(time -> {
            date = BrilezoUtilsDateTime.date2String(time, "yyyy-MM-dd");
            tvDate.setText(date);
        });
        //数据刷新
        swOrder.setOnRefreshListener(this::initData);
        cancelOrderAdapter.setRequestLoadMoreListener(this::loadMoreOrders);
        // The clicked row is identified by the OrderInfoData that the adapter put in the tag of
        // its tv_order_number view.
        cancelOrderAdapter.setOnItemClickListener(view -> {
            View ivSelect = view.findViewById(R.id.tv_order_number);
            selectOrder((OrderInfoData) ivSelect.getTag());
        });
        // Only checking the box clears the chosen staff. Unchecking leaves selectedStaff null, so
        // queries send staff id 0 until a staff member is picked.
        cbAllStaff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedStaff = null;
                refreshStaffLabel();
            }
        });
    }
    /**
     * This check treats a page as 30 orders, so fewer than 30 loaded rows means the first page was
     * the last. Example: 25 rows stops paging at once, while 30 rows requests page 2.
     */
    @SuppressLint("SetTextI18n")
    private void loadMoreOrders() {
        if (cancelOrderAdapter.getData().size() < 30) {
            cancelOrderAdapter.setNoMore();
        } else {
            swOrder.setRefreshing(true);
            // The page number is advanced on the UI thread before the query runs.
            final int page = ++pageIndex;
            // Captured so the reply can be compared with the generation that is current when it
            // arrives.
            final int generation = loadGeneration;
            BrilezoThreadManager.getInstance().executeCached(() -> {
                OrderInfoDAO orderInfoDAO = getMainApplication().getOrderInfoDao();
                // cbAllStaff is not read here. Checking it already nulled selectedStaff, so the
                // staff id matches the one reloadOrders sent.
                ArrayList<OrderInfoData> result = orderInfoDAO.findCancelDataListByCondition(getMainApplication().getCurrentShop().get_id(), date,
                        startTime, endTime, selectedStaff == null ? 0 : selectedStaff.get_id(),etOrderId.getText().toString(),
                        etTakeNumber.getText().toString(), page);
                getMainActivity().runOnUiThread(() -> {
                    // Example: a query started while page 3 was loading bumps loadGeneration. Page
                    // 3 then arrives stale and is discarded instead of being appended to the new
                    // list.
                    if (generation != loadGeneration) {
                        return;
                    }
                    // An empty page ends paging. A non-empty page is appended, and the adapter is
                    // told it may ask for more.
                    if (result.size() == 0) {
                        if (cancelOrderAdapter.getData().size() >= 30) {
                            getMainActivity().getFrameToastData().reset().setMessage("没有更多了！");
                            getMainActivity().showToast();
                        }
                        cancelOrderAdapter.setNoMore();
                    } else {
                        cancelOrderAdapter.addDataList(result);
                        cancelOrderAdapter.loadMoreComplete();
                    }
                    swOrder.setRefreshing(false);
                });
            });
        }
    }
    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        // Sets the filter date to today before reloading; the other filters keep their values.
        date = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(date);
        reloadOrders();
    }

    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void reset() {
        // Empties the details shown for the old selection, then reloads today's orders from page
        // 1.
        orderDetailAdapter.getDataList().clear();
        orderDetailAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Dispatches by view id. Date, time range and staff choices only update filters, and only the
     * query button reloads the list.
     */
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_bg:
                //选择订单日期...
                datePicker.toggle(date_bg);
                break;
            case R.id.btn_reset_condition:
                //重置条件
                resetCondition();
                break;
            case R.id.btn_query:
                //查询退菜订单信息...
                reloadOrders();
                break;
            case R.id.btn_select_staff:
                //选择员工
                if (staffDialog == null) {
                    staffDialog = new DialogSelectStaff();
                    staffDialog.setOnStaffSelectedListener(data -> {
                        selectedStaff = data;
                        refreshStaffLabel();
                        cbAllStaff.setChecked(false);
                    });
                }
                staffDialog.showDialog(getFragmentManager());
                break;
            case R.id.btnSelectDuration:
                //选择时间区域...
                if (durationDialog == null) {
                    durationDialog = new DialogChooseDuration();
                    durationDialog.setOnDurationSelectedListener(data -> {
                        startTime = data.getStartTime();
                        endTime = data.getEndTime();
                        tvDuration.setText(startTime+"-"+endTime);
                    });
                }
                durationDialog.showDialog(getFragmentManager());
                break;
            case R.id.ib_reset_order_id:
                //清空订单号区域...
                etOrderId.getText().clear();
                break;
            case R.id.ibResetTakeNum:
                //清空摘牌号区域...
                etTakeNumber.getText().clear();
                break;
            case R.id.btnAllCancel://全单退菜
                //退当前选中订单的全部菜品...
                showAllReturnDialog();
                break;
            case R.id.btnSingleCancel:
                //退当前选中订单中的菜品信息...
                if (selectedOrder == null) {
                    ToastUtils.show(getMainActivity(),"请选择一条订单");
                    return;
                }
                new PermissionDialog(getMainActivity()).showWithPermission("eat_product_cancel", "退菜", data -> {
                    showReturnDetail();
                });
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }
    /**
     * 确认是否取消订单
     * @param order ：传入的订单信息
     */
    final void confirmCancelOrder(OrderInfoData order){
        if (order!=null){
            DialogConfirm dialogConfirm=new DialogConfirm();
            dialogConfirm.setConfirmListener(new EatInCancelConfirmCallback(this,order));
            dialogConfirm.showMessage(getFragmentManager(),getMainActivity().getResources().getString(R.string.tips),"取消该订单则会原渠道进行退款(如果已支付)，是否确定取消订单！",0);
        }
    }
    /**
     * 全单退菜
     */
    final void showAllReturnDialog(){
        if (selectedOrder == null) {
            ToastUtils.show(getMainActivity(), "请选择一条订单");
        } else {
            if (allReturnDialog == null) {
                allReturnDialog = new DialogAllReturn();
                allReturnDialog.setCallback(new CancelOrderCallback(this));
            }
            allReturnDialog.showWithOrder(getFragmentManager(), selectedOrder);
        }
    }
    OrderInfoData selectedOrder;
    /**
     * 选中相应的退菜订单，默认按日期来的...
     * @param order : 传入退菜的订单信息...
     */
    private void selectOrder(OrderInfoData order){
        if (order!=null){
            if (selectedOrder == null) {
                selectedOrder = order;
                selectedOrder.setSelected(true);
            } else {
                selectedOrder.setSelected(false);
                selectedOrder = order;
                selectedOrder.setSelected(true);
            }
            cancelOrderAdapter.notifyDataSetChanged();
            orderDetailAdapter.getDataList().clear();
            orderDetailAdapter.getDataList().addAll(selectedOrder.getOrderDetailDatas());
            orderDetailAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 刷新当前员工区域内容...
     */
    public void refreshStaffLabel() {
        if (selectedStaff == null) {
            tvCurStaff.setText("无");
        } else {
            tvCurStaff.setText(selectedStaff.getRealName());
        }
    }
    /**
     * 重新设置条件
     */
    @SuppressLint("SetTextI18n")
    private void resetCondition() {
        date = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(date);
        startTime = "";
        endTime = "";
        tvDuration.setText("无");
        tvCurStaff.setText("无");
        etOrderId.getText().clear();
        etTakeNumber.getText().clear();
        selectedStaff = null;
        cbAllStaff.setChecked(false);
    }
    private DialogAllReturn allReturnDialog;
    private DialogReturnDetail returnDetailDialog;
    /**
     *  需要退几部分菜品...
     */
    private void showReturnDetail() {
        ArrayList<OrderDetailData> details = new ArrayList<>();
        for (OrderDetailData data : selectedOrder.getOrderDetailDatas()) {
            if (data.getCount() > 0) {
                details.add(data);
            }
        }
        if (details.size() > 0) {
            if (returnDetailDialog == null) {
                returnDetailDialog = new DialogReturnDetail();
                returnDetailDialog.setCallback(new NewFastCancelReturnDetailListener(this));
            }
            ArrayList<OrderInfoData> orderData = new ArrayList<>();
            orderData.add(selectedOrder);
            returnDetailDialog.showWithOrders(getFragmentManager(), orderData);
        } else {
            ToastUtils.show(getMainActivity(), "当前没有可退菜品");
        }
    }

}
