/*
 * Lists members in a recycler table with index, card number, VIP marker, name, member kind, phone,
 * balance and spending, and highlights one selected member. A row click takes the member from the
 * row's view tag, stores it as the selection, tells a registered MemberSelectListener and redraws
 * all rows. Each row's detail button puts that member on the application and switches the activity
 * to the member detail screen. Selecting a row and opening its details are therefore separate
 * actions.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class MemberAdapter extends FrameRecyclerAdapter<MemberInfoData>{

    /**
     * Chosen member, matched by reference in onBindViewHolder. It is null until a row that carries
     * data is clicked.
     */
    private MemberInfoData selectMember;

    /**
     * This listener is optional. When it is null, a click still moves the highlight but notifies
     * nobody.
     */
    private MemberSelectListener listener;

    public MemberAdapter(MainActivity activity, ArrayList<MemberInfoData> datas){
        super(activity,datas);

        this.onItemClickListener = v->{

            MemberInfoData memberInfoData = (MemberInfoData) v.getTag();
            //仅当行带有会员数据时才选中
            if(memberInfoData!=null){
                this.selectMember = memberInfoData;

                // The listener receives the new selection before the list is redrawn.
                if(listener!=null){
                    listener.onMemberSelected(selectMember);
                }

                // Every row is redrawn so the old selection loses its highlight while the new one
                // gains it.
                notifyDataSetChanged();
            }
        };
    }

    public void setOnMemberSelectedListener(MemberSelectListener listener){
        this.listener = listener;
    }

    public interface MemberSelectListener{
        void onMemberSelected(MemberInfoData selectInfo);
    }

    private class MemberHolder extends FrameRecyclerAdapter<MemberInfoData>.FrameRecyclerHolder {

        private TextView indexText = (TextView) findViewById(R.id.item_member_index_textview);
        private TextView cardNumberText = (TextView) findViewById(R.id.item_member_number_textview);
        private TextView nameText = (TextView) findViewById(R.id.item_member_name_textview);
        private TextView typeText = (TextView) findViewById(R.id.item_member_type_textview);
        private TextView phoneText = (TextView) findViewById(R.id.item_member_phone_textview);
        private TextView remainAmountText = (TextView) findViewById(R.id.item_member_remain_amount_textview);
        private TextView spentAmountText = (TextView) findViewById(R.id.item_member_spent_amount_textView);
        private ImageButton detailButton = (ImageButton) findViewById(R.id.btn_member_item_check_detail);
        private LinearLayout rowLayout = (LinearLayout) findViewById(R.id.item_member_layout);
        private ImageView vipIcon = (ImageView) findViewById(R.id.item_member_vip_icon);

        public MemberHolder(View root) {
            super(root);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberHolder memberHolder = (MemberHolder) holder;
        MemberInfoData memberInfoData = getItem(position);
        // The click listener set up in the constructor reads this tag back to find the member.
        memberHolder.itemView.setTag(memberInfoData);

        memberHolder.indexText.setText("" + (position + 1));

        // An empty card number shows the none string. isEmpty is called directly, so the card
        // number must not be null.
        memberHolder.cardNumberText.setText(memberInfoData.getCardNumber().isEmpty() ? activity.getResources().getString(R.string.string_none) : "" + memberInfoData.getCardNumber());

        // Card status 2 shows the VIP icon. INVISIBLE rather than GONE keeps the icon's space in
        // the layout.
        memberHolder.vipIcon.setVisibility(memberInfoData.getCardStatus() == 2 ? View.VISIBLE : View.INVISIBLE);

        memberHolder.nameText.setText(memberInfoData.getName());


        memberHolder.typeText.setText("");

        // The kind comes from the first non-zero id, so a WeChat user id wins over an Alipay user
        // id. A member with neither id is labelled a physical card member.
        if(memberInfoData.getWxUserId()!=0){
            memberHolder.typeText.setText("微信会员");
        }else if(memberInfoData.getAliUserId()!=0){
            memberHolder.typeText.setText("支付宝会员");
        }else{
            memberHolder.typeText.setText("实体卡会员");
        }


        memberHolder.phoneText.setText(memberInfoData.getPhone().isEmpty() ? activity.getResources().getString(R.string.string_none) : memberInfoData.getPhone());

        // The balance is compared as the exact text "0.00", and only that string shows the none
        // text. For example, "0" or "0.0" is still formatted as an amount.
        memberHolder.remainAmountText.setText(memberInfoData.getRemainAmount().equals("0.00") ? activity.getResources().getString(R.string.string_none) : String.format(activity.getResources().getString(R.string.amount),
                FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(memberInfoData.getRemainAmount()))));

        memberHolder.spentAmountText.setText(memberInfoData.getSpentAmount().equals("0.00") ? activity.getResources().getString(R.string.string_none) : String.format(activity.getResources().getString(R.string.amount),
                FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(memberInfoData.getSpentAmount()))));
        // Colours the inner row layout as well as the item view below. Unselected rows get a
        // transparent layout over the unselected item background.
        memberHolder.rowLayout.setBackgroundColor(memberInfoData == selectMember ? activity.getResources().getColor(R.color.selected_cell_background_color) : activity.getResources().getColor(info.brilezo.baseframework.R.color.transparent));
        if (memberInfoData == selectMember) {

            setRowTextColor(memberHolder, activity.getResources().getColor(R.color.selected_text));

            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.selected_cell_background_color));
        } else {
            setRowTextColor(memberHolder, activity.getResources().getColor(R.color.not_selected_text));

            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.not_selected_cell_background_color));
        }

        // Rebinding replaces this listener, so it always opens the member currently bound to this
        // row.
        memberHolder.detailButton.setOnClickListener((v) ->{
            ((MainApplication) activity.getFrameApplication()).setCurrentMember(memberInfoData);
            activity.changeFragment(MemberDetailFragmentV3.class);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(inflater.inflate(R.layout.item_member_v3, parent, false));
    }

    /**
     * Applies one colour to every text column. The VIP icon and the detail button keep their own
     * look.
     */
    private void setRowTextColor(MemberHolder holder, int color) {
        holder.indexText.setTextColor(color);
        holder.cardNumberText.setTextColor(color);
        holder.nameText.setTextColor(color);
        holder.typeText.setTextColor(color);
        holder.phoneText.setTextColor(color);
        holder.remainAmountText.setTextColor(color);
        holder.spentAmountText.setTextColor(color);
    }
}
