package com.teltazo.cate.cashier_desk.control.socket;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetTakeoutOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetTrade;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetTradeDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionHandOver;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionManageProduct;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMarkDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMessageLogin;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionNoticeMakeRead;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPrintProductSaleData;
import com.teltazo.cate.cashier_desk.model.socket4Android.GetTableData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.KitchenTimeOutData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.UnionRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
	private MainApplication application;

	/**
	 * 获取排队号
	 */
	@BrilezoReadLogic(level = 1, value = 2028)
	public void getQueueTable(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		this.sendDataList2Client(worker, reader, this.application.getQueueTableDao().getAllDataList());
	}

	/**
	 * 获取退菜原因
	 */
	@BrilezoReadLogic(level = 1, value = 2001)
	public void getReason(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		this.sendDataList2Client(worker, reader, this.application.getDictReasonDao().getAllDataList());
	}

	/**
	 * 获取预结单数据
	 */
	@BrilezoReadLogic(level = 1, value = 2040)
	public void getShoppingCarData(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		this.sendDataList2Client(worker, reader, this.application.getShoppingCartDao().findPendingDataList());
	}

	/**
	 * 获取当前登陆员工的信息
	 */
	@BrilezoReadLogic(level = 1, value = 2026)
	public void getStaffAccount(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		StaffAccountData staffAccountData = this.application.getStaffAccountDao()
				.findStaffAccountByAccount(worker.getUniqueKey());
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, StaffAccountData.class).setData(staffAccountData));
	}

	/**
	 * 读取门店信息
	 */
	@BrilezoReadLogic(1001)
	public void getSubbranch(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		worker.writeJsonData(BrilezoSocketData.getNewInstance(readData, SubbranchData.class)
				.setData(this.application.getSubbranchData()));
	}

	/**
	 * 获取秒杀信息
	 */
	@BrilezoReadLogic(level = 1, value = 2044)
	public void getSubbranchMachineSetting(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		this.sendDataList2Client(worker, reader, this.application.getSecondKillProductDao().getAllDataList());
	}

	/**
	 * 获取门店的设置信息
	 */
	@BrilezoReadLogic(1003)
	public void getSubbranchSetting(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		worker.writeJsonData(BrilezoSocketData.getNewInstance(readData, SubbranchSettingData.class)
				.setData(MainApplication.getSubbranchSetting()));
	}

	/**
	 * 获取桌台的数据信息
	 */
	@BrilezoReadLogic(level = 1, value = 2003)
	public void getTable(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		GetTableData getTableData = new GetTableData();
		getTableData.setSubbranchTableDataArrayList(this.application.getSubbranchTableDao().getAllDataList());
		ArrayList<OrderDetailData> orderDetailDataArrayList = getTableData.getOrderDetailDataArrayList();
		HashMap<Long, OrderTradeData> longOrderTradeDataHashMap = getTableData.getLongOrderTradeDataHashMap();
		HashMap<Long, ArrayList<OrderTradeDetailData>> longTradeDetailArrayListHashMap = getTableData
				.getLongTradeDetailArrayListHashMap();
		for (SubbranchTableData subbranchTableData : getTableData.getSubbranchTableDataArrayList()) {
			SubbranchTableData subbranchTableData2 = this.application.getSubbranchTableMap()
					.get(subbranchTableData.get_id());
			OrderInfoData orderInfoData = subbranchTableData2.getOrderInfoData();
			if (orderInfoData != null) {
				subbranchTableData.setOrderInfoData(orderInfoData);
				orderDetailDataArrayList
						.addAll(this.application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
				if (orderInfoData.getTradeId() != 0) {
					OrderTradeData orderTradeData2 = this.application.getOrderTradeDao()
							.findDataById(orderInfoData.getTradeId());
					if (orderTradeData2 != null) {
						longOrderTradeDataHashMap.put(orderTradeData2.get_id(), orderTradeData2);
						// 增加这个交易的明细
						ArrayList<OrderTradeDetailData> findDataByTradeId = this.application.getOrderTradeDetailDao()
								.findDataByTradeId(orderTradeData2.get_id());
						longTradeDetailArrayListHashMap.put(orderTradeData2.get_id(), findDataByTradeId);
					}
				}
			}
		}
		worker.writeJsonData(
				BrilezoSocketData.getNewInstance(reader, new BrilezoSocketData().setData(getTableData)));
	}

	/**
	 * 获取所有的外卖数据
	 */
	@BrilezoReadLogic(level = 1, value = 2012)
	public void getTakeoutOrder(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionGetTakeoutOrder actionGetTakeoutOrder = JSON.parseObject(reader.getData(), ActionGetTakeoutOrder.class);
		// 从数据库获取记录
		actionGetTakeoutOrder.setOrderInfoDataList(
				this.application.getOrderInfoDao().findTakeOutDataListByCondition(actionGetTakeoutOrder.getSearchDate(),
						actionGetTakeoutOrder.getSearchDate(), actionGetTakeoutOrder.getDeliveryStatus(),
						actionGetTakeoutOrder.getAfterSaleStatus(), true));
		ArrayList<OrderTradeData> orderTradeDataArrayList = new ArrayList<OrderTradeData>();
		for (OrderInfoData orderInfoData : actionGetTakeoutOrder.getOrderInfoDataList()) {
			OrderTradeData orderTradeData = this.application.getOrderTradeDao()
					.findDataById(orderInfoData.getTradeId());
			if (orderTradeData != null) {
				orderTradeDataArrayList.add(orderTradeData);
			}
		}
		actionGetTakeoutOrder.setOrderTradeDataArrayList(orderTradeDataArrayList);
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionGetTakeoutOrder.class)
				.setData(actionGetTakeoutOrder));
	}

	/**
	 * 获取交易记录的数据
	 */
	@BrilezoReadLogic(level = 1, value = 2031)
	public void getTrade(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		String startTime = this.application.getWorkRecordDao().getLastData().getStartTime();
		ArrayList<OrderTradeData> allDataList = this.application.getOrderTradeDao().findDatasByTime(startTime);
		this.sendDataList2Client(worker, reader, allDataList);
	}

	@BrilezoReadLogic(level = 1, value = 2032)
	public void getTradeDetail(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ArrayList<OrderTradeDetailData> allDataList = this.application.getOrderTradeDetailDao().getAllDataList();
		this.sendDataList2Client(worker, reader, allDataList);
	}

	/**
	 * 获取交易记录的详细情况
	 */
	@BrilezoReadLogic(level = 1, value = 2014)
	public void getTradeDetail_(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionGetTradeDetail actionGetTradeDetail = JSON.parseObject(reader.getData(), ActionGetTradeDetail.class);
		actionGetTradeDetail.setOrderInfoDataArrayList(
				this.application.getOrderInfoDao().findDataListByTradeId(actionGetTradeDetail.getTradeId()));
		for (OrderInfoData orderInfoData : actionGetTradeDetail.getOrderInfoDataArrayList()) {
			actionGetTradeDetail.getOrderDetailListOfOrder()
					.add(this.application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
		}
		actionGetTradeDetail.setSuccess(true);
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionGetTradeDetail.class)
				.setData(actionGetTradeDetail));
	}

	/**
	 * 获取交易记录的信息
	 */
	@BrilezoReadLogic(level = 1, value = 2013)
	public void getTrade_(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionGetTrade actionGetTrade = JSON.parseObject(reader.getData(), ActionGetTrade.class);
		actionGetTrade.setOrderTradeDataArrayList(
				this.application.getOrderTradeDao().getDataButTakeoutDuringDate(actionGetTrade.getSearchDate()));
		actionGetTrade.setSuccess(true);
		worker.writeJsonData(
				BrilezoSocketData.getNewInstance(reader, ActionGetTrade.class).setData(actionGetTrade));
	}

	/**
	 * 获取银联的数据
	 */
	@BrilezoReadLogic(level = 1, value = 2037)
	public void getUnionRecord(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		String findDatasByStartTime = "2010-01-01 08:00:00";
		if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
			WorkDutyTimeData workDutyTimeData = this.application.getWorkDutyTime();
			if (workDutyTimeData != null) {
				findDatasByStartTime = workDutyTimeData.getStartTime();
			}
		} else {
			if (this.application.getWorkRecord() != null) {
				findDatasByStartTime = this.application.getWorkRecord().getStartTime();
			}
		}
		ArrayList<UnionRecordData> findDatasByStartTime2 = this.application.getUnionRecordDao()
				.findDatasByStartTime(findDatasByStartTime);
		this.sendDataList2Client(worker, reader, findDatasByStartTime2);
	}

	/**
	 * 获取当前的班次消息
	 */
	@BrilezoReadLogic(level = 1, value = 1005)
	public void getWorkRecord(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		WorkRecordData workRecordData;
		if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE
				&& this.application.getWorkDutyTime() != null) {
			workRecordData = this.application.getWorkRecordDao().findLastDataByUserIdAndWorkTimeDutyId(
					this.application.getStaffAccountDao().findUserId(worker.getUniqueKey()),
					this.application.getWorkDutyTime().get_id());
		} else {
			workRecordData = this.application.getWorkRecordDao()
					.findClientPadLastData(this.application.getStaffAccountDao().findUserId(reader.getData()));
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, WorkRecordData.class)
				.setData(workRecordData));
	}

	/**
	 * 获取班次的消息记录
	 */
	@BrilezoReadLogic(level = 1, value = 2030)
	public void getWorkRecordData(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ArrayList<WorkRecordData> allDataList = this.application.getWorkRecordDao().getAllDataList();
		this.sendDataList2Client(worker, reader, allDataList);
	}

	@BrilezoReadLogic(3)
	public synchronized void goLogin(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		ActionMessageLogin messageLogin = JSON.parseObject(reader.getData(),
				ActionMessageLogin.class);
		StaffAccountData staffAccountData = this.application.getStaffAccountDao()
				.findStaffAccountByAccount(messageLogin.getUsername());
		BrilezoServerController brilezoServerController;
		if (staffAccountData != null) {
			if (staffAccountData.getPwd().equals(messageLogin.getPassword())) {
				if (this.application.getOrderRefund() != null
						&& this.application.getOrderRefund().getAccount()
								.equals(messageLogin.getUsername())) {
					messageLogin.setLogined(false).setMessage("登录失败！当前账号已经登录主控服务器，不能强制下线！");
				} else if ((brilezoServerController = BrilezoSocketMain.getInstance().getServer("server")) != null
						&& brilezoServerController
								.findWorkerByUniqueKey(messageLogin.getUsername()) != null) {
					messageLogin.setLogined(false).setMessage("登陆失败！当前账号已经登录收银系统，不能强制下线！");
					worker.writeJsonData(BrilezoSocketData.getNewInstance(reader,
							new BrilezoSocketData().setData(messageLogin)));
					return;
				} else {
					messageLogin.setLogined(true).setMessage("登录成功！");
					worker.setUniqueKey(messageLogin.getUsername());
					worker.setLevel(1);
				}
			} else {
				messageLogin.setLogined(false).setMessage("登录失败！输入密码错误！");
			}
		} else {
			messageLogin.setLogined(false).setMessage("登录失败！没有该用户");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, new BrilezoSocketData().setData(messageLogin)));
	}

	@BrilezoReadLogic(level = 1, value = 2127)
	public void handOver(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionHandOver actionHandOver = JSON.parseObject(reader.getData(), ActionHandOver.class);
		if (actionHandOver == null) {
			actionHandOver = new ActionHandOver();
			actionHandOver.setSuccess(false);
			actionHandOver.setMessage("发送的数据异常！");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionHandOver.class)
				.setData(actionHandOver));
		this.application.refreshCurrentFragmentMode1();
	}

	@BrilezoReadLogic(level = 1, value = 2168)
	public void handleUnionRecordRefund(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		UnionRecordData unionRecordData = JSON.parseObject(reader.getData(), UnionRecordData.class);
		if (unionRecordData != null) {
			if (!unionRecordData.getVoucher().isEmpty()) {
				this.application.getUnionRecordDao().update(unionRecordData);
				if (!unionRecordData.getOldVoucher().isEmpty()) {
					OrderRefundData orderRefundData = new OrderRefundData();
					orderRefundData.setWorkRecordId(this.application.getWorkRecord().get_id());
					orderRefundData.setType(2);
					try {
						orderRefundData.setTradeId(Long.valueOf(unionRecordData.getTradeNumber()));
						orderRefundData.setRefundFee(
								BrilezoUtilsBigDecimal.bigDecimal2String_2(unionRecordData.getAmount()));
					} catch (Exception e) {

					}
					StaffAccountData staffAccountData = this.application.getStaffAccountDao()
							.findDataByAccount(worker.getUniqueKey());
					orderRefundData.setUserId(staffAccountData != null ? staffAccountData.get_id() : 0);
					orderRefundData.setPayType("union");
					orderRefundData.setModuleKey("eatIn");
					this.application.getCouponLogDao().addData(orderRefundData);
				}
			} else {
				this.application.getUnionRecordDao().addData(unionRecordData);
			}
		}

	}

	@BrilezoReadLogic(1008)
	public void kitchenLogin(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		ActionMessageLogin messageLogin = JSON.parseObject(reader.getData(),
				ActionMessageLogin.class);
		worker.setUniqueKey(messageLogin.getUsername());
		worker.setLevel(1);
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, new BrilezoSocketData()
				.setAction(1008)));
	}

	/**
	 * 同步出餐提醒数据
	 */
	@BrilezoReadLogic(level = 1, value = 2144)
	public void kitchenPresenter(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		worker.writeJsonData(
				new BrilezoSocketData().setAction(2144)
						.setData(this.application.getGeneralSoundsDao()));
	}

	/**
	 * 厨师超时告警设置
	 */
	@BrilezoReadLogic(level = 1, value = 2148)
	public void kitchenTimeOut(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		KitchenTimeOutData kitchenTimeOutData = JSON.parseObject(reader.getData(), KitchenTimeOutData.class);
		if (kitchenTimeOutData != null) {
			this.application.getFrameUtilSharePreferences().saveDataLong("timeOut1",
					kitchenTimeOutData.getTimeOutTip1());
			this.application.getFrameUtilSharePreferences().saveDataLong("timeOut2",
					kitchenTimeOutData.getTimeOutTip2());
			this.application.getFrameUtilSharePreferences().saveDataLong("timeOut3",
					kitchenTimeOutData.getTimeOutTip3());
		}
		// 读取数据
		KitchenTimeOutData kitchenTimeOutData2 = new KitchenTimeOutData();
		kitchenTimeOutData2.setTimeOutTip1(this.application.getFrameUtilSharePreferences().getDataLong("timeOut1", 10));
		kitchenTimeOutData2.setTimeOutTip2(this.application.getFrameUtilSharePreferences().getDataLong("timeOut2", 20));
		kitchenTimeOutData2.setTimeOutTip3(this.application.getFrameUtilSharePreferences().getDataLong("timeOut3", 30));
		BrilezoServerController brilezoServerController = BrilezoSocketMain.getInstance().getServer("server");
		if (brilezoServerController != null && brilezoServerController.findWorkerByUniqueKey("kitchen_tv") != null) {
			brilezoServerController.findWorkerByUniqueKey("kitchen_tv").writeJsonData(
					new BrilezoSocketData().setAction(2148)
							.setData(kitchenTimeOutData2));
		}
	}

	@BrilezoReadLogic(4)
	public void logOut(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionMessageLogin messageLogin = JSON.parseObject(reader.getData(),
				ActionMessageLogin.class);
		if (messageLogin != null) {
			worker.setLevel(0);
			worker.setUniqueKey(worker.getBaseKey());
			messageLogin.setLogined(false).setMessage("您的账号已经退出登陆！");
			worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionMessageLogin.class)
					.setData(messageLogin));
		}
	}

	/**
	 * 进行打印
	 */
	@BrilezoReadLogic(level = 1, value = 4003)
	public void mSprintProductSales(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		ActionPrintProductSaleData actionPrintProductSaleData = JSON.parseObject(readData.getData(),
				ActionPrintProductSaleData.class);
		if (actionPrintProductSaleData.getPrintDataList() != null
				&& actionPrintProductSaleData.getPrintDataList().size() > 0) {
			this.application.getProductSalesPrinter().printProductRanking(
					actionPrintProductSaleData.getPrintDataList(), actionPrintProductSaleData.getWorkrecordId(), "");
		}
	}

	/**
	 * 标记消息已读
	 */
	@BrilezoReadLogic(level = 1, value = 2137)
	public void makeNoticeRead(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionNoticeMakeRead actionNoticeMakeRead = JSON.parseObject(reader.getData(), ActionNoticeMakeRead.class);
		NoticeData noticeData = this.application.getNoticeDao().findDataById(actionNoticeMakeRead.getNoticeData().get_id());
		noticeData.setIsRead(CateTableData.TRUE);
		noticeData.setUserId(actionNoticeMakeRead.getNoticeData().getUserId());
		noticeData.setUserName(actionNoticeMakeRead.getNoticeData().getUserName());
		this.application.getNoticeDao().update(noticeData);
		String startTime = this.application.getWorkRecord().getStartTime();
		this.application.refreshDataByStartTime(startTime);
		this.application.getFragmentRefresher().refresh(MainFragmentV3.class.getName(),
				34);
	}

	@BrilezoReadLogic(level = 1, value = 2113)
	public void manageCoupon(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		if (actionManageProduct.getProductDataArrayList().size() > 0) {
			for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
				productDataArrayList.add(productMap.get(productData.get_id()));
			}
			this.application.getTableResolver().updateCoupon(productDataArrayList, actionManageProduct.getCoupon());
			actionManageProduct.setSuccess(true);
			actionManageProduct.setMessage("优惠修改成功！");
		} else {
			actionManageProduct.setSuccess(false);
			actionManageProduct.setMessage("优惠修改失败！");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionManageProduct.class)
				.setData(actionManageProduct));
	}

	/**
	 * 管理折扣
	 */
	@BrilezoReadLogic(level = 1, value = 2114)
	public void manageDiscount(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
			productDataArrayList.add(productMap.get(productData.get_id()));
		}
		actionManageProduct.setMessage(
				this.application.getTableResolver().updateDiscount(productDataArrayList, actionManageProduct.getDiscount()));
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionManageProduct.class)
				.setData(actionManageProduct));
	}

	/**
	 * 商品重置
	 */
	@BrilezoReadLogic(level = 1, value = 2133)
	public void manageResetProduct(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		if (actionManageProduct.getProductDataArrayList().size() > 0) {
			for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
				productDataArrayList.add(productMap.get(productData.get_id()));
			}
			this.application.getTableResolver().resetProduct(productDataArrayList);
			actionManageProduct.setSuccess(true);
			actionManageProduct.setMessage("商品重置成功！");
		} else {
			actionManageProduct.setSuccess(false);
			actionManageProduct.setMessage("商品重置失败！");
		}
	}

	/**
	 * 状态-批量启用禁用
	 */
	@BrilezoReadLogic(level = 1, value = 2112)
	public void manageStatus(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		if (actionManageProduct.getProductDataArrayList().size() > 0) {
			for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
				productDataArrayList.add(productMap.get(productData.get_id()));
			}
			this.application.getTableResolver().updateStatus(productDataArrayList, actionManageProduct.getStatus());
			actionManageProduct.setSuccess(true);
			actionManageProduct.setMessage("状态修改成功！");
		} else {
			actionManageProduct.setSuccess(false);
			actionManageProduct.setMessage("状态修改失败！");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionManageProduct.class)
				.setData(actionManageProduct));
	}

	/**
	 * 标记菜品
	 */
	@BrilezoReadLogic(level = 1, value = 2130)
	public void markDish(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		ArrayList<OrderDetailData> orderDetailDatas = JSON.parseObject(readData.getData(), ActionMarkDish.class)
				.getOrderDetailDatas();
		this.application.getOrderDetailDao().updateDataList(orderDetailDatas);
	}
}
