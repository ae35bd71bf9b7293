package com.teltazo.cate.cashier_desk.control;
import android.util.SparseIntArray;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.MemberPointLogData;
import com.teltazo.cate.cashier_desk.model.table.MemberPointRuleData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import java.math.BigDecimal;
import java.util.ArrayList;

import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_2;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.getBigDecimal;

public class OrderController {

    MainApplication app;


    /**
     * 分摊订单优惠/折扣
     */
    private void distributeOrderDiscount(OrderTradeData orderTradeData, OrderInfoData orderInfoData) {
        // With either argument null, nothing is changed or saved.
        if (orderTradeData == null || orderInfoData == null) {
            return;
        }
        //先计算单品可参与分摊的金额
        BigDecimal totalAmount = BIG_DECIMAL_ZERO;
        //可参与折扣分摊的金额
        BigDecimal discountTotalAmount = BIG_DECIMAL_ZERO;
        // Coupon plus zeroing amount, minus the fees and tips. This can be negative, which is why
        // the check below uses != 0 and not > 0. Example: 10 + 0.50 − 3 (service) − 2 (tips) =
        // 5.50.
        BigDecimal orderDiscountAmount = getBigDecimal(orderTradeData.getOrderCouponAmount())
                .add(getBigDecimal(orderTradeData.getOrderZeroAmount()))
                .subtract(getBigDecimal(orderTradeData.getServerAmount()))//减去服务费
                .subtract(getBigDecimal(orderTradeData.getFreight()))//减去配送费
                .subtract(getBigDecimal(orderTradeData.getPackageAmount()))//减去打包费
                .subtract(getBigDecimal(orderTradeData.getLowestDifference()))//减去低消差额
                .subtract(getBigDecimal(orderTradeData.getTips()));//减去小费
        //有订单优惠或订单折扣时才进行分摊
        if (orderDiscountAmount.compareTo(BigDecimal.ZERO) != 0 || getBigDecimal(orderTradeData.getOrderDiscountAmount()).compareTo(BIG_DECIMAL_ZERO) > 0) {
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                // A non-zero packageId marks a package child. Only top-level rows count toward the
                // shared total.
                if (orderDetailData.getPackageId() != 0) {
                    continue;
                }
                if (orderDetailData.getCouponType() == 2) {//赠品不用考虑分摊
                    continue;
                }
                if (orderDetailData.getCount() <= 0) {
                    continue;//退单不用考虑分摊
                }
                totalAmount = totalAmount.add(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                if (orderDetailData.isDiscount()) {
                    discountTotalAmount = discountTotalAmount.add(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                }
            }
            //没有可参与折扣的单品、且订单有折扣时，将折扣并入订单优惠一起分摊
            if (getBigDecimal(orderTradeData.getOrderDiscountAmount()).compareTo(BIG_DECIMAL_ZERO) > 0
                    && discountTotalAmount.compareTo(BIG_DECIMAL_ZERO) == 0) {
                // The discount is merged in only when no item takes a discount. In that case
                // discountTotalAmount is zero, so the discount step below is skipped and nothing
                // is counted twice.
                orderDiscountAmount = orderDiscountAmount.add(getBigDecimal(orderTradeData.getOrderDiscountAmount()));
            }

            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                BigDecimal orderDetailCutAmount = BIG_DECIMAL_ZERO;
                //子单品、赠品、退单不参与分摊
                if (orderDetailData.getPackageId() == 0 && orderDetailData.getCouponType() != 2 && orderDetailData.getCount() > 0) {
                    if (orderDiscountAmount.compareTo(BIG_DECIMAL_ZERO) != 0 && totalAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                        // Each share is computed on its own, with the ratio rounded to 2 places
                        // first, so the shares need not add up exactly to the total. Example:
                        // trueAmount 30 of total 90 gives 0.33, and 5.50 × 0.33 = 1.815.
                        orderDetailCutAmount = orderDiscountAmount.multiply(getBigDecimal(orderDetailData.getTrueAmount()).divide(totalAmount, 2, BigDecimal.ROUND_HALF_UP));
                    }
                    //普通折扣分摊，如果有可参与折扣分摊的单品、且有折扣，将该折扣分摊到可参与的单品
                    if (getBigDecimal(orderTradeData.getOrderDiscountAmount()).compareTo(BIG_DECIMAL_ZERO) > 0
                            && orderDetailData.isDiscount()
                            && discountTotalAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                        // The ratio is kept to 4 places and the sum is set to 2. Example: discount
                        // 8, trueAmount 30 of 120 gives 0.25, so 2.00 is added.
                        orderDetailCutAmount = orderDetailCutAmount.add(getBigDecimal(orderTradeData.getOrderDiscountAmount()).multiply(getBigDecimal(orderDetailData.getTrueAmount()).divide(discountTotalAmount, 4, BigDecimal.ROUND_HALF_UP))).setScale(2, BigDecimal.ROUND_HALF_UP);
                    }
                    orderDetailData.setOrderDiscountAmount(bigDecimal2String_2(orderDetailCutAmount));
                }
                // Every row is written back, including package children, gifts and cancelled rows.
                // Rows that were skipped keep their previous orderDiscountAmount.
                app.getOrderDetailService().update(orderDetailData);
            }
        }
    }


    // 根据积分规则记录会员积分；isManual 为手动积分时，撤销该交易原有的积分记录
    public void saveMemberPoints(MemberPointRuleData memberPointRuleData, OrderTradeData orderTradeData, ArrayList<OrderInfoData> orderInfoDatas, boolean isManual) {
        // A memberId of 0 means no member, so nothing is logged.
        if (orderTradeData == null || orderTradeData.getMemberId() == 0) {
            return;
        }
        if (memberPointRuleData == null) {
            return;
        }

        if (isManual) {// 为会员手动积分
            boolean isHaveReCheckOutOrder = false;
            if (orderInfoDatas != null && orderInfoDatas.size() > 0) {
                for (OrderInfoData orderInfoData : orderInfoDatas) {
                    if (orderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                        isHaveReCheckOutOrder = true;
                        break;
                    }
                }
            }

            // A manual request does nothing if any order in the batch is a re-checkout.
            if (isHaveReCheckOutOrder) {
                return;
            }


            MemberPointLogData oldMemberPointLogData = app.getMemberPointLogService().findDataByTradeId(orderTradeData.get_id());
            if (oldMemberPointLogData != null) {
                if (app.getCurrentStaff() != null) {
                    oldMemberPointLogData.setUserId(app.getCurrentStaff().get_id());
                    oldMemberPointLogData.setUsername(app.getCurrentStaff().getRealName());
                } else {
                    oldMemberPointLogData.setUserId(0);
                    oldMemberPointLogData.setUsername("");
                }
                oldMemberPointLogData.setRecordType(2);
                oldMemberPointLogData.setFromType(6);
                // Only a positive earlier point is reversed, by adding the same log with the point
                // negated. Example: 15 becomes -15. A zero or negative point writes nothing.
                BigDecimal pointNumber = getBigDecimal(String.valueOf(oldMemberPointLogData.getPoint()));
                if (pointNumber.compareTo(BIG_DECIMAL_ZERO) > 0) {
                    int point = 0;
                    try {
                        // toBigInteger drops any fraction. If the conversion throws, the reversal
                        // is written with 0.
                        point = BIG_DECIMAL_ZERO.subtract(pointNumber).toBigInteger().intValue();
                    } catch (Exception e) {

                    }
                    oldMemberPointLogData.setPoint(point);
                    app.getMemberPointLogService().addData(oldMemberPointLogData);
                }
            } else {
                // With no earlier log for this trade, a 0-point record is written, so the manual
                // action is still logged.
                MemberPointLogData memberPointLogData = new MemberPointLogData();

                if (app.getCurrentStaff() != null) {
                    memberPointLogData.setUserId(app.getCurrentStaff().get_id());
                    memberPointLogData.setUsername(app.getCurrentStaff().getRealName());
                } else {
                    memberPointLogData.setUserId(0);
                    memberPointLogData.setUsername("");
                }
                memberPointLogData.setPoint(0);
                memberPointLogData.setRecordType(2);
                memberPointLogData.setFromType(6);
                memberPointLogData.setSubbranchId(app.getSubbranchData().get_id());
                memberPointLogData.setMemberId(orderTradeData.getMemberId());
                memberPointLogData.setType(memberPointRuleData.getPointType());
                memberPointLogData.setTradeId(orderTradeData.get_id());
                memberPointLogData.setMemberPointRuleId(memberPointRuleData.get_id());
                app.getMemberPointLogService().addData(memberPointLogData);
            }

        } else {
            BigDecimal orderPointAmount = BIG_DECIMAL_ZERO;

            BigDecimal budget = memberPointRuleData.getConversionRate();
            // 通过积分规则类型来计算积分的额度
            switch (memberPointRuleData.getPointType()) {
                case 2:
                    BigDecimal incomeAmount = getBigDecimal(orderTradeData.getIncomeAmount());
                    if (incomeAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                        // Example: income 88.50 at rate 0.1 gives 8.850, stored as 9.
                        orderPointAmount = incomeAmount.multiply(budget);
                    }
                    break;
                case 3:
                    boolean isOrderTrue = false;
                    if (orderInfoDatas != null && orderInfoDatas.size() > 0) {
                        for (OrderInfoData orderInfoData : orderInfoDatas) {
                            ArrayList<OrderDetailData> orderDetailDatas = orderInfoData.getOrderDetailDatas();
                            if (orderDetailDatas != null && orderDetailDatas.size() > 0) {
                                for (OrderDetailData orderDetailData : orderDetailDatas) {
                                    if (orderDetailData.getCount() > 0) {
                                        // break leaves only the inner loop. Once the flag is true
                                        // it stays true, so the rate is granted once per trade.
                                        isOrderTrue = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (isOrderTrue) {
                        orderPointAmount = budget;
                    }
                    break;
                case 4:
                    if (orderInfoDatas != null && orderInfoDatas.size() > 0) {
                        for (OrderInfoData orderInfoData : orderInfoDatas) {
                            ArrayList<OrderDetailData> orderDetailDatas = orderInfoData.getOrderDetailDatas();
                            if (orderDetailDatas != null && orderDetailDatas.size() > 0) {
                                for (OrderDetailData orderDetailData : orderDetailDatas) {
                                    if (orderDetailData.getCount() > 0) {
                                        // 此处需要计算整个订单某个单品产生多少积分，则需要将每个单品的积分值相加
                                        orderPointAmount = orderPointAmount.add(getBigDecimal(orderDetailData.getPoint())
                                                .multiply(getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                                    }
                                }
                            }
                        }
                    }
                    break;
            }

            // Any other point type, or a zero or negative sum, leaves orderPointAmount at 0 and
            // writes no log.
            if (orderPointAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                MemberPointLogData memberPointLogData = new MemberPointLogData();
                memberPointLogData.setSubbranchId(app.getSubbranchData().get_id());
                memberPointLogData.setMemberId(orderTradeData.getMemberId());
                memberPointLogData.setType(memberPointRuleData.getPointType());
                memberPointLogData.setTradeId(orderTradeData.get_id());

                if (app.getCurrentStaff() != null) {
                    memberPointLogData.setUserId(app.getCurrentStaff().get_id());
                    memberPointLogData.setUsername(app.getCurrentStaff().getRealName());
                } else {
                    memberPointLogData.setUserId(0);
                    memberPointLogData.setUsername("");
                }
                memberPointLogData.setMemberPointRuleId(memberPointRuleData.get_id());
                memberPointLogData.setRecordType(1);
                memberPointLogData.setFromType(1);

                // 积分日志中存储的是整型的积分值，对要存储的积分数值金额进行四舍五入、取整处理
                int point = 0;
                try {
                    // Dividing by 1 at scale 0 with HALF_UP rounds to a whole number. Example:
                    // 8.49 gives 8, 8.50 gives 9.
                    point = orderPointAmount.divide(getBigDecimal("1"), 0, BigDecimal.ROUND_HALF_UP).toBigInteger().intValue();
                } catch (Exception e) {

                }
                memberPointLogData.setPoint(point);
                app.getMemberPointLogService().addData(memberPointLogData);
            }
        }
    }

    // 此处对该订单是否是待结算订单做一个统一判定(应该在加锁后并且是最新的数据)
    public synchronized boolean isPendingCheckout(OrderInfoData orderInfoData) {
        if (orderInfoData != null) {
            // The order is read again by id so the decision rests on stored data, not the caller's
            // copy. The lock is this controller instance.
            OrderInfoData newOrderInfoData = app.getOrderInfoService().findDataById(orderInfoData.get_id());
            if (newOrderInfoData != null) {
                // Pending means not yet tied to a trade, or marked for re-checkout. A null
                // argument or a missing record gives false.
                if (newOrderInfoData.getTradeId() == 0 || newOrderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                    return true;
                }
            }
        }
        return false;
    }

    public OrderTradeData createTradeFromVoid(VoidCheckoutData voidCheckoutData, Long memeberId) {
        // The first order supplies module key, booking flag and table name. An empty list throws
        // at get(0).
        OrderInfoData baseOrderInfoData = voidCheckoutData.getOrderInfoDatas().get(0);
        OrderTradeData orderTradeData = new OrderTradeData();
        orderTradeData.setUserId(voidCheckoutData.getStaffAccountData().get_id());
        orderTradeData.setMemberId(memeberId);
        orderTradeData.setUserName(voidCheckoutData.getStaffAccountData().getRealName());
        orderTradeData.setModuleKey(baseOrderInfoData.getModuleKey());
        orderTradeData.setIsBooking(baseOrderInfoData.getIsBooking());
        orderTradeData.setTableName(baseOrderInfoData.getTableName());
        orderTradeData.setOrderCouponType(voidCheckoutData.getCouponType());
        // Example: a curDiscount of 85 is stored as 0.85.
        orderTradeData.setOrderDiscount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getCurDiscount().divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));


        for (OrderInfoData orderInfoData : voidCheckoutData.getOrderInfoDatas()) {
            orderTradeData.plusPeopleCount(orderInfoData.getPeopleCount());
            orderTradeData.plusProductCount(orderInfoData.getProductCount());
            // People and product counts add up across orders, but these fees are overwritten, so
            // the trade keeps the last order's values.
            orderTradeData.setServerAmount(orderInfoData.getServerAmount());
            orderTradeData.setFreight(orderInfoData.getFreight());
            orderTradeData.setTips(orderInfoData.getTips());
            orderTradeData.setBookingAmount(orderInfoData.getBookingAmount());
            orderTradeData.setPackageAmount(orderInfoData.getPackageAmount());
        }

        orderTradeData.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getAllAmount()));

        orderTradeData.setOrderDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getDiscountPrivilege()));
        orderTradeData.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getCouponPrivilege()));
        orderTradeData.setOrderZeroAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getMaLingPrivilege()));

        orderTradeData.setPayableAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getShouldAmount()));
        // Income is set from the same value as the payable amount.
        orderTradeData.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getShouldAmount()));
        orderTradeData.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getAllPayAmount()));
        orderTradeData.setChangeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getChangeAmount()));
        orderTradeData.setPaidAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getPaidAmount()));
        orderTradeData.setTradeStatus(1);
        orderTradeData.setPayStatus(3);
        return orderTradeData;
    }


    /**
     * 将单品的赠送数量拆分为单独的赠品单品
     */
    private void splitGiveProducts(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailDatas) {
        // 记录数量归零后被删除的原有单品
        ArrayList<OrderDetailData> changedOrderDetailDatas = new ArrayList<>();
        // 记录新增的赠单信息
        ArrayList<OrderDetailData> giveOrderDetailDatas = new ArrayList<>();

        for (OrderDetailData orderDetailData : orderDetailDatas) {
            if (orderDetailData.getGiveCount() > 0) {
                try {
                    OrderDetailData giveOrderDetailData = orderDetailData.clone();
                    giveOrderDetailData.setCount(orderDetailData.getGiveCount());
                    // The gift row gets base values of discount 1 and full unit price as coupon.
                    // It starts with no cancellation state.
                    giveOrderDetailData.setBaseDiscount("1");//基础值
                    giveOrderDetailData.setBaseCoupon(bigDecimal2String_2(giveOrderDetailData.getAmountWithoutPrivilege()));//基础值
                    giveOrderDetailData.setApplyCancelCount(0);
                    giveOrderDetailData.setCancelCount(0);
                    giveOrderDetailData.setCouponType(2);//赠品券
                    // Example: count 5, giveCount 2 leaves 3 on the original and 2 on a new gift
                    // row. If count reaches 0, the original is marked deleted.
                    orderDetailData.minusCount(orderDetailData.getGiveCount());
                    orderDetailData.setGiveCount(0);
                    giveOrderDetailDatas.add(giveOrderDetailData);
                    if (orderDetailData.getCount() == 0) {
                        orderDetailData.setIsDelete(CateTableData.TRUE);//删除商品
                        changedOrderDetailDatas.add(orderDetailData);

                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Originals that keep a non-zero count are changed only in memory and are not in either
        // list. This is called even when both lists are empty.
        updateOrderInfo(orderInfoData, changedOrderDetailDatas, giveOrderDetailDatas);
    }


    /**
     * 核销退单
     */
    public void writeOffCancelledProducts(ArrayList<OrderInfoData> orderInfoDatas,
                  ArrayList<OrderDetailData> orderDetailDatas,
                  boolean isprint, String printTaste) {

        //保存打印信息
        SparseIntArray idAndCountSparse = new SparseIntArray();
        ArrayList<OrderDetailData> printOrderDetailDatas = new ArrayList<>();//本次未退的单品

        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // The cancel count is left unchanged only when all of these hold: orders exist, the
            // first order has no trade, online method is 2, the not-statistics switch is on and
            // the un-check-print switch is off. Only the first order's tradeId is checked.
            if (orderInfoDatas == null || orderInfoDatas.size() <= 0
                    || orderInfoDatas.get(0).getTradeId() != 0
                    || MainApplication.getSubbranchSetting().getOnlineMethod() != 2
                    || !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_not_statistics_detail_of_not_checkout")
                    || app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print"))
            {
                orderDetailData.setCancelCount(orderDetailData.getCancelCount() + orderDetailData.getApplyCancelCount());//退单数量+本次退单数量
            }

            // count and printCount are always reduced. Example: count 5, printCount 5, 2 cancelled
            // gives 3 and 3.
            orderDetailData.setCount(orderDetailData.getCount() - orderDetailData.getApplyCancelCount());//数量-本次退单数量
            orderDetailData.setPrintCount(orderDetailData.getPrintCount() - orderDetailData.getApplyCancelCount());

            if (orderDetailData.getApplyCancelCount() != 0) {
                // The key is the hash code of the same row instance passed to the printer.
                // applyCancelCount is cleared only after being recorded.
                idAndCountSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                orderDetailData.setApplyCancelCount(0);
                continue;
            }
            printOrderDetailDatas.add(orderDetailData);//本次未退的单品不需要打印

        }

        // This removes every row that had no cancellation from the caller's own list, so after the
        // call the list holds only the rows cancelled this time.
        orderDetailDatas.removeAll(printOrderDetailDatas);//只打印本次退单的单品
        if (isprint) {
            app.getPrintService().printCancelProduct(orderDetailDatas, idAndCountSparse, printTaste);
        }
        updateOrderInfoList(orderInfoDatas, (ArrayList<OrderDetailData>) null, (ArrayList<OrderDetailData>) null);
    }

    /**
     * 退单
     */
    public void cancelOrderProducts(ArrayList<OrderInfoData> orderInfoDatas, boolean isPrint, String printTaste) {
        //保存打印时候的数据
        ArrayList<OrderDetailData> printDetailDatas = new ArrayList<>();
        SparseIntArray idAndMalingSparse = new SparseIntArray();
        //进行订单退单操作
        for (OrderInfoData orderInfoData : orderInfoDatas) {

            //获取重新计算的订单商品
            ArrayList<OrderDetailData> changedOrderDetailDatas = new ArrayList<>();
            //保存衍生商品数据
            ArrayList<OrderDetailData> deriveOrderDetailDatas = new ArrayList<>();

            //处理商品信息
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {

                // tradeId 0 means the order is not yet in a trade. Settled orders only accumulate
                // refundCount, and their printCount is untouched.
                if (orderInfoData.getTradeId() == 0) {//针对待结算订单
                    //订单打印数量去除本次退单数量
                    orderDetailData.setPrintCount(orderDetailData.getPrintCount() - orderDetailData.getApplyCancelCount());
                    //退单数量累加本次退单数量
                    orderDetailData.setCancelCount(orderDetailData.getCancelCount() + orderDetailData.getApplyCancelCount());

                } else {
                    //退款数量累加本次退单数量
                    orderDetailData.setRefundCount(orderDetailData.getRefundCount() + orderDetailData.getApplyCancelCount());
                }

                //计算退单部分金额

                if (orderDetailData.getApplyCancelCount() > 0) {

                    //按当前数量重新计算金额
                    orderDetailData.setTrueAmount(bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount())))));

                    //原单品仍有数量时，复制一份数量为0的衍生单品记录本次退单
                    OrderDetailData d = null;
                    // When the whole quantity is cancelled (count 0), no derived row is made. The
                    // original row itself carries the cancel data and is the one printed.
                    if (orderDetailData.getCount() != 0) {
                        try {
                            // The clone is taken after the cancel or refund count was added above
                            // and before the reset below, so the derived row keeps the accumulated
                            // counts and the original starts again from zero.
                            OrderDetailData d1 = orderDetailData.clone();
                            d1.setCount(0);
                            d1.setApplyCancelCount(0);
                            d1.setPrintCount(-1);
                            d1.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(d1.getAmountWithPrivilege()));
                            d1.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(BIG_DECIMAL_ZERO));
                            deriveOrderDetailDatas.add(d1);
                            d = d1;
                            //套餐
                            if (orderDetailData.getIsPackage() == CateTableData.TRUE) {
                                //复制套餐子单品
                                ArrayList<OrderDetailData> childOrderDetailDatas = new ArrayList<>();

                                for (OrderDetailData o : orderDetailData.getOrderDetailDatas()) {
                                    OrderDetailData o1 = o.clone();
                                    // Children point at d's _id as it is now, before d is saved
                                    // below.
                                    o1.setParentId(d.get_id());//设置父Id
                                    childOrderDetailDatas.add(o1);
                                }
                                //添加衍生单品的子单品关系
                                d.setOrderDetailDatas(childOrderDetailDatas);
                            }

                            //对原先单品进行重新计算
                            orderDetailData.setCancelCount(0);
                            orderDetailData.setRefundCount(0);
                            orderDetailData.setCancelReasonId(0);
                            orderDetailData.setCancelReasonText("");
                            orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    //根据订单类型决定需要打印的退单单品
                    switch (orderInfoData.getModuleKey()) {
                        case "selfTake":
                            if (d != null) {
                                printDetailDatas.add(d);
                                // The key is the hash code of the same row object added to the
                                // print list. The value is read here, before applyCancelCount is
                                // reset below.
                                idAndMalingSparse.put(d.hashCode(), orderDetailData.getApplyCancelCount());
                            } else {
                                printDetailDatas.add(orderDetailData);
                                idAndMalingSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                            }
                            break;
                        case "takeOut":
                            // This tests the original row's printCount, which for pending orders
                            // was already reduced above. Example: printCount 1 and 2 cancelled
                            // gives -1, so the row is printed. selfTake prints regardless.
                            if (orderDetailData.getPrintCount() < 0) {
                                if (d != null) {
                                    printDetailDatas.add(d);
                                    idAndMalingSparse.put(d.hashCode(), orderDetailData.getApplyCancelCount());
                                } else {
                                    printDetailDatas.add(orderDetailData);
                                    idAndMalingSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                                }
                            }
                            break;
                        default:
                            if (orderDetailData.getPrintCount() < 0) {//打印数量小于0时才需要打印

                                if (d != null) {
                                    printDetailDatas.add(d);
                                    idAndMalingSparse.put(d.hashCode(), orderDetailData.getApplyCancelCount());
                                } else {
                                    printDetailDatas.add(orderDetailData);
                                    idAndMalingSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                                }
                            }

                            break;

                    }


                    //将本次退单数量设置为0
                    orderDetailData.setApplyCancelCount(0);
                    changedOrderDetailDatas.add(orderDetailData);
                } else {
                    // Rows that still have a quantity and were not cancelled this time lose any
                    // earlier reason.
                    if (orderDetailData.getCount() > 0) {
                        orderDetailData.setCancelReasonId(0);
                        orderDetailData.setCancelReasonText("");
                    }
                }


            }

            //刷新单品
            for (OrderDetailData o : changedOrderDetailDatas) {
                app.getOrderDetailService().update(o);
            }
            //添加衍生的单品
            for (OrderDetailData o : deriveOrderDetailDatas) {
                app.getOrderDetailService().addData(o);
            }
            //刷新到原先的商品集合
            orderInfoData.getOrderDetailDatas().addAll(deriveOrderDetailDatas);
            //重新计算订单的商品数量和金额
            for (OrderDetailData o : orderInfoData.getOrderDetailDatas()) {
                orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
            }
            orderInfoData.setProductAmount(bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductCouponAmount(bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductDiscountAmount(bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

            app.getOrderInfoService().update(orderInfoData);

        }

        // Cancellations from all orders go out in a single print call.
        if (isPrint) {
            //打印退单信息，一次性打印
            app.getPrintService().printCancelProduct(printDetailDatas, idAndMalingSparse, printTaste);
        }

    }
}
