/*
 * Connects the change-table dialog's view fields to the inflated layout and gives four of its
 * views debounced click listeners that all call the dialog's onViewClicked. The constructor fails
 * as soon as a required view is absent or of the wrong type. unbind is allowed once per binding;
 * it nulls the dialog's view fields and removes those listeners.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;

public class DialogDetailChangeTableCount_ViewBinding implements Unbinder
{
	/**
	 * Cleared by unbind; a null value afterwards marks the binding as already released.
	 */
	private DialogDetailChangeTableCount target;

	/**
	 * Views that received a click listener, kept so unbind can detach it after the dialog's fields
	 * are nulled.
	 */
	private View cbAllChangeView;
	private View ibResetView;
	private View btnConfirmView;
	private View btnCancelView;

	@UiThread
	public DialogDetailChangeTableCount_ViewBinding(final DialogDetailChangeTableCount target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		// Clickable views are found as plain Views, cast for the dialog field, and kept uncast to
		// receive the listener. The message text names the field and method in any lookup error.
		view = Utils.findRequiredView(source, R.id.cbAllChange, "field 'cbAllChange' and method 'onViewClicked'");
		target.cbAllChange = Utils.castView(view, R.id.cbAllChange, "field 'cbAllChange'", CheckBox.class);
		cbAllChangeView = view;
		view.setOnClickListener(new DetailChangeTableAllChangeClick(this, target));
		target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
		target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
		target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ibReset, "field 'ibReset' and method 'onViewClicked'");
		target.ibReset = Utils.castView(view, R.id.ibReset, "field 'ibReset'", ImageButton.class);
		ibResetView = view;
		view.setOnClickListener(new DetailChangeTableResetClick(this, target));
		target.kb = Utils.findRequiredViewAsType(source, R.id.kb, "field 'kb'", KeyboardNumber.class);
		view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
		target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
		btnConfirmView = view;
		view.setOnClickListener(new DetailChangeTableConfirmClick(this, target));
		view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
		target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
		btnCancelView = view;
		view.setOnClickListener(new DetailChangeTableCancelClick(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		DialogDetailChangeTableCount target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the rest, so a second unbind fails at the check above.
		this.target = null;

		target.tvTitle = null;
		target.cbAllChange = null;
		target.tvMsg = null;
		target.rvDetail = null;
		target.etCount = null;
		target.ibReset = null;
		target.kb = null;
		target.btnConfirm = null;
		target.btnCancel = null;

		// Removing each listener drops that listener's references to this binding and the dialog.
		cbAllChangeView.setOnClickListener(null);
		cbAllChangeView = null;
		ibResetView.setOnClickListener(null);
		ibResetView = null;
		btnConfirmView.setOnClickListener(null);
		btnConfirmView = null;
		btnCancelView.setOnClickListener(null);
		btnCancelView = null;
	}
}
