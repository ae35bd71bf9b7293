/*
 * Shows, in a centered dialog, the orders of one work record that contain at least one cancelled
 * or refunded dish. showDialog stores the record after show commits the fragment. onCreateView
 * binds the widgets, onActivityCreated sizes the window and builds the list with an empty adapter,
 * and onStart fills that adapter by filtering the record's orders. Because the filtering runs in
 * onStart, showDialog must set the record before the dialog starts, and the list is rebuilt each
 * time the dialog starts again.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.StaffReturnOrderAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import java.util.ArrayList;

/**
 * 服务员退菜、撤销
 *
 */
public class DialogStaffReturnOrder extends BaseDialogFragment {

    private MainActivity mainActivity;
    TextView tvDialogConfirmTitle;
    RecyclerView rvReturnOrder;
    Button btnCancel;
    private StaffReturnOrderAdapter orderAdapter;
    private WorkRecordData workRecord;

    public void initViews() {
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        // The adapter starts empty; its rows arrive only when initData runs from onStart.
        orderAdapter = new StaffReturnOrderAdapter(mainActivity, new ArrayList<OrderInfoData>());
        rvReturnOrder.setLayoutManager(new LinearLayoutManager(mainActivity));
        DividerItemDecoration divider = new DividerItemDecoration(mainActivity, LinearLayoutManager.VERTICAL);
        divider.setDrawable(mainActivity.getResources().getDrawable(R.drawable.bg_divider));
        rvReturnOrder.addItemDecoration(divider);
        rvReturnOrder.setAdapter(orderAdapter);
    }

    public void initData() {
        ArrayList<OrderInfoData> orderInfoDataList = new ArrayList<>();
        // An order is kept when any one of its details has a cancel or refund count above zero,
        // and the inner loop stops at the first such detail. Example: details with counts (0,0)
        // and (2,0) keep the order, all (0,0) drops it, and an order with no details is dropped.
        for (OrderInfoData orderInfoData : workRecord.getOrderInfoDataArrayList()) {
            boolean isExistCancelOrRefund = false;
            for (OrderDetailData orderDetail : orderInfoData.getOrderDetailDatas()) {
                if (orderDetail.getCancelCount() > 0 || orderDetail.getRefundCount() > 0) {
                    isExistCancelOrRefund = true;
                    break;
                }
            }
            if (isExistCancelOrRefund) {
                orderInfoDataList.add(orderInfoData);
            }
        }
        orderAdapter.setDataList(orderInfoDataList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be MainActivity; any other activity throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_900);
        params.height = (int) getResources().getDimension(R.dimen.dp_700);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        initViews();
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_staff_return_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the widget fields bound in onCreateView, the only place unbinder is assigned.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    public void showDialog(FragmentManager fragmentManager, WorkRecordData workRecordData) {
        // show only commits the fragment transaction, which executes later, so workRecord is
        // already in place when onStart calls initData.
        super.show(fragmentManager, null);
        workRecord = workRecordData;
    }
}
