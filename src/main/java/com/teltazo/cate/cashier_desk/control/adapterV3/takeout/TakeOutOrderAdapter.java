/*
 * Lists takeout orders as rows showing daily order number, source icon, delivery status,
 * after-sale status, amount, product count, payment methods and creation time. Each bind reads the
 * order's extras JSON and looks up its trade through the application's DAOs to fill these fields.
 * One order can be marked as selected; its row is drawn with inverted colors, and the order object
 * is stored as the row's tag.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.takeout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.meiTuan.Extra;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class TakeOutOrderAdapter extends FrameRecyclerAdapter<OrderInfoData> {

    /**
     * Compared by reference in onBindViewHolder; setSelectedOrder does not refresh, so the
     * highlight moves only when rows are bound again.
     */
    private OrderInfoData selectedOrder;
    /**
     * Indexed directly by delivery status, while the status background array below is indexed by
     * status minus one.
     */
    private String[] statusNames;
    /**
     * Indexed directly by after-sale status.
     */
    private String[] afterSaleNames;

    private BaseFragment fragment;

    public TakeOutOrderAdapter(BaseFragment fragment, ArrayList<OrderInfoData> orderInfoDatas) {
        super(fragment.getFrameActivity(), orderInfoDatas);

        statusNames = fragment.getResources().getStringArray(R.array.ordertake_status_name);
        afterSaleNames = fragment.getResources().getStringArray(R.array.after_name);

        this.fragment = fragment;
    }

    /**
     * Only these six texts switch with selection; the delivery and after-sale labels keep their
     * own status colors.
     */
    private void setTextColor(TakeOutOrderHolder mHolder,int res){
        mHolder.orderNumberText.setTextColor(res);
        mHolder.bookingTimeText.setTextColor(res);
        mHolder.productCountText.setTextColor(res);
        mHolder.amountText.setTextColor(res);
        mHolder.payTypeText.setTextColor(res);
        mHolder.createTimeText.setTextColor(res);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TakeOutOrderHolder mHolder = (TakeOutOrderHolder) holder;

        OrderInfoData item = getItem(position);
        mHolder.itemView.setTag(item);

        // A missing or empty extras string shows "-" without trying to parse it.
        if (item.getExtras() == null || item.getExtras().isEmpty()){
            mHolder.orderNumberText.setText("-");
        }else {
            Extra extra = JSON.parseObject(item.getExtras(), Extra.class);
            if (extra != null) {
                // The day serial is preferred; the day sequence is the fallback, e.g. a day serial
                // of "12" shows "#12", and "-" is shown when neither is set.
                if (extra.getDaySn() != null && !extra.getDaySn().isEmpty()){
                    mHolder.orderNumberText.setText(String.format("#%s",extra.getDaySn()));
                }else if (extra.getDaySeq() != null && !extra.getDaySeq().isEmpty()){
                    mHolder.orderNumberText.setText(String.format("#%s",extra.getDaySeq()));
                }else
                    mHolder.orderNumberText.setText("-");
            } else {
                mHolder.orderNumberText.setText("-");
            }
        }

        // Order sources are numbered from 1, so source 1 uses the first icon; the trade's payment
        // types below may replace this icon.
        mHolder.sourceImage.setImageResource(ApplicationConfig.TAKE_OUT_ORDER_FROM[item.getOrderFrom()-1]);

        mHolder.bookingTimeText.setText(item.getBookingTimeString());

        mHolder.deliverStatusText.setText(statusNames[item.getDeliverStatus()]);
        mHolder.deliverStatusText.setBackgroundResource(ApplicationConfig.TAKE_OUT_ORDER_STATUS[item.getDeliverStatus() - 1]);
        // Statuses 4 and 5 get gray text and every other status gets white text on its status
        // background.
        mHolder.deliverStatusText.setTextColor((item.getDeliverStatus() != 4 && item.getDeliverStatus() != 5) ? activity.getResources().getColor(R.color.lightWhite) : activity.getResources().getColor(R.color.lightGray));

        // A trade id of 0, or one whose trade isn't stored, means no trade exists, so the
        // after-sale label is hidden.
        if (item.getTradeId() == 0 || fragment.getMainApplication().getOrderTradeDao().findDataById(item.getTradeId()) == null){
            mHolder.afterSaleText.setVisibility(View.GONE);
            mHolder.afterSaleText.setText(fragment.getString(R.string.orderclear_whit_no_paytext));
        }else {
            // The same trade is looked up again here; the condition above guarantees it exists.
            OrderTradeData orderTrade = fragment.getMainApplication().getOrderTradeDao().findDataById(item.getTradeId());

            mHolder.afterSaleText.setBackgroundResource(ApplicationConfig.TAKE_OUT_AFTER_STATUS[orderTrade.getAfterSaleStatus()]);
            mHolder.afterSaleText.setTextColor(orderTrade.getAfterSaleStatus() == ApplicationConfig.AFTER_SALE_EMPTY ? fragment.getResources().getColor(R.color.lightBlue3) : fragment.getResources().getColor(R.color.lightWhite));
            // An empty after-sale status means payment is finished, so "支付完成" is shown in blue
            // instead of an after-sale name.
            mHolder.afterSaleText.setText(orderTrade.getAfterSaleStatus() == ApplicationConfig.AFTER_SALE_EMPTY ? "支付完成" : afterSaleNames[orderTrade.getAfterSaleStatus()]);

            if (orderTrade.getPayTypeList().contains("elemepay"))
                mHolder.sourceImage.setImageResource(R.drawable.source_order_ele);
            // Checked after the elemepay test, so a trade whose types include both ends up with
            // the Meituan icon.
            if (orderTrade.getPayTypeList().contains("mt_wm_cash") || orderTrade.getPayTypeList().contains("mt_wm_online")){
                mHolder.sourceImage.setImageResource(R.drawable.source_order_mei);
            }
        }

        mHolder.amountText.setText(String.format("￥%s",FrameUtilBigDecimal.bigDecimal2String_2(item.getAllTruePrice())));
        mHolder.productCountText.setText(String.valueOf(item.getProductCount()) );

        // A different lookup from findDataById above; a null result means the order is shown as
        // unpaid.
        OrderTradeData orderTradeData = fragment.getMainApplication().getOrderTradeDao().getDataByTradeId(item.getTradeId());
        if (orderTradeData != null) {
            // The payment type list is comma-separated, and each code is turned into its display
            // name through the pay model DAO and the unity_paytype_format_2 format.
            String[] payTypes = orderTradeData.getPayTypeList().split(",");
            StringBuffer namePayType = new StringBuffer();
            for (String type:payTypes) {
                namePayType.append(String.format(activity.getString(R.string.unity_paytype_format_2), fragment.getMainApplication().getPayModelDao().getPayName(type)));
            }
            // Removes the last character of the joined names.
            namePayType.deleteCharAt(namePayType.length() - 1);
            mHolder.payTypeText.setText(namePayType.toString());
        }else
            mHolder.payTypeText.setText("未支付");

        // Keeps the first 16 characters of the creation time, so the stored string must be at
        // least that long.
        mHolder.createTimeText.setText(item.getCreateTime().substring(0,16));

        // Reference comparison, the same rule as in setSelectedOrder: only the exact object passed
        // there is highlighted.
        if (item == selectedOrder){
            setTextColor(mHolder,activity.getResources().getColor(R.color.lightWhite));
            mHolder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.darkBlue2));
        }else {
            setTextColor(mHolder,activity.getResources().getColor(R.color.lightGray));
            mHolder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.heavyWhite));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TakeOutOrderHolder(inflater.inflate(R.layout.item_take_out_order,parent,false));
    }

    /**
     * The caller must refresh the list afterwards, since no notify call happens here.
     */
    public void setSelectedOrder(OrderInfoData selectedOrder) {
        this.selectedOrder = selectedOrder;
    }

    private class TakeOutOrderHolder extends FrameRecyclerHolder{

        private TextView orderNumberText;
        private TextView bookingTimeText;
        private TextView deliverStatusText;
        private TextView afterSaleText;
        private TextView amountText;
        private TextView productCountText;
        private TextView payTypeText;
        private TextView createTimeText;

        private LinearLayout itemLayout;
        private ImageView sourceImage;

        public TakeOutOrderHolder(View itemView) {
            super(itemView);

            orderNumberText = (TextView) findViewById(R.id.item_take_out_order_number);
            bookingTimeText = (TextView) findViewById(R.id.item_take_out_order_booking_time);
            deliverStatusText = (TextView) findViewById(R.id.item_take_out_order_status_text);
            afterSaleText = (TextView) findViewById(R.id.item_take_out_order_after_sale_status);
            amountText = (TextView) findViewById(R.id.item_take_out_order_amount);
            productCountText = (TextView) findViewById(R.id.item_take_out_order_product_count);
            payTypeText = (TextView) findViewById(R.id.item_take_out_order_pay_type);
            createTimeText = (TextView) findViewById(R.id.item_take_out_order_create_time);

            itemLayout = (LinearLayout) findViewById(R.id.item_take_out_order_layout);
            sourceImage = (ImageView) findViewById(R.id.item_take_out_order_source_image);
        }
    }

}
