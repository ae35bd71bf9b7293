/*
 * Self-take pickup dialog driven by a barcode or QR scan. A zero-size ScannerEditText receives the
 * code, a cached worker thread loads the order with its trade, trade details and order details,
 * and the UI thread then either shows an error and returns to scanning or calls showOrder.
 * showOrder is the single redraw point: it switches layouts on whether order is null and sets
 * buttons and status from the trade id and deliver status. The action buttons change the order
 * through the application's controllers or DAOs, then redraw; the booking button redraws through
 * BookingTimeDialog and BookingChangeAdapter.
 */
package com.teltazo.cate.cashier_desk.dialog.selftake;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.selftake.SelfTakeOrderDetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

/**
 * 扫码取餐弹窗
 */
public class SelfTakeOrderDialog extends Dialog implements View.OnClickListener {
    // 基础数据
    private MainActivity activity;
    /**
     * Called only when the close button is pressed, just before the dialog dismisses.
     */
    private SelfTakeDialogListener listener;

    // 业务数据
    private OrderInfoData order;

    // 适配器
    private SelfTakeOrderDetailAdapter detailAdapter;

    // 控件
    private TextView titleText;
    private TextView statusText;
    /**
     * Visible only while the loaded order has a trade id of 0.
     */
    private TextView settleHintText;
    private Button closeButton;
    /**
     * Holds the scanner input and is shown while no order is loaded or a lookup found nothing.
     */
    private LinearLayout scanLayout;
    /**
     * Shown for deliver statuses 2 and 4 and hidden for 1, 3 and 5.
     */
    private LinearLayout pickupLayout;
    /**
     * Shown only for deliver status 1.
     */
    private LinearLayout waitLayout;
    private RelativeLayout detailLayout;
    private RecyclerView detailList;
    private TextView nicknameText;
    private TextView phoneText;
    private TextView orderIdText;
    private TextView priceText;
    private TextView createTimeText;
    private TextView bookingTimeText;
    private Button pickupButton;
    private Button payButton;
    private Button printButton;
    private Button bookingButton;
    private Button reverseCheckoutButton;
    private Button checkoutButton;
    private Button cancelOrderButton;
    /**
     * Covers the gap between a scan and the end of the background lookup.
     */
    private FrameLayout loadingLayout;
    /**
     * Built in code in onCreate rather than taken from the layout.
     */
    private ScannerEditText scannerInput;

    /**
     * No order is set here, so the first showOrder in onCreate opens in scan mode.
     */
    public SelfTakeOrderDialog(MainActivity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    /**
     * Returns false without calling the Dialog implementation, so this override reports every key
     * as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 取餐
            case R.id.btn_pick_up: {
                if (order != null) {
                    // A trade id of 0 blocks pickup with a toast asking for checkout first.
                    if (order.getTradeId()==0){
                        activity.getFrameToastData().reset().setMessage("请先对该订单进行收银，再确认取餐！");
                        activity.showToast();
                    }else{
                        // Deliver status 4 is refused with the no-pay message; any other status is
                        // passed to resetOrderStatus and the order is redrawn.
                        if (order.getDeliverStatus() == 4) {
                            activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.app_cancel_main_dialog_self_take_no_pay));
                            activity.showToast();
                        } else {
                            activity.getMainApplication().getOrderController().resetOrderStatus(order);
                            showOrder();
                        }
                    }
                }
                break;
            }
            // 现金收款
            case R.id.btn_pay: {
                // Settles the whole order in cash with an empty remark. showOrder shows this
                // button only while the trade id is 0.
                if (order != null) {
                    activity.getMainApplication().getOrderController().checkoutByCash(order, activity.getMainApplication().getCurrentStaff(), activity.getMainApplication().getCurrentShift(), "");
                    showOrder();
                }
                break;
            }
            // 打印
            case R.id.btn_print: {
                if (order != null) {
                    // The print count is raised and saved before printing, so the label that
                    // showOrder rebuilds from getPrintSplitOrderCount already counts this print,
                    // e.g. 2 becomes 3.
                    order.plusPrintSplitOrderCount();
                    activity.getMainApplication().getOrderInfoDao().update(order);
                    activity.getMainApplication().getPrintController().printSelfTakeSplitOrder(order, order.getOrderDetailDatas(), "");
                    showOrder();
                }
                break;
            }
            // 修改时间
            case R.id.btn_booking: {
                // The booking dialog edits this same order object; on confirm it saves it and
                // BookingChangeAdapter calls showOrder, so the new time appears without a reload.
                BookingTimeDialog dialog = new BookingTimeDialog(this.activity, R.style.AppTheme_MainDialogTheme, order);
                dialog.setListener(new BookingChangeAdapter(this));
                dialog.show();
                break;
            }
            // 反结算
            case R.id.btn_reverse_checkout: {
                // Only an order with an attached trade can be reverse-checked-out: it becomes the
                // sole entry of the application's checkout list before the switch to
                // CheckoutFragmentV3, and this dialog closes.
                if (order.getOrderTradeData() != null) {
                    activity.getMainApplication().getCheckoutOrders().clear();
                    activity.getMainApplication().getCheckoutOrders().add(order);
                    activity.changeFragment(CheckoutFragmentV3.class);
                    this.dismiss();
                } else {
                    activity.getFrameToastData().reset().setMessage("未结账的订单不可进行反结算！");
                    activity.showToast();
                }
                break;
            }
            // 结账
            case R.id.btn_checkout: {
                if (order != null) {
                    // Passes the trade attached to the order during the scan lookup, together with
                    // the current staff and shift.
                    activity.getMainApplication().getOrderController().completeOrderPayment(order, order.getOrderTradeData(), activity.getMainApplication().getCurrentStaff(), activity.getMainApplication().getCurrentShift());
                    showOrder();
                }
                break;
            }
            // 确认后取消订单
            case R.id.btn_cancel_order: {
                String text = activity.getString(R.string.app_cancel_main_dialog_self_take_no_refund_text);
                // The alert uses the refund wording when the order has a trade and the no-refund
                // wording when the trade id is 0; either way the positive button calls
                // cancelOrderAndRefund with the fixed argument 1 and redraws.
                if (order.getTradeId() != 0) {
                    text = activity.getString(R.string.app_cancel_main_dialog_self_take_refund_text);
                }

                activity.getFrameAlertData().reset()
                        .setTitle(activity.getString(R.string.app_cancel_main_dialog_title))
                        .setMessage(text)
                        .setPositiveString(activity.getString(R.string.app_cancel_main_dialog_confirm))
                        .setNegativeString(activity.getString(R.string.app_cancel_main_dialog_cancel))
                        .setPositiveListener((dialogInterface, i) -> {
                                    activity.getMainApplication().getOrderController().cancelOrderAndRefund(order, activity.getMainApplication().getCurrentStaff(), 1);
                                    showOrder();
                                }
                        );
                activity.showAlertDialog();
                break;
            }
            // 取消
            case R.id.btn_cancel: {
                // The listener is told before dismissal; the loaded order stays in this dialog
                // instance.
                if (listener != null) {
                    listener.cancel();
                }
                this.dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_current_order_self_take_v3);
        getWindow().setBackgroundDrawableResource(info.brilezo.baseframework.R.color.transparent);

        titleText = findViewById(R.id.tv_title);
        statusText = findViewById(R.id.tv_status);
        settleHintText = findViewById(R.id.tv_settle_hint);
        closeButton = findViewById(R.id.btn_cancel);
        scanLayout = findViewById(R.id.ll_scan);
        pickupLayout = findViewById(R.id.ll_pick_up);
        waitLayout = findViewById(R.id.ll_wait);
        detailLayout = findViewById(R.id.rl_detail);
        detailList = findViewById(R.id.rv_list);
        nicknameText = findViewById(R.id.tv_nickname);
        phoneText = findViewById(R.id.tv_telephone);
        orderIdText = findViewById(R.id.tv_order_id);
        priceText = findViewById(R.id.tv_price);
        createTimeText = findViewById(R.id.tv_create_time);
        bookingTimeText = findViewById(R.id.tv_self_take_booking_time);
        pickupButton = findViewById(R.id.btn_pick_up);
        payButton = findViewById(R.id.btn_pay);
        printButton = findViewById(R.id.btn_print);
        bookingButton = findViewById(R.id.btn_booking);
        reverseCheckoutButton = findViewById(R.id.btn_reverse_checkout);
        checkoutButton = findViewById(R.id.btn_checkout);
        cancelOrderButton = findViewById(R.id.btn_cancel_order);
        loadingLayout = findViewById(R.id.fl_loading);

        // Added at 0 by 0 pixels, the scanner input is invisible yet can hold focus; TYPE_NULL
        // keeps the soft keyboard away and requestFocus lets scanner input reach it.
        scannerInput = new ScannerEditText(this.activity);
        scanLayout.addView(scannerInput, 0, 0);
        scannerInput.setInputType(InputType.TYPE_NULL);
        scannerInput.requestFocus();
        // Each scan puts the loading layout over the scan and detail areas, then runs the DAO
        // lookups on a cached worker thread so the UI thread is not blocked.
        scannerInput.setScannerListener((code) -> {
            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.GONE);
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // The worker thread overwrites order with the lookup result, null when no
                // self-take order matches the code; the UI thread reads it afterwards.
                order = activity.getMainApplication().getOrderInfoDao().findSelfTakeDataById(code);

                if (order != null) {
                    // Trade and details are attached to the order before the UI thread sees it;
                    // trade details load only when a trade row was found.
                    OrderTradeData trade = activity.getMainApplication().getOrderTradeDao().getDataByTradeId(order.getTradeId());
                    order.setOrderTradeData(trade);
                    ArrayList<OrderDetailData> details = activity.getMainApplication().getOrderDetailDao().getRealOrderDetailByOrderId(order.get_id());
                    if (trade != null) {
                        trade.setOrderTradeDetailDatas(activity.getMainApplication().getOrderTradeDetailDao().findDataByTradeId(trade.get_id()));
                    }

                    // Clearing and refilling keeps the order's own list instance, which showOrder
                    // later hands to the adapter.
                    order.getOrderDetailDatas().clear();
                    order.getOrderDetailDatas().addAll(details);
                }

                // View changes must happen on the UI thread, so the result is posted there.
                activity.runOnUiThread(() -> {
                    if (order == null) {
                        activity.getFrameToastData().reset().setMessage("条形码或二维码无效！找不到对应的订单！");
                        activity.showToast();
                        // Focus returns to the scanner so the next scan is caught; on success,
                        // focus is cleared instead.
                        scannerInput.requestFocus();
                        loadingLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.VISIBLE);
                    } else {
                        scannerInput.clearFocus();
                        showOrder();
                    }
                });
            });
        });

        // The adapter starts empty; showOrder swaps in the order's detail list once an order is
        // loaded.
        detailAdapter = new SelfTakeOrderDetailAdapter(activity, new ArrayList<OrderDetailData>());
        detailList.setLayoutManager(new LinearLayoutManager(activity));
        detailList.addItemDecoration(new RecycleViewDivider());
        detailList.setAdapter(detailAdapter);

        setListeners();
        // order is still null at this point, so this shows the scan layout and scan title.
        showOrder();
    }

    /**
     * Rebuilds the visible state from order, so it can be called after any action. With no order,
     * it shows scan mode; otherwise, it fills the customer, price and time fields and the detail
     * list.
     */
    public void showOrder() {
        if (order == null) {
            scanLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            titleText.setText(activity.getString(R.string.app_self_take_main_dialog_title_scan));
        } else {
            titleText.setText(activity.getString(R.string.app_self_take_main_dialog_title_detail));
            scanLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            nicknameText.setText(order.getNickname());
            phoneText.setText(order.getTelephone());
            orderIdText.setText(String.valueOf(order.get_id()));
            priceText.setText(String.format(activity.getString(R.string.app_self_take_main_dialog_price), order.getAllTruePrice()));
            // Both timestamps are cut to their first 16 characters, so the stored strings must be
            // at least that long or substring throws.
            createTimeText.setText(order.getCreateTime().substring(0, 16));
            bookingTimeText.setText(order.getBookingTime().substring(0, 16));

            // Guarded because detailAdapter is assigned only late in onCreate.
            if (detailAdapter != null) {
                detailAdapter.setDataList(order.getOrderDetailDatas());
            }

            // Orders with trade id 0 get the pay button and the settle hint; orders with a
            // trade get reverse checkout instead.
            if (order.getTradeId() == 0) {
                payButton.setVisibility(View.VISIBLE);
                reverseCheckoutButton.setVisibility(View.GONE);
                settleHintText.setVisibility(View.VISIBLE);
            } else {
                settleHintText.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                reverseCheckoutButton.setVisibility(View.VISIBLE);
            }

            // Status 1 shows the wait layout, 2 and 4 show the pickup layout, and 3 and 5 show
            // neither; each status sets its own text and badge drawable. A value outside 1 to 5
            // leaves those views as they were.
            switch (order.getDeliverStatus()) {
                case 1:
                    statusText.setText(R.string.orderstatus_wait_pay);
                    statusText.setBackgroundResource(R.drawable.order_status_wait_pay);
                    pickupLayout.setVisibility(View.GONE);
                    waitLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    statusText.setText(R.string.orderstatus_waiting);
                    statusText.setBackgroundResource(R.drawable.order_status_can_pick_up);
                    pickupLayout.setVisibility(View.VISIBLE);
                    waitLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    statusText.setText(R.string.orderstatus_canceled);
                    statusText.setBackgroundResource(R.drawable.order_status_complete);
                    pickupLayout.setVisibility(View.GONE);
                    waitLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    statusText.setText(R.string.orderstatus_needless);
                    statusText.setBackgroundResource(R.drawable.order_status_can_pick_up_2);
                    pickupLayout.setVisibility(View.VISIBLE);
                    waitLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    statusText.setText(R.string.orderstatus_completed);
                    statusText.setBackgroundResource(R.drawable.order_status_complete);
                    pickupLayout.setVisibility(View.GONE);
                    waitLayout.setVisibility(View.GONE);
                    break;
            }

            // The print label is formatted with the current split-order print count, which the
            // print button raises.
            printButton.setText(String.format(activity.getResources().getString(R.string.app_take_out_main_dialog_print), String.valueOf(order.getPrintSplitOrderCount())));
        }
    }

    /**
     * Needs the views bound in onCreate first; the scanner input gets its own listener there
     * instead.
     */
    public void setListeners() {
        closeButton.setOnClickListener(this);
        pickupButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        reverseCheckoutButton.setOnClickListener(this);
        bookingButton.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
    }

    /**
     * Optional; without a listener, the close button only dismisses.
     */
    public void setListener(SelfTakeDialogListener listener) {
        this.listener = listener;
    }

    public interface SelfTakeDialogListener {
        void cancel();
    }
}
