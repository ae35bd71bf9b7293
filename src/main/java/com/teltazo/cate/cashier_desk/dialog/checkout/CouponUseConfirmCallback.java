/*
 * Sends an online coupon-use request for the owning coupon checkout dialog when the confirm dialog
 * reports its cancel callback; its confirm callback does nothing. It first checks the owner's
 * order, coupon and member, then the "client" socket worker. It writes the request on a cached
 * background thread and marks the owner as requesting before redrawing it.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.HashMap;

class CouponUseConfirmCallback implements DialogConfirm.ConfirmListener {
    final CouponCheckoutDialog owner;
    CouponUseConfirmCallback(CouponCheckoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // All three of order, coupon and member must be set; any null one shows a data error toast
        // and nothing is sent.
        if (owner.orderInfo == null || owner.coupon == null || owner.member == null) {
            owner.activity.getFrameToastData().reset().setMessage("数据异常！");
            owner.activity.showToast();
            return;
        }

        BrilezoClientController brilezoClientController = BrilezoSocketMain.getInstance().getClient("client");
        BrilezoClientWorker clientWorker = brilezoClientController.getWorker();

        //在线使用优惠券
        if (clientWorker == null || !clientWorker.isRunning()) {
            owner.activity.getFrameToastData().reset().setMessage("网络异常，请检查网络后再进行操作！");
            owner.activity.showToast();
            return;
        }

        // The keys are sent as they stand in the request payload, so renaming any key changes what
        // the receiver reads.
        HashMap<String, String> args = new HashMap<>();
        args.put("couponeRelationId", String.valueOf(owner.coupon.getCouponRelationId()));
        args.put("orderId", String.valueOf(owner.orderInfo.get_id()));
        args.put("memberId", String.valueOf(owner.coupon.getMemberId()));
        args.put("username", owner.activity.getMainApplication().getStaffAccount().getAccount());

        // The socket write runs off the calling thread, while the requesting flag and view refresh
        // below run at once, whether or not the write has finished.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            BrilezoSocketData<HashMap<String, String>> brilezoSocketData = new BrilezoSocketData();
            brilezoSocketData.setData(args);
            brilezoSocketData.setAction(SocketAction4Internet.ACTION_VERIFY_CARD);
            clientWorker.writeJsonData(brilezoSocketData);
        });
        owner.requesting = true;
        owner.refreshView();
    }
}
