/*
 * Shows take-out orders in a list filtered by date, date mode, delivery status and after-sale
 * status, with the chosen order's details and action buttons beside it. initialize binds views and
 * builds adapters, filter maps, the date picker and the handler. initControls wires listeners onto
 * those views, so it needs initialize first, and initData resets the filters to today and loads.
 * loadOrders and searchOrders replace orderList on a cached background thread, then
 * refreshOrderList on the UI thread selects the first row through setSelectedOrder, which fills
 * the detail pane. Buttons act on selectedOrder, mostly through the application's order
 * controller, and most of them reload the list afterwards.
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
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.takeout.OrderDetailExpandableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.takeout.TakeOutOrderAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MeiTuanFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.QueryFragment;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.ChoicePopupWindow;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.DraggableHelper;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.view.DialogCancelReason;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

public class TakeOutFragmentV3
        extends BaseFragment
        implements View.OnClickListener {

    // ==================== 列表适配器 ====================
    /** 订单明细列表适配器 */
    private OrderDetailExpandableAdapter detailAdapter = null;
    /** 外卖订单列表适配器 */
    private TakeOutOrderAdapter orderAdapter = null;

    // ==================== 数据源 ====================
    /** 外卖订单数据列表 */
    private ArrayList<OrderInfoData> orderList = null;
    /** 当前选中的订单 */
    OrderInfoData selectedOrder = null;

    // ==================== 筛选状态 ====================
    /** 当前筛选日期 */
    private String filterDate = "";
    /** 配送状态筛选条件: 0=全部, 1=待接单, 2=已确认, 3=拒绝接单, 4=交易完成, 5=已取消 */
    private int deliverFilter = 0;
    /** 售后状态筛选条件: 0=全部, 1=申请退款, 2=退款成功, 3=退款失败 */
    private int saleStatusFilter = 0;
    /** 日期查询方式 */
    private int dateMode = 0;

    // ==================== UI组件 ====================
    /** 内容视图 */
    private View contentView;
    /** 空视图 */
    private View emptyView;
    /** 日期选择弹窗 */
    private CalendarPopupWindow datePicker;
    /** 售后状态筛选映射表 */
    private LinkedHashMap<String, Integer> saleStatusFilters;
    /** 配送状态筛选映射表 */
    private LinkedHashMap<String, Integer> deliverStatusFilters;
    /** 外卖订单列表控件 */
    private RecyclerView orderListView;
    /** 订单明细列表控件 */
    private ExpandableListView detailListView;
    /** 客户昵称文本 */
    private TextView nicknameText;
    /** 配送地址文本 */
    private TextView addressText;
    /** 备注文本 */
    private TextView remarkText;
    /** 订单编号文本 */
    private TextView orderIdText;
    /** 费用文本 */
    private TextView feeText;
    /** 实收金额文本 */
    private TextView amountText;
    /** 退款理由文本 */
    private TextView refundReasonText;
    /**
     * Bound to deliver_finished_layout; fillOrderDetail shows it only when the after-sale status
     * is not 1, 2 or 3 and the delivery status is 1.
     */
    private LinearLayout deliveredLayout;
    /**
     * Bound to wait_deliver_layout; shown for delivery status 2 or any unlisted status, and for
     * after-sale status 2 when the trade has an old trade id and the delivery status is not 5.
     */
    private LinearLayout pendingLayout;
    /** 退款操作布局 */
    private LinearLayout refundLayout;
    /** 操作按钮布局 */
    private LinearLayout actionLayout;
    /**
     * Sends a confirm for elemepay or mt_wm trades, or completes and finishes any other trade,
     * then reloads the list.
     */
    private Button printButton;
    /**
     * Like rejectButton and deliverButton, it runs cancelOrder after the eat_order_cancel
     * permission check.
     */
    private Button acceptButton;
    /** 退款按钮 */
    private Button refundButton;
    /**
     * Handled the same way as acceptButton.
     */
    private Button rejectButton;
    /** 再次打印按钮 */
    private Button reprintButton;
    /** 退菜按钮 */
    private Button dishRefundButton;
    /**
     * Handled the same way as acceptButton.
     */
    private Button deliverButton;
    /**
     * Opens a popup over saleStatusFilters; a pick sets saleStatusFilter and reloads.
     */
    private Button saleStatusButton;
    /**
     * Opens a popup over deliverStatusFilters; a pick sets deliverFilter and reloads.
     */
    private Button deliverStatusButton;
    /** 日期选择按钮 */
    private Button dateButton;
    /** 返回按钮 */
    private ImageButton backButton;
    /**
     * Bound to filter_date_button; its click runs searchOrders, which searches by the typed text
     * or falls back to the current filters.
     */
    private ImageButton dateFilterButton;
    /** 查询按钮 */
    private ImageButton queryButton;
    /** 搜索输入框 */
    private EditText searchEdit;
    /** 订单类型筛选单选组 */
    private RadioGroup orderTypeGroup;
    /** 全部订单单选按钮 */
    private RadioButton allOrdersRadio;
    /** 今日订单单选按钮 */
    private RadioButton todayOrdersRadio;
    /**
     * Bound to order_not_finish; its click opens MeiTuanFragment when the network is available
     * instead of filtering the list.
     */
    private RadioButton pendingOrdersRadio;

    /**
     * Reads selectedOrder without a null check, so callers must set it first, as setSelectedOrder
     * does.
     */
    private void fillOrderDetail() {
        refreshDetailAdapter();
        
        nicknameText.setText(String.format("%s(%s)", selectedOrder.getNickname(), selectedOrder.getTelephone()));
        addressText.setText(selectedOrder.getAddress());
        remarkText.setText(String.format("备注：%s", selectedOrder.getRemark()));
        orderIdText.setText(String.format("订单编号：%s", selectedOrder.get_id()));
        // An empty freight or package amount shows the unknown string in its place; e.g. freight
        // "" and package "2" gives the unknown text, then ￥2元.
        feeText.setText(String.format("配送费：￥%s元      打包费：￥%s元", selectedOrder.getFreight().isEmpty() ? getMainActivity().getResources().getText(R.string.unknown) : selectedOrder.getFreight(), selectedOrder.getPackageAmount().isEmpty() ? getMainActivity().getResources().getText(R.string.unknown) : selectedOrder.getPackageAmount()));
        // Replaced below by the trade's income amount when the order has a trade record.
        amountText.setText(FrameUtilBigDecimal.bigDecimal2String_2(selectedOrder.getAllTruePrice()));

        // The refund reason starts hidden and is shown only for a trade with a non-empty reason.
        refundReasonText.setVisibility(View.GONE);
        // With no trade id or no trade record, the three action layouts keep whatever the
        // previously shown order set.
        if (selectedOrder.getTradeId() != 0) {
            OrderTradeData tempOrderTrade = selectedOrder.getOrderTradeData();
            if (tempOrderTrade != null) {
                if (tempOrderTrade.getReason() != null && !tempOrderTrade.getReason().isEmpty()) {
                    refundReasonText.setText(String.format("退款理由：%s", tempOrderTrade.getReason()));
                    refundReasonText.setVisibility(View.VISIBLE);
                } else {
                    refundReasonText.setVisibility(View.GONE);
                }
                amountText.setText(String.format("￥%s", FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(tempOrderTrade.getIncomeAmount()))));
                // After-sale status decides the layouts first; only when it is not 1, 2 or 3 does
                // the delivery status choose.
                switch (tempOrderTrade.getAfterSaleStatus()) {
                    case 1: {
                        deliveredLayout.setVisibility(View.GONE);
                        pendingLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    // pendingLayout shows only if the trade has an old trade id and the delivery
                    // status is not 5; e.g. old id 7 with delivery 5 ends hidden, because the
                    // later check overrides the first.
                    case 2: {
                        if (tempOrderTrade.getOldTradeId() != 0) {
                            pendingLayout.setVisibility(View.VISIBLE);
                        } else {
                            pendingLayout.setVisibility(View.GONE);
                        }
                        deliveredLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.GONE);
                        if(selectedOrder.getDeliverStatus() == 5){
                            pendingLayout.setVisibility(View.GONE);
                        }
                        break;
                    }
                    // Status 3 hides all three layouts.
                    case 3: {
                        deliveredLayout.setVisibility(View.GONE);
                        pendingLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        // Delivery status 1 shows deliveredLayout, 5 shows none, and 2 or any
                        // other value shows pendingLayout.
                        switch (selectedOrder.getDeliverStatus()) {
                            case 1: {
                                deliveredLayout.setVisibility(View.VISIBLE);
                                pendingLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                                break;
                            }
                            case 2: {
                                deliveredLayout.setVisibility(View.GONE);
                                pendingLayout.setVisibility(View.VISIBLE);
                                refundLayout.setVisibility(View.GONE);
                                break;
                            }
                            case 5: {
                                deliveredLayout.setVisibility(View.GONE);
                                pendingLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                                break;
                            }
                            default:
                                deliveredLayout.setVisibility(View.GONE);
                                pendingLayout.setVisibility(View.VISIBLE);
                                refundLayout.setVisibility(View.GONE);
                                break;
                        }
                        break;
                }
            }
        }

    }

    /**
     * Reloads orderList from the order DAO using the current filter fields. A deliverFilter of 0
     * is passed as "%" rather than "0", and other values go as their digits; e.g. 2 becomes "2".
     */
    final void loadOrders() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Locking on the fragment, as searchOrders also does, keeps concurrent loads and
            // searches from interleaving their query and their assignment of orderList.
            synchronized (this) {
                orderList = getMainApplication().getOrderInfoDao().findTakeOutDataListByCondition(filterDate, deliverFilter == 0 ? "%" : String.valueOf(deliverFilter), saleStatusFilter, dateMode);
                getMainActivity().runOnUiThread(() -> refreshOrderList()); // 回到UI线程更新界面
            }
        });
    }

    /**
     * A new empty list is passed when no order is selected, so the detail list clears.
     */
    private void refreshDetailAdapter() {
        detailAdapter.setOrderDetails(selectedOrder == null ? new ArrayList<>() : selectedOrder.getOrderDetailDatas());
    }

    /**
     * Selects the first order, or none when the list is empty, in both the adapter and the detail
     * pane; with none, setSelectedOrder hides actionLayout. It touches views, so it runs on the UI
     * thread.
     */
    private void refreshOrderList() {
        orderAdapter.setSelectedOrder(orderList.size() > 0 ? orderList.get(0) : null);
        orderAdapter.setDataList(orderList);
        setSelectedOrder(orderList.size() > 0 ? orderList.get(0) : null);
    }

    /**
     * Opens the return-dish dialog for the selected order alone. Trades with pay type elemepay,
     * mt_wm_cash or mt_wm_online get a toast instead, and nothing happens with no selection.
     */
    private void refundDish() {
        if (selectedOrder != null) {
            OrderTradeData tempOrderTrade = selectedOrder.getOrderTradeData();
            if (tempOrderTrade != null && (tempOrderTrade.getPayTypeList().equals("elemepay") || tempOrderTrade.getPayTypeList().equals("mt_wm_cash") || tempOrderTrade.getPayTypeList().equals("mt_wm_online"))) {
                getMainActivity().getFrameToastData().reset().setMessage("该订单为饿了么或美团订单，暂不提供退菜功能！");
                getMainActivity().showToast();
                return;
            }
            DialogReturnDetail tempDialog = new DialogReturnDetail();
            tempDialog.setCallback(new TakeOutReturnDetailCallback(this));
            // The dialog takes a list, so the single order is wrapped in one.
            ArrayList<OrderInfoData> tempOrders = new ArrayList<>();
            tempOrders.add(selectedOrder);
            tempDialog.showWithOrders(getFragmentManager(), tempOrders);
        }
    }

    /**
     * A non-empty search box looks orders up through findTakeOutDataListById and ignores every
     * filter; an empty box falls back to loadOrders with the current filters.
     */
    private void searchOrders() {
        if(!searchEdit.getText().toString().isEmpty()){
            BrilezoThreadManager.getInstance().executeCached(() -> {
                synchronized (this) {
                    orderList = getMainApplication().getOrderInfoDao().findTakeOutDataListById(searchEdit.getText().toString());
                    getMainActivity().runOnUiThread(() -> refreshOrderList()); // 回到UI线程更新界面
                }
            });

        }else{
            loadOrders();
        }

    }

    /**
     * Works from a trade record read fresh from the DAO, and does nothing when there is no
     * selection, no trade id or no record.
     */
    public void cancelOrder() {
        //取消订单
        if (selectedOrder == null || selectedOrder.getTradeId() == 0) {
            return;
        }
        // Captured so that the reason callback below still acts on this order if the selection
        // changes meanwhile.
        final OrderInfoData tempOrder = selectedOrder;
        OrderTradeData tempOrderTrade = getMainApplication().getOrderTradeDao().findDataById(tempOrder.getTradeId());
        if (tempOrderTrade != null) {
            // With after-sale status 1, only mt_wm_online and mt_wm_cash trades go on: the typed
            // reason is sent through changeMeituanOrderStatus with code 4 on a background thread.
            // Other pay types do nothing, and both paths return before the delivery checks.
            if (tempOrderTrade.getAfterSaleStatus() == 1) {
                String tempTradeType = tempOrderTrade.getPayTypeList();
                if (tempTradeType.equals("mt_wm_online") || tempTradeType.equals("mt_wm_cash")) {
                    new DialogCancelReason(getMainActivity(), 1, (tempReason) -> {
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            getMainApplication().getOrderController().changeMeituanOrderStatus(4, tempOrder, tempReason, new TakeOutRejectRefundCallback(this, tempOrderTrade));
                        });
                    }).show();
                }
                return;
            }
            // Delivery status 1 asks to confirm a cancel, 2 and 4 ask to confirm a refund, and any
            // other status does nothing.
            switch (tempOrder.getDeliverStatus()) {
                case 1: {
                    DialogConfirm tempDialog = new DialogConfirm();
                    tempDialog.setConfirmListener(new TakeOutCancelConfirmListener(this, tempOrderTrade, tempOrder));
                    tempDialog.showMessage(getFragmentManager(), getMainActivity().getString(R.string.title_confirm_tip), tempOrder.getTradeId() != 0 ? getMainActivity().getResources().getString(R.string.content_cancel_with_pay_hint) : getMainActivity().getResources().getString(R.string.content_cancel_without_pay_hint), 0);
                    break;
                }
                case 2:
                case 4: {
                    if (tempOrder.getTradeId() != 0) {
                        DialogConfirm tempDialog = new DialogConfirm();
                        tempDialog.setConfirmListener(new TakeOutRefundConfirmListener(this, tempOrderTrade, tempOrder));
                        // The hint depends on orderFrom: 1 uses content_refund_takeout_hint, any
                        // other value uses content_refund_yanjing_hint.
                        tempDialog.showMessage(getFragmentManager(), getMainActivity().getString(R.string.title_confirm_tip), getString(tempOrder.getOrderFrom() == 1 ? R.string.content_refund_takeout_hint : R.string.content_refund_yanjing_hint), 0);
                    } else {
                        getMainApplication().getOrderController().cancelOrderAndRefund(tempOrder, getMainApplication().getCurrentStaff(), 0);
                        loadOrders();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Wires listeners onto views bound in initialize, so it must run after it; each button
     * registered here is handled in onClick.
     */
    @Override
    protected void initControls() {
        allOrdersRadio.setOnClickListener(this);
        todayOrdersRadio.setOnClickListener(this);
        pendingOrdersRadio.setOnClickListener(this);
        dateFilterButton.setOnClickListener(this);
        deliverStatusButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);

        refundButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        reprintButton.setOnClickListener(this);
        dishRefundButton.setOnClickListener(this);
        deliverButton.setOnClickListener(this);
        saleStatusButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        // A picked date switches dateMode to 2 and clears deliverFilter but keeps
        // saleStatusFilter. It then stores the date as yyyy-MM-dd, shows it on dateButton and
        // reloads.
        datePicker.setDateListener((tempDate) -> {
            dateMode = 2;
            deliverFilter = 0;
            filterDate = FrameUtilDate.date2String(tempDate, "yyyy-MM-dd");
            dateButton.setText(filterDate);
            loadOrders();
        });
        // Returning true consumes the click, so groups whose isPackage is 0 never expand; only
        // package groups open.
        detailListView.setOnGroupClickListener((parent, v, groupPosition, id)
                -> selectedOrder.getOrderDetailDatas().get(groupPosition).getIsPackage() == 0);
        // The list's tag holds the last expanded group position, so opening a group collapses the
        // previous one and at most one stays open; e.g. opening 2 then 5 collapses 2.
        detailListView.setOnGroupExpandListener(groupPosition -> {
            if (detailListView.getTag() != null) {
                if ((Integer) detailListView.getTag() != groupPosition) {
                    detailListView.collapseGroup((Integer) detailListView.getTag());
                }
            }
            detailListView.setTag(groupPosition);
        });

    }

    /**
     * Restores every filter to its default, sets today's date, clears the search box and reloads;
     * reset and the handler's messages reach it too.
     */
    @Override
    protected void initData() {
        deliverFilter = 0;
        saleStatusFilter = 0;
        dateMode = 0;
        searchEdit.setText("");
        filterDate = FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        dateButton.setText(filterDate);
        loadOrders();
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        contentView = getViewById(R.id.content_layout);
        emptyView = getViewById(R.id.empty_layout);

        orderListView = (RecyclerView) getViewById(R.id.order_list);
        detailListView = (ExpandableListView) getViewById(R.id.detail_list);
        nicknameText = (TextView) getViewById(R.id.nick_name);
        addressText = (TextView) getViewById(R.id.address);
        remarkText = (TextView) getViewById(R.id.remark);
        orderIdText = (TextView) getViewById(R.id.orderId);
        feeText = (TextView) getViewById(R.id.fee);
        amountText = (TextView) getViewById(R.id.amount);
        deliveredLayout = (LinearLayout) getViewById(R.id.deliver_finished_layout);
        pendingLayout = (LinearLayout) getViewById(R.id.wait_deliver_layout);
        refundLayout = (LinearLayout) getViewById(R.id.refund_now_layout);
        printButton = (Button) getViewById(R.id.print_btn);
        acceptButton = (Button) getViewById(R.id.accept_btn);
        refundButton = (Button) getViewById(R.id.refund_apply_btn);
        rejectButton = (Button) getViewById(R.id.reject_btn);
        reprintButton = (Button) getViewById(R.id.repeat_print_btn);
        dishRefundButton = (Button) getViewById(R.id.dish_refund_btn);
        deliverButton = (Button) getViewById(R.id.deliver_confirm_btn);
        actionLayout = (LinearLayout) getViewById(R.id.action_layout);
        saleStatusButton = (Button) getViewById(R.id.filter_sale_status_btn);
        orderTypeGroup = (RadioGroup) getViewById(R.id.order_type_group);
        dateButton = (Button) getViewById(R.id.filter_date_btn);
        deliverStatusButton = (Button) getViewById(R.id.filter_deliver_status_btn);

        dateFilterButton = (ImageButton) getViewById(R.id.filter_date_button);
        queryButton = (ImageButton) getViewById(R.id.filter_search_button);
        searchEdit = (EditText) getViewById(R.id.query_edit);
        backButton = (ImageButton) getViewById(R.id.back_button);
        allOrdersRadio = (RadioButton) getViewById(R.id.all_order);
        todayOrdersRadio = (RadioButton) getViewById(R.id.order_today);
        pendingOrdersRadio = (RadioButton) getViewById(R.id.order_not_finish);

        refundReasonText = (TextView) getViewById(R.id.refund_reason_text);

        // LinkedHashMap keeps insertion order, so each popup lists labels as put here; in
        // deliverStatusFilters, 交易完成 (4) comes before 拒绝接单 (3).
        saleStatusFilters = new LinkedHashMap<>();
        deliverStatusFilters = new LinkedHashMap<>();

        saleStatusFilters.put("全部", 0);
        saleStatusFilters.put("申请退款", 1);
        saleStatusFilters.put("退款成功", 2);
        saleStatusFilters.put("退款失败", 3);
        deliverStatusFilters.put("全部", 0);
        deliverStatusFilters.put("待接单", 1);
        deliverStatusFilters.put("已确认", 2);
        deliverStatusFilters.put("交易完成", 4);
        deliverStatusFilters.put("拒绝接单", 3);
        deliverStatusFilters.put("已取消", 5);
        // Starts empty so the adapter is built on a non-null list before the first load finishes.
        orderList = new ArrayList<>();
        orderAdapter = new TakeOutOrderAdapter(this, orderList);
        // Each row view carries its OrderInfoData as its tag. A click marks that order selected in
        // the adapter, redraws the rows and fills the detail pane.
        orderAdapter.setOnItemClickListener((v) -> {
            orderAdapter.setSelectedOrder((OrderInfoData) v.getTag());
            orderAdapter.notifyDataSetChanged();
            setSelectedOrder((OrderInfoData) v.getTag());
        });
        orderListView.addItemDecoration(new MenuItemDivider(1, getResources().getColor(R.color.clr_bfccd6)));
        orderListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListView.setAdapter(orderAdapter);

        detailAdapter = new OrderDetailExpandableAdapter(getFrameActivity(), new ArrayList<>());
        detailListView.setAdapter(detailAdapter);

        datePicker = new CalendarPopupWindow(getActivity());
        // The picker starts on the current day, matching the filterDate that initData sets.
        datePicker.selectDate(Calendar.getInstance());
        // The handler gets this fragment twice: as the fragment it resets and as the FrameHandler
        // owner.
        setHandler(new TakeOutHandler(this, this));
        orderTypeGroup.check(R.id.all_order);

        DraggableHelper draggableHelper = new DraggableHelper();
        // Makes the back button draggable within contentView under the key position_of_take_out;
        // its callback repeats the back_button click path to NormalOrderFragment.
        draggableHelper.setupBoundedDraggable(getMainActivity(),backButton,contentView,contentView,"position_of_take_out",(params) -> {getMainActivity().getMainApplication().setFromPage("takeOut");
            getMainActivity().changeFragment(NormalOrderFragment.class);
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both navigation branches set fromPage to takeOut before switching fragments.
            case R.id.back_button: {
                getMainApplication().setFromPage("takeOut");
                getMainActivity().changeFragment(NormalOrderFragment.class);
                break;
            }
            case R.id.filter_search_button: {
                getMainApplication().setFromPage("takeOut");
                getMainActivity().changeFragment(QueryFragment.class);
                break;
            }
            // Clears both status filters and sets dateMode 0; order_today below does the same with
            // dateMode 1, and neither changes filterDate.
            case R.id.all_order: {
                deliverFilter = 0;
                saleStatusFilter = 0;
                dateMode = 0;
                loadOrders();
                break;
            }
            // No reload happens here; it shows either a network toast or MeiTuanFragment.
            case R.id.order_not_finish: {
                if (!CommonUtils.isNetworkAvailable(getMainActivity())) {
                    ToastUtils.show(getActivity(), "网络异常！请检查！");
                } else {
                    getMainActivity().changeFragment(MeiTuanFragment.class);
                }

                break;
            }
            case R.id.order_today: {
                deliverFilter = 0;
                saleStatusFilter = 0;
                dateMode = 1;
                loadOrders();
                break;
            }
            case R.id.filter_date_button: {
                //查询
                searchOrders();
                break;
            }
            // A new popup is built on each click, seeded with the current filter. The chosen index
            // becomes the filter, the list reloads and the popup closes.
            case R.id.filter_deliver_status_btn: {
                ChoicePopupWindow popupWindow = new ChoicePopupWindow(getMainActivity(), deliverFilter, deliverStatusFilters);
                popupWindow.toggle(deliverStatusButton, (index) -> {
                    deliverFilter = index;
                    loadOrders();
                    popupWindow.dismiss();
                });
                break;
            }
            case R.id.filter_sale_status_btn: {
                ChoicePopupWindow popupWindow = new ChoicePopupWindow(getMainActivity(), saleStatusFilter, saleStatusFilters);
                popupWindow.toggle(saleStatusButton, (index) -> {
                    saleStatusFilter = index;
                    loadOrders();
                    popupWindow.dismiss();
                });
                break;
            }

            case R.id.filter_date_btn: {
                datePicker.toggle(dateButton);
                break;
            }

            case R.id.print_btn: {
                if (selectedOrder == null) {
                    return;
                }
                // The trade is read fresh by trade id. elemepay and mt_wm trades are sent on a
                // background thread, and any other trade is completed, finished and optionally
                // printed right here.
                OrderTradeData tempTrade = getMainApplication().getOrderTradeDao().findDataById(selectedOrder.getTradeId());
                if (tempTrade == null) {
                    return;
                }
                // The workers send the order chosen now, as loadOrders below reselects the first row.
                OrderInfoData printOrder = selectedOrder;
                if (tempTrade.getPayTypeList().equals("elemepay")) {
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        String sendOrderResult = getMainApplication().getOrderController().confirmOrCancelElemeOrder(1, printOrder, "", "", getMainApplication().getOperatorInfo(), new TakeOutSyncCallback(this));
                        // A non-empty string from the controller is shown as a toast; an empty one
                        // shows nothing.
                        if (!sendOrderResult.isEmpty()) {
                            getMainActivity().getFrameToastData().reset().setMessage(sendOrderResult);
                            getMainActivity().showToast();
                        }
                    });
                } else {
                    if (tempTrade.getPayTypeList().equals("mt_wm_online") || tempTrade.getPayTypeList().equals("mt_wm_cash")) {
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            // mt_wm trades use status code 1 with no reason.
                            getMainApplication().getOrderController().changeMeituanOrderStatus(1, printOrder, null, new TakeOutOrderCallback(this));
                        });
                    } else {
                        // Payment is completed before the trade is finished, and printing follows
                        // only when switch_take_out_auto_print reads true.
                        getMainApplication().getOrderController().completeOrderPayment(selectedOrder, tempTrade, getMainApplication().getCurrentStaff(), getMainApplication().getOperatorInfo());
                        getMainApplication().getOrderController().finishOrderTrade(selectedOrder, tempTrade);
                        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
                            getMainApplication().getPrintController().printTakeOutOrder(selectedOrder, tempTrade);
                        }
                    }
                }
                // Queued at once, not after the background calls end, and it reselects the first
                // row.
                loadOrders();
                break;
            }
            case R.id.dish_refund_btn: {
                new PermissionDialog(getMainActivity()).showWithPermission("takeout_product_cancel", "外卖退菜", (result) -> {
                    refundDish();
                });
                break;
            }
            case R.id.refund_apply_btn: {
                if (selectedOrder == null || selectedOrder.getTradeId() == 0) {
                    return;
                }
                OrderTradeData tempTrade = getMainApplication().getOrderTradeDao().findDataById(selectedOrder.getTradeId());
                // Acts only on a trade with after-sale status 1. mt_wm trades go through status
                // code 3 on a background thread. Any other trade is set to after-sale status 2,
                // saved and reloaded, which fillOrderDetail then shows under its status 2 rules.
                if (tempTrade != null && tempTrade.getAfterSaleStatus() == 1) {
                    if (tempTrade.getPayTypeList().equals("mt_wm_online") || tempTrade.getPayTypeList().equals("mt_wm_cash")) {
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            getMainApplication().getOrderController().changeMeituanOrderStatus(3, selectedOrder, null, new TakeOutRefundCallback(this));
                        });
                    } else {
                        tempTrade.setAfterSaleStatus(2);
                        getMainApplication().getOrderTradeDao().update(tempTrade);
                        loadOrders();
                    }
                }
                break;
            }
            case R.id.accept_btn:
            case R.id.deliver_confirm_btn:
            case R.id.reject_btn: {
                // 这三个按钮都经权限校验后取消订单
                new PermissionDialog(getMainActivity()).showWithPermission("eat_order_cancel", "取消订单",(result) -> {
                    cancelOrder();
                });
                break;
            }
            //重新打印
            case R.id.repeat_print_btn: {
                if (selectedOrder == null) {
                    return;
                }
                OrderTradeData tempTrade = getMainApplication().getOrderTradeDao().findDataById(selectedOrder.getTradeId());
                if (tempTrade == null) {
                    return;
                }
                // Unlike print_btn, this prints every time, ignores the auto-print switch and
                // changes no order state.
                getMainApplication().getPrintController().printTakeOutOrder(selectedOrder, tempTrade);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_take_out_v_3, container, false);
    }

    /**
     * TakeOutHandler calls this for messages 0 and 1.
     */
    @Override
    public void reset() {
        initData();
    }

    /**
     * Shows actionLayout with the order filled in, or hides it for null; callers set the adapter's
     * highlight separately.
     */
    public void setSelectedOrder(OrderInfoData order) {
        selectedOrder = order;
        if (selectedOrder != null) {
            actionLayout.setVisibility(View.VISIBLE);
            fillOrderDetail();
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
