/*
 * Lists order details as rows of row number, name, count and amount, with what each column holds
 * chosen by a mode set through setMode. onCreateViewHolder inflates the row layout into a
 * ConsumptionDetailHolder, which finds its four text views by id. onBindViewHolder fills them from
 * the detail at that position. Mode 0 shows the product, mode 1 swaps in the product's category
 * name when the application's category map has one, and mode 2 shows cancelled plus refunded
 * items. In every mode the amount is amount with privilege times the shown count.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class ConsumptionDetailAdapter extends FrameRecyclerAdapter<OrderDetailData>{

    /**
     * Defaults to 0. Any value other than 0, 1 or 2 sets only the row number, leaving the other
     * three views with their previous text.
     */
    private int mode = 0;
    /**
     * Supplies the resources for the currency format string and, in mode 1, the application
     * holding the category map.
     */
    private MainActivity activity;

    public ConsumptionDetailAdapter(MainActivity activity, ArrayList<OrderDetailData> objectArrayList) {
        super(activity, objectArrayList);
        this.activity = activity;
    }

    /**
     * Only stores the value; rows already on screen change once they are bound again.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConsumptionDetailHolder consumptionDetailHolder = (ConsumptionDetailHolder) holder;

        final OrderDetailData orderDetailData = getItem(position);

        // Row numbers start at 1, so position 0 shows 1.
        int index = position + 1;

        consumptionDetailHolder.indexText.setText(String.valueOf(index));

        int returnCount = 0;

        switch (mode){
            case 0:

                consumptionDetailHolder.nameText.setText(orderDetailData.getProductName());
                consumptionDetailHolder.countText.setText(String.valueOf(orderDetailData.getCount()));
                // Example: count 4 and amount with privilege 6.00 give 24.00, passed as the single
                // argument to the rmb_with_symbol format string.
                consumptionDetailHolder.amountText.setText(
                        String.format(activity.getResources().getString(R.string.rmb_with_symbol),
                            FrameUtilBigDecimal.bigDecimal2String_2(
                                    orderDetailData.getAmountWithPrivilege()
                                            .multiply(
                                                    FrameUtilBigDecimal.getBigDecimal(
                                                            String.valueOf(orderDetailData.getCount())))))
                );


                break;
            case 1:

                String nameOfCategory;

                // The map is keyed by category id.
                ProductCategoryData picd =
                        activity.getMainApplication().getProductCategoryMap()
                    .get(orderDetailData.getCategoryId());
                //找不到产品类别时使用产品名称
                if (picd != null){
                    nameOfCategory = picd.getName();
                }else {
                    nameOfCategory = orderDetailData.getProductName();
                }

                consumptionDetailHolder.nameText.setText(nameOfCategory);
                consumptionDetailHolder.countText.setText(String.valueOf(orderDetailData.getCount()));
                consumptionDetailHolder.amountText.setText(
                        String.format(activity.getResources().getString(R.string.rmb_with_symbol),
                                FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailData.getAmountWithPrivilege()
                                                .multiply(
                                                        FrameUtilBigDecimal.getBigDecimal(
                                                                String.valueOf(orderDetailData.getCount())))))
                );

                break;
            case 2://退菜信息

                consumptionDetailHolder.nameText.setText(orderDetailData.getProductName());

                // Unlike the finance adapters, both counts are added here. For example, cancel 1
                // and refund 2 with amount with privilege 9.50 give count 3 and 28.50.
                returnCount = orderDetailData.getCancelCount() + orderDetailData.getRefundCount();

                // When nothing was returned, the count and amount views are not written, so they
                // keep the layout's text or that of the detail last bound to this holder.
                if (returnCount > 0){
                    consumptionDetailHolder.countText.setText(String.valueOf(returnCount));
                    consumptionDetailHolder.amountText.setText(
                            String.format(activity.getResources().getString(R.string.rmb_with_symbol),
                                FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailData.getAmountWithPrivilege()
                                                .multiply(
                                                        FrameUtilBigDecimal.getBigDecimal(
                                                                String.valueOf(returnCount)))))
                    );
                }

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumptionDetailHolder(this.inflater.inflate(R.layout.item_handover_consumption_detail, parent, false));
    }


    /**
     * Unlike the finance holders, this one looks up its views directly with its base class's
     * findViewById instead of a ButterKnife binding.
     */
    private class ConsumptionDetailHolder extends FrameRecyclerHolder{

        /**
         * 序号
         */
        private TextView indexText;

        /**
         * 产品名称
         */
        private TextView nameText;

        /**
         * 数量
         */
        private TextView countText;

        /**
         * 总额
         */
        private TextView amountText;


        private ConsumptionDetailHolder(View itemView) {
            super(itemView);
            indexText = (TextView) findViewById(R.id.tv_index);
            nameText = (TextView) findViewById(R.id.tv_name);
            countText = (TextView) findViewById(R.id.tv_count);
            amountText = (TextView) findViewById(R.id.tv_amount);
        }
    }

}
