/*
 * Handles the reason dialog for a free order. With a reason chosen, it zeroes every payment and
 * privilege figure on the checkout fragment and books the whole bill plus service charge as coupon
 * privilege. It then builds a VoidCheckoutData with one "free" trade detail and hands it to
 * printAndCheckout. Without a reason it only shows a toast. Cancelling reapplies the order's price
 * settings and refreshes the summary.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSelectReason;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

class FreeOrderReasonListener implements DialogSelectReason.SelectReasonCallback{


    final CheckoutFragmentV3 fragment;


    FreeOrderReasonListener(CheckoutFragmentV3 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReasonSelected(DictReasonData reason) {
        // A null reason means nothing was picked, so no checkout data is built.
        if(reason != null){
            // These writes change the fragment's own checkout fields, which are read back below
            // when the data object is filled.
            fragment.changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.paidTotal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.cashAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.wxAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.alipayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.unionAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.walletAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.otherPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.discountPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            fragment.refundPrivilegeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            // The whole bill becomes the privilege: allAmount 80 and serviceAmount 5 give
            // couponPrivilege 85.
            fragment.couponPrivilege = fragment.allAmount.add(fragment.serviceAmount);
            fragment.roundDifference = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

            fragment.discountRate = FrameUtilBigDecimal.getBigDecimal("100");

            // With the discount and zero amounts at 0, the total equals couponPrivilege, which is
            // 85 in the example above.
            fragment.privilegeTotal = fragment.couponPrivilege.add(fragment.discountPrivilege).add(fragment.zeroAmount);

            ArrayList<OrderTradeDetailData> details = new ArrayList<>();
            OrderTradeDetailData detailData = new OrderTradeDetailData();
            detailData.setPayType("free");
            // The single trade detail carries the full 85 under pay type "free", while
            // shouldAmount and paidTotal stay at 0.
            detailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(fragment.allAmount.add(fragment.serviceAmount)));
            details.add(detailData);
            //优惠券类型：2为免单
            VoidCheckoutData data = new VoidCheckoutData();
            data.setWorkRecordId(fragment.getMainApplication().getCurrentWorkRecord().get_id());
            // A new list, so later changes to fragment.orderInfos leave this data unchanged.
            data.setOrderInfoDatas(new ArrayList<>(fragment.orderInfos));
            data.setCouponType(2);
            data.setCurDiscount(fragment.discountRate);
            data.setTradeDetailDatas(details);
            data.setAllAmount(fragment.allAmount);
            data.setServiceAmount(fragment.serviceAmount);
            data.setDiscountPrivilege(fragment.discountPrivilege);
            data.setCouponPrivilege(fragment.couponPrivilege);
            // Both parts were just set to zero, so this receives 0 + 0 = 0.
            data.setMaLingPrivilege(fragment.zeroAmount.add(fragment.roundDifference));
            data.setShouldAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            data.setAllPayAmount(fragment.paidTotal);
            data.setChangeAmount(fragment.changeAmount);
            data.setDictReasonData(reason);

            // The member id and data are set only when a member is attached to the checkout.
            if(fragment.memberInfo != null){
                data.setMemberId(fragment.memberInfo.get_id());
                data.setMemberInfoData(fragment.memberInfo);
            }

            data.setStaffAccountData(fragment.getMainApplication().getStaffAccount());
            data.setPaidAmount(fragment.paidAmount);

            // The pay type passed here matches the "free" type of the trade detail.
            fragment.printAndCheckout(data,"free");
        }else {
            fragment.getMainActivity().getFrameToastData().reset().setMessage(fragment.getMainActivity().getResources().getString(R.string.have_to_select_reason));
            fragment.getMainActivity().showToast();
        }

    }

    /**
     * Runs when the dialog is dismissed: price settings are applied first, then the summary with
     * coupons is refreshed.
     */
    @Override
    public void cancel() {
        fragment.applyOrderPriceSettings();
        fragment.refreshOrderSummaryWithCoupons();
    }
}
