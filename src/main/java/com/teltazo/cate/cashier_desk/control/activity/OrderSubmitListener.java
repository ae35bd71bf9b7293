/*
 * The local path brackets its work with refresh(1003) and refresh(1004), the same codes
 * MainHandler maps to showing and dismissing the loading dialog. After that it refreshes
 * FastFragmentV3 with 0. The online method is read from the subbranch setting on every answer, so
 * a setting change applies to the next dialog answer.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogWaitReceive;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.frame.threads.BrilezoThreadManager;

/**
 * Handles the wait-receive dialog's answers: an order accepted onto a table, or an order refused.
 * Online method 1 goes through the shopping cart; any other method updates the order locally on a
 * worker thread.
 */
class OrderSubmitListener implements DialogWaitReceive.OrderActionListener {
    final MainActivity activity;

    OrderSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderConfirmedOnTable(SubbranchTableData own,
                                        SubbranchTableData target, OrderInfoData order) {
        int onlineMethod = MainApplication.getSubbranchSetting().getOnlineMethod();

        // Method 1 hands the source table's own cart and stored order to submitOrder together with
        // target; the order argument of this callback is not passed on this path.
        if (onlineMethod == 1) {
            ShoppingCartData shoppingCart = own.getShoppingCartData();
            OrderInfoData orderInfoData = own.getOrderInfoData();

            activity.submitOrder(shoppingCart, 1, target, orderInfoData);
        } else {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // The loading text is set before 1003 so the dialog opens with it already in
                // place.
                activity.getLoadingData().setTitle(activity.getResources().getString(R.string.frame_title_message))
                        .setMessage("处理订单中，请稍候。。。");
                activity.refresh(1003);

                WorkRecordData workRecord;

                // With multiple shifts, the work record is fetched by the current duty time's main
                // work record id. Otherwise the application's single current work record is used.
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                    workRecord = activity.getMainApplication().getWorkRecordDao()
                            .findDataById(activity.getMainApplication().getCurrentWorkDutyTime().getMainWorkRecordId());
                } else {
                    workRecord = activity.getMainApplication().getWorkRecord();
                }

                // Payment is completed before anything prints, so the print calls below see the
                // order after completeOrderPayment has run.
                activity.getMainApplication().getOrderController().completeOrderPayment(order,
                        order.getOrderTradeData(),
                        activity.getMainApplication().getCurrentStaff(),
                        workRecord);

                // Both the checkout and the order ticket print only when the order has a non-zero
                // trade id and trade data. Otherwise the order ticket alone prints, and only when
                // the switch_un_check_print preference is true.
                if (order.getTradeId() != 0 && order.getOrderTradeData() != null) {
                    activity.getMainApplication().getPrintController().printCheckout(order.getOrderTradeData(), order, "");
                    activity.getMainApplication().getPrintController().printOrder(order, order.getOrderDetailDatas(), "");

                } else if (activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {

                    activity.getMainApplication().getPrintController().printOrder(order, order.getOrderDetailDatas(), "");
                }

                // The loading dialog is hidden only after payment and printing return, and the
                // fast-order screen is refreshed after that.
                activity.refresh(1004);
                activity.refresh(FastFragmentV3.class.getName(), 0);
            });
        }
    }

    @Override
    public void onOrderConfirmed(SubbranchTableData own, OrderInfoData order) {
        int onlineMethod = MainApplication.getSubbranchSetting().getOnlineMethod();

        if (onlineMethod == 1) {
            // In cart mode the refusal goes through confirmCartOrder with 2 on the calling thread,
            // with no loading dialog, and the eat-in screen is refreshed with 1.
            activity.getMainApplication().getOrderController().confirmCartOrder(own.getShoppingCartData(), 2, null, null);

            activity.refresh(EatFragmentV3.class.getName(), 1);
        } else {

            BrilezoThreadManager.getInstance().executeCached(() -> {
                // Locking on the activity makes orders refused through this path run one at a
                // time, each showing and dismissing its own loading dialog.
                synchronized (activity) {
                    activity.getLoadingData().setTitle(activity.getResources().getString(R.string.frame_title_message))
                            .setMessage("处理订单中，请稍候。。。");
                    activity.refresh(1003);

                    // Cancellation and refund run for the current staff while the lock is held;
                    // the dialog is dismissed only after this call returns.
                    activity.getMainApplication().getOrderController().cancelOrderAndRefund(order, activity.getMainApplication().getCurrentStaff(), 1);

                    activity.refresh(1004);

                    activity.refresh(FastFragmentV3.class.getName(), 0);
                }
            });
        }
    }
}
