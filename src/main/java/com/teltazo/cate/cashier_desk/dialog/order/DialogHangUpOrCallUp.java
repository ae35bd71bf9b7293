/*
 * Dialog that shows order detail lines in a six-column grid so the user can pick lines for one of
 * two modes, titled to match. showWithOrders stores the lines, the preselected lines and the mode
 * before calling show. This order matters because setupViews, called from onActivityCreated,
 * builds the adapter from orders, and initData in onStart reads mode and the selection. Confirm
 * hands whatever the adapter reports as selected to the listener and closes the dialog.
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
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.HangUpOrCallUptAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogHangUpOrCallUp extends BaseDialogFragment
		implements View.OnClickListener
{
	private Button confirmButton, cancelButton;
	private RecyclerView orderList;
	private TextView titleText;

	private HangUpOrCallUptAdapter adapter;
	private ArrayList<OrderDetailData> orders, selectedOrders;
	private MainActivity activity;
	private int mode = 0; // 0 叫起 1 起菜
	public interface OnOrderSelectedListener {
		void onOrdersSelected(ArrayList<OrderDetailData> selectedOrders);
	}
	private OnOrderSelectedListener listener;
	public void setupViews() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// The adapter is built from the list given to showWithOrders, so that list must be set
		// before the dialog is created.
		adapter = new HangUpOrCallUptAdapter(activity,orders);
		orderList.setLayoutManager(new GridLayoutManager(activity,6));
		orderList.addItemDecoration(new SpaceItemDecoration(5,5,6,activity));
		orderList.setAdapter(adapter);
	}

	private void initData() {
		if(mode == 0){
			// Only mode 0 passes the preselected lines to the adapter. In mode 1, setSelectedItems
			// is not called here.
			adapter.setSelectedItems(selectedOrders);
			titleText.setText("叫起");
		}else{
			titleText.setText("起菜");
		}

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = ((MainActivity) getActivity());
		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值

		p.width = (int) getResources().getDimension(R.dimen.dimen_dialog_width_orders); //宽度
		p.height = (int) getResources().getDimension(R.dimen.dimen_dialog_height_keyboard_big); //高度
		p.gravity = Gravity.CENTER;
		getDialog().getWindow().setAttributes(p);     //设置生效
		setupViews();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.btn_confirm:
				if(listener != null){
					// Called even when nothing is selected. The listener receives the adapter's
					// selection unchanged.
					listener.onOrdersSelected(adapter.getSelectedItems());
				}
				dismiss();
				break;
			case R.id.btn_cancel:
				dismiss();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_hang_up_call_up, container, false);
		orderList = (RecyclerView) view.findViewById(R.id.rv_detail);
		confirmButton = (Button) view.findViewById(R.id.btn_confirm);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		initData();
	}


	public void setOnOrderSelectedListener(OnOrderSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * The fields are assigned before show so they are already set when the lifecycle callbacks
	 * read them.
	 */
	public void showWithOrders(FragmentManager manager,ArrayList<OrderDetailData> orders, ArrayList<OrderDetailData> selectedOrders,int mode) {
		this.orders = orders;
		this.selectedOrders = selectedOrders;
		this.mode = mode;
		super.show(manager,null);
	}

	@Override
	public int getTheme() {
		return R.style.FixedDialogFragment;
	}
}
