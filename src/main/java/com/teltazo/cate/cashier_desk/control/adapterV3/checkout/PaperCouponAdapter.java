/*
 * Shows paper coupons as a grid of tappable cards and counts how many of each the user picks. Each
 * tap reads the coupon from the row's tag, which binding sets. It then records the coupon in
 * selectedCoupons or raises its use count, plays a short press animation and rebinds every row.
 * That way the count badge and the highlighted background follow the shared selection list, which
 * callers read or replace through the getter and setter.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_1;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_2;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.getBigDecimal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CouponData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

/**
 * 纸质优惠券列表适配器
 */
public class PaperCouponAdapter extends FrameRecyclerAdapter<CouponData> {
    /**
     * Coupons picked so far, in first-tap order; it stays null until the first tap or
     * setSelectedCoupons, and a null list means no card is highlighted.
     */
    private ArrayList<CouponData> selectedCoupons;

    public PaperCouponAdapter(FrameActivity activity, ArrayList<CouponData> list) {
        super(activity, list);
        onItemClickListener = view -> {
            CouponData data = (CouponData) view.getTag();
            if (selectedCoupons == null) {
                selectedCoupons = new ArrayList<>();
            }
            // A coupon already in the list gains one use per tap, while a new one starts at 1
            // whatever count it carried before; e.g. three taps on the same card give useCount 3.
            if (selectedCoupons.contains(data)) {
                data.setUseCount(data.getUseCount()+1);
            } else {
                data.setUseCount(1);
                selectedCoupons.add(data);
            }
            // The card springs from 90% to full size on both axes over 500 ms.
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
            animatorSet.start();
            // Rebinds all rows, not just the tapped one, so every badge and background reflects
            // the updated list.
            notifyDataSetChanged();
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        CouponData data = getItem(position);
        // The click listener relies on this tag to know which coupon was tapped.
        h.itemView.setTag(data);
        switch (data.getCardType()) {
            case "CASH":
                h.tvName.setText("代金券"+bigDecimal2String_2(getBigDecimal(data.getCashAmount()))+"元");
                break;
            case "DISCOUNT":
                // The discount is multiplied by 10 for display; e.g. a discount of 0.85 becomes
                // 8.5 before bigDecimal2String_1 formats it.
                h.tvName.setText("折扣券"+String.format("%s折", bigDecimal2String_1(getBigDecimal(data.getDiscount()).multiply(getBigDecimal("10")))));
                break;
            case "GIFT":
                h.tvName.setText("兑换券");
                break;
        }
        int useCount = data.getUseCount();
        // A zero count hides the badge; because rows are recycled, both branches set visibility
        // explicitly.
        if (useCount==0) {
            h.tvCount.setVisibility(View.GONE);
        } else {
            h.tvCount.setVisibility(View.VISIBLE);
            h.tvCount.setText(String.valueOf(useCount));
        }
        // Membership in the selection list, not the use count, decides the highlighted background
        // and white text.
        if (selectedCoupons!=null && selectedCoupons.contains(data)) {
            h.itemView.setBackground(activity.getResources().getDrawable(R.drawable.background_paper_coupon_in));
            h.tvName.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            h.itemView.setBackground(activity.getResources().getDrawable(R.drawable.background_paper_coupon));
            h.tvName.setTextColor(activity.getResources().getColor(R.color.COLOR_333333));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_paper_coupon, parent, false));
    }

    public class Holder extends FrameRecyclerHolder {
        /**
         * Left package-visible so the generated binding class can assign them when
         * ButterKnife.bind runs.
         */
        TextView tvName;
        TextView tvCount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ArrayList<CouponData> getSelectedCoupons() {
        return selectedCoupons;
    }

    /**
     * Replaces the list without rebinding, so call notifyDataSetChanged afterwards for the rows to
     * show it.
     */
    public void setSelectedCoupons(ArrayList<CouponData> selectedCoupons) {
        this.selectedCoupons = selectedCoupons;
    }
}
