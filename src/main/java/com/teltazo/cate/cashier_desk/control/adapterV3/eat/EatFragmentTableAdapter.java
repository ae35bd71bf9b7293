/*
 * Renders the dine-in table grid: each card shows a table name, an order total and icons driven by
 * the table's order and status. A table with a shopping cart is drawn in the ordering style, with
 * the order source icon chosen by orderFrom. Otherwise the card's background, colours, checkout
 * icon, people count and settled icon follow the status code, and a rotated corner label marks
 * combined or shared tables. Combined groups are numbered by the position of their parent table in
 * combinedTables, which grows as cards are bound and is emptied whenever setDataList replaces the
 * rows.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EatFragmentTableAdapter extends FrameRecyclerAdapter<SubbranchTableData> {

    private MainActivity activity;

    public EatFragmentTableAdapter(MainActivity context, ArrayList<SubbranchTableData> dataList, HashMap<String, SubbranchTableData> tableMap) {
        super(context, dataList);
        this.tableMap = tableMap;
        this.activity = context;
    }

    private SubbranchTableData currentTable = null;
    /**
     * Scratch values overwritten for each combined card; they only have meaning inside a single
     * onBindViewHolder call.
     */
    private int tableIndex = 1;
    private boolean combined = false;
    /**
     * Group parents, in the order their first card was bound. A parent's index is the number in
     * its combine label and starts at 0, and contains/indexOf use equals. Numbers follow binding
     * order, not list order: if a card of group B binds before one of group A, B shows 0 and A
     * shows 1.
     */
    private ArrayList<SubbranchTableData> combinedTables = new ArrayList<>();
    private HashMap<String, SubbranchTableData> tableMap;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TableHolder tableHolder = (TableHolder) holder;
        SubbranchTableData data = getItem(position);

        tableHolder.nameText.setTag(data);
        tableHolder.nameText.setText(data.getTableName());

        // Dereferenced without a null check, so every table, even an idle one, needs an order info
        // object; the trade may be null.
        OrderInfoData orderInfoData = data.getOrderInfoData();

        OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();

        BigDecimal totalAmount;

        // 多个订单合并交易时，汇总所有订单明细
        if (orderTradeData != null && orderTradeData.getOrderInfoDataArrayList() != null && orderTradeData.getOrderInfoDataArrayList().size() > 1) {
            // Used only when the trade covers more than one order. The details of every order in
            // the trade are pooled and priced in one call; a single order, or no trade, uses this
            // table's own order details.
            ArrayList<OrderDetailData> detailDataArrayList = new ArrayList<>();
            for (OrderInfoData orderInfoData1 : orderTradeData.getOrderInfoDataArrayList()) {
                detailDataArrayList.addAll(orderInfoData1.getOrderDetailDatas());
            }
            totalAmount = OrderInfoData.getAllAmountWithPrivilege(detailDataArrayList);
        } else
            totalAmount = OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas());

        // The total is written for every card, even where a later status branch hides amountText.
        tableHolder.amountText.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(totalAmount)));

        // 显示状态

        if (data.getShoppingCartData() != null) {
            // 点单
            tableHolder.cardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_layout_5));
            // The cart branch ignores the status. It hides every status-related view, because a
            // recycled card could otherwise keep icons from a table bound earlier.
            tableHolder.amountText.setVisibility(View.VISIBLE);
            tableHolder.amountText.setTextColor(activity.getResources().getColor(R.color.common_white));
            tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_text));
            tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text));
            tableHolder.tableIcon.setVisibility(View.GONE);
            tableHolder.checkoutIcon.setVisibility(View.GONE);
            tableHolder.combineLabel.setVisibility(View.GONE);
            tableHolder.settledIcon.setVisibility(View.GONE);
            tableHolder.peopleText.setVisibility(View.GONE);
            tableHolder.orderSourceIcon.setVisibility(View.VISIBLE);
            // orderFrom 1 selects ic_type_icon_2 with bg_amount_text_2; any other value gets
            // ic_order_source_icon with the book-table background, replacing the background set
            // just above.
            if (orderInfoData.getOrderFrom() == 1) {
                tableHolder.orderSourceIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_type_icon_2));
                tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text_2));
            } else {
                tableHolder.orderSourceIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_order_source_icon));
                tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_book_table_adapter_item_view));
            }


        } else {
            // Undoes the source icon and amount background that a cart-style binding may have left
            // on this recycled view.
            tableHolder.orderSourceIcon.setVisibility(View.GONE);
            tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text));
            // 非点单
            combined = false;
            // combined was reset just above so each card starts unlabelled. A table counts as
            // combined when it lists more than one combined table or has a non-zero combine id.
            // The group key is the table itself if it has no parent, otherwise its parent, so all
            // cards of one group show the same number.
            if ((data.getCombineTableDataList().size() > 1) || data.getCombineId() != 0L) {
                if (data.getParentData() == null) {
                    if (combinedTables.contains(data)) {
                        // The first group bound after setDataList gets index 0, so its label shows
                        // 0.
                        tableIndex = combinedTables.indexOf(data);
                    } else {
                        combinedTables.add(data);
                        tableIndex = combinedTables.indexOf(data);
                    }
                } else {
                    if (combinedTables.contains(data.getParentData())) {
                        tableIndex = combinedTables.indexOf(data.getParentData());
                    } else {
                        combinedTables.add(data.getParentData());
                        tableIndex = combinedTables.indexOf(data.getParentData());
                    }
                }
                tableHolder.combineLabel.setText(String.format(activity.getResources().getString(R.string.format_combine_blank), String.valueOf(tableIndex)));
                // Rotates the label 45 degrees and shifts it right and up by half its
                // layout-params width to lay it across the card corner. For a 60px width the shift
                // is 30px each way. Duration 0 applies the transform immediately.
                int width = tableHolder.combineLabel.getLayoutParams().width;
                tableHolder.combineLabel.animate().rotation(45).translationX(width / 2).translationY(-width / 2).setDuration(0).start();
                combined = true;
            }
            if(data.getShareId()!=0){
                // Runs after the combine check, so a table that is both combined and shared shows
                // the share label.
                tableHolder.combineLabel.setText(R.string.label_share);
                int width = tableHolder.combineLabel.getLayoutParams().width;
                tableHolder.combineLabel.animate().rotation(45).translationX(width / 2).translationY(-width / 2).setDuration(0).start();
                combined = true;
            }

            // Hidden unless one of the two checks above set combined for this card.
            tableHolder.combineLabel.setVisibility(combined ? View.VISIBLE : View.GONE);


            // Each case sets background, amount visibility and colours explicitly for recycling.
            // ERROR and EMPTY look identical. A status outside these cases keeps the previous
            // binding's styles.
            switch (data.getStatus()) {
                case ApplicationConfig.TABLE_STATUS_ERROR:
                    // 错误
                    tableHolder.cardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_layout));
                    tableHolder.amountText.setVisibility(View.GONE);

                    tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_text));
                    tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text));
                    break;
                case ApplicationConfig.TABLE_STATUS_EMPTY:
                    // 空闲
                    tableHolder.cardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_layout));
                    tableHolder.amountText.setVisibility(View.GONE);

                    tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_text));
                    tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text));
                    break;
                case ApplicationConfig.TABLE_STATUS_ORDER:
                    // 待点单
                    tableHolder.cardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_layout_4));
                    tableHolder.amountText.setVisibility(View.VISIBLE);

                    tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_white));
                    tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text));
                    tableHolder.amountText.setTextColor(activity.getResources().getColor(R.color.common_yellow_));
                    break;
                case ApplicationConfig.TABLE_STATUS_EATING:
                    // Differs from PAY only in white name text and the plain amount background.
                    tableHolder.cardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_layout_3));
                    tableHolder.amountText.setVisibility(View.VISIBLE);
                    tableHolder.amountText.setTextColor(activity.getResources().getColor(R.color.common_blue));
                    tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_white));
                    tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text));
                    break;
                case ApplicationConfig.TABLE_STATUS_PAY:
                    // 待收银
                    tableHolder.cardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_layout_3));
                    tableHolder.amountText.setVisibility(View.VISIBLE);
                    tableHolder.amountText.setTextColor(activity.getResources().getColor(R.color.common_blue));
                    tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_text));
                    tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text_3));
                    break;
                case ApplicationConfig.TABLE_STATUS_PAID:
                    // 已结账
                    tableHolder.cardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_layout_2));
                    tableHolder.amountText.setVisibility(View.VISIBLE);
                    tableHolder.amountText.setTextColor(activity.getResources().getColor(R.color.common_text));
                    tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_yellow_));
                    tableHolder.amountText.setBackground(activity.getResources().getDrawable(R.drawable.bg_amount_text_3));
                    break;
            }

            // Reads back the name set at the top of this same bind, so the suffix is added once
            // per bind and does not pile up on recycled cards. Its colour overrides the status
            // colour.
            if (data.getPreCheckout() == CateTableData.TRUE) {
                String billMark = tableHolder.nameText.getText().toString();
                tableHolder.nameText.setText(billMark + "[预结账]");
                tableHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_light_yellow));
            }

            // 结账标志
            if (data.getStatus() == ApplicationConfig.TABLE_STATUS_ORDER || data.getStatus() == ApplicationConfig.TABLE_STATUS_EATING) {
                // ORDER and EATING get ic_checkout_icon_2, PAY gets ic_checkout_icon, and every
                // other status hides the icon.
                tableHolder.checkoutIcon.setVisibility(View.VISIBLE);
                tableHolder.checkoutIcon.setImageResource(R.drawable.ic_checkout_icon_2);
            } else if (data.getStatus() == ApplicationConfig.TABLE_STATUS_PAY) {
                tableHolder.checkoutIcon.setImageResource(R.drawable.ic_checkout_icon);
                tableHolder.checkoutIcon.setVisibility(View.VISIBLE);
            } else
                tableHolder.checkoutIcon.setVisibility(View.GONE);

            // Empty and error tables show the table icon in place of the people count.
            if (data.getStatus() == ApplicationConfig.TABLE_STATUS_EMPTY || data.getStatus() == ApplicationConfig.TABLE_STATUS_ERROR) {
                tableHolder.tableIcon.setVisibility(View.VISIBLE);
                tableHolder.peopleText.setVisibility(View.GONE);
            } else {
                tableHolder.tableIcon.setVisibility(View.GONE);
                tableHolder.peopleText.setVisibility(View.VISIBLE);
            }

            // Shown only for PAID tables.
            tableHolder.settledIcon.setVisibility(data.getStatus() == ApplicationConfig.TABLE_STATUS_PAID ? View.VISIBLE : View.GONE);

            // Written even when peopleText is hidden; a count of 4 gives "4人".
            tableHolder.peopleText.setText(String.format("%s人", String.valueOf(data.getPeopleCount())));

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        return new TableHolder(inflater.inflate(R.layout.item_eat_fragment_table, parent, false));
    }


    @Override
    public void setDataList(List<SubbranchTableData> dataList) {
        // Resets group numbering, so the first combined group bound after the new data is numbered
        // 0 again.
        combinedTables.clear();
        super.setDataList(dataList);
    }


    public class TableHolder extends FrameRecyclerHolder {

        /**
         * These initializers run after super(itemView), so findViewById can already search the
         * item view.
         */
        ImageView tableIcon = (ImageView) findViewById(R.id.img_table);
        ImageView checkoutIcon = (ImageView) findViewById(R.id.img_checkout);
        TextView combineLabel = (TextView) findViewById(R.id.tv_combine);
        ImageView orderSourceIcon = (ImageView) findViewById(R.id.img_order_source);
        TextView nameText = (TextView) findViewById(R.id.tv_name);
        ImageView settledIcon = (ImageView) findViewById(R.id.img_settled);
        TextView peopleText = (TextView) findViewById(R.id.tv_people);
        TextView amountText = (TextView) findViewById(R.id.tv_order_amount);
        ConstraintLayout cardLayout = (ConstraintLayout) findViewById(R.id.layout_card);

        public TableHolder(View itemView) {
            super(itemView);
        }
    }
}
