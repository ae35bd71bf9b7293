/*
 * Lists order lines as radio buttons and lets the user pick any number of them. The selection
 * lives in selectedDatas. A click reads the item from the clicked row's button tag, toggles it in
 * or out of the list, then calls notifyDataSetChanged so every row is rebound. onBindViewHolder
 * checks a button exactly when its item is in the list.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class CancelPrintSplitProductAdapter extends FrameRecyclerAdapter<OrderDetailData> {

    private MainActivity activity;

    /**
     * Membership goes through contains and remove, so it follows OrderDetailData.equals. The list
     * starts empty, so no row is checked at first.
     */
    private ArrayList<OrderDetailData> selectedDatas = new ArrayList<>();

    public CancelPrintSplitProductAdapter(MainActivity activity, ArrayList<OrderDetailData> dataList) {
        super(activity, dataList);

        this.activity = activity;

        setOnItemClickListener(view -> {
            RadioButton rbProduct = view.findViewById(R.id.rbProduct);
            // The tag read here is the item written onto the same button in onBindViewHolder.
            OrderDetailData orderDetailData = (OrderDetailData) rbProduct.getTag();
            if (selectedDatas.contains(orderDetailData)) {
                selectedDatas.remove(orderDetailData);
            } else {
                selectedDatas.add(orderDetailData);
            }
            // A full refresh is needed because a button's checked state is only ever set while
            // binding.
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailHolder detailHolder = (DetailHolder) holder;

        OrderDetailData orderDetailData = getItem(position);
        detailHolder.rbProduct.setTag(orderDetailData);
        detailHolder.rbProduct.setText(orderDetailData.getProductName());

        // Both branches set the state explicitly, because a recycled holder would otherwise keep
        // the checked value of its previous row.
        if (selectedDatas.contains(orderDetailData)) {
            detailHolder.rbProduct.setChecked(true);
        } else {
            detailHolder.rbProduct.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailHolder(inflater.inflate(R.layout.item_cancel_print_split_order_detail, parent, false));
    }

    public void setSelectedDatas(ArrayList<OrderDetailData> selectedDatas) {
        // The given list is stored, not copied, so later clicks add to and remove from the
        // caller's own list; notifyDataSetChanged redraws the checks right away.
        this.selectedDatas = selectedDatas;

        notifyDataSetChanged();
    }

    public class DetailHolder extends FrameRecyclerHolder {

        RadioButton rbProduct;

        public DetailHolder(View itemView) {
            super(itemView);

            rbProduct = findViewById(R.id.rbProduct);
        }
    }
}
