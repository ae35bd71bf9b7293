/*
 * Connects a DialogDetailChangeTable to the views in its layout. The constructor looks up nine
 * views by id from the source view and stores each one in a field of the target. unbind later
 * clears those same fields. The Utils lookups throw during construction if a required view is
 * missing or has the wrong type, so a finished binding always fills every field.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogDetailChangeTable_ViewBinding implements Unbinder
{
	/**
	 * Set by the constructor and cleared by unbind. A null value here means the views have already
	 * been released.
	 */
	private DialogDetailChangeTable target;

	@UiThread
	public DialogDetailChangeTable_ViewBinding(DialogDetailChangeTable target, View source) {
		this.target = target;

		target.llLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", LinearLayout.class);
		target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
		target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
		target.rgSubbranchFloor = Utils.findRequiredViewAsType(source, R.id.rgSubbranchFloor, "field 'rgSubbranchFloor'", RadioGroup.class);
		target.hsvFloor = Utils.findRequiredViewAsType(source, R.id.hsvFloor, "field 'hsvFloor'", HorizontalScrollView.class);
		target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
		target.rvTable = Utils.findRequiredViewAsType(source, R.id.rvTable, "field 'rvTable'", RecyclerView.class);
		target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
		target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DialogDetailChangeTable target = this.target;
		// A second call finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llLabel = null;
		target.rvDetail = null;
		target.line1 = null;
		target.rgSubbranchFloor = null;
		target.hsvFloor = null;
		target.line2 = null;
		target.rvTable = null;
		target.btnConfirm = null;
		target.btnCancel = null;
	}
}
