/*
 * Shows the handover work records held by the application, with the first record's orders and its
 * refund or cancel orders in two further lists, and prints each record the user has ticked.
 * initialize builds the three adapters, initControls wires the buttons, the select-all box and row
 * taps, and initData fills the lists from getWorkRecordList. With no records it shows an error and
 * returns to MainFragmentV3.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.WorkRecordOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.handover.HandOverWorkRecordAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;

public class HandOverRecordsPrintFragment extends BaseFragment implements View.OnClickListener {

    TextView tvStartDate;
    LinearLayout llTitle;
    RecyclerView rvWorkRecord;
    CheckBox cbSelectAll;
    Button btnPrint;
    LinearLayout llBottom;
    RecyclerView rvOrder;
    RecyclerView rvRefundOrder;
    Button btnClose;
    Unbinder binding;
    private HandOverWorkRecordAdapter workRecordAdapter;
    private WorkRecordOrderAdapter orderAdapter;
    private WorkRecordOrderAdapter refundAdapter;
    /**
     * The highlighted record. initData sets it to the first record, and a row tap changes it.
     */
    private WorkRecordData selectedRecord;

    /**
     * A local copy of the application's record list. initData clears and refills it, and
     * select-all checks against it.
     */
    private ArrayList<WorkRecordData> records = new ArrayList<>();

    @Override
    protected void initControls() {

        btnClose.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        // Checking selects every record and unchecking selects none. With an empty list the box
        // has no effect.
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (records != null && records.size() > 0) {
                if (isChecked) {
                    workRecordAdapter.setCheckedItems(records);
                } else {
                    workRecordAdapter.setCheckedItems(new ArrayList<>());
                }
            }
        });
        // The adapter stores each row's WorkRecordData as the tag of its name view. The tapped
        // record becomes the highlighted one.
        workRecordAdapter.setOnItemClickListener(view -> {
            selectedRecord = (WorkRecordData) view.findViewById(R.id.tv_name).getTag();
            workRecordAdapter.setSelectedItem(selectedRecord);
            workRecordAdapter.notifyDataSetChanged();
            onRecordSelected();
        });
    }

    /**
     * Also called by reset, so records is cleared before the application's list is copied in
     * again.
     */
    @Override
    protected void initData() {
        records.clear();
        records.addAll(getMainApplication().getWorkRecordList());
        // With no records there is nothing to show, so a toast appears and the screen switches
        // back to the main fragment.
        if (records.size() == 0) {
            getMainActivity().getFrameToastData().reset().setMessage("数据异常，请重试！");
            getMainActivity().showToast();
            onBackPressed();
        } else {
            tvStartDate.setText(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy年MM月dd日"));
            // The first record is highlighted by default, and its orders fill both lists below.
            selectedRecord = records.get(0);
            workRecordAdapter.setSelectedItem(selectedRecord);
            workRecordAdapter.setDataList(records);

            orderAdapter.setDataList(selectedRecord.getOrderInfoDataArrayList());

            ArrayList<OrderInfoData> refunedOrders = new ArrayList<>();
            for (OrderInfoData orderInfoData : selectedRecord.getOrderInfoDataArrayList()) {
                OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
                if (orderTradeData == null) continue;
                // An order goes to the refund list when its trade status is 3 or 5. Otherwise it
                // goes there when any line has a positive cancel or refund count, and the break
                // keeps it from being added twice, e.g. an order with two cancelled lines is
                // listed once. Orders without trade data are skipped.
                if (orderTradeData.getTradeStatus() == 3
                        || orderTradeData.getTradeStatus() == 5) {
                    refunedOrders.add(orderInfoData);
                } else {   //存在取消或退菜菜品的订单
                    for (OrderDetailData detail : orderInfoData.getOrderDetailDatas()) {
                        if (detail.getCancelCount() > 0 || detail.getRefundCount() > 0) {
                            refunedOrders.add(orderInfoData);
                            break;
                        }
                    }
                }
            }
            refundAdapter.setDataList(refunedOrders);
        }
    }

    /**
     * The refund adapter runs in mode 2 and the order adapter in its default mode. rvOrder reuses
     * the same light-green divider instance as rvRefundOrder.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        workRecordAdapter = new HandOverWorkRecordAdapter(getMainActivity(), new ArrayList<>());
        rvWorkRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.shape_vertical_white_line));
        rvWorkRecord.addItemDecoration(itemDecoration);
        rvWorkRecord.setAdapter(workRecordAdapter);

        refundAdapter = new WorkRecordOrderAdapter(getMainActivity(), new ArrayList<>());
        refundAdapter.setMode(2);
        rvRefundOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration refundDecoration = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
        refundDecoration.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.shape_vertical_light_green_line));
        rvRefundOrder.addItemDecoration(refundDecoration);
        rvRefundOrder.setAdapter(refundAdapter);

        orderAdapter = new WorkRecordOrderAdapter(getMainActivity(), new ArrayList<>());

        rvOrder.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvOrder.addItemDecoration(refundDecoration);
        rvOrder.setAdapter(orderAdapter);
    }

    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    /**
     * Print sends each ticked record to the print controller as a separate job, in the adapter's
     * order. With none ticked it only shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPrint:
                ArrayList<WorkRecordData> list = workRecordAdapter.getCheckedItems();
                if (list.size() > 0) {
                    for (WorkRecordData data : list) {
                        getMainApplication().getPrintController().printWorkRecord(data, "");
                    }
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("请先选择至少一个交班记录");
                    getMainActivity().showToast();
                }
                break;
            case R.id.btnClose:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hand_over_record_print, container, false);
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * Reloads the records and lists. The select-all box keeps its current state.
     */
    @Override
    public void reset() {
        initData();
    }

    private void onRecordSelected() {

    }

}
