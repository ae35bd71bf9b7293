/*
 * Dispatches messages for the main cashier screen by their what code, from background work or
 * other parts of the app, onto the main fragment. Codes refresh or reset the current child screen,
 * switch to checkout, play sounds, reload tables, open the customer-facing presentations on a
 * second display, update the wait-receive and take-out tip dialogs, and refresh the notice count.
 * Code 21 is the one case that does blocking work: it queries orders on a cached background thread
 * and then goes back to the UI thread to show or dismiss the tip dialog. Codes not listed fall
 * through with no action.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.presentation.CustomerDisplay;
import com.teltazo.cate.cashier_desk.control.presentation.OrderPresentation;
import com.teltazo.cate.cashier_desk.dialog.DialogTakeOutOrderTip;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

class MainFragmentHandler extends FrameHandler<FrameFragment> {
    final MainFragmentV3 fragment;

    MainFragmentHandler(MainFragmentV3 fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 refreshes the current child with 0, if there is a child, and then resets the
            // main fragment itself.
            case 0:
                if (this.fragment.getCurrentChildFragment() != null) {
                    this.fragment.getCurrentChildFragment().refresh(0);
                }
                this.fragment.reset();
                return;
            // Code 1 only refreshes the child, with 1, and does not reset the main fragment.
            case 1:
                if (this.fragment.getCurrentChildFragment() != null) {
                    this.fragment.getCurrentChildFragment().refresh(1);
                }
                return;
            // These codes are consumed and do nothing.
            case 17:
            case 20:
            case 25:
                return;
            case 18:
                this.fragment.getMainActivity().changeFragment(CheckoutFragmentV3.class);
                return;
            // Passing a null table and order id 0 makes showWaitReceive run with no specific order
            // selected.
            case 19:
                this.fragment.showWaitReceive(null, 0);
                return;
            case 21:
                // Sound index 8 plays on every code-21 message; the order lookup below runs only
                // when the branch is not multi-shift.
                this.fragment.getMainApplication().getFrameUtilSoundPool().play(8);
                if (MainApplication.getSubbranchSetting().getIsMultiShift() != CateTableData.TRUE) {
                    // Look up undelivered take-out orders off the UI thread, then update the tip dialog
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        // Locking on the fragment keeps lookups from repeated code-21 messages
                        // from running at the same time.
                        synchronized (fragment) {
                            ActionGetOrderSearch search = new ActionGetOrderSearch();
                            // Matches take-out orders with deliver status 1.
                            search.setDeliverStatus(1);
                            search.setModuleKey("takeOut");
                            // Multi-shift takes the start time from the duty record and otherwise
                            // from the work record, so only orders created since that start are
                            // found.
                            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                                search.setStartCreateTime(fragment.getMainApplication().getUserDutyRecord().getStartTime());
                            } else {
                                search.setStartCreateTime(fragment.getMainApplication().getWorkRecord().getStartTime());
                            }
                            ActionPage page = new ActionPage();
                            page.setPageCurrent(-1);
                            ArrayList tipOrders = fragment.getMainApplication().getOrderInfoDao().findDataListByCondition(search, page);
                            // The dialog is created and changed only on the UI thread.
                            fragment.getMainActivity().runOnUiThread(() -> {
                                // When orders are found, the dialog is created lazily; if it is
                                // already visible its list is replaced, otherwise it is shown with
                                // them. When none are found, a resumed dialog is dismissed.
                                if (tipOrders.size() > 0) {
                                    if (fragment.takeOutTipDialog == null) {
                                        fragment.takeOutTipDialog = new DialogTakeOutOrderTip();
                                    }
                                    if (fragment.takeOutTipDialog.isResumed() && !fragment.takeOutTipDialog.isHidden()) {
                                        fragment.takeOutTipDialog.setOrders(tipOrders);
                                    } else {
                                        fragment.takeOutTipDialog.showWithOrders(fragment.getFragmentManager(), tipOrders);
                                    }
                                } else if (fragment.takeOutTipDialog != null && fragment.takeOutTipDialog.isResumed()) {
                                    fragment.takeOutTipDialog.dismiss();
                                }
                            });
                        }
                    });
                    return;
                }
                return;
            case 22:
                // The default-on flag is set before loadTables runs.
                this.fragment.getMainApplication().setFlagDefaultOn(true);
                this.fragment.getMainApplication().loadTables();
                return;
            case 23:
                InputStream stream = this.fragment.getResources().openRawResource(R.raw.new_order_tip);
                try {
                    // The buffer is sized from available() and filled with one read, then handed
                    // to the audio player as raw bytes.
                    byte[] arrByte = new byte[stream.available()];
                    stream.read(arrByte);
                    this.fragment.getMainApplication().getAudioPlayer().playAudioData(arrByte);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    // The finally block closes the stream on both the success path and the
                    // exception path.
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            case 24:
                Display[] dsDisplay = ((DisplayManager) this.fragment.getMainActivity().getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
                // Needs at least two displays; index 1 is taken as the secondary screen. The
                // destroyed check stops presentations from being attached to a finished activity.
                if (dsDisplay.length > 1 && !this.fragment.getMainActivity().isDestroyed()) {
                    // Both the order presentation and the customer display go on that same second
                    // display before the main dialog is shown.
                    this.fragment.getMainActivity().setOrderPresentation(new OrderPresentation(this.fragment.getMainActivity(), dsDisplay[1], android.R.style.Theme_Light_NoTitleBar_Fullscreen));
                    this.fragment.getMainActivity().setPresentation(new CustomerDisplay(this.fragment.getMainActivity(), dsDisplay[1], R.style.AppTheme_Dialog));
                    this.fragment.showMainDialog();
                    return;
                }
                return;
            case 32:
                Bundle bundle = msg.getData();
                long orderId = 0;
                SubbranchTableData waitReceiveTable = null;
                // With online method 1 the order is found by shopping cart. For example,
                // shoppingCarId 42 selects the first table whose cart _id is 42, and orderId stays
                // 0. With any other method only orderId comes from the bundle and the table stays
                // null.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    long cartId = bundle.getLong("shoppingCarId", 0);
                    ArrayList<SubbranchTableData> workRecords = this.fragment.getMainApplication().filterCartOrders(this.fragment.getMainApplication().getTableDataList());
                    // A missing cart id reads as 0, which skips the search and leaves the table
                    // null.
                    if (workRecords != null && cartId != 0) {
                        Iterator<SubbranchTableData> iterator = workRecords.iterator();
                        while (iterator.hasNext()) {
                            SubbranchTableData workRecord = iterator.next();
                            if (workRecord.getShoppingCartData().get_id() == cartId) {
                                waitReceiveTable = workRecord;
                                break;
                            }
                        }
                    }
                } else {
                    orderId = bundle.getLong("orderId", 0);
                }
                this.fragment.showWaitReceive(waitReceiveTable, orderId);
                return;
            case 33:
                // The wait-receive view is refreshed only while its dialog is resumed; otherwise
                // the message is ignored.
                if (this.fragment.waitReceiveDialog != null && this.fragment.waitReceiveDialog.isResumed()) {
                    this.fragment.showWaitReceive(null, 0);
                    return;
                }
                return;
            case 34:
                this.fragment.updateNoticeCount();
                return;
            case 35:
                Bundle bundle1 = msg.getData();
                // playCode 1, 2 and 3 select the success, error and tip sounds. A missing key
                // reads as 0, and 0 or any other code plays nothing.
                switch (bundle1.getInt("playCode")) {
                    case 1:
                        // A sound that is already playing is not restarted, so quick repeat
                        // requests do not cut it off.
                        if (!this.fragment.successSound.isPlaying()) {
                            this.fragment.successSound.start();
                            return;
                        }
                        return;
                    case 2:
                        if (!this.fragment.errorSound.isPlaying()) {
                            this.fragment.errorSound.start();
                            return;
                        }
                        return;
                    case 3:
                        if (!this.fragment.tipSound.isPlaying()) {
                            this.fragment.tipSound.start();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
