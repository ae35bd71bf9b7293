package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.HandOverFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberConsumeDetailFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MultiHandOverFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.HandOverReportFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetCoupons;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryWalletRecordTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberConsumeDetail;
import com.teltazo.cate.cashier_desk.model.socket4Server.OrderData;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.BookSettingData;
import com.teltazo.cate.cashier_desk.model.table.BookTableTypeData;
import com.teltazo.cate.cashier_desk.model.table.BuyerAccountData;
import com.teltazo.cate.cashier_desk.model.table.CouponData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.EatSubbranchCashRegisterSetting;
import com.teltazo.cate.cashier_desk.model.table.LogConfirmPayRecordData;
import com.teltazo.cate.cashier_desk.model.table.MarketDiscountData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawActivityData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawProductData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;
import com.teltazo.cate.cashier_desk.model.table.MemberPointLogData;
import com.teltazo.cate.cashier_desk.model.table.MemberPointRuleData;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;
import com.teltazo.cate.cashier_desk.model.table.ModuleSettingData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillActivityData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableClearRecordData;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import java.util.List;

/**
 * 处理和服务器端交互的客户端读取工作
 */
public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {
    private MainApplication application;

    /**
     * Picks the branch in getExceed7DayInfo. When true, each batch reports progress and the pull
     * ends through registerEnd. When false, the pull ends with navigator signal 1008 and no
     * progress is shown.
     */
    private boolean isNew = false;

    /**
     * Each download handler passes downLoadDataList the JSON list key, the row class and its DAO,
     * the action code of the next step and the progress text. The codes link handlers in this
     * class into a chain: getBookTableType (1057) passes 1058, getBookRecord (1058) passes 1059,
     * and getBookSetting handles 1059. Changing a code here reroutes or breaks that chain.
     */
    @BrilezoReadLogic(1058)
    public void getBookRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "bookRecordList", BookRecordData.class, application.getBookRecordDao(), 1059, "正在向服务端获取预约记录");
    }

    @BrilezoReadLogic(1059)
    public void getBookSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "bookSettingList", BookSettingData.class, application.getBookSettingDao(), 1060, "正在向服务端获取预约设置");
    }

    @BrilezoReadLogic(1057)
    public void getBookTableType(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "bookTableTypeList", BookTableTypeData.class, application.getBookTableTypeDao(), 1058, "正在向服务端获取预约餐台类型");
    }

    @BrilezoReadLogic(1022)
    public void getBuyerList(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "buyerList", BuyerAccountData.class, application.getBuyerAccountDao(), 1023, "正在向服务端获取门店挂账数据");
    }

    /**
     * Coupon results arrive tagged with the username that asked for them. If the username is this
     * terminal's staff account, the result refreshes a local screen. Otherwise it is relayed to
     * the connected device whose worker is keyed by that username.
     */
    @BrilezoReadLogic(value = 6011, level = 1)
    public void getCardInfoData(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        ActionGetCoupons getCoupons = JSON.parseObject(data.getData(), ActionGetCoupons.class);
        String keyUsername = getCoupons.getUsername();
        // The match must be exact. A result carrying any other account is never shown on this
        // terminal.
        if (keyUsername.equals(application.getCurrentStaffAccount().getAccount())) {//如果是本机的数据
            Bundle bu = new Bundle();
            bu.putString("msg", data.getData());
            // Only a pay-eat model flag of exactly 1 sends the result to NewFastFragmentV3 with
            // code 4101. Any other value sends it to CheckoutFragmentV3 with code 260.
            if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 1) {
                application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4101, bu);
            } else {
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 260, bu);
            }
        } else {//如果是其他机器的数据
            // The result is relayed as action 3012 with the parsed object, not the raw string. If
            // there is no "server" controller or no worker for that username, the message is
            // dropped with no reply.
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(keyUsername) != null) {
                    server.findWorkerByUniqueKey(keyUsername).writeJsonDataSafe(
                            new BrilezoSocketData<ActionGetCoupons>().setAction(3012).setData(getCoupons));
                }
            }
        }
    }

    @BrilezoReadLogic(1063)
    public void getClearTableRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "subbranchClearTableRecordList", SubbranchTableClearRecordData.class, application.getSubbranchTableClearRecordDao(), 1064, "正在向服务端获取消台记录");
    }

    @BrilezoReadLogic(1069)
    public void getCoupon(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "couponList", CouponData.class, application.getCouponDao(), 1070, "正在向服务端获取纸质优惠券数据");
    }

    @BrilezoReadLogic(1061)
    public void getCreditRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "creditRecordList", CreditRecordData.class, application.getCreditRecordDao(), 1062, "正在向服务端获取挂账记录");
    }

    @BrilezoReadLogic(1062)
    public void getCreditUser(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "creditUserList", CreditUserData.class, application.getCreditUserDao(), 1063, "正在向服务端获取挂账人信息");
    }

    @BrilezoReadLogic(1054)
    public void getEatSubbranchCashRegisterSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "subbranchCashRegisterSettingList", EatSubbranchCashRegisterSetting.class, application.getEatSubbranchCashRegisterSettingDao(), 1055, "正在向服务端获取门店设置数据");
    }

    /**
     * Order download is paged. Each response carries "orderData" and "isMore". While isMore is
     * true, the query cursor moves forward and action 6001 is sent again, so this handler keeps
     * answering its own requests until the server reports no more.
     */
    @BrilezoReadLogic(value = 6001, level = 1)
    public void getExceed7DayInfo(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        if (isNew) {//新版
            // A null payload, an unparsable object, a missing "orderData" or an empty or null
            // first element all end the pull the same way as isMore being false. No retry is sent.
            if (data.getData() != null) {
                JSONObject jsonData = JSON.parseObject(data.getData());
                if (jsonData != null) {
                    Object obj = jsonData.get("orderData");
                    if (obj != null) {
                        String datas = obj.toString();
                        Boolean isMore = (Boolean) jsonData.get("isMore");
                        List<OrderData> orderDataServerList = JSON.parseArray(datas, OrderData.class);
                        OrderData orderDataServer;
                        // Only the first OrderData in the array is stored. Any further elements in
                        // the same response are ignored.
                        if (!orderDataServerList.isEmpty() && orderDataServerList.get(0) != null) {
                            orderDataServer = orderDataServerList.get(0);

                            // The batch is saved before isMore is checked, so the last batch is
                            // kept too.
                            application.getOrderInfoDao().initDataOfGetData(orderDataServer);

                            // The next request starts from the _id of the last order in this
                            // batch. For example, a batch ending at _id 500 makes the next query
                            // start from 500. This assumes the batch holds at least one order.
                            if (isMore) {//如果还有下一批
                                //更新拉取进度
                                Bundle bu = new Bundle();
                                bu.putInt("percent", application.getSubbranch10Number());
                                // The count shown is the total number of rows in the order table,
                                // not the size of this batch.
                                bu.putString("msg", "正在拉取订单数据中," + "已经拉取了" + application.getOrderInfoDao().getDatabaseCount() + "条数据" + ",请稍候...");
                                application.getNavigator().refresh(1007, bu);
                                //获取下一批的条件
                                application.getOrderQuery().set_id(((OrderInfoData) orderDataServer.getOrder().get(orderDataServer.getOrder().size() - 1)).get_id());
                                //继续向后台发送消息请求数据
                                client.writeJsonData(new BrilezoSocketData<>().setAction(6001).setData(application.getOrderQuery()));
                            } else {
                                //没有更多数据
                                registerEnd();
                            }

                        } else { //没有订单数据
                            registerEnd();
                        }
                    } else { //没有订单数据
                        registerEnd();
                    }
                } else {
                    registerEnd();
                }
            } else {//没有收到数据则按未获取到订单数据处理
                registerEnd();
            }
        } else {//旧版
            // Same paging loop as above, without progress updates. Every way of finishing signals
            // 1008 to the navigator.
            if (data.getData() != null) {
                JSONObject jsonData = JSON.parseObject(data.getData());
                if (jsonData != null) {
                    Object obj = jsonData.get("orderData");
                    if (obj != null) {
                        String datas = obj.toString();
                        Boolean isMore = (Boolean) jsonData.get("isMore");
                        List<OrderData> orderDataServerList = JSON.parseArray(datas, OrderData.class);
                        OrderData orderDataServer;
                        if (!orderDataServerList.isEmpty() && orderDataServerList.get(0) != null) {
                            orderDataServer = orderDataServerList.get(0);

                            application.getOrderInfoDao().initDataOfGetData(orderDataServer);

                            if (isMore) {//如果还有下一批
                                //获取下一批的条件
                                application.getOrderQuery().set_id(((OrderInfoData) orderDataServer.getOrder().get(orderDataServer.getOrder().size() - 1)).get_id());
                                //继续向后台发送消息请求数据
                                client.writeJsonData(new BrilezoSocketData<>().setAction(6001).setData(application.getOrderQuery()));
                            } else {
                                //没有更多数据
                                application.getNavigator().refresh(1008);
                            }

                        } else { //没有订单数据
                            application.getNavigator().refresh(1008);
                        }
                    } else { //没有订单数据
                        application.getNavigator().refresh(1008);
                    }
                } else {
                    application.getNavigator().refresh(1008);
                }
            } else {//没有收到数据则按未获取到订单数据处理
                application.getNavigator().refresh(1008);
            }
        }
    }

    @BrilezoReadLogic(1067)
    public void getLogConfirmPay(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "logConfirmPayRecordList", LogConfirmPayRecordData.class, application.getLogConfirmPayRecordDao(), 1068, "正在向服务端获取确认支付记录");
    }

    @BrilezoReadLogic(1056)
    public void getMarketDiscount(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketDiscountList", MarketDiscountData.class, application.getMarketDiscountDao(), 1057, "正在向服务端获取门店设置数据");
    }

    @BrilezoReadLogic(1051)
    public void getMarketDrawActivtiy(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketLuckydrawActivityList", MarketLuckyDrawActivityData.class, application.getMarketLuckyDrawActivityDao(), 1052, "正在向服务端获取门店抽奖活动数据");
    }

    @BrilezoReadLogic(1052)
    public void getMarketDrawProduct(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketLuckydrawProductList", MarketLuckyDrawProductData.class, application.getMarketLuckyDrawProductDao(), 1053, "正在向服务端获取门店抽奖商品数据");
    }

    @BrilezoReadLogic(1053)
    public void getMarketDrawRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketLuckydrawRecordList", MarketLuckyDrawRecordData.class, application.getMarketLuckyDrawRecordDao(), 1054, "正在向服务端获取门店抽奖纪录数据");
    }

    @BrilezoReadLogic(1048)
    public void getMarketSecondKillActivity(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketSecondKillActivityList", SecondKillActivityData.class, application.getSecondKillActivityDao(), 1049, "正在向服务端获取门店秒杀活动数据");
    }

    @BrilezoReadLogic(1049)
    public void getMarketSecondKillProduct(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketSecondKillProductList", SecondKillProductData.class, application.getSecondKillProductDao(), 1050, "正在向服务端获取门店秒杀商品数据");
    }

    @BrilezoReadLogic(1050)
    public void getMarketSecondKillRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketSecondKillRecordList", SecondKillRecordData.class, application.getSecondKillRecordDao(), 1051, "正在向服务端获取门店秒杀纪录数据");
    }

    @BrilezoReadLogic(value = 6009, level = 1)
    public void getMemberAddress(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        Bundle bundle = new Bundle();
        bundle.putString("msg", data.getData());
    }

    /**
     * Routed by username like the coupon handler. A local match refreshes
     * MemberConsumeDetailFragmentV3 with code 257. Any other username is relayed as action 3005 to
     * that user's worker, if one exists.
     */
    @BrilezoReadLogic(value = 6010, level = 1)
    public void getMemberConsumeDetail(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        ActionGetMemberConsumeDetail actionGetMemberConsumeDetail = JSON.parseObject(data.getData(), ActionGetMemberConsumeDetail.class);
        String keyUsername = actionGetMemberConsumeDetail.getUsername();

        if (keyUsername.equals(application.getCurrentStaffAccount().getAccount())) { //如果是本机的数据

            Bundle bundle = new Bundle();
            bundle.putString("msg", data.getData());

            application.getCurrentActivity().refresh(MemberConsumeDetailFragmentV3.class.getName(), 257, bundle);

        } else { //如果是其他机器的数据

            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {

                if (server.findWorkerByUniqueKey(keyUsername) != null) {
                    server.findWorkerByUniqueKey(keyUsername).writeJsonDataSafe(
                            new BrilezoSocketData<ActionGetMemberConsumeDetail>().setAction(3005).setData(actionGetMemberConsumeDetail));
                }
            }
        }
    }

    @BrilezoReadLogic(1039)
    public void getMemberLevel(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "memberLevelList", MemberLevelData.class, application.getMemberLevelDao(), 1041, "正在向服务端获取会员等级数据");
    }


    /**
     * Member query results are routed by username. A null or empty username is treated as this
     * terminal's own request instead of being relayed.
     */
    @BrilezoReadLogic(value = 6002, level = 1)
    public void getMemberList(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        ActionQueryMemberTimely actionQueryMemberTimely = JSON.parseObject(data.getData(), ActionQueryMemberTimely.class);

        // If the payload does not parse to an object, nothing is refreshed or relayed.
        if (actionQueryMemberTimely != null) {
            String keyUsername = actionQueryMemberTimely.getUsername();
            // Null and empty usernames both take the local branch below. Only a non-empty name can
            // be relayed.
            if (keyUsername != null && (!keyUsername.isEmpty())) {

                if (keyUsername.equals(application.getCurrentStaffAccount().getAccount())) { //如果是本机的数据

                    Bundle bundle = new Bundle();
                    bundle.putString("msg", data.getData());

                    application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 257, bundle);

                } else { //如果是其他机器的数据

                    BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                    if (server != null) {

                        if (server.findWorkerByUniqueKey(keyUsername) != null) {
                            // The relay uses action 3001. The message is dropped if there is no
                            // "server" controller or no worker for that username.
                            server.findWorkerByUniqueKey(keyUsername).writeJsonDataSafe(
                                    new BrilezoSocketData<ActionQueryMemberTimely>().setAction(3001).setData(actionQueryMemberTimely));
                        }
                    }
                }

            } else { //没有用户名时直接在本机刷新

                Bundle bundle = new Bundle();
                bundle.putString("msg", data.getData());

                application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 257, bundle);
            }
        }
    }

    /**
     * The same bundle and code 257 go to all three hand-over screens. Each one decides for itself
     * whether to use the data.
     */
    @BrilezoReadLogic(value = 6015, level = 1)
    public void getMemberOffDutyStatistics(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        //同时刷新所有交班相关界面

        Bundle bundle = new Bundle();
        bundle.putString("msg", data.getData());

        application.getCurrentActivity().refresh(HandOverFragmentV3.class.getName(), 257, bundle);

        application.getCurrentActivity().refresh(MultiHandOverFragmentV3.class.getName(), 257, bundle);

        application.getCurrentActivity().refresh(HandOverReportFragmentV3.class.getName(), 257, bundle);
    }

    @BrilezoReadLogic(1066)
    public void getMemberPointLog(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "memberPointLogList", MemberPointLogData.class, application.getMemberPointLogDao(), 1067, "正在向服务端获取会员积分记录");
    }

    @BrilezoReadLogic(1065)
    public void getMemberPointRule(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "memberPointRuleList", MemberPointRuleData.class, application.getMemberPointRuleDao(), 1066, "正在向服务端获取会员积分规则数据");
    }

    /**
     * Reached from getMemberLevel, which passes 1041 as its next step. This handler in turn passes
     * 1045.
     */
    @BrilezoReadLogic(1041)
    public void getMemberRechargeSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "rechargeSettingList", MemberRechargeSettingData.class, application.getMemberRechargeSettingDao(), 1045, "正在向服务端获取会员充值设置数据");
    }

    /**
     * A local match refreshes MemberDetailFragmentV3 with code 258, not the 257 used by the other
     * member screens. Any other username is relayed as action 3004.
     */
    @BrilezoReadLogic(value = 6003, level = 1)
    public void getMemberWalletList(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        ActionQueryWalletRecordTimely actionQueryWalletRecordTimely = JSON.parseObject(data.getData(), ActionQueryWalletRecordTimely.class);
        String keyUsername = actionQueryWalletRecordTimely.getUsername();

        if (keyUsername.equals(application.getCurrentStaffAccount().getAccount())) { //如果是本机的数据

            Bundle bundle = new Bundle();
            bundle.putString("msg", data.getData());

            application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 258, bundle);

        } else { //如果是其他机器的数据

            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {

                if (server.findWorkerByUniqueKey(keyUsername) != null) {
                    server.findWorkerByUniqueKey(keyUsername).writeJsonDataSafe(
                            new BrilezoSocketData<ActionQueryWalletRecordTimely>().setAction(3004).setData(actionQueryWalletRecordTimely));
                }
            }
        }
    }

    /**
     * Passes 1016 as its next step. The handler for getModuleSetting (1005) passes 1014, not 1013,
     * so this step is not reached from that one.
     */
    @BrilezoReadLogic(1013)
    public void getMethod(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "methodList", ProductMethodData.class, application.getProductMethodDao(), 1016, "正在向服务端获取门店做法数据");
    }

    @BrilezoReadLogic(1005)
    public void getModuleSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "settingList", ModuleSettingData.class, application.getModuleSettingDao(), 1014, "正在向服务端获取门店模块数据");
    }
}
