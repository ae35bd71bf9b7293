/*
 * Binds ScanActivity's surface view and close button to views found by id in a source view, and
 * clears them again. The constructor fails if either view is missing or has the wrong type. unbind
 * nulls both fields, and only one unbind is allowed per binding.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.teltazo.cate.cashier_desk.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);

        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field nulled before the views are cleared, so a second
        // unbind finds null and throws instead of repeating.
        ScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mSurfaceView = null;

        target.btnClose = null;
    }
}
