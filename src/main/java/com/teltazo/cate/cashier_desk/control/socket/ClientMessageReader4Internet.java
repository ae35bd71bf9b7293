/*
 * Turns each message the cash desk's client connection receives from the cloud server into local
 * database writes, prints, sounds and screen refreshes. The login reply picks the path. On a first
 * open it sets isNew and starts a paged download chain: downLoadDataList stores each page, asks
 * again from the last id while isMore is true, then requests the next table, and the chain ends in
 * the recent-order pull of getExceed7DayInfo and in registerEnd. After that, sync messages upsert
 * rows and are answered through end, upload replies mark rows through doWithUploadResult, and
 * downloadWxOrder stores online orders. Replies that name an account are shown here or passed to a
 * local server worker, and doWithJson stops failed replies before any handler runs.
 */
package com.teltazo.cate.cashier_desk.control.socket;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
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
import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionDownloadWxOrder;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionDownloadWxOrderSyncData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import com.teltazo.cate.cashier_desk.control.fragment.child.HandOverFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberConsumeDetailFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MultiHandOverFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.HandOverReportFragmentV3;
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
import com.teltazo.cate.cashier_desk.model.table.ProductMethodData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillActivityData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableClearRecordData;
import com.teltazo.cate.cashier_desk.model.socket4Server.SingleOrderData;
import com.teltazo.cate.cashier_desk.model.table.CouponLogData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.NotifyData;
import com.teltazo.cate.cashier_desk.model.table.OrderReceiptData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;
import com.teltazo.cate.cashier_desk.model.table.PrintSwitchData;
import com.teltazo.cate.cashier_desk.model.table.PrintTemplateData;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceCondition;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceSetting;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.QueueSettingData;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchBusinessTimeData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchMachineSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchOrderTimeData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;
import com.teltazo.cate.cashier_desk.model.table.UnionRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import com.teltazo.cate.cashier_desk.util.HeartbeatManager;
import info.brilezo.socket.server.BrilezoServerWorker;
import android.os.Environment;
import com.teltazo.cate.cashier_desk.util.NetworkUtils;
import com.teltazo.cate.cashier_desk.control.fragment.main.CreditBackFragmentV3;
import com.teltazo.cate.cashier_desk.control.TaskRegistry;
import com.teltazo.cate.cashier_desk.model.data.RegisterData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberByBarcode;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRecharge;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRechargeRefund;
import com.teltazo.cate.cashier_desk.model.socket4Server.BaseActionData;
import com.teltazo.cate.cashier_desk.model.socket4Server.MemberSearch;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.PayRecordData;
import info.brilezo.baseframework.control.interfaces.FrameBaseTask;
import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import android.content.DialogInterface;
import com.alibaba.fastjson.TypeReference;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.SyncMemberRechargeData;
import com.teltazo.cate.cashier_desk.model.upload.SyncData;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionUpdateDataFromServer;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.drasatro.print.BrilezoPrintManager4Android;
import android.app.AlertDialog;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.ZipUtils;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.data.UploadFileData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionVerifyCard;
import info.brilezo.socket.core.BrilezoSocketConfig;
import java.io.IOException;

/**
 * Socket read handler for the client worker. Each public method is bound to an incoming message by
 * its BrilezoReadLogic annotation, and every handler reads state and DAOs through the application
 * field.
 *
 * 处理和服务器端交互的客户端读取工作
 *
 * Handles the replies of the download sequence with the server; each handler stores one list and
 * passes on the action number of the next step, so the steps form a chain (1003 → 1004 → 1005,
 * 1016 → 1017 → 1018 → 1019 → 1048, 1070 → 1071 → 1072 → 17).
 *
 * Handles messages from the internet server. Each BrilezoReadLogic value is the action code it
 * answers, and level = 1 matches the level login sets on the worker. Most replies name a user
 * account: the logged-in account is handled here, and any other is forwarded to the local server
 * worker keyed by that account. If there is no such server or worker, the message is dropped.
 *
 * Handlers are dispatched by the action number in BrilezoReadLogic. Each sync handler parses a
 * SyncData payload, upserts rows into the local DAO, reloads any cache and refreshes the page,
 * then calls end with the record id to acknowledge the sync.
 */
public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {

    //主程序
    private MainApplication application;

    /**
     * Holds the most recently constructed reader. getInstance returns it, and it stays null until
     * the constructor has run once.
     */
    private static ClientMessageReader4Internet instance;


    /**
     * Picks the branch in getExceed7DayInfo. When true, each batch reports progress and the pull
     * ends through registerEnd. When false, the pull ends with navigator signal 1008 and no
     * progress is shown.
     * Starts false, so the refresh steps after the business time and notify downloads run unless
     * this flag is true.
     */
    private boolean isNew = false;

    /**
     * Publishing this in the static field lets code that has no reference reach the reader through
     * getInstance. Building a second reader replaces the first in that field.
     */
    public ClientMessageReader4Internet(MainApplication application) {
        this.application = application;
        instance = this;
    }


    /**
     * Stores the incoming order details and returns them as a tree, where each top-level detail
     * carries its children in getOrderDetailDatas. For a product that tracks stock, the sold count
     * rises by the detail count before the detail is written.
     */
    private ArrayList<OrderDetailData> handleOrderDetail(ArrayList<OrderDetailData> list) {
        // This list is what the method returns, so a null input gives an empty list rather than
        // null.
        ArrayList<OrderDetailData> array = new ArrayList<>();
        //收到后可能已经有了，就不存了
        if (list != null) {
            // Set when any product's stock changed, so loadProducts runs once after the loop
            // instead of once for each detail.
            boolean isStock = false;
            for (OrderDetailData data : list) {
                if (application.getOrderDetailDao().isExist(data.get_id())) {
                    break;
                }
                // A detail whose product is not in the in-memory product map is still stored; only
                // the stock step is skipped.
                ProductData productData = application.getProductMap().get(data.getProductId());
                if (productData != null) {
                    //有库存数
                    if (productData.getIsStock() == CateTableData.TRUE) {
                        // For example, a stock of 10 with 8 already sold and a detail count of 3
                        // gives a sale number of 11.
                        productData.setSaleNum(productData.getSaleNum() + data.getCount());
                        // Reaching the stock number is enough, not only passing it: a stock of 10
                        // with a sale number of 10 also gets status 2.
                        if (productData.getSaleNum() >= productData.getStockNum()) {
                            productData.setStatus(2);
                        }
                        application.getProductDao().update(productData);
                        isStock = true;
                    }
                }
                // The print count is set to the full count before the row is written, so the
                // stored detail records every unit as printed.
                data.setPrintCount(data.getCount());
                application.getOrderDetailDao().initData(data);
            }
            if (isStock) {
                application.loadProducts();
            }
            // Top-level details (parent id 0) are keyed by their id. LongSparseArray keeps its
            // keys in ascending order, so the result comes back sorted by id whatever the input
            // order.
            LongSparseArray<OrderDetailData> map = new LongSparseArray<>();
            for (OrderDetailData data : list) {
                if (data.getParentId() == 0) {
                    map.put(data.get_id(), data);
                }
            }
            // The tree is built from the whole input list, including details that were already in
            // the database.
            for (OrderDetailData data : list) {
                if (data.getParentId() != 0) {
                    // Each child's parent must be a top-level detail in the same list, or map.get
                    // returns null and this line throws. Example: ids 10 (parent 0), 11 (parent
                    // 10) and 12 (parent 0) give [10 with child 11, 12].
                    map.get(data.getParentId()).getOrderDetailDatas().add(data);
                }
            }
            // valueAt walks the keys in ascending order; children stay inside their parents and
            // are not added at this level.
            for (int i = 0; i < map.size(); i++) {
                array.add(map.valueAt(i));
            }
        }
        return array;
    }

    /**
     * Same storing and tree building as handleOrderDetail, but each detail already in the database
     * is skipped on its own and the loop carries on with the next one. downloadWxOrder calls this
     * for an order's details.
     */
    private ArrayList<OrderDetailData> addOrderDetailToDataBase(ArrayList<OrderDetailData> list) {
        ArrayList<OrderDetailData> array = new ArrayList<>();
        //收到后可能已经有了，就不存了
        if (list != null) {
            boolean isStock = false;
            for (OrderDetailData data : list) {
                // A detail sent again does not raise the sale number a second time, because an
                // existing id never reaches the stock step.
                if (application.getOrderDetailDao().isExist(data.get_id())) {
                    continue;
                }
                ProductData productData = application.getProductMap().get(data.getProductId());
                if (productData != null) {
                    //有库存数
                    if (productData.getIsStock() == CateTableData.TRUE) {
                        productData.setSaleNum(productData.getSaleNum() + data.getCount());
                        // The check comes after adding, so a detail that brings the sale number to
                        // the stock number or beyond marks the product with status 2.
                        if (productData.getSaleNum() >= productData.getStockNum()) {
                            productData.setStatus(2);
                        }
                        // The product row is written at once for each detail; the in-memory
                        // product list is rebuilt later through loadProducts.
                        application.getProductDao().update(productData);
                        isStock = true;
                    }
                }
                data.setPrintCount(data.getCount());
                application.getOrderDetailDao().initData(data);
            }
            // One reload covers every stock change made in this call.
            if (isStock) {
                application.loadProducts();
            }
            // All parents are registered before any child is attached, so children can appear in
            // any order in the list.
            LongSparseArray<OrderDetailData> map = new LongSparseArray<>();
            for (OrderDetailData data : list) {
                if (data.getParentId() == 0) {
                    map.put(data.get_id(), data);
                }
            }
            for (OrderDetailData data : list) {
                if (data.getParentId() != 0) {
                    // A child whose parent is not in this list throws here, so a sync item must
                    // carry parents together with their children.
                    map.get(data.getParentId()).getOrderDetailDatas().add(data);
                }
            }
            // Keys are walked in ascending order; children are reached only through their parents.
            for (int i = 0; i < map.size(); i++) {
                array.add(map.valueAt(i));
            }
        }
        return array;
    }

    /**
     * 添加实体卡
     */
    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_ADD_ENTITY_CARD, level = 1)
    public void addEntityCard(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Handles the add-card reply. The raw message text goes to the local fragment, while a
        // remote terminal receives the parsed object.
        ActionMemberEntitiyCard action = JSON.parseObject(data.getData(), ActionMemberEntitiyCard.class);
        String username = action.getUsername();
        // The username must be present, since a null value fails on equals. It is compared with
        // getStaffAccount, the account this handler treats as the one logged in here.
        if (username.equals(application.getStaffAccount().getAccount())) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", data.getData());
            // The member detail fragment gets the unparsed JSON under the key msg with refresh
            // code 260 and reads it there.
            application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 260, bundle);
        } else {
            BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
            if (serverController != null) {
                if (serverController.findWorkerByUniqueKey(username) != null) {
                    // The forwarded message carries the parsed object under an action of the local
                    // protocol instead of the cloud's action number.
                    serverController.findWorkerByUniqueKey(username).writeJsonDataSafe(new BrilezoSocketData<ActionMemberEntitiyCard>().setAction(SocketAction4Android.CLIENT_MEMBER_ADD_ENTITY_CARD).setData(action));
                }
            }
        }
    }

    /**
     * 绑定实体卡
     */
    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_BIND_ENTITY_CARD, level = 1)
    public void bindEntityCard(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Same flow as addEntityCard; only the local refresh code (261) and the forwarded action
        // differ.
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
                    // Goes to the terminal whose worker was registered under this username.
                    serverController.findWorkerByUniqueKey(username).writeJsonDataSafe(new BrilezoSocketData<ActionMemberEntitiyCard>().setAction(SocketAction4Android.CLIENT_MEMBER_MERGE_ENTITY_CARD).setData(action));
                }
            }
        }
    }


    /**
     * 微信支付
     */
    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_CREATE_WX_TRADE, level = 1)
    public void createWxTrade(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Prepares the trade that an online payment will settle for one table and sends it back
        // with the table's orders as an ActionCreateWxTradeResult on the same worker.
        ActionCreateWxTrade action = JSON.parseObject(data.getData(), ActionCreateWxTrade.class);
        // Only the first sync item is read, so the list must hold at least one entry; any further
        // entries are ignored.
        ActionCreateWxTradeSyncData syncData = action.getSyncList().get(0);
        // The table id must be in the in-memory table map; a missing entry makes the trade id
        // check below fail.
        SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(syncData.getTableId());
        ActionCreateWxTradeResult result = new ActionCreateWxTradeResult();
        // The record id and isSync TRUE are set before branching, so both branches answer with
        // them.
        result.setRecordId(action.getRecordId());
        result.setIsSync(CateTableData.TRUE);
        // A trade id of 0 means the table's order has no trade yet, so one is built from the
        // current order lines; otherwise the stored trade is returned unchanged.
        if (subbranchTableData.getOrderInfoData().getTradeId() == 0) {
            // The validation message only travels back as info; the trade is created whatever it
            // says.
            result.setInfo(application.getOrderController().validateTableForClear(subbranchTableData).getMessage());
            // Switches to the parent table when there is one and the table is combined, that is,
            // it has a non-zero combine id or more than one table in its combine list. Example: a
            // parent is set, the combine id is 0 and the list holds one table, so the table itself
            // is kept.
            subbranchTableData = subbranchTableData.getParentData() == null || (subbranchTableData.getCombineId() == 0 && subbranchTableData.getCombineTableDataList().size() <= 1) ? subbranchTableData : subbranchTableData.getParentData();
            // Adds up each combined table's amount with privileges applied. Example: two combined
            // tables at 30.00 and 45.50 give 75.50.
            BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            for (SubbranchTableData combineTableData : subbranchTableData.getCombineTableDataList()) {
                allAmount = allAmount.add(OrderInfoData.getAllAmountWithPrivilege(combineTableData.getOrderInfoData().getOrderDetailDatas()));
            }

            // A checkout with no discount of any kind: rate 1, every privilege zero, due and paid
            // both equal to the sum. With the 75.50 example the trade records 75.50 due, 75.50
            // paid and 0 change.
            VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
            // The trade belongs to the application's current work record; a null work record fails
            // here.
            voidCheckoutData.setWorkRecordId(application.getWorkRecord().get_id());
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            for (SubbranchTableData combineTableData : subbranchTableData.getCombineTableDataList()) {
                orderInfoDatas.add(combineTableData.getOrderInfoData());
            }
            voidCheckoutData.setOrderInfoDatas(orderInfoDatas);
            voidCheckoutData.setCouponType(1);
            voidCheckoutData.setCurDiscount(FrameUtilBigDecimal.getBigDecimal("1"));
            // No payment lines are attached, so the trade is created without trade details.
            voidCheckoutData.setTradeDetailDatas(null);
            voidCheckoutData.setAllAmount(allAmount);
            voidCheckoutData.setDiscountPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setCouponPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setMaLingPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setShouldAmount(allAmount);
            voidCheckoutData.setAllPayAmount(allAmount);
            voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setStaffAccountData(application.getStaffAccount());
            // The member id from the sync item goes into the trade creation.
            OrderTradeData orderTradeData = application.getOrderController().createTradeFromVoid(voidCheckoutData, syncData.getMemberId());
            result.setTrade(orderTradeData);
            // The order list for the reply is gathered again after the trade was created.
            ArrayList<OrderInfoData> orderInfoDatas1 = new ArrayList<>();
            for (SubbranchTableData combineTableData : subbranchTableData.getCombineTableDataList()) {
                orderInfoDatas1.add(combineTableData.getOrderInfoData());
            }
            result.setOther(orderInfoDatas1);
        } else {
            // A stored trade must exist for this id; a missing row makes the next line fail.
            OrderTradeData orderTrade = application.getOrderTradeDao().findDataById(subbranchTableData.getOrderInfoData().getTradeId());
            // Every order that shares the trade is returned, not only the order on this table.
            ArrayList<OrderInfoData> list = application.getOrderInfoDao().findDataListByTradeId(orderTrade.get_id());
            result.setTrade(orderTrade);
            result.setOther(list);
        }
        // getNewInstance builds the reply from the incoming message, and the result object becomes
        // its data.
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCreateWxTradeResult.class).setData(result));
    }

    /**
     * 注册完成后的处理
     */
    private void registerEnd() {
        // Cleared first, so from now on downLoadDataList, getSubbranchBusinessTime and
        // getNotifyList take their refresh branches.
        isNew = false;
        // The subbranch number is saved with a fixed 10 in front; number 7 is saved as the string
        // 107.
        application.getFrameUtilSharePreferences().saveDataString("subbranch10Number", "10" + application.getSubbranchData().getNum());
        application.setRegisterCode("");
        // With firstOpenApp false, the next login takes the IP check branch instead of looking for
        // a database file and downloading.
        application.getFrameUtilSharePreferences().saveDataBoolean("firstOpenApp", false);
        // createStartLong is called once for each DAO in this list, grouped by area; a DAO left
        // off the list does not get the call.
        application.getSubbranchDao().createStartLong();
        application.getSubbranchSettingDao().createStartLong();
        application.getSubbranchFloorDao().createStartLong();
        application.getPayModelDao().createStartLong();
        application.getUserDutyRecordDao().createStartLong();
        application.getSubbranchTableDao().createStartLong();

        application.getProductMakeDao().createStartLong();
        application.getProductCategoryDao().createStartLong();
        application.getProductDao().createStartLong();
        application.getProductPriceDao().createStartLong();
        application.getProductMethodChooseDao().createStartLong();
        application.getProductPriceSettingDao().createStartLong();
        application.getProductPriceConditionDao().createStartLong();
        application.getProductImagesDao().createStartLong();

        application.getOrderInfoDao().createStartLong();
        application.getOrderDetailMethodDao().createStartLong();
        application.getOrderTradeDao().createStartLong();
        application.getOrderDetailDao().createStartLong();
        application.getOrderTradeDetailDao().createStartLong();


        application.getPrintDeviceDao().createStartLong();
        application.getPrintTemplateDao().createStartLong();
        application.getPrintSwitchDao().createStartLong();
        application.getPrintSettingDao().createStartLong();
        application.getPrintCacheDao().createStartLong();
        application.getOrderDetailPropertyDao().createStartLong();

        application.getMemberLevelDao().createStartLong();

        application.getCouponDao().createStartLong();
        application.getMarketDiscountDao().createStartLong();
        application.getCouponLogDao().createStartLong();
        application.getMemberPointLogDao().createStartLong();
        application.getSubbranchOrderTimeDao().createStartLong();

        application.getWorkRecordDao().createStartLong();
        application.getQueueOrderDao().createStartLong();
        application.getWorkRecordDetailDao().createStartLong();
        application.getReportDutyDao().createStartLong();

        application.getWorkDutyTimeDao().createStartLong();
        application.getOrderReceiptDao().createStartLong();
        application.getSubbranchCashboxDao().createStartLong();
        application.getLogConfirmPayRecordDao().createStartLong();

        application.getBookRecordDao().createStartLong();
        application.getBookSettingDao().createStartLong();
        application.getBookTableTypeDao().createStartLong();
        application.getQueueTableDao().createStartLong();
        application.getStaffAccountDao().createStartLong();
        application.getCreditUserDao().createStartLong();
        application.getMemberInfoDao().createStartLong();
        application.getMemberWalletRecordDao().createStartLong();
        application.getCreditRecordDao().createStartLong();
        // From here on, each connect of the client named client marks the app connected, refreshes
        // the main fragment with code 0 and logs in again with the stored appId and appSecret.
        BrilezoSocketMain.getInstance().getClient("client").setConnectListener(brilezoClientWorker -> {
            application.setConnected(true);
            application.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);
            // The version name is the app version behind a fixed pad_V3_ prefix, so version 3.2.1
            // is sent as pad_V3_3.2.1.
            BrilezoSocketMain.getInstance().getClient("client").getWorker().writeJsonDataSafe(new BrilezoSocketData<LoginData>().setAction(SocketAction4Internet.ACTION_SERVER_LOGIN).setData(new LoginData()
                    .setAppId(application.getFrameUtilSharePreferences().getDataString("appId"))
                    .setAppSecret(application.getFrameUtilSharePreferences().getDataString("appSecret"))
                    .setVersionName(String.format("pad_V3_%s", application.getVersionName()))
                    .setAppType(UpdateManager.appTypeName)
                    .setDeviceUuid(application.getDeviceUuid())
            ));
        });
        // The callback runs when the startup launcher finishes: it sends the progress, switches
        // the current activity to the login fragment and then sends signal 1008.
        StartupLauncher.launch(application, () -> {
            Bundle bundle = new Bundle();
            // The register total is sent rather than the current step, so the percent shown is the
            // full total.
            bundle.putInt("percent", application.getRegisterTotal());
            bundle.putString("msg", "拉取完毕！");
            application.getMainActivity().refresh(1007, bundle);
            application.getCurrentActivity().changeFragment(LoginFragment.class);
            application.getMainActivity().refresh(1008);
        });
    }

    /**
     * Returns the reader stored by the constructor, or null if none has been built.
     */
    public static ClientMessageReader4Internet getInstance() {
        return instance;
    }

    /**
     * Applies an upload reply: each entry of uploadResultList is handed to the given DAO's update.
     * The upload handlers further down differ only in the DAO they pass.
     */
    private void doWithUploadResult(BrilezoSocketWorker worker, BrilezoSocketData<String> data, CateDAO dao) {
        JSONObject object = JSON.parseObject(data.getData());
        String uploadResultListStr = object.get("uploadResultList").toString();
        // An empty result list closes the current dialog and stores nothing.
        if (uploadResultListStr == null || uploadResultListStr.isEmpty()) {
            application.getCurrentActivity().closeDialog();
            return;
        }
        // The list is parsed into UploadResultData items, and the DAO decides what update does
        // with each one.
        List<UploadResultData> uploadResultList = JSON.parseArray(uploadResultListStr, UploadResultData.class);
        for (UploadResultData uploadResultData : uploadResultList) {
            dao.update(uploadResultData);
        }
    }

    /**
     * Acknowledges one sync record to the cloud. isSync is TRUE after the data was stored, and
     * FALSE where downloadWxOrder turns a batch away.
     */
    private void end(BrilezoSocketWorker worker, BrilezoSocketData<String> data, int recordId, int isSync) {
        ActionSyncResult actionSyncResult = new ActionSyncResult();
        actionSyncResult.setRecordId(recordId);
        actionSyncResult.setIsSync(isSync);
        // The reply is derived from the incoming message with getNewInstance, and the record id
        // inside names the batch being answered.
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionSyncResult.class).setData(actionSyncResult));
    }


    /**
     * Announces a finished checkout: signals the main activity with the trade id, then plays the
     * stored table and phrase clips or speaks the sentence instead.
     */
    private void checkoutSuccess(OrderInfoData orderInfoData, OrderTradeData orderTradeData) {
        Bundle bundle = new Bundle();
        bundle.putLong("tradeId", orderTradeData.get_id());
        // Code 1010 with the trade id goes out before any sound is started.
        application.getMainActivity().refresh(1010, bundle);
        GeneralSoundsData phraseSound = null;
        CacheSoundsData tableSound = null;
        String name = null;
        // The phrase clip is looked up by the exact text of the after_checkout string.
        phraseSound = application.getGeneralSoundsDao().getDataByText(application.getString(R.string.after_checkout));
        // With no table name, the order id is spoken and no cached table clip is looked up. In
        // that case tableSound stays null, so speech is always used.
        if (!orderInfoData.getTableName().isEmpty()) {
            tableSound = application.getCacheSoundsDao().getDataByText(orderInfoData.getTableName());
            name = orderInfoData.getTableName();
        } else {
            name = "订单编号：" + orderInfoData.get_id();
        }
        // Clips are used only when both were found; one missing clip sends the whole sentence to
        // speech. Example: table A3 with both clips stored plays the A3 clip and then the phrase
        // clip.
        if (phraseSound == null || tableSound == null) {
            // These two application fields are set before each synthesize call in this file.
            application.saveSpeechData = false;
            // speechText gets the table name even when it is empty and the spoken name is the
            // order label.
            application.speechText = orderInfoData.getTableName();
            application.getSpeaker().synthesize(name + application.getString(R.string.after_checkout));
        } else {
            try {
                // The table clip is passed first and the phrase second. A missing file prints the
                // exception and nothing is played.
                application.getOrderController().playAudioPair(new FileInputStream(new File(tableSound.getPath())), new FileInputStream(new File(phraseSound.getPath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Voices a dine-in table's request to check out, with the table clip and the
     * after_checkout_wanting phrase clip when both exist.
     */
    private void payEatApplyCheckoutStartVoice(OrderInfoData orderInfoData) {
        GeneralSoundsData phraseSound = null;
        CacheSoundsData tableSound = null;
        phraseSound = application.getGeneralSoundsDao().getDataByText(application.getString(R.string.after_checkout_wanting));
        // The table clip is looked up even for an empty name; the empty-name case is still sent to
        // speech below.
        tableSound = application.getCacheSoundsDao().getDataByText(orderInfoData.getTableName());
        // Any missing clip or an empty table name falls back to speech.
        if (phraseSound == null || tableSound == null || orderInfoData.getTableName().isEmpty()) {
            application.saveSpeechData = false;
            application.speechText = orderInfoData.getTableName();
            if (orderInfoData.getTableName().isEmpty()) {
                // With no table name a fixed word stands in front of the phrase.
                application.getSpeaker().synthesize("客人" + application.getString(R.string.after_checkout_wanting));
            } else {
                application.getSpeaker().synthesize(orderInfoData.getTableName() + application.getString(R.string.after_checkout_wanting));
            }
        } else {
            try {
                // Table clip first and phrase second, in the same order as checkoutSuccess.
                application.getOrderController().playAudioPair(new FileInputStream(new File(tableSound.getPath())), new FileInputStream(new File(phraseSound.getPath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Plays the bundled first_order_start sound from the raw resources.
     */
    private void firstOrderStartVoice() {
        InputStream inputStream = null;
        inputStream = application.getResources().openRawResource(R.raw.first_order_start);
        try {
            // The buffer is sized from available() and filled with a single read, so the whole
            // clip is taken in one call.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            // The complete byte array goes to the audio player.
            application.getAudioPlayer().playAudioData(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing can fail as well; that exception is printed too.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the status of the incoming table (oldData) onto the stored table and reacts to it.
     * Runs only when the subbranch online method is 1; otherwise nothing is changed or saved.
     */
    private void eatPayUpdateTable(SubbranchTableData oldData, SubbranchTableData subbranchTableData) {
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            // The stored table is null when the incoming table is unknown here; then nothing
            // happens.
            if (subbranchTableData == null) {
                return;
            }
            GeneralSoundsData phraseSound = null;
            CacheSoundsData tableSound = null;
            // Only the status is copied; the stored table's other fields stay as they were.
            subbranchTableData.setStatus(oldData.getStatus());
            // Status 4 asks for checkout and status 5 resets pre-checkout; any other status just
            // saves the copied status.
            switch (subbranchTableData.getStatus()) {
                case 4:
                    // The dialog is posted with runOnUiThread.
                    application.getMainActivity().runOnUiThread(() -> {
                        // Skipped when the fragment manager has saved its state, because showing a
                        // dialog fragment after that throws.
                        if (!application.getMainActivity().getSupportFragmentManager().isStateSaved()) {
                            DialogConfirm confirm = new DialogConfirm();
                            confirm.showMessage(application.getMainActivity().getSupportFragmentManager(), "温馨提示", subbranchTableData.getTableName() + application.getString(R.string.after_checkout_wanting), 2);
                        }
                    });
                    phraseSound = application.getGeneralSoundsDao().getDataByText(application.getString(R.string.after_checkout_wanting));
                    tableSound = application.getCacheSoundsDao().getDataByText(subbranchTableData.getTableName());
                    // Same clip-or-speech choice as the other voice helpers, keyed by the stored
                    // table's name.
                    if (phraseSound == null || tableSound == null) {
                        application.saveSpeechData = false;
                        application.speechText = subbranchTableData.getTableName();
                        application.getSpeaker().synthesize(subbranchTableData.getTableName() + application.getString(R.string.after_checkout_wanting));
                    } else {
                        try {
                            application.getOrderController().playAudioPair(new FileInputStream(new File(tableSound.getPath())), new FileInputStream(new File(phraseSound.getPath())));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 5:
                    // Status 5 clears the pre-checkout flag to 0.
                    subbranchTableData.setPreCheckout(0);
                    // The table is released only when the switch_clear_table preference, read
                    // through getDataBooleanFalse, is on.
                    if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_clear_table")) {
                        application.getOrderController().releaseTable(subbranchTableData);
                    }
                    break;
                default:
                    break;
            }
            // Saved for every status once the early return is passed, including the default case.
            application.getSubbranchTableDao().update(subbranchTableData);
        }
    }

    /**
     * Stores one page of a table download and decides the next request. key names the JSON array,
     * c its row class, dao the target table, nextAction the action asked for once this table is
     * complete, and tableName the label for the progress text.
     */
    private <T extends CateTableData> void downLoadDataList(BrilezoClientWorker worker, BrilezoSocketData<String> data, String key, Class<T> c, CateDAO<T> dao, int nextAction, String tableName) {
        JSONObject object = JSON.parseObject(data.getData());
        // A missing key leaves listJson null, so the page stores nothing.
        Object listJson = object.get(key);
        // isMore is read from a second parse of the same text; a missing flag counts as no more
        // pages.
        Boolean isMore = (Boolean) JSON.parseObject(data.getData()).get("isMore");
        // When the application asks for it, the table is cleared before this page is stored.
        if (application.shouldClearTableData()) {
            dao.clearTableData();
        }
        // Stays 0 when the page had no list, so a further request would start again from id 0.
        long lastId = 0;
        if (listJson != null) {
            List<T> list = JSON.parseArray(listJson.toString(), c);
            // The last row's id is the cursor for the next page, so rows are expected in id order.
            // An empty array fails at this index.
            lastId = list.get(list.size() - 1).get_id();
            // The whole page is written through initDataListByTransaction.
            dao.initDataListByTransaction(list, true);
        }
        // More pages: mark the download incomplete and ask the same action again from the cursor.
        // Example: a page ending with id 500 asks next for rows after id 500.
        if (isMore != null && isMore) {
            //需要更多数据
            application.setDownloadComplete(false);
            // The request reuses the incoming action number, so the same handler receives the next
            // page.
            worker.writeJsonData(new BrilezoSocketData<>().setAction(data.getAction()).setData(new DownLoadDataCondition().set_id(lastId)));
        } else {
            application.setDownloadComplete(true);
            // During the first download each finished table raises the register step and asks for
            // the next table from id 0.
            if (isNew) {
                if (nextAction != -1) {
                    application.incrementRegisterStep();
                    // That action gets a date window as well as an id. The window starts at the
                    // date three days back (3*24*60*60*1000 = 259,200,000 ms, which fits in an
                    // int) and ends now.
                    if (nextAction == SocketAction4Internet.ACTION_GET_EXCEED_7_DAY_INFO) {
                        DownLoadDataCondition condition = new DownLoadDataCondition();
                        condition.set_id(0);
                        condition.setStartTime(FrameUtilDate.date2String(System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000), "yyyy-MM-dd"));
                        condition.setEndTime(FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                        // Kept in the application so getExceed7DayInfo can move its id cursor for
                        // later pages.
                        application.setDownLoadCondition(condition);
                        worker.writeJsonData(new BrilezoSocketData<DownLoadDataCondition>().setAction(nextAction).setData(condition));
                    } else {
                        worker.writeJsonData(new BrilezoSocketData<DownLoadDataCondition>().setAction(nextAction).setData(new DownLoadDataCondition().set_id(0)));
                    }
                } else {
                    // A next action of -1 ends the chain through registerEnd.
                    registerEnd();
                }
            } else {
                // Outside the first download, a finished category or product table reloads its
                // cache: categories when the next action is the product list, products when it is
                // the staff account list.
                if (nextAction == SocketAction4Internet.ACTION_GET_PRODUCT) {
                    application.loadCategories();
                } else if (nextAction == SocketAction4Internet.ACTION_GET_STAFF_ACCOUNT) {
                    application.loadProducts();
                }
                // Then the current fragment is refreshed and signal 1008 sent.
                application.refreshCurrentFragment();
                application.getMainActivity().refresh(1008);

            }
        }
        // Progress is shown after every page of the first download, including pages that are
        // followed by more requests.
        if (isNew && !tableName.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putInt("percent", application.getRegisterStep());
            // The message holds the table label and the row count now stored in that table.
            bundle.putString("msg", String.format(application.getString(R.string.format_initializing_table), tableName, String.valueOf(dao.getDatabaseCount())));
            application.getMainActivity().refresh(1007, bundle);
        }
    }


    // Stores each downloaded online order with its trade and details, and updates the table,
    // printing and notices to match.
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_DOWNLOAD_WX_ORDER)
    public void downloadWxOrder(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Each sync item may carry an order, its trade, trade details, order details, a table and
        // a member; missing parts are null and are checked one by one.
        ActionDownloadWxOrder downloadOrder = JSON.parseObject(data.getData(), ActionDownloadWxOrder.class);
        // A null sync list does nothing, and no acknowledgement is sent.
        if (downloadOrder.getSyncList() != null) {
            // The current work record is read once for the whole batch and reused by the payment
            // and accept calls below.
            WorkRecordData workRecord = application.getCurrentWorkRecord();
            long workRecordId = 0;
            if (workRecord != null) {
                workRecordId = workRecord.get_id();
            }
            // With no open work record the batch is answered with FALSE and nothing is stored.
            if (workRecordId == 0) {
                end(worker, data, downloadOrder.getRecordId(), CateTableData.FALSE);
                return;
            }
            // The same FALSE answer is sent when no user is logged in here.
            if (application.getCurrentUser() == null) {
                end(worker, data, downloadOrder.getRecordId(), CateTableData.FALSE);
                return;
            }
            // Collects the id of each order that was stored or changed, each followed by a comma;
            // orders 101 and 102 give 101,102,.
            StringBuilder orderSB = new StringBuilder();
            for (ActionDownloadWxOrderSyncData syncData : downloadOrder.getSyncList()) {
                OrderInfoData orderInfoData = syncData.getOrder();
                OrderTradeData orderTradeData = syncData.getOrderTrade();
                SubbranchTableData subbranchTableData = syncData.getTable();
                ArrayList<OrderDetailData> orderDetailDataList = syncData.getOrderDetail();
                ArrayList<OrderTradeDetailData> orderTradeDetailData = syncData.getOrderCashDetail();
                MemberInfoData memberInfoData = syncData.getMemberData();
                if (orderInfoData != null) {
                    // Orders and trades without a work record go on the current one; a non-zero id
                    // from the server is kept.
                    if (orderInfoData.getWorkRecordId() == 0) {
                        orderInfoData.setWorkRecordId(workRecordId);
                    }
                }
                if (orderTradeData != null) {
                    if (orderTradeData.getWorkRecordId() == 0) {
                        orderTradeData.setWorkRecordId(workRecordId);
                    }
                }
                // The stored table and the printer IP of its floor are found by following table,
                // floor and print device; any missing link leaves the IP empty.
                SubbranchTableData savedTable = null;
                String printerIp = "";
                if (subbranchTableData != null) {
                    savedTable = application.getSubbranchTableMap().get(subbranchTableData.get_id());
                    if (savedTable != null) {
                        SubbranchFloorData savedFloor = application.getFloorMap().get(savedTable.getFloorId());
                        if (savedFloor != null) {
                            PrintDeviceData printerData = application.getPrintDeviceDao().findDataById(savedFloor.getDeviceId());
                            if (printerData != null) {
                                printerIp = printerData.getIp();
                            }
                        }
                    }
                }
                // savedTable is non-null only when the incoming table was, so eatPayUpdateTable
                // never reads the status of a null incoming table.
                eatPayUpdateTable(subbranchTableData, savedTable);

                if (orderInfoData != null) {
                    // Becomes 1 only for a dine-in order seen for the first time; the second
                    // switch uses it to tell new orders from updates.
                    int insertVoiceCode = 0;
                    // The first switch filters out known orders and fully handles some take-out
                    // orders; a continue skips everything else for this item.
                    switch (orderInfoData.getModuleKey()) {
                        case "eatIn":
                            // With online method 1, dine-in orders skip this filtering; the table
                            // update above has already reacted to them.
                            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                                break;
                            }
                            // A new dine-in order plays the first-order sound and goes on to be
                            // stored.
                            if (!application.getOrderInfoDao().isExist(orderInfoData.get_id())) {
                                insertVoiceCode = 1;
                                firstOrderStartVoice();
                            } else {
                                // A known order arriving without a trade is a checkout request: it
                                // is voiced, a dialog is shown and the item is skipped.
                                if (orderTradeData == null) {
                                    payEatApplyCheckoutStartVoice(orderInfoData);
                                    application.getMainActivity().runOnUiThread(() -> {
                                        String message = orderInfoData.getTableName();
                                        // With no table name the dialog text is a fixed label, the
                                        // order id and a line break.
                                        if (message.isEmpty()) {
                                            message = "\u8ba2\u5355\uff1a" + orderInfoData.get_id() + "\n";
                                        }
                                        // The dialog is skipped when the fragment manager has
                                        // saved its state.
                                        if (!application.getMainActivity().getSupportFragmentManager().isStateSaved()) {
                                            DialogConfirm confirmDialog = new DialogConfirm();
                                            confirmDialog.showMessage(application.getMainActivity().getSupportFragmentManager(), "\u6e29\u99a8\u63d0\u793a", message + application.getString(R.string.eat_pay_service), 2);
                                        }
                                    });
                                    continue;
                                } else {
                                    // A known order whose trade is already stored was handled
                                    // before and is skipped.
                                    OrderTradeData orderTradeCheck = application.getOrderTradeDao().findDataById(orderTradeData.get_id());
                                    if (orderTradeCheck != null) {
                                        continue;
                                    }
                                }
                            }
                            break;
                        case "takeOut":
                            // First take-out pay type: handled completely here and then skipped
                            // with continue. It needs the trade, its trade details and the order
                            // details all present.
                            if (orderTradeData != null && (orderTradeData.getPayTypeList().equals("elemepay")) &&
                                    orderTradeDetailData != null && orderDetailDataList != null) {
                                orderSB.append(orderInfoData.get_id());
                                orderSB.append(",");

                                // A new order is inserted and flagged for a refresh; a known one
                                // is updated only when its delivery status changed, otherwise the
                                // item is skipped.
                                OrderInfoData oldOrderInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                int playVoice;
                                if (oldOrderInfo == null) {
                                    application.getOrderInfoDao().initData(orderInfoData);
                                    playVoice = 1;
                                } else {
                                    if (oldOrderInfo.getDeliverStatus() != orderInfoData.getDeliverStatus()) {
                                        application.getOrderInfoDao().update(orderInfoData);
                                    } else {
                                        continue;
                                    }
                                    playVoice = 0;
                                }
                                // The trade is inserted with upload when new and updated
                                // otherwise; trade details follow the same insert-or-update rule
                                // by id.
                                if (!application.getOrderTradeDao().isExist(orderTradeData.get_id())) {
                                    application.getOrderTradeDao().initAndUploadData(orderTradeData);
                                } else {
                                    application.getOrderTradeDao().update(orderTradeData);
                                }
                                for (OrderTradeDetailData tradeDetail : orderTradeDetailData) {
                                    if (!application.getOrderTradeDetailDao().isExist(tradeDetail.get_id())) {
                                        application.getOrderTradeDetailDao().initData(tradeDetail);
                                    } else {
                                        application.getOrderTradeDetailDao().update(tradeDetail);
                                    }
                                }
                                // Details already stored are skipped, so stock is counted once per
                                // detail.
                                addOrderDetailToDataBase(orderDetailDataList);
                                // What happens next depends on the delivery status the server
                                // sent.
                                switch (orderInfoData.getDeliverStatus()) {
                                    case 1:
                                        // Status 1: with auto-receive on, only an out-of-range
                                        // flag of 1 goes on to the order controller's
                                        // confirm-or-cancel call with 1; any other value leaves
                                        // the order for manual handling.
                                        if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_receive")) {
                                            if (orderInfoData.getOutOfRange() != 1) {
                                                break;
                                            }

                                            String receiveResult = application.getOrderController().confirmOrCancelElemeOrder(1, orderInfoData, "", "", workRecord, new ResultCallback() {
                                                @Override
                                                public void success() {
                                                    application.getMainActivity().getFrameToastData().reset().setMessage("\u997f\u4e86\u4e48\u81ea\u52a8\u63a5\u5355\u6210\u529f\uff0c\u6570\u636e\u6b63\u5728\u52aa\u529b\u540c\u6b65\u4e2d\uff0c\u8bf7\u7a0d\u7b49\u7247\u523b\uff01");
                                                    application.getMainActivity().showToast();
                                                }

                                                @Override
                                                public void failure() {
                                                    application.getMainActivity().getFrameToastData().reset().setMessage("\u997f\u4e86\u4e48\u81ea\u52a8\u63a5\u5355\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u63a5\u5355\uff01");
                                                    application.getMainActivity().showToast();
                                                    application.getMainActivity().runOnUiThread(() -> {
                                                        DialogConfirm confirmDialog = new DialogConfirm();
                                                        confirmDialog.showMessage(application.getMainActivity().getSupportFragmentManager(), "\u6e29\u99a8\u63d0\u793a", "\u997f\u4e86\u4e48\u81ea\u52a8\u63a5\u5355\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u63a5\u5355\uff01", 2);
                                                    });
                                                }
                                            });
                                            // A non-empty return value from the call is shown as a
                                            // toast, on top of whatever the callbacks show.
                                            if (!receiveResult.isEmpty()) {
                                                application.getMainActivity().getFrameToastData().reset().setMessage(receiveResult);
                                                application.getMainActivity().showToast();
                                            }
                                        }
                                        break;
                                    case 2:
                                        // Status 2: when auto-print is on the take-out receipt is
                                        // printed from the stored order; the trade is finished
                                        // either way.
                                        if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
                                            OrderInfoData printOrderInfoData = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                            // The stored copy is read back so the printout uses
                                            // the detail rows as saved.
                                            printOrderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(printOrderInfoData.get_id()));
                                            application.getPrinter().printTakeOutOrder(printOrderInfoData, orderTradeData);
                                        }
                                        // finishOrderTrade runs whether or not the receipt was
                                        // printed.
                                        application.getOrderController().finishOrderTrade(orderInfoData, orderTradeData);
                                        break;
                                    case 5:
                                        // Status 5: the stored order with its details is cancelled
                                        // and refunded under the current user.
                                        OrderInfoData printInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                        printInfo.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(printInfo.get_id()));
                                        application.getOrderController().cancelOrderAndRefund(printInfo, application.getCurrentUser(), 0);
                                        break;
                                }
                                // Only a new order triggers the take-out refresh (code 21).
                                if (playVoice != 0) {
                                    application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 21);
                                }
                                continue;
                            }
                            // The other two take-out pay types: also handled completely here and
                            // then skipped with continue.
                            if (orderTradeData != null && (orderTradeData.getPayTypeList().equals("mt_wm_online") || orderTradeData.getPayTypeList().equals("mt_wm_cash"))
                                    && orderTradeDetailData != null && orderDetailDataList != null) {
                                orderSB.append(orderInfoData.get_id());
                                orderSB.append(",");
                                // The old order and old trade are read before anything is written,
                                // so the transitions below compare the previous state with the new
                                // one.
                                OrderInfoData oldOrderInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                OrderTradeData oldOrderTrade = application.getOrderTradeDao().findDataById(orderTradeData.get_id());
                                if (oldOrderInfo == null) {
                                    application.getOrderInfoDao().initData(orderInfoData);
                                    // A new order with auto-receive on is confirmed through the
                                    // order controller with code 1; the callbacks report success
                                    // (refresh 35 with playCode 2) or failure as toasts.
                                    if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_receive")) {
                                        application.getOrderController().changeMeituanOrderStatus(1, orderInfoData, null, new StringCallback() {
                                            @Override
                                            public void success(String result) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("playCode", 2);
                                                application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 35, bundle);
                                                application.getCurrentActivity().getFrameToastData().reset().setMessage("\u81ea\u52a8\u63a5\u5355\u6210\u529f\uff0c\u6570\u636e\u540c\u6b65\u53ef\u80fd\u4f1a\u5ef6\u8fdf\uff0c\u8bf7\u7a0d\u7b49\u7247\u523b\uff01");
                                                application.getCurrentActivity().showToast();
                                            }

                                            @Override
                                            public void failure(String message) {
                                                application.getCurrentActivity().getFrameToastData().reset().setMessage("\u81ea\u52a8\u63a5\u5355\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u63a5\u5355\uff01");
                                                application.getCurrentActivity().showToast();
                                            }
                                        });
                                    } else {
                                        // Without auto-receive a new order only triggers refresh
                                        // 35 with playCode 1.
                                        final int playVoiceCode = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("playCode", playVoiceCode);
                                        application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 35, bundle);
                                    }
                                } else {
                                    // A known order is updated when its delivery status changed,
                                    // its trade is not stored yet, or its after-sale status
                                    // changed; otherwise the item is skipped.
                                    if (oldOrderInfo.getDeliverStatus() != orderInfoData.getDeliverStatus() || oldOrderTrade == null || oldOrderTrade.getAfterSaleStatus() != orderTradeData.getAfterSaleStatus()) {
                                        application.getOrderInfoDao().update(orderInfoData);
                                    } else {
                                        continue;
                                    }
                                }
                                // A new trade is inserted with initData here, not
                                // initAndUploadData as in the first take-out branch.
                                if (!application.getOrderTradeDao().isExist(orderTradeData.get_id())) {
                                    application.getOrderTradeDao().initData(orderTradeData);
                                } else {
                                    application.getOrderTradeDao().update(orderTradeData);
                                }
                                for (OrderTradeDetailData tradeDetail : orderTradeDetailData) {
                                    if (!application.getOrderTradeDetailDao().isExist(tradeDetail.get_id())) {
                                        application.getOrderTradeDetailDao().initData(tradeDetail);
                                    } else {
                                        application.getOrderTradeDetailDao().update(tradeDetail);
                                    }
                                }
                                // Details are stored inline: only ids not yet stored raise stock
                                // and are written, and no tree is built.
                                for (OrderDetailData detailData : orderDetailDataList) {
                                    if (!application.getOrderDetailDao().isExist(detailData.get_id())) {
                                        ProductData productData = application.getProductMap().get(detailData.getProductId());
                                        if (productData != null) {
                                            if (productData.getIsStock() == CateTableData.TRUE) {
                                                productData.setSaleNum(productData.getSaleNum() + detailData.getCount());
                                                if (productData.getSaleNum() >= productData.getStockNum()) {
                                                    productData.setStatus(2);
                                                }
                                                application.getProductDao().update(productData);
                                            }
                                        }
                                        detailData.setPrintCount(detailData.getCount());
                                        application.getOrderDetailDao().initData(detailData);
                                    }
                                }
                                // After-sale status moving from 0 to 1 triggers refresh 35 with
                                // playCode 3.
                                if (oldOrderTrade != null && (oldOrderTrade.getAfterSaleStatus() == 0 && orderTradeData.getAfterSaleStatus() == 1)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("playCode", 3);
                                    application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 35, bundle);
                                }
                                // Delivery status moving from 1 to 2 prints the take-out receipt
                                // and finishes the trade.
                                if (oldOrderInfo != null && oldOrderInfo.getDeliverStatus() == 1 && orderInfoData.getDeliverStatus() == 2) {
                                    String takeOutPrinterIp = "";
                                    // With cash boxes on, the receipt goes to the device IP of the
                                    // cash box of the order's table floor; otherwise the IP stays
                                    // empty.
                                    if (MainApplication.getSubbranchSetting().getIsCashboxes() == CateTableData.TRUE) {
                                        if (application.getSubbranchTableMap().get(orderInfoData.getTableId()) != null) {
                                            long floorId = application.getSubbranchTableMap().get(orderInfoData.getTableId()).getFloorId();
                                            long deviceId = application.getSubbranchFloorDao().findCashboxIdById(floorId);
                                            SubbranchCashboxData cashboxData = application.getSubbranchCashboxDao().findDataById(deviceId);
                                            if (cashboxData != null) {
                                                takeOutPrinterIp = cashboxData.getDeviceIp();
                                            }
                                        }
                                    }
                                    // The old order object gets the stored details so the printout
                                    // lists them.
                                    oldOrderInfo.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(oldOrderInfo.get_id()));
                                    application.getPrinter().printTakeOutOrder(oldOrderInfo, orderTradeData, takeOutPrinterIp);
                                    // The trade is finished with the new order data, not the old
                                    // copy used for printing.
                                    application.getOrderController().finishOrderTrade(orderInfoData, orderTradeData);
                                } else if (oldOrderInfo != null && (oldOrderInfo.getDeliverStatus() == 2 || oldOrderInfo.getDeliverStatus() == 4) && orderInfoData.getDeliverStatus() == 5) {
                                    // A move from delivery status 2 or 4 to 5 prints every stored
                                    // detail as cancelled, with the cancel count set to the full
                                    // count.
                                    ArrayList<OrderDetailData> reals = application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id());
                                    ArrayList<OrderDetailData> printC = new ArrayList<>();
                                    for (OrderDetailData real : reals) {
                                        real.setOrderInfoData(orderInfoData);
                                        real.setApplyCancelCount(real.getCount());
                                        if (real.getOrderDetailDatas().size() > 0) {
                                            for (OrderDetailData dd : real.getOrderDetailDatas()) {
                                                dd.setOrderInfoData(orderInfoData);
                                                dd.setApplyCancelCount(dd.getCount());
                                            }
                                        }
                                        // Lines with a count of 0 stay off the cancel slip.
                                        if (real.getCount() > 0) {
                                            printC.add(real);
                                        }
                                    }
                                    // The slip names the current user as operator; a null current
                                    // user fails here.
                                    application.getPrinter().printCancelProduct(printC, application.getCurrentUser().getRealName());
                                } else if (oldOrderTrade != null && (oldOrderTrade.getAfterSaleStatus() == 1 && orderTradeData.getAfterSaleStatus() == 2)
                                        && syncData.getOrderDetail() != null && syncData.getOrderDetail().size() > 0) {
                                    // After-sale status 1 to 2 with details: the details are
                                    // updated, rebuilt into a tree for the order, and lines with a
                                    // cancel count above 0 printed as cancelled.
                                    application.getOrderDetailDao().update(syncData.getOrderDetail());
                                    ArrayList<OrderDetailData> details = new ArrayList<>();
                                    LongSparseArray<OrderDetailData> detailDataLongSparseArray = new LongSparseArray<>();
                                    for (OrderDetailData detail : syncData.getOrderDetail()) {
                                        // Keyed by id, so a duplicate id keeps only the last copy.
                                        detailDataLongSparseArray.put(detail.get_id(), detail);
                                    }
                                    for (int i = 0; i < detailDataLongSparseArray.size(); i++) {
                                        OrderDetailData detailData = detailDataLongSparseArray.valueAt(i);
                                        if (detailData.getParentId() == 0) {
                                            details.add(detailData);
                                        } else {
                                            // A child whose parent is not in the message is left
                                            // out of the tree instead of failing.
                                            if (detailDataLongSparseArray.get(detailData.getParentId()) != null) {
                                                detailDataLongSparseArray.get(detailData.getParentId()).getOrderDetailDatas().add(detailData);
                                            }
                                        }
                                    }
                                    // The rebuilt tree is attached to the order for the cancel
                                    // slip.
                                    orderInfoData.setOrderDetailDatas(details);
                                    if (syncData.getOrderDetail() != null && syncData.getOrderDetail().size() > 0) {
                                        ArrayList<OrderDetailData> printC = new ArrayList<>();
                                        for (OrderDetailData detail : syncData.getOrderDetail()) {
                                            if (detail != null) {
                                                if (detail.getCancelCount() > 0) {
                                                    detail.setOrderInfoData(orderInfoData);
                                                    // Only the cancelled part of each line is printed.
                                                    detail.setApplyCancelCount(detail.getCancelCount());
                                                    printC.add(detail);
                                                }
                                            }
                                        }
                                        application.getPrinter().printCancelProduct(printC, application.getCurrentUser().getRealName());
                                    }
                                }
                                // Every path through this branch ends the item here, whatever the
                                // transition.
                                continue;
                            }
                            // Any other take-out order goes through the common path below, but
                            // only the first time it is seen.
                            if (application.getOrderInfoDao().isExist(orderInfoData.get_id())) {
                                continue;
                            }
                            break;
                        case "selfTake":
                        case "kill":
                            // Self-pickup and kill orders are stored once; a known id is skipped.
                            if (application.getOrderInfoDao().isExist(orderInfoData.get_id())) {
                                continue;
                            }
                            break;
                    }
                    // Common path: details are stored and the order gets them as a tree.
                    ArrayList<OrderDetailData> orderDetailDatas = addOrderDetailToDataBase(orderDetailDataList);
                    orderInfoData.setOrderDetailDatas(orderDetailDatas);
                    // Detail methods and properties are inserted or updated by id.
                    if (syncData.getOrderDetailMethod() != null) {
                        for (OrderDetailMethodData createMethodData : syncData.getOrderDetailMethod()) {
                            if (application.getOrderDetailMethodDao().isExist(createMethodData.get_id())) {
                                application.getOrderDetailMethodDao().update(createMethodData);
                            } else {
                                application.getOrderDetailMethodDao().initData(createMethodData);
                            }
                        }
                    }
                    if (syncData.getOrderDetailProperty() != null) {
                        for (OrderDetailPropertyData propertyData : syncData.getOrderDetailProperty()) {
                            if (application.getOrderDetailPropertyDao().isExist(propertyData.get_id())) {
                                application.getOrderDetailPropertyDao().update(propertyData);
                            } else {
                                application.getOrderDetailPropertyDao().initData(propertyData);
                            }
                        }
                    }
                    // A trade adds the order id to the changed list and is inserted with upload or
                    // updated.
                    if (orderTradeData != null) {
                        orderSB.append(orderInfoData.get_id());
                        orderSB.append(",");
                        if (!application.getOrderTradeDao().isExist(orderTradeData.get_id())) {
                            application.getOrderTradeDao().initAndUploadData(orderTradeData);
                        } else {
                            application.getOrderTradeDao().update(orderTradeData);
                        }
                    }
                    // Trade details are inserted or updated by id.
                    if (orderTradeDetailData != null) {
                        for (OrderTradeDetailData tradeDetail : orderTradeDetailData) {
                            if (!application.getOrderTradeDetailDao().isExist(tradeDetail.get_id())) {
                                application.getOrderTradeDetailDao().initData(tradeDetail);
                            } else {
                                application.getOrderTradeDetailDao().update(tradeDetail);
                            }
                        }
                    }
                    // Second switch: what follows the storing depends on the module.
                    switch (orderInfoData.getModuleKey()) {
                        case "eatIn":
                            // A known dine-in order is updated; a new one goes through
                            // addOrderWithSerial.
                            if (application.getOrderInfoDao().findDataById(orderInfoData.get_id()) != null) {
                                application.getOrderInfoDao().update(orderInfoData);
                            } else {
                                application.getOrderController().addOrderWithSerial(orderInfoData, false);
                            }
                            // With online method 1, a dine-in order with a trade is printed as a
                            // checkout and announced by checkoutSuccess. With a member, the member
                            // print call also gets the member's remaining amount.
                            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                                if (orderTradeData != null) {
                                    if (memberInfoData != null) {
                                        ArrayList<OrderInfoData> orderInfos = new ArrayList<>();
                                        orderInfos.add(orderInfoData);
                                        application.getPrinter().printCheckout(orderTradeData, orderInfos, BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO, printerIp, memberInfoData.getRemainAmount(), memberInfoData, null);
                                    } else {
                                        application.getPrinter().printCheckout(orderTradeData, orderInfoData, printerIp);
                                    }
                                    checkoutSuccess(orderInfoData, orderTradeData);
                                }
                            } else {
                                // In other modes a new order is either accepted at once
                                // (switch_un_receive on) or reported as waiting.
                                if (insertVoiceCode != 0) {
                                    if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_un_receive")) {
                                        // completeOrderPayment runs before the trade id is read,
                                        // so the check below sees the order as that call left it.
                                        application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, application.getCurrentUser(), workRecord);
                                        if (orderInfoData.getTradeId() != 0) {
                                            // With a trade id both the kitchen order and the
                                            // checkout are printed to the floor printer.
                                            application.getPrinter().printOrder(orderInfoData, orderDetailDatas, "", printerIp);
                                            if (orderTradeData != null) {
                                                if (memberInfoData != null) {
                                                    ArrayList<OrderInfoData> orderInfos = new ArrayList<>();
                                                    orderInfos.add(orderInfoData);
                                                    application.getPrinter().printCheckout(orderTradeData, orderInfos, BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO, printerIp, memberInfoData.getRemainAmount(), memberInfoData, null);
                                                } else {
                                                    application.getPrinter().printCheckout(orderTradeData, orderInfoData, printerIp);
                                                }
                                            }
                                        } else {
                                            // Without a trade id the order is printed only when
                                            // switch_un_check_print is on.
                                            if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                                                application.getPrinter().printOrder(orderInfoData, orderDetailDatas, "", printerIp);
                                            }
                                        }
                                    } else {
                                        // With isLowMemory true a notice is kept up to date
                                        // instead of a screen refresh; otherwise the screen is
                                        // told directly.
                                        if (application.isLowMemory()) {
                                            // The notice of type new_online_order is looked for in
                                            // memory first, then in the database, and created with
                                            // a fixed title if neither has it.
                                            NoticeData noticeData = null;
                                            for (NoticeData notice : application.getNoticeList()) {
                                                if (notice.getDataType().equals("new_online_order")) {
                                                    noticeData = notice;
                                                    break;
                                                }
                                            }
                                            if (noticeData == null) {
                                                noticeData = application.getNoticeDao().findDataByType("new_online_order");
                                            }
                                            if (noticeData == null) {
                                                noticeData = new NoticeData();
                                                noticeData.setTitle("\u60a8\u67091\u6761\u5802\u98df\u8ba2\u5355\u5f85\u63a5\u5355\uff0c\u70b9\u51fb\u67e5\u770b\uff01");
                                                noticeData.setDataType("new_online_order");
                                                application.getNoticeDao().addData(noticeData);
                                            } else {
                                                // An existing notice is retitled with the number of
                                                // dine-in orders in delivery status 1 created since
                                                // the shift began, newest first; page -1 is passed
                                                // as the page number.
                                                ActionGetOrderSearch orderSearch = new ActionGetOrderSearch();
                                                orderSearch.setDeliverStatus(1);
                                                orderSearch.setModuleKey("eatIn");
                                                // With multiple shifts the start time is the
                                                // multi-shift record's; otherwise it is the current
                                                // work record's.
                                                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                                                    orderSearch.setStartCreateTime(application.getMultiShiftRecord().getStartTime());
                                                } else {
                                                    orderSearch.setStartCreateTime(application.getCurrentWorkRecord().getStartTime());
                                                }
                                                orderSearch.setOrderByCondition("createTime desc");
                                                ActionPage page = new ActionPage();
                                                page.setPageCurrent(-1);
                                                ArrayList<OrderInfoData> total = application.getOrderInfoDao().findDataListByCondition(orderSearch, page);
                                                // Marked not deleted, so a notice removed earlier
                                                // comes back with the new count.
                                                noticeData.setIsDelete(CateTableData.FALSE);
                                                // The count sits between two fixed texts.
                                                noticeData.setTitle("\u60a8\u6709" + total.size() + "\u6761\u5802\u98df\u8ba2\u5355\u5f85\u63a5\u5355\uff0c\u70b9\u51fb\u67e5\u770b\uff01");
                                                application.getNoticeDao().update(noticeData);
                                            }
                                            // Added to the in-memory list only once; contains
                                            // compares with the notice's equals.
                                            if (!application.getNoticeList().contains(noticeData)) {
                                                application.getNoticeList().add(noticeData);
                                            }
                                            application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 34);

                                        } else {
                                            // The new pay-eat model gets signal 1011; otherwise
                                            // refresh 19 goes to the main fragment only when it is
                                            // the current one.
                                            if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                                                application.getCurrentActivity().refresh(1011);
                                            } else {
                                                if (application.getMainActivity().getCurrentFragmentClass().getName().equals(MainFragmentV3.class.getName())) {
                                                    application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 19);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // For a known dine-in order, the row written above is read
                                    // back.
                                    OrderInfoData oldOrderInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                    if (oldOrderInfo != null) {
                                        // Only an order whose stored delivery status is not 1 and
                                        // which has a trade is printed and announced.
                                        if (oldOrderInfo.getDeliverStatus() != 1) {
                                            if (orderTradeData != null) {
                                                application.getPrinter().printOrder(orderInfoData, orderDetailDatas, "", printerIp);
                                                if (memberInfoData != null) {
                                                    ArrayList<OrderInfoData> orderInfos = new ArrayList<>();
                                                    orderInfos.add(orderInfoData);
                                                    application.getPrinter().printCheckout(orderTradeData, orderInfos, BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO, printerIp, memberInfoData.getRemainAmount(), memberInfoData, null);

                                                } else {
                                                    application.getPrinter().printCheckout(orderTradeData, orderInfoData, printerIp);
                                                }
                                                checkoutSuccess(orderInfoData, orderTradeData);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "takeOut":
                            // Other take-out orders are inserted; with auto-receive on and the
                            // out-of-range flag 1 they are completed, finished and, when
                            // auto-print is on, printed with an empty IP.
                            application.getOrderInfoDao().initData(orderInfoData);
                            if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_receive")
                                    && orderInfoData.getOutOfRange() == 1) {
                                application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, application.getCurrentUser(), workRecord);
                                application.getOrderController().finishOrderTrade(orderInfoData, orderTradeData);
                                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
                                    application.getPrinter().printTakeOutOrder(orderInfoData, orderTradeData, "");
                                }
                            }
                            // The take-out refresh (code 21) runs for every take-out order that
                            // reaches this point.
                            application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 21);
                            break;
                        case "selfTake":
                            application.getOrderInfoDao().initData(orderInfoData);
                            // Self-pickup acceptance depends on the pay type and its switch; the
                            // recorder name passed is empty.
                            selfTakeAutoAcceptOrder(orderInfoData, orderTradeData, workRecord, "");
                            // Refresh 23 runs only when switch_self_take_voice_tips is on.
                            if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_voice_tips")) {
                                application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 23);
                            }
                            break;
                        case "kill":
                            // Kill orders are inserted with the second argument false.
                            application.getOrderInfoDao().initData(orderInfoData, false);
                            break;
                    }
                }
            }
            // The changed ids go to the current fragment under changeOrderInfoDataIdList, then the
            // whole batch is acknowledged with TRUE.
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", orderSB.toString());
            application.refreshFragmentWithBundle(bundle);
            end(worker, data, downloadOrder.getRecordId(), CateTableData.TRUE);
        }
    }


    /**
     * Booking records page; reached after the booking table types and followed by the booking
     * settings.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_BOOK_RECORD)
    public void getBookRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "bookRecordList", BookRecordData.class, application.getBookRecordDao(), SocketAction4Internet.ACTION_GET_BOOK_SETTING, "正在向服务端获取预约记录");
    }


    /**
     * Booking settings page; followed by the business times.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_BOOK_SETTING)
    public void getBookSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "bookSettingList", BookSettingData.class, application.getBookSettingDao(), SocketAction4Internet.ACTION_GET_SUBBRANCH_BUSINESS_TIME, "正在向服务端获取预约设置");
    }


    /**
     * Booking table types page; reached after the market discounts and followed by the booking
     * records.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_BOOK_TABLE_TYPE)
    public void getBookTableType(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "bookTableTypeList", BookTableTypeData.class, application.getBookTableTypeDao(), SocketAction4Internet.ACTION_GET_BOOK_RECORD, "正在向服务端获取预约餐台类型");
    }


    /**
     * Buyer accounts page; reached after the reasons list and followed by the notify list.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_BUYER_LIST)
    public void getBuyerList(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "buyerList", BuyerAccountData.class, application.getBuyerAccountDao(), SocketAction4Internet.ACTION_GET_NOTIFY_LIST, "正在向服务端获取门店挂账数据");
    }


    /**
     * Card info reply: shown here when the account matches, otherwise passed to the terminal
     * logged in with that account.
     */
    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_GET_CARD_INFO, level = 1)
    public void getCardInfoData(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        ActionGetCoupons getCoupons = JSON.parseObject(data.getData(), ActionGetCoupons.class);
        String keyUsername = getCoupons.getUsername();
        // Compared with getCurrentStaffAccount. The local fragment depends on the pay-eat model:
        // NewFastFragmentV3 with code 4101 or CheckoutFragmentV3 with code 260.
        if (keyUsername.equals(application.getCurrentStaffAccount().getAccount())) {//如果是本机的数据
            Bundle bu = new Bundle();
            bu.putString("msg", data.getData());
            if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4101, bu);
            } else {
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 260, bu);
            }
        } else {//如果是其他机器的数据
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(keyUsername) != null) {
                    // The remote terminal receives the parsed object under CLIENT_GET_CARD_INFO.
                    server.findWorkerByUniqueKey(keyUsername).writeJsonDataSafe(
                            new BrilezoSocketData<ActionGetCoupons>().setAction(SocketAction4Android.CLIENT_GET_CARD_INFO).setData(getCoupons));
                }
            }
        }
    }


    /**
     * Table-clear records page; reached after the credit users and followed by the bank card
     * records.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_CLEAR_TABLE_RECORD)
    public void getClearTableRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "subbranchClearTableRecordList", SubbranchTableClearRecordData.class, application.getSubbranchTableClearRecordDao(), SocketAction4Internet.ACTION_GET_UNION_RECORD, "正在向服务端获取消台记录");
    }


    /**
     * Paper coupons page; reached after the coupon log and followed by the price conditions.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_COUPON)
    public void getCoupon(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "couponList", CouponData.class, application.getCouponDao(), SocketAction4Internet.ACTION_GET_PRODUCT_PRICE_CONDITION, "正在向服务端获取纸质优惠券数据");
    }


    /**
     * Credit records page; reached after the business times and followed by the credit users.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_CREDIT_RECORD)
    public void getCreditRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "creditRecordList", CreditRecordData.class, application.getCreditRecordDao(), SocketAction4Internet.ACTION_GET_CREDIT_USER, "正在向服务端获取挂账记录");
    }


    /**
     * Credit users page; followed by the table-clear records.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_CREDIT_USER)
    public void getCreditUser(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "creditUserList", CreditUserData.class, application.getCreditUserDao(), SocketAction4Internet.ACTION_GET_CLEAR_TABLE_RECORD, "正在向服务端获取挂账人信息");
    }


    /**
     * Cash register settings page; reached after the lucky draw records and followed by product
     * prices.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_EAT_SUBBRANCH_CASH_REGISTER_SETTING)
    public void getEatSubbranchCashRegisterSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "subbranchCashRegisterSettingList", EatSubbranchCashRegisterSetting.class, application.getEatSubbranchCashRegisterDao(), SocketAction4Internet.ACTION_GET_PRODUCT_PRICE, "正在向服务端获取门店设置数据");
    }


    /**
     * Pages the recent order history. Only the first OrderData of each reply is stored, and the id
     * of its last order becomes the cursor. During the first download the pull ends in
     * registerEnd, otherwise in signal 1008.
     */
    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_GET_EXCEED_7_DAY_INFO, level = 1)
    public void getExceed7DayInfo(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        if (isNew) {//新版
            if (data.getData() != null) {
                JSONObject jsonData = JSON.parseObject(data.getData());
                if (jsonData != null) {
                    Object obj = jsonData.get("orderData");
                    if (obj != null) {
                        String datas = obj.toString();
                        Boolean isMore = (Boolean) jsonData.get("isMore");
                        List<OrderData> orderDataServerList = JSON.parseArray(datas, OrderData.class);
                        OrderData orderDataServer;
                        // An empty list or a null first item ends the pull at once.
                        if (!orderDataServerList.isEmpty() && orderDataServerList.get(0) != null) {
                            orderDataServer = orderDataServerList.get(0);

                            // One call stores the whole batch held by this OrderData.
                            application.getOrderInfoDao().initDataOfGetData(orderDataServer);

                            if (isMore) {//如果还有下一批
                                //更新拉取进度
                                Bundle bu = new Bundle();
                                bu.putInt("percent", application.getRegisterStep());
                                // The progress text reports the number of orders now stored, with
                                // the register step as the percent.
                                bu.putString("msg", "正在拉取订单数据中," + "已经拉取了" + application.getOrderInfoDao().getDatabaseCount() + "条数据" + ",请稍候...");
                                application.getMainActivity().refresh(1007, bu);
                                //获取下一批的条件
                                application.getDownLoadCondition().set_id(orderDataServer.getOrder().get(orderDataServer.getOrder().size() - 1).get_id());
                                //继续向后台发送消息请求数据
                                client.writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_GET_EXCEED_7_DAY_INFO).setData(application.getDownLoadCondition()));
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
            // Same paging without progress messages; every end of the pull sends signal 1008.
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
                                application.getDownLoadCondition().set_id(orderDataServer.getOrder().get(orderDataServer.getOrder().size() - 1).get_id());
                                //继续向后台发送消息请求数据
                                client.writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_GET_EXCEED_7_DAY_INFO).setData(application.getDownLoadCondition()));
                            } else {
                                //没有更多数据
                                application.getMainActivity().refresh(1008);
                            }

                        } else { //没有订单数据
                            application.getMainActivity().refresh(1008);
                        }
                    } else { //没有订单数据
                        application.getMainActivity().refresh(1008);
                    }
                } else {
                    application.getMainActivity().refresh(1008);
                }
            } else {//没有收到数据则按未获取到订单数据处理
                application.getMainActivity().refresh(1008);
            }
        }
    }


    /**
     * Payment confirmation log page; reached after the member point logs and followed by the
     * coupon log.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_LOG_CONFIRM_PAY_RECORD)
    public void getLogConfirmPay(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "logConfirmPayRecordList", LogConfirmPayRecordData.class, application.getLogConfirmPayRecordDao(), SocketAction4Internet.ACTION_GET_COUPON_LOG, "正在向服务端获取确认支付记录");
    }


    /**
     * Market discounts page; reached after product prices and followed by booking table types.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MARKET_DISCOUNT)
    public void getMarketDiscount(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketDiscountList", MarketDiscountData.class, application.getMarketDiscountDao(), SocketAction4Internet.ACTION_GET_BOOK_TABLE_TYPE, "正在向服务端获取门店设置数据");
    }


    /**
     * Lucky draw activities page; reached after the second-kill records.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MARKET_DRAW_ACTIVITY)
    public void getMarketDrawActivtiy(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketLuckydrawActivityList", MarketLuckyDrawActivityData.class, application.getMarketLuckyDrawActivityDao(), SocketAction4Internet.ACTION_GET_MARKET_DRAW_PRODUCT, "正在向服务端获取门店抽奖活动数据");
    }


    /**
     * Lucky draw products page; followed by the draw records.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MARKET_DRAW_PRODUCT)
    public void getMarketDrawProduct(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketLuckydrawProductList", MarketLuckyDrawProductData.class, application.getMarketLuckyDrawProductDao(), SocketAction4Internet.ACTION_GET_MARKET_DRAW_RECORD, "正在向服务端获取门店抽奖商品数据");
    }


    /**
     * Lucky draw records page; followed by the cash register settings.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MARKET_DRAW_RECORD)
    public void getMarketDrawRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketLuckydrawRecordList", MarketLuckyDrawRecordData.class, application.getMarketLuckyDrawRecordDao(), SocketAction4Internet.ACTION_GET_EAT_SUBBRANCH_CASH_REGISTER_SETTING, "正在向服务端获取门店抽奖纪录数据");
    }


    /**
     * Second-kill activities page; reached after the print settings.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MARKET_SECOND_KILL_ACTIVITY)
    public void getMarketSecondKillActivity(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketSecondKillActivityList", SecondKillActivityData.class, application.getSecondKillActivityDao(), SocketAction4Internet.ACTION_GET_MARKET_SECOND_KILL_PRODUCT, "正在向服务端获取门店秒杀活动数据");
    }


    /**
     * Second-kill products page; followed by the second-kill records.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MARKET_SECOND_KILL_PRODUCT)
    public void getMarketSecondKillProduct(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketSecondKillProductList", SecondKillProductData.class, application.getSecondKillProductDao(), SocketAction4Internet.ACTION_GET_MARKET_SECOND_KILL_RECORD, "正在向服务端获取门店秒杀商品数据");
    }


    /**
     * Second-kill records page; followed by the lucky draw activities.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MARKET_SECOND_KILL_RECORD)
    public void getMarketSecondKillRecord(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "marketSecondKillRecordList", SecondKillRecordData.class, application.getSecondKillRecordDao(), SocketAction4Internet.ACTION_GET_MARKET_DRAW_ACTIVITY, "正在向服务端获取门店秒杀纪录数据");
    }


    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_GET_MEMBER_ADDRESS, level = 1)
    public void getMemberAddress(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        Bundle bundle = new Bundle();
        bundle.putString("msg", data.getData());
    }


    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_GET_MEMBER_CONSUME_DETAIL, level = 1)
    public void getMemberConsumeDetail(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        // Consume detail replies go to MemberConsumeDetailFragmentV3 (code 257) for the matching
        // account, or under CLIENT_QUERY_MEMBER_COMSUE_TIMELY to the terminal of that account.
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
                            new BrilezoSocketData<ActionGetMemberConsumeDetail>().setAction(SocketAction4Android.CLIENT_QUERY_MEMBER_COMSUE_TIMELY).setData(actionGetMemberConsumeDetail));
                }
            }
        }
    }


    /**
     * Member levels page; reached after the notify list and followed by member recharge settings.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MEMBER_LEVEL)
    public void getMemberLevel(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "memberLevelList", MemberLevelData.class, application.getMemberLevelDao(), SocketAction4Internet.ACTION_GET_MEMBER_RECHARGE_SETTING, "正在向服务端获取会员等级数据");
    }



    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_GET_MEMBER_TIMELY, level = 1)
    public void getMemberList(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        // Unlike most routed handlers, a null parse and a missing username are both handled: null
        // does nothing, and a missing or empty username refreshes this terminal.
        ActionQueryMemberTimely actionQueryMemberTimely = JSON.parseObject(data.getData(), ActionQueryMemberTimely.class);

        if (actionQueryMemberTimely != null) {
            String keyUsername = actionQueryMemberTimely.getUsername();
            if (keyUsername != null && (!keyUsername.isEmpty())) {

                if (keyUsername.equals(application.getCurrentStaffAccount().getAccount())) { //如果是本机的数据

                    Bundle bundle = new Bundle();
                    bundle.putString("msg", data.getData());

                    // MemberFragmentV3 gets the raw JSON under code 257.
                    application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 257, bundle);

                } else { //如果是其他机器的数据

                    BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                    if (server != null) {

                        if (server.findWorkerByUniqueKey(keyUsername) != null) {
                            server.findWorkerByUniqueKey(keyUsername).writeJsonDataSafe(
                                    new BrilezoSocketData<ActionQueryMemberTimely>().setAction(SocketAction4Android.CLIENT_GET_MEMBER_TIMELY).setData(actionQueryMemberTimely));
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


    @BrilezoReadLogic(value = SocketAction4Internet.MEMBER_OFF_DUTY_STATISTIC, level = 1)
    public void getMemberOffDutyStatistics(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        //同时刷新所有交班相关界面

        Bundle bundle = new Bundle();
        // The same bundle goes to all three hand-over fragments; no account routing is done.
        bundle.putString("msg", data.getData());

        application.getCurrentActivity().refresh(HandOverFragmentV3.class.getName(), 257, bundle);

        application.getCurrentActivity().refresh(MultiHandOverFragmentV3.class.getName(), 257, bundle);

        application.getCurrentActivity().refresh(HandOverReportFragmentV3.class.getName(), 257, bundle);
    }


    /**
     * Member point logs page; reached after the point rules and followed by the payment
     * confirmation log.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MEMBER_POINT_LOG)
    public void getMemberPointLog(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "memberPointLogList", MemberPointLogData.class, application.getMemberPointLogDao(), SocketAction4Internet.ACTION_GET_LOG_CONFIRM_PAY_RECORD, "正在向服务端获取会员积分记录");
    }


    /**
     * Member point rules page; reached after the bank card records.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MEMBER_POINT_RULE)
    public void getMemberPointRule(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "memberPointRuleList", MemberPointRuleData.class, application.getMemberPointRuleDao(), SocketAction4Internet.ACTION_GET_MEMBER_POINT_LOG, "正在向服务端获取会员积分规则数据");
    }


    /**
     * Member recharge settings page; followed by the app notices.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MEMBER_RECHARGE_SETTING)
    public void getMemberRechargeSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "rechargeSettingList", MemberRechargeSettingData.class, application.getMemberRechargeSettingDao(), SocketAction4Internet.ACTION_GET_NOTICE, "正在向服务端获取会员充值设置数据");
    }


    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_GET_MEMBER_WALLET_RECORDLIST, level = 1)
    public void getMemberWalletList(BrilezoClientWorker client, BrilezoSocketData<String> data) {

        // Wallet record replies go to MemberDetailFragmentV3 with code 258, or under
        // CLIENT_GET_MEMBER_WALLET_RECORD_TIMELY to the terminal of that account.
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
                            new BrilezoSocketData<ActionQueryWalletRecordTimely>().setAction(SocketAction4Android.CLIENT_GET_MEMBER_WALLET_RECORD_TIMELY).setData(actionQueryWalletRecordTimely));
                }
            }
        }
    }


    /**
     * Product methods page; reached after order refunds and followed by the printers.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_METHOD)
    public void getMethod(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "methodList", ProductMethodData.class, application.getProductMethodDao(), SocketAction4Internet.ACTION_GET_PRINTER_LIST, "正在向服务端获取门店做法数据");
    }


    /**
     * Module settings page; reached after the subbranch settings and followed by order times.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_MODULE_SETTING)
    public void getModuleSetting(BrilezoClientWorker client, BrilezoSocketData<String> data) {
        downLoadDataList(client, data, "settingList", ModuleSettingData.class, application.getModuleSettingDao(), SocketAction4Internet.ACTION_GET_ORDER_TIME, "正在向服务端获取门店模块数据");
    }


    // 拉取最近三天订单数据的逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SIGNIFICANT_LAST_DATA)
    public void getSignificantLastData(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Stores the single order sent with this message, then starts the recent-order pull
        // handled by getExceed7DayInfo. It is the step after the machine settings in the first
        // download.
        SingleOrderData order = JSON.parseObject(socketData.getData(), SingleOrderData.class);
        if (order != null) {
            // A null parse skips storing, but the pull still starts.
            application.getOrderInfoDao().initDataOfGetData_(order);
        }

        DownLoadDataCondition downLoadCondition = new DownLoadDataCondition();
        downLoadCondition.set_id(0L);
        // The window starts at the date three days back (1000*60*60*24*3 = 259,200,000 ms). Only
        // the date is formatted, so the start has no time part, while the end carries the current
        // time.
        downLoadCondition.setStartTime(FrameUtilDate.date2String(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 3, "yyyy-MM-dd"));
        downLoadCondition.setEndTime(FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Stored in the application so getExceed7DayInfo can move the id cursor on this same
        // object.
        application.setDownLoadCondition(downLoadCondition);

        // Counts as one register step and shows a fixed waiting message.
        application.incrementRegisterStep();
        Bundle bundle = new Bundle();
        bundle.putInt("percent", application.getRegisterStep());
        bundle.putString("msg", "正在拉取订单数据中，请稍候...");
        application.getMainActivity().refresh(1007, bundle);
        // The first request of the pull starts from id 0.
        socketWorker.writeJsonData(new BrilezoSocketData<DownLoadDataCondition>().setAction(SocketAction4Internet.ACTION_GET_EXCEED_7_DAY_INFO).setData(downLoadCondition));
    }


    // 获取门店信息的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SUBBRANCH)
    public void getSubbranch(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店信息并保存到数据库
        downLoadDataList(socketWorker, socketData, "subbranchInfo", SubbranchData.class, application.getSubbranchDao(), SocketAction4Internet.ACTION_GET_SUBBRANCH_SETTING, "正在向服务端获取门店信息数据");
        // downLoadDataList has already sent the next request, so the first stored row becomes the
        // current subbranch while the settings download is under way.
        application.setSubbranchData(application.getSubbranchDao().getFirstData());
    }


    // 获取门店设置的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SUBBRANCH_SETTING)
    public void getSubbranchSetting(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店设置并保存到数据库
        downLoadDataList(socketWorker, socketData, "subbranchSetting", SubbranchSettingData.class, application.getSubbranchSettingDao(), SocketAction4Internet.ACTION_GET_MODULE_SETTING, "正在向服务端获取门店设置数据");
        // Same order: the next request is already out when the first stored settings row is
        // applied.
        application.setSubbranchSetting(application.getSubbranchSettingDao().getFirstData());
    }


    // 获取门店营业时间的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SUBBRANCH_BUSINESS_TIME)
    public void getSubbranchBusinessTime(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Business times page; reached after booking settings and followed by credit records.
        downLoadDataList(socketWorker, socketData, "subbranchBusinessTimeList", SubbranchBusinessTimeData.class, application.getSubbranchBusinessTimeDao(), SocketAction4Internet.ACTION_GET_CREDIT_RECORD, "正在向服务端获取门店营业时间");
        // Outside the first download the business time cache is refreshed after storing.
        if (!isNew) {
            application.refreshBusinessTimeData();
        }
    }


    // 获取门店楼面的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SUBBRANCH_FLOOR)
    public void getSubbranchFloor(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店楼面数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "floorList", SubbranchFloorData.class, application.getSubbranchFloorDao(), SocketAction4Internet.ACTION_GET_SUBBRANCH_TABLE, "正在向服务端获取门店楼面数据");
    }


    // 获取门店桌台的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SUBBRANCH_TABLE)
    public void getSubbranchTable(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店桌台数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "tableList", SubbranchTableData.class, application.getSubbranchTableDao(), SocketAction4Internet.ACTION_GET_PRODUCT_MAKE, "正在向服务端获取门店餐桌数据");
    }


    // 获取门店打印机的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRINTER_LIST)
    public void getPrinterList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店打印机数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "deviceList", PrintDeviceData.class, application.getPrintDeviceDao(), SocketAction4Internet.ACTION_GET_TEMPLATE_LIST, "正在向服务端获取门店打印机数据");
    }


    // 获取门店打印设置的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRINT_SETTING_LIST)
    public void getPrintSettingList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Print settings page; reached after the print switches and followed by the second-kill
        // activities.
        downLoadDataList(socketWorker, socketData, "settingList", PrintSettingData.class, application.getPrintSettingDao(), SocketAction4Internet.ACTION_GET_MARKET_SECOND_KILL_ACTIVITY, "正在向服务端获取门店打印设置数据");
    }


    // 获取门店排队信息的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_QUEUE_ORDER)
    public void getQueueOrder(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店排队信息数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "queueOrderList", QueueOrderData.class, application.getQueueOrderDao(), SocketAction4Internet.ACTION_GET_SUBBRANCH_FLOOR, "正在向服务端获取门店排队订单数据");
    }


    // 获取门店点餐时间的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_ORDER_TIME)
    public void getOrderTime(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店点餐时间数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "orderTimeList", SubbranchOrderTimeData.class, application.getSubbranchOrderTimeDao(), SocketAction4Internet.ACTION_GET_PAY_MODEL, "正在向服务端获取门店点餐时间数据");
    }


    // 获取门店打印开关的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SWITCH_LIST)
    public void getSwitchList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店打印开关数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "switchList", PrintSwitchData.class, application.getPrintSwitchDao(), SocketAction4Internet.ACTION_GET_PRINT_SETTING_LIST, "正在向服务端获取门店打印开关数据");
    }


    // 获取门店打印模板的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_TEMPLATE_LIST)
    public void getTemplateList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店打印模板数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "templateList", PrintTemplateData.class, application.getPrintTemplateDao(), SocketAction4Internet.ACTION_GET_SWITCH_LIST, "正在向服务端获取门店打印模板数据");
    }


    // 获取门店的原因数据消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_REASON_LIST)
    public void getRasonList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Reasons page; reached after the pay modes and followed by buyer accounts.
        downLoadDataList(socketWorker, socketData, "dictReasonList", DictReasonData.class, application.getDictReasonDao(), SocketAction4Internet.ACTION_GET_BUYER_LIST, "正在向服务端获取门店原因数据");
    }


    // 获取门店的多钱箱数据消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SUBBRANCH_CASHBOX)
    public void getSubbranchCashBox(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Cash box page; reached after the work times and followed by order refunds.
        downLoadDataList(socketWorker, socketData, "cashboxList", SubbranchCashboxData.class, application.getSubbranchCashboxDao(), SocketAction4Internet.ACTION_GET_ORDER_REFUND, "正在向服务端获取门店多钱箱数据");
    }


    // 获取门店的支付模式数据消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PAY_MODEL)
    public void getPayModel(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Pay modes page; reached after order times and followed by the reasons.
        downLoadDataList(socketWorker, socketData, "payModeList", PayModelData.class, application.getPayModelDao(), SocketAction4Internet.ACTION_GET_REASON_LIST, "正在向服务端获取门店支付模式数据");
    }


    // 获取门店出品数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRODUCT_MAKE)
    public void getProductMake(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Product make page; reached after the tables and followed by categories.
        downLoadDataList(socketWorker, socketData, "makeList", ProductMakeData.class, application.getProductMakeDao(), SocketAction4Internet.ACTION_GET_PRODUCT_CATEGORY, "正在向服务端获取门店出品数据");
    }


    // 获取门店商品分类数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRODUCT_CATEGORY)
    public void getProductCateGory(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Categories page; followed by products. Outside the first download a finished category
        // table reloads the category cache.
        downLoadDataList(socketWorker, socketData, "categoryList", ProductCategoryData.class, application.getProductCategoryDao(), SocketAction4Internet.ACTION_GET_PRODUCT, "正在向服务端获取门店商品分类数据");
    }


    // 获取商品价格数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRODUCT_PRICE)
    public void getProductPrice(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Product prices page; reached after the cash register settings and followed by market
        // discounts.
        downLoadDataList(socketWorker, socketData, "productPriceList", ProductPriceData.class, application.getProductPriceDao(), SocketAction4Internet.ACTION_GET_MARKET_DISCOUNT, "正在向服务端获取门店设置数据");
    }


    // 获取商品价格限制记录的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRODUCT_PRICE_CONDITION)
    public void getProductPriceCondition(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Price conditions page; reached after paper coupons and followed by price settings.
        downLoadDataList(socketWorker, socketData, "productPriceConditionList", ProductPriceCondition.class, application.getProductPriceConditionDao(), SocketAction4Internet.ACTION_GET_PRODUCT_PRICE_SETTING, "正在向服务端获取商品价格限制记录");
    }


    // 获取商品价格设置记录的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRODUCT_PRICE_SETTING)
    public void getProductPriceSetting(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Price settings page; followed by the machine settings.
        downLoadDataList(socketWorker, socketData, "productPriceSettingList", ProductPriceSetting.class, application.getProductPriceSettingDao(), SocketAction4Internet.ACTION_GET_SUBBRANCH_MACHINE_SETTING, "正在向服务端获取商品价格设置记录");
    }


    // 获取门店排队桌台数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_QUEUE_TABLE)
    public void getQueueTable(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Queue tables page; reached after queue settings and followed by queue orders.
        downLoadDataList(socketWorker, socketData, "queueTableList", QueueTableData.class, application.getQueueTableDao(), SocketAction4Internet.ACTION_GET_QUEUE_ORDER, "正在向服务端获取门店排队餐桌数据");
    }


    // 获取门店排队设置数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_QUEUE_SETTING)
    public void getQueueSetting(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Queue settings page; reached after the hand-over details and followed by queue tables.
        downLoadDataList(socketWorker, socketData, "queueSettingList", QueueSettingData.class, application.getQueueSettingDao(), SocketAction4Internet.ACTION_GET_QUEUE_TABLE, "正在向服务端获取门店排队设置数据");
    }


    // 获取门店上班时间数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_WORK_TIME)
    public void getWorkTime(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Work times page; reached after work records and followed by cash boxes.
        downLoadDataList(socketWorker, socketData, "workDutyTimeList", WorkDutyTimeData.class, application.getWorkDutyTimeDao(), SocketAction4Internet.ACTION_GET_SUBBRANCH_CASHBOX, "正在向服务端获取门店上班时间数据");
    }


    // 获取门店交接班数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_WORK_RECORD)
    public void getWorkRecord(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Work records page; reached after staff accounts and followed by work times.
        downLoadDataList(socketWorker, socketData, "workRecordList", WorkRecordData.class, application.getWorkRecordDao(), SocketAction4Internet.ACTION_GET_WORK_TIME, "正在向服务端获取门店交接班数据");
    }


    // 获取门店退款数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_ORDER_REFUND)
    public void getOrderRefund(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Order refunds page; reached after cash boxes and followed by product methods.
        downLoadDataList(socketWorker, socketData, "orderRefundWxList", OrderRefundData.class, application.getOrderRefundDao(), SocketAction4Internet.ACTION_GET_METHOD, "正在向服务端获取门店退款数据");
    }


    // 获取门店账号数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_STAFF_ACCOUNT)
    public void getStaffAccount(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Staff accounts page; reached after products and followed by work records.
        downLoadDataList(socketWorker, socketData, "staffAccountList", StaffAccountData.class, application.getStaffAccountDao(), SocketAction4Internet.ACTION_GET_WORK_RECORD, "正在向服务端获取门店账号数据");
    }


    // 获取发票数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_RECEIPT)
    public void getReceipt(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Receipts page; reached after the app notices and followed by hand-over details.
        downLoadDataList(socketWorker, socketData, "orderReceiptList", OrderReceiptData.class, application.getOrderReceiptDao(), SocketAction4Internet.ACTION_GET_WORK_RECORD_DETAIL, "正在向服务端获取发票数据");
    }


    // 获取门店商品数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_PRODUCT)
    public void getProduct(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Products page; followed by staff accounts. Outside the first download a finished product
        // table reloads the product cache.
        downLoadDataList(socketWorker, socketData, "productList", ProductData.class, application.getProductDao(), SocketAction4Internet.ACTION_GET_STAFF_ACCOUNT, "正在向服务端获取门店商品数据");
    }


    // 获取门店交接班详情数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_WORK_RECORD_DETAIL)
    public void getWorkRecordDetail(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Hand-over details page; reached after receipts and followed by queue settings.
        downLoadDataList(socketWorker, socketData, "workRecordDetailList", WorkRecordDetailData.class, application.getWorkRecordDetailDao(), SocketAction4Internet.ACTION_GET_QUEUE_SETTING, "正在向服务端获取交接班详情数据");
    }


    // 获取银联刷卡记录数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_UNION_RECORD)
    public void getUnionRecord(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Bank card records page; reached after table-clear records and followed by the point
        // rules.
        downLoadDataList(socketWorker, socketData, "logUnionRecordList", UnionRecordData.class, application.getUnionRecordDao(), SocketAction4Internet.ACTION_GET_MEMBER_POINT_RULE, "正在向服务端获取银联刷卡记录");
    }


    // 获取纸质优惠卷使用记录数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_COUPON_LOG)
    public void getPaperCouponLog(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取纸质优惠券使用记录并保存到数据库
        downLoadDataList(socketWorker, socketData, "couponLogList", CouponLogData.class, application.getCouponLogDao(), SocketAction4Internet.ACTION_GET_COUPON, "正在向服务端获取纸质优惠券使用记录");
    }


    // 获取APP通知数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_NOTICE)
    public void getNotice(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取APP通知数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "appNoticeList", NoticeData.class, application.getNoticeDao(), SocketAction4Internet.ACTION_GET_RECEIPT, "正在向服务端获取APP通知数据");
    }


    // 获取门店知会数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_NOTIFY_LIST)
    public void getNotifyList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Notify list page; reached after buyer accounts and followed by member levels.
        downLoadDataList(socketWorker, socketData, "notifyList", NotifyData.class, application.getNotifyDao(), SocketAction4Internet.ACTION_GET_MEMBER_LEVEL, "正在向服务端获取门店知会数据");
        // Outside the first download the notify cache is refreshed after storing.
        if (!isNew) {
            application.refreshNotifyData();
        }
    }


    // 获取自助点餐机数据的消息逻辑
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_SUBBRANCH_MACHINE_SETTING)
    public void getSubbranchMachine(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取自助点餐机数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "subbranchMachineSettingList", SubbranchMachineSettingData.class, application.getSubbranchMachineSettingDao(), SocketAction4Internet.ACTION_GET_SIGNIFICANT_LAST_DATA, "正在向服务端获取自助点餐机数据，请勿关闭程序");
    }


    /**
     * Restarts the heartbeat, then sends every connected local client the hot-fix action with no
     * data.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_GET_UPDATE_ACTION)
    public void getUpdateAction(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {

        HeartbeatManager.getInstance().start();

        // 通知所有已连接的客户端
        BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
        if (serverController != null) {
            BrilezoServerWorker[] worker = serverController.getAllClients();
            // Null entries in the worker array are skipped.
            if (worker != null && worker.length > 0) {
                for (BrilezoSocketWorker w : worker) {
                    if (w != null) {
                        w.writeJsonData(new BrilezoSocketData<String>().setAction(SocketAction4Android.ACTION_HOT_FIX));
                    }
                }
            }
        }

    }


    /**
     * True from the moment login starts the download chain until registerEnd clears it.
     */
    public boolean isNew() {
        return isNew;
    }


    /**
     * Handles the login reply: checks whether local data exists, starts the download chain when it
     * does not, runs pending tasks once, then marks the session logged in.
     */
    @BrilezoReadLogic(SocketAction4Internet.ACTION_SERVER_LOGIN)
    public void login(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Marked initialized before any branch, whatever the outcome.
        application.setInitialized(true);

        // On a first open, the local database file named from the stored appId is checked.
        if (application.getFrameUtilSharePreferences().getDataBooleanTrue("firstOpenApp")) {
            String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + application.getString(R.string.folder_database);
            File f = new File(dataDir + File.separator + "WLMilkTeaMx_v3_" + application.getFrameUtilSharePreferences().getDataString("appId") + ".mx");
            if (f.exists()) {
                // An existing file is opened and checked; no subbranch row or no table rows means
                // the data is incomplete.
                application.openDatabase(application.getFrameUtilSharePreferences().getDataString("appId"));
                SubbranchData subbranchData = application.getSubbranchDao().getFirstData();
                if (subbranchData == null || application.getSubbranchTableDao().getDatabaseCount() <= 0) {
                    // The incomplete database is closed and deleted, and the download chain starts
                    // from the subbranch with id 0.
                    FrameDatabaseHelper.closeDB();
                    f.delete();
                    isNew = true;
                    worker.writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_GET_SUBBRANCH).setData(new DownLoadDataCondition().set_id(0L)));
                } else {
                    // A complete database is applied as it stands and registration ends without
                    // downloading.
                    application.applySubbranch(subbranchData);
                    application.loadSubbranchSetting();
                    registerEnd();
                }
            } else {
                // With no file the download chain starts.
                isNew = true;
                worker.writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_GET_SUBBRANCH).setData(new DownLoadDataCondition().set_id(0L)));
            }
        } else {
            // On later opens the stored IP is rewritten when it differs from the device's current
            // address.
            if (MainApplication.getSubbranchSetting().getIp() == null || !MainApplication.getSubbranchSetting().getIp().contentEquals(NetworkUtils.getLocalIpAddress())) {
                MainApplication.getSubbranchSetting().setIp(NetworkUtils.getLocalIpAddress());
                application.getSubbranchSettingDao().update(MainApplication.getSubbranchSetting());
            }
        }

        // While print is not ready, app and network are marked ready, the database opened and
        // products loaded.
        if (!application.isPrintReady()) {
            application.setAppReady(true);
            application.setNetworkReady(true);
            application.openDatabase(application.getFrameUtilSharePreferences().getDataString("appId"));

            application.loadProducts();

            // Queued tasks run in registry order and the list is then cleared, so a queued task
            // runs once.
            if (TaskRegistry.getInstance().getTasks().size()>0){
                for (FrameBaseTask frameBaseTask : TaskRegistry.getInstance().getTasks()) {
                    frameBaseTask.doTask();
                }
                TaskRegistry.getInstance().getTasks().clear();
            }
        }

        // The cloud's answer to the login grants level 1, which the order download and the
        // payment replies need.
        application.setLoggedIn(true);
        worker.setLevel(1);
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_MEMBER_PAY)
    public void memberPay(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // The pay result goes to the order controller first, for any account; signal 1004 follows
        // only for an empty username or the logged-in user's.
        WxPayResultData payResultData = JSON.parseObject(data.getData(), WxPayResultData.class);
        application.getOrderController().handlePayResult(payResultData);
        // A null parse skips the signal.
        if (payResultData != null && (payResultData.getUsername().isEmpty() || payResultData.getUsername().equals(application.getLoginUser().getAccount()))) {
            application.getMainActivity().refresh(1004);
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.MEMBER_RECHARGE_TIMELY)
    public void memberRecharge(BrilezoClientWorker worker, BrilezoSocketData<String> data) {

        // Applies a recharge: a trade not stored yet is printed and stored when errCode is 0, then
        // the result is shown here or passed on by account.
        ActionMemberRecharge memberRecharge = JSON.parseObject(data.getData(), ActionMemberRecharge.class);
        if (memberRecharge != null) {
            String userAccount = memberRecharge.getUserAccount();

            OrderTradeData orderTradeData = memberRecharge.getTradeData();
            // A trade already stored means this recharge was handled before: nothing is printed or
            // stored again and no result message is sent.
            if (orderTradeData != null && !application.getOrderTradeDao().exist(orderTradeData.get_id())) {
                //打印并持久化
                if (memberRecharge.getErrCode() == 0) {
                    MemberInfoData memberInfoData = memberRecharge.getMemberInfoData();
                    // The pay type list is turned into a display name by the pay model DAO for the
                    // receipt.
                    String payTypeStr = application.getPayModelDao().getPayName(orderTradeData.getPayTypeList());
                    application.getPrinter().printMemberRecharge(memberInfoData, memberRecharge.getMemberInfoData().getUpdateTime(), memberRecharge.getRechargeSettingData(), payTypeStr, application.getLoginUser().getRealName());
                    // The trade goes on the current work record and is stored with upload, then
                    // each cash detail the same way.
                    orderTradeData.setWorkRecordId(application.getWorkRecord().get_id());
                    application.getOrderTradeDao().initAndUploadData(orderTradeData);

                    for (OrderTradeDetailData orderTradeDetailData : memberRecharge.getCashDetailList()) {
                        application.getOrderTradeDetailDao().initAndUploadData(orderTradeDetailData);
                    }
                }

                //刷新UI
                if (userAccount.equals(application.getLoginUser().getAccount())) {
                    // A non-zero errCode still reaches this step and reports a failure message.
                    if (memberRecharge.getErrCode() == 0) {
                        MemberInfoData memberInfoData = memberRecharge.getMemberInfoData();
                        if (memberInfoData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("errCode", 0);
                            // The balance text is built from the member's name and remaining
                            // amount.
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
                    // Other accounts receive the whole parsed recharge under
                    // CLIENT_MEMBER_RECHARGE_TIMELY.
                    BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                    if (server != null) {
                        if (server.findWorkerByUniqueKey(userAccount) != null){
                            server.findWorkerByUniqueKey(userAccount)
                                    .writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Android.CLIENT_MEMBER_RECHARGE_TIMELY).setData(memberRecharge));
                        }
                    }
                }
            }
        }

        // Runs for every message, including a null parse or an already stored trade.
        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 0);
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_RECHARGE_ONLINE)
    public void memberRechargeOnline(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Same steps as memberRecharge for the online recharge action, including the forwarded
        // action.
        ActionMemberRecharge memberRecharge = JSON.parseObject(data.getData(), ActionMemberRecharge.class);
        if (memberRecharge != null) {
            String userAccount = memberRecharge.getUserAccount();

            OrderTradeData orderTradeData = memberRecharge.getTradeData();
            if (orderTradeData != null && !application.getOrderTradeDao().exist(orderTradeData.get_id())) {
                //打印并持久化
                if (memberRecharge.getErrCode() == 0) {
                    MemberInfoData memberInfoData = memberRecharge.getMemberInfoData();
                    String payTypeStr = application.getPayModelDao().getPayName(orderTradeData.getPayTypeList());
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
                                    .writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Android.CLIENT_MEMBER_RECHARGE_TIMELY).setData(memberRecharge));
                        }
                    }
                }
            }
        }

        // The member fragment refresh (code 0) runs for every message.
        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 0);
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_QUERY_ORDER_RESULT)
    public void queryOrderResult(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Parsed as a plain JSON object; the username field decides where the result goes.
        JSONObject jsonObject = JSON.parseObject(data.getData());

        Object username = jsonObject.get("username");

        // Without a username the result is shown here and an error with errCode 1 is broadcast
        // through the order controller under ACTION_REFRESH_PAY_RECORD.
        if(username == null || username.toString().isEmpty()){
            application.getMainActivity().updateOnlineCheckout(data.getData());
            BaseActionData actionData = new BaseActionData();
            actionData.setErrCode("1");
            actionData.setErrMsg("网络异常！");
            application.getOrderController().broadcastAction(actionData, SocketAction4Android.ACTION_REFRESH_PAY_RECORD);
            return;
        }

        String account = username.toString();
        // The matching account updates the online checkout with the raw text; another account gets
        // the JSON object under ACTION_REFRESH_PAY_RECORD.
        if (account.equals(application.getLoginUser().getAccount())){
            application.getMainActivity().updateOnlineCheckout(data.getData());
        } else {
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(account) != null){
                    server.findWorkerByUniqueKey(account)
                            .writeJsonDataSafe(new BrilezoSocketData<JSONObject>().setAction(SocketAction4Android.ACTION_REFRESH_PAY_RECORD).setData(jsonObject));
                }
            }
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_QUERY_PAY_RECORD)
    public void queryPayRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // For this terminal every path ends in onPayResult with code 4 and channel wx, carrying an
        // error text or the records.
        JSONObject jsonObject = JSON.parseObject(data.getData());
        if(jsonObject == null){
            ArrayList<PayRecordData> dataList = new ArrayList<>();
            application.getMainActivity().onPayResult(4, "服务器异常", dataList, null, "wx");
            return;
        }

        Object username = jsonObject.get("username");
        Object errCode = jsonObject.get("errCode");
        // errCode counts as success when it is 0 or empty; a missing username or errCode, or any
        // other errCode, reports an error with an empty list.
        if(username == null || username.toString().isEmpty() || errCode == null || !(errCode.toString().equals("0") || errCode.toString().isEmpty())){
            application.getMainActivity().onPayResult(4, "服务器异常！", new ArrayList<>(), null, "wx");
            return;
        }

        String account = username.toString();
        if (account.equals(application.getLoginUser().getAccount())){
            List<PayRecordData> payRecordDataList = null;
            Object recordList = jsonObject.get("recordList");
            // A missing recordList ends up as an empty list, so the callback never receives null
            // records.
            if(recordList != null){
                payRecordDataList = JSON.parseArray(recordList.toString(), PayRecordData.class);
            }

            if(payRecordDataList == null){
                payRecordDataList = new ArrayList<>();
            }

            application.getMainActivity().onPayResult(4, "", payRecordDataList, null, "wx");
        } else {
            // Other accounts get the JSON object under ACTION_QUERY_PAY_RECORDS.
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                if (server.findWorkerByUniqueKey(account) != null){
                    server.findWorkerByUniqueKey(account)
                            .writeJsonDataSafe(new BrilezoSocketData<JSONObject>().setAction(SocketAction4Android.ACTION_QUERY_PAY_RECORDS).setData(jsonObject));
                }
            }
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_MEMBER_RECHARGE_REFUND)
    public void rechargeRefund(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Applies a recharge refund and reports it to the account that asked for it.
        ActionMemberRechargeRefund memberRechargeRefund = JSON.parseObject(data.getData(), ActionMemberRechargeRefund.class);
        if(memberRechargeRefund == null) return;

        String username = memberRechargeRefund.getUserAccount();

        // errCode is compared as a string; only 0 prints the receipt and marks the rows.
        if(memberRechargeRefund.getErrCode().equals("0")){
            // The receipt reuses the recharge print: pay cash and gift cash go into a setting
            // object, the time is now, and a fixed label stands in for the pay type name.
            MemberRechargeSettingData memberRechargeSettingData = new MemberRechargeSettingData();
            memberRechargeSettingData.setBaseCash(memberRechargeRefund.getPayCash());
            memberRechargeSettingData.setGiftCash(memberRechargeRefund.getGiftCash());
            application.getPrinter().printMemberRecharge(memberRechargeRefund.getMemberInfoData(), BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), memberRechargeSettingData,
                    "退款", application.getLoginUser().getRealName());

            OrderTradeData orderTradeData = memberRechargeRefund.getTradeData();
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = memberRechargeRefund.getCashDetailList();

            // Only the isDelete field is written, with the value the server sent, for the trade
            // and for each cash detail.
            application.getOrderTradeDao().updatePartField("isDelete", String.valueOf(orderTradeData.getIsDelete()), orderTradeData.get_id());
            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
                application.getOrderTradeDetailDao().updatePartField("isDelete", String.valueOf(orderTradeDetailData.getIsDelete()), orderTradeDetailData.get_id());
            }
        }

        // The result step runs for success and failure alike; a failure shows the server's errMsg.
        if (username.equals(application.getLoginUser().getAccount())){
            // A success shows a fixed message instead.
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
                            .writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Android.CLIENT_CANCEL_MEMBER_RECHARGE_RECORD).setData(memberRechargeRefund));
                }
            }
        }
    }


    @BrilezoReadLogic(SocketAction4Internet.ACTION_REGISTER)
    public void register(BrilezoClientWorker worker, BrilezoSocketData<String> data){
        // Stores appId and appSecret from the registration reply and logs in with them at once on
        // the client named client.
        RegisterData registerData = JSON.parseObject(data.getData(), RegisterData.class);
        application.getCurrentActivity().closeDialog();
        application.getFrameUtilSharePreferences().saveDataString("appId", registerData.getAppId());
        application.getFrameUtilSharePreferences().saveDataString("appSecret", registerData.getAppSecret());
        // The login values are read back from preferences right after being saved.
        BrilezoSocketMain.getInstance().getClient("client").getWorker()
                .writeJsonDataSafe(new BrilezoSocketData<LoginData>().setAction(SocketAction4Internet.ACTION_SERVER_LOGIN)
                        .setData(new LoginData().setAppId(application.getFrameUtilSharePreferences().getDataString("appId")).setAppSecret(application.getFrameUtilSharePreferences().getDataString("appSecret")).setVersionName(String.format("pad_V3_%s", application.getVersionName())).setAppType(UpdateManager.appTypeName).setDeviceUuid(application.getDeviceUuid())));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SEARCH_MEMBER_BY_BARCODE)
    public void searchMemberByBarcode(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Barcode member results: a missing username or the logged-in user's account refreshes
        // three fragments here with the raw JSON under barcode_msg.
        ActionGetMemberByBarcode memberByBarcode = JSON.parseObject(data.getData(), ActionGetMemberByBarcode.class);
        if(memberByBarcode == null) return;

        String username = memberByBarcode.getUsername();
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
                    // For another terminal a MemberSearch is filled with the member, its level and
                    // that level's discounts from the local database; with no member it is sent
                    // empty.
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
                            .writeJsonDataSafe(new BrilezoSocketData<MemberSearch>().setAction(SocketAction4Android.ACTION_QUERY_MEMBER_DATA).setData(memberSearch));
                }
            }
        }
    }


    /**
     * 客户端-查询会员信息回调
     * 核心逻辑：根据云端返回的查询结果，将会员信息和等级权益填充展示到收银端界面
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY)
    public void searchMemberExactly(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // 1. 解析云端返回的会员查询结果封装对象
        ActionQueryMemberExactly memberExactly = JSON.parseObject(data.getData(), ActionQueryMemberExactly.class);
        // A null parse does nothing.
        if (memberExactly != null) {
            String username = memberExactly.getUsername();
            if (username != null && !username.isEmpty()) {
                // 2. 判断：如果当前收银端就是搜索发起方（本机）
                if (username.equals(application.getLoginStaff().getAccount())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", data.getData()); // 将会员数据压入Bundle准备传递
                    
                    // 根据是否启用“新餐饮结款模式”，刷新不同的收银界面
                    if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                        // 刷新新版快餐收银页面
                        application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4099, bundle);
                    } else {
                        // 刷新传统结账页面
                        application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 259, bundle);
                    }
                    // 3. 刷新其他可能展示会员信息的页面（如挂账、会员详情等）
                    application.getCurrentActivity().refresh(CreditBackFragmentV3.class.getName(), 258, bundle);
                    application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 257, bundle);
                } else {
                    // 4. 判断：如果是其他收银端发起的查询，则本机作为服务端，需要将查询结果发送给该远端客户端
                    BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                    if (server != null && server.findWorkerByUniqueKey(username) != null) {
                        // 封装给远端客户端的搜索结果对象
                        MemberSearch memberSearch = new MemberSearch();
                        // Only the first member of the list is sent; a null or empty list sends an
                        // empty MemberSearch.
                        if (memberExactly.getMemberList() != null) {
                            ArrayList<MemberInfoData> memberList = memberExactly.getMemberList();
                            if (memberList.size() > 0) {
                                MemberInfoData memberInfo = memberList.get(0);
                                // 从本地数据库查询该用户的等级详情和会员专享优惠
                                MemberLevelData levelData = application.getMemberLevelDao().findDataById(memberInfo.getMemberLevelId());
                                ArrayList<MarketDiscountData> discountData = application.getMarketDiscountDao().findDataByLevelId(memberInfo.getMemberLevelId());
                                memberSearch.setMemberInfoData(memberInfo);
                                memberSearch.setMemberLevelData(levelData);
                                memberSearch.setMarketDiscountDatas(discountData);
                            }
                        }
                        // 将组装好的会员信息发送到远端
                        server.findWorkerByUniqueKey(username).writeJsonDataSafe(new BrilezoSocketData<MemberSearch>().setAction(SocketAction4Android.ACTION_QUERY_MEMBER_DATA).setData(memberSearch));
                    }
                }
            } else {
                // 5. 结果未带发起方用户名时，直接刷新本机界面
                Bundle bundle = new Bundle();
                bundle.putString("msg", data.getData());
                // Without a username and with the new pay-eat model only NewFastFragmentV3 is
                // refreshed, while the matching-account branch also refreshes credit-back and
                // member detail.
                if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                    application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4099, bundle);
                } else {
                    application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 259, bundle);
                    application.getCurrentActivity().refresh(CreditBackFragmentV3.class.getName(), 258, bundle);
                    application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 257, bundle);
                }
            }

        }
    }



    /**
     * 自动核对订单是否自动接单
     *
     * @param orderInfoData orderInfoData
     * @param orderTradeData orderTradeData
     * @param workRecordData 工作记录单
     * @param recorderUsername 打印时使用的用户名
     */
    public void selfTakeAutoAcceptOrder(OrderInfoData orderInfoData, OrderTradeData orderTradeData, WorkRecordData workRecordData, String recorderUsername) {
        // 已在线支付时按支付方式看开关；未支付（无交易或含现金）时看是否配置了自动接单
        if (orderTradeData != null && !orderTradeData.getPayTypeList().contains("cash")) {
            // Pay types are matched exactly: wx, alipay and member_wallet each have their own
            // switch, and any other non-cash type is left for manual acceptance. A list containing
            // cash anywhere goes to the unpaid branch.
            if (orderTradeData.getPayTypeList().equals("wx")) {
                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_wx_un_receiver")) {
                    // Acceptance completes the payment under the logged-in staff and prints the
                    // self-pickup checkout with the given recorder name.
                    application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                    application.getPrintController().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
                }
            } else if (orderTradeData.getPayTypeList().equals("alipay")) {
                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_zfb_un_receiver")) {
                    application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                    application.getPrintController().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
                }
            } else if (orderTradeData.getPayTypeList().equals("member_wallet")) {
                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_member_un_receiver")) {
                    application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                    application.getPrintController().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
                }
            }
        } else {
            // Unpaid orders, including those with a null trade, are accepted only when
            // switch_self_take_not_pay_un_receiver is on.
            if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_self_take_not_pay_un_receiver")) {
                application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                application.getPrintController().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
            }
        }
    }


    /**
     * 客户端-同步用户信息
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_ACCOUNT)
    public void syncAccount(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Upserts staff accounts, checks the logged-in one, sends the login list to local clients,
        // reloads accounts and acknowledges.
        SyncData<StaffAccountData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<StaffAccountData>>() {
        });
        // A null list sends no acknowledgement.
        if (syncAccount.getSyncList() != null) {
            List<StaffAccountData> staffDataList = syncAccount.getSyncList();
            for (StaffAccountData staffAccountData : staffDataList) {
                application.getStaffAccountDao().initOrUpdate(staffAccountData);
                // 当前登录用户的密码被修改或账号被删除时要求重新登录
                if (application.getLoginStaff() != null && staffAccountData.getAccount().equals(application.getLoginStaff().getAccount())) {
                    // The alert appears when the password differs or the account is deleted.
                    // Example: same password but isDelete TRUE still forces the logout; same
                    // password and not deleted just replaces the stored login staff.
                    if (!(application.getLoginStaff().getPwd().equals(staffAccountData.getPwd()) && staffAccountData.getIsDelete() != CateTableData.TRUE)) {
                        application.getCurrentActivity().getFrameAlertData().reset().setTitle(application.getString(R.string.label_tips)).setMessage("当前用户密码已经发生改变，请重新登录！").setPositiveString(application.getString(R.string.confirm)).setCancelable(false)
                                .setPositiveListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The logout runs only after the user confirms, and the
                                        // dialog cannot be cancelled.
                                        application.logoutAllClients();
                                        application.getMainActivity().refresh(1008);
                                        application.getCurrentActivity().changeFragment(LoginFragment.class);
                                    }
                                });
                        application.getCurrentActivity().showAlertDialog();
                    } else {
                        application.updateLoginStaff(staffAccountData);
                    }
                }
            }
            // The login fragment is refreshed so its account list shows the new rows.
            Class<?> clazz = application.getCurrentActivity().getCurrentFragment().getClass();
            if (clazz.getName().equals(LoginFragment.class.getName()))
                application.refreshCurrentFragment();

            //通知客户端
            BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
            if (serverController != null) {
                BrilezoServerWorker[] clients = serverController.getAllClients();
                for (BrilezoSocketWorker worker1 : clients) {
                    if (worker1 != null && worker1.isRunning()) {
                        // Every running local client gets the list of client login accounts.
                        worker1.writeJsonData(new BrilezoSocketData<>().setData(application.getStaffAccountDao().getAllClientLoginAccount()).setAction(SocketAction4Android.ACTION_SYNC_LOGIN_USERNAME));
                    }
                }
            }
            application.loadStaffAccounts();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
        }
    }


    /**
     * 客户端-同步预定信息
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_BOOK_RECORD)
    public void syncBookRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<BookRecordData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<BookRecordData>>() {
        });
        // Only a non-empty list is stored and acknowledged; an empty or null list gets no answer.
        List<BookRecordData> bookRecordDatas = syncAccount.getSyncList();
        if (bookRecordDatas != null && bookRecordDatas.size() > 0) {
            for (BookRecordData recordData : bookRecordDatas) {
                application.getBookRecordDao().initOrUpdate(recordData);
            }

            application.refreshCurrentFragment();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
        }

    }


    /**
     * 客户端-同步预定设置
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_BOOK_SETTING)
    public void syncBookSetting(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<BookSettingData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<BookSettingData>>() {
        });
        List<BookSettingData> bookRecordDatas = syncAccount.getSyncList();
        if (bookRecordDatas != null && bookRecordDatas.size() > 0) {
            for (BookSettingData recordData : bookRecordDatas) {
                application.getBookSettingDao().initOrUpdate(recordData);
            }
            // Meal times are reloaded from the new settings before the screen refresh.
            application.loadMealTime();
            application.refreshCurrentFragment();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

        }
    }


    /**
     * 客户端-同步预定桌台类型
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_BOOK_TABLE_TYPE)
    public void syncBookTableType(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<BookTableTypeData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<BookTableTypeData>>() {
        });
        List<BookTableTypeData> bookTableTypeDatas = syncAccount.getSyncList();
        if (bookTableTypeDatas != null && bookTableTypeDatas.size() > 0) {
            for (BookTableTypeData recordData : bookTableTypeDatas) {
                application.getBookTableTypeDao().initOrUpdate(recordData);
            }
            // The booking table type cache is reloaded before the refresh.
            application.loadBookTableTypes();
            application.refreshCurrentFragment();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

        }
    }


    /**
     * 客户端-同步优惠券
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_COUPON)
    public void syncCoupon(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<CouponData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<CouponData>>() {
        });
        List<CouponData> couponDatas = syncAccount.getSyncList();
        if (couponDatas != null && couponDatas.size() > 0) {
            for (CouponData imagesData : couponDatas) {
                application.getCouponDao().initOrUpdate(imagesData);
            }
            // Coupons are reloaded; no screen refresh follows.
            application.loadCoupons();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

        }
    }


    /**
     * 客户端-同步抽奖活动
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_DRAW_ACTIVITY)
    public void syncDrawActivity(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketLuckyDrawActivityData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketLuckyDrawActivityData>>() {
        });
        List<MarketLuckyDrawActivityData> activityDatas = syncAccount.getSyncList();
        // A null list is skipped but still acknowledged, as in the other draw and second-kill
        // syncs.
        if (activityDatas != null) {
            for (MarketLuckyDrawActivityData activityData : activityDatas) {
                application.getMarketLuckyDrawActivityDao().initOrUpdate(activityData);
            }
            application.refreshCurrentFragment();
        }
        // Acknowledged with TRUE for every message that parses.
        end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
    }


    /**
     * 客户端-同步抽奖产品
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_DRAW_PRODUCT)
    public void syncDrawProduct(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketLuckyDrawProductData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketLuckyDrawProductData>>() {
        });
        List<MarketLuckyDrawProductData> recordDatas = syncAccount.getSyncList();
        if (recordDatas != null) {
            for (MarketLuckyDrawProductData recordData : recordDatas) {
                application.getMarketLuckyDrawProductDao().initOrUpdate(recordData);
            }
            application.refreshCurrentFragment();
        }
        end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
    }


    /**
     * 客户端-同步抽奖记录
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_DRAW_RECORD)
    public void syncDrawRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketLuckyDrawRecordData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketLuckyDrawRecordData>>() {
        });
        List<MarketLuckyDrawRecordData> productDatas = syncAccount.getSyncList();
        if (productDatas != null) {
            for (MarketLuckyDrawRecordData productData : productDatas) {
                application.getMarketLuckyDrawRecordDao().initOrUpdate(productData);
            }
            application.refreshCurrentFragment();
        }
        end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

    }


    /**
     * 客户端-餐饮收银机配置详情
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_EAT_SUBBRANCH_CASH_REGISTER_SETTING)
    public void syncEatSubbranchCashRegisterSetting(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Stores cash register settings and passes the first item to the order listeners, if any
        // are registered.
        SyncData<EatSubbranchCashRegisterSetting> syncEatSubbranchCashRegisterSetting = JSON.parseObject(data.getData(), new TypeReference<SyncData<EatSubbranchCashRegisterSetting>>() {
        });
        List<EatSubbranchCashRegisterSetting> cashRegisterSettingDatas = syncEatSubbranchCashRegisterSetting.getSyncList();
        if (cashRegisterSettingDatas != null && cashRegisterSettingDatas.size() > 0) {
            for (EatSubbranchCashRegisterSetting dataS : cashRegisterSettingDatas) {
                application.getEatSubbranchCashRegisterDao().initOrUpdate(dataS);
            }
            // Only the first setting of the batch is announced.
            if (OrderListenerHub.getInstance().hasListeners()) {
                OrderListenerHub.getInstance().notifySettingChanged(cashRegisterSettingDatas.get(0));
            }
            end(worker, data,syncEatSubbranchCashRegisterSetting.getRecordId(),CateTableData.TRUE);
        }
    }


    /**
     * 客户端-市场营销折扣列表
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_MARKET_DISCOUNT)
    public void syncMarketDiscount(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketDiscountData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketDiscountData>>() {
        });
        List<MarketDiscountData> discountDataList = syncData.getSyncList();
        // An empty or null list is neither stored nor acknowledged.
        if (discountDataList != null && discountDataList.size() > 0) {
            for (MarketDiscountData discountData : discountDataList) {
                application.getMarketDiscountDao().initOrUpdate(discountData);
            }
            application.refreshCurrentFragment();
            end(worker, data,syncData.getRecordId(),CateTableData.TRUE);

        }
    }


    /**
     * 客户端-同步会员
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_MEMBER_INFO)
    public void syncMemberInfo(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberInfoData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberInfoData>>() {
        });
        end(worker, data,syncData.getRecordId(),CateTableData.TRUE);

    }


    /**
     * 客户端-会员等级
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_MEMBER_LEVEL)
    public void syncMemberLevel(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberLevelData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberLevelData>>() {
        });
        List<MemberLevelData> memberLevelDataList = syncData.getSyncList();
        // A null list is not acknowledged, while an empty one is.
        if (memberLevelDataList != null) {
            for (MemberLevelData memberLevelData : memberLevelDataList) {
                application.getMemberLevelDao().initOrUpdate(memberLevelData);
            }
            application.refreshCurrentFragment();
            end(worker, data,syncData.getRecordId(),CateTableData.TRUE);

        }
    }


    /**
     * 客户端-会员积分规则
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_MEMBER_POINT_RULE)
    public void syncMemberPointRule(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberPointRuleData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberPointRuleData>>() {
        });
        List<MemberPointRuleData> dataList = syncData.getSyncList();
        if (dataList != null && dataList.size() > 0) {
            for (MemberPointRuleData memberLevelData : dataList) {
                application.getMemberPointRuleDao().initOrUpdate(memberLevelData);
            }
            // Point rules are reloaded into memory before the acknowledgement.
            application.loadMemberPointRule();
            end(worker, data,syncData.getRecordId(),CateTableData.TRUE);

        }
    }


    /**
     * 客户端-会员钱包充值记录
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_MEMBER_RECHARGE_RECORD)
    public void syncMemberRechageRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Each recharge whose trade is not stored yet and whose errCode is 0 is printed and
        // stored; the others are skipped.
        SyncMemberRechargeData<ActionMemberRecharge> recharges = JSON.parseObject(data.getData(), new TypeReference<SyncMemberRechargeData<ActionMemberRecharge>>() {
        });
        List<ActionMemberRecharge> memberLevelDataList = recharges.getSyncList();
        if (memberLevelDataList != null) {
            for (ActionMemberRecharge memberLevelData : memberLevelDataList) {
                if (memberLevelData != null) {
                    OrderTradeData tradeData = memberLevelData.getTradeData();
                    if (tradeData != null) {
                        // The stored-trade check stops a recharge sent again from printing twice.
                        if (!application.getOrderTradeDao().exist(tradeData.get_id()) && memberLevelData.getErrCode() == 0) {
                            String cashName = application.getPayModelDao().getPayName(tradeData.getPayTypeList());
                            //打印
                            application.getPrintController().printMemberRecharge(memberLevelData.getMemberInfoData(), memberLevelData.getMemberInfoData().getUpdateTime(), memberLevelData.getRechargeSettingData(), cashName, memberLevelData.getUsername());
                            // Uses the current work record and stores with upload, then each cash
                            // detail.
                            tradeData.setWorkRecordId(application.getCurrentWorkRecord().get_id());
                            application.getOrderTradeDao().initAndUploadData(tradeData);

                            List<OrderTradeDetailData> cashs = memberLevelData.getCashDetailList();
                            for (OrderTradeDetailData cash : cashs) {
                                application.getOrderTradeDetailDao().initAndUploadData(cash);
                            }
                            // The screen is refreshed after each stored recharge.
                            application.refreshCurrentFragment();
                        }
                    }
                }
            }
            // The batch is acknowledged once, after all items; a null list is not acknowledged.
            end(worker, data,recharges.getRecordId(),CateTableData.TRUE);
        }
    }


    /**
     * 客户端-会员充值设置
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_MEMBER_RECHARGE_SETTING)
    public void syncMemberRechargeSetting(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberRechargeSettingData> memberRecharges = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberRechargeSettingData>>() {
        });
        List<MemberRechargeSettingData> memberLevelDataList = memberRecharges.getSyncList();
        // A null list is not acknowledged.
        if (memberLevelDataList != null) {
            for (MemberRechargeSettingData memberRecharge : memberLevelDataList) {
                application.getMemberRechargeSettingDao().initOrUpdate(memberRecharge);
            }
            application.refreshCurrentFragment();
            end(worker, data,memberRecharges.getRecordId(),CateTableData.TRUE);

        }
    }


    /**
     * 客户端-同步公告
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_NOTICE)
    public void syncNotice(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // Nothing happens before a staff member logs in, and no acknowledgement is sent.
        if (application.getLoginStaff() == null) return;
        SyncData<NoticeData> socketNotice = JSON.parseObject(data.getData(), new TypeReference<SyncData<NoticeData>>() {
        });
        if (socketNotice.getSyncList() != null) {
            List<NoticeData> noticeDataList = socketNotice.getSyncList();
            if (noticeDataList != null) {
                // Notices are stored as one list, then the shift start time is set from the
                // current work record and notice refresh 34 is sent.
                application.getNoticeDao().initDataList(noticeDataList);
                String startTime;
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE){
                    startTime = application.getCurrentWorkRecord().getStartTime();
                }else {
                    startTime = application.getCurrentWorkRecord().getStartTime();
                }
                application.setShiftStartTime(startTime);
                application.getMainActivity().refresh(MainFragmentV3.class.getName(), 34);
            }
            // Acknowledged whenever the list is present.
            end(worker, data,socketNotice.getRecordId(),CateTableData.TRUE);

        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_NOTIFY_DATA)
    public void syncNotifyData(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<NotifyData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<NotifyData>>() {
        });
        List<NotifyData> notifyDataList = syncData.getSyncList();
        if (notifyDataList != null && notifyDataList.size() > 0) {
            for (NotifyData notifyData : notifyDataList) {
                application.getNotifyDao().initOrUpdate(notifyData);
            }
            // The notify cache is reloaded; no screen refresh follows.
            application.loadNotifies();
            end(worker, data,syncData.getRecordId(),CateTableData.TRUE);

        }
    }


    //同步订单退款
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_ORDER_REFUND)
    public void syncOrderRefund(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<OrderRefundData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<OrderRefundData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<OrderRefundData> billSettlements = syncData.getSyncList();
            // Refund rows are written with updateNotUpload.
            if (billSettlements != null)
                application.getOrderRefundDao().updateNotUpload(billSettlements);
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步支付方式
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PAY_MODEL)
    public void syncPayModel(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PayModelData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PayModelData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<PayModelData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                for (PayModelData payModelData : billSettlements) {
                    application.getPayModelDao().initOrUpdate(payModelData);
                }
                // Pay modes are reloaded before the refresh.
                application.loadPayModels();
                application.refreshCurrentFragment();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步打印设备
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRINT_DEVICE)
    public void syncPrintDevice(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PrintDeviceData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PrintDeviceData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<PrintDeviceData> printDeviceDatas = syncData.getSyncList();
            boolean isBillChange = false;
            for (PrintDeviceData printDeviceData : printDeviceDatas) {
                application.getPrintDeviceDao().initOrUpdate(printDeviceData);
                // A device with in-type 2 in the batch makes refreshUsbPrinters run once after the
                // loop.
                if (printDeviceData.getInType() == 2) {
                    isBillChange = true;
                }
            }
            //需要重新加载小票机
            if (isBillChange)
                application.refreshUsbPrinters();
            // The print manager, when present, restarts with every device IP now stored.
            if (BrilezoPrintManager4Android.getInstance() != null)
                BrilezoPrintManager4Android.getInstance().restart(application.getPrintDeviceDao().getAllDeviceIp());
            application.loadPrintDevices();
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }



    //同步打印设置
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRINT_SETTING)
    public void syncPrintSetting(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PrintSettingData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PrintSettingData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<PrintSettingData> printSettingDatas = syncData.getSyncList();
            for (PrintSettingData printSettingData : printSettingDatas) {
                // Each print setting is inserted or updated by id, then the fragment refreshed.
                application.getPrintSettingDao().initOrUpdate(printSettingData);
            }
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步打印开关
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRINT_SWITCH)
    public void syncPrintSwitch(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PrintSwitchData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PrintSwitchData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<PrintSwitchData> printSwitchDatas = syncData.getSyncList();
            for (PrintSwitchData printSwitchData : printSwitchDatas) {
                // Each print switch is inserted or updated by id, then the fragment refreshed.
                application.getPrintSwitchDao().initOrUpdate(printSwitchData);
            }
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步菜品信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRODUCT)
    public void syncProduct(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductData> goods = syncData.getSyncList();
            for (ProductData productData : goods) {
                application.getProductDao().initOrUpdate(productData);
                // Each product is also stored in the product map under its _id, so that entry is
                // replaced by the newest copy.
                application.getProductMap().put(productData.get_id(), productData);
            }
            // Product and category caches are both reloaded.
            application.loadProducts();
            application.loadCategories();
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步产品分类
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRODUCT_CATEGORY)
    public void syncProductCateGory(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductCategoryData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductCategoryData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductCategoryData> billSettlements = syncData.getSyncList();
            for (ProductCategoryData productCategoryData : billSettlements) {
                application.getProductCategoryDao().initOrUpdate(productCategoryData);
            }
            // The category cache is reloaded before the refresh.
            application.loadCategories();
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步产品做法
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRODUCT_MAKE)
    public void syncProductMake(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductMakeData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductMakeData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductMakeData> billSettlements = syncData.getSyncList();
            for (ProductMakeData productMakeData : billSettlements) {
                application.getProductMakeDao().initOrUpdate(productMakeData);
            }
            // Acknowledged before the make cache is reloaded; no screen refresh follows.
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
            application.loadProductMakes();
        }
    }


    //同步产品做法
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRODUCT_METHOD)
    public void syncProductMethod(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductMethodData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductMethodData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductMethodData> billSettlements = syncData.getSyncList();
            for (ProductMethodData productMethodData : billSettlements) {
                application.getProductMethodDao().initOrUpdate(productMethodData);
            }
            // The method cache is reloaded before the refresh.
            application.loadProductMethods();
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步产品折扣价格
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_PRODUCT_PRICE)
    public void syncProductPrice(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductPriceData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductPriceData>>() {
        });
        List<ProductPriceData> whatList = syncData.getSyncList();
        // An empty or null list returns at once without acknowledgement.
        if (whatList == null || whatList.size() <= 0) {
            return;
        }
        for (ProductPriceData data : whatList) {
            application.getProductPriceDao().initOrUpdate(data);
        }
        application.refreshCurrentFragment();
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }


    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_SYNC_PRODUCT_PRICE_CONDITION)
    public void syncProductPriceCondition(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // This annotation sets no level, and the work runs only when getOrderRefundDao returns
        // non-null.
        if (application.getOrderRefundDao() != null) {
            SyncData<ProductPriceCondition> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductPriceCondition>>() {
            });
            List<ProductPriceCondition> billSettlements = syncData.getSyncList();
            if (billSettlements != null && billSettlements.size() > 0) {
                for (ProductPriceCondition productMethodData : billSettlements) {
                    application.getProductPriceConditionDao().initOrUpdate(productMethodData);
                }
                // Acknowledged, then price conditions reloaded and CheckoutFragmentV3 refreshed
                // with code 1.
                end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
                application.loadPriceConditions();
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1);
            }
        }
    }


    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_SYNC_PRODUCT_PRICE_SETTING)
    public void syncProductPriceSetting(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // Same guard and order as the price condition sync.
        if (application.getOrderRefundDao() != null) {
            SyncData<ProductPriceSetting> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductPriceSetting>>() {
            });
            List<ProductPriceSetting> billSettlements = syncData.getSyncList();
            if (billSettlements != null && billSettlements.size() > 0) {
                for (ProductPriceSetting productMethodData : billSettlements) {
                    application.getProductPriceSettingDao().initOrUpdate(productMethodData);
                }
                // Acknowledged, then price settings reloaded and CheckoutFragmentV3 refreshed with
                // code 1.
                end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
                application.loadPriceSettings();
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1);
            }
        }
    }


    //同步排队订单
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_QUEUE_ORDER)
    public void syncQueueOrder(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<QueueOrderData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<QueueOrderData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<QueueOrderData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                // A known non-zero id is refreshed locally only; id 0 or an unknown id becomes a
                // new queue ticket.
                for (QueueOrderData queueOrderData : billSettlements) {
                    //如果该排队订单已存在，则只更新本地数据
                    if (queueOrderData.get_id() != 0 && application.getQueueOrderDao().exist(queueOrderData.get_id())) {
                        //更新最新数据到数据库中，只作本地更新,并且该操作不上传
                        application.getQueueOrderDao().updateNotUpload(queueOrderData);
                    } else {
                        //生成排队号：当天同前缀的排队数加一
                        String currentDate = FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                        // Counts today's tickets with the same code prefix, passed as text.
                        int listCount = application.getQueueOrderDao().findOrderCountToday(currentDate, queueOrderData.getCodePrefix() + "");
                        // Example: 7 tickets today with this prefix give code 8.
                        queueOrderData.setCode(listCount + 1);
                        //初始化数据，上传数据
                        application.getPrintController().startQueue(queueOrderData, "");
                        // The update time moves 5 seconds ahead before storing; 12:00:00 becomes
                        // 12:00:05.
                        queueOrderData.setUpdateTime(FrameUtilDate.date2String(FrameUtilDate.string2LongDate(queueOrderData.getUpdateTime(), "yyyy-MM-dd HH:mm:ss") + 5000, "yyyy-MM-dd HH:mm:ss"));
                        // Printed by startQueue first, then stored with upload.
                        application.getQueueOrderDao().initAndUploadData(queueOrderData);
                    }
                }
                application.refreshCurrentFragment();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }



    //同步排队餐台
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_QUEUE_TABLE)
    public void syncQueueTable(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<QueueTableData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<QueueTableData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<QueueTableData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                // Each queue table is inserted or updated by id.
                for (QueueTableData queueTableData : billSettlements) {
                    application.getQueueTableDao().initOrUpdate(queueTableData);
                }
                application.refreshCurrentFragment();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步各种原因
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_REASON)
    public void syncReason(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<DictReasonData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<DictReasonData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<DictReasonData> billSettlements = syncData.getSyncList();
            for (DictReasonData dictReasonData : billSettlements) {
                application.getDictReasonDao().initOrUpdate(dictReasonData);
            }
            // The reason cache is reloaded; no screen refresh follows.
            application.loadDictReasons();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SECOND_KILL_ACTIVITY)
    public void syncSecondKillActivity(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SecondKillActivityData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SecondKillActivityData>>() {
        });
        List<SecondKillActivityData> billSettlements = syncData.getSyncList();
        // Second-kill syncs store and refresh when a list is present and acknowledge in every
        // case.
        if (billSettlements != null) {
            for (SecondKillActivityData secondKillActivityData : billSettlements) {
                application.getSecondKillActivityDao().initOrUpdate(secondKillActivityData);
            }
            application.refreshCurrentFragment();
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SECOND_KILL_PRODUCT)
    public void syncSecondKillProduct(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SecondKillProductData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SecondKillProductData>>() {
        });
        List<SecondKillProductData> billSettlements = syncData.getSyncList();
        if (billSettlements != null) {
            for (SecondKillProductData secondKillProductData : billSettlements) {
                application.getSecondKillProductDao().initOrUpdate(secondKillProductData);
            }
            application.refreshCurrentFragment();
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SECOND_KILL_RECORD)
    public void syncSecondKillRecord(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SecondKillRecordData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SecondKillRecordData>>() {
        });
        List<SecondKillRecordData> billSettlements = syncData.getSyncList();
        if (billSettlements != null) {
            for (SecondKillRecordData secondKillRecordData : billSettlements) {
                application.getSecondKillRecordDao().initOrUpdate(secondKillRecordData);
            }
            application.refreshCurrentFragment();
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }


    @BrilezoReadLogic(value = SocketAction4Internet.ACTION_SYNC_SHOPPING_CAR)
    public void syncShopCar(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // This action sets no level; the work runs only when getOrderRefundDao is non-null.
        if (application.getOrderRefundDao() != null) {
            SyncData<ShoppingCartData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ShoppingCartData>>() {
            });
            List<ShoppingCartData> whatList = syncData.getSyncList();
            if (whatList == null || whatList.size() <= 0) {
                return;
            }
            for (ShoppingCartData data : whatList) {
                application.getShoppingCartDao().initOrUpdate(data);
            }
            // Acknowledged, then tables reloaded, the eat fragment refreshed, the first-order
            // sound played and the main fragment refreshed if it is current.
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
            application.loadTables();
            application.getMainActivity().refresh(EatFragmentV3.class.getName(), 1);
            firstOrderStartVoice();
            if (application.getMainActivity().getCurrentFragmentClass().getName().equals(MainFragmentV3.class.getName())) {
                application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 19);
            }
        }
    }


    //同步信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SOMETHING_DATA)
    public void syncSomethingData(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ActionUpdateDataFromServer> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ActionUpdateDataFromServer>>() {
        });
        if (syncData.getSyncList() != null) {
            // Acknowledged before the actions are passed on.
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
            List<ActionUpdateDataFromServer> syncNotityLst = syncData.getSyncList();
            if (syncNotityLst != null) {
                //从服务端接到更新后，把其中的指令逐一转发到本机的"client"连接
                BrilezoSocketMain brilezoSocketMain = BrilezoSocketMain.getInstance();
                BrilezoSocketWorker socketWorker = brilezoSocketMain.getClient("client").getWorker();
                // Nothing is sent when the client worker is missing or not running.
                if (socketWorker != null && socketWorker.isRunning()) {
                    for (ActionUpdateDataFromServer updateDataFromServer : syncNotityLst) {
                        for (String action : updateDataFromServer.getActionList()) {
                            // Each action string must be an integer, or parseInt throws. The
                            // message carries only the action, no data.
                            socketWorker.writeJsonData(new BrilezoSocketData<>().setAction(Integer.parseInt(action)));
                        }
                    }
                }
            }
        }
    }


    //同步钱箱
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SUBBRANCH_CASHBOX)
    public void syncSubbrachCashBox(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchCashboxData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchCashboxData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchCashboxData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                // Each cash box is inserted or updated by id.
                for (SubbranchCashboxData subbranchCashboxData : billSettlements) {
                    application.getSubbranchCashboxDao().initOrUpdate(subbranchCashboxData);
                }
                application.refreshCurrentFragment();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }



    //同步分店资料
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SUBBRANCH_INFO)
    public void syncSubbrachInfo(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchData> branchDatas = syncData.getSyncList();
            if (branchDatas != null && branchDatas.size() > 0) {
                for (SubbranchData subbranchData : branchDatas) {
                    application.getSubbranchDao().initOrUpdate(subbranchData);
                }
                // The first row of the batch becomes the current subbranch.
                application.setSubbranchData(branchDatas.get(0));
                application.refreshCurrentFragment();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步分店餐厅楼层
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SUBBRANCH_FLOOR)
    public void syncSubbranchFloor(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchFloorData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchFloorData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchFloorData> billSettlements = syncData.getSyncList();
            for (SubbranchFloorData subbranchFloorData : billSettlements) {
                application.getSubbranchFloorDao().initOrUpdate(subbranchFloorData);
            }
            // Floors, then tables are reloaded before the refresh.
            application.loadFloors();
            application.loadTables();
            application.refreshCurrentFragment();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步某台机器的信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SUBBRANCH_MACHINE_SETTING)
    public void syncSubbranchMachineSetting(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchMachineSettingData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchMachineSettingData>>() {
        });
        List<SubbranchMachineSettingData> whatList = syncData.getSyncList();
        // An empty list returns without acknowledgement; no cache reload or refresh follows.
        if (whatList == null || whatList.size() <= 0) {
            return;
        }
        for (SubbranchMachineSettingData data : whatList) {
            application.getSubbranchMachineSettingDao().initOrUpdate(data);
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }


    //同步分店设置
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SUBBRANCH_SETTING_INFO)
    public void syncSubbranchSettingInfo(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchSettingData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchSettingData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchSettingData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                for (SubbranchSettingData subbranchSettingData : billSettlements) {
                    application.getSubbranchSettingDao().initOrUpdate(subbranchSettingData);
                }
                // The subbranch setting is reloaded before the refresh.
                application.loadSubbranchSetting();
                application.refreshCurrentFragment();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步分店餐桌
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_SYNC_SUBBRANCH_TABLE)
    public void syncSubbranchTable(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchTableData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchTableData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchTableData> branchTableDatas = syncData.getSyncList();
            if (branchTableDatas != null) {
                for (SubbranchTableData subbranchTableData : branchTableDatas) {
                    application.getSubbranchTableDao().initOrUpdate(subbranchTableData);
                }
                // Floors and tables are reloaded after storing tables, as in the floor sync.
                application.loadFloors();
                application.loadTables();
                application.refreshCurrentFragment();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    /**
     * 普通服务器端，普通客户端运行模式，是正常会收到服务端回复信息的，所以放入
     * 该步可已经接收到后台返回的数据
     *
     * @param worker 当前Socket工作组
     * @param data   当前接收到的socket数据
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION)
    public void updateMemberInfo(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

        // 解析会员更新结果并提示
        SocketDetailData socketDetailData = JSON.parseObject(data.getData(), SocketDetailData.class);
        // Shows success or the server's errMsg; a null parse shows nothing.
        if (socketDetailData != null) {
            if (socketDetailData.getErrCode() == 0) {
                application.getCurrentActivity().getFrameToastData().reset().setMessage("会员更新成功！");
                application.getCurrentActivity().showToast();
            } else {
                application.getCurrentActivity().getFrameToastData().reset().setMessage("会员更新失败！" + socketDetailData.getErrMsg() + "!");
                application.getCurrentActivity().showToast();
            }
        }

        // 更新所有客户端会员信息
        BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
        if (serverController != null) {
            BrilezoServerWorker[] clients = serverController.getAllClients();
            // Running clients receive the result under CLIENT_UPDATE_MEMBER_TIMELY, even when it
            // parsed to null.
            for (BrilezoSocketWorker client : clients) {
                if (client.isRunning()) {
                    client.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(SocketAction4Android.CLIENT_UPDATE_MEMBER_TIMELY).setData(socketDetailData));
                }
            }
        }

        // 此时在会员详情处更新
        application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 0);
        // Member detail gets code 0 and the member list code 258.
        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 258);
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_APP_NOTICE)
    public void uploadAppNotice(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for app notices.
        this.doWithUploadResult(worker, data, application.getNoticeDao());
    }


    /**
     * 上传预订单
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_BOOK_RECORD)
    public void uploadBookRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for booking records.
        this.doWithUploadResult(worker, data, application.getBookRecordDao());
    }


    // 上传交款记录
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_BUYER_RECORD)
    public void uploadBuyerRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for buyer records.
        this.doWithUploadResult(worker, data, application.getBuyerRecordDao());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_DATABASE)
    public void uploadDatabase(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

        // Acknowledged first; zipping and uploading follow regardless of that answer.
        SyncData<CateTableData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<CateTableData>>() {
        });
        end(worker, data, syncData.getRecordId(), CateTableData.TRUE);

        // Runs only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 将 多个 文件 打包成为 ZIP
            File uploadFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/vendor/cate_cashier_desk/upload/database.zip");

            try {
                // The database folder is zipped to database.zip in the upload folder; a failure is
                // printed.
                ZipUtils.zipDirectory(
                        android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + application.getResources().getString(R.string.databases_path),
                        android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/vendor/cate_cashier_desk/upload/",
                        "database.zip");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 上传压缩包
            if (uploadFile.exists()) {
                // Sent only when the zip file exists.
                application.getOrderController().uploadFile(uploadFile, ApplicationConfig.cloudUrl("https://upload.example/Front/App/uploadPadDb"));
            }
        }
    }


    // 收银台上传异常信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_EXCEPTION)
    public void uploadException(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for exception records.
        this.doWithUploadResult(worker, data, application.getAppExceptionDao());
    }


    // 上传大转盘记录
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_MARKET_LUCKY_DRAW_RECORD)
    public void uploadMarketLuckyDrawRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for lucky draw records.
        this.doWithUploadResult(worker, data, application.getMarketLuckyDrawRecordDao());
    }


    // 上传秒杀商品
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_MARKET_SECOND_KILL_PRODUCT)
    public void uploadMarketSecondKillProduct(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for second-kill products.
        this.doWithUploadResult(worker, data, application.getSecondKillProductDao());
    }


    // 上传秒杀记录
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_MARKET_SECOND_KILL_RECORD)
    public void uploadMarketSecondKillRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for second-kill records.
        this.doWithUploadResult(worker, data, application.getSecondKillRecordDao());
    }


    // 上传明细订单
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_DETAIL_DATA)
    public void uploadOrderDetailData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for order details.
        this.doWithUploadResult(worker, data, application.getOrderDetailDao());
    }


    // 上传流水信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_INFO_DATA)
    public void uploadOrderInfoData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for orders.
        this.doWithUploadResult(worker, data, application.getOrderInfoDao());
    }


    // 上传付款方式信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_METHOD_DATA)
    public void uploadOrderMethodData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for order detail methods.
        this.doWithUploadResult(worker, data, application.getOrderDetailMethodDao());
    }


    // 上传订单属性记录：折扣等
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_PROPERTY_DATA)
    public void uploadOrderPropertyData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for order detail properties.
        this.doWithUploadResult(worker, data, application.getOrderDetailPropertyDao());
    }


    // 上传小票
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_RECEIPT)
    public void uploadOrderReceipt(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for receipts.
        this.doWithUploadResult(worker, data, application.getOrderReceiptDao());
    }


    // 上传退款信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_REFUND)
    public void uploadOrderRefund(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for refunds.
        this.doWithUploadResult(worker, data, application.getOrderRefundDao());
    }


    // 上传订单交易信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_TRADE_DATA)
    public void uploadOrderTradeData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for trades.
        this.doWithUploadResult(worker, data, application.getOrderTradeDao());
    }


    // 上传订单交易详情信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_ORDER_TRADE_DETAIL_DATA)
    public void uploadOrderTradeDetailData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for trade details.
        this.doWithUploadResult(worker, data, application.getOrderTradeDetailDao());
    }


    // 上传打印缓存
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_PRINT_CACHE)
    public void uploadPrintCache(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

        // Acknowledged first, then one zip is made and sent per print date.
        SyncData<UploadFileData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<UploadFileData>>() {
        });
        end(worker, data, syncData.getRecordId(), CateTableData.TRUE);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Requires a sync list; each entry names one print date folder.
            for (UploadFileData fileData : syncData.getSyncList()) {
                // 将 多个 文件 打包成为 ZIP
                String zipName = "print_cache_" + fileData.getPrintDate() + ".zip";
                // The zip is named from the print date; a print date d1 gives print_cache_d1.zip
                // in the upload folder.
                File uploadFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/vendor/cate_cashier_desk/upload/" + zipName);
                String printBasePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + application.getResources().getString(R.string.product_print_path);
                // The print date is joined to the print folder path, so it must name a folder
                // inside that folder.
                String printDirPath = printBasePath + "/" + fileData.getPrintDate();

                // Both the source folder and the zip file must resolve inside their base folders;
                // a print date such as ../x fails the check and that entry is skipped.
                if (!isInsideDirectory(printBasePath, new File(printDirPath))
                        || !isInsideDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/vendor/cate_cashier_desk/upload/", uploadFile)) {
                    continue;
                }

                try {
                    ZipUtils.zipDirectory(
                            printDirPath,
                            android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/vendor/cate_cashier_desk/upload/",
                            zipName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 上传压缩包
                if (uploadFile.exists()) {
                    // Sent only when the zip exists.
                    application.getOrderController().uploadFile(uploadFile, ApplicationConfig.cloudUrl("https://upload.example/Front/App/uploadPrint"));
                }
            }

        }
    }


    /**
     * Compares canonical paths, which resolve .. and links. The base gets a trailing separator, so
     * base /a/b accepts /a/b/c but neither /a/bc nor /a/b itself.
     */
    private static boolean isInsideDirectory(String basePath, File file) {
        try {
            String base = new File(basePath).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_MEMBER_INFORMATION)
    public void uploadMemberInformation(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_MEMBER_WALLET)
    public void uploadMemberWallet(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

    }


    // 上传商品数据
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_PRODUCT)
    public void uploadProduct(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for products.
        this.doWithUploadResult(worker, data, application.getProductDao());
    }


    // 上传排队点餐信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_QUEUE_ORDER)
    public void uploadQueueOrder(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for queue orders.
        this.doWithUploadResult(worker, data, application.getQueueOrderDao());
    }


    // 上传钱箱信息
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_SUBBRANCH_CASHBOX)
    public void uploadSubbranchCashBox(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for cash boxes.
        this.doWithUploadResult(worker, data, application.getSubbranchCashboxDao());
    }


    // 上传基础设置数据
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_SUBBRANCH_SETTING)
    public void uploadSubbranchSetting(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for subbranch settings.
        this.doWithUploadResult(worker, data, application.getSubbranchSettingDao());
    }


    // 上传桌号
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_SUBBRANCH_TABLE)
    public void uploadSubbranchTable(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for tables.
        this.doWithUploadResult(worker, data, application.getSubbranchTableDao());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_WORK_RECORD)
    public void uploadWorkRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for work records.
        this.doWithUploadResult(worker, data, application.getWorkRecordDao());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_WORK_RECORD_DETAIL)
    public void uploadWorkRecordDetail(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for work record details.
        this.doWithUploadResult(worker, data, application.getWorkRecordDetailDao());
    }


    // 上传交接班
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_UPLOAD_WORK_TIME)
    public void uploadWorkTime(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // Upload reply for work times.
        this.doWithUploadResult(worker, data, application.getWorkDutyTimeDao());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_VERIFY_CARD)
    public void verifyCardInfo(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        String assignAccount;
        // The username is read from a loose parse; a missing one becomes an empty string.
        if(JSON.parseObject(data.getData()).get("username") != null){
            assignAccount = JSON.parseObject(data.getData()).get("username").toString();
        } else {
            assignAccount = "";
        }

        // 只是本机的验证
        if (assignAccount.equals(application.getCurrentStaff().getAccount())) {

            Bundle bundle = new Bundle();
            bundle.putString("msg", data.getData());

            // 本地客户端
            if(MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE){
                // The new pay-eat model gets NewFastFragmentV3 with code 4102, otherwise
                // CheckoutFragmentV3 with code 261, both with the raw JSON.
                application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4102, bundle);
            } else {
                // 通知前台进行之后的流程
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 261, bundle);
            }


        } else {

            // 不是本地客户端
            // 需要分配到不同客户端，进行验证
            BrilezoServerController controller = BrilezoSocketMain.getInstance().getServer("server");
            if (controller != null) {
                // The worker is looked up once and reused.
                BrilezoServerWorker worker1 = controller.findWorkerByUniqueKey(assignAccount);
                if (worker1 != null) {

                    // Parsed into ActionVerifyCard only when a target worker exists.
                    ActionVerifyCard actionVerifyCard = JSON.parseObject(data.getData(), ActionVerifyCard.class);

                    // 告诉客户端去验证，带着 actionVerifyCard
                    worker1.writeJsonDataSafe(
                            new BrilezoSocketData<ActionVerifyCard>()
                                    .setAction(SocketAction4Android.CLIENT_VERIFY_CARD)
                                    .setData(actionVerifyCard));
                }
            }
        }
    }


    /**
     * 处理微信或支付宝支付结果
     *
     * @param worker 当前Socket工作组
     * @param data   当前接收到的socket数据
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Internet.ACTION_WX_OR_ALI_PAY)
    public void wxOrAliPay(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // The pay result goes straight to the order controller; no account routing happens here.
        WxPayResultData wxPayResultData = JSON.parseObject(data.getData(), WxPayResultData.class);
        application.getOrderController().handlePayResult(wxPayResultData);
    }


    // 处理 Action 未设置
    @Override
    protected void doWithActionException(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data,
            final Exception e
    ) {

        // Only actions 12, 14 and 15 are retried; an action exception for any other action is
        // ignored.
        switch (data.getAction()) {
            case 12:
            case 14:
            case 15:
                // The report includes the worker's level and the whole message as JSON.
                CommonUtils.reportException(
                        application,
                        "访问等级不足，当前等级：level" + worker.getLevel() + "，返回信息：" + JSON.toJSONString(data),
                        null);

                // 访问等级不足时，将等级设为 1 后重新处理
                worker.setLevel(1);
                // With the level raised to 1 the matching handler runs directly: 12 to wxOrAliPay,
                // 15 to queryPayRecord, 14 to queryOrderResult.
                switch (data.getAction()) {
                    case 12:
                        this.wxOrAliPay(worker, data);
                        break;
                    case 15:
                        this.queryPayRecord(worker, data);
                        break;
                    case 14:
                        this.queryOrderResult(worker, data);
                        break;
                }
                break;
        }
    }


    // 处理 BrilezoReadLogic 抛出的异常
    @Override
    protected void doWithCoreException(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data,
            final Exception e
    ) {
        // Any exception thrown by a handler is reported as JSON.
        CommonUtils.reportException(application, JSON.toJSONString(e), null);

        // Shown through runOnUiThread; the dialog's only button exits the application.
        application.getCurrentActivity().runOnUiThread(() -> new AlertDialog.Builder(application.getCurrentActivity())
                .setTitle(application.getString(R.string.alert_dialog_title))
                .setMessage("系统捕获一只bug，请重新登录！")
                .setIcon(R.drawable.img_error)
                .setPositiveButton(application.getString(R.string.default_logout_str), (dialog, which) -> application.exit())
                .show());

    }


    @Override
    public void doWithData(
            final BrilezoClientWorker worker,
            final byte[] data,
            final BrilezoSocketConfig config
    ) {
        // Passes raw bytes to the base class unchanged.
        super.doWithData(worker, data, config);
    }


    @Override
    public void doWithData_(
            final BrilezoClientWorker worker,
            final byte[] data,
            final BrilezoSocketConfig config
    ) {
        // Same pass-through for doWithData_.
        super.doWithData_(worker, data, config);
    }


    @Override
    protected void doWithJson(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // 心跳包
        if (data.getAction() == 1) {
            // Action 1 is written back unchanged on the same worker.
            worker.writeJsonData(data);
        } else if (data.getData() != null && !data.getData().isEmpty()) {
            // Messages with null or empty data and an action other than 1 stop here, and no
            // handler runs.
            SocketDetailData detailData = JSON.parseObject(data.getData(), SocketDetailData.class);

            // 成功、支付相关动作或 6002 及以上的动作交给父类分发，其余错误直接提示
            if (detailData.getErrCode() == 0 || data.getAction() == SocketAction4Internet.ACTION_WX_OR_ALI_PAY || data.getAction() == SocketAction4Internet.ACTION_QUERY_PAY_RECORD || data.getAction() == SocketAction4Internet.ACTION_QUERY_ORDER_RESULT || data.getAction() >= 6002) {
                // Handlers run only through this call, so a failed reply never reaches one unless
                // its action is exempt.
                super.doWithJson(worker, data);
            } else {
                // A failed reply shows its errCode and errMsg with time 1, closes the dialog and
                // sends signal 1008.
                String msg = application.getString(R.string.failed_errCode) + detailData.getErrCode() + application.getString(R.string.failed_errMsg) + detailData.getErrMsg();
                application.getCurrentActivity().getFrameToastData().reset()
                        .setTime(1)
                        .setMessage(msg);
                application.getCurrentActivity().showToast();
                application.getCurrentActivity().closeDialog();
                application.getCurrentActivity().refresh(1008);
            }
        }
    }


    @Override
    protected void doWithJsonException(
            final BrilezoClientWorker worker,
            final String data
    ) {
        // Text that fails to parse is reported together with the raw data.
        CommonUtils.reportException(application, "数据错误，json 转换异常，转换数据如下：" + data, null);
    }


    @Override
    public void doWithString(
            final BrilezoClientWorker worker,
            final String data
    ) {
        // Passes text to the base class unchanged.
        super.doWithString(worker, data);
    }


    @Override
    public void preDoWithData(
            final BrilezoClientWorker worker,
            final byte[] data,
            final BrilezoSocketConfig config
    ) {
        // Passes raw bytes to the base class before processing, unchanged.
        super.preDoWithData(worker, data, config);
    }
}
