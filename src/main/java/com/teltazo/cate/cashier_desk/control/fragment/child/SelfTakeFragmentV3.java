/*
 * Runs the cashier screen for self-pickup orders: a list of orders from the local DAOs, filtered
 * by day, status or a not-yet-handled view, and a detail pane for the chosen order with actions to
 * accept, take cash, confirm pickup, cancel or refund, re-checkout, reprint and change booking
 * time. The filter state is held in queryData, deliverFilter, queryDate and queryType. Every
 * filter change rewrites that state and calls loadOrders, which queries on a worker thread, fills
 * in staff names and trade data, replaces orderList on the UI thread and signals refresh(2321).
 * Picking a row calls showOrderDetail, which loads detail lines if they are missing;
 * refreshDetailView then shows the action panels that match the order's deliverStatus and trade
 * data. initialize must run before initControls and initData, because they use the queryData,
 * layoutManager, adapters and datePicker it creates.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teltazo.cate.cashier_desk.control.adapterV3.selftake.SelfTakeOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.takeout.OrderDetailExpandableAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.QueryFragment;
import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.ChoicePopupWindow;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.selftake.BookingTimeDialog;
import com.teltazo.cate.cashier_desk.dialog.selftake.RefundDialog;
import com.teltazo.cate.cashier_desk.dialog.selftake.SelfTakeOrderDialog;
import com.teltazo.cate.cashier_desk.model.data.QueryData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.util.DraggableHelper;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

public class SelfTakeFragmentV3 extends BaseFragment implements View.OnClickListener {

    /**
     * Opens the status choice popup; the choice is stored in deliverFilter.
     */
    Button btnSelfTakeQueryOrderStatus;
    /**
     * Shows the chosen day as yyyy-MM-dd text and toggles datePicker below itself.
     */
    Button btnSelfTakeQueryTime;

    ListenableButton btnSelfTakePrintCheckout;
    ListenableButton btnSelfTakeCancelOrder;
    ListenableButton btnSelfTakeModifyBookingTime;
    ListenableButton btnTakeFoodConfirmTakeFood;
    ListenableButton btnTakeFoodCashier;
    ListenableButton btnTakeFoodPrintSplitOrder;
    ListenableButton btnTakeFoodReturnCashAgain;
    ListenableButton btnSelfTakeReject;
    ListenableButton btnSelfTakeAccept;
    Button btnSearch;
    ExpandableListView elSelfTakeDetail;

    /**
     * Built in initControls from layoutManager; reloadOrders resets it whenever the list content
     * is replaced.
     */
    EndLessOnScrollListener endLessScrollListener;

    RecyclerView rvSelfTakeOrder;
    ImageButton btnSelfTakeOrder;
    /**
     * llMoveRect and ll are handed to DraggableHelper together with btnSelfTakeOrder in
     * initialize.
     */
    LinearLayout llMoveRect;
    LinearLayout ll;
    LinearLayout llSelfTakeInfo;
    LinearLayout llTakeFoodControlOrder;
    LinearLayout llSelfTakeWaitConfirm;
    LinearLayout llSelfTakeOperate2;

    TextView tvSelfTakeDetailRemark;
    TextView tvSelfTakePayType;
    TextView tvSelfTakeOrderId;
    TextView tvNamePhone;
    TextView tvSelfTakeShouldPay;
    TextView tvSelfTakeProductCount;
    TextView tvSelfTakeAmount;
    TextView tvSelfTakeDetailPackage;

    RadioButton rbSelfTakeWaitHandle;
    RadioButton rbSelfTakeToday;
    RadioGroup rgSelfTakeTitle;

    RelativeLayout rlTitle;
    
    ImageButton ibSelfTakeSearch;
    private LinearLayoutManager layoutManager;

    Unbinder unbinder;
    /**
     * Shows the detail lines of selectedOrder; updateDetailList and refreshDetailView feed it.
     */
    private OrderDetailExpandableAdapter takeoutDetailAdapter = null;
    /**
     * Holds the same orderList instance it was built with, so loadOrders changes that list in
     * place instead of assigning a new one.
     */
    SelfTakeOrderAdapter selfTakeOrderAdapter = null;
    /**
     * Order shown in the detail pane, or null when none is chosen or the list is empty; most
     * action branches in onClick check it before use.
     */
    OrderInfoData selectedOrder = null;
    /**
     * Created once in initialize and changed only by clear and addAll on the UI thread, because
     * the adapter keeps this instance.
     */
    ArrayList<OrderInfoData> orderList = null;
    /**
     * pendingOrder and orderTrade are set only in reverseCheckout, from the order selected when
     * the re-checkout confirm dialog opens.
     */
    OrderInfoData pendingOrder;
    OrderTradeData orderTrade;
    /**
     * Maps each status label to the filter code the popup returns; LinkedHashMap keeps the seven
     * entries in insertion order.
     */
    private LinkedHashMap<String, Integer> statusMap;
    /**
     * Filter object passed to the DAO queries for types 0 and 1; created in initialize.
     */
    QueryData queryData;
    String queryDate = "";

    /**
     * Status filter code, 1 meaning all; passed to findSelfTakeDataListByCondition for type 0 and
     * back to the popup as its current choice.
     */
    int deliverFilter = 1;
    private CalendarPopupWindow datePicker;

    /**
     * Picks the DAO query in loadOrders: 0 for the today view, 1 after a date is picked, 2 for the
     * wait-handle radio button.
     */
    int queryType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the fields; the Unbinder is kept so onDestroyView can
        // release the bindings.
        View view = inflater.inflate(R.layout.layout_self_take_order_v3,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife view bindings made in onCreateView; the next onCreateView binds
        // fresh views.
        unbinder.unbind();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // check only changes the checked state and does not run the onClick branch, so the same
        // resets are done here directly.
        rgSelfTakeTitle.check(R.id.rb_self_take_today);
        queryDate = FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        btnSelfTakeQueryTime.setText(queryDate);
        // Creation day and booking day both get today's string, and the status fields go back to
        // "%", matching the rb_self_take_today branch in onClick.
        queryData.setCreateTime(queryDate);
        queryData.setDeliverStatus("%");
        queryData.setTradeId("%");
        queryData.setBookingTime(queryDate);
        deliverFilter = 1;
        queryType = 0;
        // Every call in this class passes 1 as the status argument.
        loadOrders(1, queryType);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Values are the codes handled in the status popup switch; for example "待取餐" gives 3,
        // which becomes deliverStatus "2".
        statusMap = new LinkedHashMap<>();
        statusMap.put("全部", 1);
        statusMap.put("待接单", 2);
        statusMap.put("待取餐", 3);
        statusMap.put("到付", 7);
        statusMap.put("已付", 8);
        statusMap.put("已取消", 6);
        statusMap.put("已拒绝", 4);

        // Must exist before initData and the date and status listeners, which all write into it.
        queryData = new QueryData();

        layoutManager = new LinearLayoutManager(getMainActivity());
        orderList = new ArrayList<>();
        selfTakeOrderAdapter = new SelfTakeOrderAdapter(getMainActivity(), orderList);
        // Each row view carries its OrderInfoData as its tag; notifyDataSetChanged redraws the
        // highlight before the detail pane switches.
        selfTakeOrderAdapter.setOnItemClickListener((v) -> {
            selfTakeOrderAdapter.setSelectedOrder((OrderInfoData) v.getTag());
            selfTakeOrderAdapter.notifyDataSetChanged();
            showOrderDetail((OrderInfoData) v.getTag());
        });
        rvSelfTakeOrder.addItemDecoration(new MenuItemDivider(1,getResources().getColor(R.color.takeout_group_divider)));
        rvSelfTakeOrder.setLayoutManager(layoutManager);
        rvSelfTakeOrder.setAdapter(selfTakeOrderAdapter);

        // Starts empty; it gets lines only after an order is chosen.
        takeoutDetailAdapter = new OrderDetailExpandableAdapter(getFrameActivity(), new ArrayList<OrderDetailData>());
        elSelfTakeDetail.setAdapter(takeoutDetailAdapter);

        /**
        *   选择时间
        */
        datePicker = new CalendarPopupWindow(getActivity());
        // Presets the picker to today to match the default query from initData.
        datePicker.selectDate(Calendar.getInstance());

        setHandler(new SelfTakeHandler(this, this));

        DraggableHelper draggableHelper = new DraggableHelper();
        // The draggable button's callback does the same as the btn_self_take_order click: it
        // records "selfTake" as the origin and switches to NormalOrderFragment.
        draggableHelper.setupDraggable(getMainActivity(), this.btnSelfTakeOrder, this.llMoveRect, this.ll, "position_of_self_take", (v) -> {
            getMainActivity().getMainApplication().setFromFragment("selfTake");
            getMainActivity().changeFragment(NormalOrderFragment.class);
        });

    }


    /**
     * 初始化控件
     */
    @Override
    protected void initControls() {
        // Every control uses this fragment's onClick, which branches on the view id.
        btnSelfTakePrintCheckout.setOnClickListener(this);
        btnSelfTakeModifyBookingTime.setOnClickListener(this);
        btnSelfTakeCancelOrder.setOnClickListener(this);
        rbSelfTakeWaitHandle.setOnClickListener(this);
        rbSelfTakeToday.setOnClickListener(this);
        btnSelfTakeQueryOrderStatus.setOnClickListener(this);
        btnTakeFoodReturnCashAgain.setOnClickListener(this);
        btnTakeFoodCashier.setOnClickListener(this);
        btnSelfTakeAccept.setOnClickListener(this);
        btnSelfTakeOrder.setOnClickListener(this);
        btnSelfTakeQueryTime.setOnClickListener(this);
        btnSelfTakeReject.setOnClickListener(this);
        btnTakeFoodConfirmTakeFood.setOnClickListener(this);
        btnTakeFoodPrintSplitOrder.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSelfTakeQueryOrderStatus.setOnClickListener(this);
        btnSelfTakeOrder.setOnClickListener(this);
        ibSelfTakeSearch.setOnClickListener(this);

        //上拉加载
        endLessScrollListener = new SelfTakeScrollListener(this,layoutManager);
        rvSelfTakeOrder.addOnScrollListener(endLessScrollListener);

        // A picked date sets both day fields in queryData, resets the status fields to "%" and
        // moves to queryType 1, so findDataListByCreateTime serves the next load.
        datePicker.setDateListener((date) -> {
            queryDate = FrameUtilDate.date2String(date, "yyyy-MM-dd");
            btnSelfTakeQueryTime.setText(FrameUtilDate.date2String(date, "yyyy-MM-dd"));
            queryData.setCreateTime(queryDate);
            queryData.setDeliverStatus("%");
            queryData.setTradeId("%");
            queryData.setBookingTime(queryDate);
            queryType = 1;
            loadOrders(1, queryType);
        });

        // Returning true consumes the click, so groups whose isPackage is 0 cannot expand;
        // groupPosition indexes selectedOrder's detail list, which must match what the adapter
        // shows.
        elSelfTakeDetail.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            //仅允许套餐列表展开
            return selectedOrder.getOrderDetailDatas().get(groupPosition).getIsPackage() == 0;
        });
        // The list's tag holds the last expanded group, so only one group stays open; for example,
        // with group 2 open, expanding 5 collapses 2 and stores 5.
        elSelfTakeDetail.setOnGroupExpandListener( (groupPosition) -> {
            if (elSelfTakeDetail.getTag() != null && (int) elSelfTakeDetail.getTag() != groupPosition) {
                elSelfTakeDetail.collapseGroup((int) elSelfTakeDetail.getTag());
            }
            elSelfTakeDetail.setTag(groupPosition);
        });


    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Records "selfTake" as the origin before switching to QueryFragment.
            case R.id.ib_self_take_search:
                getMainApplication().setFromFragment("selfTake");
                getMainActivity().changeFragment(QueryFragment.class);
                break;
            case R.id.btn_self_take_print_checkout:
                if (selectedOrder != null) {
                    // Prints the receipt from the order's trade data, passing an empty string as
                    // the last argument.
                    getMainApplication().getPrintController().printSelfTakeCheckout(selectedOrder.getOrderTradeData(), selectedOrder, "");
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("请选择订单！！");
                    getMainActivity().showToast();
                }

                break;
            case R.id.btn_self_take_modify_booking_time:
                if (selectedOrder != null) {
                    BookingTimeDialog bookingTimeDialog = new BookingTimeDialog(getMainActivity(), R.style.custom_alert_dialog, selectedOrder);
                    // SelfTakeReloadCallback is given this fragment so the list can be rebuilt
                    // after the booking time changes.
                    bookingTimeDialog.setListener(new SelfTakeReloadCallback(this));
                    bookingTimeDialog.show();
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("请选择一条订单！");
                    getMainActivity().showToast();
                }

                break;
            case R.id.btn_self_take_query_order_status:
                // The popup opens with the current deliverFilter so it can show the current
                // choice.
                ChoicePopupWindow choicePopupWindow = new ChoicePopupWindow(getActivity(), deliverFilter, statusMap);
                choicePopupWindow.toggle(btnSelfTakeQueryOrderStatus, (dialogItem) -> {
                    deliverFilter = dialogItem;
                    // Turns the code into query fields: 2 gives deliverStatus "1", 3 gives "2", 4
                    // gives "3", 5 gives "4", 6 gives "5", all with tradeId "%"; 7 gives
                    // deliverStatus "2" with tradeId "0"; 8 only resets deliverStatus and keeps
                    // the last tradeId.
                    switch (dialogItem) {
                        case 1:
                            queryData.setDeliverStatus("%");
                            queryData.setTradeId("%");
                            break;
                        case 2:
                            queryData.setDeliverStatus(String.valueOf(1));
                            queryData.setTradeId("%");
                            break;
                        case 3:
                            queryData.setDeliverStatus(String.valueOf(2));
                            queryData.setTradeId("%");
                            break;
                        case 4:
                            queryData.setDeliverStatus(String.valueOf(3));
                            queryData.setTradeId("%");
                            break;
                        case 5:
                            queryData.setDeliverStatus(String.valueOf(4));
                            queryData.setTradeId("%");
                            break;
                        case 6:
                            queryData.setDeliverStatus(String.valueOf(5));
                            queryData.setTradeId("%");
                            break;
                        case 7:
                            //到付
                            queryData.setDeliverStatus(String.valueOf(2));
                            queryData.setTradeId("0");
                            break;
                        case 8:
                            queryData.setDeliverStatus("%");
                            break;
                        default:
                            break;
                    }
                    // Reloads with the current queryType; with type 2 the query gets only the
                    // status argument, so the new filter shows once the view goes back to type 0
                    // or 1.
                    loadOrders(1, queryType);
                });

                break;
            case R.id.btn_self_take_cancel_order:
                //取消订单
                PermissionDialog permissionDialog = new PermissionDialog(getMainActivity());
                // cancelOrder runs only after the staff member passes the "eat_order_cancel"
                // permission check.
                permissionDialog.showWithPermission("eat_order_cancel", "取消订单", (staff) -> {
                    cancelOrder();
                });
                break;
            case R.id.btn_self_take_order:
                getMainApplication().setFromFragment("selfTake");
                getMainActivity().changeFragment(NormalOrderFragment.class);
                break;
            case R.id.btn_take_food_confirm_take_food:
                if (selectedOrder != null) {
                    // A tradeId of 0 means no checkout exists yet, so pickup cannot be confirmed;
                    // deliverStatus 4 is refused with the cancelled message.
                    if (selectedOrder.getTradeId() == 0) {
                        getMainActivity().getFrameToastData().reset().setMessage("请先对该订单进行收银，再确认取餐！");
                        getMainActivity().showToast();
                    } else if (selectedOrder.getDeliverStatus() == 4) {
                        getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.cancelled_not_allow_confirm));
                        getMainActivity().showToast();
                    } else {
                        getMainApplication().getOrderController().resetOrderStatus(selectedOrder);
                        // initData reloads in the today view, which also clears any status or date
                        // filter.
                        initData();
                    }
                }
                break;
            case R.id.btn_self_take_accept:
                if (selectedOrder != null) {
                    // After completing the payment, the row and the detail pane are redrawn, and
                    // the receipt prints only if the order now has trade data.
                    getMainApplication().getOrderController().completeOrderPayment(selectedOrder, selectedOrder.getOrderTradeData(), getMainApplication().getCurrentStaff(),  getMainApplication().getCurrentWorkRecord());
                    selfTakeOrderAdapter.notifyDataSetChanged();
                    showOrderDetail(selectedOrder);
                    if (selectedOrder.getOrderTradeData() != null) {
                        getMainApplication().getPrintController().printSelfTakeCheckout(selectedOrder.getOrderTradeData(), selectedOrder, "");
                    }
                }

                break;
            case R.id.btn_take_food_cashier:
                if (selectedOrder != null) {
                    // Cash checkout, then the same redraw and conditional print as the accept
                    // branch.
                    getMainApplication().getOrderController().checkoutByCash(selectedOrder, getMainApplication().getCurrentStaff(),  getMainApplication().getCurrentWorkRecord(),  "");
                    selfTakeOrderAdapter.notifyDataSetChanged();
                    showOrderDetail(selectedOrder);
                    if (selectedOrder.getOrderTradeData() != null) {
                        getMainApplication().getPrintController().printSelfTakeCheckout(selectedOrder.getOrderTradeData(), selectedOrder, "");
                    }
                }
                break;
            case R.id.btn_take_food_return_cash_again:
                // 重新结账
                PermissionDialog reloadPermission = new PermissionDialog(getMainActivity());
                // reverseCheckout runs only after the "eat_anti_checkout" permission check.
                reloadPermission.showWithPermission("eat_anti_checkout", "重新结账", (staff) -> {
                    reverseCheckout();
                });
                break;
            case R.id.btn_take_food_print_split_order:
                if (selectedOrder != null) {
                    // The print count is raised and shown before printing; the change is saved by
                    // a DAO update on a worker thread, off the UI thread.
                    selectedOrder.plusPrintSplitOrderCount();
                    showOrderDetail(selectedOrder);
                    getMainApplication().getPrintController().printSelfTakeSplitOrder(selectedOrder, selectedOrder.getOrderDetailDatas(), "");
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        getMainApplication().getOrderInfoDao().update(selectedOrder);
                    });
                }
                break;
            case R.id.btn_take_food_scanner_code:
                SelfTakeOrderDialog selfTakeOrderDialog = new SelfTakeOrderDialog(getMainActivity(), R.style.custom_alert_dialog);
                // The dialog's callback reloads the list with the current queryType.
                selfTakeOrderDialog.setListener(() -> {
                    loadOrders(1, queryType);
                });
                selfTakeOrderDialog.show();
                break;
                //快速筛选各种订单
            case R.id.rb_self_take_wait_handle:
                // Only the query type changes; queryData and deliverFilter stay as they are.
                queryType = 2;
                loadOrders(1, queryType);
                break;
            case R.id.rb_self_take_today:
                // Same reset as initData except that the radio check and the date button's text
                // are not set here.
                queryDate = FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
                queryData.setCreateTime(queryDate);
                queryData.setDeliverStatus("%");
                queryData.setTradeId("%");
                queryData.setBookingTime(queryDate);
                deliverFilter = 1;
                queryType = 0;
                loadOrders(1, queryType);
                break;
            case R.id.btn_self_take_query_time:
                datePicker.toggle(btnSelfTakeQueryTime);
                break;


            case R.id.btn_self_take_reject:
                // The confirm text depends on whether the order has a checkout (tradeId not 0);
                // this branch reads selectedOrder directly.
                DialogConfirm dialogConfirm = new DialogConfirm();
                dialogConfirm.setConfirmListener(new SelfTakeRejectConfirm(this));
                String msg = selectedOrder.getTradeId() != 0 ? getMainActivity().getString(R.string.confirm_enable_trade_yes) : getMainActivity().getString(R.string.confirm_enable_trade_no);
                dialogConfirm.showMessage(getFragmentManager(), getMainActivity().getString(R.string.confirm_dialog_title), msg, 0);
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
        // Returns the screen to the today view with default filters.
        initData();
    }

    /**
     * Applies the cancel rules in order: statuses 5, 1 and 3 are refused; checked-out orders go
     * through a refund if their trade data is loaded; orders with no checkout get a plain cancel
     * confirm.
     */
    private void cancelOrder() {
        if (selectedOrder != null) {
            if (selectedOrder.getDeliverStatus() == 5 || selectedOrder.getDeliverStatus() == 1 || selectedOrder.getDeliverStatus() == 3) {
                getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.already_no_cancel_under_wait_take_order));
                getMainActivity().showToast();
            } else if (selectedOrder.getTradeId() != 0) {
                if (selectedOrder.getOrderTradeData() != null) {
                    RefundDialog refundDialog = new RefundDialog(getMainActivity(), R.style.custom_alert_dialog, selectedOrder.getOrderTradeData());
                    refundDialog.setListener((refundType, refundRemark) -> {
                        // Refunds with the type and remark from the dialog, then reloads the list
                        // with the current filters.
                        getMainApplication().getOrderController().refundOrder(selectedOrder, getMainApplication().getCurrentStaff(), refundType, refundRemark);
                        loadOrders(1, queryType);
                    });
                    refundDialog.show();
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.select_has_complete_checkout_order));
                    getMainActivity().showToast();
                }
            } else {
                DialogConfirm cancelConfirmDialog = new DialogConfirm();
                cancelConfirmDialog.setConfirmListener(new SelfTakeCancelConfirm(this));
                cancelConfirmDialog.showMessage(getFragmentManager(), getMainActivity().getString(R.string.confirm_dialog_title),
                        getMainActivity().getString(R.string.confirm_cancel_order), 0);
            }
        }
    }


    /**
     * Expects selectedOrder to be non-null; showOrderDetail calls it only after its own null
     * check.
     */
    private void refreshDetailView() {
        updateDetailList();
        // Status 1 shows the accept/reject panel; statuses 5 and 3 hide every action panel; any
        // other status shows the order control panel.
        if (selectedOrder.getDeliverStatus() == 1) {
            llSelfTakeWaitConfirm.setVisibility(View.VISIBLE);
            llTakeFoodControlOrder.setVisibility(View.GONE);
            llSelfTakeOperate2.setVisibility(View.VISIBLE);
        } else if (selectedOrder.getDeliverStatus() == 5 || selectedOrder.getDeliverStatus() == 3) {
            llSelfTakeWaitConfirm.setVisibility(View.GONE);
            llTakeFoodControlOrder.setVisibility(View.GONE);
            llSelfTakeOperate2.setVisibility(View.GONE);
        } else {
            llSelfTakeWaitConfirm.setVisibility(View.GONE);
            llTakeFoodControlOrder.setVisibility(View.VISIBLE);
            llSelfTakeOperate2.setVisibility(View.VISIBLE);
        }
        // Trade data means the order is checked out: pay names and income are shown, and the
        // cashier button gives way to the re-checkout button.
        if (selectedOrder.getOrderTradeData() != null) {
            String payTypeList = selectedOrder.getOrderTradeData().getPayTypeList();
            if (payTypeList.isEmpty()) {
                tvSelfTakePayType.setText(getMainActivity().getResources().getString(R.string.unknown));
            } else {
                StringBuilder payName = new StringBuilder();
                // payTypeList holds comma-separated pay ids, each turned into a name; for example
                // "1,3" builds "A,B," and the last comma is then removed, leaving "A,B".
                for (String type : payTypeList.split(",")) {
                    payName.append(getMainApplication().getPayModelDao().getPayName(type)).append(",");
                }
                payName.trimToSize();
                payName.deleteCharAt(payName.length() - 1);
                tvSelfTakePayType.setText(payName.toString());
            }
            tvSelfTakeShouldPay.setText(String.format("￥%s", selectedOrder.getOrderTradeData().getIncomeAmount()));
            btnTakeFoodCashier.setVisibility(View.GONE);
            btnTakeFoodReturnCashAgain.setVisibility(View.VISIBLE);
        } else {
            tvSelfTakeShouldPay.setText("￥0.00");
            tvSelfTakePayType.setText(getMainActivity().getResources().getString(R.string.unknown));
            btnTakeFoodCashier.setVisibility(View.VISIBLE);
            btnTakeFoodReturnCashAgain.setVisibility(View.GONE);
        }
        // Counts only top-level lines, since package children sit inside their parent lines.
        tvSelfTakeProductCount.setText(String.valueOf(selectedOrder.getOrderDetailDatas().size()));


        takeoutDetailAdapter.setOrderDetails(selectedOrder.getOrderDetailDatas());
        tvNamePhone.setText(String.format("%s（%s）", selectedOrder.getNickname(), selectedOrder.getTelephone()));
        tvSelfTakeDetailRemark.setText(String.format("备注：%s", selectedOrder.getRemark()));
        tvSelfTakeOrderId.setText(String.format("订单编号：%s", selectedOrder.get_id()));
        // An empty package amount shows the unknown text instead of a number.
        tvSelfTakeDetailPackage.setText(String.format("打包费：￥%s元",
                selectedOrder.getPackageAmount().isEmpty() ? getMainActivity().getResources().getText(R.string.unknown) :
                        selectedOrder.getPackageAmount()));
        // Total price is formatted by bigDecimal2String_2 after the currency sign.
        tvSelfTakeAmount.setText(String.format("￥%s", FrameUtilBigDecimal.bigDecimal2String_2(selectedOrder.getAllTruePrice())));
    }

    final void updateDetailList() {
        // A null selection gives an empty list, which clears the detail list.
        takeoutDetailAdapter.setOrderDetails(selectedOrder == null ? new ArrayList<>() : selectedOrder.getOrderDetailDatas());
    }


    /**
     * Resets paging state, puts orderList into the adapter, then selects the first order, or null
     * to hide the pane when the list is empty.
     */
    final void reloadOrders() {
        endLessScrollListener.reset();
        selfTakeOrderAdapter.setDataList(this.orderList);
        this.showOrderDetail(orderList.size() > 0 ? orderList.get(0) : null);
        selfTakeOrderAdapter.setSelectedOrder(orderList.size() > 0 ? orderList.get(0) : null);
        selfTakeOrderAdapter.notifyDataSetChanged();
    }


    /**
     * 重新结账
     */
    public void reverseCheckout() {
        // Only a checked-out order (with trade data) can be re-checked out; the order and its
        // trade are stored before the confirm dialog opens.
        if (selectedOrder != null && selectedOrder.getOrderTradeData() != null) {
            pendingOrder = selectedOrder;
            orderTrade = pendingOrder.getOrderTradeData();
            DialogConfirm dialogConfirm = new DialogConfirm();
            dialogConfirm.setConfirmListener(new RecheckoutConfirm(this));
            dialogConfirm.showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.recheckout_title),
                    getMainActivity().getResources().getString(R.string.recheckout_msg), 0);
        } else {
            getMainActivity().getFrameToastData().reset().setMessage("请选择订单或者未结账的订单不可进行反结账！");
            getMainActivity().showToast();
        }
    }

    /**
     * 加载订单
     *
     * @param type   0表示默认加载方式,1表示按时间加载
     */
    public void loadOrders(int status, int type) {
        // The query runs on a worker thread. The synchronized block makes overlapping loads take
        // turns, so their results are handed to the UI thread in order, where the shared
        // orderList is replaced.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            synchronized (this) {
                ArrayList<OrderInfoData> list = null;
                // Type 0 uses queryData with deliverFilter, type 1 uses queryData only, type 2
                // uses only status; any other type leaves list null.
                switch (type) {
                    case 0:
                        list = getMainApplication().getOrderInfoDao().findSelfTakeDataListByCondition(queryData, deliverFilter,status);
                        break;
                    case 1:
                        list = getMainApplication().getOrderInfoDao().findDataListByCreateTime(queryData, status);
                        break;
                    case 2:
                        list = getMainApplication().getOrderInfoDao().findSelfTakeNotControlOrder(status);
                        break;
                    default:
                }
                // Staff names and trade rows are looked up here on the worker thread, before the
                // UI hand-off.
                fillOrderDetails(list);
                // A final copy is needed because list is reassigned in the switch and so cannot be
                // captured by the lambda.
                final ArrayList<OrderInfoData> loaded = list;
                getActivity().runOnUiThread(() -> {
                    // Clearing and refilling keeps the list instance shared with
                    // selfTakeOrderAdapter.
                    orderList.clear();
                    orderList.addAll(loaded);
                    // Hands the result to the UI side, since views cannot be touched from the worker.
                    refresh(2321);
                });
            }
        });
    }

    /**
     * 订单详情展示
     */
    public void showOrderDetail(OrderInfoData orderInfoData) {
        // The field is set even for null, so a null argument clears the selection and hides the
        // pane.
        selectedOrder = orderInfoData;
        if (selectedOrder != null) {
            llSelfTakeInfo.setVisibility(View.VISIBLE);
            // Detail lines are loaded on a worker thread only when the order has none; the local
            // order keeps the loaded lines tied to this order even if the selection changes
            // meanwhile.
            if (selectedOrder.getOrderDetailDatas().size() == 0) {
                final OrderInfoData order = selectedOrder;
                final ArrayList<OrderDetailData> loaded = new ArrayList<>();
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    // Top-level lines (parentId 0) go to the result; for a package line, the
                    // order's lines are read again and those whose parentId equals the package's
                    // _id are attached to it, so a package with id 10 gathers every line with
                    // parentId 10.
                    for (OrderDetailData orderDetailData : getMainApplication().getOrderDetailDao().findDataListByOrderId(order.get_id())) {
                        if (orderDetailData.getParentId() == 0) {
                            loaded.add(orderDetailData);
                        }
                        //查询套餐详情
                        if (orderDetailData.getIsPackage() == 1) {
                            for (OrderDetailData childDetail : getMainApplication().getOrderDetailDao().findDataListByOrderId(order.get_id())) {
                                if (childDetail.getParentId() == orderDetailData.get_id()) {
                                    orderDetailData.getOrderDetailDatas().add(childDetail);
                                }
                            }
                        }
                    }
                    getActivity().runOnUiThread(() -> {
                        // Fills only if still empty, so two loads of the same order do not add its
                        // lines twice.
                        if (order.getOrderDetailDatas().size() == 0) {
                            order.getOrderDetailDatas().addAll(loaded);
                        }
                        // refreshDetailView draws whatever selectedOrder is when this runs.
                        refreshDetailView();
                    });
                });
            } else {
                refreshDetailView();
            }
        } else {
            llSelfTakeInfo.setVisibility(View.GONE);
        }


    }

    /**
     * 填充订单详情
     */
    public void fillOrderDetails(ArrayList<OrderInfoData> selfTakeOrders) {
        // Works on a copy of the list, but the elements are the same objects, so the names and
        // trade data set here show in the caller's list.
        ArrayList<OrderInfoData> otherInfo = new ArrayList<>();
        otherInfo.addAll(selfTakeOrders);
        for (OrderInfoData orderInfoData : otherInfo) {
            // Staff name is looked up only for a non-zero userId.
            if (orderInfoData.getUserId() != 0) {
                String userName = getMainApplication().getStaffAccountDao().findNameById(orderInfoData.getUserId());
                orderInfoData.setUsername(userName);
            }
            // Trade data is read only for orders that have a tradeId and no trade loaded yet; its
            // detail rows are attached only when the trade row exists.
            if (orderInfoData.getTradeId() != 0 && orderInfoData.getOrderTradeData() == null) {
                OrderTradeData orderTradeData = getMainApplication().getOrderTradeDao().getDataByTradeId(orderInfoData.getTradeId());
                orderInfoData.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(getMainApplication().getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
        }

    }

}
