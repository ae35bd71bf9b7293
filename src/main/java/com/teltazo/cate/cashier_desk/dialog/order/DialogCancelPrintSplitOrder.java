/*
 * A dialog fragment that receives two lists in showDialog and then follows the fragment lifecycle
 * in order. onCreateView inflates the layout and finds the views. onActivityCreated sizes and
 * centres the window and calls setupViews, which builds the adapter over allOrders. onStart then
 * gives the adapter the selected list. Each step needs the one before it: setupViews needs the
 * views, and initData needs the adapter. The two lists live only in fields set by showDialog.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.CancelPrintSplitProductAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * Grid of order details with some preselected. Confirm hands the selectedOrders list given to
 * showDialog back to the listener, as the same list object.
 */
public class DialogCancelPrintSplitOrder extends BaseDialogFragment implements View.OnClickListener {
    private CancelPrintSplitProductAdapter adapter;
    private MainActivity activity;
    private Button confirmButton, cancelButton;
    private RecyclerView recyclerView;
    private ArrayList<OrderDetailData> allOrders, selectedOrders;
    private SplitOrderListener listener;

    /**
     * This runs on every onStart, so each time the dialog starts again the adapter is handed the
     * caller's selectedOrders once more.
     */
    private void initData() {
        // 由调用方传入所有订单以及被选中的订单
        adapter.setSelectedDatas(selectedOrders);
    }

    public void setupViews() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Only allOrders is given to the adapter here, and the selection is applied later in
        // onStart.
        adapter = new CancelPrintSplitProductAdapter(activity,allOrders);
        // The grid shows six items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 5, 6, activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainActivity, and it is taken before setupViews, which passes it to
        // the adapter and layout manager.
        activity = (MainActivity) getActivity();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The dimension values are in pixels and are cut to int, giving a fixed window size
        // independent of the content.
        layoutParams.width = (int) getResources().getDimension(R.dimen.d_size_1200);
        layoutParams.height = (int) getResources().getDimension(R.dimen.d_size_980);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        setupViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_cancel_reprint_order_confirm_btn) {
            if (this.listener != null) {
                // The listener is optional, and the dialog dismisses either way.
                listener.onSplitConfirmed(selectedOrders);
            }
            dismiss();
        } else if (id == R.id.dialog_cancel_reprint_order_cancel_btn) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cancel_reprint_order, container, false);
        recyclerView = v.findViewById(R.id.dialog_cancel_reprint_order_recyclerview);
        confirmButton = v.findViewById(R.id.dialog_cancel_reprint_order_confirm_btn);
        cancelButton = v.findViewById(R.id.dialog_cancel_reprint_order_cancel_btn);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    public void showDialog(FragmentManager fragmentManager, ArrayList<OrderDetailData> allOrders, ArrayList<OrderDetailData> selectedOrders) {
        this.allOrders = allOrders;
        this.selectedOrders = selectedOrders;
        // The fragment is shown with a null tag, so it cannot later be found by tag.
        super.show(fragmentManager, null);
    }

    public void setListener(SplitOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_alert_3;
    }

    public interface SplitOrderListener{
        void onSplitConfirmed(ArrayList<OrderDetailData> allSplitedOrders);
    }
}
