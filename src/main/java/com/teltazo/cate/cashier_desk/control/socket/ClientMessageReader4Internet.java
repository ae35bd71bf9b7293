package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;
import android.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.startup.StartupLauncher;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.database.dao.CateDAO;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.LoginData;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionCreateWxTrade;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionCreateWxTradeResult;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionCreateWxTradeSyncData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberEntitiyCard;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionSyncResult;
import com.teltazo.cate.cashier_desk.model.socket4Server.DownLoadDataCondition;
import com.teltazo.cate.cashier_desk.model.table.CacheSoundsData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.GeneralSoundsData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.upload.UploadResultData;
import com.teltazo.cate.cashier_desk.update.UpdateManager;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {

    private MainApplication application;

    private static ClientMessageReader4Internet instance;


    private boolean isNew = false;

    public ClientMessageReader4Internet(MainApplication application) {
        this.application = application;
        instance = this;
    }


    /**
     * Groups the received details into top-level items with their children nested. A detail whose
     * id already exists in the order-detail table stops the storing loop, so it and every detail
     * after it are neither stored nor counted against stock. All of them are still grouped below.
     */
    private ArrayList<OrderDetailData> handleOrderDetail(ArrayList<OrderDetailData> list) {
        ArrayList<OrderDetailData> array = new ArrayList<>();
        //收到后可能已经有了，就不存了
        if (list != null) {
            boolean isStock = false;
            for (OrderDetailData data : list) {
                if (application.getOrderDetailDao().isExist(data.get_id())) {
                    break;
                }
                ProductData productData = (ProductData) application.getProductMap().get(data.getProductId());
                if (productData != null) {
                    //有库存数
                    if (productData.getIsStock() == CateTableData.TRUE) {
                        productData.setSaleNum(productData.getSaleNum() + data.getCount());
                        if (productData.getSaleNum() >= productData.getStockNum()) {
                            productData.setStatus(2);
                        }
                        application.getProductDao().update(productData);
                        isStock = true;
                    }
                }
                // printCount is set equal to count before the row is stored.
                data.setPrintCount(data.getCount());
                application.getOrderDetailDao().initData(data);
            }
            // The product cache is reloaded once after the loop, and only if at least one
            // stock-tracked product changed.
            if (isStock) {
                application.loadProducts();
            }
            LongSparseArray<OrderDetailData> map = new LongSparseArray<>();
            for (OrderDetailData data : list) {
                // Top-level details are those with parentId 0. The array is keyed by _id, so the
                // result comes out in ascending id order.
                if (data.getParentId() == 0) {
                    map.put(data.get_id(), data);
                }
            }
            for (OrderDetailData data : list) {
                if (data.getParentId() != 0) {
                    // Every child's parent must be in the same list with parentId 0, or map.get
                    // returns null here. Children are appended to the parent's own list, so
                    // grouping the same objects twice adds them twice.
                    map.get(data.getParentId()).getOrderDetailDatas().add(data);
                }
            }
            for (int i = 0; i < map.size(); i++) {
                array.add(map.valueAt(i));
            }
        }
        return array;
    }

    /**
     * Same as handleOrderDetail, except a detail already in the database is skipped and the rest
     * of the list is still stored.
     */
    private ArrayList<OrderDetailData> addOrderDetailToDataBase(ArrayList<OrderDetailData> list) {
        ArrayList<OrderDetailData> array = new ArrayList<>();
        //收到后可能已经有了，就不存了
        if (list != null) {
            boolean isStock = false;
            for (OrderDetailData data : list) {
                if (application.getOrderDetailDao().isExist(data.get_id())) {
                    continue;
                }
                ProductData productData = (ProductData) application.getProductMap().get(data.getProductId());
                if (productData != null) {
                    //有库存数
                    if (productData.getIsStock() == CateTableData.TRUE) {
                        productData.setSaleNum(productData.getSaleNum() + data.getCount());
                        if (productData.getSaleNum() >= productData.getStockNum()) {
                            productData.setStatus(2);
                        }
                        application.getProductDao().update(productData);
                        isStock = true;
                    }
                }
                data.setPrintCount(data.getCount());
                application.getOrderDetailDao().initData(data);
            }
            if (isStock) {
                application.loadProducts();
            }
            LongSparseArray<OrderDetailData> map = new LongSparseArray<>();
            for (OrderDetailData data : list) {
                if (data.getParentId() == 0) {
                    map.put(data.get_id(), data);
                }
            }
            for (OrderDetailData data : list) {
                if (data.getParentId() != 0) {
                    map.get(data.getParentId()).getOrderDetailDatas().add(data);
                }
            }
            for (int i = 0; i < map.size(); i++) {
                array.add(map.valueAt(i));
            }
        }
        return array;
    }

    /**
     * 添加实体卡
     */
    @BrilezoReadLogic(value = 6013, level = 1)
    public void addEntityCard(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // When the username is this device's own staff account, the member detail screen is
        // refreshed with code 260. Otherwise the message is passed on as action 3008 to the worker
        // of that username on the local "server". It is dropped when there is no server or no such
        // worker.
        ActionMemberEntitiyCard action = JSON.parseObject(data.getData(), ActionMemberEntitiyCard.class);
        String username = action.getUsername();
        if (username.equals(application.getStaffAccount().getAccount())) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", data.getData());
            application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 260, bundle);
        } else {
            BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
            if (serverController != null) {
                if (serverController.findWorkerByUniqueKey(username) != null) {
                    serverController.findWorkerByUniqueKey(username).writeJsonDataSafe(new BrilezoSocketData<ActionMemberEntitiyCard>().setAction(3008).setData(action));
                }
            }
        }
    }

    /**
     * 绑定实体卡
     */
    @BrilezoReadLogic(value = 6014, level = 1)
    public void bindEntityCard(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Mirrors addEntityCard: refresh code 261 for the local account, otherwise forwarded as
        // action 3009.
        ActionMemberEntitiyCard action = JSON.parseObject(data.getData(), ActionMemberEntitiyCard.class);
        String username = action.getUsername();
        if (username.equals(application.getStaffAccount().getAccount())) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", data.getData());
            application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 261, bundle);
        } else {
            BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
            if (serverController != null) {
                if (serverController.findWorkerByUniqueKey(username) != null) {
                    serverController.findWorkerByUniqueKey(username).writeJsonDataSafe(new BrilezoSocketData<ActionMemberEntitiyCard>().setAction(3009).setData(action));
                }
            }
        }
    }


    /**
     * 微信支付
     */
    @BrilezoReadLogic(value = 4002, level = 1)
    public void createWxTrade(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        ActionCreateWxTrade action = JSON.parseObject(data.getData(), ActionCreateWxTrade.class);
        // Only the first sync entry is used. Its table id must be present in the table map.
        ActionCreateWxTradeSyncData syncData = action.getSyncList().get(0);
        SubbranchTableData subbranchTableData = (SubbranchTableData) application.getSubbranchTableMap().get(syncData.getTableId());
        ActionCreateWxTradeResult result = new ActionCreateWxTradeResult();
        result.setRecordId(action.getRecordId());
        // The reply always reports isSync 1, whichever branch builds it.
        result.setIsSync(1);
        // A tradeId of 0 means no trade exists yet. The order is submitted and a checkout trade is
        // created. Otherwise the existing trade and its orders are returned unchanged.
        if (subbranchTableData.getOrderInfoData().getTradeId() == 0) {
            result.setInfo(application.getOrderHelper().submitTableOrder(subbranchTableData).getMessage());
            // A combined table is settled through its parent. The table stays itself when it has
            // no parent, or when its combineId is 0 and its combined list holds at most one table.
            subbranchTableData = subbranchTableData.getParentData() == null || (subbranchTableData.getCombineId() == 0 && subbranchTableData.getCombineTableDataList().size() <= 1) ? subbranchTableData : subbranchTableData.getParentData();
            BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            // The total is the privileged amount summed over every table in the combined list.
            for (SubbranchTableData subbranchTableData1 : subbranchTableData.getCombineTableDataList()) {
                allAmount = allAmount.add(OrderInfoData.getAllAmountWithPrivilege(subbranchTableData1.getOrderInfoData().getOrderDetailDatas()));
            }

            VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
            voidCheckoutData.setWorkRecordId(application.getWorkRecord().get_id());
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            for (SubbranchTableData subbranchTableData1 : subbranchTableData.getCombineTableDataList()) {
                orderInfoDatas.add(subbranchTableData1.getOrderInfoData());
            }
            voidCheckoutData.setOrderInfoDatas(orderInfoDatas);
            // The checkout carries no discount: factor 1, all privileges zero, and should, paid
            // and total all equal allAmount with zero change. For example, 80 + 40 gives 120 for
            // all three.
            voidCheckoutData.setCouponType(1);
            voidCheckoutData.setCurDiscount(FrameUtilBigDecimal.getBigDecimal("1"));
            voidCheckoutData.setTradeDetailDatas(null);
            voidCheckoutData.setAllAmount(allAmount);
            voidCheckoutData.setDiscountPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setCouponPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setMaLingPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setShouldAmount(allAmount);
            voidCheckoutData.setAllPayAmount(allAmount);
            voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setStaffAccountData(application.getStaffAccount());
            OrderTradeData orderTradeData = application.getOrderHelper().createCheckoutTrade(voidCheckoutData, syncData.getMemberId());
            result.setTrade(orderTradeData);
            ArrayList<OrderInfoData> orderInfoDatas1 = new ArrayList<>();
            for (SubbranchTableData subbranchTableData1 : subbranchTableData.getCombineTableDataList()) {
                orderInfoDatas1.add(subbranchTableData1.getOrderInfoData());
            }
            result.setOther(orderInfoDatas1);
        } else {
            OrderTradeData orderTrade = application.getOrderTradeDao().findDataById(subbranchTableData.getOrderInfoData().getTradeId());
            ArrayList<OrderInfoData> list = application.getOrderInfoDao().findDataListByTradeId(orderTrade.get_id());
            result.setTrade(orderTrade);
            result.setOther(list);
        }
        // The reply is built from the incoming message and sent on the same worker.
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCreateWxTradeResult.class).setData(result));
    }

    /**
     * 注册完成后的处理
     */
    private void registerEnd() {
        isNew = false;
        // Stores "10" followed by the subbranch number. A number of 5 gives "105".
        application.getFrameUtilSharePreferences().saveDataString("subbranch10Number", "10" + application.getSubbranchData().getNum());
        application.setRegisterCode("");
        application.getFrameUtilSharePreferences().saveDataBoolean("firstOpenApp", false);
        // These run before StartupLauncher is launched.
        application.getSubbranchDao().createStartLong();
        application.getSubbranchSettingDao().createStartLong();
        application.getTableAreaDao().createStartLong();
        application.getSubbranchPayTypeDao().createStartLong();
        application.getSubbranchStaffDao().createStartLong();
        application.getSubbranchTableDao().createStartLong();

        application.getProductMakeDao().createStartLong();
        application.getProductCategoryDao().createStartLong();
        application.getProductDao().createStartLong();
        application.getProductSpecDao().createStartLong();
        application.getProductMethodChooseDao().createStartLong();
        application.getProductPackageDao().createStartLong();
        application.getProductUnitDao().createStartLong();
        application.getProductImagesDaoAlias().createStartLong();

        application.getOrderInfoDao().createStartLong();
        application.getOrderRemarkDao().createStartLong();
        application.getOrderTradeDao().createStartLong();
        application.getOrderDetailDao().createStartLong();
        application.getOrderTradeDetailDao().createStartLong();


        application.getPrintDeviceDao().createStartLong();
        application.getPrintTemplateDao().createStartLong();
        application.getPrintSwitchDao().createStartLong();
        application.getPrintSettingDao().createStartLong();
        application.getPrintRecordDao().createStartLong();
        application.getPrintQueueDao().createStartLong();

        application.getMemberLevelDao().createStartLong();

        application.getCouponDao().createStartLong();
        application.getDiscountDao().createStartLong();
        application.getCouponDetailDao().createStartLong();
        application.getDiscountDetailDao().createStartLong();
        application.getDiscountTimeDao().createStartLong();

        application.getWorkRecordDao().createStartLong();
        application.getQueueOrderDao().createStartLong();
        application.getWorkShiftDao().createStartLong();
        application.getHandoverRecordDao().createStartLong();

        application.getWorkDutyTimeDao().createStartLong();
        application.getPayModeDao().createStartLong();
        application.getCashBoxDao().createStartLong();
        application.getCashBoxRecordDao().createStartLong();

        application.getStaffRoleDao().createStartLong();
        application.getAuthorityDao().createStartLong();
        application.getAuthorityGroupDao().createStartLong();
        application.getAuthorityDetailDao().createStartLong();
        application.getStaffAccountDao().createStartLong();
        application.getStaffRoleAuthorityDao().createStartLong();
        application.getMemberDao().createStartLong();
        application.getMemberCardDao().createStartLong();
        application.getCustomerDao().createStartLong();
        // Each time the client connects, it marks the app connected, refreshes the main fragment
        // and logs in with action 3. The login uses the stored appId and appSecret plus a
        // "pad_V3_" version name.
        BrilezoSocketMain.getInstance().getClient("client").setConnectListener(brilezoClientWorker -> {
            application.setConnected(true);
            application.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);
            BrilezoSocketMain.getInstance().getClient("client").getWorker().writeJsonDataSafe(new BrilezoSocketData<LoginData>().setAction(3).setData(new LoginData()
                    .setAppId(application.getFrameUtilSharePreferences().getDataString("appId"))
                    .setAppSecret(application.getFrameUtilSharePreferences().getDataString("appSecret"))
                    .setVersionName(String.format("pad_V3_%s", application.getVersionName()))
                    .setAppType(UpdateManager.appTypeName)
                    .setDeviceUuid(application.getDeviceUuid())
            ));
        });
        // When startup finishes, progress is shown as done and the app switches to the login
        // fragment.
        StartupLauncher.launch(application, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt("percent", application.getFinishPercent());
            bundle.putString("msg", "拉取完毕！");
            application.getMainActivity().refresh(1007, bundle);
            application.getCurrentActivity().changeFragment(LoginFragment.class);
            application.getMainActivity().refresh(1008);
        });
    }

    /**
     * Returns the most recently constructed reader, or null before any is built.
     */
    public static ClientMessageReader4Internet getInstance() {
        return instance;
    }

    private void doWithUploadResult(BrilezoSocketWorker worker, BrilezoSocketData<String> data, CateDAO dao) {
        JSONObject object = JSON.parseObject(data.getData());
        // The "uploadResultList" key must be present, because toString is called before the null
        // and empty check. An empty list closes the dialog. A non-empty one updates each row and
        // leaves the dialog open.
        String uploadResultListStr = object.get("uploadResultList").toString();
        if (uploadResultListStr == null || uploadResultListStr.isEmpty()) {
            application.getCurrentActivity().closeDialog();
            return;
        }
        List<UploadResultData> uploadResultList = JSON.parseArray(uploadResultListStr, UploadResultData.class);
        for (UploadResultData uploadResultData : uploadResultList) {
            dao.update(uploadResultData);
        }
    }

    private void end(BrilezoSocketWorker worker, BrilezoSocketData<String> data, int recordId, int isSync) {
        ActionSyncResult actionSyncResult = new ActionSyncResult();
        actionSyncResult.setRecordId(recordId);
        actionSyncResult.setIsSync(isSync);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionSyncResult.class).setData(actionSyncResult));
    }


    private void checkoutSuccess(OrderInfoData orderInfoData, OrderTradeData orderTradeData) {
        Bundle bundle = new Bundle();
        bundle.putLong("tradeId", orderTradeData.get_id());
        application.getMainActivity().refresh(1010, bundle);
        GeneralSoundsData g = null;
        CacheSoundsData c = null;
        String name = null;
        g = application.getGeneralSoundsDao().getDataByText(application.getString(R.string.after_checkout));
        // With no table name, the order id is spoken and no cached table clip is looked up. In
        // that case c stays null, so speech is always used.
        if (!orderInfoData.getTableName().isEmpty()) {
            c = application.getCacheSoundsDao().getDataByText(orderInfoData.getTableName());
            name = orderInfoData.getTableName();
        } else {
            name = "订单编号：" + orderInfoData.get_id();
        }
        // Recorded clips play only when both the table clip and the phrase clip exist. Otherwise
        // the text is spoken. A missing file is only logged.
        if (g == null || c == null) {
            application.flagDebug = false;
            application.oldMethodName = orderInfoData.getTableName();
            application.getSpeechHelper().speak(name + application.getString(R.string.after_checkout));
        } else {
            try {
                application.getOrderHelper().playSounds(new FileInputStream(new File(c.getPath())), new FileInputStream(new File(g.getPath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void payEatApplyCheckoutStartVoice(OrderInfoData orderInfoData) {
        GeneralSoundsData g = null;
        CacheSoundsData c = null;
        g = application.getGeneralSoundsDao().getDataByText(application.getString(R.string.after_checkout_wanting));
        c = application.getCacheSoundsDao().getDataByText(orderInfoData.getTableName());
        // An empty table name always falls back to speech, with "客人" in place of the name.
        if (g == null || c == null || orderInfoData.getTableName().isEmpty()) {
            application.flagDebug = false;
            application.oldMethodName = orderInfoData.getTableName();
            if (orderInfoData.getTableName().isEmpty()) {
                application.getSpeechHelper().speak("客人" + application.getString(R.string.after_checkout_wanting));
            } else {
                application.getSpeechHelper().speak(orderInfoData.getTableName() + application.getString(R.string.after_checkout_wanting));
            }
        } else {
            try {
                application.getOrderHelper().playSounds(new FileInputStream(new File(c.getPath())), new FileInputStream(new File(g.getPath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    private void firstOrderStartVoice() {
        InputStream inputStream = null;
        inputStream = application.getResources().openRawResource(R.raw.first_order_start);
        try {
            // The buffer is sized by available() and filled with a single read.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            application.getAudioPlayer().playAudioData(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void eatPayUpdateTable(SubbranchTableData oldData, SubbranchTableData subbranchTableData) {
        // Acts only when the online method is 1 and a new table is given. The new table takes over
        // the old table's status before the switch.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            if (subbranchTableData == null) {
                return;
            }
            GeneralSoundsData g = null;
            CacheSoundsData c = null;
            subbranchTableData.setStatus(oldData.getStatus());
            switch (subbranchTableData.getStatus()) {
                case 4:
                    application.getMainActivity().runOnUiThread(() -> {
                        // The dialog is skipped when the fragment manager's state is already
                        // saved, since showing a fragment after that point throws.
                        if (!application.getMainActivity().getSupportFragmentManager().isStateSaved()) {
                            DialogConfirm confirm = new DialogConfirm();
                            confirm.showMessage(application.getMainActivity().getSupportFragmentManager(), "温馨提示", subbranchTableData.getTableName() + application.getString(R.string.after_checkout_wanting), 2);
                        }
                    });
                    g = application.getGeneralSoundsDao().getDataByText(application.getString(R.string.after_checkout_wanting));
                    c = application.getCacheSoundsDao().getDataByText(subbranchTableData.getTableName());
                    if (g == null || c == null) {
                        application.flagDebug = false;
                        application.oldMethodName = subbranchTableData.getTableName();
                        application.getSpeechHelper().speak(subbranchTableData.getTableName() + application.getString(R.string.after_checkout_wanting));
                    } else {
                        try {
                            application.getOrderHelper().playSounds(new FileInputStream(new File(c.getPath())), new FileInputStream(new File(g.getPath())));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                // Status 5 clears the pre-checkout flag. The table is cleared only when the
                // "switch_clear_table" preference is set.
                case 5:
                    subbranchTableData.setPreCheckout(0);
                    if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_clear_table")) {
                        application.getOrderHelper().clearTable(subbranchTableData);
                    }
                    break;
                default:
                    break;
            }
            // The table row is saved for every status, not just 4 and 5.
            application.getSubbranchTableDao().update(subbranchTableData);
        }
    }

    private <T extends CateTableData> void downLoadDataList(BrilezoClientWorker worker, BrilezoSocketData<String> data, String key, Class<T> c, CateDAO<T> dao, int nextAction, String tableName) {
        JSONObject object = JSON.parseObject(data.getData());
        Object object2 = object.get(key);
        Boolean isMore = (Boolean) JSON.parseObject(data.getData()).get("isMore");
        // Whether to clear the table is asked on every page, before that page is inserted.
        if (application.shouldClearTableData()) {
            dao.clearTableData();
        }
        long lastId = 0;
        if (object2 != null) {
            List<T> list = JSON.parseArray(object2.toString(), c);
            // A present key must hold a non-empty list. Its last _id becomes the cursor for the
            // next page, and 0 is used when the key is absent.
            lastId = list.get(list.size() - 1).get_id();
            dao.initDataListByTransaction(list, true);
        }
        // A missing isMore is treated as the final page.
        if (isMore != null && isMore) {
            //需要更多数据
            application.setDownloadComplete(false);
            // The next page is requested with the same action, starting after lastId.
            worker.writeJsonData(new BrilezoSocketData<>().setAction(data.getAction()).setData(new DownLoadDataCondition().set_id(lastId)));
        } else {
            application.setDownloadComplete(true);
            // During first-time download each table chains to nextAction. A nextAction of -1 marks
            // the last table and finishes registration. Outside first-time download, only the
            // category or product cache is reloaded and the screen refreshed.
            if (isNew) {
                if (nextAction != -1) {
                    application.incrementCleanupCounter();
                    if (nextAction == 6001) {
                        DownLoadDataCondition condition = new DownLoadDataCondition();
                        condition.set_id(0);
                        // Action 6001 asks for a window running from the start of the day three
                        // days ago up to now. 3*24*60*60*1000 is 259,200,000 ms, which still fits
                        // in an int.
                        condition.setStartTime(FrameUtilDate.date2String(System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000), "yyyy-MM-dd"));
                        condition.setEndTime(FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                        application.setDownloadCondition(condition);
                        worker.writeJsonData(new BrilezoSocketData<DownLoadDataCondition>().setAction(nextAction).setData(condition));
                    } else {
                        worker.writeJsonData(new BrilezoSocketData<DownLoadDataCondition>().setAction(nextAction).setData(new DownLoadDataCondition().set_id(0)));
                    }
                } else {
                    registerEnd();
                }
            } else {
                if (nextAction == 1010) {
                    application.loadCategories();
                } else if (nextAction == 1033) {
                    application.loadProducts();
                }
                application.refreshCurrentFragmentMode1();
                application.getMainActivity().refresh(1008);

            }
        }
        // Progress is reported only during first-time download, and only for tables given a
        // display name.
        if (isNew && !tableName.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putInt("percent", application.getDownloadPercent());
            bundle.putString("msg", String.format(application.getString(R.string.format_initializing_table), tableName, String.valueOf(dao.getDatabaseCount())));
            application.getMainActivity().refresh(1007, bundle);
        }
    }
}
