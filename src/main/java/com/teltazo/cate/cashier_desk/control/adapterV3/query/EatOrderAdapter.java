/*
 * Fills one shared list row for three kinds of order: eat-in, take-out and self-take. The branch
 * is chosen by each order's own module key. onCreateNormalViewHolder inflates item_eat_order, and
 * MyHolder binds that layout's views through ButterKnife. onBindNormalViewHolder first sets the
 * parts common to all orders: the source icon, the "￥" total after privileges, and the table-name
 * color. It then shows or hides the eat-in block or the shared take-out/self-take block and fills
 * the visible fields. Rows are recycled, so each branch sets the visibility of every view that
 * differs between branches itself.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.query;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

public class EatOrderAdapter extends MyAdapter<OrderInfoData,EatOrderAdapter.MyHolder>{

    /**
     * Holds a module key string. It starts as "eatIn" and is replaced only through setModuleKey.
     */
    private String moduleKey="eatIn";//设置模块

    @Override
    public void onBindNormalViewHolder(MyHolder normalViewHolder, int position) {
        OrderInfoData orderInfoData=getItem(position);
        // The row's order is kept as the tag of tvTableName, so code that holds only that view can
        // get the OrderInfoData back.
        normalViewHolder.tvTableName.setTag(orderInfoData);
        
        //订单来源
        switch (orderInfoData.getOrderFrom()){
            // Only order sources 1 to 4 set an icon. Any other value leaves ivOrderFrom with the
            // image from the row's previous binding.
            case 1:
                normalViewHolder.ivOrderFrom.setImageResource(R.drawable.ic_type_icon_2);
                break;
            case 2:
                normalViewHolder.ivOrderFrom.setImageResource(R.drawable.ic_type_icon);
                break;
            case 3:
                normalViewHolder.ivOrderFrom.setImageResource(R.drawable.ic_order_from);
                break;
            case 4:
                normalViewHolder.ivOrderFrom.setImageResource(R.drawable.ic_order_source_icon);
                break;
        }
        //查询列表显示金额
        normalViewHolder.tvOrderAmount.setText("￥" + FrameUtilBigDecimal
                .bigDecimal2String_2(OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas())));
        //根据订单中是否有商品或当前的订单状态改变餐桌名字体颜色
        if (orderInfoData.getOrderDetailDatas().size() == 0) {
            // The empty-items test comes first, so an order with no details shows yellow even when
            // its status is complete.
            normalViewHolder.tvTableName.setTextColor(getRecyclerView().getResources().getColor(R.color.common_yellow));
        } else if (orderInfoData.getOrderStatus() == ApplicationConfig.ORDER_STATUS_COMPLETE) {
            // A completed order that has items gets common_text. Every other case falls to blue.
            normalViewHolder.tvTableName.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
        } else {
            normalViewHolder.tvTableName.setTextColor(getRecyclerView().getResources().getColor(R.color.common_blue));
        }


        // The switch uses the order's module key, not the adapter field. A key other than the
        // three listed changes no visibility. A null key throws NullPointerException, because a
        // string switch calls hashCode.
        switch (orderInfoData.getModuleKey()) {
            //到店堂食订单模型
            case "eatIn":
                // Eat-in shows the table name and rlEatIn. It hides the phone, the paid icon and
                // the take-out/self-take block.
                normalViewHolder.ivPaidStatus.setVisibility(View.GONE);
                normalViewHolder.tvPhone.setVisibility(View.GONE);
                normalViewHolder.tvTableName.setVisibility(View.VISIBLE);
                normalViewHolder.rlEatIn.setVisibility(View.VISIBLE);
                normalViewHolder.clSelfTakeOrTakeOut.setVisibility(View.GONE);

                normalViewHolder.tvTableName.setText(orderInfoData.getTableName());
                //时间
                String createTimeEatIn = orderInfoData.getCreateTime();
                // Takes characters 11 to 15. For a value shaped "YYYY-MM-DD hh:mm:ss" that is
                // "hh:mm". The length must exceed 16, so a value exactly 16 characters long shows
                // an empty time.
                if (createTimeEatIn.length() > 16) {
                    normalViewHolder.tvCreateTime.setText(createTimeEatIn.substring(11, 16));
                } else {
                    normalViewHolder.tvCreateTime.setText("");
                }

                //订单号
                String orderId = String.valueOf(orderInfoData.get_id());
                // substring(12, 19) needs at least 19 characters, and the check above guarantees
                // that. A 19-digit id shows its last 7 digits after "No.", while a 25-digit id
                // shows digits 13 to 19.
                if (orderId.length() > 18) {
                    normalViewHolder.tvOrderId.setText("No." + orderId.substring(12, 19));
                } else {
                    normalViewHolder.tvOrderId.setText("");
                }

                //工号
                if (orderInfoData.getUsername().isEmpty()){
                    // In this branch the name is empty, so the text is cleared and the view is
                    // hidden.
                    normalViewHolder.tvStaffName.setText(orderInfoData.getUsername());
                    normalViewHolder.tvStaffName.setVisibility(View.GONE);
                }else {
                    // The view is made visible again, because a recycled row may have hidden it.
                    normalViewHolder.tvStaffName.setVisibility(View.VISIBLE);
                    normalViewHolder.tvStaffName.setText(orderInfoData.getUsername());
                }
                break;

                //外卖订单模型
            case "takeOut":
                // Take-out shows the phone and the shared block. It hides the table name, the
                // eat-in block and the paid icon.
                normalViewHolder.ivPaidStatus.setVisibility(View.GONE);
                normalViewHolder.tvPhone.setVisibility(View.VISIBLE);
                normalViewHolder.tvTableName.setVisibility(View.GONE);
                normalViewHolder.rlEatIn.setVisibility(View.GONE);
                normalViewHolder.clSelfTakeOrTakeOut.setVisibility(View.VISIBLE);

                //电话号码
                String telephone=orderInfoData.getTelephone();
                // Numbers shorter than 11 characters are shown whole. Longer ones keep characters
                // 0 to 2, then "***", then characters 7 to 10, so "abcdefghijk" becomes
                // "abc***hijk" and any characters after the 11th are dropped.
                if (telephone.isEmpty()||telephone.length()<11){
                    normalViewHolder.tvPhone.setText(telephone);
                }else {
                    normalViewHolder.tvPhone.setText(telephone.substring(0,3)+"***"+telephone.substring(7,11));
                }
                //下单时间
                if (orderInfoData.getCreateTime().isEmpty()||orderInfoData.getCreateTime().length()<16)
                {
                    // A value shorter than 16 characters is shown whole. Otherwise only the first
                    // 16 are kept, which removes the ":ss" part from a "YYYY-MM-DD hh:mm:ss"
                    // value.
                    normalViewHolder.tvSelfTakeOrTakeOutCreateTime.setText("下单时间：" + orderInfoData.getCreateTime());
                }else {
                    normalViewHolder.tvSelfTakeOrTakeOutCreateTime.setText("下单时间：" + orderInfoData.getCreateTime().substring(0,16));
                }
                //送达时间
                normalViewHolder.tvSelfTakeOrTakeOutBookTime.setText("送达时间："+orderInfoData.getBookingTimeString());
                //订单状态
                switch (orderInfoData.getDeliverStatus()){
                    //待接单状态
                    case 1:
                        // Pending (1) and confirmed (2) use white text on a colored background.
                        // Statuses outside 1 to 5 leave the previous row's text and style.
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("待接单");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_self_take_or_take_out_order_status_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                        break;
                    //已确认订单
                    case 2:
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("已确认");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_book_table_adapter_item_view));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                        break;
                    //已取消
                    case 5:
                        // Cancelled (5), rejected (3) and completed (4) share bg_background_2 with
                        // common_text, which sets finished states apart from active ones.
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("已取消");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_background_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                        break;
                    //已拒绝
                    case 3:
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("已拒绝");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_background_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                        break;
                    //已完成
                    case 4:
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("已完成");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_background_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                        break;
                }
                break;

                //自取订单模型
            case "selfTake":
                // Self-take differs from take-out mainly in showing ivPaidStatus, which is filled
                // at the end of this branch.
                normalViewHolder.ivPaidStatus.setVisibility(View.VISIBLE);
                normalViewHolder.tvPhone.setVisibility(View.VISIBLE);
                normalViewHolder.tvTableName.setVisibility(View.GONE);
                normalViewHolder.rlEatIn.setVisibility(View.GONE);
                normalViewHolder.clSelfTakeOrTakeOut.setVisibility(View.VISIBLE);

                //电话号码
                String phoneNumber=orderInfoData.getTelephone();
                if (phoneNumber.isEmpty()||phoneNumber.length()<11){
                    normalViewHolder.tvPhone.setText(phoneNumber);
                }else {
                    // Masks the phone the same way as take-out: 11 or more characters become the
                    // first three, "***", then characters 7 to 10.
                    normalViewHolder.tvPhone.setText(phoneNumber.substring(0,3)+"***"+phoneNumber.substring(7,11));
                }
                //下单时间
                if (orderInfoData.getCreateTime().isEmpty()||orderInfoData.getCreateTime().length()<16)
                {
                    normalViewHolder.tvSelfTakeOrTakeOutCreateTime.setText("下单时间：" + orderInfoData.getCreateTime());
                }else {
                    normalViewHolder.tvSelfTakeOrTakeOutCreateTime.setText("下单时间：" + orderInfoData.getCreateTime().substring(0,16));
                }
                //取餐时间
                if (orderInfoData.getBookingTime().isEmpty()||orderInfoData.getBookingTime().length()<16)
                {
                    // Unlike take-out, which uses getBookingTimeString, pickup time comes from
                    // getBookingTime and is cut to 16 characters, like the create time.
                    normalViewHolder.tvSelfTakeOrTakeOutBookTime.setText("取餐时间：" + orderInfoData.getBookingTime());
                }else {
                    normalViewHolder.tvSelfTakeOrTakeOutBookTime.setText("取餐时间：" + orderInfoData.getBookingTime().substring(0,16));
                }
                //订单状态
                switch (orderInfoData.getDeliverStatus()){
                    //待接单订单状态
                    case 1:
                        // Status codes match take-out, but 2 reads as "waiting for pickup" and 4
                        // as "picked up".
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("待接单");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_self_take_or_take_out_order_status_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                        break;
                    //待取餐订单状态
                    case 2:
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("待取餐");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_book_table_adapter_item_view));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                        break;
                        //订单已取消
                    case 5:
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("已取消");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_background_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                        break;
                        //已拒绝
                    case 3:
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("已拒绝");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_background_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                        break;
                        //已取餐
                    case 4:
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("已取餐");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_background_2));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                        break;
                }
                //根据是否已经付款，设置已付款的图标
                OrderTradeData orderTradeData=orderInfoData.getOrderTradeData();
                // A trade id of 0 or a missing trade record counts as unpaid and gets
                // ic_paid_status. Only when both are present does the paid icon ic_paid_status_2
                // show.
                if (orderInfoData.getTradeId()==0||orderTradeData==null){
                    normalViewHolder.ivPaidStatus.setImageResource(R.drawable.ic_paid_status);
                }else {
                    //订单待重新结账时显示此标签，否则正常显示
                    if (orderInfoData.getIsReCheckout()==CateTableData.TRUE){
                        // This runs after the status switch, so a re-checkout flag equal to
                        // CateTableData.TRUE replaces whatever status text and style the switch
                        // just set.
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setText("待重新结账");
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.bg_self_take_or_take_out_order_status));
                        normalViewHolder.tvSelfTakeOrTakeOutOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                    }
                    normalViewHolder.ivPaidStatus.setImageResource(R.drawable.ic_paid_status_2);
                }
                break;
        }


    }

    @Override
    public MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params resolve.
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_eat_order,parent,false));
    }

    /**
     * Replaces the module key held by the adapter. It does not refresh any rows.
     */
    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    //堂食、外卖、自取订单共用的列表项
    public class MyHolder extends NormalViewHolder {

        /**
         * 订单来源
         */
        ImageView ivOrderFrom;
        /**
         * 堂食餐桌名字
         */
        TextView tvTableName;
        /**
         * 电话号码
         */
        TextView tvPhone;
        /**
         * Shows "￥" plus the total after privileges, set in every branch before the module switch.
         */
        TextView tvOrderAmount;
        /**
         * 堂食订单创建时间
         */
        TextView tvCreateTime;
        /**
         * 堂食订单ID
         */
        TextView tvOrderId;
        /**
         * 堂食工号
         */
        TextView tvStaffName;
        /**
         * 堂食订单
         */
        RelativeLayout rlEatIn;

        /**
         * 创建时间
         */
        TextView tvSelfTakeOrTakeOutCreateTime;
        /**
         * 送达/取餐时间
         */
        TextView tvSelfTakeOrTakeOutBookTime;
        /**
         * 自取和外卖订单状态
         */
        TextView tvSelfTakeOrTakeOutOrderStatus;
        /**
         * 自取和外卖订单
         */
        ConstraintLayout clSelfTakeOrTakeOut;
        /**
         * 已付款状态
         */
        ImageView ivPaidStatus;
        /**
         * 背景
         */
        ConstraintLayout clBackground;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the package-visible fields above through EatOrderAdapter$MyHolder_ViewBinding.
            // The layout must contain every id that binding requires, or construction throws.
            ButterKnife.bind(this,itemView);
        }
    }
}
