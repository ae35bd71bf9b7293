/*
 * Shows a title and picture while waiting for a hardware barcode scanner, and passes each scanned
 * code to OnScanListener. showWithTitle stores the title and image resource. onActivityCreated
 * sizes the window and builds a hidden ScannerEditText inside the bound bottom layout, and onStart
 * gives it focus so scanner keystrokes land there. Scans do not close the dialog; confirm and
 * cancel both just dismiss it.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;

public class DialogScanCode extends BaseDialogFragment implements View.OnClickListener {
	public interface OnScanListener{
		void onCodeScanned(String result);
	}

	Button btnConfirm;

	Button btnCancel;

	LinearLayout llBottom;

	TextView tvTitle;

	ImageView ivImg;

	private ScannerEditText scanView;
	private MainActivity activity;
	private OnScanListener listener;
	private String title = "";
	/**
	 * Must be set to a real drawable by showWithTitle before onStart; the default 0 is not a valid
	 * resource id and would throw when loaded in initData.
	 */
	private int imageRes = 0;

	Unbinder unbinder;

	private void bindListeners() {
		this.btnConfirm.setOnClickListener(this);
		this.btnCancel.setOnClickListener(this);

		// Zero-size input that receives the scanner's keystrokes
		this.scanView = new ScannerEditText(this.activity);
		// TYPE_NULL keeps the soft keyboard from opening while the field still receives key
		// events.
		this.scanView.setInputType(InputType.TYPE_NULL);
		// Every scan is forwarded, so several codes can arrive while the dialog stays open.
		this.scanView.setScannerListener(s -> {
			if (this.listener != null) {
				this.listener.onCodeScanned(s);
			}
		});
		// The two zeros are width and height, not an index; a new input is created and added each
		// time this method runs.
		this.llBottom.addView(this.scanView, 0, 0);
	}

	private void initData() {
		// Focus routes the scanner's key events into scanView; without it the scanned characters
		// would go to whatever view holds focus.
		this.scanView.requestFocus();
		this.tvTitle.setText(this.title);
		this.ivImg.setImageDrawable(this.activity.getResources().getDrawable(this.imageRes));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.activity = (MainActivity)this.getActivity();

		WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
		wl.width = (int)getResources().getDimension(R.dimen.dialog_scan_code_width);
		wl.height = (int)getResources().getDimension(R.dimen.dialog_scan_code_height);
		wl.gravity = Gravity.CENTER;
		getDialog().getWindow().setAttributes(wl);

		this.bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
			case R.id.btn_cancel:
				this.dismiss();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.layout_scan_code, container, false);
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

	public void showWithTitle(FragmentManager manager, String title, int res) {
		super.show(manager, null);
		this.title = title;
		this.imageRes = res;
	}

	@Override
	public int getTheme() {
		return R.style.Dialog_Style;
	}

	public void setListener(OnScanListener listener) {
		this.listener = listener;
	}
}
