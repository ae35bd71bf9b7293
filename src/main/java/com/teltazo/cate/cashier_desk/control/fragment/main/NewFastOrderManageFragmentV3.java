/*
 * Shows one day's orders in a pull-to-refresh list, with paging, a status filter, a detail pane
 * for the tapped order and day totals. Queries go through the application's order DAO on a cached
 * background thread, and results are applied back on the UI thread. The date, orderStatus and page
 * fields are the shared query state: the date picker, filter buttons and reset button change them,
 * and refreshOrders and loadMoreOrders read them. Views are bound in onCreateView and unbound in
 * onDestroyView. initialize must create dateDialog and the adapters before initControls attaches
 * listeners to them.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.fast.CancelOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail.HandOrderDetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.FlowRadioGroup;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;

public class NewFastOrderManageFragmentV3 extends BaseFragment {
     /**
      * Returned by ButterKnife.bind in onCreateView and used to unbind in onDestroyView.
      */
     Unbinder binding;
     Button btnClose;
     TextView tvDate;
     View date_bg;
     Button btnQuery;
     RecyclerView rvOrder;
     SwipeRefreshLayout swOrder;
     RecyclerView rvDetail;

     RadioButton rvAll;
     RadioButton rbFinish;
     RadioButton rbCancel;
     RadioButton rbWaitReceive;
     FlowRadioGroup rgFilter;
     Button btnDetail;
     TextView tvSummaryDate;
     TextView tvOrderCount;
     TextView tvOrderFinish;
     TextView tvOrderCancel;

    private CalendarPopupWindow dateDialog;//日期选择对话框
    /**
     * Query date in yyyy-MM-dd form. It is empty until initData, resetCondition or the date
     * listener sets it.
     */
    private String date = "";
    /**
     * The tapped order. Its selected flag is set while it is held here, and the detail pane shows
     * its lines.
     */
    private OrderInfoData selectedOrder; // 选中的订单
    /**
     * Passed to findFinishDataListByDate. The filter listener also sets it to 2 when rbWaitReceive
     * is checked.
     */
    private int orderStatus = -1;  // -1 全部 0 收银  1 取消
    /**
     * Page number for findFinishDataListByDate. It is reset to 1 by refreshOrders and increased by
     * one on each load-more attempt.
     */
    private int page = 1;  // 当前页

    // 适配器
    private CancelOrderAdapter orderAdapter;
    private HandOrderDetailAdapter detailAdapter;
    //加载更多
    @SuppressLint("SetTextI18n")
    private void loadMoreOrders() {
        if (orderAdapter.getData().size() < 30) {
            orderAdapter.setNoMore();
        } else {
            swOrder.setRefreshing(true);
            // page is raised before the query and copied into a final local because the lambda
            // needs an effectively final value. Note that page stays raised even when the fetched
            // page turns out empty.
            final int nextPage = ++page;
            BrilezoThreadManager.getInstance().executeCached(() -> {
                final ArrayList<OrderInfoData> data = getMainApplication().getOrderInfoDao().findFinishDataListByDate(date, nextPage, orderStatus);
                // Adapter and view updates must happen on the UI thread, so the result is handed
                // back through runOnUiThread.
                getMainActivity().runOnUiThread(() -> {
                    if (data.size() == 0) {
                        if (orderAdapter.getData().size() >= 30){
                            getMainActivity().getFrameToastData().reset().setMessage("没有更多了！");
                            getMainActivity().showToast();
                        }
                        orderAdapter.setNoMore();
                    } else {
                        orderAdapter.addDataList(data);
                        orderAdapter.loadMoreComplete();
                    }
                    swOrder.setRefreshing(false);
                });
            });
        }
    }
    /**
     * Reloads page 1 for the current date and status. It first drops the selection and clears the
     * detail pane, so no stale order stays shown.
     */
    @SuppressLint("SetTextI18n")
    private void refreshOrders() {
        detailAdapter.clear();
        selectedOrder = null;
        page = 1;
        final int firstPage = page;
        swOrder.setRefreshing(true);
        BrilezoThreadManager.getInstance().executeCached(() -> {

            final ArrayList<OrderInfoData> data = getMainApplication().getOrderInfoDao().findFinishDataListByDate(date, firstPage, orderStatus);

            getMainActivity().runOnUiThread(() -> {
                // Guarded because the adapter is created in initialize and may not exist yet when
                // this callback runs.
                if (orderAdapter != null) {
                    orderAdapter.setNewData(data);
                }
                swOrder.setRefreshing(false);

                // The three totals come from the DAO with status -1, 0 and 1, on the UI thread.
                // They ignore orderStatus, so the totals always cover the whole day whatever
                // filter is chosen.
                int count = getMainApplication().getOrderInfoDao().summaryCount(date, -1);
                int finishedCount = getMainApplication().getOrderInfoDao().summaryCount(date, 0);
                int cancelledCount = getMainApplication().getOrderInfoDao().summaryCount(date, 1);

                tvOrderCount.setText("订单数量：" + count + "单");
                tvOrderFinish.setText("已收银：" + finishedCount + "单");
                tvOrderCancel.setText("已取消：" + cancelledCount + "单");
            });
        });
    }

    /**
     * Sets the date back to today and checks rvAll. It does not run a query; the list changes only
     * on the next query or refresh.
     */
    @SuppressLint("SetTextI18n")
    private void resetCondition() {
        date = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(date);

        tvSummaryDate.setText(date + "汇总");

        rvAll.setChecked(true);
    }

    @Override
    protected void initialize(Bundle extras) {

        // Used only to preselect today in the date picker.
        Calendar curDate = Calendar.getInstance();//获取日历

        dateDialog = new CalendarPopupWindow(getMainActivity());
        dateDialog.selectDate(curDate);

        // getColor(int) returns the resolved colour value, which is what setColorSchemeColors
        // expects.
        swOrder.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.color_COMMON));
        // 设置订单适配器
        orderAdapter = new CancelOrderAdapter(getMainActivity());
        rvOrder.addItemDecoration(new MenuItemDivider(RecyclerView.VERTICAL, getResources().getColor(R.color.white)));
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(orderAdapter);
        // 设置详情适配器
        rvDetail.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        detailAdapter = new HandOrderDetailAdapter(getMainActivity(), new ArrayList<>());
        rvDetail.setAdapter(detailAdapter);

    }
    @Override
    @SuppressLint("SetTextI18n")
    protected void initControls() {

        // Picking a date only updates date and the two labels; the list is reloaded when btnQuery
        // is pressed.
        dateDialog.setDateListener(time -> {

            date = BrilezoUtilsDateTime.date2String(time, "yyyy-MM-dd");
            tvDate.setText(date);

            tvSummaryDate.setText(date + "汇总");

        });

        // Pull-to-refresh calls initData, which resets the date to today before reloading, so a
        // picked date is lost on refresh.
        swOrder.setOnRefreshListener(this::initData);

        orderAdapter.setRequestLoadMoreListener(this::loadMoreOrders);

        orderAdapter.setOnItemClickListener(view -> {

            // Expects each row's tv_order_number view to carry its OrderInfoData as a tag. A
            // missing tag yields null, which selectOrder ignores, and a tag of another type throws
            // ClassCastException.
            OrderInfoData data = (OrderInfoData) view.findViewById(R.id.tv_order_number).getTag();

            selectOrder(data);
        });


        // Only changes orderStatus. The new filter takes effect at the next refreshOrders,
        // load-more or query.
        rgFilter.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rvAll:
                    orderStatus = -1;
                    break;
                case R.id.rbFinish:
                    orderStatus = 0;
                    break;
                case R.id.rbCancel:
                    orderStatus = 1;
                    break;
                case R.id.rbWaitReceive:
                    orderStatus = 2;
                    break;
                default:
                    break;
            }
        });
    }
    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {

        selectedOrder = null;

        date = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(date);

        tvSummaryDate.setText(date + "汇总");

        refreshOrders();
    }
    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(MainFragmentV3.class);
        // Always switches back to MainFragmentV3 and returns false.
        return false;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operating_fast_order_manage_fragment_v3, container, false);

        // Binding happens after inflation, so every view field is set before initialize and
        // initControls can use it.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding a second time throws IllegalStateException, so this must run once per
        // onCreateView.
        binding.unbind();
    }
    /**
     * Click handler for the bound views; ids not listed here, such as tvDate, fall to the default
     * case and do nothing.
     */
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭界面
            case R.id.btnClose:
                onBackPressed();
                break;
            //筛选日期
            case R.id.date_bg:
                dateDialog.toggle(date_bg);
                break;
            //查询
            case R.id.btnQuery:
                refreshOrders();
                break;
            //详情
            case R.id.btnDetail:
                // Detail needs a tapped order. Without one, a toast is shown and nothing else
                // happens.
                if (selectedOrder == null) {
                    ToastUtils.show(getMainActivity(), "请选择一条订单");
                    return;
                }
                // The shared selection list is emptied first, so it holds exactly this one order,
                // and the source name is stored before changeFragment is called.
                getMainApplication().getSelectedOrders().clear();
                getMainApplication().getSelectedOrders().add(selectedOrder);
                getMainApplication().setSourceFragmentName(NewFastOrderManageFragmentV3.class.getName());
                getMainActivity().changeFragment(OrderDetailFragmentV3.class);
                break;
            //重置条件
            case R.id.btnResetCondition:
                resetCondition();
                break;
            default:
                break;
        }
    }
    @Override
    public void reset() {
        // Empties the detail pane before initData reloads the list for today.
        detailAdapter.getDataList().clear();
        detailAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Moves the selected flag from the previous order to the new one, redraws the whole order
     * list, and replaces the detail pane's contents with the new order's detail lines. Tapping the
     * same order again keeps it selected. A null order changes nothing.
     */
    private void selectOrder(OrderInfoData order) {
        if (order != null) {
            if (selectedOrder == null) {
                selectedOrder = order;
                selectedOrder.setSelected(true);
            } else {
                selectedOrder.setSelected(false);
                selectedOrder = order;
                selectedOrder.setSelected(true);
            }

            orderAdapter.notifyDataSetChanged();
            detailAdapter.getDataList().clear();
            detailAdapter.getDataList().addAll(selectedOrder.getOrderDetailDatas());
            detailAdapter.notifyDataSetChanged();
        }
    }
}
