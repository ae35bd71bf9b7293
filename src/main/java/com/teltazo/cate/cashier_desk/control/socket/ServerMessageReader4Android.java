package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.util.NetworkChecker;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionAddCreditRecord;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionAddOrUpdateMember;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionLockTable;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionSyncDataList;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRechargeRefund;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.ChatData;
import com.teltazo.cate.cashier_desk.model.table.ChatIsReceive;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PreventRepeatAction;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    //应用的引用
    private MainApplication application;

    public ServerMessageReader4Android(MainApplication application) {
        this.application = application;
    }

    //记录已处理的动作，防止重复处理
    private void addPreventRepeatAction(BrilezoSocketData<String> data, int actionType, String json) {
        PreventRepeatAction action = new PreventRepeatAction();
        action.setUuid(data.getUuid());
        action.setJson(json);
        action.setActionType(actionType);
        application.getPreventRepeatActionDao().addData(action);
    }

    //读取文件的全部字节，读取失败时返回null
    private byte[] getBytesByFile(File file) {
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void handleCouponOrDiscount(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionOperateOrder order = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        ArrayList<OrderInfoData> orderInfoDataList = order.getOrderInfoDataList();
        ArrayList<OrderDetailData> orderDetailDataList = order.getOrderDetailDataList();
        //被修改的订单
        ArrayList<OrderInfoData> changedOrderList = new ArrayList<>();
        if (orderDetailDataList != null && orderDetailDataList.size() > 0) {
            OrderDetailData changedDetail = orderDetailDataList.get(0);
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                if (orderInfoDataList != null && orderInfoDataList.size() > 0) {
                    searchOrder:
                    for (OrderInfoData orderInfoData : orderInfoDataList) {
                        ArrayList<OrderDetailData> realOrderDetailByOrderId = application.getOrderDetailDao()
                                .getRealOrderDetailByOrderId(orderInfoData.get_id());
                        for (OrderDetailData orderDetailData : realOrderDetailByOrderId) {
                            if (orderDetailData.get_id() != changedDetail.get_id()) {
                                continue;
                            }
                            orderDetailData.setBaseCoupon(changedDetail.getBaseCoupon());
                            orderDetailData.setBaseDiscount(changedDetail.getBaseDiscount());
                            //没有优惠且不打折时视为未手动修改
                            if (FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBaseCoupon())
                                    .compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0
                                    && FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBaseDiscount())
                                    .compareTo(FrameUtilBigDecimal.getBigDecimal("1")) == 0) {
                                orderDetailData.setIsHandChanged(CateTableData.FALSE);
                            } else {
                                orderDetailData.setIsHandChanged(CateTableData.TRUE);
                            }
                            application.getOrderDetailDao().update(orderDetailData);
                            orderInfoData.setOrderDetailDatas(realOrderDetailByOrderId);
                            application.getOrderCalculator().recalculate(orderInfoData);
                            changedOrderList.add(orderInfoData);
                            break searchOrder;
                        }
                    }
                }
            } else {
                FrameTableData tableData = order.getTableData();
                if (tableData != null) {
                    ArrayList<OrderInfoData> tableOrderList = new ArrayList<>();
                    SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(tableData.get_id());
                    if (subbranchTableData != null) {
                        if (subbranchTableData.getCombineTableDataList().size() <= 1
                                && subbranchTableData.getCombineId() == 0L) {
                            tableOrderList.add(subbranchTableData.getOrderInfoData());
                        } else {
                            //并台时取所有并台台位的订单
                            for (SubbranchTableData combineTableData : (subbranchTableData.getParentData() != null
                                    ? subbranchTableData.getParentData()
                                    : subbranchTableData).getCombineTableDataList()) {
                                tableOrderList.add(combineTableData.getOrderInfoData());
                            }
                        }
                        searchTableOrder:
                        for (OrderInfoData orderInfoData : tableOrderList) {
                            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                                if (orderDetailData.get_id() != changedDetail.get_id()) {
                                    continue;
                                }
                                orderDetailData.setBaseCoupon(changedDetail.getBaseCoupon());
                                orderDetailData.setBaseDiscount(changedDetail.getBaseDiscount());
                                application.getOrderDetailDao().update(orderDetailData);
                                changedOrderList.add(orderInfoData);
                                application.getOrderCalculator().recalculate(orderInfoData);
                                break searchTableOrder;
                            }
                        }
                    }
                }
            }
            order.setOrderInfoDataList(changedOrderList);
            order.setSuccess(true).setMessage("\u64cd\u4f5c\u6210\u529f\uff01");
            StringBuilder builder = new StringBuilder();
            for (OrderInfoData orderInfoData : changedOrderList) {
                builder.append(orderInfoData.get_id());
                builder.append(",");
            }
            Bundle bundle = new Bundle();
            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
            application.getMainActivity().refresh(FastFragmentV3.class.getName(), 0);
        } else {
            order.setOrderInfoDataList(null);
            order.setSuccess(false).setMessage("\u64cd\u4f5c\u5931\u8d25\uff01");
        }
        order.setOrderDetailDataList(null);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(order));
    }

    private PreventRepeatAction isRepeatAction(BrilezoSocketData<String> data, int actionType) {
        return application.getPreventRepeatActionDao().isExist(data.getUuid(), actionType);
    }

    //把未接收的聊天消息发送给对应的客户端
    private void sendChatDataToClient(String uniqueKey) {
        for (ChatIsReceive receive : application.getChatIsReceiveDao().findNotReceiveData(uniqueKey)) {
            ChatData chatData = application.getChatDataDao().findDataById(receive.getChatDataId());
            if (chatData != null) {
                chatData.getAllReceiver().add(receive);
                //语音消息需要附带语音文件
                if (chatData.getMessageType() == 2) {
                    File file = new File(application.getSoundFileDirectory() + "/" + chatData.getFileName());
                    if (file.exists()) {
                        chatData.setSoundsFile(getBytesByFile(file));
                    }
                }
                BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                if (server != null) {
                    BrilezoSocketWorker clientWorker = server.findWorkerByUniqueKey(uniqueKey);
                    if (clientWorker != null) {
                        clientWorker.writeJsonData(new BrilezoSocketData<>().setData(chatData).setAction(2159));
                    }
                }
            }
        }
    }

    private void sendDataList2Client(BrilezoSocketWorker worker, BrilezoSocketData<String> data,
            HashMap<Long, ? extends CateTableData> map) {
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(map)));
    }

    private void syncDataList2Client(BrilezoSocketWorker worker, BrilezoSocketData<String> data,
            List<? extends CateTableData> list) {
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data,
                new BrilezoSocketData().setData(new ActionSyncDataList().setDataList(list))));
    }

    @BrilezoReadLogic(level = 1, value = 3015)
    public void addCreditRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionAddCreditRecord record = JSON.parseObject(data.getData(), ActionAddCreditRecord.class);
        CreditRecordData creditRecordData = record.getCreditRecordData();
        if (creditRecordData != null) {
            application.getCreditRecordDao().addData(creditRecordData);
            record.setCreditRecordData(creditRecordData);
            record.setSuccess(true);
        } else {
            record.setSuccess(false);
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(record)));
    }

    @BrilezoReadLogic(level = 1, value = 2124)
    public void addUpdateMember(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionAddOrUpdateMember member = JSON.parseObject(data.getData(), ActionAddOrUpdateMember.class);
    }

    @BrilezoReadLogic(level = 1, value = 2301)
    public void applyLockTable(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionLockTable table = JSON.parseObject(data.getData(), ActionLockTable.class);
        SubbranchTableData tableData = application.getSubbranchTableMap().get(table.getTableData().get_id());
        //台位已被锁定
        if (application.getLockedTableMap().containsValue(tableData)) {
            table.setLocked(false);
        } else {
            table.setLocked(true);
            table.setTableData(tableData);
            application.getLockedTableMap().put(table.getAccount(), tableData);
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 101);
            BrilezoSocketData lockNotice = new BrilezoSocketData<>().setAction(2302).setData(table);
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                BrilezoServerWorker[] allClients = server.getAllClients();
                if (allClients != null) {
                    for (BrilezoSocketWorker client : allClients) {
                        if (client.isRunning() && client == worker) {
                            client.writeJsonData(lockNotice);
                        }
                    }
                }
            }
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionLockTable.class).setData(table));
    }

    @BrilezoReadLogic(level = 1, value = 2303)
    public void applyUnlockTable(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionLockTable table = JSON.parseObject(data.getData(), ActionLockTable.class);
        SubbranchTableData tableData = application.getSubbranchTableMap().get(table.getTableData().get_id());
        if (application.getLockedTableMap().containsValue(tableData)) {
            table.setTableData(tableData);
            application.getLockedTableMap().remove(table.getAccount());
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 101);
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                BrilezoServerWorker[] allClients = server.getAllClients();
                if (allClients != null) {
                    for (BrilezoSocketWorker client : allClients) {
                        if (client.isRunning() && client == worker) {
                            client.writeJsonData(new BrilezoSocketData<>().setAction(2303)
                                    .setData(new ActionLockTable().setAccount(table.getAccount()).setTableData(tableData)));
                        }
                    }
                }
            }
        }
    }

    @BrilezoReadLogic(level = 1, value = 3006)
    public void cancelMemberRecharge(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        if (NetworkChecker.isNetworkAvailable(application)) {
            //转发给云端处理
            ActionMemberRechargeRefund refund = JSON.parseObject(data.getData(), ActionMemberRechargeRefund.class);
            refund.setUserAccount(worker.getUniqueKey());
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<>().setAction(6008).setData(refund));
        } else {
            SocketDetailData detailData = new SocketDetailData();
            detailData.setErrCode(1);
            detailData.setErrMsg("\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u8bd5");
            worker.writeJsonData(new BrilezoSocketData<>().setAction(3006).setData(detailData));
        }
    }

    @BrilezoReadLogic(level = 1, value = 2155)
    public void cancelPreCheckout(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionOperateOrder order = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        HashMap<Long, SubbranchTableData> map = application.getSubbranchTableMap();
        FrameTableData tableData = order.getTableData();
        if (map != null && tableData != null) {
            SubbranchTableData subbranchTableData = map.get(tableData.get_id());
            if (subbranchTableData != null) {
                subbranchTableData.setPreCheckout(0);
                OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                if (orderInfoData != null) {
                    PaidInfoData paidInfo = orderInfoData.getPaidInfo();
                    if (paidInfo != null) {
                        //清除预结账时的优惠、折扣和抹零
                        paidInfo.setCouponPrivilege("0");
                        paidInfo.setDiscount("100");
                        paidInfo.setZeroAmount("0");
                        application.getOrderInfoDao().update(orderInfoData);
                        application.getSubbranchTableDao().update(subbranchTableData);
                    }
                }
            }
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(order));
    }
}
