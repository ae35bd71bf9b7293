/*
 * Binds DialogTakeOutOrderTip's views from its layout and sends clicks on the previous, next,
 * confirm and cancel buttons to its onViewClicked(). Each of these buttons is found as a plain
 * View, cast to Button into the target field, kept in a private field here and given a debouncing
 * listener. unbind() nulls every target field and then uses the kept references to remove the four
 * listeners, because the target's fields are already cleared by that point.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogTakeOutOrderTip_ViewBinding implements Unbinder {
    private DialogTakeOutOrderTip target;

    /**
     * Held here as well as on the target, so unbind() can still reach the buttons after nulling
     * the target's fields.
     */
    private View btnPreView;
    private View btnNextView;
    private View btnConfirmView;
    private View btnCancelView;

    @UiThread
    public DialogTakeOutOrderTip_ViewBinding(DialogTakeOutOrderTip target, View source) {
        this.target = target;

        target.tvIndexInfo = Utils.findRequiredViewAsType(source, R.id.tv_index_info, "field 'tvIndexInfo'", TextView.class);
        View view;
        // The error text names both the field and the handler, because a missing id would break
        // both.
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
        // castView throws if the view found is not a Button.
        target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", Button.class);
        btnPreView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable callback
        // posted for the previous click has run. The flag that controls this is shared by all such
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four buttons share one handler, which branches on the view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View, so no cast is done.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvOrderPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_privilege_amount, "field 'tvOrderPrivilegeAmount'", TextView.class);
        target.tvOrderFreightAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_amount, "field 'tvOrderFreightAmount'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvOrderPackageAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_package_amount, "field 'tvOrderPackageAmount'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        target.llInfoDetail = Utils.findRequiredViewAsType(source, R.id.ll_info_detail, "field 'llInfoDetail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ExpandableListView accepts only an ExpandableListAdapter, which constrains what
        // showCurrentOrder can pass to setAdapter.
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogTakeOutOrderTip target = this.target;
        // A repeated unbind() throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvIndexInfo = null;
        target.btnPre = null;
        target.btnNext = null;
        target.line1 = null;
        target.tvNamePhone = null;
        target.tvAddress = null;
        target.tvRemark = null;
        target.tvOrderPrivilegeAmount = null;
        target.tvOrderFreightAmount = null;
        target.tvOrderAmount = null;
        target.tvOrderPackageAmount = null;
        target.tvOrderId = null;
        target.tvOrderCreateTime = null;
        target.llInfoDetail = null;
        target.btnConfirm = null;
        target.btnCancel = null;
        target.rvDetail = null;

        // Removing the listeners means the button views no longer reach the dialog through their
        // click handlers.
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
