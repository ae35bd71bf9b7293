/*
 * Shows a centred confirmation for refunding a whole order, with a list of the order's lines, the
 * refunded quantity and amount, and a per-pay-type breakdown of the recorded trades. The caller
 * opens it with showWithOrder, which stores the order that initData later reads during
 * onActivityCreated. The confirm button passes the order to the listener registered through
 * setCallback, and the cancel button calls its cancel method. View fields are filled by the
 * generated binding in onCreateView and cleared in onDestroyView.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import com.teltazo.cate.cashier_desk.control.adapterV3.order.AllReturnDetailAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName:     DialogAllReturn.java
 * @Description:	整单退款二次确认弹窗
 */
public class DialogAllReturn extends BaseDialogFragment implements View.OnClickListener {
    LinearLayout llLabel;
    RecyclerView rvDetail;
    View line1;
    Button btnConfirm;
    Button btnCancel;
    TextView tvRefundCount;
    TextView tvRefundAmount;
    TextView tvRefundDetail;
    TextView tvShouldRefund;

    Unbinder binder;

    /**
     * Cast from getActivity() in onActivityCreated; initData uses it to reach the pay-model DAO.
     */
    private MainActivity activity;
    /**
     * Set by showWithOrder and required by initData; a null order makes initData throw.
     */
    private OrderInfoData orderInfo;
    /**
     * Optional; when it is null, confirm does nothing and cancel only dismisses.
     */
    private ReturnListener callback;
    private AllReturnDetailAdapter adapter;

    /**
     * Lets the caller run the actual refund on confirm or react to cancel.
     */
    public interface ReturnListener {
        void onConfirm(OrderInfoData orderInfoData);
        void cancel();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_all_return, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // The window is sized only after the dialog exists, which is why this is done here and not
        // in onCreateView.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width  = (int) getResources().getDimension(R.dimen.dp_1300);
        lp.height = (int) getResources().getDimension(R.dimen.dp_800);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        initViews();
        initData();
    }

    private void initViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Starts with an empty list so the RecyclerView has an adapter before initData fills it
        // with the order's lines.
        adapter = new AllReturnDetailAdapter(activity, new ArrayList<OrderDetailData>());

        rvDetail.setLayoutManager(new LinearLayoutManager(activity));
        rvDetail.addItemDecoration(new RecycleViewDivider());
        rvDetail.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // The quantity and the refund amount count only non-null lines with a positive count, but
        // the adapter still receives the full list.
        int count = 0;
        BigDecimal orderSumMoney = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
        for(OrderDetailData detailData : orderInfo.getOrderDetailDatas()) {
            if(detailData != null && detailData.getCount() > 0) {
                count += detailData.getCount();
                orderSumMoney = orderSumMoney.add(BrilezoUtilsBigDecimal.getBigDecimal(detailData.getTrueAmount()));
            }
        }

        StringBuilder builder = new StringBuilder();
        BigDecimal sumAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
        // Groups the trade amounts by pay type. Example: trades A 10, A 5 and B 3 give {A: 15, B:
        // 3} and sumAmount 18.
        Map<String, BigDecimal> tradeMap = new HashMap<>();
        for(OrderTradeDetailData tradeDetailData : orderInfo.getOrderTradeData().getOrderTradeDetailDatas()) {
            if(tradeMap.containsKey(tradeDetailData.getPayType())){
                tradeMap.put(tradeDetailData.getPayType(), tradeMap.get(tradeDetailData.getPayType()).add(BrilezoUtilsBigDecimal.getBigDecimal(tradeDetailData.getAmount())));
            }else{
                tradeMap.put(tradeDetailData.getPayType(), BrilezoUtilsBigDecimal.getBigDecimal(tradeDetailData.getAmount()));
            }
            // The total includes every trade, even trades whose pay type is not found below, so
            // the "should refund" figure can be larger than the listed breakdown.
            sumAmount = sumAmount.add(BrilezoUtilsBigDecimal.getBigDecimal(tradeDetailData.getAmount()));
        }
        // HashMap order is unspecified, so the order of pay types in the breakdown text can vary.
        for(Map.Entry<String, BigDecimal> entry : tradeMap.entrySet()) {
            // Pay types with no pay-model record are left out of the text.
            PayModelData payModeModel = activity.getMainApplication().getPayModelDao().findPayModeByPayType(entry.getKey());
            if(payModeModel != null) {
                builder.append(String.format("%s:￥%s,", payModeModel.getPayName(), entry.getValue()));
            }
        }
        // Each entry ends with a comma, so the final one is removed. For example, "A:￥15,B:￥3,"
        // becomes "A:￥15,B:￥3". When no entries are found, the text inside the brackets stays
        // empty.
        if (builder.length() > 0) {
            builder.trimToSize();
            builder.deleteCharAt(builder.length() - 1);
        }

        adapter.setDataList(orderInfo.getOrderDetailDatas());

        tvRefundAmount.setText("退单金额：￥" + BrilezoUtilsBigDecimal.bigDecimal2String_2(orderSumMoney));
        tvRefundDetail.setText("原路退款（" + builder.toString() +")");
        tvRefundCount.setText("退单数量：" + count);
        tvShouldRefund.setText("应退金额：-￥" + BrilezoUtilsBigDecimal.bigDecimal2String_2(sumAmount));
    }

    /**
     * Confirm dismisses only when a callback exists, while cancel always dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (callback != null) {
                    callback.onConfirm(orderInfo);
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling it a second time throws, as the binding shows.
        binder.unbind();
    }

    /**
     * Only calls super and adds nothing of its own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * show() only commits a fragment transaction that runs later, so orderInfo is set before
     * onActivityCreated reads it in initData.
     */
    public void showWithOrder(FragmentManager manager, OrderInfoData orderInfo) {
        super.show(manager, null);
        this.orderInfo = orderInfo;
    }

    /**
     * Must be set before the user presses a button, because the click handlers read it at that
     * moment.
     */
    public void setCallback(ReturnListener callback) {
        this.callback = callback;
    }
}
