/*
 * Shows a dialog listing every order line with a positive count from the orders passed in. The
 * cashier picks a line, attaches a type-1 reason to it, and for takeOut orders sees a refund
 * figure. onCreateView binds the views, onActivityCreated sizes the window and builds both
 * adapters, and onStart runs initData, which fills the lines, selects the first one, loads the
 * reasons and calls refreshRefund. refreshRefund caches the amount fields that buildVoidCheckout
 * later reads, and confirm passes the result to ReturnDetailCallback according to the module key.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.ReasonAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.ReturnDetailAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DialogReturnDetail extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onActivityCreated; every toast, reason lookup and pay-model lookup goes through it,
     * so none of them can run before that callback.
     */
    private MainActivity activity;

    /**
     * Kept from ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls
     * the view fields below.
     */
    Unbinder binding;
    /**
     * The view fields are package-private because DialogReturnDetail_ViewBinding assigns them
     * directly; they are null before onCreateView and after onDestroyView.
     */
    RecyclerView rvDetail;

    View line1;
    RecyclerView rvReason;
    Button btnConfirm;
    Button btnCancel;
    TextView tvRefund;
    LinearLayout llLabel;

    private ReturnDetailAdapter detailAdapter;
    private ReasonAdapter reasonAdapter;


    /**
     * Set by showWithOrders and read by initData, onClick, buildVoidCheckout and refreshRefund,
     * which looks only at the first entry; if it is null when the dialog starts, initData closes
     * the dialog.
     */
    private ArrayList<OrderInfoData> orderInfoList;
    /**
     * The highlighted line; reason clicks write the reason id and text onto this object, which is
     * the same instance held in the order list the caller passed in.
     */
    private OrderDetailData selectedDetail;
    private ReturnDetailCallback callback;


    /**
     * These five totals are recomputed by refreshRefund only for takeOut orders and read by
     * buildVoidCheckout; for other module keys they keep their earlier values, zero at first.
     */
    private BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal discountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal couponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal shouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal payAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;


    /**
     * Rebuilds the reason grid from the application's reason dictionary, keeping entries whose
     * type is 1. It preselects the one whose id equals the selected line's cancel reason id; the
     * selection is cleared first, so a line with no matching reason shows none selected.
     */
    private void loadReasons() {
        reasonAdapter.setSelectedReason(null);
        ArrayList<DictReasonData> dictReasonsDatas = activity.getMainApplication().getDictReasonDatas();
        ArrayList<DictReasonData> dataList = new ArrayList<>();
        for (DictReasonData dictReasonData : dictReasonsDatas) {
            if (dictReasonData.getReasonType() == 1) {
                dataList.add(dictReasonData);
                //设置最初的被选中
                if (selectedDetail != null && selectedDetail.get_id() != 0) {
                    if (dictReasonData.get_id() == selectedDetail.getCancelReasonId()) {
                        reasonAdapter.setSelectedReason(dictReasonData);
                    }
                }
            }
        }
        reasonAdapter.setDataList(dataList);
    }

    /**
     * Wires the buttons and builds both adapters with empty lists; initData fills them later, so
     * this has to run before onStart.
     */
    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        detailAdapter = new ReturnDetailAdapter(activity, new ArrayList<OrderDetailData>());
        rvDetail.setLayoutManager(new LinearLayoutManager(activity));
        rvDetail.addItemDecoration(new RecycleViewDivider());
        rvDetail.setAdapter(detailAdapter);
        // The clicked row's tv_index view carries its OrderDetailData as its tag; selecting it
        // repaints the list and reloads the reasons so the grid shows that line's saved reason.
        detailAdapter.setOnItemClickListener(view -> {
            selectedDetail = (OrderDetailData) view.findViewById(R.id.tv_index).getTag();
            detailAdapter.setSelectedItem(selectedDetail);
            detailAdapter.notifyDataSetChanged();
            loadReasons();
        });

        // Any change the detail adapter reports recomputes the refund line.
        detailAdapter.setChangeListener(this::refreshRefund);

        reasonAdapter = new ReasonAdapter(activity, new ArrayList<DictReasonData>());
        // Reasons are laid out in a four-column grid.
        rvReason.setLayoutManager(new GridLayoutManager(activity, 4));
        rvReason.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        rvReason.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(view -> {
            // A reason needs a line to attach to, so without a selected line the click only shows
            // a toast.
            if (selectedDetail == null) {
                activity.getFrameToastData().reset().setMessage("请选择商品后再选择退货理由！");
                activity.showToast();
                return;
            }
            DictReasonData reasonData = (DictReasonData) view.findViewById(R.id.rb_reason).getTag();
            //点击已经选中,进行取消选中的操作
            if (reasonAdapter.getSelectedReason() == reasonData) {
                reasonAdapter.setSelectedReason(null);
                selectedDetail.setCancelReasonId(0);
                selectedDetail.setCancelReasonText("");
                //点击的时候没有被选中,直接进行选中
            } else {
                reasonAdapter.setSelectedReason(reasonData);
                selectedDetail.setCancelReasonId(reasonData.get_id());
                selectedDetail.setCancelReasonText(reasonData.getReason());
            }
            // Both lists are repainted after the line's reason changes.
            reasonAdapter.notifyDataSetChanged();
            detailAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Fills the detail list with the lines whose count is above zero, selects the first, loads
     * reasons and computes the refund. It runs from onStart, so each restart rebuilds the list and
     * moves the selection back to the first line.
     */
    private void initData() {
        // Without orders there is nothing to show, so the dialog closes with a toast instead.
        if (orderInfoList == null) {
            dismiss();
            activity.getFrameToastData().reset().setMessage("数据异常！");
            activity.showToast();
            return;
        }
        detailAdapter.getDataList().clear();
        for (OrderInfoData orderInfoData : orderInfoList) {
            for (OrderDetailData detailData : orderInfoData.getOrderDetailDatas()) {
                if (detailData.getCount() > 0) {
                    detailAdapter.getDataList().add(detailData);
                }
            }
        }
        List<OrderDetailData> dataList = detailAdapter.getDataList();
        // With no lines, selectedDetail keeps its earlier value, which is null on the first start.
        if (dataList.size() > 0) {
            selectedDetail = dataList.get(0);
        }
        detailAdapter.setSelectedItem(selectedDetail);
        detailAdapter.notifyDataSetChanged();
        loadReasons();
        refreshRefund();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // The window gets a fixed size from the dp_1300 and dp_800 dimensions and is centred.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_1300);
        params.height = (int) getResources().getDimension(R.dimen.dp_800);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        // Runs after onCreateView has bound the views and after activity is set above, and before
        // onStart calls initData.
        setupViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel notifies the callback, if one is set, before closing.
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                String moduleKey = "";
                boolean canPass = false;
                // Looks for any line with an apply-cancel count above zero. The break leaves only
                // the inner loop, so every order is still visited and moduleKey ends up as the
                // last order's key.
                for (OrderInfoData orderInfoData : orderInfoList) {
                    for (OrderDetailData detailData : orderInfoData.getOrderDetailDatas()) {
                        if (detailData.getApplyCancelCount() > 0) {
                            canPass = true;
                            break;
                        }
                    }
                    moduleKey = orderInfoData.getModuleKey();
                }
                if (canPass) {
                    if(callback!=null) {
                        // Only takeOut builds a VoidCheckoutData; eatIn and selfTake pass null,
                        // and for any other key no callback runs but the dialog is still
                        // dismissed.
                        switch (moduleKey) {
                            case "eatIn":
                                callback.onConfirm(null);
                                break;
                            case "takeOut":
                                callback.onConfirm(buildVoidCheckout());
                                break;
                            case "selfTake":
                                callback.onConfirm(null);
                                break;
                        }
                    }
                    dismiss();
                }else {
                    // With no line marked for cancelling, the dialog stays open and shows a toast.
                    activity.getFrameToastData().reset().setMessage("请您先进行退菜操作！");
                    activity.showToast();
                }

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Unbinder returned here is kept so that onDestroyView can release the view fields.
        View view = inflater.inflate(R.layout.dialog_return_detail, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after showWithOrders has stored the orders.
        initData();
    }


    /**
     * 计算外卖订单的应退金额并显示
     */
    @SuppressLint("SetTextI18n")
    public void refreshRefund() {
        // Only the first order decides the outcome. For takeOut, the refund is paid income minus
        // the amount due, where the amount due is the line total with privilege, less discount and
        // coupon, plus package fee, freight and booking amount. Example: total 100, discount 10,
        // coupon 5, package 2, freight 3 and booking 0 give 90, and 95 paid shows a refund of 5. A
        // result of zero or less hides the line, as does any other module key.
        OrderInfoData orderInfoData = orderInfoList.get(0);
        if (orderInfoData == null)
            return;
        if (orderInfoData.getModuleKey().equals("takeOut")) {
            // The totals are reset so that values from an earlier call never carry over.
            allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            discountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            couponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            shouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            payAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

            OrderTradeData tradeData = orderInfoData.getOrderTradeData();
            String discountBase = tradeData.getOrderDiscount();
            String couponAmountText = tradeData.getOrderCouponAmount();
            payAmount = FrameUtilBigDecimal.getBigDecimal(tradeData.getIncomeAmount());
            allAmount = allAmount.add(OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas()));
            //打折的金额
            discountAmount = OrderInfoData.calculateOrderDiscountAmountByOrderDiscountBase(
                    orderInfoData,
                    FrameUtilBigDecimal.BIG_DECIMAL_ZERO.add(OrderInfoData.getAllCanDiscountAmountWithPrivilege(orderInfoData.getOrderDetailDatas())),
                    FrameUtilBigDecimal.getBigDecimal(discountBase)
            );
            couponAmount = FrameUtilBigDecimal.getBigDecimal(couponAmountText);
            //总共优惠的金额
            BigDecimal discountAllPrivilegeAmount = couponAmount.add(discountAmount);
            shouldAmount = allAmount.subtract(discountAllPrivilegeAmount)
                    .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getPackageAmount()))
                    .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getFreight()))
                    .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getBookingAmount()));

            BigDecimal refund = payAmount.subtract(shouldAmount);
            if (refund.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                tvRefund.setText("应退金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(refund));
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                tvRefund.setVisibility(View.GONE);
            }
        } else {
            tvRefund.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the totals cached by refreshRefund, a copy of the order list, the current work record
     * and staff account, and the first order's pay mode into a VoidCheckoutData. onClick calls it
     * only for takeOut, after initData has run refreshRefund.
     */
    public VoidCheckoutData buildVoidCheckout() {
        VoidCheckoutData data = new VoidCheckoutData();
        data.setWorkRecordId(activity.getMainApplication().getCurrentWorkRecord().get_id());
        // The list is new, so later changes to the dialog's list do not alter it, but the order
        // objects in it are shared.
        ArrayList<OrderInfoData> orderInfoList = new ArrayList<>(this.orderInfoList);
        data.setOrderInfoDatas(orderInfoList);
        data.setCouponType(1);
        // The order discount is scaled by 100, so "0.8" becomes 80.
        data.setCurDiscount(
                FrameUtilBigDecimal.getBigDecimal(orderInfoList.get(0).getOrderTradeData().getOrderDiscount()).multiply(FrameUtilBigDecimal.getBigDecimal("100"))
        );
        data.setTradeDetailDatas(new ArrayList<>());
        data.setAllAmount(allAmount);
        data.setDiscountPrivilege(discountAmount);

        //防止出现结账价格出现负数
        if (discountAmount.add(couponAmount).compareTo(allAmount) > 0) {
            data.setCouponPrivilege(allAmount.subtract(discountAmount));
        } else {
            //优惠券优惠
            data.setCouponPrivilege(couponAmount);
        }
        data.setShouldAmount(shouldAmount);
        data.setAllPayAmount(payAmount);
        data.setStaffAccountData(activity.getMainApplication().getCurrentStaffAccount());
        //已经付款的金额
        data.setPaidAmount(payAmount);
        //应该给用户退款金额
        data.setRefundAmount(shouldAmount.subtract(payAmount));
        // Looks up the pay mode by the first order's pay type: first in the application's cached
        // map, then through the DAO including deleted entries, and otherwise uses a new
        // PayModelData that carries only that pay type.
        PayModelData modelData = activity.getMainApplication().getPayModelMap().get(orderInfoList.get(0).getOrderTradeData().getPayTypeList());
        if (modelData == null) {
            modelData = activity.getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(orderInfoList.get(0).getOrderTradeData().getPayTypeList());
        }
        if (modelData == null) {
            //找不到支付方式时设置一个虚拟的
            modelData = new PayModelData();
            modelData.setPayType(orderInfoList.get(0).getOrderTradeData().getPayTypeList());
        }
        data.setPayModelData(modelData);
        return data;
    }

    /**
     * show commits its transaction asynchronously, so storing the orders after it still happens
     * before onStart reads them in initData.
     */
    public void showWithOrders(FragmentManager manager, ArrayList<OrderInfoData> orderInfoDatas) {
        super.show(manager, null);
        this.orderInfoList = orderInfoDatas;
    }

    public void setCallback(ReturnDetailCallback callback) {
        // May stay null; every call on it is guarded.
        this.callback = callback;
    }

    /**
     * onConfirm receives a VoidCheckoutData for takeOut orders and null for eatIn or selfTake;
     * cancel fires only from the cancel button.
     */
    public interface ReturnDetailCallback {
        void onConfirm(@Nullable VoidCheckoutData checkoutData);

        void cancel();
    }


}
