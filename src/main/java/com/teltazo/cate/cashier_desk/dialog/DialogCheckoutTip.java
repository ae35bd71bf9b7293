/*
 * Shows the checkout result for one paid order: the payment channel with its icon and amount, the
 * table name, and the order number and time. A caller calls showWithOrder, which queues the show
 * and stores the trade data. The framework then binds the views in onCreateView, sizes the window
 * and hooks up the confirm button in onActivityCreated, and fills the views from the stored data
 * in onStart. The confirm button only dismisses the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

public class DialogCheckoutTip extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Set in onActivityCreated from the hosting activity, which must be a MainActivity or the cast
     * throws; initData reads resources through it.
     */
    private MainActivity activity;
    private OrderTradeData orderTradeData;
    Unbinder unbinder;
    TextView tvIncome;
    TextView tvTableName;
    TextView tvOrderInfo;
    Button btnConfirm;
    ImageView ivPayType;

    public DialogCheckoutTip() {
    }

    public void setListeners() {
        btnConfirm.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        // With no trade data stored, the views keep what the layout defines.
        if(orderTradeData != null) {
            // A pay type that matches none of the three cases leaves the amount text and the icon
            // as the layout has them.
            switch (orderTradeData.getPayTypeList()) {
                case "alipay":
                    ivPayType.setImageResource(R.drawable.ic_pay_type);
                    tvIncome.setText("支付宝支付：" + activity.getResources().getString(R.string.format_rmb_blank, orderTradeData.getIncomeAmount()));
                    break;
                case "wx":
                    tvIncome.setText("微信支付：" + activity.getResources().getString(R.string.format_rmb_blank, orderTradeData.getIncomeAmount()));
                    ivPayType.setImageResource(R.drawable.ic_pay_type_3);
                    break;
                case "member_wallet":
                    tvIncome.setText("会员支付：" + activity.getResources().getString(R.string.format_rmb_blank, orderTradeData.getIncomeAmount()));
                    ivPayType.setImageResource(R.drawable.ic_pay_type_2);
                    break;
            }
            // Only the first order of the trade is shown, so the list must hold at least one.
            OrderInfoData orderInfoData = orderTradeData.getOrderInfoDataArrayList().get(0);
            tvTableName.setText(orderInfoData.getTableName());
            tvOrderInfo.setText("订单编号：" + orderInfoData.get_id() + "\n" + "下单时间：" + orderInfoData.getCreateTime());
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainActivity) getActivity();
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        // The width comes from a dimension resource, converted to pixels and truncated to int; the
        // height follows the content.
        params.width = (int) getResources().getDimension(R.dimen.dp_900);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(params);

        setListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_checkout_tip, container, false);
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

        // This runs on every start, so the views are refilled each time the dialog comes back to
        // the foreground.
        initData();
    }

    public void showWithOrder(FragmentManager fragmentManager, OrderTradeData orderTradeData) {
        // show only commits a fragment transaction that runs later, so the data stored on the next
        // line is in place before onStart calls initData.
        super.show(fragmentManager, "");
        this.orderTradeData = orderTradeData;
    }
}
