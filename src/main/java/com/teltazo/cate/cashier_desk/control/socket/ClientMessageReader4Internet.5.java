package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.util.NetworkUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CreditBackFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.control.TaskRegistry;
import com.teltazo.cate.cashier_desk.model.data.LoginData;
import com.teltazo.cate.cashier_desk.model.data.RegisterData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberByBarcode;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRecharge;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRechargeRefund;
import com.teltazo.cate.cashier_desk.model.socket4Server.BaseActionData;
import com.teltazo.cate.cashier_desk.model.socket4Server.DownLoadDataCondition;
import com.teltazo.cate.cashier_desk.model.socket4Server.MemberSearch;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.MarketDiscountData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.update.UpdateManager;

import info.brilezo.baseframework.control.interfaces.FrameBaseTask;
import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles messages from the internet server. Each BrilezoReadLogic value is the action code it
 * answers, and level = 1 matches the level login sets on the worker. Most replies name a user
 * account: the logged-in account is handled here, and any other is forwarded to the local server
 * worker keyed by that account. If there is no such server or worker, the message is dropped.
 */
public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {
    private MainApplication application;
    private boolean isNew = false;

    @BrilezoReadLogic(3)
    public void login(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        application.setInitialized(true);

        // On first open, an existing local database is reused only if it holds subbranch data.
        // Otherwise it is discarded and a full download is requested (action 1003 with _id 0), and
        // isNew marks that fresh download.
        if (application.getFrameUtilSharePreferences().getDataBooleanTrue("firstOpenApp")) {
            String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + application.getString(2131558437);
            File f = new File(dataDir + File.separator + "WLMilkTeaMx_v3_" + application.getFrameUtilSharePreferences().getDataString("appId") + ".Brilezo");
            if (f.exists()) {
                application.openDatabase(application.getFrameUtilSharePreferences().getDataString("appId"));
                SubbranchData data1 = application.getSubbranchDataDao().getFirstData();
                if (data1 == null || application.getSubbranchTableDao().getDatabaseCount() <= 0) {
                    // The database is closed before its file is deleted so the file is not still
                    // held open.
                    FrameDatabaseHelper.closeDB();
                    f.delete();
                    isNew = true;
                    worker.writeJsonData(new BrilezoSocketData<>().setAction(1003).setData(new DownLoadDataCondition().set_id(0L)));
                } else {
                    application.applySubbranch(data1);
                    application.loadSubbranchSetting();
                    registerEnd();
                }
            } else {
                isNew = true;
                worker.writeJsonData(new BrilezoSocketData<>().setAction(1003).setData(new DownLoadDataCondition().set_id(0L)));
            }
        } else {
            // On later opens, the stored IP is kept in line with the current local address. It is
            // written only when it differs, which avoids a database write on every login.
            if (MainApplication.getSubbranchSetting().getIp() == null || !MainApplication.getSubbranchSetting().getIp().contentEquals(NetworkUtils.getLocalIpAddress())) {
                MainApplication.getSubbranchSetting().setIp(NetworkUtils.getLocalIpAddress());
                application.getSubbranchSettingDao().update(MainApplication.getSubbranchSetting());
            }
        }

        // Readiness setup runs only while printing is not yet ready.
        if (!application.isPrintReady()) {
            application.setAppReady(true);
            application.setNetworkReady(true);
            application.openDatabase(application.getFrameUtilSharePreferences().getDataString("appId"));

            application.getMarketLuckyDrawProductDao().reload();

            // Tasks queued before the connection was ready run once here. The list is cleared
            // after the loop so they do not run again on a later login.
            if (TaskRegistry.getInstance().getTasks().size()>0){
                for (FrameBaseTask frameBaseTask : TaskRegistry.getInstance().getTasks()) {
                    frameBaseTask.doTask();
                }
                TaskRegistry.getInstance().getTasks().clear();
            }
        }

        // Level 1 is granted only with a logged-in user.
        if(application.getLoginUser() != null)
            worker.setLevel(1);
    }

    @BrilezoReadLogic(level = 1, value = 6006)
    public void memberPay(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        WxPayResultData payResultData = JSON.parseObject(data.getData(), WxPayResultData.class);
        application.getTableResolver().handleWxPayResult(payResultData);
        // An empty username applies to every account; otherwise the refresh is only for the
        // logged-in one.
        if (payResultData != null && (payResultData.getUsername().isEmpty() || payResultData.getUsername().equals(application.getLoginUser().getAccount()))) {
            application.getMarketLuckyDrawActivityDao().refresh(1004);
        }
    }

    @BrilezoReadLogic(level = 1, value = 6005)
    public void memberRecharge(BrilezoClientWorker worker, BrilezoSocketData<String> data) {

        ActionMemberRecharge memberRecharge = JSON.parseObject(data.getData(), ActionMemberRecharge.class);
        if (memberRecharge != null) {
            String userAccount = memberRecharge.getUserAccount();

            OrderTradeData orderTradeData = memberRecharge.getTradeData();
            // The existence check on the trade id stops a repeated delivery of the same recharge
            // from printing or saving twice. A repeat also skips the UI update and the forwarding
            // below.
            if (orderTradeData != null && !application.getOrderTradeDao().exist(orderTradeData.get_id())) {
                //打印并持久化
                if (memberRecharge.getErrCode() == 0) {
                    MemberInfoData memberInfoData = memberRecharge.getMemberInfoData();
                    String payTypeStr = application.getPayTypeHelper().getPayName(orderTradeData.getPayTypeList());
                    application.getPrinter().printMemberRecharge(memberInfoData, memberRecharge.getMemberInfoData().getUpdateTime(), memberRecharge.getRechargeSettingData(), payTypeStr, application.getLoginUser().getRealName());
                    // The trade is stamped with the current work record before it is saved.
                    orderTradeData.setWorkRecordId(application.getWorkRecord().get_id());
                    application.getOrderTradeDao().initAndUploadData(orderTradeData);

                    for (OrderTradeDetailData orderTradeDetailData : memberRecharge.getCashDetailList()) {
                        application.getOrderTradeDetailDao().initAndUploadData(orderTradeDetailData);
                    }
                }

                //刷新UI
                if (userAccount.equals(application.getLoginUser().getAccount())) {
                    if (memberRecharge.getErrCode() == 0) {
                        MemberInfoData memberInfoData = memberRecharge.getMemberInfoData();
                        if (memberInfoData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("errCode", 0);
                            bundle.putString("msg", memberInfoData.getName() + "：当前余额为" + memberInfoData.getRemainAmount() + "元");
                            application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 259, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("errCode", 1);
                        bundle.putString("msg", "充值失败，请重试！");
                        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 259, bundle);
                    }
                } else {
                    // The forward sends the whole recharge object as action 3002.
                    BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                    if (server != null) {
                        if (server.findWorkerByUniqueKey(userAccount) != null){
                            server.findWorkerByUniqueKey(userAccount)
                                    .writeJsonDataSafe(new BrilezoSocketData<>().setAction(3002).setData(memberRecharge));
                        }
                    }
                }
            }
        }

        // This general member refresh always runs, even when parsing gave null or the trade was
        // already known.
        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 0);
    }

    @BrilezoReadLogic(level = 1, value = 6022)
    public void memberRechargeOnline(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        ActionMemberRecharge memberRecharge = JSON.parseObject(data.getData(), ActionMemberRecharge.class);
        if (memberRecharge != null) {
            String userAccount = memberRecharge.getUserAccount();

            OrderTradeData orderTradeData = memberRecharge.getTradeData();
            if (orderTradeData != null && !application.getOrderTradeDao().exist(orderTradeData.get_id())) {
                //打印并持久化
                if (memberRecharge.getErrCode() == 0) {
                    MemberInfoData memberInfoData = memberRecharge.getMemberInfoData();
                    String payTypeStr = application.getPayTypeHelper().getPayName(orderTradeData.getPayTypeList());
                    application.getPrinter().printMemberRecharge(memberInfoData, memberRecharge.getMemberInfoData().getUpdateTime(), memberRecharge.getRechargeSettingData(), payTypeStr, application.getLoginUser().getRealName());
                    orderTradeData.setWorkRecordId(application.getWorkRecord().get_id());
                    application.getOrderTradeDao().initAndUploadData(orderTradeData);

                    for (OrderTradeDetailData orderTradeDetailData : memberRecharge.getCashDetailList()) {
                        application.getOrderTradeDetailDao().initAndUploadData(orderTradeDetailData);
                    }
                }

                //刷新UI
                if (userAccount.equals(application.getLoginUser().getAccount())) {
                    if (memberRecharge.getErrCode() == 0) {
                        MemberInfoData memberInfoData = memberRecharge.getMemberInfoData();
                        if (memberInfoData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("errCode", 0);
                            bundle.putString("msg", memberInfoData.getName() + "：当前余额为" + memberInfoData.getRemainAmount() + "元");
                            application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 259, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("errCode", 1);
                        bundle.putString("msg", "充值失败，请重试！");
                        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 259, bundle);
                    }
                } else {
                    BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                    if (server != null) {
                        if (server.findWorkerByUniqueKey(userAccount) != null){
                            server.findWorkerByUniqueKey(userAccount)
                                    .writeJsonDataSafe(new BrilezoSocketData<>().setAction(3002).setData(memberRecharge));
                        }
                    }
                }
            }
        }

        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 0);
    }

    @BrilezoReadLogic(level = 1, value = 14)
    public void queryOrderResult(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        JSONObject jsonObject = JSON.parseObject(data.getData());

        Object username = jsonObject.get("username");

        // A missing or empty username counts as a network failure. The payload still goes to the
        // lucky-draw handler, and an errCode "1" result is sent as action 2163.
        if(username == null || username.toString().isEmpty()){
            application.getMarketLuckyDrawActivityDao().handleQueryResult(data.getData());
            BaseActionData actionData = new BaseActionData();
            actionData.setErrCode("1");
            actionData.setErrMsg("网络异常！");
            application.getTableResolver().sendResult(actionData, 2163);
            return;
        }

        String account = username.toString();
        if (account.equals(application.getLoginUser().getAccount())){
            application.getMarketLuckyDrawActivityDao().handleQueryResult(data.getData());
        } else {
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(account) != null){
                    // Other accounts get the parsed JSON as action 2163.
                    server.findWorkerByUniqueKey(account)
                            .writeJsonDataSafe(new BrilezoSocketData<JSONObject>().setAction(2163).setData(jsonObject));
                }
            }
        }
    }

    @BrilezoReadLogic(level = 1, value = 15)
    public void queryPayRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        JSONObject jsonObject = JSON.parseObject(data.getData());
        // Unparseable data shows a server error with an empty record list.
        if(jsonObject == null){
            ArrayList<PayRecordData> dataList = new ArrayList<>();
            application.getMarketLuckyDrawActivityDao().showPayRecords(4, "服务器异常", dataList, null, "wx");
            return;
        }

        Object username = jsonObject.get("username");
        Object errCode = jsonObject.get("errCode");
        // Only errCode "0" or an empty errCode is accepted. A missing username or any other code
        // shows a server error with no records.
        if(username == null || username.toString().isEmpty() || errCode == null || !(errCode.toString().equals("0") || errCode.toString().isEmpty())){
            application.getMarketLuckyDrawActivityDao().showPayRecords(4, "服务器异常！", new ArrayList<>(), null, "wx");
            return;
        }

        String account = username.toString();
        if (account.equals(application.getLoginUser().getAccount())){
            List<PayRecordData> payRecordDataList = null;
            Object recordList = jsonObject.get("recordList");
            if(recordList != null){
                payRecordDataList = JSON.parseArray(recordList.toString(), PayRecordData.class);
            }

            // An absent recordList becomes an empty list, so the display never gets null.
            if(payRecordDataList == null){
                payRecordDataList = new ArrayList<>();
            }

            application.getMarketLuckyDrawActivityDao().showPayRecords(4, "", payRecordDataList, null, "wx");
        } else {
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(account) != null){
                    // Other accounts get the parsed JSON as action 2162.
                    server.findWorkerByUniqueKey(account)
                            .writeJsonDataSafe(new BrilezoSocketData<JSONObject>().setAction(2162).setData(jsonObject));
                }
            }
        }
    }

    @BrilezoReadLogic(level = 1, value = 6008)
    public void rechargeRefund(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        ActionMemberRechargeRefund memberRechargeRefund = JSON.parseObject(data.getData(), ActionMemberRechargeRefund.class);
        if(memberRechargeRefund == null) return;

        String username = memberRechargeRefund.getUserAccount();

        // Here errCode is a String compared with "0", unlike the int check in the recharge
        // handlers.
        if(memberRechargeRefund.getErrCode().equals("0")){
            MemberRechargeSettingData memberRechargeSettingData = new MemberRechargeSettingData();
            memberRechargeSettingData.setBaseCash(memberRechargeRefund.getPayCash());
            memberRechargeSettingData.setGiftCash(memberRechargeRefund.getGiftCash());
            // The refund reuses the recharge receipt. Paid cash goes in as base cash, gift cash as
            // gift cash, "退款" as the pay type, and the current time as the receipt time.
            application.getPrinter().printMemberRecharge(memberRechargeRefund.getMemberInfoData(), BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), memberRechargeSettingData,
                    "退款", application.getLoginUser().getRealName());

            OrderTradeData orderTradeData = memberRechargeRefund.getTradeData();
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = memberRechargeRefund.getCashDetailList();

            // Only the isDelete flags are copied from the server's trade and detail rows. Nothing
            // is inserted, so the local rows must already exist.
            application.getOrderTradeDao().updatePartField("isDelete", String.valueOf(orderTradeData.getIsDelete()), orderTradeData.get_id());
            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
                application.getOrderTradeDetailDao().updatePartField("isDelete", String.valueOf(orderTradeDetailData.getIsDelete()), orderTradeDetailData.get_id());
            }
        }

        // The toast and detail refresh run for the local account whatever the errCode. Other
        // accounts get the whole refund object as action 3006.
        if (username.equals(application.getLoginUser().getAccount())){
            if(memberRechargeRefund.getErrCode().equals("0"))
                application.getCurrentActivity().getFrameToastData().reset().setMessage("操作成功");
            else
                application.getCurrentActivity().getFrameToastData().reset().setMessage(memberRechargeRefund.getErrMsg());
            application.getCurrentActivity().showToast();
            application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 259);
        } else {
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(username) != null){
                    server.findWorkerByUniqueKey(username)
                            .writeJsonDataSafe(new BrilezoSocketData<>().setAction(3006).setData(memberRechargeRefund));
                }
            }
        }
    }

    @BrilezoReadLogic(1001)
    public void register(BrilezoClientWorker worker, BrilezoSocketData<String> data){
        // appId and appSecret are saved before the login request because the login data reads them
        // back from preferences. The version name is the app version prefixed with "pad_V3_".
        RegisterData registerData = JSON.parseObject(data.getData(), RegisterData.class);
        application.getCurrentActivity().closeDialog();
        application.getFrameUtilSharePreferences().saveDataString("appId", registerData.getAppId());
        application.getFrameUtilSharePreferences().saveDataString("appSecret", registerData.getAppSecret());
        BrilezoSocketMain.getInstance().getClient("client").getWorker()
                .writeJsonDataSafe(new BrilezoSocketData<LoginData>().setAction(3)
                        .setData(new LoginData().setAppId(application.getFrameUtilSharePreferences().getDataString("appId")).setAppSecret(application.getFrameUtilSharePreferences().getDataString("appSecret")).setVersionName(String.format("pad_V3_%s", application.getAppVersionName())).setAppType(UpdateManager.appTypeName).setDeviceUuid(application.getDeviceUuid())));
    }

    @BrilezoReadLogic(level = 1, value = 6016)
    public void searchMemberByBarcode(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        ActionGetMemberByBarcode memberByBarcode = JSON.parseObject(data.getData(), ActionGetMemberByBarcode.class);
        if(memberByBarcode == null) return;

        String username = memberByBarcode.getUsername();
        // With no username the barcode result is treated as local. The raw JSON goes to the
        // checkout, credit-back and member-detail screens, each with its own refresh code.
        if(username == null || username.isEmpty()){
            Bundle bundle = new Bundle();
            bundle.putString("barcode_msg", data.getData());
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 259, bundle);
            application.getCurrentActivity().refresh(CreditBackFragmentV3.class.getName(), 258, bundle);
            application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 257, bundle);
            return;
        }

        if (username.equals(application.getLoginUser().getAccount())){
            Bundle bundle = new Bundle();
            bundle.putString("barcode_msg", data.getData());
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 259, bundle);
            application.getCurrentActivity().refresh(CreditBackFragmentV3.class.getName(), 258, bundle);
            application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 257, bundle);
        } else {
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(username) != null){
                    // For another account, the member's level and discounts are looked up in the
                    // local database and sent along with the member. If the member is missing, an
                    // empty MemberSearch is still sent as 2153, so the requester always gets a
                    // reply.
                    MemberSearch memberSearch = new MemberSearch();
                    MemberInfoData memberInfoData = memberByBarcode.getMemberData();
                    MemberLevelData memberLevelData = null;
                    ArrayList<MarketDiscountData> marketDiscountDatas = null;

                    if(memberInfoData != null){
                        memberLevelData = application.getMemberLevelDao().findDataById(memberInfoData.getMemberLevelId());
                        marketDiscountDatas = application.getMarketDiscountDao().findDataByLevelId(memberInfoData.getMemberLevelId());
                        memberSearch.setMemberInfoData(memberInfoData);
                        memberSearch.setMemberLevelData(memberLevelData);
                        memberSearch.setMarketDiscountDatas(marketDiscountDatas);
                    }

                    server.findWorkerByUniqueKey(username)
                            .writeJsonDataSafe(new BrilezoSocketData<MemberSearch>().setAction(2153).setData(memberSearch));
                }
            }
        }
    }
}
