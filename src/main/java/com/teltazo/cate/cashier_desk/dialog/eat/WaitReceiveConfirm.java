/*
 * Listener for a DialogConfirm opened from DialogWaitReceive; onConfirm does nothing, and the work
 * happens in onCancel. Under online method 1 it applies the current online order to the table
 * selected in the dialog's table adapter. If that table must first be opened, it opens it through
 * DialogOpenTable. Otherwise it reports the order to the dialog's listener with no table and does
 * the bookkeeping on the pending-order notice. It reads and changes DialogWaitReceive's
 * package-private fields directly: listener, currentOrder, currentTable, orderList, tableList and
 * openTableDialog.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.CallBackResult;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class WaitReceiveConfirm implements DialogConfirm.ConfirmListener{

    final DialogWaitReceive dialogWaitReceive;

    WaitReceiveConfirm(DialogWaitReceive dialogWaitReceive){
        this.dialogWaitReceive = dialogWaitReceive;
    }

    @Override
    public void onCancel() {
        // Online method 1 needs a target table from the dialog. Any other method accepts the order
        // without one.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            SubbranchTableData data = dialogWaitReceive.tableAdapter.getSelectedData();
            if (data != null) {
                // A status-1 table needs opening first only when the preference
                // switch_open_table_need_tea_seat is set; the false in getDataBooleanFalse is
                // presumably its default. Otherwise the order goes straight to the selected table.
                if (data.getStatus() == 1 && dialogWaitReceive.activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_open_table_need_tea_seat")) {
                    dialogWaitReceive.activity.getFrameToastData().reset().setMessage("当前桌子未开台，请先开台！");
                    dialogWaitReceive.activity.showToast();
                    // Created once and reused. Its listener refers only to its own callback
                    // arguments and the dialog, so later reuse opens the right table.
                    if (dialogWaitReceive.openTableDialog == null) {
                        dialogWaitReceive.openTableDialog = new DialogOpenTable();
                        dialogWaitReceive.openTableDialog.setListener(((openTable, openProduct, openSeat) -> {
                            // The open-table work runs on a cached background thread. It sets the
                            // activity's loading text and refreshes with code 1003 before the
                            // table action, then refreshes EatFragmentV3 and code 1004 after it.
                            BrilezoThreadManager.getInstance().executeCached(() -> {
                                dialogWaitReceive.activity.getLoadingData().setTitle("开台").setMessage("正在处理，请稍等。。。");
                                dialogWaitReceive.activity.refresh(1003);
                                CallBackResult result = dialogWaitReceive.activity.getMainApplication().getOrderController().handleTableAction(openTable, openSeat, openTable.getStatus(), true, dialogWaitReceive.activity.getMainApplication().getCurrentStaff());
                                // Any non-empty result message is shown as a toast, whether or not
                                // the action succeeded.
                                if (!result.getMessage().isEmpty()) {
                                    dialogWaitReceive.activity.getFrameToastData().reset().setMessage(result.getMessage());
                                    dialogWaitReceive.activity.showToast();
                                }
                                if (result.isSuccess()) {
                                    ArrayList orderDetailDatas=new ArrayList<>();
                                    //如果有开台商品，添加开台商品
                                    if(openProduct!=null){
                                        orderDetailDatas.add(dialogWaitReceive.activity.getMainApplication().getOrderController().createOrderDetail(openProduct, null, openSeat,"0.00"));
                                    }
                                    // Auto-loaded products are added as order details. When a
                                    // product's getIsAutoloading() is -1, the open seat value is
                                    // passed to createOrderDetail in its place. Otherwise the
                                    // product's own getIsAutoloading() value is passed.
                                    ArrayList<ProductData> autoProducts = dialogWaitReceive.activity.getMainApplication().getAutoLoadingProducts();
                                    if (autoProducts != null && autoProducts.size() > 0) {
                                        for (ProductData autoProduct : autoProducts) {
                                            if (autoProduct.getIsAutoloading() == -1) {
                                                orderDetailDatas.add(dialogWaitReceive.activity.getMainApplication().getOrderController().createOrderDetail(autoProduct, null, openSeat,"0.00"));
                                            } else {
                                                orderDetailDatas.add(dialogWaitReceive.activity.getMainApplication().getOrderController().createOrderDetail(autoProduct, null, autoProduct.getIsAutoloading(),"0.00"));
                                            }
                                        }
                                    }
                                    // Submits only when there is at least one detail from the
                                    // opening product or auto-loaded products. The new details are
                                    // appended to the opened table's order and submitted together
                                    // with that order.
                                    if (orderDetailDatas.size() > 0) {
                                        OrderInfoData orderInfoData = openTable.getOrderInfoData();
                                        orderInfoData.getOrderDetailDatas().addAll(orderDetailDatas);
                                        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                                        orderInfoDatas.add(orderInfoData);
                                        dialogWaitReceive.activity.getMainApplication().getOrderController().submitOrders(true, orderInfoDatas, orderDetailDatas, true,true);
                                    }
                                }
                                dialogWaitReceive.activity.refresh(EatFragmentV3.class.getName(), 0);
                                dialogWaitReceive.activity.refresh(1004);
                            });
                        }));
                    }
                    // Opens the open-table dialog for the selected table. The people count comes
                    // from the current table's shopping cart.
                    dialogWaitReceive.openTableDialog.showForTableWithCount(dialogWaitReceive.getFragmentManager(), data, dialogWaitReceive.currentTable.getShoppingCartData().getPeopleNum());
                } else {
                    if (dialogWaitReceive.listener != null) {
                        // The table needs no opening here, so the order is reported with the
                        // dialog's current table, the selected table and the current order, and
                        // the dialog closes.
                        dialogWaitReceive.listener.onOrderConfirmedOnTable(dialogWaitReceive.currentTable, data, dialogWaitReceive.currentOrder);
                    }
                    dialogWaitReceive.dismiss();
                }
            } else {
                dialogWaitReceive.activity.getFrameToastData().reset().setMessage("请选择桌子！");
                dialogWaitReceive.activity.showToast();
            }
        } else {
            // Without a current order, nothing happens and the dialog stays as it is.
            if (dialogWaitReceive.currentOrder != null) {
                if (dialogWaitReceive.listener != null) {
                    dialogWaitReceive.listener.onOrderConfirmedOnTable(null, null, dialogWaitReceive.currentOrder);
                }
                NoticeData noticeData = null;
                // Uses the first notice of type new_online_order, if any, as the counter for
                // pending orders.
                for (NoticeData item : dialogWaitReceive.activity.getMainApplication().getNoticeDataList()) {
                    if (item.getDataType().equals("new_online_order")) {
                        noticeData = item;
                        break;
                    }
                }
                // If this was the last pending order, the dialog closes, and the notice is marked
                // deleted, dropped from the in-memory list and saved. With, for example, 3 orders,
                // the current one is removed and the dialog refreshes with the remaining 2. The
                // notice title is then rewritten with that count of 2.
                if (dialogWaitReceive.orderList.size() == 1) {
                    //只剩一条
                    dialogWaitReceive.dismiss();
                    if (noticeData != null) {
                        noticeData.setIsDelete(1);
                        dialogWaitReceive.activity.getMainApplication().getNoticeDataList().remove(noticeData);
                        dialogWaitReceive.activity.getMainApplication().getNoticeDao().update(noticeData);
                    }
                } else {
                    dialogWaitReceive.orderList.remove(dialogWaitReceive.currentOrder);
                    dialogWaitReceive.refreshData(dialogWaitReceive.tableList, dialogWaitReceive.orderList);
                    //更新通知消息内容
                    if (noticeData != null) {
                        noticeData.setTitle("您有" + dialogWaitReceive.orderList.size() + "条堂食订单待接单，点击查看！");
                        dialogWaitReceive.activity.getMainApplication().getNoticeDao().update(noticeData);
                    }
                }
            }
        }
    }

    @Override
    public void onConfirm() {

    }

}
