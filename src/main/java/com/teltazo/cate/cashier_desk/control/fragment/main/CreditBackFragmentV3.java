/*
 * Lets a cashier browse credit users and settle their outstanding credit records. The user list
 * and the selected user's record list are each read from a DAO on a background thread and then
 * applied to their adapter on the UI thread. Both lists page forward on scroll, and
 * pull-to-refresh reloads them. The list queries use shared state: `selectedUser`, `statusFilter`,
 * `cachedKey` and the two page counters. A repayment goes through `repayCredit`, which writes a
 * trade, a trade detail and a credit record, updates the user's repaid amount, reloads the screen
 * and prints a receipt. An online payment goes through `payOnline`, which builds the same rows and
 * hands them to the order controller.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.CreditRecordInCreditBackFragmentAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.CreditUserInCreditBackFragmentAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogEditCreditUser;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogNewMemberPay;
import com.teltazo.cate.cashier_desk.dialog.finance.DialogCreditBack;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @业务描述：挂账还款类
 */
public class CreditBackFragmentV3 extends BaseFragment implements View.OnClickListener {

	EditText etSearch;

	ImageButton ibSearch;

	RadioButton rbAll;

	RadioButton rbNeedCreditBack;

	RadioButton rbNotCreditBack;

	RadioGroup rgStatus;

	Button btnCreditBack;

	TextView tvName;

	TextView tvCreateTime;

	Button btnClose;

	RecyclerView rvCreditUser;

	RecyclerView rvCreditRecord;

	SwipeRefreshLayout swCreditUser;

	SwipeRefreshLayout swCreditRecord;

	Unbinder unbinder;
	/**
	 * The user adapter drives the left list and marks the selected row; the record adapter shows
	 * only the records of `selectedUser`.
	 */
	private CreditUserInCreditBackFragmentAdapter userAdapter;
	private CreditRecordInCreditBackFragmentAdapter recordAdapter;

	//选中的用户
	private CreditUserData selectedUser;
	//还款对话框
	DialogCreditBack creditBackDialog;
	//查找的关键子
	String cachedKey = "";
	//当前用户页
	private int userPage = 1;
	//当前记录页
	private int recordPage = 1;
	//当前显示的状态
	/**
	 * 0：全部
	 * 1：待还款
	 * 2：已完成
	 */
	private int statusFilter = 0;
	CreditUserData cachedCreditUser;
	String searchKeyword;
    @Override
    protected void initControls() {
        // All three buttons route to `onClick`, which dispatches on the view id.
        btnClose.setOnClickListener(this);
        btnCreditBack.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Restarting at page 1 makes every reload replace the list rather than append to it; the
        // query below also reads `statusFilter` and `cachedKey`.
        userPage = 1;

        // Both spinners start here. The record spinner is stopped by `refreshRecords`, either at
        // once when no user is selected or after its own query finishes.
        swCreditUser.setRefreshing(true);
        swCreditRecord.setRefreshing(true);

        BrilezoThreadManager.getInstance().executeCached(() -> {

			// The DAO query runs off the UI thread; only the result list is handed back to the UI
			// thread.
			ArrayList<CreditUserData> dataList = getMainActivity().getMainApplication().getCreditUserDao().findListByType(statusFilter, cachedKey, userPage);

			getMainActivity().runOnUiThread(() -> {
				// The first row becomes the selection, so the record pane always shows a user
				// after a non-empty reload. An empty result clears the selection, so
				// `refreshRecords` blanks the pane.
				if (dataList.size() > 0) {
					selectedUser = dataList.get(0);
					userAdapter.setSelectedUser(selectedUser);
					userAdapter.setNewData(dataList);
				} else {
					selectedUser = null;
					userAdapter.getData().clear();
					userAdapter.notifyDataSetChanged();
				}
				swCreditUser.setRefreshing(false);
				// This call comes after `selectedUser` is set, so the record list follows the new
				// selection.
				refreshRecords();
			});
		});
	}

	@Override
	protected void initialize(Bundle savedInstanceState) {
		//2,初始化用户列表和挂账单列表
		//2.1,用户列表
		userAdapter = new CreditUserInCreditBackFragmentAdapter();

		rvCreditUser.setLayoutManager(new LinearLayoutManager(getContext()));
		DividerItemDecoration userDecoration = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
		userDecoration.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.divider_transparent_large));
		rvCreditUser.addItemDecoration(userDecoration);
		rvCreditUser.setAdapter(userAdapter);
		userAdapter.setEmptyView(R.layout.item_empty);
		userAdapter.setLoadMoreView(R.layout.view_loading);

		// The click lambda receives the row view, not a position, so the user is looked up through
		// a child view of the row.
		userAdapter.setOnItemClickListener(view -> {
			//1,获取实体并赋值
			View tvSelect = view.findViewById(R.id.tv_phone);
			// The row's user object is read from the tag the adapter sets on tv_phone when it
			// binds each row.
			selectedUser = (CreditUserData) tvSelect.getTag();
			//2,刷新adapter的data，这样才能有选中的效果
			userAdapter.setSelectedUser(selectedUser);
			// A full notify is needed because both the previously selected row and the newly
			// selected row must redraw.
			userAdapter.notifyDataSetChanged();
			//3.刷新rvCreditRecord,就是展示当前用户的挂账详情
			refreshRecords();
		});
		// The edit dialog changes the `CreditUserData` object in place. Its callback first redraws
		// the rows from memory and only then saves the change on a background thread.
		userAdapter.setOnChildViewClickListener(v -> {
			//挂账用户的编辑模块
			CreditUserData creditUserData = (CreditUserData) v.getTag();

			DialogEditCreditUser dialog = new DialogEditCreditUser();
			dialog.setCallback(data -> {
				userAdapter.notifyDataSetChanged();
				BrilezoThreadManager.getInstance().executeCached(() -> getMainActivity().getMainApplication().getCreditUserDao().update(data));
			});
			dialog.showWithCreditUser(getFragmentManager(), creditUserData);
		});
		userAdapter.setRequestLoadMoreListener(() -> {
			// Twenty rows are treated as one full page. Fewer loaded rows mean the first page was
			// short, so there is no next page and no query is made.
			if (userAdapter.getData().size() < 20) {
				userAdapter.setNoMore();
			} else {
				swCreditUser.setRefreshing(true);

				BrilezoThreadManager.getInstance().executeCached(() -> {
					// The page counter advances inside the background task, before the query that
					// uses it.
					userPage++;

					ArrayList<CreditUserData> dataList = getMainActivity().getMainApplication().getCreditUserDao().findListByType(statusFilter, cachedKey, userPage);

					getMainActivity().runOnUiThread(() -> {
						if (dataList.size() == 0) {
							// The toast appears only when at least one full page is already shown;
							// a short list just stops loading quietly.
							if (userAdapter.getData().size() >= 20) {
								getMainActivity().getFrameToastData()
										.reset().setMessage("没有更多了！");
								getMainActivity().showToast();
							}
							userAdapter.setNoMore();
						} else {
							userAdapter.addDataList(dataList);
							userAdapter.loadMoreComplete();
						}
						swCreditUser.setRefreshing(false);
					});
				});
			}
		});

		// Pulling the user list runs a full reload, which also refreshes the records. Pulling the
		// record list reloads only the records.
		swCreditUser.setOnRefreshListener(this::initData);
		swCreditRecord.setOnRefreshListener(this::refreshRecords);

		swCreditUser.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.main_orange));
		swCreditRecord.setColorSchemeColors(getMainActivity().getResources().getColor(R.color.main_orange));

		//2.2,挂账单列表
		recordAdapter = new CreditRecordInCreditBackFragmentAdapter();

		rvCreditRecord.setLayoutManager(new LinearLayoutManager(getContext()));
		DividerItemDecoration decoration = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
		decoration.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.divider_transparent2));
		rvCreditRecord.addItemDecoration(decoration);
		rvCreditRecord.setAdapter(recordAdapter);
		recordAdapter.setEmptyView(R.layout.item_empty);
		recordAdapter.setLoadMoreView(R.layout.view_loading);

		// Paging the records needs a selected user; with none selected, the request is ignored.
		recordAdapter.setRequestLoadMoreListener(() -> {
			if (selectedUser != null) {
				if (recordAdapter.getData().size() < 20) {
					recordAdapter.setNoMore();
				} else {
					recordPage++;
					swCreditRecord.setRefreshing(true);
					// The user is captured before the task starts, so the query uses the user who
					// was selected when the page was requested, even if the selection changes
					// meanwhile.
					final CreditUserData user = selectedUser;

					BrilezoThreadManager.getInstance().executeCached(() -> {
						ArrayList<CreditRecordData> dataList = getMainActivity()
								.getMainApplication().getCreditRecordDao().findDataByUserId(user.get_id(), recordPage);

						getMainActivity().runOnUiThread(() -> {
							if (dataList.size() == 0) {
								if (recordAdapter.getData().size() >= 20) {
									getMainActivity().getFrameToastData()
											.reset().setMessage("没有更多了！");
									getMainActivity().showToast();
								}
								recordAdapter.setNoMore();
							} else {
								recordAdapter.addDataList(dataList);
								recordAdapter.loadMoreComplete();
							}
							swCreditRecord.setRefreshing(false);
						});
					});
				}
			}
		});
		recordAdapter.setOnChildViewClickListener(v -> {
			CreditRecordData recordData = (CreditRecordData) v.getTag();
			// Tapping a record's child view opens the activity's credit checkout for that record,
			// with its full amount and an empty result callback.
			getMainActivity().showCreditCheckout(recordData, recordData.getAmount(), "",
					4, s -> {
					});
		});

		// The three buttons map to filter values 0, 1 and 2, and each change reloads the users
		// from page 1.
		rgStatus.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case R.id.rb_all:
					statusFilter = 0;
					initData();
					break;
				case R.id.rb_need_credit_back:
					statusFilter = 1;
					initData();
					break;
				case R.id.rb_not_credit_back:
					statusFilter = 2;
					initData();
					break;
			}
		});

		setHandler(new CreditBackHandler(this, this));
	}

    @Override
    public boolean onBackPressed() {
		// Leaving this screen swaps the main fragment back in.
		getFrameActivity().changeFragment(MainFragmentV3.class);
		return false;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close:
				onBackPressed();
				break;
			case R.id.btn_credit_back:
				if (selectedUser != null) {//选过了
					// The repayment dialog is created on first use and reused after that. Nothing
					// happens until a user is selected.
					if (creditBackDialog == null) {
						creditBackDialog = new DialogCreditBack(getMainActivity(), R.style.Dialog_FS, new CreditBackCallback(this));
					}

					creditBackDialog.showCreditUser(selectedUser);
				}
				break;
			case R.id.ib_search:
				// The keyword is taken from the edit text only when search is tapped; typing alone
				// does not filter the list.
				cachedKey = etSearch.getText().toString();
				initData();
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_credit_back_v3, container, false);
		// The unbinder is kept so that `onDestroyView` can release the bound views.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * 重置界面，清空选择等
	 */
	@Override
	public void reset() {
		// Calling `check` fires the radio listener when the selection moves to the all-records
		// button, which also sets the filter to 0 and reloads.
		etSearch.setText("");
		cachedKey = "";
		rgStatus.check(R.id.rb_all);
		statusFilter = 0;
		/*用户和挂账记录中选用的都是这个*/
		initData();
	}

	/**
	 * 通过条码或其他识别码来查询会员信息
	 *
	 * @param idCard
	 */
	public void searchMemberByBarcode(String idCard) {
		// Without an online client, the method does nothing. Otherwise it sends the barcode and
		// the current staff account over the socket and shows a loading message.
		BrilezoClientController client = getMainActivity().getOnlineClient();
		if (client != null) {
			HashMap<String, String> array = new HashMap<>();
			array.put("barcode", idCard);
			array.put("username", getMainApplication().getCurrentStaff().getAccount());
			client.getWorker().writeJsonDataSafe(new BrilezoSocketData<>()
					.setData(array).setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_BY_BARCODE));
			getMainActivity().getLoadingData()
					.setTitle("会员查找").setMessage("正在处理中，请稍候。。。");
			getMainActivity().refresh(1003);
		}
	}

	/**
	 * The header and the record list are both driven by `selectedUser`. With no selection, both
	 * are emptied at once and no query runs.
	 */
	public void refreshRecords() {
		if (selectedUser != null) {
			// The remark must not be null. An empty remark is shown as the "no remark" suffix
			// instead of empty brackets.
			if (selectedUser.getRemark().isEmpty()) {
				tvName.setText(selectedUser.getUsername() + "（无备注）");
			} else {
				tvName.setText(selectedUser.getUsername() + "（" + selectedUser.getRemark() + "）");
			}
			// Only the first 16 characters of the creation time are shown; a shorter string would
			// throw `StringIndexOutOfBoundsException`.
			tvCreateTime.setText("创建日期：" + selectedUser.getCreateTime().substring(0, 16));

			// The record pager is restarted at page 1, so this load replaces the list.
			recordPage = 1;
			final CreditUserData user = selectedUser;

			BrilezoThreadManager.getInstance().executeCached(() -> {
				ArrayList<CreditRecordData> dataList = getMainActivity()
						.getMainApplication().getCreditRecordDao().findDataByUserId(user.get_id(), recordPage);

				getMainActivity().runOnUiThread(() -> {
					if (dataList.size() > 0) {
						recordAdapter.setNewData(dataList);
					} else {
						recordAdapter.getData().clear();
						recordAdapter.notifyDataSetChanged();
					}
					swCreditRecord.setRefreshing(false);
				});
			});
		} else {
			recordAdapter.getData().clear();
			recordAdapter.notifyDataSetChanged();
			swCreditRecord.setRefreshing(false);
			tvName.setText("");
			tvCreateTime.setText("");
		}
	}

	public void payOnline(String paytype, String amount, CreditUserData creditUserData,
						  String payCode, MemberInfoData memberInfoData) {
		// Only the member wallet or a pay code of exactly 18 digits continues. For example, a
		// 17-digit code with another pay type is rejected as a failed scan.
		if (paytype.equals("member_wallet") || payCode.matches(("^\\d{18}$"))) {
			BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");

			// The socket client must exist and its worker must be running; otherwise payment fails
			// at once with result code 3.
			if (client == null || client.getWorker() == null || !client.getWorker().isRunning()) {
				getMainActivity().onPayResult(3,
						"与服务器的连接已经断开，不能进行在线支付！", null, null, paytype);
				return;
			}
			//2.服务器登录断开，不能进行在线支付
			if (!getMainApplication().isServerLoggedIn()) {
				getMainActivity().onPayResult(3,
						"登录服务器失败，不能进行在线支付！！！",
						null, null, paytype);
				return;
			}

			//2,创建实体
			//2.1,应付款为0,不能进行在线支付
			BigDecimal payable = BrilezoUtilsBigDecimal.getBigDecimal(amount);
			// The two comparisons together let only a strictly positive amount through. For
			// example, "12.50" compares as 1 and proceeds, while "0" gives 0 and "-3" gives -1,
			// and both are rejected.
			if (payable.compareTo(BigDecimal.ZERO) != 0
					&& payable.compareTo(BigDecimal.ZERO) != -1) {
				// All database writes and the payment start run on a background thread.
				BrilezoThreadManager.getInstance().executeCached(() -> {

					//创建支付信息，支付详情，还款记录
					//0，订单实体创建
					OrderTradeData tradeData = new OrderTradeData();
					//1,order_trade
					tradeData.setIsDelete(CateTableData.TRUE);
					tradeData.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
					tradeData.setUserName(getMainApplication().getCurrentStaff().getRealName());
					tradeData.setUserId(getMainApplication().getCurrentStaff().get_id());
					tradeData.setModuleKey("credit");
					tradeData.setOrderDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
					tradeData.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
					tradeData.setOrderZeroAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
					tradeData.setPayableAmount(amount);
					tradeData.setIncomeAmount(amount);
					tradeData.setReceiveAmount(amount);
					tradeData.setChangeAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
					tradeData.setPaidAmount(amount);
					tradeData.setTradeStatus(1);
					tradeData.setPayStatus(3);
					tradeData.setPayTypeList(paytype);
					if (memberInfoData != null) {
						tradeData.setMemberId(memberInfoData.get_id());
					}
					// The trade is saved first, and its `get_id()` links both the detail row and
					// the credit record to it.
					getMainApplication().getOrderTradeDao().addData(tradeData);

					//2,order_trade_detail
					ArrayList<OrderTradeDetailData> details = new ArrayList<>();
					OrderTradeDetailData detailData = new OrderTradeDetailData();
					detailData.setIsDelete(CateTableData.TRUE);
					detailData.setPayType(paytype);
					detailData.setAmount(amount);
					detailData.setTradeId(tradeData.get_id());
					detailData.setUserId(getMainApplication().getCurrentStaff().get_id());
					detailData.setModuleKey("credit");
					detailData.setCashType(1);
					detailData.setStatus(1);
					if (memberInfoData != null) {
						detailData.setMemberId(memberInfoData.get_id());
					}
					getMainApplication().getOrderTradeDetailDao().addData(detailData);
					details.add(detailData);

					//3,credit_record
					CreditRecordData creditRecordData = new CreditRecordData();
					creditRecordData.setSubbranchId(getMainApplication().getCurrentSubbranch().get_id());
					// Here the record starts as unpaid, unlike in `repayCredit`, which writes 1.
					// The outcome of the payment is left to `startCreditPayment`.
					creditRecordData.setIsPay(0);//未还款
					creditRecordData.setAmount(amount);
					creditRecordData.setRecordType(2);
					creditRecordData.setTradeId(tradeData.get_id());
					creditRecordData.setCreditUserId(creditUserData.get_id());
					getMainApplication().getCreditRecordDao().addData(creditRecordData);

					VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
					voidCheckoutData.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
					voidCheckoutData.setOrderTradeData(tradeData);
					voidCheckoutData.setTradeDetailDatas(details);
					if (creditUserData != null) {
						voidCheckoutData.setCreditUserId(creditUserData.get_id());
					}
					voidCheckoutData.setCreditRecordData(creditRecordData);
					// The expected amount is parsed again into a `BigDecimal` from the same string
					// that was validated above.
					voidCheckoutData.setShouldAmount(BrilezoUtilsBigDecimal.getBigDecimal(amount));
					voidCheckoutData.setWxControlUserName(getMainApplication().getCurrentStaff().getAccount());
					voidCheckoutData.setStaffAccountData(getMainApplication().getCurrentStaff());
					if (memberInfoData != null) {
						voidCheckoutData.setMemberId(memberInfoData.get_id());
						voidCheckoutData.setMemberInfoData(memberInfoData);
					}
					// The checkout bundle, the pay code and the pay type go to the order
					// controller, which carries out the credit payment.
					getMainApplication().getOrderController().startCreditPayment(voidCheckoutData, payCode, paytype);
				});
			} else {
				// Zero and negative amounts end here with result code 3, and nothing is written.
				getMainActivity().onPayResult(3,
						"应付金额低于0元，操作失败！", null, null, paytype);
			}
		} else {
			getMainActivity().onPayResult(3,
					"扫码失败，请重扫！", null, null, paytype);
		}
	}

	/**
	 * 挂账还款
	 *
	 * @param payType
	 * @param amount
	 * @param creditUserData
	 */
	public void repayCredit(String payType, String amount, CreditUserData creditUserData) {
		//1,order_trade
		OrderTradeData orderTradeData = new OrderTradeData();
		// This is the direct repayment path. It runs on the calling thread, with no amount check
		// and no server connection.
		orderTradeData.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
		orderTradeData.setUserName(getMainApplication().getCurrentStaff().getRealName());
		orderTradeData.setUserId(getMainApplication().getCurrentStaff().get_id());
		orderTradeData.setModuleKey("credit");
		orderTradeData.setOrderDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
		orderTradeData.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
		orderTradeData.setOrderZeroAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
        orderTradeData.setPayableAmount(amount);
        orderTradeData.setIncomeAmount(amount);
        orderTradeData.setReceiveAmount(amount);
		orderTradeData.setChangeAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
        orderTradeData.setPaidAmount(amount);
		orderTradeData.setTradeStatus(1);
		orderTradeData.setPayStatus(3);
		orderTradeData.setPayTypeList(payType);
		// The trade row is added before the detail and the record, which reference its id.
		getMainApplication().getOrderTradeDao().addData(orderTradeData);

		//2,order_trade_detail
		OrderTradeDetailData detailData = new OrderTradeDetailData();
		detailData.setTradeId(orderTradeData.get_id());
		detailData.setAmount(amount);
		detailData.setUserId(getMainApplication().getCurrentStaff().get_id());
		detailData.setModuleKey("credit");
		detailData.setCashType(1);
		detailData.setStatus(1);
		detailData.setPayType(payType);
		getMainApplication().getOrderTradeDetailDao().addData(detailData);

		//3,credit_record
		CreditRecordData creditRecordData = new CreditRecordData();
		creditRecordData.setSubbranchId(getMainApplication().getCurrentSubbranch().get_id());
		// The record is written as already paid (1), because this path has no asynchronous payment
		// step.
		creditRecordData.setIsPay(1);
		creditRecordData.setAmount(amount);
		creditRecordData.setRecordType(2);
		creditRecordData.setTradeId(orderTradeData.get_id());
		creditRecordData.setCreditUserId(creditUserData.get_id());
		getMainApplication().getCreditRecordDao().addData(creditRecordData);

		//写入之后再更新一下用户的交易信息
		//1,更新挂账还款金额
		creditUserData.plusCreditBackAmount(amount);
		getMainApplication().getCreditUserDao().update(creditUserData);

		//3,提示
        getMainActivity().getFrameToastData()
                .reset().setMessage("还款成功！");
        getMainActivity().showToast();
		//4,刷新当前
		reset();
		//打印还款单
		getMainApplication().getPrintController()
				.printCreditBack(
						creditUserData,
						getMainApplication().getCurrentStaff().getRealName(),
	                    FrameUtilBigDecimal.getBigDecimal(amount),payType);
		
    }

	//会员支付弹出框
	private DialogNewMemberPay dialogNewMemberPay;

	final void showMemberPayDialog(String amount, String orderNo, CreditUserData creditUserData, MemberInfoData memberInfoData){
		// The member-pay dialog is created once and reused on later calls; its callback is set on each call.
		if (dialogNewMemberPay == null){
			dialogNewMemberPay = new DialogNewMemberPay(getMainActivity(), R.style.Dialog_FS);
		}
		// The order number and the credit user go into a fresh callback, so each payment result is
		// tied to the order it was opened for.
		dialogNewMemberPay.setPayCallback(new NewMemberPayCallback(this,orderNo,creditUserData));
		dialogNewMemberPay.showPayment(memberInfoData, FrameUtilBigDecimal.getBigDecimal(amount));
	}
}
