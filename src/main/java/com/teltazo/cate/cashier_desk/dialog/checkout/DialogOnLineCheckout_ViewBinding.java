/*
 * Connects the views of a DialogOnLineCheckout to its fields, and later releases them. The
 * constructor looks up each view by resource id under the given root and stores it in the matching
 * field of the target. unbind sets the same fields back to null. A binding holds its target only
 * from construction until the first unbind, and any later unbind throws.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogOnLineCheckout_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields this binding fills. It becomes null once unbind has run, and that is
     * how a repeated unbind is detected.
     */
    private DialogOnLineCheckout target;

    /**
     * Call this on the UI thread, after the layout holding these ids is in place under source.
     * Each lookup is required: a missing id or a view of another class throws, and the quoted
     * field name appears in the message. So a layout that drops one of these views fails here, not
     * later on a null field.
     */
    @UiThread
    public DialogOnLineCheckout_ViewBinding(DialogOnLineCheckout target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'tvTitle'", TextView.class);
        target.tvCloseTips = Utils.findRequiredViewAsType(source, R.id.tv_close_tips, "field 'tvCloseTips'", TextView.class);
        target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.dialog_tv_should_pay, "field 'tvShouldPay'", TextView.class);
        target.tvResultOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvResultOrderId'", TextView.class);
        target.tvResultShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvResultShouldPay'", TextView.class);
        target.llScanner = Utils.findRequiredViewAsType(source, R.id.dialog_ll_scanner, "field 'llScanner'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.dialog_tv_pay_count, "field 'tvCount'", TextView.class);
        target.llPaying = Utils.findRequiredViewAsType(source, R.id.dialog_ll_paying, "field 'llPaying'", LinearLayout.class);
        target.tvFailMsg = Utils.findRequiredViewAsType(source, R.id.dialog_tv_fail_msg, "field 'tvFailMsg'", TextView.class);
        target.llPayFail = Utils.findRequiredViewAsType(source, R.id.dialog_ll_pay_fail, "field 'llPayFail'", LinearLayout.class);
        target.llPaySucceed = Utils.findRequiredViewAsType(source, R.id.dialog_ll_pay_succeed, "field 'llPaySucceed'", LinearLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.dialog_pb, "field 'pb'", ProgressBar.class);
        target.rvPayRecord = Utils.findRequiredViewAsType(source, R.id.dialog_rv_pay_record, "field 'rvPayRecord'", RecyclerView.class);
        target.flList = Utils.findRequiredViewAsType(source, R.id.dialog_fl_list, "field 'flList'", FrameLayout.class);
        target.llPayQueryResult = Utils.findRequiredViewAsType(source, R.id.dialog_ll_pay_query_result, "field 'llPayQueryResult'", LinearLayout.class);
        target.btnDialogQueryResult = Utils.findRequiredViewAsType(source, R.id.btn_dialog_query_result, "field 'btnDialogQueryResult'", Button.class);
        target.btnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
        target.btnDialogComplete = Utils.findRequiredViewAsType(source, R.id.btn_dialog_complete, "field 'btnDialogComplete'", Button.class);
        target.btnDialogPayAgain = Utils.findRequiredViewAsType(source, R.id.btn_dialog_pay_again, "field 'btnDialogPayAgain'", Button.class);
        target.btnDialogQueryResultAgain = Utils.findRequiredViewAsType(source, R.id.btn_dialog_query_result_again, "field 'btnDialogQueryResultAgain'", Button.class);
        target.btnDialogClose = Utils.findRequiredViewAsType(source, R.id.btn_dialog_close, "field 'btnDialogClose'", Button.class);
        target.llScannerCode = Utils.findRequiredViewAsType(source, R.id.ll_scanner_code, "field 'llScannerCode'", LinearLayout.class);
        // The camera surface is only stored here, like the other views. Nothing on it is started
        // or stopped by this binding.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_camera, "field 'mSurfaceView'", SurfaceView.class);
    }

    /**
     * CallSuper obliges any overriding subclass to call this method, so the dialog's fields still
     * get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        DialogOnLineCheckout target = this.target;
        // A second call finds the reference already dropped and fails loudly, so a double release
        // is never silent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference here is what makes the check above fail on every later call. The
        // local copy serves the clearing below.
        this.target = null;

        // Every view field is nulled, so the dialog no longer refers to its layout. Any code that
        // reads these fields after unbind sees null.
        target.tvTitle = null;
        target.tvCloseTips = null;
        target.tvShouldPay = null;
        target.tvResultOrderId = null;
        target.tvResultShouldPay = null;
        target.llScanner = null;
        target.tvCount = null;
        target.llPaying = null;
        target.tvFailMsg = null;
        target.llPayFail = null;
        target.llPaySucceed = null;
        target.pb = null;
        target.rvPayRecord = null;
        target.flList = null;
        target.llPayQueryResult = null;
        target.btnDialogQueryResult = null;
        target.btnDialogCancel = null;
        target.btnDialogComplete = null;
        target.btnDialogPayAgain = null;
        target.btnDialogQueryResultAgain = null;
        target.btnDialogClose = null;
        target.llScannerCode = null;
        target.mSurfaceView = null;
    }
}
