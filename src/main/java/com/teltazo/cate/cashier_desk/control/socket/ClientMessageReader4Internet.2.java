package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;
import android.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionDownloadWxOrder;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionDownloadWxOrderSyncData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import java.util.ArrayList;

/**
 * Socket read handler for the client worker. Each public method is bound to an incoming message by
 * its BrilezoReadLogic annotation, and every handler reads state and DAOs through the application
 * field.
 */
public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {
    private MainApplication application;

    // Stores each downloaded online order with its trade and details, and updates the table,
    // printing and notices to match.
    @BrilezoReadLogic(level = 1, value = 4001)
    public void downloadWxOrder(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        ActionDownloadWxOrder downloadOrder = JSON.parseObject(data.getData(), ActionDownloadWxOrder.class);
        // A payload without a sync list is neither stored nor acknowledged: end() is only reached
        // inside this block.
        if (downloadOrder.getSyncList() != null) {
            WorkRecordData workRecord = application.getCurrentWorkRecord();
            // Zero means there is no open work record. Orders and trades that arrive without one
            // are stamped with this id below.
            long workRecordId = 0;
            if (workRecord != null) {
                workRecordId = workRecord.get_id();
            }
            // With no open work record or no logged-in user, the whole batch is refused with FALSE
            // before any entry is touched, so nothing is stored in part.
            if (workRecordId == 0) {
                end(worker, data, downloadOrder.getRecordId(), CateTableData.FALSE);
                return;
            }
            if (application.getCurrentUser() == null) {
                end(worker, data, downloadOrder.getRecordId(), CateTableData.FALSE);
                return;
            }
            // Ids of orders whose trade was stored or changed, each followed by a comma, e.g.
            // "101,102,". The string is handed to the fragments once the whole batch is done.
            StringBuilder orderSB = new StringBuilder();
            for (ActionDownloadWxOrderSyncData syncData : downloadOrder.getSyncList()) {
                OrderInfoData orderInfoData = syncData.getOrder();
                OrderTradeData orderTradeData = syncData.getOrderTrade();
                SubbranchTableData subbranchTableData = syncData.getTable();
                ArrayList<OrderDetailData> orderDetailDataList = syncData.getOrderDetail();
                ArrayList<OrderTradeDetailData> orderTradeDetailData = syncData.getOrderCashDetail();
                MemberInfoData memberInfoData = syncData.getMemberData();
                if (orderInfoData != null) {
                    // Only a missing id (0) is filled in; a work record id already set on the
                    // incoming data is kept.
                    if (orderInfoData.getWorkRecordId() == 0) {
                        orderInfoData.setWorkRecordId(workRecordId);
                    }
                }
                if (orderTradeData != null) {
                    if (orderTradeData.getWorkRecordId() == 0) {
                        orderTradeData.setWorkRecordId(workRecordId);
                    }
                }
                SubbranchTableData savedTable = null;
                // Stays empty unless the table is known locally, its floor is known and that
                // floor's print device is found. Later prints receive this value as their printer
                // target.
                String printerIp = "";
                if (subbranchTableData != null) {
                    savedTable = application.getSubbranchTableMap().get(subbranchTableData.get_id());
                    if (savedTable != null) {
                        SubbranchFloorData savedFloor = application.getSubbranchFloorMap().get(savedTable.getFloorId());
                        if (savedFloor != null) {
                            PrintDeviceData printerData = application.getPrintDeviceDao().findDataById(savedFloor.getDeviceId());
                            if (printerData != null) {
                                printerIp = printerData.getIp();
                            }
                        }
                    }
                }
                // Runs for every entry before the module checks, so the table is updated even for
                // entries skipped by a continue below. Either argument may be null.
                eatPayUpdateTable(subbranchTableData, savedTable);

                if (orderInfoData != null) {
                    // Non-zero only for an eat-in order not yet stored. It later chooses the
                    // new-order handling over the stored-order checkout path.
                    int insertVoiceCode = 0;
                    switch (orderInfoData.getModuleKey()) {
                        case "eatIn":
                            // With online method 1 the new/existing checks are skipped.
                            // insertVoiceCode stays 0 and the entry always falls through to
                            // storage and checkout.
                            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                                break;
                            }
                            // This check runs before anything is written, so it is the only place
                            // a new eat-in order is told apart from a stored one.
                            if (!application.getOrderInfoDao().isExist(orderInfoData.get_id())) {
                                insertVoiceCode = 1;
                                firstOrderStartVoice();
                            } else {
                                // A stored order arriving without a trade is treated as a payment
                                // request. A prompt is shown and nothing from this entry is
                                // stored.
                                if (orderTradeData == null) {
                                    payEatApplyCheckoutStartVoice(orderInfoData);
                                    application.getMainActivity().runOnUiThread(() -> {
                                        String message = orderInfoData.getTableName();
                                        // An empty table name is replaced by a message built from
                                        // the order id.
                                        if (message.isEmpty()) {
                                            message = "\u8ba2\u5355\uff1a" + orderInfoData.get_id() + "\n";
                                        }
                                        // When the fragment manager has already saved its state,
                                        // the prompt is dropped rather than deferred.
                                        if (!application.getMainActivity().getSupportFragmentManager().isStateSaved()) {
                                            DialogConfirm confirmDialog = new DialogConfirm();
                                            confirmDialog.showMessage(application.getMainActivity().getSupportFragmentManager(), "\u6e29\u99a8\u63d0\u793a", message + application.getString(R.string.eat_pay_service), 2);
                                        }
                                    });
                                    continue;
                                } else {
                                    // A stored order whose trade is also stored is a repeat. It is
                                    // skipped so it is not printed or checked out again.
                                    OrderTradeData orderTradeCheck = application.getOrderTradeDao().findDataById(orderTradeData.get_id());
                                    if (orderTradeCheck != null) {
                                        continue;
                                    }
                                }
                            }
                            break;
                        case "takeOut":
                            // This branch needs the trade, its details and the order details all
                            // present. It stores everything itself and always ends in continue, so
                            // the shared storage below is never reached for it.
                            if (orderTradeData != null && (orderTradeData.getPayTypeList().equals("elemepay")) &&
                                    orderTradeDetailData != null && orderDetailDataList != null) {
                                orderSB.append(orderInfoData.get_id());
                                orderSB.append(",");

                                OrderInfoData oldOrderInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                int playVoice;
                                if (oldOrderInfo == null) {
                                    application.getOrderInfoDao().initData(orderInfoData);
                                    playVoice = 1;
                                } else {
                                    // A repeat with an unchanged delivery status is skipped
                                    // entirely, so re-sent batches do not re-run auto receive or
                                    // printing.
                                    if (oldOrderInfo.getDeliverStatus() != orderInfoData.getDeliverStatus()) {
                                        application.getOrderInfoDao().update(orderInfoData);
                                    } else {
                                        continue;
                                    }
                                    // Updates leave this at 0, so only a first insert triggers the
                                    // refresh after the status handling.
                                    playVoice = 0;
                                }
                                if (!application.getOrderTradeDao().isExist(orderTradeData.get_id())) {
                                    // Here a new trade goes through initAndUploadData; the other
                                    // takeout branch uses initData.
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
                                // The returned list is ignored here; the details are stored but
                                // not attached to orderInfoData.
                                addOrderDetailToDataBase(orderDetailDataList);
                                switch (orderInfoData.getDeliverStatus()) {
                                    case 1:
                                        if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_receive")) {
                                            // Auto receive runs only when the out-of-range flag is
                                            // 1. Any other value leaves the order to be received
                                            // by hand.
                                            if (orderInfoData.getOutOfRange() != 1) {
                                                break;
                                            }

                                            String receiveResult = application.getTableResolver().receiveOrder(1, orderInfoData, "", "", workRecord, new ResultCallback() {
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
                                            // A non-empty returned string is shown as a toast,
                                            // apart from the callbacks passed in.
                                            if (!receiveResult.isEmpty()) {
                                                application.getMainActivity().getFrameToastData().reset().setMessage(receiveResult);
                                                application.getMainActivity().showToast();
                                            }
                                        }
                                        break;
                                    case 2:
                                        if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
                                            // The order is read back from the DAO so the printout
                                            // uses the stored row with its real details, not the
                                            // incoming object.
                                            OrderInfoData printOrderInfoData = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                            printOrderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(printOrderInfoData.get_id()));
                                            application.getPrinter().printTakeOutOrder(printOrderInfoData, orderTradeData);
                                        }
                                        application.getTableResolver().syncOrderTable(orderInfoData, orderTradeData);
                                        break;
                                    case 5:
                                        OrderInfoData printInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                        printInfo.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(printInfo.get_id()));
                                        application.getTableResolver().syncOrderTable(printInfo, application.getCurrentUser(), 0);
                                        break;
                                }
                                if (playVoice != 0) {
                                    application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 21);
                                }
                                continue;
                            }
                            // Same contract as the branch above: it needs all three parts and
                            // always ends in continue.
                            if (orderTradeData != null && (orderTradeData.getPayTypeList().equals("mt_wm_online") || orderTradeData.getPayTypeList().equals("mt_wm_cash"))
                                    && orderTradeDetailData != null && orderDetailDataList != null) {
                                orderSB.append(orderInfoData.get_id());
                                orderSB.append(",");
                                OrderInfoData oldOrderInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                // Read before the trade is written further down, so the after-sale
                                // checks compare the previously stored state with the incoming
                                // one.
                                OrderTradeData oldOrderTrade = application.getOrderTradeDao().findDataById(orderTradeData.get_id());
                                // A new order is received automatically when the switch is on and
                                // refreshed with playCode 2 on success. With the switch off it is
                                // refreshed with playCode 1.
                                if (oldOrderInfo == null) {
                                    application.getOrderInfoDao().initData(orderInfoData);
                                    if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_receive")) {
                                        application.getTableResolver().receiveOrder(1, orderInfoData, null, new StringCallback() {
                                            @Override
                                            public void success(String s) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("playCode", 2);
                                                application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 35, bundle);
                                                application.getCurrentActivity().getFrameToastData().reset().setMessage("\u81ea\u52a8\u63a5\u5355\u6210\u529f\uff0c\u6570\u636e\u540c\u6b65\u53ef\u80fd\u4f1a\u5ef6\u8fdf\uff0c\u8bf7\u7a0d\u7b49\u7247\u523b\uff01");
                                                application.getCurrentActivity().showToast();
                                            }

                                            @Override
                                            public void failure(String s) {
                                                application.getCurrentActivity().getFrameToastData().reset().setMessage("\u81ea\u52a8\u63a5\u5355\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u63a5\u5355\uff01");
                                                application.getCurrentActivity().showToast();
                                            }
                                        });
                                    } else {
                                        final int playVoiceCode = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("playCode", playVoiceCode);
                                        application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 35, bundle);
                                    }
                                } else {
                                    // A stored order is rewritten when its delivery status
                                    // changed, its trade is not stored yet, or the after-sale
                                    // status changed. Otherwise the entry is skipped.
                                    if (oldOrderInfo.getDeliverStatus() != orderInfoData.getDeliverStatus() || oldOrderTrade == null || oldOrderTrade.getAfterSaleStatus() != orderTradeData.getAfterSaleStatus()) {
                                        application.getOrderInfoDao().update(orderInfoData);
                                    } else {
                                        continue;
                                    }
                                }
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
                                for (OrderDetailData detailData : orderDetailDataList) {
                                    // Only details not yet stored count toward sales, so a re-sent
                                    // detail is not counted twice. For example, saleNum 8, count 2
                                    // and stockNum 10 give 10, which is >= 10, so the status
                                    // becomes 2.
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
                                // A change of after-sale status from 0 to 1 triggers a refresh
                                // with playCode 3.
                                if (oldOrderTrade != null && (oldOrderTrade.getAfterSaleStatus() == 0 && orderTradeData.getAfterSaleStatus() == 1)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("playCode", 3);
                                    application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 35, bundle);
                                }
                                // On a change from 1 to 2 the stored order is printed with its
                                // details reloaded. The printer IP comes from the floor's cashbox
                                // only when cashboxes are enabled; otherwise it is empty.
                                if (oldOrderInfo != null && oldOrderInfo.getDeliverStatus() == 1 && orderInfoData.getDeliverStatus() == 2) {
                                    String takeOutPrinterIp = "";
                                    if (MainApplication.getSubbranchSetting().getIsCashboxes() == CateTableData.TRUE) {
                                        if (application.getSubbranchTableMap().get(orderInfoData.getTableId()) != null) {
                                            long floorId = application.getSubbranchTableMap().get(orderInfoData.getTableId()).getFloorId();
                                            long deviceId = application.getDownLoadCondition().findCashboxIdById(floorId);
                                            SubbranchCashboxData cashboxData = application.getSubbranchCashboxDao().findDataById(deviceId);
                                            if (cashboxData != null) {
                                                takeOutPrinterIp = cashboxData.getDeviceIp();
                                            }
                                        }
                                    }
                                    oldOrderInfo.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(oldOrderInfo.get_id()));
                                    application.getPrinter().printTakeOutOrder(oldOrderInfo, orderTradeData, takeOutPrinterIp);
                                    application.getTableResolver().syncOrderTable(orderInfoData, orderTradeData);
                                } else if (oldOrderInfo != null && (oldOrderInfo.getDeliverStatus() == 2 || oldOrderInfo.getDeliverStatus() == 4) && orderInfoData.getDeliverStatus() == 5) {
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
                                        if (real.getCount() > 0) {
                                            printC.add(real);
                                        }
                                    }
                                    application.getPrinter().printCancelProduct(printC, application.getCurrentUser().getRealName());
                                } else if (oldOrderTrade != null && (oldOrderTrade.getAfterSaleStatus() == 1 && orderTradeData.getAfterSaleStatus() == 2)
                                        && syncData.getOrderDetail() != null && syncData.getOrderDetail().size() > 0) {
                                    application.getOrderDetailDao().update(syncData.getOrderDetail());
                                    ArrayList<OrderDetailData> details = new ArrayList<>();
                                    // Keyed by id, so a repeated id keeps only its last entry, and
                                    // iteration runs in ascending id order. A child whose parent
                                    // is not in this batch is left out of the tree.
                                    LongSparseArray<OrderDetailData> detailDataLongSparseArray = new LongSparseArray<>();
                                    for (OrderDetailData detail : syncData.getOrderDetail()) {
                                        detailDataLongSparseArray.put(detail.get_id(), detail);
                                    }
                                    for (int i = 0; i < detailDataLongSparseArray.size(); i++) {
                                        OrderDetailData detailData = detailDataLongSparseArray.valueAt(i);
                                        if (detailData.getParentId() == 0) {
                                            details.add(detailData);
                                        } else {
                                            if (detailDataLongSparseArray.get(detailData.getParentId()) != null) {
                                                detailDataLongSparseArray.get(detailData.getParentId()).getOrderDetailDatas().add(detailData);
                                            }
                                        }
                                    }
                                    orderInfoData.setOrderDetailDatas(details);
                                    if (syncData.getOrderDetail() != null && syncData.getOrderDetail().size() > 0) {
                                        ArrayList<OrderDetailData> printC = new ArrayList<>();
                                        for (OrderDetailData detail : syncData.getOrderDetail()) {
                                            if (detail != null) {
                                                // Only details with a positive cancel count are
                                                // printed, each marked to cancel exactly that count.
                                                if (detail.getCancelCount() > 0) {
                                                    detail.setOrderInfoData(orderInfoData);
                                                    detail.setApplyCancelCount(detail.getCancelCount());
                                                    printC.add(detail);
                                                }
                                            }
                                        }
                                        application.getPrinter().printCancelProduct(printC, application.getCurrentUser().getRealName());
                                    }
                                }
                                continue;
                            }
                            // Takeout orders with other pay types are stored only once; a stored
                            // one is skipped.
                            if (application.getOrderInfoDao().isExist(orderInfoData.get_id())) {
                                continue;
                            }
                            break;
                        case "selfTake":
                        case "kill":
                            // Self-take and kill orders are likewise stored only once.
                            if (application.getOrderInfoDao().isExist(orderInfoData.get_id())) {
                                continue;
                            }
                            break;
                    }
                    // Shared storage for every entry that reaches here. A module key not listed
                    // above also reaches here: its details and trade are stored, but the second
                    // switch writes no order row for it.
                    ArrayList<OrderDetailData> orderDetailDatas = addOrderDetailToDataBase(orderDetailDataList);
                    orderInfoData.setOrderDetailDatas(orderDetailDatas);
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
                    // The order id is reported only when a trade came with it.
                    if (orderTradeData != null) {
                        orderSB.append(orderInfoData.get_id());
                        orderSB.append(",");
                        if (!application.getOrderTradeDao().isExist(orderTradeData.get_id())) {
                            application.getOrderTradeDao().initAndUploadData(orderTradeData);
                        } else {
                            application.getOrderTradeDao().update(orderTradeData);
                        }
                    }
                    if (orderTradeDetailData != null) {
                        for (OrderTradeDetailData tradeDetail : orderTradeDetailData) {
                            if (!application.getOrderTradeDetailDao().isExist(tradeDetail.get_id())) {
                                application.getOrderTradeDetailDao().initData(tradeDetail);
                            } else {
                                application.getOrderTradeDetailDao().update(tradeDetail);
                            }
                        }
                    }
                    // The order row itself is written in this switch, after its details, methods,
                    // properties and trade.
                    switch (orderInfoData.getModuleKey()) {
                        case "eatIn":
                            // A stored eat-in order is updated; a new one goes to syncOrderTable
                            // instead of being updated.
                            if (application.getOrderInfoDao().findDataById(orderInfoData.get_id()) != null) {
                                application.getOrderInfoDao().update(orderInfoData);
                            } else {
                                application.getTableResolver().syncOrderTable(orderInfoData, false);
                            }
                            // With online method 1, checkout is printed and completed only when a
                            // trade came with the order. If member data is present, the member's
                            // remaining amount goes on the print.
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
                                if (insertVoiceCode != 0) {
                                    // With this switch on, a new order is synced and printed at
                                    // once. A non-zero trade id adds the checkout print; otherwise
                                    // the order is printed only when switch_un_check_print is set.
                                    if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_un_receive")) {
                                        application.getTableResolver().syncOrderTable(orderInfoData, orderTradeData, application.getCurrentUser(), workRecord);
                                        if (orderInfoData.getTradeId() != 0) {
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
                                            if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                                                application.getPrinter().printOrder(orderInfoData, orderDetailDatas, "", printerIp);
                                            }
                                        }
                                    } else {
                                        // Under low memory the pending count is kept in a notice
                                        // instead of refreshing the current screen.
                                        if (application.isLowMemory()) {
                                            NoticeData noticeData = null;
                                            for (NoticeData notice : application.getNoticeList()) {
                                                if (notice.getDataType().equals("new_online_order")) {
                                                    noticeData = notice;
                                                    break;
                                                }
                                            }
                                            // The notice is looked up first in the in-memory list,
                                            // then in the DAO, and only then created with a fixed
                                            // title.
                                            if (noticeData == null) {
                                                noticeData = application.getNoticeDao().findDataByType("new_online_order");
                                            }
                                            if (noticeData == null) {
                                                noticeData = new NoticeData();
                                                noticeData.setTitle("\u60a8\u67091\u6761\u5802\u98df\u8ba2\u5355\u5f85\u63a5\u5355\uff0c\u70b9\u51fb\u67e5\u770b\uff01");
                                                noticeData.setDataType("new_online_order");
                                                application.getNoticeDao().addData(noticeData);
                                            } else {
                                                // Recounts eat-in orders with delivery status 1
                                                // created since the start of the current shift or
                                                // work record. For example, 3 such orders put 3 in
                                                // the title.
                                                ActionGetOrderSearch orderSearch = new ActionGetOrderSearch();
                                                orderSearch.setDeliverStatus(1);
                                                orderSearch.setModuleKey("eatIn");
                                                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                                                    orderSearch.setStartCreateTime(application.getMultiShiftRecord().getStartTime());
                                                } else {
                                                    orderSearch.setStartCreateTime(application.getCurrentWorkRecord().getStartTime());
                                                }
                                                orderSearch.setOrderByCondition("createTime desc");
                                                ActionPage page = new ActionPage();
                                                page.setPageCurrent(-1);
                                                ArrayList<OrderInfoData> total = application.getOrderInfoDao().findDataListByCondition(orderSearch, page);
                                                // Resets the delete flag, so a notice removed
                                                // earlier is shown again.
                                                noticeData.setIsDelete(0);
                                                noticeData.setTitle("\u60a8\u6709" + total.size() + "\u6761\u5802\u98df\u8ba2\u5355\u5f85\u63a5\u5355\uff0c\u70b9\u51fb\u67e5\u770b\uff01");
                                                application.getNoticeDao().update(noticeData);
                                            }
                                            // Keeps a single entry per notice in the in-memory
                                            // list.
                                            if (!application.getNoticeList().contains(noticeData)) {
                                                application.getNoticeList().add(noticeData);
                                            }
                                            application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 34);

                                        } else {
                                            // The refresh code depends on the pay-eat model. In
                                            // the old model the refresh happens only while
                                            // MainFragmentV3 is the current fragment.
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
                                    // This read happens after the update at the top of this case.
                                    // Print and checkout follow only when the stored status is not
                                    // 1 and a trade came with the order.
                                    OrderInfoData oldOrderInfo = application.getOrderInfoDao().findDataById(orderInfoData.get_id());
                                    if (oldOrderInfo != null) {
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
                            // Takeout orders that reach here were not stored before, since stored
                            // ones were skipped above.
                            application.getOrderInfoDao().initData(orderInfoData);
                            // The same out-of-range rule as auto receive above: only the value 1
                            // syncs, and only then may it auto print.
                            if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_receive")
                                    && orderInfoData.getOutOfRange() == 1) {
                                application.getTableResolver().syncOrderTable(orderInfoData, orderTradeData, application.getCurrentUser(), workRecord);
                                application.getTableResolver().syncOrderTable(orderInfoData, orderTradeData);
                                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
                                    application.getPrinter().printTakeOutOrder(orderInfoData, orderTradeData, "");
                                }
                            }
                            application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 21);
                            break;
                        case "selfTake":
                            application.getOrderInfoDao().initData(orderInfoData);
                            selfTakeAutoAcceptOrder(orderInfoData, orderTradeData, workRecord, "");
                            if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_voice_tips")) {
                                application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 23);
                            }
                            break;
                        case "kill":
                            // Kill orders are only stored; no table, print or refresh handling
                            // follows.
                            application.getOrderInfoDao().initData(orderInfoData, false);
                            break;
                    }
                }
            }
            // Runs once for the whole batch, after all entries. An exception thrown in the loop
            // skips both this refresh and the acknowledgement.
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", orderSB.toString());
            application.refreshFragmentWithBundle(bundle);
            // Success is reported even when entries were skipped or the id list is empty.
            end(worker, data, downloadOrder.getRecordId(), CateTableData.TRUE);
        }
    }
}
