/*
 * Listener for a second DialogConfirm from DialogWaitReceive. onCancel always reports the current
 * table and order to the dialog's listener, which must not be null. Under online method 2 it then
 * updates the pending-order notice and the order list. Otherwise it just closes the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;

class WaitReceiveOnlineConfirm implements DialogConfirm.ConfirmListener{
    final DialogWaitReceive dialogWaitReceive;

    WaitReceiveOnlineConfirm(DialogWaitReceive dialogWaitReceive){
        this.dialogWaitReceive = dialogWaitReceive;
    }

    @Override
    public void onCancel() {
        // Reports the order before any list change, so currentOrder is still the order being
        // handled.
        dialogWaitReceive.listener.onOrderConfirmed(dialogWaitReceive.currentTable, dialogWaitReceive.currentOrder);
        // Only online method 2 keeps the dialog open for the orders that are still pending.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
            NoticeData noticeData = null;
            for (NoticeData item : dialogWaitReceive.activity.getMainApplication().getNoticeDataList()) {
                if (item.getDataType().equals("new_online_order")) {
                    noticeData = item;
                    break;
                }
            }
            // For the last remaining order, the first new_online_order notice is marked deleted,
            // removed from the in-memory list and saved before the dialog closes. Otherwise the
            // order is dropped, the dialog refreshes, and the notice title shows the new remaining
            // count.
            if (dialogWaitReceive.orderList.size() == 1) {
                //只剩一条
                if (noticeData != null) {
                    noticeData.setIsDelete(1);
                    dialogWaitReceive.activity.getMainApplication().getNoticeDataList().remove(noticeData);
                    dialogWaitReceive.activity.getMainApplication().getNoticeDao().update(noticeData);
                }
                dialogWaitReceive.dismiss();
            } else {
                dialogWaitReceive.orderList.remove(dialogWaitReceive.currentOrder);
                dialogWaitReceive.refreshData(dialogWaitReceive.tableList, dialogWaitReceive.orderList);
                //更新通知消息内容
                if (noticeData != null) {
                    noticeData.setTitle("您有" + dialogWaitReceive.orderList.size() + "条堂食订单待接单，点击查看！");
                    dialogWaitReceive.activity.getMainApplication().getNoticeDao().update(noticeData);
                }
            }
            // Refreshes MainFragmentV3 with code 34 in both cases of this branch.
            dialogWaitReceive.activity.refresh(MainFragmentV3.class.getName(),34);
        } else {
            dialogWaitReceive.dismiss();
        }
    }

    @Override
    public void onConfirm() {

    }

}
