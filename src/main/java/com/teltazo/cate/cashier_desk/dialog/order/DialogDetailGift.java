/*
 * Dialog for giving away part of an order detail line. The user types a quantity on a number
 * keypad and picks a reason from a four-column grid, which lists only the application's reasons of
 * type 6. onActivityCreated sizes the window and builds the keypad, the adapter and the grid.
 * onStart clears the count and reloads the reasons each time the dialog starts. Confirm checks the
 * count and the reason, then passes the line, the count and the reason to the listener and closes.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.ReasonAdapter;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogDetailGift extends BaseDialogFragment implements View.OnClickListener {
	private EditText etCount;
	private Button confirmButton, cancelButton;
	ImageButton resetButton;
	private KeyboardNumber keyboardNumber;
	private RecyclerView reasonList;

	private ReasonAdapter reasonAdapter;
	private MainActivity activity;
	public interface OnGiftConfirmListener {
		void onGiftConfirmed(OrderDetailData detailData, int count, DictReasonData reason);
	}
	private OrderDetailData orderDetail;
	private OnGiftConfirmListener listener;
	private void setupViews() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		keyboardNumber.setTargetEditext(etCount);
		// The keypad caps input at 999. The real upper bound, which is the line's count, is
		// checked on confirm.
		keyboardNumber.setMaxValue(999);
		// Starts empty. loadReasons fills it from onStart, which runs after this setup.
		reasonAdapter = new ReasonAdapter(activity,new ArrayList<>());
		reasonList.setLayoutManager(new GridLayoutManager(activity,4));
		reasonList.addItemDecoration(new SpaceItemDecoration(5,5,4,activity));
		reasonList.setAdapter(reasonAdapter);
		resetButton.setOnClickListener(v -> etCount.setText(""));
		etCount.addTextChangedListener(new CountTextWatcher(this));
	}

	private void initData() {
		etCount.setText("");
		loadReasons();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = ((MainActivity) getActivity());
		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值

		p.width = (int) getResources().getDimension(R.dimen.dp_1000); //宽度
		p.height = (int) getResources().getDimension(R.dimen.dp_700); //高度
		p.gravity = Gravity.CENTER;
		getDialog().getWindow().setAttributes(p);     //设置生效
		setupViews();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.btn_confirm:
				String countString = etCount.getText().toString();
				// A blank or non-numeric entry leaves count at 0, so it ends up at the "cannot be
				// 0" message.
				int count = 0;
				try {
					count = Integer.valueOf(countString);
				}catch(Exception e){

				}
				// If no detail was supplied through showWithOrder, confirm does nothing and the
				// dialog stays open.
				if(orderDetail != null){
					if(count != 0){
						// The count may equal the line's quantity but not exceed it. For example,
						// a line of 3 accepts 3 and rejects 4.
						if(count <= orderDetail.getCount()){
							DictReasonData reason = reasonAdapter.getSelectedReason();
							// The reason is null when no type-6 reasons exist, which is why the
							// message also mentions configuring them in the back office.
							if(reason != null){
								if(listener != null){
									listener.onGiftConfirmed(orderDetail,count,reason);
								}
								dismiss();
							}else{
								activity.getFrameToastData().reset().setMessage("请选择赠送理由或者在后台配置赠送理由！");
								activity.showToast();
							}
						}else{
							activity.getFrameToastData().reset().setMessage("赠送数量不能大于菜品数量"+orderDetail.getCount()+"！");
							activity.showToast();
						}
					}else{
						activity.getFrameToastData().reset().setMessage("赠送数量不能为0！");
						activity.showToast();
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
		View view = inflater.inflate(R.layout.dialog_detail_gift, container, false);
		confirmButton = (Button) view.findViewById(R.id.btn_confirm);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		reasonList = (RecyclerView) view.findViewById(R.id.rv_reason);
		etCount = (EditText)view.findViewById(R.id.et_gift_count);
		keyboardNumber = (KeyboardNumber) view.findViewById(R.id.keyboard);
		resetButton = (ImageButton) view.findViewById(R.id.ib_reset);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		initData();
	}

	private void loadReasons() {
		ArrayList<DictReasonData> totalList = activity.getMainApplication().getDictReasonList();
		ArrayList<DictReasonData> reasonList = new ArrayList<>();
		for (DictReasonData data :
				totalList) {
			if(data.getReasonType() == 6){
				reasonList.add(data);
			}
		}
		// The first matching reason is preselected. With no matches the selection is null, and
		// confirm is refused until a reason exists.
		DictReasonData data = reasonList.size()>0? reasonList.get(0) : null;
		reasonAdapter.setSelectedReason(data);
		reasonAdapter.setDataList(reasonList);
	}

	public void showWithOrder(FragmentManager manager, OrderDetailData detail) {
		super.show(manager, null);
		// Assigned after show has scheduled the transaction. It is read only when confirm is
		// pressed.
		this.orderDetail = detail;
	}

	public void setOnGiftListener(OnGiftConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public int getTheme() {
		return R.style.FixedDialogFragment;
	}
}
