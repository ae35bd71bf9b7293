/*
 * Shows incoming take-out orders one at a time with paging buttons: customer, address, remark,
 * amounts, id, time and item details. The caller passes the list to showWithOrders(). onStart then
 * hands it to setOrders(), which picks the order to display and renders it through
 * showCurrentOrder(). currentIndex and currentOrder track the page together, and the previous and
 * next handlers move both before rendering again. Confirm dismisses the dialog and switches the
 * current fragment's child to TakeOutFragmentV3.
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.ReceiveDetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.child.TakeOutFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class DialogTakeOutOrderTip extends BaseDialogFragment {
    Unbinder unbinder;
    private MainActivity activity;
    TextView tvIndexInfo;
    Button btnPre;
    Button btnNext;
    View line1;
    TextView tvNamePhone;
    TextView tvAddress;
    TextView tvRemark;
    TextView tvOrderPrivilegeAmount;
    TextView tvOrderFreightAmount;
    TextView tvOrderAmount;
    TextView tvOrderPackageAmount;
    TextView tvOrderId;
    TextView tvOrderCreateTime;
    LinearLayout llInfoDetail;
    Button btnConfirm;
    Button btnCancel;
    ExpandableListView rvDetail;
    private ArrayList<OrderInfoData> orders;
    /**
     * Position of currentOrder in orders, kept in step with it by setOrders and the paging
     * handlers.
     */
    private int currentIndex = 0;
    private OrderInfoData currentOrder;

    @SuppressLint("SetTextI18n")
    private void showCurrentOrder() {
        //显示当前订单的信息与明细
        if (this.currentOrder != null) {
            // The position is looked up in the list again. For example, the second of three orders
            // shows a total of 3 and a position of 2.
            int index = orders.indexOf(currentOrder);
            tvIndexInfo.setText("共有新订单 " + orders.size() + " 条，当前第 " + (index + 1) + " 条");
            tvNamePhone.setText(currentOrder.getNickname() + "（" + currentOrder.getTelephone() + "）");
            tvAddress.setText(currentOrder.getAddress());
            // getRemark() has to return a non-null value here; an empty remark shows a
            // placeholder.
            if (currentOrder.getRemark().isEmpty()) {
                tvRemark.setText("无备注");
            } else {
                tvRemark.setText(currentOrder.getRemark());
            }
            OrderTradeData order = currentOrder.getOrderTradeData();
            // Trade data, when present, supplies the discount, freight and packaging fee. Without
            // it the discount shows as zero and freight and packaging come from the order itself.
            // The amount always comes from getProductRealAmount().
            if (order != null) {
                tvOrderPrivilegeAmount.setText("优惠：￥" + order.getPrivilege());
                tvOrderAmount.setText("金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(currentOrder.getProductRealAmount()));
                tvOrderFreightAmount.setText("配送费：￥" + order.getFreight());
                tvOrderPackageAmount.setText("打包费：￥" + order.getPackageAmount());
            } else {
                tvOrderPrivilegeAmount.setText("优惠：￥0.00");
                tvOrderAmount.setText("金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(currentOrder.getProductRealAmount()));
                tvOrderFreightAmount.setText("配送费：￥" + currentOrder.getFreight());
                tvOrderPackageAmount.setText("打包费：￥" + currentOrder.getPackageAmount());
            }
            tvOrderId.setText("订单编号：" + currentOrder.get_id());
            tvOrderCreateTime.setText("下单时间：" + currentOrder.getCreateTime());
            // A new adapter is built on each render, so the detail list matches the order on
            // screen.
            ReceiveDetailAdapter adapter = new ReceiveDetailAdapter(activity, currentOrder.getOrderDetailDatas());
            rvDetail.setAdapter(adapter);
        }
    }

    public void setOrders(ArrayList<OrderInfoData> orders) {
        this.orders = orders;
        // Starts at the first order unless the order shown before, matched by id, is in the new
        // list. Example: showing id 7, a new list [5, 7] sets currentIndex to 1. The list must not
        // be empty, because orders.get(0) throws otherwise.
        currentIndex = 0;
        if (currentOrder != null) {
            for (OrderInfoData order : orders) {
                if (order.get_id() == currentOrder.get_id()) {
                    currentIndex = orders.indexOf(order);
                    break;
                }
            }
            currentOrder = orders.get(currentIndex);
        } else {
            currentOrder = orders.get(currentIndex);
        }
        showCurrentOrder();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Sizes the window from the dp_1000 and dp_700 dimensions and centres it.
        params.width = (int) getResources().getDimension(R.dimen.dp_1000);
        params.height = (int) getResources().getDimension(R.dimen.dp_700);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        onPrepare();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_take_out_order_tip, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView and sets their fields to null.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the stored list each time the dialog starts, which also renders it the first
        // time.
        setOrders(orders);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // At either end the index stays where it is and a toast is shown instead.
                if (currentIndex <= 0) {
                    activity.getFrameToastData().reset().setMessage("没有上一条数据了！");
                    activity.showToast();
                } else {
                    --currentIndex;
                    currentOrder = orders.get(currentIndex);
                    showCurrentOrder();
                }
                break;
            case R.id.btn_next:
                if (currentIndex >= orders.size() - 1) {
                    activity.getFrameToastData().reset().setMessage("没有下一条数据了！");
                    activity.showToast();
                } else {
                    ++currentIndex;
                    currentOrder = orders.get(currentIndex);
                    showCurrentOrder();
                }
                break;
            case R.id.btn_confirm:
                dismiss();
                // Runs after dismiss(), switching the activity's current fragment to its take-out
                // child screen.
                activity.getCurrentFragment().changeChildFragment(TakeOutFragmentV3.class);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public void showWithOrders(FragmentManager manager, ArrayList<OrderInfoData> orders) {
        // show() only schedules the fragment transaction, so orders is assigned before onStart
        // reads it.
        super.show(manager, "");
        this.orders = orders;
    }

    public void onPrepare() {
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }
}
