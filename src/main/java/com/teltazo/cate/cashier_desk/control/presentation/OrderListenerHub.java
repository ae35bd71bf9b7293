/*
 * A single process-wide registry that passes order, setting and data-change events on to every
 * registered OrderListener. The instance lives in a holder class and is created when getInstance
 * is first called. Each notify method calls the matching callback on each listener in registration
 * order, on the caller's own thread.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.EatSubbranchCashRegisterSetting;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class OrderListenerHub {
    /**
     * addListener checks this list before adding, so a listener already in it is not added twice
     * and gets each event once per notify call.
     */
    ArrayList<OrderListener> listeners = new ArrayList<>();

    private static class InstanceHolder {
        private final static OrderListenerHub instance = new OrderListenerHub();
    }

    public static OrderListenerHub getInstance() {
        return InstanceHolder.instance;
    }

    public void notifyOrderChanged(SubbranchTableData table, ArrayList<OrderDetailData> orderDetailDataList, OrderDetailData currentItem, VoidCheckoutData voidCheckoutData) {
        for (OrderListener item : listeners) {
            item.onOrderChanged(table, orderDetailDataList, currentItem, voidCheckoutData);
        }
    }

    public void notifyDataChanged() {
        for (OrderListener item : listeners) {
            item.onDataChanged();
        }
    }

    private OrderListenerHub() {

    }


    /**
     * Removing a listener that was never registered does nothing.
     */
    public void removeListener(OrderListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    public void notifySettingChanged(EatSubbranchCashRegisterSetting settings) {

        for (OrderListener item : listeners) {
            item.onSettingChanged(settings);
        }
    }

    public void addListener(OrderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean hasListeners() {
        return listeners.size() > 0;
    }

    /**
     * Callbacks get exactly the arguments given to the matching notify method. An implementation
     * that touches views must switch to the UI thread itself when the notifier is on another
     * thread.
     */
    public interface OrderListener {

        void onOrderChanged(SubbranchTableData table, ArrayList<OrderDetailData> orderDetailDataList, OrderDetailData currentItem, VoidCheckoutData voidCheckoutData);

        void onSettingChanged(EatSubbranchCashRegisterSetting settings);

        void onDataChanged();
    }
}
