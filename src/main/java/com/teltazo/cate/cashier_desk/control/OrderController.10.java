package com.teltazo.cate.cashier_desk.control;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.model.table.CouponCardInfo;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OrderController
{

    MainApplication application;

    // Fills a work record with order, refund, payment and recharge figures for a duty period,
    // either by work record id or, when it is 0, by the record's start and end time.
    public void fillWorkRecordData(WorkRecordData workRecordData, WorkRecordDetailData outData,
                                   WorkRecordDetailData eatInData, WorkRecordDetailData takeOutData,
                                   WorkRecordDetailData selfTakeData, WorkRecordDetailData orderData, HashMap<String, PayTypeAmount> outMap,
                                   HashMap<String, PayTypeAmount> eatInMap, HashMap<String, PayTypeAmount> takeOutMap,
                                   HashMap<String, PayTypeAmount> selfTakeMap, HashMap<String, PayTypeAmount> orderMap,
                                   HashMap<String, PayTypeAmount> rechargeOtherMap, long workRecordId,
                                   ArrayList<OrderDetailData> orderDetailDatas)
    {
        // Every total on workRecordData and the detail objects is added to, never reset, so each
        // call needs fresh objects. A second call on the same ones would double the figures. The
        // order list is attached here while still empty and is filled as trades are read below.
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        workRecordData.setOrderInfoDataArrayList(orderInfoDatas);
        // outData is the overall bucket. Every refund and status-1 trade that is not "kill" adds
        // to it, whatever its module key, before any per-module bucket is touched.
        outData.setModuleKey("%");
        eatInData.setModuleKey("eatIn");
        takeOutData.setModuleKey("takeOut");
        selfTakeData.setModuleKey("selfTake");
        orderData.setModuleKey("appoint");
        List<OrderRefundData> orderRefundDatas;
        // A workRecordId of 0 means the period is found by the record's start and end time. Any
        // other value selects rows by work record id and ignores the times.
        if (workRecordId != 0)
        {
            orderRefundDatas = this.application.getOrderRefundDao().getAllRefundDataDuringDutyByWorkRecordId(workRecordId);
        } else
        {
            orderRefundDatas = this.application.getOrderRefundDao().
                    getAllRefundDataDuringDutyByTime(workRecordData.getStartTime(), workRecordData.getEndTime());
        }
        for (OrderRefundData refundData : orderRefundDatas)
        {
            // This default has to run before the equals checks below. A null module key would
            // otherwise throw, and such refunds are counted as eatIn.
            if (refundData.getModuleKey() == null)
            {
                refundData.setModuleKey("eatIn");
            }
            // A missing privilege refund fee becomes zero so the subtraction below always has two
            // operands.
            if (refundData.getPrivilegeRefundFee() == null)
            {
                refundData.setPrivilegeRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.BIG_DECIMAL_ZERO));
            }
            // "kill" refunds are left out of every cancel total, including the overall one.
            if (refundData.getModuleKey().equals("kill"))
            {
                continue;
            }
            // The net cancel amount is refund fee minus privilege refund fee, for example 50.00 -
            // 5.00 = 45.00. Refunds with "member" or any unlisted key add to this overall total
            // only.
            outData.plusCancelAmount(FrameUtilBigDecimal.
                    bigDecimal2String_2(FrameUtilBigDecimal.
                            getBigDecimal(refundData.getRefundFee())
                            .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
            switch (refundData.getModuleKey())
            {
                case "eatIn":
                    eatInData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "takeOut":
                    takeOutData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "selfTake":
                    selfTakeData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "appoint":
                    orderData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "member":
                    break;
            }
        }
        List<OrderTradeData> orderTradeDatas;
        if (workRecordId != 0)
        {
            orderTradeDatas = this.application.getOrderTradeDao().getDataByWorkRecordId(workRecordId);
        } else
        {
            orderTradeDatas = this.application.getOrderTradeDao().
                    getDataOnDuty(workRecordData.getStartTime(), workRecordData.getEndTime());
        }
        for (OrderTradeData orderTradeData : orderTradeDatas)
        {
            // Trades get no default module key the way refunds do, so a trade with a null key
            // throws here.
            if (orderTradeData.getModuleKey().equals("kill"))
            {
                continue;
            }
            // Member trades carry no orders and skip all order figures. They still reach the
            // payment loop below, where they count as recharges.
            if (!orderTradeData.getModuleKey().equals("member"))
            {
                // A trade's orders are attached to the record whatever its status. Only status-1
                // trades add to counts and amounts.
                ArrayList<OrderInfoData> allOrderInfoDatas = this.application.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                orderInfoDatas.addAll(allOrderInfoDatas);
                if (allOrderInfoDatas.size() > 0)
                {
                    for (OrderInfoData orderInfoData : allOrderInfoDatas)
                    {
                        // Each order gets its real details and a link back to its trade. The gift
                        // and discount figures below read these details.
                        orderInfoData.setOrderDetailDatas(
                                this.application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                        orderInfoData.setOrderTradeData(orderTradeData);
                    }
                }
                // Open table count, people count and all order figures come only from status-1
                // trades.
                if (orderTradeData.getTradeStatus() == 1)
                {
                    workRecordData.plusOpenTableCount();
                    // Gift and card coupon amounts start at zero for each trade, so one trade's
                    // values never carry into the next.
                    BigDecimal giftAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

                    BigDecimal realCouponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    if (allOrderInfoDatas.size() > 0)
                    {
                        for (OrderInfoData allOrderInfoData : allOrderInfoDatas)
                        {
                            workRecordData.plusEatPeopleCount(allOrderInfoData.getPeopleCount());
                            ArrayList<OrderDetailData> orderDetailInfoDatas = allOrderInfoData.getOrderDetailDatas();
                            giftAmount = giftAmount.add(OrderInfoData.getAllGiftAmount(orderDetailInfoDatas));
                            // When orderDetailDatas is null, the per-product summary at the end is
                            // skipped. The details are still used for the figures here.
                            if (orderDetailDatas != null)
                            {
                                orderDetailDatas.addAll(orderDetailInfoDatas);
                            }
                            String cardCouponPrivilegeJsonStr = allOrderInfoData.getCouponCardInfo();
                            // The coupon card info must not be null, because only empty is
                            // checked. An empty string means the order has no card privileges and
                            // adds no card coupon amount.
                            if (!cardCouponPrivilegeJsonStr.isEmpty())
                            {
                                BigDecimal couponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                // The discount is kept as a percentage starting at 100. Each card
                                // discount multiplies it and is rounded to 2 places, for example
                                // 100 × 90 / 100 = 90.00, then 90.00 × 80 / 100 = 72.00.
                                BigDecimal discountAmount = FrameUtilBigDecimal.getBigDecimal("100");
                                BigDecimal cardProductDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                BigDecimal discountBase = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                // The base for the card discount is the order's discountable
                                // amount with privileges, summed over its real details.
                                discountBase = discountBase.add(
                                        OrderInfoData.getAllCanDiscountAmountWithPrivilege(orderDetailInfoDatas));
                                CouponCardInfo couponCardInfo = JSON.parseObject(cardCouponPrivilegeJsonStr, CouponCardInfo.class);
                                // If parsing yields null, coupon and product amounts stay zero and
                                // the percentage stays 100, which gives a rate of 1.00 below.
                                if (couponCardInfo != null)
                                {
                                    // All three lists are looped over without a null check, so the
                                    // JSON must provide each of them.
                                    List<String> cardProducts = couponCardInfo.getCardProduct();
                                    List<String> cardCouponPrivileges = couponCardInfo.getCardCouponPrivilege();
                                    List<String> cardDiscounts = couponCardInfo.getCardDiscount();
                                    // Coupon privileges and card product amounts are added up as
                                    // money. Card discounts are multiplied, not added.
                                    for (String privilege : cardCouponPrivileges)
                                    {
                                        couponAmount = couponAmount.add(FrameUtilBigDecimal.getBigDecimal(privilege));
                                    }
                                    for (String product : cardProducts)
                                    {
                                        cardProductDiscountAmount = cardProductDiscountAmount.add(
                                                FrameUtilBigDecimal.getBigDecimal(product));
                                    }
                                    for (String cardDiscount : cardDiscounts)
                                    {
                                        discountAmount = discountAmount.multiply(FrameUtilBigDecimal.getBigDecimal(cardDiscount))
                                                .divide(FrameUtilBigDecimal.getBigDecimal("100"),
                                                        2, BigDecimal.ROUND_HALF_UP);
                                    }
                                }
                                // The percentage becomes a rate before it is passed on, so 72.00
                                // becomes 0.72. The coupon and card product amounts are then added
                                // to the result.
                                realCouponAmount = OrderInfoData.
                                        calculateOrderDiscountAmountByOrderDiscountBase(null, discountBase,
                                                discountAmount.divide(FrameUtilBigDecimal.getBigDecimal("100"),
                                                        2, BigDecimal.ROUND_HALF_UP))
                                        .add(couponAmount).add(cardProductDiscountAmount);
                            }
                        }
                    }
                    // Order amount and order count go into the overall bucket for every status-1
                    // non-member trade. A module key that matches no case below counts in the
                    // total only.
                    outData.plusOrderAmount(getTotalAmount(orderTradeData));
                    outData.plusOrderCount();
                    // Trades with order coupon type 2 add nothing to the coupon or discount
                    // figures.
                    if (orderTradeData.getOrderCouponType() != 2)
                    {
                        outData.plusCouponAmount(orderTradeData.getPrivilege());
                        // Each count only goes up when its amount is above zero. A count is
                        // therefore the number of trades that had that item, not the number of
                        // trades.
                        if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                        {
                            outData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                            outData.plusOnlyCouponCount();
                        }
                        if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                        {
                            outData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                            outData.plusOnlyDiscountCount();
                        }
                    }
                    if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        outData.plusGiftAmount(giftAmount);
                        outData.plusGiftCount();
                    }
                    if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        outData.plusRealCouponAmount(realCouponAmount);
                        outData.plusRealCouponCount();
                    }
                    if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                            compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        outData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                        outData.plusServerCount();
                    }
                    if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                            compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        // The zero amount is passed on as the stored string, while the other
                        // amounts go through getBigDecimal.
                        outData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                        outData.plusZeroCount();
                    }
                    // Each case repeats the overall block above for one module bucket. A change to
                    // one block has to be made in all five, or the module totals will no longer
                    // add up to the overall total.
                    switch (orderTradeData.getModuleKey())
                    {
                        case "eatIn":
                            eatInData.plusOrderAmount(getTotalAmount(orderTradeData));
                            eatInData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                eatInData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    eatInData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    eatInData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    eatInData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    eatInData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusGiftAmount(giftAmount);
                                eatInData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusRealCouponAmount(realCouponAmount);
                                eatInData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                eatInData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                eatInData.plusZeroCount();
                            }
                            break;
                        case "takeOut":
                            takeOutData.plusOrderAmount(getTotalAmount(orderTradeData));
                            takeOutData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                takeOutData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    takeOutData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    takeOutData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    takeOutData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    takeOutData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusGiftAmount(giftAmount);
                                takeOutData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusRealCouponAmount(realCouponAmount);
                                takeOutData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                takeOutData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                takeOutData.plusZeroCount();
                            }
                            break;
                        case "selfTake":
                            selfTakeData.plusOrderAmount(getTotalAmount(orderTradeData));
                            selfTakeData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                selfTakeData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    selfTakeData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    selfTakeData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    selfTakeData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    selfTakeData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusGiftAmount(giftAmount);
                                selfTakeData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusRealCouponAmount(realCouponAmount);
                                selfTakeData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                selfTakeData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                selfTakeData.plusZeroCount();
                            }
                            break;
                        case "appoint":
                            orderData.plusOrderAmount(getTotalAmount(orderTradeData));
                            orderData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                orderData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    orderData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    orderData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    orderData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    orderData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusGiftAmount(giftAmount);
                                orderData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusRealCouponAmount(realCouponAmount);
                                orderData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                orderData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                orderData.plusZeroCount();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Payment details are read for every non-"kill" trade, including trades whose status
            // is not 1 and member trades.
            List<OrderTradeDetailData> orderTradeDetailDatas = this.application.getOrderTradeDetailDao().
                    findDataByTradeId(orderTradeData.get_id());
            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas)
            {
                // The bucket is chosen by the trade's module key, not by anything on the payment
                // detail. Cash payments also add to the record's per-module cash total.
                switch (orderTradeData.getModuleKey())
                {
                    case "eatIn":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, eatInData, outData, eatInMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusEatInCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "takeOut":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, takeOutData, outData, takeOutMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusTakeOutCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "selfTake":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, selfTakeData, outData, selfTakeMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusSelfTakeCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "appoint":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, orderData, outData, orderMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusBookCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "member":
                        // The recharge count goes up once per payment detail. A recharge paid in
                        // two ways therefore counts twice.
                        workRecordData.plusRechargeCount();
                        switch (orderTradeDetailData.getPayType())
                        {
                            case "cash":
                                workRecordData.plusRechargeCashAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeCashCount();
                                break;
                            case "union":
                                workRecordData.plusRechargeUnionAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeUnionCount();
                                break;
                            case "wx":
                                workRecordData.plusRechargeWxAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeWxCount();
                                break;
                            case "alipay":
                                workRecordData.plusRechargeALiAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeAliCount();
                                break;
                            // Any other pay type always adds to the other-recharge total. A
                            // per-type entry is kept only when a map was passed: the first payment
                            // of a type makes an entry with count 1, and later ones add their
                            // amount and raise its count.
                            default:
                                workRecordData.plusRechargeOtherAmount(orderTradeDetailData.getAmount());
                                if (rechargeOtherMap != null)
                                {
                                    if (rechargeOtherMap.containsKey(orderTradeDetailData.getPayType()))
                                    {
                                        PayTypeAmount payTypeAmount = rechargeOtherMap.get(orderTradeDetailData.getPayType());
                                        payTypeAmount.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.
                                                getBigDecimal(payTypeAmount.getAmount()).add(FrameUtilBigDecimal.
                                                        getBigDecimal(orderTradeDetailData.getAmount()))));
                                        payTypeAmount.plusCount();
                                    } else
                                    {
                                        PayTypeAmount payTypeAmount = new PayTypeAmount();
                                        payTypeAmount.setType(orderTradeDetailData.getPayType());
                                        payTypeAmount.setAmount(orderTradeDetailData.getAmount());
                                        payTypeAmount.setCount(1);
                                        rechargeOtherMap.put(orderTradeDetailData.getPayType(), payTypeAmount);
                                    }
                                }
                                break;
                        }
                        break;
                    // Credit payments only add amounts per pay type. They keep no counts and no
                    // per-type breakdown for other types.
                    case "credit":
                        switch (orderTradeDetailData.getPayType())
                        {
                            case "cash":
                                workRecordData.plusCreditCashAmount(orderTradeDetailData.getAmount());
                                break;
                            case "union":
                                workRecordData.plusCreditUnionAmount(orderTradeDetailData.getAmount());
                                break;
                            case "wx":
                                workRecordData.plusCreditWxpayAmount(orderTradeDetailData.getAmount());
                                break;
                            case "alipay":
                                workRecordData.plusCreditAliAmount(orderTradeDetailData.getAmount());
                                break;
                            default:
                                workRecordData.plusCreditOtherAmount(orderTradeDetailData.getAmount());
                                break;
                        }
                        break;
                    case "kill":
                    default:
                        break;
                }
            }
            // This runs once per trade, so the list and its JSON are rebuilt each time and the
            // last run gives the final result. If there are no trades, neither value is set.
            workRecordData.setRechargePayTypeAmounts(toPayTypeList(rechargeOtherMap));
            workRecordData.setRechargeOtherDetail(JSON.toJSONString(workRecordData.getRechargePayTypeAmounts()));
        }
        if (orderDetailDatas != null && orderDetailDatas.size() > 0)
        {
            // Merge order details by product name and sort them by count, highest first
            HashMap<String, OrderDetailData> giftMap = new HashMap<>();
            for (OrderDetailData gift : orderDetailDatas)
            {
                // Details with a count of zero or less are left out of the product summary.
                if (gift.getCount() > 0)
                {
                    try
                    {
                        // Merging works on a clone, so the totals below change a copy and not the
                        // detail objects attached to the orders.
                        OrderDetailData orderDetailData = gift.clone();
                        // Details are merged by product name alone. Different entries with the
                        // same name become one line.
                        if (giftMap.containsKey(orderDetailData.getProductName()))
                        {
                            giftMap.get(orderDetailData.getProductName()).plusCount(orderDetailData.getCount());
                            // Each detail's total is its true amount minus its order discount, for
                            // example 30.00 - 3.00 = 27.00.
                            giftMap.get(orderDetailData.getProductName()).plusTotalAmount(FrameUtilBigDecimal.
                                    getBigDecimal(orderDetailData.getTrueAmount())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getOrderDiscountAmount())));
                            giftMap.get(orderDetailData.getProductName()).plusTrueAmount(orderDetailData.getTrueAmount());
                            giftMap.get(orderDetailData.getProductName()).plusOrderDicountAmount(orderDetailData.getOrderDiscountAmount());
                        } else
                        {
                            orderDetailData.plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTrueAmount())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getOrderDiscountAmount())));
                            giftMap.put(orderDetailData.getProductName(), orderDetailData);
                        }
                    } catch (CloneNotSupportedException e)
                    {
                        // A detail that cannot be cloned is dropped from the summary, and only a
                        // stack trace is printed.
                        e.printStackTrace();
                    }
                }
            }
            // The caller's list is cleared and refilled in place, so the caller's reference now
            // holds the merged summary.
            orderDetailDatas.clear();
            orderDetailDatas.addAll(giftMap.values());
            // The summary is sorted by count, highest first. Products with equal counts come in
            // HashMap order, which is not fixed.
            Collections.sort(orderDetailDatas, (o1, o2) -> Integer.compare(o2.getCount(), o1.getCount()));
        }
        // Recharge income is the sum of the five recharge totals. It is added only after every
        // trade has been read, so it covers the whole period.
        workRecordData.plusRechargeIncome(workRecordData.getRechargeCashAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeUnionAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeWxpayAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeAliAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeOtherAmount());
        // Credit back is the sum of the five credit totals, added once after all trades are read.
        workRecordData.plusCreditBack(workRecordData.getCreditCashAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditUnionAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditWxpayAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditAliAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditOtherAmount());
    }

}
