/*
 * Shows a list of order detail rows in a fixed-size centred dialog and can print them as a product
 * ranking. showDetails shows the fragment and stores the list. onCreateView inflates and binds the
 * views, onActivityCreated sizes the window and wires the adapter and refresh gesture, and onStart
 * hands the stored list to the adapter. Confirm prints the adapter's rows when there are any, and
 * both buttons close the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.handover.ConsumptionDetailAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import java.util.ArrayList;
import java.util.List;

public class DialogDetailStatistics extends BaseDialogFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tv_dialog_confirm_title)
    TextView tvDialogConfirmTitle;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private MainActivity activity;
    /**
     * List supplied by showDetails; it is replaced by an empty list if still null when data is
     * loaded.
     */
    private ArrayList<OrderDetailData> orderDetails;

    @Override
    public int getTheme() {
        return R.style.Animation_Dialog_Exit_Bigger;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // Window size comes from dimension resources and is applied once the dialog and its window
        // exist.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //宽度
        params.width = (int) getResources().getDimension(R.dimen.dialog_record_detail_width);
        //高度
        params.height = (int) getResources().getDimension(R.dimen.dialog_record_detail_height);
        //对话框位置
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        // Runs after onCreateView has bound the views, and creates the adapter that initData in
        // onStart depends on.
        setupViews();
    }

    public void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        adapter = new ConsumptionDetailAdapter(activity, new ArrayList<>());
        rvDetail.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = activity.getResources().getDrawable(R.drawable.shape_tool_panel_oedir_item_divider);
        divider.setDrawable(dividerDrawable);
        rvDetail.addItemDecoration(divider);
        rvDetail.setAdapter(adapter);

        swRefresh.setColorSchemeColors(activity.getResources().getColor(R.color.loading_circle));
        // Pull-to-refresh re-applies the same stored list and stops the spinner at once; it
        // fetches no new data.
        swRefresh.setOnRefreshListener(() -> {
            initData();
            swRefresh.setRefreshing(false);
        });
    }

    /**
     * Pushes orderDetails into the adapter. An empty list leaves the view blank and makes confirm
     * print nothing.
     */
    public void initData() {
        if (this.orderDetails == null) {
            this.orderDetails = new ArrayList<>();
        }
        adapter.setDataList(orderDetails);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // 打印菜品排行榜
                List<OrderDetailData> dataList = adapter.getDataList();
                // Printing is skipped for a null or empty list, but the dialog still closes.
                if (dataList != null && dataList.size() > 0) {
                    activity.getMainApplication().getPrinter().printProductRanking(dataList, "", "");
                }
                dismiss();
                break;
        }
    }

    /**
     * Created in setupViews, so it is null until onActivityCreated has run.
     */
    private ConsumptionDetailAdapter adapter;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_detail_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * 显示详情界面
     */
    public void showDetails(FragmentManager fragmentManager, ArrayList<OrderDetailData> orderDetails) {
        // show only commits a fragment transaction, so the list assigned here is already in place
        // when onStart reads it through initData.
        super.show(fragmentManager, null);
        this.orderDetails = orderDetails;
    }
}
