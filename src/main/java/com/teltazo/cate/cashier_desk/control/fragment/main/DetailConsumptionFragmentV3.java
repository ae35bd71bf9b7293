/*
 * Shows consumption detail rows taken from the application object in one of three modes:
 * per-product sales, sales summed by category, or returned goods grouped by product name.
 * initialize builds the RecyclerView and adapter, and initData then fills the column headers and
 * the adapter's rows, so initData depends on the adapter already existing. reset simply reruns
 * initData. Printing needs at least one row plus a confirmation, and going back opens either the
 * handover report or the main screen, depending on an application flag.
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
import com.teltazo.cate.cashier_desk.control.adapterV3.handover.ConsumptionDetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DetailConsumptionFragmentV3 extends BaseFragment implements View.OnClickListener {
    RecyclerView rvDetail;
    Button btnClose;
    TextView tvNameLabel;
    TextView tvCount;
    TextView tvAmount;


    Button btnPrint;

    Unbinder binder;

    ConsumptionDetailAdapter adapter;

    /**
     * Display mode read from the application: 0 for products, 1 for categories, 2 for returns. Any
     * other value leaves the headers and adapter as they were.
     */
    int mode = 0;

    @Override
    protected void initControls() {
        btnClose.setOnClickListener(v -> onBackPressed());

        btnPrint.setOnClickListener(v -> {
            // Checks the rows currently held by the adapter, so an empty list stops at the toast
            // and the confirmation dialog never opens.
            if (adapter.getDataList().size() == 0) {
                getMainActivity().getFrameToastData().reset().setMessage("商品数量为空，打印失败！");
                getMainActivity().showToast();
                return;
            }

            // The printing itself is handled by PrintRankingConfirmListener, which receives this
            // fragment, once the user confirms.
            new DialogConfirm()
                    .setConfirmListener(new PrintRankingConfirmListener(this))
                    .showMessage(
                            getFragmentManager(),
                            getMainActivity().getResources().getString(R.string.tip),
                            "是否确认打印？",
                            0
                    );
        });
    }

    /**
     * 初始化数据显示样式
     */
    @Override
    protected void initData() {
        mode = getMainApplication().getConsumptionDetailType();

        ArrayList<OrderDetailData> orderDetailDataList = getMainApplication().getConsumptionDetailList();
        // With no list available, the screen navigates straight back and fills nothing.
        if (orderDetailDataList == null) {
            onBackPressed();
            return;
        }

        switch (mode) {
            case 0:
                tvNameLabel.setText("商品名称");
                tvCount.setText("商品销量");
                tvAmount.setText("销售金额");

                adapter.setMode(0);
                adapter.setDataList(orderDetailDataList);
                break;
            case 1:
                tvNameLabel.setText("商品分类");
                tvCount.setText("商品销量");
                tvAmount.setText("销售金额");

                //按商品分类汇总
                ArrayList<OrderDetailData> data1 = getMainApplication().getOrderController().summarizeByCategory(orderDetailDataList);

                adapter.setMode(1);
                adapter.setDataList(data1);
                break;
            case 2:
                tvNameLabel.setText("商品名称");
                tvCount.setText("退货数量");
                tvAmount.setText("累计金额");

                // Groups returned items by product name. A row counts as canceled if its cancel
                // count is positive; only otherwise is its refund count used, so a row with both
                // adds just its cancel count. Every grouped row adds its true amount minus its
                // order discount. Example: two "Tea" rows with cancel counts 1 and 2, true amounts
                // 12 and 24, and discounts 2 and 4 merge into one entry with cancel count 3 and a
                // total of 30.
                HashMap<String, OrderDetailData> cancelMap = new HashMap<>();

                for (OrderDetailData data : orderDetailDataList) {
                    if (data.getCancelCount() > 0) {
                        if (cancelMap.containsKey(data.getProductName())) {
                            cancelMap.get(data.getProductName()).plusCancelCount(data.getCancelCount());
                            cancelMap.get(data.getProductName()).plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(data.getTrueAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(data.getOrderDiscountAmount())));
                        } else {
                            OrderDetailData tempData = new OrderDetailData();
                            tempData.setProductName(data.getProductName());
                            tempData.setCancelCount(data.getCancelCount());
                            tempData.plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(data.getTrueAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(data.getOrderDiscountAmount())));

                            cancelMap.put(data.getProductName(), tempData);
                        }
                    } else if (data.getRefundCount() > 0) {
                        if (cancelMap.containsKey(data.getProductName())) {
                            cancelMap.get(data.getProductName()).plusRefundCount(data.getRefundCount());
                            cancelMap.get(data.getProductName()).plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(data.getTrueAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(data.getOrderDiscountAmount())));
                        } else {
                            OrderDetailData tempData = new OrderDetailData();
                            tempData.setProductName(data.getProductName());
                            tempData.setRefundCount(data.getRefundCount());
                            tempData.plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(data.getTrueAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(data.getOrderDiscountAmount())));

                            cancelMap.put(data.getProductName(), tempData);
                        }
                    }
                }

                ArrayList<OrderDetailData> list = new ArrayList<>(cancelMap.values());
                // Sorts by combined cancel and refund count, largest first. Ties keep HashMap
                // iteration order, which is not specified.
                Collections.sort(list, (o1, o2) -> Integer.compare(o2.getCancelCount() + o2.getRefundCount(), o1.getCancelCount() + o1.getRefundCount()));

                adapter.setMode(2);
                adapter.setDataList(list);
                break;
        }
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        adapter = new ConsumptionDetailAdapter(getMainActivity(), new ArrayList<>());
        rvDetail.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getMainActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.divider_bg));
        rvDetail.addItemDecoration(dividerItemDecoration);
        rvDetail.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        // The same flag decides the return target for both the close button and system back.
        if (getMainApplication().isFromHandOverReport()) {
            getMainActivity().changeFragment(HandOverReportFragmentV3.class);
        } else {
            getMainActivity().changeFragment(MainFragmentV3.class);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_consumption_v3, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void reset() {
        // Reloads from the application's current detail type and list.
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
