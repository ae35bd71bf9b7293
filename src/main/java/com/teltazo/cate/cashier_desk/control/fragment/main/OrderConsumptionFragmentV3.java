/*
 * Shows the orders of the current work record grouped by the staff member who opened them, with a
 * return-status filter and a panel listing the returned items of one chosen order. initialize
 * builds the three adapters and the filter options, and initControls wires the close and filter
 * buttons and the order adapter's return-detail callback. initData reloads everything: it reads
 * the orders and groups them by user id into staffAccounts on a cached background thread, then on
 * the UI thread preselects the first staff and shows that staff's orders through
 * returnStatusFilter. Picking a staff or a filter reruns the same filtering.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.handover.OrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.handover.ReturnDetailAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.handover.StaffAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.ChoicePopupWindow;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderConsumptionFragmentV3 extends BaseFragment implements View.OnClickListener {

    /**
     * These view fields carry no annotations here. ButterKnife.bind in onCreateView fills them
     * through OrderConsumptionFragmentV3_ViewBinding, and unbind sets them back to null, so they
     * hold views only between onCreateView and onDestroyView.
     */
    RecyclerView rvStaff;
    RecyclerView rvOrder;
    Button btnClose;
    Button btnReturnStatus;
    TextView tvReturnDetailLabel;
    RecyclerView rvReturnDetail;

    private StaffAdapter staffAdapter;
    private OrderAdapter orderAdapter;
    private ReturnDetailAdapter returnDetailAdapter;

    // 退款状态筛选，0全部，1仅退货，2退货退款
    private int returnStatusFilter = 0;
    /**
     * Maps each popup label to its filter code. A LinkedHashMap keeps the options in the order
     * initialize puts them in, so the popup lists them in that order.
     */
    private LinkedHashMap<String, Integer> returnStatusOptions;

    /**
     * Filled on the background thread in initData and then handed to staffAdapter on the UI
     * thread. The same list object is cleared and refilled on every reload, not replaced.
     */
    private ArrayList<StaffAccountData> staffAccounts = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_consumption_v3, container, false);
        // The Unbinder is kept so onDestroyView can clear the view fields. Until this runs every
        // view field is null, so any code touching them must come after it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view field. A second call to unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initControls() {
        // 关闭
        btnClose.setOnClickListener(v -> {
            // Going through onBackPressed means the close button and the back key pick the same
            // destination fragment.
            this.onBackPressed();
        });

        // 退款状态筛选
        btnReturnStatus.setOnClickListener(v -> {
            // A new popup is built on each tap, with the current filter as the preselected value.
            ChoicePopupWindow choicePopupWindow = new ChoicePopupWindow(this.getMainActivity(), returnStatusFilter, returnStatusOptions);
            choicePopupWindow.toggle(btnReturnStatus, value -> {
                // value is one of the codes from returnStatusOptions (0, 1 or 2). After storing
                // it, initData reloads the orders from the database and also hides any open
                // return-detail panel.
                returnStatusFilter = value;
                choicePopupWindow.dismiss();

                // 刷新
                this.initData();
            });
        });

        // 退货详情
        orderAdapter.setReturnDetailListener(order -> {
            // The label's tag records which order the return panel is showing, or null while the
            // panel is hidden.
            OrderInfoData tagOrder = (OrderInfoData) tvReturnDetailLabel.getTag();
            ArrayList<OrderDetailData> orderDetailDatas = order.getOrderDetailDatas();
            ArrayList<OrderDetailData> returnOrderDetailDatas = new ArrayList<>();
            for (OrderDetailData orderDetailData : orderDetailDatas){
                // Unlike the list filter, both counts are checked here. An order listed under
                // filter 1 because of a cancelled item therefore also shows its refunded items in
                // the panel.
                if (orderDetailData.getCancelCount() > 0 || orderDetailData.getRefundCount() > 0){
                    returnOrderDetailDatas.add(orderDetailData);
                }
            }

            if (returnOrderDetailDatas.size() > 0) {
                // Orders are compared by reference. Tapping order A shows its items, tapping A
                // again hides the panel, and tapping B while A is shown replaces the contents with
                // B's items.
                if (tagOrder == order){
                    tvReturnDetailLabel.setTag(null);
                    tvReturnDetailLabel.setVisibility(View.GONE);
                    rvReturnDetail.setVisibility(View.GONE);
                }else{
                    tvReturnDetailLabel.setTag(order);
                    tvReturnDetailLabel.setVisibility(View.VISIBLE);
                    rvReturnDetail.setVisibility(View.VISIBLE);
                    returnDetailAdapter.setDataList(returnOrderDetailDatas);
                }
            }else{
                // An order with no cancelled or refunded item never opens the panel. A toast is
                // shown instead, and the panel keeps its current state.
                this.getMainActivity().getFrameToastData()
                        .reset()
                        .setMessage("该订单没有退货商品！");
                this.getMainActivity().showToast();
            }
        });
    }

    @Override
    protected void initData() {
        // The return panel is reset first because the order it showed may not be in the reloaded
        // list.
        this.tvReturnDetailLabel.setTag(null);
        this.tvReturnDetailLabel.setVisibility(View.GONE);
        this.rvReturnDetail.setVisibility(View.GONE);

        WorkRecordData workData = getMainApplication().getCurrentWorkRecord();
        // Without an active work record there is nothing to list, so the screen is left instead of
        // loading.
        if (workData == null) {
            this.onBackPressed();
            return;
        }

        // 缓存线程
        BrilezoThreadManager.getInstance().executeCached(() -> {

            // 等待提示
            getMainActivity().getLoadingData()
                    .setTitle(getMainActivity().getResources().getString(R.string.wait))
                    .setMessage("正在操作，请稍等。。。");
            // 显示加载框
            getMainActivity().refresh(1003);

            // 清除缓存
            staffAccounts.clear();

            // 当前订单
            List<OrderInfoData> orderInfos = getMainApplication().getOrderInfoDao().findOrdersByWorkRecordId(workData.get_id());

            // 分配开单人
            HashMap<Long, StaffAccountData> staffMap = new HashMap<>();
            // Each order is filed under its opener's user id. The first order for a user creates a
            // StaffAccountData with that id, that name and an empty order list, and later orders
            // are appended to it. For example, orders from users 5, 7 and 5 give two staff
            // entries, with user 5 holding two orders.
            for (OrderInfoData order : orderInfos) {

                // Orders with user id 0 are skipped, so they belong to no staff and never appear
                // on this screen.
                if (order.getUserId() == 0) {
                    continue;
                }


                if (!staffMap.containsKey(order.getUserId())) {
                    StaffAccountData staff = new StaffAccountData();
                    staff.setOrderInfoDataList(new ArrayList<>());
                    staff.set_id(order.getUserId());
                    // The name comes from the first order seen for that user. Later orders with
                    // another username don't change it.
                    staff.setRealName(order.getUsername());
                    staffMap.put(staff.get_id(), staff);
                }

                StaffAccountData staff = staffMap.get(order.getUserId());
                staff.getOrderInfoDataList().add(order);
            }

            // 添加开单人
            staffAccounts.addAll(staffMap.values());

            // 关闭加载框
            getMainActivity().refresh(1004);

            // 刷新界面
            this.getMainActivity().runOnUiThread(() -> {

                // 刷新员工
                if (staffAccounts.size() > 0) {

                    // 更新选择条目
                    StaffAccountData selectedStaff = staffAccounts.get(0);
                    // staffAccounts is filled from HashMap.values(), whose order is not defined,
                    // so which staff gets preselected is not tied to order sequence. Every reload
                    // returns to this first entry, even if another staff was picked before.
                    staffAdapter.setSelectedStaff(selectedStaff);

                    // 更新订单
                    ArrayList<OrderInfoData> filterOrderInfoDatas = new ArrayList<>();
                    // These are the same rules as filterOrders. 0 keeps all orders, 1 keeps orders
                    // with at least one item whose cancel count is above zero, and 2 keeps orders
                    // with a refund count above zero. Any other value leaves the list empty.
                    switch (returnStatusFilter){
                        case 0:
                            // The staff's own list object goes to the adapter, not a copy.
                            filterOrderInfoDatas = selectedStaff.getOrderInfoDataList();
                            break;
                        case 1:
                            for (OrderInfoData orderInfoData : selectedStaff.getOrderInfoDataList()){
                                for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()){
                                    if (orderDetailData.getCancelCount() > 0){
                                        filterOrderInfoDatas.add(orderInfoData);
                                        // break leaves only the inner loop, so an order with
                                        // several matching items is added just once.
                                        break;
                                    }
                                }
                            }

                            break;
                        case 2:
                            for (OrderInfoData orderInfoData : selectedStaff.getOrderInfoDataList()){
                                for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()){
                                    if (orderDetailData.getRefundCount() > 0){
                                        filterOrderInfoDatas.add(orderInfoData);
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                    orderAdapter.setDataList(filterOrderInfoDatas);

                }else {
                    // With no staff the order list is emptied, so orders from an earlier reload
                    // don't stay on screen.
                    orderAdapter.setDataList(new ArrayList<>());
                }

                // 更新员工数据
                staffAdapter.setDataList(staffAccounts);
            });
        });
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        // 员工册
        staffAdapter = new StaffAdapter(getMainActivity(), new ArrayList<>());
        rvStaff.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration staffDivider = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);// 设置分割线
        staffDivider.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.divider_staff));
        rvStaff.addItemDecoration(staffDivider);
        rvStaff.setAdapter(staffAdapter);
        // A tapped row yields its staff object from the tag on its tv_index view, so the adapter
        // must set that tag when it binds rows. The orders are then refiltered from memory, with
        // no database reload.
        staffAdapter.setOnItemClickListener(v -> {

            // 取得员工
            View staffNameTv = v.findViewById(R.id.tv_index);
            StaffAccountData staff = (StaffAccountData) staffNameTv.getTag();

            // 更新选择
            staffAdapter.setSelectedStaff(staff);
            staffAdapter.notifyDataSetChanged();

            // 更新订单
            ArrayList<OrderInfoData> orderInfoDataList = filterOrders(staff.getOrderInfoDataList());
            orderAdapter.setDataList(orderInfoDataList);
        });

        // 订单列表
        orderAdapter = new OrderAdapter(getMainActivity(), new ArrayList<>());
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration orderDivider = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);// 设置分割线
        orderDivider.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.divider_order));
        rvOrder.addItemDecoration(orderDivider);
        rvOrder.setAdapter(orderAdapter);

        // 退货详情
        returnDetailAdapter = new ReturnDetailAdapter(getMainActivity(), new ArrayList<>());
        rvReturnDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReturnDetail.setAdapter(returnDetailAdapter);

        // The labels shown by ChoicePopupWindow map to the returnStatusFilter codes that initData
        // and filterOrders test.
        returnStatusOptions = new LinkedHashMap<>();
        returnStatusOptions.put("全部", 0);
        returnStatusOptions.put("仅退货", 1);
        returnStatusOptions.put("退货退款", 2);
    }


    // Applies returnStatusFilter the same way initData does.
    private ArrayList<OrderInfoData> filterOrders(ArrayList<OrderInfoData> orders) {
        // Filter 0 returns the input list itself, and other codes build a new list. For orders A
        // (one item with cancel count 1) and B (one item with refund count 2), filter 1 gives [A],
        // 2 gives [B] and 0 gives [A, B]. An unknown code gives an empty list.
        if (returnStatusFilter == 0) {
            return orders;
        }
        ArrayList<OrderInfoData> result = new ArrayList<>();
        for (OrderInfoData orderInfoData : orders) {
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                if ((returnStatusFilter == 1 && orderDetailData.getCancelCount() > 0)
                        || (returnStatusFilter == 2 && orderDetailData.getRefundCount() > 0)) {
                    result.add(orderInfoData);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean onBackPressed() {

        // The destination follows the application's isFromHandOverReport flag: the hand-over
        // report fragment when it is set, the main fragment otherwise.
        if(this.getMainApplication().isFromHandOverReport()){
            this.getMainActivity().changeFragment(HandOverReportFragmentV3.class);
        }else {
            this.getMainActivity().changeFragment(MainFragmentV3.class);
        }


        return false;
    }


    @Override
    public void reset() {
        // The show-all filter is restored before reloading, so after a reset the screen lists
        // every order of the preselected staff.
        returnStatusFilter = 0;
        this.initData();
    }
}
