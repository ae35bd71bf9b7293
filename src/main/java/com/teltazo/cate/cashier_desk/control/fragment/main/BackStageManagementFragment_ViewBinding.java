/*
 * Butter Knife view binding for BackStageManagementFragment. The constructor finds the WebView and
 * the four buttons in the inflated layout and writes them into the fragment's fields. unbind sets
 * those fields back to null. findRequiredViewAsType fails if an id is missing from the layout or
 * points to a view of another type.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class BackStageManagementFragment_ViewBinding implements Unbinder {
    private BackStageManagementFragment target;

    @UiThread
    public BackStageManagementFragment_ViewBinding(BackStageManagementFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.btnPre = Utils.findRequiredViewAsType(source, R.id.btn_back_stage_pre, "field 'btnPre'", Button.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_back_stage_next, "field 'btnNext'", Button.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_back_stage_refresh, "field 'btnRefresh'", Button.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_manage_back, "field 'btnClose'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackStageManagementFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.btnPre = null;
        target.btnNext = null;
        target.btnRefresh = null;
        target.btnClose = null;
    }
}
