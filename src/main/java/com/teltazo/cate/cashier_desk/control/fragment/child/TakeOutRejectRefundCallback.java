/*
 * Reports the result of rejecting a take-out refund. On success it marks the order trade's
 * after-sale status as 4 and writes it through the order trade DAO before the toast. Failure
 * leaves the record untouched and shows the server's errMsg or a retry prompt.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.HashMap;

class TakeOutRejectRefundCallback implements StringCallback {

    final TakeOutFragmentV3 takeOutFragment;
    /**
     * This is the record that success updates. It is held from construction, so the change applies
     * to the trade the rejection was sent for.
     */
    final OrderTradeData orderTrade;

    TakeOutRejectRefundCallback(TakeOutFragmentV3 takeOutFragment, OrderTradeData orderTrade) {
        this.takeOutFragment = takeOutFragment;
        this.orderTrade = orderTrade;
    }

    @Override
    public void success(String response) {
        // The status is set on the held object first, so the DAO update stores the new value.
        // Without the update the change would only live in memory.
        orderTrade.setAfterSaleStatus(4);
        takeOutFragment.getMainApplication().getOrderTradeDao().update(orderTrade);
        takeOutFragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("拒绝退款成功，数据同步可能会延迟，请稍等片刻！");
        takeOutFragment.getMainActivity().showToast();
    }

    @Override
    public void failure(String errorMsg) {
        // A failure never changes orderTrade, so the local after-sale status stays as it was
        // before the request.
        try{
            HashMap retMap = JSON.parseObject(errorMsg, HashMap.class);
            String retStr = (String) retMap.get("errMsg");
            // An errMsg that is null or empty becomes "操作失败，请重试！", the failure retry text.
            if (retStr == null || retStr.isEmpty()) {
                retStr = "操作失败，请重试！";
            }
            takeOutFragment.getMainActivity().getFrameToastData()
                    .reset()
                    .setMessage(retStr);
            takeOutFragment.getMainActivity().showToast();
        }catch (Exception e){
            takeOutFragment.getMainActivity().getFrameToastData()
                    .reset()
                    .setMessage("操作失败，请重试！");
            takeOutFragment.getMainActivity().showToast();
        }
    }
}
