/*
 * Reports the result of accepting a take-out order. Success shows a fixed toast, and failure shows
 * the server's errMsg, parsed from a JSON error body, with a fixed fallback text.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

import java.util.HashMap;

class TakeOutOrderCallback implements StringCallback {

    final TakeOutFragmentV3 takeOutFragment;

    TakeOutOrderCallback(TakeOutFragmentV3 takeOutFragment) {
        this.takeOutFragment = takeOutFragment;
    }

    @Override
    public void success(String response) {
        takeOutFragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("接单成功，数据同步可能会延迟，请稍等片刻！");
        takeOutFragment.getMainActivity().showToast();
    }

    @Override
    public void failure(String errorMsg) {
        try{
            // The error text is read as a JSON object. Only its "errMsg" entry is used, and it is
            // cast to String.
            HashMap retMap = JSON.parseObject(errorMsg, HashMap.class);
            String retStr = (String) retMap.get("errMsg");
            // A missing or empty errMsg falls back to "接单失败！", the order-accept failure text.
            if (retStr == null || retStr.isEmpty()) {
                retStr = "接单失败！";
            }
            takeOutFragment.getMainActivity().getFrameToastData()
                    .reset()
                    .setMessage(retStr);
            takeOutFragment.getMainActivity().showToast();
        }catch (Exception e){
            takeOutFragment.getMainActivity().getFrameToastData()
                    .reset()
                    .setMessage("接单失败！");
            takeOutFragment.getMainActivity().showToast();
        }
    }
}
