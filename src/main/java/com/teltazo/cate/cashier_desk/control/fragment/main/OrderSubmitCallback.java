/*
 * Both callbacks first read the subbranch's online method. A value of 1 sends the table's shopping
 * cart through the fragment or the order controller on the calling thread, and any other value
 * hands the work to a cached worker thread. On the worker, the activity's loading title and
 * message are filled, the order-controller call runs between refresh(1003) and refresh(1004), and
 * FastFragmentV3 is then refreshed with 0. The callback holds no state besides the fragment,
 * through which it reaches the activity, the application, its controllers and its DAOs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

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
 * Routes order actions from DialogWaitReceive, an order accepted onto a table or an order refused.
 * They go either to the shopping-cart path or to a background worker that updates the order, prints
 * it when accepted and refreshes the screen.
 */
class OrderSubmitCallback implements DialogWaitReceive.OrderActionListener {
    final MainFragmentV3 mainFragment;

    OrderSubmitCallback(MainFragmentV3 mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onOrderConfirmedOnTable(SubbranchTableData table, SubbranchTableData targetTable, OrderInfoData order) {
        // Online method 1 goes through the cart: the table's own cart and order go to
        // processCartOrder with mode 1 and the target table, and no payment or printing happens in
        // this method.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            ShoppingCartData shoppingCart = table.getShoppingCartData();
            OrderInfoData tableOrder = table.getOrderInfoData();
            this.mainFragment.processCartOrder(shoppingCart, 1, targetTable, tableOrder);
        } else {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                this.mainFragment.getMainActivity().getLoadingData().setTitle(this.mainFragment.getMainActivity().getResources().getString(R.string.tips)).setMessage("处理订单中，请稍候。。。");
                this.mainFragment.getMainActivity().refresh(1003);
                // With multi-shift on, the payment is booked to the shift's main work record,
                // looked up by id; otherwise it is booked to the current work record.
                WorkRecordData workRecord = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? this.mainFragment.getMainApplication().getWorkRecordDao().findDataById(this.mainFragment.getMainApplication().getShiftWorkRecord().getMainWorkRecordId()) : this.mainFragment.getMainApplication().getCurrentWorkRecord();
                this.mainFragment.getMainApplication().getOrderController().completeOrderPayment(order, order.getOrderTradeData(), this.mainFragment.getMainApplication().getCurrentStaff(), workRecord);
                // Printing depends on the order after completeOrderPayment. With no trade id or no
                // trade data, only the order slip prints, and only when the switch_un_check_print
                // preference reads true. With a trade, the checkout slip prints first and then the
                // order slip.
                if (order.getTradeId() == 0L || order.getOrderTradeData() == null) {
                    if (this.mainFragment.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                        this.mainFragment.getMainApplication().getPrintController().printOrder(order, order.getOrderDetailDatas(), "");
                    }
                } else {
                    this.mainFragment.getMainApplication().getPrintController().printCheckout(order.getOrderTradeData(), order, "");
                    this.mainFragment.getMainApplication().getPrintController().printOrder(order, order.getOrderDetailDatas(), "");
                }

                this.mainFragment.getMainActivity().refresh(1004);
                // FastFragmentV3 is refreshed only after printing has finished on this worker.
                this.mainFragment.getMainActivity().refresh(FastFragmentV3.class.getName(), 0);
            });
        }

    }

    @Override
    public void onOrderConfirmed(SubbranchTableData table, OrderInfoData order) {
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            // On the cart path a refusal confirms the table's cart with mode 2 and no table or
            // order, then refreshes EatFragmentV3 with 1 rather than FastFragmentV3.
            this.mainFragment.getMainApplication().getOrderController().confirmCartOrder(table.getShoppingCartData(), 2, null, null);
            this.mainFragment.getMainActivity().refresh(EatFragmentV3.class.getName(), 1);
        } else {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // Locking on the fragment lets only one of these refusals proceed at a
                // time.
                synchronized(this.mainFragment) {
                    this.mainFragment.getMainActivity().getLoadingData().setTitle(this.mainFragment.getMainActivity().getResources().getString(R.string.tips)).setMessage("处理订单中，请稍候。。。");
                    this.mainFragment.getMainActivity().refresh(1003);
                    // The order is cancelled and refunded with last argument 1 under the current
                    // staff member, and the remaining refreshes still run while the fragment's
                    // lock is held.
                    this.mainFragment.getMainApplication().getOrderController().cancelOrderAndRefund(order, this.mainFragment.getMainApplication().getCurrentStaff(), 1);
                    this.mainFragment.getMainActivity().refresh(1004);
                    this.mainFragment.getMainActivity().refresh(FastFragmentV3.class.getName(), 0);
                }
            });
        }

    }
}
