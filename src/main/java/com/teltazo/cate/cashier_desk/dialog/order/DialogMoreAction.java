/*
 * Shows a small centered dialog of order actions and reports which one was tapped. The ButterKnife
 * binding fills the button fields when onCreateView inflates the layout, sends taps on the four
 * action buttons to onViewClicked, and clears the fields in onDestroyView. onViewClicked passes
 * the tap to the OnActionListener given through setListener and then dismisses. The confirm
 * button, wired here in onActivityCreated, only dismisses.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;

public class DialogMoreAction extends BaseDialogFragment implements View.OnClickListener {
	/**
	 * Callbacks for the four action buttons; for a tap on one of them the matching callback runs
	 * just before the dialog dismisses itself.
	 */
	public interface OnActionListener{
		void onDiscountClicked();
		void onCouponClicked();
		void onGiftClicked();
		void onChangePriceClicked();
	}

	Button btnConfirm;

	Button btnDiscount;

	Button btnCoupon;

	Button btnGift;

	Button btnChangePrice;

	private OnActionListener listener;

	Unbinder unbinder;

	private void bindListeners() {
		this.btnConfirm.setOnClickListener(this);
	}

	private void initData() {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The dialog window only exists once the dialog has been created, so size and gravity are
		// set here rather than in onCreateView; the width reuses the remark dialog's dimension.
		WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
		wl.width = (int)getResources().getDimension(R.dimen.dialog_remark_width);
		wl.height = (int)getResources().getDimension(R.dimen.dialog_more_action_height);
		wl.gravity = Gravity.CENTER;
		getDialog().getWindow().setAttributes(wl);

		// The button fields are non-null here because the binding filled them in onCreateView,
		// which runs before onActivityCreated.
		this.bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				this.dismiss();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.layout_more_action, container, false);
		this.unbinder = ButterKnife.bind(this, layout);
		return layout;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.unbinder.unbind();
	}

	@Override
	public void onStart() {
		super.onStart();

		this.initData();
	}

	// Called from the generated view binding for the four action buttons
	public void onViewClicked(View view) {
		// With no listener the tap is ignored and the dialog stays open; with one, the matching
		// callback runs and the dialog closes.
		if (this.listener == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.btn_change_price:
				this.listener.onChangePriceClicked();
				break;
			case R.id.btn_coupon:
				this.listener.onCouponClicked();
				break;
			case R.id.btn_discount:
				this.listener.onDiscountClicked();
				break;
			case R.id.btn_gift:
				this.listener.onGiftClicked();
				break;
			default:
				break;
		}
		this.dismiss();
	}

	public void showDialog(FragmentManager manager) {
		// A null tag means this instance cannot be looked up later by tag.
		super.show(manager, null);
	}

	@Override
	public int getTheme() {
		return R.style.Dialog_Style;
	}

	public void setListener(OnActionListener listener) {
		this.listener = listener;
	}
}
