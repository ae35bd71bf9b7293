/*
 * Finds a product by scanned barcode and lets the cashier pick a quantity before adding it to the
 * order. showDialog resets product to null and count to 1. onStart then calls initData, which
 * shows either the idle scan prompt or the found product, depending on product. A scan shows a
 * loading panel, looks the barcode up through the product DAO on a worker thread, and returns to
 * the UI thread to report the outcome and redraw. Some available product types go straight to
 * OnProductSelectListener; for the rest the cashier sets count with the plus and minus buttons and
 * confirms.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.graphics.Paint;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.util.GlideUtils;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

public class DialogSearchProductByScan extends BaseDialogFragment implements View.OnClickListener {
	public interface OnProductSelectListener{
		void onProductSelected(ProductData info);
		/**
		 * The first callback is used for an immediate pick right after a scan; the second is used
		 * by confirm with the chosen quantity.
		 */
		void onProductSelectedWithCount(ProductData info, int count);
	}

	Button btnConfirm;

	Button btnCancel;

	LinearLayout llBottom;

	TextView tvTitle;

	ImageView ivImg;

	TextView tvProductBarCode;

	ImageView ivProduct;

	FrameLayout flImg;

	TextView tvProductName;

	TextView tvProductTruePrice;

	TextView tvProductBasePrice;

	Button btnDecrease;

	TextView tvProductCount;

	Button btnAdd;

	LinearLayout llControl;

	LinearLayout llResult;

	FrameLayout flLoading;

	private ScannerEditText scanView;
	private MainActivity activity;
	private OnProductSelectListener listener;
	private ProductData product;
	/**
	 * Starts at 1 from showDialog and never drops below 1 through the decrease button; the add
	 * button has no upper limit.
	 */
	private int count;

	Unbinder unbinder;

	private void setupViews() {
		// Makes the base price draw crossed out beside the true price.
		this.tvProductBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		this.btnConfirm.setOnClickListener(this);
		this.btnCancel.setOnClickListener(this);
		this.btnAdd.setOnClickListener(this);
		this.btnDecrease.setOnClickListener(this);

		// Zero-size input that receives the scanner's keystrokes
		this.scanView = new ScannerEditText(this.activity);
		this.scanView.setInputType(InputType.TYPE_NULL);
		this.scanView.setScannerListener(s -> {
			// Loading state: the loading panel shows, and the result and idle image stay hidden
			// until the lookup returns.
			this.flLoading.setVisibility(View.VISIBLE);
			this.llResult.setVisibility(View.GONE);
			this.ivImg.setVisibility(View.GONE);

			// The DAO query runs on a worker thread, and the result is applied on the UI thread
			// because views may only be touched there.
			BrilezoThreadManager.getInstance().executeCached(() -> {
				this.product = this.activity.getMainApplication().getProductDao().findDataByBarCode(s);
				this.activity.runOnUiThread(() -> {
					// If the dialog was dismissed while the lookup ran, its view is gone and
					// unbind has nulled the fields, so touching them would throw.
					if (this.getView() == null) {
						return;
					}
					if (this.product == null) {
						this.activity.getFrameToastData().reset()
								.setMessage("亲，找不到对应的商品，请重试！");
						this.activity.showToast();
					} else if (this.product.getStatus() == 1) {
						if (this.product.getType() == 4 ||
								this.product.getType() == 2 ||
								this.product.getType() == 8) {
							if (this.listener != null) {
								this.listener.onProductSelected(this.product);
							}
							this.dismiss();
						}
					} else {
						this.activity.getFrameToastData().reset()
								.setTime(1)
								.setMessage("亲，该商品已售罄或下架！");
						this.activity.showToast();
					}
					// Runs on every outcome: with product null it goes back to the idle prompt,
					// otherwise it fills the result panel with whichever product the lookup
					// returned.
					this.initData();
				});
			});
		});
		this.llBottom.addView(this.scanView, 0, 0);
	}

	/**
	 * Two display states keyed on product. Null shows the prompt image and refocuses the scanner
	 * with confirm hidden, so confirm can only be pressed once a product is set. Non-null fills
	 * the name, prices, barcode line and count, and shows confirm.
	 */
	private void initData() {
		if (this.product == null) {
			this.flLoading.setVisibility(View.GONE);
			this.ivImg.setVisibility(View.VISIBLE);
			this.llResult.setVisibility(View.GONE);

			this.scanView.requestFocus();
			this.btnConfirm.setVisibility(View.GONE);
		} else {
			this.tvProductCount.setText(String.valueOf(this.count));
			this.tvTitle.setText(this.activity.getResources().getString(R.string.scanner_code));
			this.tvProductName.setText(this.product.getName());
			// The base price goes through getBigDecimal before being formatted to two decimals,
			// while the true price is formatted directly; both use the same string resource.
			this.tvProductBasePrice.setText(String.format(this.activity.getResources().getString(R.string.product_code_result), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.product.getBasePrice()))));
			this.tvProductTruePrice.setText(String.format(this.activity.getResources().getString(R.string.product_code_result), FrameUtilBigDecimal.bigDecimal2String_2(this.product.getTruePrice())));
			this.tvProductBarCode.setText(String.format("扫描条形码\"%s\"成功！", this.product.getBarCode()));

			// The thumbnail path is appended to a fixed base address before loading into
			// ivProduct.
			GlideUtils.loadImage(this.activity, "http://cdn.example/" + this.product.getThumbnail(), this.ivProduct, R.mipmap.hamburger);

			this.flLoading.setVisibility(View.GONE);
			this.ivImg.setVisibility(View.GONE);
			this.llResult.setVisibility(View.VISIBLE);
			this.btnConfirm.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.activity = (MainActivity)this.getActivity();

		WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
		// Height wraps content so the window resizes as the loading, prompt and result panels
		// swap.
		wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		wl.width = (int)getResources().getDimension(R.dimen.dialog_scan_code_width);
		wl.gravity = Gravity.CENTER;
		getDialog().getWindow().setAttributes(wl);

		this.setupViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:
				this.dismiss();
				break;
			case R.id.btn_confirm:
				if (this.listener != null) {
					this.listener.onProductSelectedWithCount(this.product, this.count);
				}
				this.dismiss();
				break;
			case R.id.btn_decrease:
				// The guard keeps count at 1 or more: at 1 a tap is ignored, and at 3 it becomes 2
				// and initData redraws the count text.
				if (this.count > 1) {
					this.count--;
					this.initData();
				}
				break;
			case R.id.btn_add:
				this.count++;
				this.initData();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.layout_search_product_scan, container, false);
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

	public void showDialog(FragmentManager manager) {
		super.show(manager, null);
		// Set after show; the transaction commits later, so onStart's initData sees the reset
		// state. Reusing the instance this way clears the last scan and quantity.
		this.product = null;
		this.count = 1;
	}

	@Override
	public int getTheme() {
		return R.style.Dialog_Style;
	}

	public void setListener(OnProductSelectListener listener) {
		this.listener = listener;
	}
}
