/*
 * Dispatches numbered messages for MainActivity. Depending on the number, it launches the scan
 * activity, forwards update progress and speed to UpdateManager, or shows and hides the loading
 * and register-progress dialogs. It can also refresh status visibility, show a checkout tip for a
 * trade, or open the wait-receive view. FrameMainHandler sees every message first, and the switch
 * then acts only on the codes it lists; any other code goes no further here. The register dialog
 * is shared state kept on the activity, so progress messages (1007) and the dismiss message (1008)
 * act on the same instance.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.teltazo.cate.cashier_desk.dialog.DialogCheckoutTip;
import com.teltazo.cate.cashier_desk.dialog.DialogRegister;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.update.UpdateManager;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.handler.FrameMainHandler;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class MainHandler extends FrameMainHandler {
    final MainActivity activity;

    MainHandler(MainActivity mainActivity, FrameActivity activity) {
        super(activity);
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Starts the scan screen through an explicit action and package and passes request
            // code 124, so the result comes back tagged with the same number as this message.
            case 124:
                Intent intent = new Intent();
                intent.setAction("com.sunmi.scan");
                intent.setPackage("com.teltazo.cate.cashier_desk");
                activity.startActivityForResult(intent, 124);
                break;

            case 1001:
                UpdateManager.getInstance().updateProgress(msg.getData());
                break;
            case 1002:
                UpdateManager.getInstance().updateSpeed(msg.getData());
                break;
            case 1003:
                activity.showLoadingDialog();
                break;
            case 1004:
                activity.dismissLoadingDialog();
                break;
            case 1007:
                // Progress can still arrive after the activity is destroyed; returning early means
                // no dialog is created or shown for a dead window.
                if (activity.isDestroyed()) {
                    return;
                }

                Bundle progressData = msg.getData();
                int progressCount = progressData.getInt("percent", 0);
                String name = progressData.getString("msg", "");

                // The dialog is created once and kept on the activity, so every later progress
                // message updates the same dialog instead of stacking new ones.
                if (activity.registerDialog == null) {
                    activity.registerDialog = new DialogRegister(activity);
                }

                if (!activity.registerDialog.isShowing()) {
                    activity.registerDialog.show();
                }
                // progressCount is a count scaled against the register total, computed in double to
                // avoid integer division: 30 of 120 gives 25.
                int count = activity.getMainApplication().getRegisterTotal();

                activity.registerDialog.update((int) (progressCount * 1.0 / count * 100), name);
                break;

            case 1008:
                if (activity.isDestroyed()) {
                    return;
                }
                // Only a dialog that exists and is showing is dismissed; if no progress message
                // has arrived yet, there is nothing to close.
                if (activity.registerDialog != null && activity.registerDialog.isShowing()) {
                    activity.registerDialog.dismiss();
                }
                break;
            case 1009:
                activity.updateStatusVisibility();
                break;

            case 1010:
                Bundle data = msg.getData();
                long tradeId = data.getLong("tradeId");

                // The trade and its orders are read from the database on a cached worker thread.
                // The tip dialog is posted back to the UI thread only when the trade exists and
                // has at least one order.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    final OrderTradeData orderTradeData = activity.getMainApplication().getOrderTradeDao().findDataById(tradeId);

                    if (orderTradeData != null) {
                        ArrayList<OrderInfoData> orderInfoDataArrayList =
                                activity.getMainApplication().getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                        orderTradeData.setOrderInfoDataArrayList(orderInfoDataArrayList);

                        if (orderInfoDataArrayList.size() > 0) {
                            activity.runOnUiThread(() -> {
                                // The tip is skipped once the fragment manager has saved state,
                                // because showing a fragment dialog after onSaveInstanceState is
                                // refused by the fragment manager.
                                if (!activity.getSupportFragmentManager().isStateSaved()) {
                                    DialogCheckoutTip dialogCheckoutTip = new DialogCheckoutTip();
                                    dialogCheckoutTip.showWithOrder(activity.getSupportFragmentManager(), orderTradeData);
                                }
                            });
                        }
                    }
                });
                break;
            case 1011:
                activity.showWaitReceive(null, 0L);
                break;
        }
    }
}
