/*
 * Reloads the order shown in OrderDetailFragmentV3 when a sync message names it as changed. The
 * handler runs on the fragment's looper, checks the message's id string against the application's
 * selected order list, and, on a match, does the database reads on a background thread. The
 * reloaded order with its details, user name and trade is then put back as the only selected order
 * on the UI thread and the fragment redraws through initData. The fragment's currentOrder decides
 * which order is reloaded, not the ids in the message.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.Arrays;

class OrderDetailSyncHandler extends FrameHandler<FrameFragment> {
    final OrderDetailFragmentV3 orderDetailFragment;

    OrderDetailSyncHandler(OrderDetailFragmentV3 orderDetailFragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Set once any selected order matches; later matches change nothing.
        boolean changed = false;
        // A hidden fragment ignores sync messages entirely and does not reload later on its own.
        if (!this.orderDetailFragment.isHidden()) {
            int what = message.what;
            // Message codes 0 and 1 are handled identically; other codes are dropped.
            if (what == 0 || what == 1) {
                // The changed ids arrive as one string. A missing key gives the empty default, and
                // then no reload happens. An order counts as changed when its decimal id is one
                // of the ids in that string.
                String changedIds = message.getData().getString("changeOrderInfoDataIdList", "");
                if (!changedIds.isEmpty()) {
                    for (OrderInfoData changedOrderInfoData : this.orderDetailFragment.getMainApplication().getSelectedOrderList()) {
                        // "\D+" splits on runs of non-digits, e.g. "[12, 34]" gives "", "12",
                        // "34", so an order with _id 12 counts as changed.
                        if (Arrays.asList(changedIds.split("\\D+")).contains(String.valueOf(changedOrderInfoData.get_id()))) {
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    // Database work runs off the handler's thread; the lock on the fragment keeps
                    // two syncs from interleaving their loads and list updates.
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        synchronized (this.orderDetailFragment) {
                            this.orderDetailFragment.getMainActivity().getLoadingData().setTitle(this.orderDetailFragment.getMainActivity().getResources().getString(R.string.tips)).setMessage("数据同步中，请稍候。。。");
                            // refresh(1003) here is paired with refresh(1004) on the UI thread
                            // once the reload ends.
                            this.orderDetailFragment.getMainActivity().refresh(1003);
                            OrderInfoData orderInfoData = null;
                            // With no current order, orderInfoData stays null and the selected
                            // list ends up empty.
                            if (this.orderDetailFragment.currentOrder != null) {
                                orderInfoData = this.orderDetailFragment.getMainApplication().getOrderInfoDao().findDataById(this.orderDetailFragment.currentOrder.get_id());
                                if (orderInfoData != null) {
                                    orderInfoData.setOrderDetailDatas(this.orderDetailFragment.getMainApplication().getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                                    // The name is looked up from staff accounts only when a user
                                    // id is set and the stored name is empty.
                                    if (orderInfoData.getUserId() != 0 && orderInfoData.getUsername().isEmpty()) {
                                        orderInfoData.setUsername(this.orderDetailFragment.getMainApplication().getStaffAccountDao().findNameById(orderInfoData.getUserId()));
                                    }
                                    // A trade id of 0 skips the trade lookup; otherwise the trade,
                                    // possibly null, is attached as found.
                                    if (orderInfoData.getTradeId() != 0) {
                                        OrderTradeData orderTradeData = this.orderDetailFragment.getMainApplication().getOrderTradeDao().getDataByTradeId(orderInfoData.getTradeId());
                                        orderInfoData.setOrderTradeData(orderTradeData);
                                        if (orderTradeData != null) {
                                            // With online method 1 and a trade spanning more than
                                            // one order, every order of the trade gets the trade
                                            // and its details, and the list is attached to the
                                            // trade.
                                            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                                                ArrayList<OrderInfoData> orderInfoDatas = this.orderDetailFragment.getMainApplication().getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                                                if (orderInfoDatas.size() > 1) {
                                                    for (OrderInfoData orderInfoData2 : orderInfoDatas) {
                                                        orderInfoData2.setOrderTradeData(orderTradeData);
                                                        orderInfoData2.setOrderDetailDatas(this.orderDetailFragment.getMainApplication().getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData2.get_id()));
                                                    }
                                                    orderTradeData.setOrderInfoDataArrayList(orderInfoDatas);
                                                }
                                            }
                                            // Trade details are loaded for any found trade,
                                            // whatever the online method.
                                            orderTradeData.setOrderTradeDetailDatas(this.orderDetailFragment.getMainApplication().getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                                        }
                                    }
                                }
                            }
                            // Copied into an effectively final local so the UI-thread lambda can
                            // capture it.
                            OrderInfoData finalOrderInfoData = orderInfoData;
                            // The list is cleared and refilled on the UI thread so initData sees
                            // the new contents.
                            this.orderDetailFragment.getMainActivity().runOnUiThread(() -> {
                                this.orderDetailFragment.getMainApplication().getSelectedOrderList().clear();
                                if (finalOrderInfoData != null) {
                                    this.orderDetailFragment.getMainApplication().getSelectedOrderList().add(finalOrderInfoData);
                                }
                                this.orderDetailFragment.initData();
                                this.orderDetailFragment.getMainActivity().refresh(1004);
                            });
                        }
                    });
                }
            }
        }
    }
}
