/*
 * Handles messages saying that orders were changed elsewhere, on behalf of a NormalOrderFragment.
 * A message with what == 1 carries the changed order ids in one string. If any of those ids
 * matches an order in the application's current order list, the handler shows a notice and the
 * fragment backs out. Otherwise the fragment is reset. Messages are ignored while the fragment is
 * hidden.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import java.util.Arrays;
import java.util.List;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class OrderChangeHandler extends FrameHandler<FrameFragment> {

    final NormalOrderFragment fragment;

    OrderChangeHandler(NormalOrderFragment fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.fragment.isHidden()) {
        } else if (msg.what == 1) {
            // 检查被修改的订单中是否有当前订单
            String changeOrderId = msg.getData().getString("changeOrderInfoDataIdList", "");
            boolean isThisOrder = false;
            if (changeOrderId.isEmpty()) {
            } else {
                // Splitting on runs of non-digits pulls the numeric ids out whatever the separator
                // is. For example, "12, 34" gives ["12", "34"], while a leading separator adds an
                // empty first element.
                List<String> changeIds = Arrays.asList(changeOrderId.split("\\D+"));
                for (OrderInfoData orderInfoData : this.fragment.getMainApplication().getCurrentOrderInfoDataList()) {
                    // The loop does not stop at the first match; one match is enough to set the
                    // flag.
                    if (changeIds.contains(String.valueOf(orderInfoData.get_id()))) {
                        isThisOrder = true;
                    }
                }
            }
            if (isThisOrder) {
                DialogConfirm dc = new DialogConfirm();
                dc.showMessage(
                        this.fragment.getFragmentManager()
                        , "温馨提示"
                        , "当前订单被其他客户端操作中！\n" +
                        "如需继续点单，请重新操作！"
                        , 2
                );
                this.fragment.onBackPressed();
            } else {
                // When no current order is among the changed ids, or the id string is empty, the
                // fragment resets instead of leaving.
                this.fragment.reset();
            }
        }
    }
}
