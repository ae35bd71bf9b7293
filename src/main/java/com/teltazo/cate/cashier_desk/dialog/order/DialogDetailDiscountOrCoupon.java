/*
 * Dialog for changing one order detail line, either by a fixed amount off the original price (mode
 * 0) or by a percentage discount (mode 1). showWithOrder supplies the line and the mode.
 * onCreateView finds the views, onActivityCreated sizes the window and wires the keypads to the
 * input, and onStart resets the input and switches the title, unit and keypad for the mode. On
 * confirm the value is checked against the current staff account's limit. It is then written into
 * the OrderDetailData with a recomputed price, amount and hand-changed flag, and reported to the
 * listener before the dialog closes.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class DialogDetailDiscountOrCoupon extends BaseDialogFragment
		implements View.OnClickListener
{
	private TextView titleText, unitText, messageText;
	private Button confirmButton, cancelButton;
	EditText etInput;
	ImageButton resetButton;
	private KeyboardDecimalOne keyboardDecimal;
	private KeyboardNumber keyboardNumber;

	private OrderDetailData orderDetail;
	MainActivity activity;
	int mode = 0; // 0 原价优惠 1 原价折扣
	public interface OnDiscountOrCouponListener{
		void onConfirm(OrderDetailData detail, int mode, String discount, String baseCoupon);
	}
	/**
	 * Optional. When it is null, confirmed changes are still written into orderDetail, but nothing
	 * is notified.
	 */
	private OnDiscountOrCouponListener listener;

	@SuppressLint("SetTextI18n")
	private void initData(){
		// Cleared on every start so that a value typed earlier does not remain in the field.
		etInput.setText("");
		if(mode == 0){
			titleText.setText("原价优惠");
			unitText.setText("元");
			messageText.setText("请输入优惠金额：");

			// Mode 0 takes money amounts on the decimal keypad, limited to two decimals in
			// setupListeners. Mode 1 takes percentages on the number keypad.
			keyboardDecimal.setVisibility(View.VISIBLE);
			keyboardNumber.setVisibility(View.GONE);
		}
		else{
			titleText.setText("原价折扣");
			unitText.setText("%");
			messageText.setText("请输入折扣（1-100）：");

			keyboardDecimal.setVisibility(View.GONE);
			keyboardNumber.setVisibility(View.VISIBLE);

		}
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = ((MainActivity)getActivity());
		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值

		p.width = (int)getResources().getDimension(R.dimen.dimen_dialog_width_keyboard_big); //宽度
		p.height = (int)getResources().getDimension(R.dimen.dimen_dialog_height_keyboard_big); //高度
		p.gravity= Gravity.CENTER;
		getDialog().getWindow().setAttributes(p);     //设置生效
		// Runs after activity is assigned and after onCreateView has found the views that the
		// listeners attach to.
		setupListeners();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_confirm:
				String input = etInput.getText().toString();
				// An empty field only shows a toast, and the dialog stays open.
				if(input.isEmpty()){
					activity.getFrameToastData().reset()
							.setMessage("请输入优惠或者折扣值！");
					activity.showToast();
				}else{

					StaffAccountData staffData = activity.getMainApplication()
							.getCurrentStaffAccount();
					if(mode == 0){
						BigDecimal currentValue = FrameUtilBigDecimal.getBigDecimal(
								input);
						BigDecimal maxValue = FrameUtilBigDecimal.getBigDecimal(staffData.getProductMaxCoupon());
						// A coupon above the staff maximum shows the limit and puts it into the
						// field, but nothing is applied until the user confirms again. For
						// example, with a maximum of 20 and an input of 25, the field becomes 20.
						if(currentValue.compareTo(maxValue)>0){
							activity.getFrameToastData().reset()
									.setMessage(String.format(activity.getResources().getString(R.string.current_max_coupon),maxValue));
							activity.showToast();
							etInput.setText(maxValue.toString());
						}else{
							String baseCoupon = currentValue.toString();
							orderDetail.setBaseCoupon(baseCoupon);
							// If the coupon pushes the privileged amount below zero, the coupon is
							// replaced by getAmountWithDiscount(), formatted to two decimals.
							if(orderDetail.getAmountWithPrivilege().compareTo(
									FrameUtilBigDecimal.BIG_DECIMAL_ZERO)<0){
								orderDetail.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(
										orderDetail.getAmountWithDiscount()));
							}
							// True price is the per-unit privileged amount. True amount multiplies
							// it by the line count, for example 12.50 × 3 = 37.50.
							orderDetail.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(
									orderDetail.getAmountWithPrivilege()));
							orderDetail.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
									orderDetail.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(
											String.valueOf(orderDetail.getCount())
									))));
							// The line is flagged as hand-changed unless the coupon is zero and
							// the discount is exactly 1.
							if((FrameUtilBigDecimal.getBigDecimal(
									orderDetail.getBaseCoupon()
							).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0) &&
									(FrameUtilBigDecimal.getBigDecimal(
											orderDetail.getBaseDiscount())
											.compareTo(
													FrameUtilBigDecimal.getBigDecimal("1")
											)==0
									)
							){
								orderDetail.setIsHandChanged(CateTableData.FALSE);
							}else{
								orderDetail.setIsHandChanged(CateTableData.TRUE);
							}
							if(listener !=null){
								// In coupon mode the discount argument is always "100", and
								// baseCoupon is the typed value as a BigDecimal string.
								listener.onConfirm(orderDetail,mode,"100", baseCoupon);
							}
							dismiss();
						}
					}else{
						// The staff minimum discount is stored as a fraction and is scaled to a
						// percentage to compare with the input. For example, 0.8 gives 80, so 75
						// is refused with a toast and 85 is accepted.
						BigDecimal maxValue = FrameUtilBigDecimal.getBigDecimal(staffData.getProductMinDiscount())
								.multiply(FrameUtilBigDecimal.getBigDecimal("100"));
						BigDecimal currentValue = FrameUtilBigDecimal.getBigDecimal(
								input);
						if(currentValue.compareTo(maxValue)<0){
							activity.getFrameToastData().reset()
									.setMessage(String.format(activity.getResources().getString(R.string.current_min_discount),FrameUtilBigDecimal.bigDecimal2String_0(maxValue))+"%");
							activity.showToast();
						}else{
							// Converts the percentage back to a fraction, rounded half-up to two
							// places. For example, 85 becomes 0.85.
							String baseDiscount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(input)
									.divide(FrameUtilBigDecimal.getBigDecimal("100"),2, BigDecimal.ROUND_HALF_UP));
							// Kept so that the line can be restored if the new discount makes the
							// privileged amount negative. In that case the dialog stays open with
							// a toast.
							String lastBaseDiscount = orderDetail.getBaseDiscount();
							orderDetail.setBaseDiscount(baseDiscount);
							if(orderDetail.getAmountWithPrivilege().compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)<0){
								orderDetail.setBaseDiscount(lastBaseDiscount);
								activity.getFrameToastData().reset()
										.setMessage("打折后商品价格低于0元，请重输！");
								activity.showToast();
							}else {
								orderDetail.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(
										orderDetail.getAmountWithPrivilege()));
								orderDetail.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
										orderDetail.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(
												String.valueOf(orderDetail.getCount())
										))));
								if((FrameUtilBigDecimal.getBigDecimal(
										orderDetail.getBaseCoupon()
								).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0) &&
										(FrameUtilBigDecimal.getBigDecimal(
												orderDetail.getBaseDiscount())
												.compareTo(
														FrameUtilBigDecimal.getBigDecimal("1")
												)==0
										)
								){
									orderDetail.setIsHandChanged(CateTableData.FALSE);
								}else{
									orderDetail.setIsHandChanged(CateTableData.TRUE);
								}
								if(listener !=null){
									// In discount mode the coupon argument is always "0.00".
									listener.onConfirm(orderDetail,mode,baseDiscount, "0.00");
								}
								dismiss();
							}
						}
					}

				}
				break;
			case R.id.btn_cancel:
				dismiss();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_detail_discount_or_coupon,container,false);
		confirmButton = (Button)view.findViewById(R.id.btn_confirm);
		cancelButton = (Button)view.findViewById(R.id.btn_cancel);
		etInput = (EditText) view.findViewById(R.id.et_value);
		resetButton = (ImageButton) view.findViewById(R.id.ib_reset);
		keyboardNumber = (KeyboardNumber) view.findViewById(R.id.keyboard_number);
		keyboardDecimal = (KeyboardDecimalOne) view.findViewById(R.id.kb_decimal);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		unitText = (TextView) view.findViewById(R.id.tv_unit);
		messageText = (TextView) view.findViewById(R.id.tv_label);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		initData();
	}

	private void setupListeners(){
		etInput.setText("");
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		keyboardNumber.setTargetEditext(etInput);
		keyboardDecimal.setTargetEditext(etInput);
		keyboardDecimal.setDecimalDigits(2);
		resetButton.setVisibility(View.GONE);
		resetButton.setOnClickListener(v -> etInput.setText(""));
		etInput.addTextChangedListener(new DiscountTextWatcher(this));
	}

	/**
	 * show only schedules the fragment transaction, so mode and detail are in place before onStart
	 * reads them in initData.
	 */
	public void showWithOrder(FragmentManager manager, OrderDetailData detail, int mode) {
		super.show(manager, null);
		this.mode = mode;
		this.orderDetail = detail;
	}

	public void setOnDiscountOrCouponListener(OnDiscountOrCouponListener listener) {
		this.listener = listener;
	}

	@Override
	public int getTheme() {
		return R.style.FixedDialogFragment;
	}
}
