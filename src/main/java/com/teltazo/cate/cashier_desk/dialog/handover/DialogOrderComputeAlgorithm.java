/*
 * Explains, in a centered dialog, how a shift's order takings add up, using one work record detail
 * and a list of other payment amounts. showDetail stores both after committing the fragment.
 * onCreateView finds every text view by id, onActivityCreated sizes the window and wires the
 * cancel button, and onStart computes and writes all figures. Three totals are derived with
 * BigDecimal: money paid in through the payment channels, order takings net of coupon and zero
 * amounts, and the goods total including cancelled dishes. The remaining rows print the detail's
 * amounts as the getters return them.
 */
package com.teltazo.cate.cashier_desk.dialog.handover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.List;

/**
 * 点菜收取计算关系
 *
 */
public class DialogOrderComputeAlgorithm extends DialogFragment {

    private static final String TAG = DialogOtherPayDetail.class.getSimpleName();
    private Button btnCancel;
    private TextView tvRealReceive;
    private TextView tvRealReceiveShort;
    private TextView tvOrderReceive;
    private TextView tvMemberWallet;
    private TextView tvCredit;
    private TextView tvFree;
    private TextView tvOrderReceiveTotal;
    private TextView tvGoodsTotal;
    private TextView tvCouponAmount;
    private TextView tvCancelAmount;
    private TextView tvZeroAmount;
    private WorkRecordDetailData workRecordDetail;
    private List<PayTypeAmount> payTypeAmounts;

    private void initListeners() {
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Fixes the dialog window at the dp_900 by dp_500 dimension resources, centered on screen.
        params.width = (int) getResources().getDimension(R.dimen.dp_900);
        params.height = (int) getResources().getDimension(R.dimen.dp_500);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        initListeners();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_compute_algorithm, container, false);
        btnCancel=view.findViewById(R.id.btnCancel);
        tvRealReceive=view.findViewById(R.id.tvRealReceive);
        tvRealReceiveShort=view.findViewById(R.id.tvRealReceiveShort);
        tvOrderReceive=view.findViewById(R.id.tvOrderReceive);
        tvMemberWallet=view.findViewById(R.id.tvMemberWallet);
        tvCredit=view.findViewById(R.id.tvCredit);
        tvFree=view.findViewById(R.id.tvFree);
        tvOrderReceiveTotal=view.findViewById(R.id.tvOrderReceiveTotal);
        tvGoodsTotal=view.findViewById(R.id.tvGoodsTotal);
        tvCouponAmount=view.findViewById(R.id.tvCouponAmount);
        tvCancelAmount=view.findViewById(R.id.tvCancelAmount);
        tvZeroAmount=view.findViewById(R.id.tvZeroAmount);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing payment list counts as zero, because sumPayAmounts handles null.
        BigDecimal otherLineAmount = sumPayAmounts(payTypeAmounts);
        // 点餐实收
        BigDecimal realReceive = FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getCashAmount())
                .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getUnionAmount()))
                .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getWxPayAmount()))
                .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getAlipayAmount()))
                .add(otherLineAmount);
        // realReceive is the sum of the cash, union, wx-pay and Alipay amounts plus the
        // other-channel total; member wallet, credit and free amounts are left out, as the label
        // states. Example: 100 + 20 + 30 + 40 + 10 = 200, shown as 200.00.
        tvRealReceive.setText(String.format("点餐实收：￥%s（不包括会员钱包、挂账和免单消费）", FrameUtilBigDecimal.bigDecimal2String_2(realReceive)));
        tvRealReceiveShort.setText(String.format("点餐实收\n￥%s", FrameUtilBigDecimal.bigDecimal2String_2(realReceive)));
        // 点餐收银
        BigDecimal orderReceive = FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getOrderAmount())
                .subtract(FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getCouponAmount()))
                .subtract(FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getZeroAmount()));
        // orderReceive is the order amount minus the coupon amount minus the zero amount. Example:
        // 300 - 20 - 0.5 = 279.5, shown as 279.50. The same value appears again in
        // tvOrderReceiveTotal.
        tvOrderReceive.setText(String.format("点餐收银\n￥%s",  FrameUtilBigDecimal.bigDecimal2String_2(orderReceive)));
        // These three rows, and the coupon, cancel and zero rows below, print the getter's value
        // directly through %s, so they do not get the two-decimal formatting applied to the
        // computed totals.
        tvMemberWallet.setText(String.format("会员钱包\n￥%s", workRecordDetail.getMemberAmount()));
        tvCredit.setText(String.format("挂账\n￥%s", workRecordDetail.getCreditAmount()));
        tvFree.setText(String.format("免单\n￥%s", workRecordDetail.getFreeAmount()));
        // 点餐收银
        tvOrderReceiveTotal.setText(String.format("点餐收银\n￥%s",  FrameUtilBigDecimal.bigDecimal2String_2(orderReceive)));
        // 商品总额
        BigDecimal goodsTotal = FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getOrderAmount())
                .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetail.getCancelAmount()));
        // goodsTotal adds the cancel amount back onto the order amount. Example: 300 + 45 = 345,
        // shown as 345.00.
        tvGoodsTotal.setText(String.format("商品总额\n￥%s",  FrameUtilBigDecimal.bigDecimal2String_2(goodsTotal)));
        tvCouponAmount.setText(String.format("优惠金额\n￥%s", workRecordDetail.getCouponAmount()));
        tvCancelAmount.setText(String.format("退菜金额\n￥%s", workRecordDetail.getCancelAmount()));
        tvZeroAmount.setText(String.format("抹零金额\n￥%s", workRecordDetail.getZeroAmount()));
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * 计算其他的金额
     */
    public BigDecimal sumPayAmounts(List<PayTypeAmount> payTypeAmounts) {
        // Starting from zero means a null or empty list yields zero. Each element's amount goes
        // through FrameUtilBigDecimal.getBigDecimal before it is added.
        BigDecimal totalPayAmounts = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (payTypeAmounts != null) {
            for (PayTypeAmount pay : payTypeAmounts) {
                totalPayAmounts = totalPayAmounts.add(FrameUtilBigDecimal.getBigDecimal(pay.getAmount()));
            }

        }
        return totalPayAmounts;
    }

    public void showDetail(FragmentManager fm, WorkRecordDetailData workRecordDetailData, List<PayTypeAmount> payTypeAmount) {
        // show commits the transaction for later execution, so both fields are assigned before
        // onStart reads them. onStart needs workRecordDetail to be non-null.
        super.show(fm, "");
        this.payTypeAmounts = payTypeAmount;
        this.workRecordDetail = workRecordDetailData;
    }
}
