/*
 * Lists the held orders for one date in a three-column grid, with pull-to-refresh and paged
 * load-more, and shows the lines of the tapped order in a second list. initialize creates the date
 * picker and adapters that initControls then wires, and ButterKnife binding in onCreateView routes
 * button clicks to onViewClicked. Orders are read from the order DAO on a worker thread, and the
 * results are applied on the UI thread. The selected order can be handed to NewFastFragmentV3
 * through the application's retrieved-order list, or its hold can be cancelled after a confirm
 * dialog.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.adapterV3.fast.HandOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail.HandOrderDetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;

public class GetOrderFragmentV3 extends BaseFragment {


    Button btnClose;
    TextView tvDate;
    View date_bg;
    Button btnQuery;
    Button btnResetCondition;
    TextView tvOrderCount;
    TextView tvSummaryDate;
    RecyclerView rvOrder;
    SwipeRefreshLayout swOrder;
    RecyclerView rvDetail;
    Button btnGetOrder;
    Button btnCancelHand;
    Unbinder binding;
    private HandOrderAdapter orderAdapter;
    private HandOrderDetailAdapter detailAdapter;
    private CalendarPopupWindow datePicker;
    /**
     * The tapped order, whose row is highlighted and whose lines fill rvDetail. It is null until a
     * row is tapped and after reset. It is package-private, so same-package listeners can reach it
     * through this fragment.
     */
    OrderInfoData selectedOrder;
    private DialogConfirm confirmDialog;

    /**
     * The day whose held orders are queried, as yyyy-MM-dd. The picker, initData and resetToToday
     * write it, and the worker threads of reloadOrders and loadMore read it.
     */
    private String currentDate = "";
    /**
     * The 1-based number of the last page requested. reloadOrders sets it back to 1 and loadMore
     * pre-increments it.
     */
    private int page = 1;

    /**
     * Uses datePicker and orderAdapter, so initialize must already have run.
     */
    @Override
    protected void initControls() {
        // Picking a date only changes currentDate and the labels; the orders reload only when
        // btnQuery is pressed.
        datePicker.setDateListener(time -> {
            currentDate = BrilezoUtilsDateTime.date2String(time, "yyyy-MM-dd");
            tvDate.setText(currentDate);
            tvSummaryDate.setText(currentDate + "汇总");
        });
        // Pull-to-refresh goes through initData, so it resets the date to today and drops any
        // picked date before reloading page 1.
        swOrder.setOnRefreshListener(this::initData);
        orderAdapter.setRequestLoadMoreListener(this::loadMore);
        orderAdapter.setOnItemClickListener(view -> {
            // The adapter stores each row's OrderInfoData as the tag of its order id view, and this
            // handler reads it from there.
            OrderInfoData order = (OrderInfoData) view.findViewById(R.id.tv_orderListAdapter_orderId).getTag();
            selectOrder(order);
        });
    }

    /**
     * Resets the query to today, e.g. "2024-01-05" also gives the label "2024-01-05汇总", then loads
     * page 1.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        currentDate = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(currentDate);
        tvSummaryDate.setText(currentDate + "汇总");
        reloadOrders();
    }

    /**
     * Builds the picker and both adapters. The detail adapter starts with an empty list that
     * selectOrder later fills in place.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        datePicker = new CalendarPopupWindow(getMainActivity());
        datePicker.selectDate(Calendar.getInstance());

        swOrder.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.frame_assist_text));
        // The grid's three columns match the span count of 3 passed to SpaceItemDecoration.
        rvOrder.setLayoutManager(new GridLayoutManager(getMainActivity(), 3));
        rvOrder.addItemDecoration(new SpaceItemDecoration(10, 10, 3, getMainActivity()));
        orderAdapter = new HandOrderAdapter();
        rvOrder.setAdapter(orderAdapter);

        rvDetail.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        detailAdapter = new HandOrderDetailAdapter(getMainActivity(), new ArrayList<>());
        rvDetail.setAdapter(detailAdapter);
    }


    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_get_order, container, false);
        // Fills the view fields and attaches the debounced click listeners that call
        // onViewClicked.
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * unbind nulls the bound view fields. A second unbind would throw IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * Appends the next page of held orders to the grid.
     */
    @SuppressLint("SetTextI18n")
    private void loadMore() {
        // With fewer than 30 rows loaded, e.g. a first page of 12, paging ends without another
        // query.
        if (orderAdapter.getData().size() < 30) {
            orderAdapter.setNoMore();
        } else {
            swOrder.setRefreshing(true);
            final int nextPage = ++page;
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // page is advanced on the UI thread before the query, so the first load-more
                // asks for page 2.
                ArrayList<OrderInfoData> orderList = getMainApplication().getOrderInfoDao().findHandDataListByDate(currentDate, nextPage);
                getMainActivity().runOnUiThread(() -> {
                    // An empty page ends paging. The "no more" toast shows only when at least 30
                    // rows are already listed.
                    if (orderList.size() == 0) {
                        if (orderAdapter.getData().size() >= 30) {
                            getMainActivity().getFrameToastData().reset().setMessage("没有更多了！");
                            getMainActivity().showToast();
                        }
                        orderAdapter.setNoMore();
                    } else {
                        orderAdapter.addDataList(orderList);
                        orderAdapter.loadMoreComplete();
                        // The count covers every loaded row, e.g. 30 + 7 shows 37.
                        tvOrderCount.setText("挂单数量：" + orderAdapter.getData().size() + "单");
                    }
                    swOrder.setRefreshing(false);
                });
            });
        }
    }


    /**
     * Replaces the grid with page 1 of currentDate's held orders. page is copied into a final
     * local so the worker thread reads a fixed value.
     */
    @SuppressLint("SetTextI18n")
    private void reloadOrders() {
        page = 1;
        final int firstPage = page;
        swOrder.setRefreshing(true);
        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<OrderInfoData> orderList = getMainApplication().getOrderInfoDao().findHandDataListByDate(currentDate, firstPage);
            getMainActivity().runOnUiThread(() -> {
                // The UI-thread block still checks the adapter before replacing the data.
                if (orderAdapter != null) {
                    orderAdapter.setNewData(orderList);
                    tvOrderCount.setText("挂单数量：" + orderList.size() + "单");
                }
                swOrder.setRefreshing(false);
            });
        });
    }

    /**
     * Only puts today back into the date field and labels. It neither reloads the orders nor
     * clears the selection.
     */
    @SuppressLint("SetTextI18n")
    private void resetToToday() {
        currentDate = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(currentDate);
        tvSummaryDate.setText(currentDate + "汇总");
    }

    /**
     * Called by the binding's debounced listeners. tvDate is also bound here but matches no case,
     * so its clicks do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.date_bg:
                datePicker.toggle(date_bg);
                break;
            case R.id.btnQuery:
                reloadOrders();
                break;
            case R.id.btnResetCondition:
                resetToToday();
                break;
            case R.id.btnGetOrder:
                if (selectedOrder == null) {
                    ToastUtils.show(getMainActivity(), "请选择一条订单");
                } else {
                    // The retrieved list is cleared first, so it holds exactly this one order when
                    // NewFastFragmentV3 is refreshed with code 4100.
                    getMainApplication().getRetrievedHandOrders().clear();
                    getMainApplication().getRetrievedHandOrders().add(selectedOrder);
                    onBackPressed();
                    getMainActivity().refresh(NewFastFragmentV3.class.getName(), 4100);
                }
                break;
            case R.id.btnCancelHand:
                if (selectedOrder == null) {
                    ToastUtils.show(getMainActivity(), "请选择一条订单");
                } else {
                    // Any paid info on the order blocks cancelling the hold.
                    if (selectedOrder.getPaidInfo() != null) {
                        ToastUtils.show(getMainActivity(), "当前订单已经部分付款，不能取消挂单");
                    } else {
                        // One dialog is created on first use and then reused. Its listener gets
                        // this fragment.
                        if (confirmDialog == null) {
                            confirmDialog = new DialogConfirm();
                            confirmDialog.setConfirmListener(new CancelHandConfirmListener(this));
                        }
                        confirmDialog.showMessage(getFragmentManager(), "温馨提示", "确定要取消挂单？", 0);
                    }
                }
                break;
        }
    }

    /**
     * Clears the selection and detail list, then reloads today's orders through initData.
     */
    @Override
    public void reset() {
        selectedOrder = null;
        detailAdapter.getDataList().clear();
        detailAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Null rows are ignored. Clearing the previous order's flag keeps at most one order marked
     * selected, and the detail list is replaced with the new order's lines.
     */
    private void selectOrder(OrderInfoData order) {
        if (order == null) return;
        if (selectedOrder == null) {
            selectedOrder = order;
            selectedOrder.setSelected(true);
        } else {
            selectedOrder.setSelected(false);
            selectedOrder = order;
            selectedOrder.setSelected(true);
        }
        // The whole grid is redrawn so that both the old and the new highlight change.
        orderAdapter.notifyDataSetChanged();
        detailAdapter.getDataList().clear();
        detailAdapter.getDataList().addAll(selectedOrder.getOrderDetailDatas());
        detailAdapter.notifyDataSetChanged();
    }
}
