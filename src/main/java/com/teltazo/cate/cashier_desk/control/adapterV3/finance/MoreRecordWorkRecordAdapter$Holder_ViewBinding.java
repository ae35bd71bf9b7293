/*
 * Links each view field of MoreRecordWorkRecordAdapter.Holder, including the check box and
 * background layout, to the child view with the matching id in one inflated row, and later breaks
 * those links. The constructor looks up every id and stores the typed view in the holder. unbind
 * nulls the same fields and drops the holder reference, so each binding is released once.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class MoreRecordWorkRecordAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder to clear; null after unbind, which marks the binding as
     * spent.
     */
    private MoreRecordWorkRecordAdapter.Holder holder;

    @UiThread
    public MoreRecordWorkRecordAdapter$Holder_ViewBinding(MoreRecordWorkRecordAdapter.Holder holder, View view) {
        this.holder = holder;

        // Each lookup is required. A missing id or a view of another type makes ButterKnife's
        // Utils throw immediately, naming the field in the quoted text, instead of leaving a null
        // that would fail later when the adapter colours or checks the row.
        holder.cbSelected = Utils.findRequiredViewAsType(view, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvSubbranchIncome = Utils.findRequiredViewAsType(view, R.id.tv_subbranch_income, "field 'tvSubbranchIncome'", TextView.class);
        holder.tvSubbranchOrderIncome = Utils.findRequiredViewAsType(view, R.id.tv_subbranch_order_income, "field 'tvSubbranchOrderIncome'", TextView.class);
        holder.tvMemberRechargeIncome = Utils.findRequiredViewAsType(view, R.id.tv_member_recharge_income, "field 'tvMemberRechargeIncome'", TextView.class);
        holder.tvCreditBackIncome = Utils.findRequiredViewAsType(view, R.id.tv_credit_back_income, "field 'tvCreditBackIncome'", TextView.class);
        holder.llRevenue = Utils.findRequiredViewAsType(view, R.id.ll_revenue, "field 'llRevenue'", LinearLayout.class);
        holder.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        holder.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        holder.clBackground = Utils.findRequiredViewAsType(view, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field is nulled before the views are released.
        MoreRecordWorkRecordAdapter.Holder holder = this.holder;
        if (holder != null) {
            this.holder = null;

            // Nulling the fields keeps the holder from holding on to the row's views once the
            // binding is released.
            holder.cbSelected = null;
            holder.tvName = null;
            holder.tvSubbranchIncome = null;
            holder.tvSubbranchOrderIncome = null;
            holder.tvMemberRechargeIncome = null;
            holder.tvCreditBackIncome = null;
            holder.llRevenue = null;
            holder.tvStartTime = null;
            holder.tvEndTime = null;
            holder.clBackground = null;
        } else {
            // Reached on a second unbind because the holder was already cleared, so each binding
            // must be unbound exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
