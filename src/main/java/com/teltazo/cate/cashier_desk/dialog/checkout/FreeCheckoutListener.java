/*
 * Turns the checkout into a free order once a reason is picked. It zeroes the paid and privilege
 * amounts on the checkout dialog and books the whole bill as coupon privilege. It then builds a
 * VoidCheckoutData with a single "free" trade detail and passes it to confirmCheckout with pay
 * type "free". Without a reason it only shows a toast; cancelling restores the default pay type
 * and totals.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

class FreeCheckoutListener implements DialogSelectReason.SelectReasonCallback {
    final DialogNewFastCheckout checkout;

    FreeCheckoutListener(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void onReasonSelected(DictReasonData dictReasonData) {
        // A null reason leaves every amount untouched and only asks the user to pick one.
        if (dictReasonData != null) {
            // Free order: nothing is paid, the whole amount becomes coupon privilege
            this.checkout.changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.allPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.cashAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.wxAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.aliAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.walletAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.memberPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.cardCouponPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.discountPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            this.checkout.zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            // The bill includes the service charge, so orderAmount 100 and serviceCharge 10 give a
            // couponPrivilege of 110. Because discount and zeroAmount were cleared above,
            // totalPrivilege is also 110.
            this.checkout.couponPrivilege = this.checkout.orderAmount.add(this.checkout.serviceCharge);
            this.checkout.roundingDiff = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            // manualDiscount becomes 100 and is sent below as curDiscount.
            this.checkout.manualDiscount = FrameUtilBigDecimal.getBigDecimal("100");
            this.checkout.totalPrivilege = this.checkout.couponPrivilege.add(this.checkout.discountPrivilege).add(this.checkout.zeroAmount);
            ArrayList<OrderTradeDetailData> tradeDetails = new ArrayList<>();
            OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
            tradeDetail.setPayType("free");
            // The single trade detail carries the same sum as couponPrivilege, formatted to two
            // decimals, e.g. "110.00".
            tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(this.checkout.orderAmount.add(this.checkout.serviceCharge)));
            tradeDetails.add(tradeDetail);
            VoidCheckoutData checkoutData = new VoidCheckoutData();
            checkoutData.setWorkRecordId(this.checkout.mainActivity.getMainApplication().getWorkRecord().get_id());
            ArrayList orderInfos = new ArrayList<>();
            orderInfos.add(this.checkout.orderInfo);
            checkoutData.setOrderInfoDatas(orderInfos);
            checkoutData.setCouponType(2);
            checkoutData.setCurDiscount(this.checkout.manualDiscount);
            checkoutData.setTradeDetailDatas(tradeDetails);
            // allAmount holds orderAmount alone; the service charge goes separately in
            // serviceAmount.
            checkoutData.setAllAmount(this.checkout.orderAmount);
            checkoutData.setServiceAmount(this.checkout.serviceCharge);
            checkoutData.setDiscountPrivilege(this.checkout.discountPrivilege);
            checkoutData.setCouponPrivilege(this.checkout.couponPrivilege);
            // Both terms were zeroed above, so this rounding privilege is 0 here.
            checkoutData.setMaLingPrivilege(this.checkout.zeroAmount.add(this.checkout.roundingDiff));
            // shouldAmount, allPayAmount and changeAmount are all zero, so nothing is left to
            // collect.
            checkoutData.setShouldAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            checkoutData.setAllPayAmount(this.checkout.allPayAmount);
            checkoutData.setChangeAmount(this.checkout.changeAmount);
            checkoutData.setDictReasonData(dictReasonData);
            // Member fields are filled only when a member is attached; otherwise they stay unset.
            if (this.checkout.memberInfo != null) {
                checkoutData.setMemberId(this.checkout.memberInfo.get_id());
                checkoutData.setMemberInfoData(this.checkout.memberInfo);
            }
            checkoutData.setStaffAccountData(this.checkout.mainActivity.getMainApplication().getStaffAccount());
            // The dialog's own amount fields were overwritten above, so they already match what is
            // submitted.
            this.checkout.confirmCheckout(checkoutData, "free");
            return;
        }
        this.checkout.mainActivity.getFrameToastData().reset().setMessage(this.checkout.mainActivity.getResources().getString(R.string.select_reason_first));
        this.checkout.mainActivity.showToast();
    }

    @Override
    public void cancel() {
        // Nothing was changed before a reason was chosen, so only the pay type and the shown
        // totals are reset.
        this.checkout.selectDefaultPayModel();
        this.checkout.refreshAmounts();
    }
}
