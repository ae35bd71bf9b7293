/*
 * Shows the detail screen for the order at the head of the application's checkout order list and
 * runs the actions a cashier can take on it. initData hides every action button, reads that list
 * and branches on the order's module key: eatIn goes to bindEatInInfo, which fills the dine-in
 * scroll view from the details of all listed orders, while takeOut and selfTake go to
 * showTakeOutButtons or showSelfTakeButtons, which pick buttons by deliver status and then call
 * bindSelfTakeInfo. onClick sends each button to a permission dialog, a confirm dialog, a print
 * call or order-controller work on the cached thread pool, and most of that work ends by calling
 * initData again on the UI thread. currentOrder and currentTrade are shared by all these methods
 * and are assigned only in initData.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail.OrderDetailOrderAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSelectTableAndModifyPeopleCount;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderDetailFragmentV3 extends BaseFragment implements View.OnClickListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is non-null
     * only between those two calls.
     */
    Unbinder unbinder;

    //eatIn
    ScrollView scEatIn;
    LinearLayout llEatIn;
    TextView tvTableName;
    ImageView ivOrderStatus;
    TextView tvOrderAmount;
    TextView tvShouldAmount;
    TextView tvGiftAmount;

    RecyclerView rvOrder;
    TextView tvTradeId;
    TextView tvCheckoutTime;
    TextView tvDiscountAmount;
    TextView tvRoundAmount;
    TextView tvFreeAmount;
    TextView tvCouponAmount;
    TextView tvPrivilege;
    TextView tvServiceAmount;
    TextView tvReceiveAmount;
    TextView tvChangeAmount;
    LinearLayout llPayType;
    TextView tvOrderPeople;
    TextView tvDetailCount;
    TextView tvPeopleCount;
    TextView tvOrderCount;
    TextView tvMaxProduct;
    TextView tvMinProduct;
    TextView tvOrderRemark;
    TextView tvOrderId;
    TextView tvOrderCreateTime;
    TextView tvTableDetail;

    TextView tvEatPeriod;
    TextView tvRefundAmount;
    TextView tvRefundType;
    TextView tvBeforeFirstRecheckoutAmount;
    TextView tvAfterRecheckoutAmount;
    TextView tvPeopleAverageAmount;

    //takeOut
    FrameLayout flSelfTake;
    FrameLayout flPrivilegeAmount;

    ImageView ivPhone;
    TextView tvSelfTakeOrderPhone;
    TextView tvSelfTakeOrderNickName;
    TextView tvSelfTakeOrderId;
    TextView tvSelfTakeOrderAmount;
    TextView tvSelfTakeOrderShouldAmount;
    TextView tvSelfTakeOrderBookTime;
    TextView tvSelfTakeOrderPayType;
    TextView tvSelfTakeOrderCreateTime;
    TextView tvSelfTakeOrderRemark;
    TextView tvSelfTakeOrderPrivilegeAmount;
    TextView tvSelfTakeOrderZeroAmount;
    TextView tvSelfTakeOrderReceiveAmount;
    TextView tvSelfTakeOrderChangeAmount;
    TextView tvSelfTakeOrderPayTime;

    TextView tvTakeOutOrderAddress;
    TextView tvTakeOutPackageAmount;
    TextView tvTakeOutFreightAmount;

    Button btnRecheck;
    Button btnCashier;
    Button btnOrder;
    Button btnChangeTable;
    Button btnClose;

    Button btnPrintSplit;
    Button btnPrintCheckout;
    Button btnReturn;
    Button btnComplete;

    Button btnReprintCheckout;
    Button btnReprintTotal;

    /**
     * Created in initialize with an empty list. initData then gives it the whole checkout list, so
     * a merged table lists every order in it, not just currentOrder.
     */
    private OrderDetailOrderAdapter orderAdapter;

    /**
     * The first entry of the application's checkout order list, assigned by initData. It stays
     * null only when that list is empty, and in that case initData navigates back and binds
     * nothing.
     */
    OrderInfoData currentOrder;
    /**
     * The trade of currentOrder, taken from it in initData. A null value means the order has no
     * checkout record, and the bind methods then show "无" or zero amounts in place of trade
     * figures.
     */
    OrderTradeData currentTrade;

    ImageView ivSelfTakeOrderStatus;

    Button btnAcceptOrder;
    Button btnRefuseOrder;

    Button btnCancelOrder;

    Guideline guideline1;
    Guideline guideline2;

    /**
     * Registers this fragment as the single listener for every action button, so onClick can tell
     * the buttons apart only by view id. A button added to the layout has no effect until it is
     * registered here and given a case in onClick.
     */
    @Override
    protected void initControls() {
        btnClose.setOnClickListener(this);
        btnRecheck.setOnClickListener(this);
        btnReprintCheckout.setOnClickListener(this);
        btnReprintTotal.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        btnCashier.setOnClickListener(this);
        btnChangeTable.setOnClickListener(this);
        btnPrintCheckout.setOnClickListener(this);
        btnPrintSplit.setOnClickListener(this);
        btnAcceptOrder.setOnClickListener(this);
        btnRefuseOrder.setOnClickListener(this); //拒绝
        btnCancelOrder.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        btnReturn.setOnClickListener(this); //退菜
    }

    /**
     * Rebuilds the whole screen from the checkout list. It is re-run after table changes, after
     * background order actions and through reset, so it first returns every button to GONE and
     * clears the payment rows, and only then lets the module-specific binder turn on what applies.
     * orderAdapter must already exist, so initialize has to have run before this method.
     */
    @Override
    protected void initData() {
        //eatIn
        btnRecheck.setVisibility(View.GONE);
        btnCashier.setVisibility(View.GONE);
        btnOrder.setVisibility(View.GONE);
        btnChangeTable.setVisibility(View.GONE);

        //takeOut
        btnPrintSplit.setVisibility(View.GONE);
        btnPrintCheckout.setVisibility(View.GONE);

        //通用
        btnReprintCheckout.setVisibility(View.GONE);
        btnReprintTotal.setVisibility(View.GONE);

        btnAcceptOrder.setVisibility(View.GONE);
        btnRefuseOrder.setVisibility(View.GONE);

        //外卖取消订单
        btnCancelOrder.setVisibility(View.GONE);
        //退菜
        btnReturn.setVisibility(View.GONE);
        //完成订单
        btnComplete.setVisibility(View.GONE);

        // bindEatInInfo appends payment rows every time it runs. Without this clear, each re-run
        // of initData after a background action would stack another copy of the same rows.
        llPayType.removeAllViews();

        // Only the first order supplies the module key, deliver status and trade. The remaining
        // entries are used only as the merged orders of one table in bindEatInInfo and in the
        // adapter.
        ArrayList<OrderInfoData> orderInfoDatas = getMainApplication().getCheckoutOrderList();
        currentOrder = null;
        if (orderInfoDatas.size() > 0) {
            currentOrder = orderInfoDatas.get(0);
        }
        // An empty checkout list leaves currentOrder null. A toast is shown, the fragment
        // navigates back, and the return stops any binding that would dereference the null order.
        if (currentOrder == null) {
            getMainActivity().getFrameToastData().reset().setMessage("数据异常，请重试！");
            getMainActivity().showToast();
            onBackPressed();
            return;
        }

        // The adapter gets the same list object the application holds, so it shows every merged
        // order.
        orderAdapter.setDataList(orderInfoDatas);

        // currentTrade is refreshed on every pass, so a trade created by a background action
        // appears after the follow-up initData call.
        currentTrade = currentOrder.getOrderTradeData();
        // Module keys other than these three leave the screen with every action button hidden and
        // nothing bound.
        switch (currentOrder.getModuleKey()) {
            case "eatIn":
                //就餐详情
                bindEatInInfo(orderInfoDatas);
                break;
            case "takeOut":
                //显示外卖按钮看是哪个按钮显示
                showTakeOutButtons();
                break;
            case "selfTake":
                //显示自取按钮看是哪个按钮显示
                showSelfTakeButtons();
                break;
        }

    }


    /**
     * Fills the dine-in panel. It first chooses the status image and buttons from currentOrder's
     * deliver status and the subbranch settings. It then totals the details of every order in
     * orderInfoDatas, fills the trade figures or "无" placeholders depending on whether
     * currentTrade exists, and finally applies the multi-shift override. That override comes last,
     * so it wins over every earlier visibility choice.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void bindEatInInfo(ArrayList<OrderInfoData> orderInfoDatas) {
        scEatIn.setVisibility(View.VISIBLE);
        flSelfTake.setVisibility(View.GONE);

        // Both reprint buttons start visible here. Only the status-5 branch with the new pay-eat
        // model and the multi-shift block at the end hide them again.
        btnReprintCheckout.setVisibility(View.VISIBLE);
        btnReprintTotal.setVisibility(View.VISIBLE);

        // Status values with no case here, such as 0 or 6, set no status image and turn on no
        // extra buttons.
        switch (currentOrder.getDeliverStatus()) {
            case 5:
                ivOrderStatus.setImageResource(R.drawable.ic_order_status);
                // In status 5, the new pay-eat model setting of 1 removes both reprint buttons
                // that were just made visible.
                if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 1) {
                    btnReprintTotal.setVisibility(View.GONE);
                    btnReprintCheckout.setVisibility(View.GONE);
                }
                break;
            // Statuses 4 and 2 share one branch. The buttons shown depend on whether a trade
            // exists and whether the order is marked as re-checked-out.
            case 4:
            case 2:
                if (currentTrade != null) {
                    // A re-checked-out order gets the cashier and order buttons only when the
                    // online method is 2. Under other methods this branch shows just the status
                    // image.
                    if (currentOrder.getIsReCheckout() == CateTableData.TRUE) { //已重新结账
                        ivOrderStatus.setImageResource(R.drawable.ic_order_status_5);
                        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                            btnCashier.setVisibility(View.VISIBLE);
                            btnOrder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A checked-out order that is not re-checked-out offers recheck only when
                        // the new pay-eat model is off (0).
                        if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 0) {
                            btnRecheck.setVisibility(View.VISIBLE);
                        }
                        ivOrderStatus.setImageResource(R.drawable.ic_order_status_3);
                    }
                } else {
                    // With no trade the order has not been paid, so the cashier and order buttons
                    // are always offered in this case.
                    ivOrderStatus.setImageResource(R.drawable.ic_order_status_5);
                    btnCashier.setVisibility(View.VISIBLE);
                    btnOrder.setVisibility(View.VISIBLE);
                }

                // Under online method 1, change table is offered only while the order has no trade
                // id, and cancel is never offered. Every other method offers cancel, and offers
                // change table when the new pay-eat model is 0.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    if (currentOrder.getTradeId() == 0) {
                        btnChangeTable.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 0) {
                        btnChangeTable.setVisibility(View.VISIBLE);
                    }
                    btnCancelOrder.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                ivOrderStatus.setImageResource(R.drawable.ic_order_status_2);
                break;
            // Status 1 offers accept and refuse. Under the multi-shift setting both are hidden
            // again at the end of this method.
            case 1:
                btnAcceptOrder.setVisibility(View.VISIBLE);
                btnRefuseOrder.setVisibility(View.VISIBLE);
                ivOrderStatus.setImageResource(R.drawable.ic_order_status_4);
                break;
        }

        //就餐详情
        tvTableName.setText(currentOrder.getTableName());

        // Collects the details of every merged order into one flat list, so the totals, counts and
        // extreme prices cover the whole table and not only currentOrder.
        ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
        int detailCount = 0;

        // Both stay null only when no order has any detail. The labels near the end then show "无".
        OrderDetailData maxProduct = null;
        OrderDetailData minProduct = null;

        //赠送金额
        BigDecimal zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        // The first detail seeds both max and min. Later details replace them only on a strictly
        // greater or smaller base price, so ties keep the earlier product. For example, base
        // prices 12, 30, 30 give max = the first 30 and min = 12.
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                //获取最大最小值
                if (maxProduct != null) {
                    String maxPriceStr = maxProduct.getBasePrice();
                    BigDecimal detailPrice = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice());
                    BigDecimal maxPrice = FrameUtilBigDecimal.getBigDecimal(maxPriceStr);
                    if (detailPrice.compareTo(maxPrice) > 0) {
                        maxProduct = orderDetailData;
                    }
                } else {
                    maxProduct = orderDetailData;
                }
                if (minProduct != null) {
                    String minPriceStr = minProduct.getBasePrice();
                    BigDecimal detailPrice = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice());
                    BigDecimal minPrice = FrameUtilBigDecimal.getBigDecimal(minPriceStr);
                    if (detailPrice.compareTo(minPrice) < 0) {
                        minProduct = orderDetailData;
                    }
                } else {
                    minProduct = orderDetailData;
                }

                //其它值
                detailCount += orderDetailData.getCount();

                // Only this flat list feeds getAllAmountWithPrivilege, so the order amount covers
                // details from every merged order.
                orderDetailDatas.add(orderDetailData);

                // Details with coupon type 2 add their base price to the gift total once each,
                // regardless of their count. For example, two such details at 8.00 and 12.50 give
                // 20.50.
                if (orderDetailData.getCouponType() == 2) {
                    zeroAmount = zeroAmount.add(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice()));
                }
            }
        }

        // This amount is shown as the order amount. It is also the initial payable value, which is
        // replaced by the trade's income amount when a trade exists, and it is the base of the
        // per-person average in both branches.
        BigDecimal orderAmount = OrderInfoData.getAllAmountWithPrivilege(orderDetailDatas);

        tvOrderAmount.setText("订单金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(orderAmount));
        tvShouldAmount.setText("应付\n￥" + FrameUtilBigDecimal.bigDecimal2String_2(orderAmount));
        tvGiftAmount.setText("赠送金额\n￥" + FrameUtilBigDecimal.bigDecimal2String_2(zeroAmount));

        OrderTradeData tradeData = currentTrade;
        // Everything inside this branch reads currentTrade directly. tradeData is used only for
        // the null test.
        if (tradeData != null) {
            tvTradeId.setText("流水号：" + currentTrade.get_id());
            tvCheckoutTime.setText("结账时间：" + currentTrade.getCreateTime());
            tvDiscountAmount.setText("折扣金额\n￥" + currentTrade.getOrderDiscountAmount());
            tvRoundAmount.setText("损益金额\n￥" + currentTrade.getOrderZeroAmount());

            // Only a pay type list exactly equal to "free" moves the coupon amount into the
            // free-order field. A list that merely contains "free" alongside other types shows the
            // amount as an ordinary coupon.
            if (currentTrade.getPayTypeList().equals("free")) {
                tvFreeAmount.setText("免单金额\n￥" + (currentTrade.getOrderCouponAmount()));
                tvCouponAmount.setText("优惠金额\n￥0.00");
            } else {
                tvFreeAmount.setText("免单金额\n￥0.00");
                tvCouponAmount.setText("优惠金额\n￥" + currentTrade.getOrderCouponAmount());
            }

            // The privilege total is the trade's privilege plus its zero (rounding) amount. For
            // example, privilege 5.00 and zero amount 0.30 give 5.30.
            BigDecimal privilegeAmount = FrameUtilBigDecimal.getBigDecimal(currentTrade.getPrivilege())
                    .add(FrameUtilBigDecimal.getBigDecimal(currentTrade.getOrderZeroAmount()));

            tvPrivilege.setText("共优惠：￥" + FrameUtilBigDecimal.bigDecimal2String_2(privilegeAmount));
            tvServiceAmount.setText("服务费：￥" + currentTrade.getServerAmount());
            // Overwrites the payable text set from orderAmount, so a paid order shows what the
            // trade recorded as income.
            tvShouldAmount.setText("应付\n￥" + currentTrade.getIncomeAmount());
            tvReceiveAmount.setText("实付\n￥" + currentTrade.getReceiveAmount());
            tvChangeAmount.setText("找零\n￥" + currentTrade.getChangeAmount());

            LayoutInflater inflater = getLayoutInflater();

            // Pay names come from the in-memory pay model map first. The DAO lookup that also
            // searches deleted modes is only a fallback, so trades paid with a mode deleted since
            // then still show its name.
            HashMap<String, PayModelData> payModelDataHashMap = getMainApplication().getPayModelMap();

            BigDecimal refundAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            StringBuilder refundType = new StringBuilder();

            // One row is inflated per trade detail. Rows with negative amounts are also totalled
            // as refunds in the same pass.
            if (currentTrade.getOrderTradeDetailDatas().size() > 0) {
                for (OrderTradeDetailData orderTradeDetailData : currentTrade.getOrderTradeDetailDatas()) {
                    PayModelData payModelData = payModelDataHashMap.get(orderTradeDetailData.getPayType());
                    if (payModelData == null) {
                        payModelData = getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(orderTradeDetailData.getPayType());
                    }

                    // Inflated with attachToRoot false so the row can be filled in before addView
                    // attaches it to llPayType.
                    LinearLayout llItem = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_2, llPayType, false);

                    TextView tvPayName = llItem.findViewById(R.id.tv_pay_label);
                    TextView tvPayAmount = llItem.findViewById(R.id.tv_pay_amount);

                    // If no pay model is found, the raw pay type key is shown as the label.
                    if (payModelData != null) {
                        tvPayName.setText(payModelData.getPayName());
                    } else {
                        tvPayName.setText(orderTradeDetailData.getPayType());
                    }
                    tvPayAmount.setText("￥" + orderTradeDetailData.getAmount());

                    // Only these five pay type keys get a leading icon. Any other key shows its
                    // name with no drawable.
                    switch (orderTradeDetailData.getPayType()) {
                        case "wx":
                            tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.ic_pay_name_4), null, null, null);
                            break;
                        case "alipay":
                            tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.ic_order_source_icon), null, null, null);
                            break;
                        case "union":
                            tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.ic_pay_name_2), null, null, null);
                            break;
                        case "cash":
                            tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.ic_pay_name), null, null, null);
                            break;
                        case "member_wallet":
                            tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.ic_pay_name_3), null, null, null);
                            break;
                        default:
                            break;
                    }

                    llPayType.addView(llItem);

                    // A negative detail amount counts as a refund. Its name plus a comma is
                    // appended to refundType. For example, rows of 50.00 and -10.00 in the same
                    // mode give refundAmount -10.00 and refundType "name,".
                    BigDecimal payAmount = FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount());
                    if (payAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                        refundAmount = refundAmount.add(payAmount);
                        if (payModelData != null) {
                            refundType.append(payModelData.getPayName());
                            refundType.append(",");
                        } else {
                            refundType.append(orderTradeDetailData.getPayType()).append(",");
                        }
                    }
                }
            }

            // A negative refund total implies at least one name was appended, so removing the last
            // character drops only the trailing comma ("name," becomes "name").
            if (refundAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                refundType.delete(refundType.length() - 1, refundType.length());
                tvRefundAmount.setText("退款金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(refundAmount));
                tvRefundType.setText("退款方式：" + refundType);
            } else {
                tvRefundAmount.setText("退款金额：无");
                tvRefundType.setText("退款方式：无");
            }

            //重新结账前后金额
            if (currentTrade.getOldTradeId() == 0) {
                tvBeforeFirstRecheckoutAmount.setText("重新结账前金额：无");
                tvAfterRecheckoutAmount.setText("重新结账后金额：无");
            } else {
                tvBeforeFirstRecheckoutAmount.setText("重新结账前金额：￥" + currentOrder.getBeforeFirstRecheckoutAmount());
                tvAfterRecheckoutAmount.setText("重新结账后金额：￥" + currentTrade.getIncomeAmount());
            }

            //就餐时长
            long orderTime = BrilezoUtilsDateTime.string2LongDate(currentOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            // Both times are parsed with the same pattern, so their difference in milliseconds is
            // the time between order creation and checkout.
            long tradeTime = BrilezoUtilsDateTime.string2LongDate(currentTrade.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            long timeSpace = tradeTime - orderTime;

            // The hours are the full hours; the minutes and seconds are what remains after
            // subtracting them. For example, 5,025,000 ms gives hour 1, minute 83 - 60 = 23 and
            // second 5025 - 3600 - 1380 = 45, shown as "01:23:45".
            long hour = timeSpace / (1000 * 60 * 60);
            long minute = timeSpace / (1000 * 60) - 60 * hour;
            long second = timeSpace / 1000 - 60 * hour * 60 - 60 * minute;

            tvEatPeriod.setText("就餐时长：" + String.format("%02d:%02d:%02d", hour, minute, second));

            //计算人均价格
            BigDecimal totalAmount = orderAmount.add(FrameUtilBigDecimal.getBigDecimal(currentTrade.getServerAmount()));
            // The per-person total is the order amount plus the service fee, and a people count of
            // 0 is treated as 1 so the divide always has a non-zero divisor. For example, 100.00 +
            // 10.00 over 3 people, at scale 2 with HALF_UP, gives 36.67.
            int peopleCount = currentOrder.getPeopleCount();
            if (peopleCount == 0) {
                peopleCount = 1;
            }
            BigDecimal averageAmount = totalAmount.divide(FrameUtilBigDecimal.getBigDecimal(String.valueOf(peopleCount)), 2, BigDecimal.ROUND_HALF_UP);

            tvPeopleAverageAmount.setText("人均价格：￥" + FrameUtilBigDecimal.bigDecimal2String_2(averageAmount));
        } else {
            // With no trade, one placeholder row is added with its label hidden and "无" as the
            // amount, so the payment area is never empty.
            LinearLayout llItem = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_order_detail_2, llPayType, false);

            TextView tvPayName = llItem.findViewById(R.id.tv_pay_label);
            TextView tvPayAmount = llItem.findViewById(R.id.tv_pay_amount);
            tvPayName.setVisibility(View.GONE);
            tvPayAmount.setText("无");

            llPayType.addView(llItem);

            tvTradeId.setText("流水号：无");
            tvCheckoutTime.setText("结账时间：无");
            tvCouponAmount.setText("优惠金额\n￥0.00");
            tvDiscountAmount.setText("折扣金额\n￥0.00");
            tvRoundAmount.setText("损益金额\n￥0.00");
            tvFreeAmount.setText("免单金额\n￥0.00");
            tvPrivilege.setText("共优惠：￥0.00");
            tvServiceAmount.setText("服务费：￥0.00");
            tvReceiveAmount.setText("实付\n￥0.00");
            tvChangeAmount.setText("找零\n￥0.00");

            //退款
            tvRefundAmount.setText("退款金额：无");
            tvRefundType.setText("退款方式：无");

            //重新结账前后金额
            tvBeforeFirstRecheckoutAmount.setText("重新结账前金额：无");
            tvAfterRecheckoutAmount.setText("重新结账后金额：无");

            //就餐时长
            tvEatPeriod.setText("就餐时长：无");

            //计算人均价格
            int peopleCount = currentOrder.getPeopleCount();
            // The same zero-to-one rule applies here, but without a trade there is no service fee,
            // so only orderAmount is divided.
            if (peopleCount == 0) {
                peopleCount = 1;
            }
            BigDecimal averageAmount = orderAmount.divide(FrameUtilBigDecimal.getBigDecimal(String.valueOf(peopleCount)), 2, BigDecimal.ROUND_HALF_UP);
            tvPeopleAverageAmount.setText("人均价格：￥" + FrameUtilBigDecimal.bigDecimal2String_2(averageAmount));
        }

        tvOrderPeople.setText("下单人：" + currentOrder.getUsername());
        tvDetailCount.setText("商品数量：" + String.valueOf(detailCount));
        // Shows the same zero-to-one substitution used for the average, so the count on screen
        // matches the divisor.
        tvPeopleCount.setText("就餐人数：" + String.valueOf((currentOrder.getPeopleCount() == 0 ? 1 : currentOrder.getPeopleCount())));
        tvOrderCount.setText("下单次数：" + String.valueOf(currentOrder.getOrderCount()) + "次");

        // When no order has any detail, both extremes are null and the labels read "无".
        if (maxProduct != null) {
            tvMaxProduct.setText("最高价商品：" + maxProduct.getProductName() + "-￥" + maxProduct.getBasePrice());
        } else tvMaxProduct.setText("最高价商品：无");

        if (minProduct != null) {
            tvMinProduct.setText("最低价商品：" + minProduct.getProductName() + "-￥" + minProduct.getBasePrice());
        } else tvMinProduct.setText("最低价商品：无");

        // An empty remark is shown as "无".
        tvOrderRemark.setText("备注：" + (!currentOrder.getRemark().isEmpty() ? currentOrder.getRemark() : "无"));

        //订单号切换
        if (orderInfoDatas.size() > 1) {
            //并台显示控件切换
            tvOrderId.setVisibility(View.GONE);
            tvOrderCreateTime.setVisibility(View.GONE);

            tvTableDetail.setVisibility(View.VISIBLE);

            // Table names are joined with "、", and one trailing character is deleted. That works
            // because the separator is exactly one character: "A1、A2、" becomes "A1、A2".
            StringBuilder tableNameStr = new StringBuilder();
            for (OrderInfoData orderInfoData : orderInfoDatas) {
                tableNameStr.append(orderInfoData.getTableName()).append("、");
            }
            tableNameStr.delete(tableNameStr.length() - 1, tableNameStr.length());

            tvTableDetail.setText("并台：" + tableNameStr);
        } else {
            // A single order shows its own id and creation time instead of the merged-table line.
            tvOrderId.setVisibility(View.VISIBLE);
            tvOrderCreateTime.setVisibility(View.VISIBLE);

            tvTableDetail.setVisibility(View.GONE);

            tvOrderId.setText("订单号：" + currentOrder.get_id());
            tvOrderCreateTime.setText("下单时间：" + currentOrder.getCreateTime());
        }

        // Under the multi-shift setting every action except close is removed, whatever the status
        // branch chose earlier. This block must stay last in the method to keep that effect.
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            btnChangeTable.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            btnAcceptOrder.setVisibility(View.GONE);
            btnRefuseOrder.setVisibility(View.GONE);
            btnCashier.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            btnRecheck.setVisibility(View.GONE);
            btnReprintCheckout.setVisibility(View.GONE);
            btnReprintTotal.setVisibility(View.GONE);
        }
    }


    /**
     * Creates the adapter before any data exists, so initData can hand it a list later, and
     * installs an OrderDetailSyncHandler built from this fragment.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        orderAdapter = new OrderDetailOrderAdapter(getMainActivity(), new ArrayList<OrderInfoData>());
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrder.setAdapter(orderAdapter);

        setHandler(new OrderDetailSyncHandler(this, OrderDetailFragmentV3.this));
    }

    /**
     * Navigates back to QueryFragment or NewFastOrderManageFragmentV3 when the application
     * recorded one of them as the last fragment. A null name or any other name leads to
     * MainFragmentV3. It always returns false.
     */
    @Override
    public boolean onBackPressed() {
        String lastFragmentName = getMainApplication().getLastFragmentName();

        if (lastFragmentName == null) {
            getMainActivity().changeFragment(MainFragmentV3.class);
        } else {
            if (lastFragmentName.equals(QueryFragment.class.getName())) {
                getMainActivity().changeFragment(QueryFragment.class);
            } else if (lastFragmentName.equals(NewFastOrderManageFragmentV3.class.getName())) {
                getMainActivity().changeFragment(NewFastOrderManageFragmentV3.class);
            } else {
                getMainActivity().changeFragment(MainFragmentV3.class);
            }
        }
        return false;
    }

    /**
     * Dispatches every registered button by view id. Actions that change orders run their
     * controller work on the cached thread pool, and most of them re-run initData on the UI thread
     * afterwards so buttons and figures match the new state.
     */
    @SuppressLint({"SetTextI18n"})
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Recheck is guarded by the "eat_anti_checkout" permission. recheckout runs only from
            // the dialog's success callback.
            case R.id.btn_recheck: { // btnRecheck
                new PermissionDialog(getMainActivity()).showWithPermission("eat_anti_checkout",
                        "重新结账", dataAccount -> recheckout());
                break;
            }
            // Handles only eatIn and selfTake. For takeOut orders the cashier button does nothing.
            case R.id.btn_cashier: { // btnCashier
                String moduleKey = currentOrder.getModuleKey();

                switch (moduleKey) {
                    case "eatIn": {
                        // Checkout opens only if at least one order in the checkout list has a
                        // detail. A table whose merged orders are all empty gets a toast instead.
                        ArrayList<OrderInfoData> orderInfoDatas = getMainApplication().getCheckoutOrderList();
                        boolean isCheckout = false;
                        for (OrderInfoData orderInfoData : orderInfoDatas) {
                            if (orderInfoData.getOrderDetailDatas().size() > 0) {
                                isCheckout = true;
                                break;
                            }
                        }
                        if (isCheckout) {
                            getMainActivity().changeFragment(CheckoutFragmentV3.class);
                        } else {
                            getMainActivity().getFrameToastData().reset().setMessage("当前订单没有菜品，不能收银！");
                            getMainActivity().showToast();
                        }
                        break;
                    }
                    case "selfTake": {
                        // A re-checked-out self-take order goes through the full checkout screen,
                        // using the same non-empty check as eatIn.
                        if (currentOrder.getIsReCheckout() == CateTableData.TRUE) {
                            ArrayList<OrderInfoData> orderInfoDatas = getMainApplication().getCheckoutOrderList();
                            boolean isCheckout = false;
                            for (OrderInfoData orderInfoData : orderInfoDatas) {
                                if (orderInfoData.getOrderDetailDatas().size() > 0) {
                                    isCheckout = true;
                                    break;
                                }
                            }
                            if (isCheckout) {
                                getMainActivity().changeFragment(CheckoutFragmentV3.class);
                            } else {
                                getMainActivity().getFrameToastData().reset().setMessage("当前订单没有菜品，不能收银！");
                                getMainActivity().showToast();
                            }
                        } else {
                            // A self-take order that has not been re-checked-out is settled
                            // directly by checkoutByCash off the UI thread, followed by initData
                            // on the UI thread. The activity is refreshed with 1003 before the
                            // work and 1004 after it.
                            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                                    .setMessage("处理订单中，请稍候。。。");
                            getMainActivity().refresh(1003);
                            BrilezoThreadManager.getInstance().executeCached(() -> {
                                getMainApplication().getOrderController().checkoutByCash(currentOrder, getMainApplication().getCurrentStaff(), getMainApplication().getCurrentWorkRecord(), "");

                                getMainActivity().runOnUiThread(() -> {
                                    initData();
                                    getMainActivity().refresh(1004);
                                });
                            });
                        }
                        break;
                    }
                }
                break;
            }
            case R.id.btn_order: // btnOrder
                if (currentOrder != null) {
                    // Under online method 1 the order must still be the one the table holds; a
                    // mismatch gets a toast. If the table is not in the map, nothing happens.
                    if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                        SubbranchTableData tableData = getMainApplication().getSubbranchTableMap().get(currentOrder.getTableId());

                        if (tableData != null) {
                            if (tableData.getOrderId() == currentOrder.get_id()) {
                                getMainApplication().selectTable(tableData);
                                // A table merged with others (more than one combined entry, or a
                                // non-zero combine id) is sent to the main fragment, and
                                // EatFragmentV3 is refreshed with 17. A plain table opens
                                // NormalOrderFragment with just its own order.
                                if (tableData.getCombineTableDataList().size() > 1 || tableData.getCombineId() != 0) {
                                    //合单过后那么就直接跳转到主界面加菜即可
                                    getMainActivity().changeFragment(MainFragmentV3.class);
                                    getMainActivity().refresh(EatFragmentV3.class.getName(), 17);
                                } else {
                                    getMainApplication().getNormalOrderList().clear();
                                    getMainApplication().getNormalOrderList().add(tableData.getOrderInfoData());

                                    getMainApplication().setCurrentModule("eatIn");
                                    getMainActivity().changeFragment(NormalOrderFragment.class);
                                }
                            } else {
                                getMainActivity().getFrameToastData().reset().setMessage("数据异常！无法下单！");
                                getMainActivity().showToast();
                            }
                        }
                    } else {
                        // Other online methods skip the table check and open NormalOrderFragment
                        // for currentOrder in the eatIn module.
                        getMainApplication().getNormalOrderList().clear();
                        getMainApplication().getNormalOrderList().add(currentOrder);

                        getMainApplication().setCurrentModule("eatIn");
                        getMainActivity().changeFragment(NormalOrderFragment.class);
                    }
                }
                break;
            // Reads the checkout list again instead of using currentOrder. Only takeOut and
            // selfTake print here, and each needs a trade; without one a toast says the order
            // cannot be reprinted.
            case R.id.btn_print_checkout: { // btnPrintCheckout
                ArrayList<OrderInfoData> orderInfoDatas = getMainApplication().getCheckoutOrderList();
                OrderInfoData orderInfoData = null;
                OrderTradeData tradeData = null;
                if (orderInfoDatas.size() > 0) {
                    orderInfoData = orderInfoDatas.get(0);
                    tradeData = orderInfoData.getOrderTradeData();
                }

                if (orderInfoData != null) {
                    switch (orderInfoData.getModuleKey()) {
                        case "takeOut":
                            if (tradeData != null) {
                                getMainApplication().getPrintController().printTakeoutTotalOrder(orderInfoData, tradeData, "");
                            } else {
                                getMainActivity().getFrameToastData().reset().setMessage("该订单未结账，不能重打订单！");
                                getMainActivity().showToast();
                            }
                            break;
                        case "selfTake":
                            if (tradeData != null) {
                                getMainApplication().getPrintController().printSelfTakeCheckout(tradeData, orderInfoData, "");
                            } else {
                                getMainActivity().getFrameToastData().reset().setMessage("该订单未结账，不能重打订单！");
                                getMainActivity().showToast();
                            }
                            break;
                    }
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("数据异常打印失败！");
                    getMainActivity().showToast();
                }
                break;
            }
            case R.id.btn_reprint_checkout: { // btnReprintCheckout
                ArrayList<OrderInfoData> orderInfoDatas = getMainApplication().getCheckoutOrderList();
                OrderInfoData orderInfoData = null;
                OrderTradeData tradeData = null;
                if (orderInfoDatas.size() > 0) {
                    orderInfoData = orderInfoDatas.get(0);
                    tradeData = orderInfoData.getOrderTradeData();
                }

                if (orderInfoData != null) {
                    switch (orderInfoData.getModuleKey()) {
                        case "eatIn": {
                            // A reprint is allowed only for an eatIn order that is not
                            // re-checked-out and has a trade. The print controller gets the trade
                            // id as the key and a ReprintCheckoutCallback for the result. Other
                            // module keys do nothing.
                            if (orderInfoData.getIsReCheckout() == CateTableData.FALSE && tradeData != null) {
                                getMainApplication().getPrintController().printAgainByTypeNameAndKey("checkout", String.valueOf(tradeData.get_id()),
                                        new ReprintCheckoutCallback(this, tradeData, orderInfoData));
                            } else {
                                getMainActivity().getFrameToastData().reset().setMessage("该订单未结账！");
                                getMainActivity().showToast();
                            }
                            break;
                        }
                    }
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("数据异常打印失败！");
                    getMainActivity().showToast();
                }
                break;
            }
            // Prints only currentOrder, even when the screen shows a merged table.
            case R.id.btn_reprint_total: { // btnReprintTotal
                if (currentOrder != null) {
                    ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                    orderInfoDatas.add(currentOrder);

                    getMainApplication().getPrintController().printTotalOrderWithoutCache(orderInfoDatas);
                }
                break;
            }
            case R.id.btn_close: // btnClose
                onBackPressed();
                break;
            // Online method 1 moves the order through the ordering screen (transferToTable). Other
            // methods pick a new table and people count in a dialog (chooseTableAndCount).
            case R.id.btn_change_table: // btnChangeTable
                //换台
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    transferToTable();
                } else {
                    chooseTableAndCount();
                }
                break;
            // Cancel needs the "eat_order_cancel" permission, and then a second confirmation in
            // confirmCancelOrder.
            case R.id.btn_cancel_order: { // btnCancelOrder
                new PermissionDialog(getMainActivity()).showWithPermission("eat_order_cancel",
                        "取消订单", dataAccount -> confirmCancelOrder());
                break;
            }
            // The split-print counter is increased and shown before printing. The order is then
            // saved off the UI thread so the count survives a rebuild; bindSelfTakeInfo reads the
            // same counter for the label.
            case R.id.btn_print_split: { // btnPrintSplit
                if (currentOrder != null) {
                    currentOrder.plusPrintSplitOrderCount();
                    btnPrintSplit.setText("打印拆单（" + currentOrder.getPrintSplitOrderCount() + "次）");
                    getMainApplication().getPrintController().printSelfTakeSplitOrder(currentOrder, currentOrder.getOrderDetailDatas(), "");
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        getMainApplication().getOrderInfoDao().update(currentOrder);
                    });
                }
                break;
            }
            case R.id.btn_complete: { // btnComplete
                if (currentOrder != null) {
                    String moduleKey = currentOrder.getModuleKey();

                    switch (moduleKey) {
                        // takeOut completion calls finishOrderTrade with whatever trade is
                        // current, which may be null, and then rebuilds the screen.
                        case "takeOut":
                            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                                    .setMessage("处理订单中，请稍候。。。");
                            getMainActivity().refresh(1003);
                            BrilezoThreadManager.getInstance().executeCached(() -> {
                                getMainApplication().getOrderController().finishOrderTrade(currentOrder, currentTrade);

                                getMainActivity().runOnUiThread(() -> {
                                    initData();
                                    getMainActivity().refresh(1004);
                                });
                            });
                            break;
                        case "selfTake":
                            //完成订单
                            if (currentOrder.getTradeId() == 0 || currentTrade == null) {
                                getMainActivity().getFrameToastData().reset().setMessage("请先对该订单进行收银，再确认取餐！");
                                getMainActivity().showToast();
                            } else {
                                if (currentOrder.getDeliverStatus() == 4) {
                                    getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.tips_order_has_confirm_taken));
                                    getMainActivity().showToast();
                                } else {
                                    getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                                            .setMessage("处理订单中，请稍候。。。");
                                    getMainActivity().refresh(1003);
                                    BrilezoThreadManager.getInstance().executeCached(() -> {
                                        getMainApplication().getOrderController().resetOrderStatus(currentOrder);

                                        getMainActivity().runOnUiThread(() -> {
                                            initData();
                                            getMainActivity().refresh(1004);
                                        });
                                    });
                                }
                            }
                            break;
                    }
                }
                break;
            }
            case R.id.btn_return: { // btnReturn
                //退菜
                new PermissionDialog(getMainActivity()).showWithPermission("takeout_product_cancel",
                        "外卖退菜", dataAccount -> returnDishes());
                break;
            }
            case R.id.btn_accept_order: { // btnAcceptOrder
                //接受订单
                switch (currentOrder.getModuleKey()) {
                    // eatIn acceptance is skipped under online method 1. Otherwise payment
                    // completion, the main fragment refresh with 20, and printing all run in one
                    // background task.
                    case "eatIn":
                        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1 || currentOrder == null) {
                            break;
                        }

                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                                    .setMessage("处理订单中，请稍候。。。");
                            getMainActivity().refresh(1003);
                            getMainApplication().getOrderController().completeOrderPayment(currentOrder, currentTrade, getMainApplication().getCurrentStaff(), getMainApplication().getCurrentWorkRecord());
                            getFrameActivity().refresh(MainFragmentV3.class.getName(), 20);
                            // With a trade, both the checkout slip and the order are printed.
                            // Without one, the order prints only when the preference
                            // "switch_un_check_print" is set.
                            if (currentOrder.getTradeId() != 0 && currentTrade != null) {
                                getMainApplication().getPrintController().printCheckout(currentTrade, currentOrder, "");
                                getMainApplication().getPrintController().printOrder(currentOrder, currentOrder.getOrderDetailDatas(), "");
                            } else if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                                getMainApplication().getPrintController().printOrder(currentOrder, currentOrder.getOrderDetailDatas(), "");
                            }
                            getMainActivity().refresh(1004);
                            getMainActivity().runOnUiThread(() -> initData());
                        });
                        break;
                    case "takeOut":
                        if (currentOrder != null) {
                            // The pay type list decides the path; a null trade counts as "" and
                            // takes the default branch. elemepay and the two mt_wm types go
                            // through their own controller calls with callbacks and do not rebuild
                            // the screen here.
                            switch (currentTrade != null ? currentTrade.getPayTypeList() : "") {
                                case "elemepay":
                                    BrilezoThreadManager.getInstance().executeCached(() -> {
                                        String productMsg = getMainApplication().getOrderController().confirmOrCancelElemeOrder(1, currentOrder, "", "",
                                                getMainApplication().getCurrentWorkRecord(), new KitchenSubmitCallback(this));

                                        // The controller returns a message string; only a
                                        // non-empty one is shown as a toast.
                                        if (!productMsg.isEmpty()) {
                                            getMainActivity().getFrameToastData().reset().setMessage(productMsg);
                                            getMainActivity().showToast();
                                        }
                                    });
                                    break;
                                case "mt_wm_online":
                                case "mt_wm_cash":
                                    BrilezoThreadManager.getInstance().executeCached(() ->
                                            getMainApplication().getOrderController().changeMeituanOrderStatus(1, currentOrder, null, new AcceptOrderCallback(this)));
                                    break;
                                default:
                                    getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                                            .setMessage("处理订单中，请稍候。。。");
                                    getMainActivity().refresh(1003);
                                    BrilezoThreadManager.getInstance().executeCached(() -> {
                                        // Other takeOut orders are completed locally. Two
                                        // preferences then decide whether the trade is also
                                        // finished at once and whether the takeout order is
                                        // printed.
                                        getMainApplication().getOrderController().completeOrderPayment(currentOrder, currentTrade, getMainApplication().getCurrentStaff(), getMainApplication().getCurrentWorkRecord());
                                        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_complete")) {
                                            getMainApplication().getOrderController().finishOrderTrade(currentOrder, currentTrade);
                                        }
                                        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
                                            getMainApplication().getPrintController().printTakeOutOrder(currentOrder, currentTrade);
                                        }

                                        getMainActivity().runOnUiThread(() -> {
                                            initData();
                                            getMainActivity().refresh(1004);
                                        });
                                    });
                                    break;
                            }
                        }
                        break;
                    case "selfTake":
                        // Self-take acceptance only completes payment and rebuilds the screen; it
                        // does not print.
                        if (currentOrder != null) {
                            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                                    .setMessage("处理订单中，请稍候。。。");
                            getMainActivity().refresh(1003);
                            BrilezoThreadManager.getInstance().executeCached(() -> {
                                getMainApplication().getOrderController().completeOrderPayment(currentOrder, currentTrade, getMainApplication().getCurrentStaff(), getMainApplication().getCurrentWorkRecord());

                                getMainActivity().runOnUiThread(() -> {
                                    initData();
                                    getMainActivity().refresh(1004);
                                });
                            });
                        }
                        break;
                }
                break;
            }
            // Refusing needs a confirmation; RefuseOrderConfirmListener receives the result.
            case R.id.btn_refuse_order: // btnRefuseOrder
                //拒绝订单
                if (currentOrder != null) {
                    DialogConfirm dialogConfirm = new DialogConfirm();
                    dialogConfirm.setConfirmListener(new RefuseOrderConfirmListener(this));
                    dialogConfirm.showMessage(getFragmentManager(),
                            getMainActivity().getResources().getString(R.string.tips),
                            "拒绝该订单则会原渠道进行退款(如果已支付)，是否确定拒绝订单！", 0
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached only from the permission callback of the cancel button. A confirmation dialog then
     * passes the decision to CancelOrderConfirmListener.
     */
    private void confirmCancelOrder() {
        if (currentOrder != null) {
            DialogConfirm dialogConfirm = new DialogConfirm();
            dialogConfirm.setConfirmListener(new CancelOrderConfirmListener(this));
            dialogConfirm.showMessage(getFragmentManager(),
                    getMainActivity().getResources().getString(R.string.tips),
                    "取消该订单则会原渠道进行退款(如果已支付)，是否确定取消订单！", 0
            );
        }
    }

    /**
     * Inflates the layout and binds it with ButterKnife. The Unbinder is kept so onDestroyView can
     * release the binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinds after the superclass call, ending the view binding made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Rebuilds the screen from the current checkout list. runCheckoutAndReset calls it once the
     * background recheck finishes.
     */
    @Override
    public void reset() {
        initData();
    }

    /**
     * Rejects tables with status 0, 1 or 5, as well as re-checked-out and merged tables, each with
     * a toast. Otherwise it selects the table, switches to the main fragment and refreshes
     * EatFragmentV3 with 259. A table missing from the map does nothing.
     */
    private void transferToTable() {
        SubbranchTableData subbranchTableData = getMainApplication().getSubbranchTableMap().get(currentOrder.getTableId());
        if (subbranchTableData != null) {
            if (subbranchTableData.getStatus() == 1 || subbranchTableData.getStatus() == 5 || subbranchTableData.getStatus() == 0) {
                getMainActivity().getFrameToastData().reset().setMessage("当前订单桌子是闲桌或已付不支持转台");
                getMainActivity().showToast();
            } else {
                if (subbranchTableData.getOrderInfoData().getIsReCheckout() == CateTableData.TRUE) {
                    getMainActivity().getFrameToastData().reset().setMessage("当前订单桌子是预结账不支持转台");
                    getMainActivity().showToast();
                    return;
                }
                if (subbranchTableData.getCombineTableDataList().size() > 1 || subbranchTableData.getCombineId() != 0) {
                    getMainActivity().getFrameToastData().reset().setMessage("当前订单桌子是并台桌子不支持转台");
                    getMainActivity().showToast();
                    return;
                }

                getMainApplication().selectTable(subbranchTableData);
                getMainActivity().changeFragment(MainFragmentV3.class);
                //刷新点餐页面
                getMainActivity().refresh(EatFragmentV3.class.getName(), 259);
            }
        }
    }

    /**
     * Opens the table dialog in mode 0. The chosen table is bound to currentOrder and the screen
     * is rebuilt. When "switch_not_select_not_paid_table" is set, orders already on that table in
     * the current work record are loaded off the UI thread first; if there are any, a shared table
     * is built from them and bound in place of the raw selection.
     */
    private void chooseTableAndCount() {
        DialogSelectTableAndModifyPeopleCount dialog = new DialogSelectTableAndModifyPeopleCount();
        dialog.setSelectListener(subbranchTableData -> {
            boolean isNotPayTable = getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_not_select_not_paid_table");
            if (isNotPayTable) {
                getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                        .setMessage("正在处理餐桌信息，请稍候。。。");
                getMainActivity().refresh(1003);

                BrilezoThreadManager.getInstance().executeCached(() -> {
                    long workRecordId = getMainApplication().getCurrentWorkRecord().get_id();

                    ArrayList<OrderInfoData> orderInfoDatas = getMainApplication().getOrderInfoDao().getOrderListWithEqualTable(workRecordId, subbranchTableData);

                    getMainActivity().refresh(1004);
                    getMainActivity().runOnUiThread(() -> {
                        if (orderInfoDatas.size() > 0) {
                            // buildShareTable uses the chosen table's own people count together
                            // with the orders found on it.
                            SubbranchTableData finalSubbranchTableData = getMainApplication().getOrderController().buildShareTable(subbranchTableData, subbranchTableData.getPeopleCount(), orderInfoDatas);
                            bindTableToOrder(finalSubbranchTableData, currentOrder);
                        } else {
                            bindTableToOrder(subbranchTableData, currentOrder);
                        }
                        // currentOrder is the list's first entry, and bindTableToOrder changes it
                        // in memory before its background save, so this rebuild already shows the
                        // new table while the list is unchanged.
                        initData();
                    });
                });
            } else {
                bindTableToOrder(subbranchTableData, currentOrder);
                initData();
            }
        });
        dialog.showForMode(getFragmentManager(), 0, false);
    }

    /**
     * Switches to the shared self-take/takeout panel and picks buttons by deliver status.
     * bindSelfTakeInfo runs last and may replace the status image chosen here.
     */
    public void showSelfTakeButtons() {
        scEatIn.setVisibility(View.GONE);
        flSelfTake.setVisibility(View.VISIBLE);

        switch (currentOrder.getDeliverStatus()) {
            case 1:
                btnAcceptOrder.setVisibility(View.VISIBLE);
                btnRefuseOrder.setVisibility(View.VISIBLE);
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_order_status_4);
                break;
            // Status 2 offers printing, cancel and pickup confirmation. Cashier appears when there
            // is no trade or the order is re-checked-out; otherwise recheck appears.
            case 2:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_self_take_order_status_5);
                btnPrintSplit.setVisibility(View.VISIBLE);
                btnPrintCheckout.setVisibility(View.VISIBLE);
                btnPrintCheckout.setText("打印结账单");
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnComplete.setVisibility(View.VISIBLE);
                btnComplete.setText("确认取餐");

                if (currentOrder.getTradeId() == 0 || currentTrade == null) {
                    btnCashier.setVisibility(View.VISIBLE);
                } else {
                    //已收银
                    if (currentOrder.getIsReCheckout() == CateTableData.TRUE) {
                        btnCashier.setVisibility(View.VISIBLE);
                    } else {
                        btnRecheck.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_order_status_2);
                break;
            // Status 4 offers the same cashier or recheck choice as status 2 but no pickup button,
            // which matches the complete handler rejecting status 4.
            case 4:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_self_take_order_status_3);
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnPrintSplit.setVisibility(View.VISIBLE);
                btnPrintCheckout.setVisibility(View.VISIBLE);
                btnPrintCheckout.setText("打印结账单");

                if (currentOrder.getTradeId() == 0 || currentTrade == null) {
                    btnCashier.setVisibility(View.VISIBLE);
                } else {
                    //已收银
                    if (currentOrder.getIsReCheckout() == CateTableData.TRUE) {
                        btnCashier.setVisibility(View.VISIBLE);
                    } else {
                        btnRecheck.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 5:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_order_status);
                break;
        }

        bindSelfTakeInfo();
    }

    /**
     * Like the self-take variant, but status 2 and 4 offer return and "打印订单" instead of the split
     * print and cashier buttons, and only status 2 offers completion.
     */
    public void showTakeOutButtons() {
        scEatIn.setVisibility(View.GONE);
        flSelfTake.setVisibility(View.VISIBLE);

        switch (currentOrder.getDeliverStatus()) {
            case 1:
                btnAcceptOrder.setVisibility(View.VISIBLE);
                btnRefuseOrder.setVisibility(View.VISIBLE);
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_order_status_4);
                break;
            case 2:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_self_take_order_status);
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnComplete.setVisibility(View.VISIBLE);
                btnComplete.setText("完成订单");
                btnReturn.setVisibility(View.VISIBLE);
                btnPrintCheckout.setVisibility(View.VISIBLE);
                btnPrintCheckout.setText("打印订单");
                break;
            case 3:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_order_status_2);
                break;
            case 4:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_self_take_order_status_2);
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnReturn.setVisibility(View.VISIBLE);
                btnPrintCheckout.setVisibility(View.VISIBLE);
                btnPrintCheckout.setText("打印订单");
                break;
            case 5:
                ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_order_status);
                break;
        }
        bindSelfTakeInfo();
    }

    /**
     * Fills the panel shared by takeOut and selfTake orders from currentOrder alone, so merged
     * orders are not counted here. Trade figures show "无" when no trade exists.
     */
    @SuppressLint("SetTextI18n")
    private void bindSelfTakeInfo() {
        BigDecimal amount = OrderInfoData.getAllAmountWithPrivilege(currentOrder.getOrderDetailDatas());
        tvSelfTakeOrderPhone.setText(currentOrder.getTelephone());
        tvSelfTakeOrderNickName.setText(currentOrder.getNickname());
        tvSelfTakeOrderId.setText("订单号：" + currentOrder.get_id());
        tvSelfTakeOrderAmount.setText("点单合计：￥" + FrameUtilBigDecimal.bigDecimal2String_2(amount));

        // The payable amount adds the package fee and freight to the detail total. For example,
        // 58.00 + 2.00 + 5.00 = 65.00.
        amount = amount.add(FrameUtilBigDecimal.getBigDecimal(currentOrder.getPackageAmount())
                .add(FrameUtilBigDecimal.getBigDecimal(currentOrder.getFreight())));
        tvSelfTakeOrderShouldAmount.setText("应付：￥" + FrameUtilBigDecimal.bigDecimal2String_2(amount));

        //有可能在线没有收钱
        if (currentTrade != null) {
            tvSelfTakeOrderPrivilegeAmount.setText("优惠总额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(currentTrade.getPrivilege())));
            tvSelfTakeOrderZeroAmount.setText("抹零：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(currentTrade.getOrderZeroAmount())));
            tvSelfTakeOrderReceiveAmount.setText("实收：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(currentTrade.getIncomeAmount())));
            tvSelfTakeOrderChangeAmount.setText("找零：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(currentTrade.getChangeAmount())));
            tvSelfTakeOrderPayTime.setText("支付时间：" + currentTrade.getCreateTime());
            // The pay type list is split on commas. Each key is resolved through the pay model
            // map, then the DAO, and keys with no pay model are left out. For "cash,wx" with both
            // known, the result is "name1,name2" once the trailing comma is removed.
            String payTypeList = currentTrade.getPayTypeList();
            if (payTypeList.isEmpty()) {
                tvSelfTakeOrderPayType.setText("支付方式：无");
            } else {
                HashMap<String, PayModelData> payModelDataHashMap = getMainApplication().getPayModelMap();

                StringBuilder payTypeName = new StringBuilder();

                String[] typeList = payTypeList.split(",");
                for (String type : typeList) {
                    PayModelData payModelData = payModelDataHashMap.get(type);
                    if (payModelData == null) {
                        payModelData = getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(type);
                    }

                    if (payModelData != null) {
                        payTypeName.append(payModelData.getPayName()).append(",");
                    }
                }

                payTypeName.trimToSize();
                // The check keeps deleteCharAt from failing when no key resolved to a name, which
                // leaves "支付方式：" with nothing after it.
                if (payTypeName.length() > 0) {
                    payTypeName.deleteCharAt(payTypeName.length()-1);
                }

                tvSelfTakeOrderPayType.setText("支付方式：" + payTypeName.toString());
            }
        } else {
            tvSelfTakeOrderPrivilegeAmount.setText("优惠总额：无");
            tvSelfTakeOrderZeroAmount.setText("抹零：无");
            tvSelfTakeOrderReceiveAmount.setText("实收：无");
            tvSelfTakeOrderChangeAmount.setText("找零：无");
            tvSelfTakeOrderPayTime.setText("支付时间：无");
            tvSelfTakeOrderPayType.setText("支付方式：无");
        }

        tvSelfTakeOrderRemark.setText("备注：" + currentOrder.getRemark());

        // Creation times of 16 or more characters are cut to the first 16, so "yyyy-MM-dd
        // HH:mm:ss" becomes "yyyy-MM-dd HH:mm". Shorter values are shown unchanged.
        if (!currentOrder.getCreateTime().isEmpty() && currentOrder.getCreateTime().length() >= 16) {
            String createString = currentOrder.getCreateTime().substring(0, 16);
            tvSelfTakeOrderCreateTime.setText("下单时间：" + createString);
        } else {
            tvSelfTakeOrderCreateTime.setText("下单时间：" + currentOrder.getCreateTime());
        }

        //外卖和自取增加送达和取餐时间
        //外卖应显示地址
        if (currentOrder.getModuleKey().equals("takeOut")) {
            // Only takeOut shows the address, package fee and freight rows, and it uses the
            // formatted booking time string as the delivery time.
            tvTakeOutOrderAddress.setVisibility(View.VISIBLE);
            tvTakeOutPackageAmount.setVisibility(View.VISIBLE);
            tvTakeOutFreightAmount.setVisibility(View.VISIBLE);

            tvTakeOutOrderAddress.setText("地址：" + currentOrder.getAddress());
            tvTakeOutPackageAmount.setText("打包费：￥" + currentOrder.getPackageAmount());
            tvTakeOutFreightAmount.setText("配送费：￥" + currentOrder.getFreight());

            tvSelfTakeOrderBookTime.setText("送达时间：" + currentOrder.getBookingTimeString());
        } else {
            tvTakeOutOrderAddress.setVisibility(View.GONE);
            tvTakeOutPackageAmount.setVisibility(View.GONE);
            tvTakeOutFreightAmount.setVisibility(View.GONE);

            // selfTake trims its booking time to 16 characters with the same rule as the creation
            // time.
            if (!currentOrder.getBookingTime().isEmpty() && currentOrder.getBookingTime().length() >= 16) {
                String bookTime = currentOrder.getBookingTime().substring(0, 16);
                tvSelfTakeOrderBookTime.setText("取餐时间：" + bookTime);
            } else {
                tvSelfTakeOrderBookTime.setText("取餐时间：" + currentOrder.getBookingTime());
            }

            // Refreshes the split-print label from the stored counter, so the count survives a
            // rebuild.
            btnPrintSplit.setText("打印拆单（" + currentOrder.getPrintSplitOrderCount() + "次）");

            //自取订单打印的有流水就代表已结账
            if (currentOrder.getTradeId() != 0) {
                // A re-checked-out order with a trade gets its own image. This runs after the
                // status switch in showSelfTakeButtons, so it replaces the image set there.
                if (currentTrade != null) {
                    if (currentOrder.getIsReCheckout() == CateTableData.TRUE) {
                        ivSelfTakeOrderStatus.setImageResource(R.drawable.ic_self_take_order_status_4);
                    }
                }
            }
        }
    }

    /**
     * Needs both an order and a trade. eatIn orders ask for confirmation through
     * RecheckoutConfirmListener. Other modules are re-opened at once: member points are passed to
     * saveMemberPoints with true, the order and trade are re-marked, and the order is sent to the
     * checkout fragment as the only entry of the checkout list.
     */
    private void recheckout() {
        if (currentOrder != null && currentTrade != null) {
            if (currentOrder.getModuleKey().equals("eatIn")) {
                new DialogConfirm().setConfirmListener(new RecheckoutConfirmListener(this))
                        .showMessage(getFragmentManager(),
                                getMainActivity().getResources().getString(R.string.tips),
                                getMainActivity().getResources().getString(R.string.tips_confirm_order_recheck_out), 0
                        );
            } else {
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                orderInfoDatas.add(currentOrder);

                getMainApplication().getOrderController().saveMemberPoints(getMainApplication().getMemberPointRule(), currentTrade, orderInfoDatas, true);

                //标记
                currentOrder.setIsReCheckout(CateTableData.TRUE);
                // Sets deliver status 2 so that, under the status rules of showSelfTakeButtons,
                // the re-checked-out order shows the cashier button again.
                currentOrder.setDeliverStatus(2);
                currentTrade.setTradeStatus(4);

                // The amount before re-checkout is recorded only on the first recheck. For
                // example, count 0 stores the current income and becomes 1; a second recheck
                // leaves the stored amount and makes the count 2.
                if (currentOrder.getRecheckoutCount() == 0) {
                    currentOrder.setBeforeFirstRecheckoutAmount(currentTrade.getIncomeAmount());
                }

                currentOrder.setRecheckoutCount(currentOrder.getRecheckoutCount() + 1);

                //启动反结账
                getMainApplication().getCheckoutOrderList().clear();
                getMainApplication().getCheckoutOrderList().add(currentOrder);
                getMainActivity().changeFragment(CheckoutFragmentV3.class);

                // The trade and order are saved off the UI thread after navigation has already
                // begun.
                BrilezoThreadManager.getInstance().executeCached(() ->{
                    getMainApplication().getOrderTradeDao().update(currentTrade);
                    getMainApplication().getOrderInfoDao().update(currentOrder);
                });
            }
        }
    }

    /**
     * Orders whose pay type list is exactly elemepay, mt_wm_cash or mt_wm_online get a toast
     * instead of the return dialog. Orders with no trade, or with any other list, open
     * DialogReturnDetail for currentOrder alone, and ReturnDetailListener handles the result.
     */
    private void returnDishes() {
        if (currentOrder != null) {
            OrderTradeData orderTradeData = currentOrder.getOrderTradeData();

            if (orderTradeData != null) {
                if (orderTradeData.getPayTypeList().equals("elemepay") || orderTradeData.getPayTypeList().equals("mt_wm_cash") || orderTradeData.getPayTypeList().equals("mt_wm_online")) {
                    getMainActivity().getFrameToastData().reset().setMessage("该订单为饿了么或美团订单，暂不提供退菜功能！");
                    getMainActivity().showToast();
                    return;
                }
            }

            DialogReturnDetail dialogReturnDetail = new DialogReturnDetail();
            dialogReturnDetail.setCallback(new ReturnDetailListener(this));
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(currentOrder);
            dialogReturnDetail.showWithOrders(getFragmentManager(), orderInfoDatas);
        }
    }

    /**
     * Runs recheckoutOrder off the UI thread, refreshes the activity with 1004, and then calls
     * reset on the UI thread so the screen shows the re-opened state.
     */
    public void runCheckoutAndReset(final OrderInfoData orderInfoData, final OrderTradeData orderTradeData) {
        getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                .setMessage("正在处理，请稍等。。。");
        getMainActivity().refresh(1003);
        BrilezoThreadManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                getMainApplication().getOrderController().recheckoutOrder(orderInfoData, orderTradeData);

                getMainActivity().refresh(1004);
                getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                });
            }
        });
    }

    /**
     * Like runCheckoutAndReset, but uses the controller's boolean result. Success navigates to the
     * main fragment; failure shows a toast through the current activity. Neither path rebuilds
     * this screen.
     */
    public void checkoutAgain(final OrderInfoData orderInfoData, final OrderTradeData orderTradeData) {
        getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips))
                .setMessage("正在处理，请稍等。。。");
        getMainActivity().refresh(1003);
        BrilezoThreadManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                if (getMainApplication().getOrderController().recheckoutOrder(orderInfoData, orderTradeData)) {
                    getMainActivity().changeFragment(MainFragmentV3.class);
                } else {
                    getMainApplication().getCurrentActivity().getFrameToastData().reset().setMessage("重新结账失败，发生数据错乱，请重启应用！");
                    getMainApplication().getCurrentActivity().showToast();
                }

                getMainActivity().refresh(1004);
            }
        });
    }

    /**
     * Copies the table's id, name, code, seat count, people count and floor onto the order. A null
     * table clears these fields and sets the people count to 1. The fields change in memory right
     * away, and the order is saved afterwards on the cached thread pool.
     */
    private void bindTableToOrder(final SubbranchTableData subbranchTableData, final OrderInfoData orderInfoData) {
        if (subbranchTableData != null) {
            orderInfoData.setTableId(subbranchTableData.get_id());
            orderInfoData.setTableName(subbranchTableData.getTableName());
            orderInfoData.setTakeNumber(subbranchTableData.getTableCode());
            orderInfoData.setHoldCount(subbranchTableData.getNum());
            orderInfoData.setPeopleCount(subbranchTableData.getPeopleCount());
            orderInfoData.setSubbranchFloorId(subbranchTableData.getFloorId());
        } else {
            orderInfoData.setTableId(0L);
            orderInfoData.setTableName("");
            orderInfoData.setTakeNumber("");
            orderInfoData.setHoldCount(0);
            orderInfoData.setPeopleCount(1);
            orderInfoData.setSubbranchFloorId(0L);
        }

        BrilezoThreadManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                getMainApplication().getOrderInfoDao().update(orderInfoData);
            }
        });
    }
}
