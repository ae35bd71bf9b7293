/*
 * Models one restaurant order: its table, customer, status flags and a set of money totals that
 * are stored as decimal strings and turned into BigDecimal for each calculation. Static helpers
 * sum lists of OrderDetailData line items. Each helper multiplies a per-unit amount by the line's
 * count, and each skips lines differently: by coupon type 2 (gifts), by the pick-product flag or
 * by package membership. calculateOrderDiscountAmountByOrderDiscountBase applies a discount rate
 * to the components picked by a ten-digit flag base taken from the branch setting. Instance plus
 * and minus methods keep the running product totals in the string fields, and getAllTruePrice and
 * getProductRealAmount derive payable figures from them. Fields marked serialize=false are left
 * out of fastjson output, and compareTo sorts orders by creation time, newest first.
 */
package com.teltazo.cate.cashier_desk.model.table;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltazo.cate.cashier_desk.control.MainApplication;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Besides plain accessors, getDetailIndex and getBookingTimeString compute their results and the
 * no-argument setEndTime reads the clock. Every money update parses the stored string and writes a
 * new one, so no money field ever holds a BigDecimal.
 */
public class OrderInfoData extends CateTableData implements Comparable<OrderInfoData> {
    /**
     * Joins the device imei, the current date as eight digits in yyyyMMdd form and the given
     * serial number with no separators, so the date always sits in the eight characters after the
     * imei.
     */
    public static String calculateOrderNumber(String imei, String serialNumber) {
        return imei + FrameUtilDate.getCurrentDate("yyyyMMdd") + serialNumber;
    }

    /**
     * 按全单打折基数计算折扣金额，基数的每一位依次对应：产品金额、运费、最低消费差额、服务费、打包费
     */
    public static BigDecimal calculateOrderDiscountAmountByOrderDiscountBase(
            OrderInfoData orderInfoData, BigDecimal realAmount, BigDecimal discountRate) {
        // 1110000000 is the fallback when no branch setting is loaded. Padded to ten digits, its
        // first three flags are set, so product amount, freight and minimum-spend difference are
        // discounted. This order's own orderDiscountBase field is not read here.
        long orderDiscountBase = 1110000000;
        if (MainApplication.getSubbranchSetting() != null) {
            // A loaded branch setting always wins, even when its base is 0, which sets no flag and
            // makes the method return zero.
            orderDiscountBase = MainApplication.getSubbranchSetting().getOrderDiscountBase();
        }
        // Accumulates the base amount that the rate applies to; with no flag set it stays zero and
        // so does the result.
        BigDecimal discountAmount = BigDecimal.ZERO;
        // Digits are read left to right from the base zero-padded to ten digits, so a base that
        // starts with 0 keeps its flags in place. Positions past 4, and any digit other than '1',
        // add nothing.
        for (int i = 0; i < String.format(Locale.US, "%010d", orderDiscountBase).toCharArray().length; i++) {
            if (String.format(Locale.US, "%010d", orderDiscountBase).toCharArray()[i] == '1') {
                switch (i) {
                    case 0:
                        // Position 0 uses realAmount as the caller passed it, so it counts even
                        // when orderInfoData is null; positions 1 to 4 read the order and add
                        // nothing when it is null.
                        discountAmount = discountAmount.add(realAmount);
                        break;
                    case 1:
                        if (orderInfoData != null) {
                            discountAmount = discountAmount.add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getFreight()));
                        }
                        break;
                    case 2:
                        if (orderInfoData != null) {
                            discountAmount = discountAmount.add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getLowestDifference()));
                        }
                        break;
                    case 3:
                        if (orderInfoData != null) {
                            discountAmount = discountAmount.add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getServerAmount()));
                        }
                        break;
                    case 4:
                        if (orderInfoData != null) {
                            discountAmount = discountAmount.add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getPackageAmount()));
                        }
                        break;
                }
            }
        }
        // Returns the amount taken off, not the amount payable: base × (1 − rate). With the
        // default base, realAmount 100, freight 10, lowest difference 0 and rate 0.8: (100 + 10 +
        // 0) × 0.2 = 22. A rate of 1 gives zero.
        return discountAmount.multiply(FrameUtilBigDecimal.getBigDecimal("1").subtract(discountRate));
    }

    /**
     * 计算产品总价
     */
    public static BigDecimal getAllAmountWithPrivilege(ArrayList<OrderDetailData> orderDetailDatas) {
        // Sums the discounted unit amount times count, skipping gift lines (coupon type 2), pick
        // products and any line whose packageId is nonzero. A unit amount of 12.50 with count 3
        // adds 37.50, and an empty list returns zero.
        BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        for (OrderDetailData orderDetailData : new ArrayList<OrderDetailData>(orderDetailDatas)) {
            if (orderDetailData.getCouponType() != 2) {
                if (orderDetailData.getIsPickProduct() == CateTableData.FALSE) {
                    if (orderDetailData.getPackageId() == 0L) {
                        // The int count is turned into a BigDecimal through its decimal string, so
                        // the product is exact with no floating-point step.
                        allAmount = allAmount.add(orderDetailData.getAmountWithPrivilege()
                                .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                    }
                }
            }
        }
        return allAmount;
    }

    /**
     * 计算产品总价（基础价格，没有任何优惠）
     */
    public static BigDecimal getAllAmountWithoutPrivilege(ArrayList<OrderDetailData> orderDetailDatas) {
        // Unlike getAllAmountWithPrivilege, no line is filtered: gift lines, pick products and
        // package members all add their undiscounted unit amount times count.
        BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            allAmount = allAmount.add(orderDetailData.getAmountWithoutPrivilege()
                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
        }
        return allAmount;
    }

    /**
     * 获得能再次打折的产品总价
     */
    public static BigDecimal getAllCanDiscountAmountWithPrivilege(ArrayList<OrderDetailData> orderDetailDatas) {
        // Counts only lines that are not gifts, that allow the whole-order discount and that are
        // not package members. Each such line must also either allow stacked discounts or carry no
        // product discount yet, so a line already discounted without stacking is not discounted
        // again. A non-stackable line with discountPrivilege 2.00 is left out even when
        // isOrderDiscount is TRUE.
        BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        for (OrderDetailData orderDetailData : new ArrayList<OrderDetailData>(orderDetailDatas)) {
            if (orderDetailData.getCouponType() != 2) {
                if (orderDetailData.getIsOrderDiscount() == CateTableData.TRUE) {
                    if (orderDetailData.getPackageId() == 0L) {
                        if (orderDetailData.getIsSuperposedDiscount() == CateTableData.TRUE
                                || orderDetailData.getDiscountPrivilege().compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0) {
                            allAmount = allAmount.add(orderDetailData.getAmountWithPrivilege()
                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                        }
                    }
                }
            }
        }
        return allAmount;
    }

    /**
     * 计算产品数量
     */
    public static int getAllCount(ArrayList<OrderDetailData> orderDetailDatas) {
        // Sums count over every line, gifts and package members included, with no filter.
        int allCount = 0;
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            allCount += orderDetailData.getCount();
        }
        return allCount;
    }

    /**
     * 计算退菜数量
     */
    public static int getAllCancelCount(ArrayList<OrderDetailData> orderDetailDatas) {
        int allCount = 0;
        // Cancelled and refunded quantities both count, so a line with 1 cancelled and 2 refunded
        // adds 3.
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            allCount += orderDetailData.getCancelCount();
            allCount += orderDetailData.getRefundCount();
        }
        return allCount;
    }

    /**
     * 计算产品总的赠送价格
     */
    public static BigDecimal getAllGiftAmount(ArrayList<OrderDetailData> orderDetailDatas) {
        BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // Gifts are valued at basePrice, run through FrameUtilBigDecimal.getBigDecimal, rather
            // than at a discounted amount. A basePrice of 18.00 with count 2 adds 36.00.
            if (orderDetailData.getCouponType() == 2) {
                allAmount = allAmount.add(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice())
                        .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
            }
        }
        return allAmount;
    }

    /**
     * 计算产品总的赠送数量
     */
    public static int getAllGiveCount(ArrayList<OrderDetailData> orderDetailDatas) {
        int allCount = 0;
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // Selects the same gift lines that getAllGiftAmount prices, so the count and the
            // amount cover the same items.
            if (orderDetailData.getCouponType() == 2) {
                allCount += orderDetailData.getCount();
            }
        }
        return allCount;
    }

    /**
     * 计算总优惠额度
     */
    public static BigDecimal getAllPrivilege(ArrayList<OrderDetailData> orderDetailDatas) {
        BigDecimal allPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // Skips pick products and package members as getAllAmountWithPrivilege does, but
            // unlike it does not skip gift lines.
            if (orderDetailData.getIsPickProduct() == CateTableData.FALSE) {
                if (orderDetailData.getPackageId() == 0L) {
                    allPrivilege = allPrivilege.add(orderDetailData.getPrivilege().multiply(
                            FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                }
            }
        }
        return allPrivilege;
    }

    /**
     * 计算产品总折扣额度
     */
    public static BigDecimal getAllDiscountAmount(ArrayList<OrderDetailData> orderDetailDatas) {
        // Unlike getAllPrivilege, pick products and package members are included; gift lines are
        // the only ones left out.
        BigDecimal allDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // 赠送不计算折扣
            if (orderDetailData.getCouponType() != 2) {
                allDiscountAmount = allDiscountAmount.add(orderDetailData.getDiscountPrivilege().multiply(
                        FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
            }
        }
        return allDiscountAmount;
    }

    /**
     * 计算产品总代金券额度
     */
    public static BigDecimal getAllCouponAmount(ArrayList<OrderDetailData> orderDetailDatas) {
        BigDecimal allCouponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        // Every line counts, gifts and package members included, each as couponPrivilege times
        // count.
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            allCouponAmount = allCouponAmount.add(orderDetailData.getCouponPrivilege().multiply(
                    FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
        }
        return allCouponAmount;
    }

    /**订单交易id*/
    private long tradeId = 0;
    /**用户id*/
    private long userId;
    /**预定id*/
    private long bookingId;
    /**是否预定*/
    private int isBooking;
    /**订单折扣类型*/
    private int orderDiscountType = 1;
    /**订单代金券类型*/
    private int orderCouponType = 1;
    /**桌台id*/
    private long tableId;
    /**原始桌台（换台使用）*/
    private long oldTableId = 0;
    /**就餐类型*/
    private int eatType = 1;
    /**就餐人数*/
    private int peopleCount;
    /**订单来源*/
    private int orderFrom = 1;
    /**订单状态*/
    private int orderStatus = 1;
    /**支付状态*/
    private int payStatus = 1;
    /**送货状态*/
    private int deliverStatus = 1;
    /**设备类型*/
    private int deviceType = 1;
    /**打印分单累计数量*/
    private int printSplitOrderCount = 0;
    /**是否重结账*/
    private int isReCheckout = 0;
    private int outOfRange = 1;
    /**是否挂单，0=非挂单状态，1=挂单状态*/
    private int isSuspended;
    private int holdCount;
    private String extras;
    /**订单数量*/
    private int orderCount = 0;
    /**重结账次数*/
    private int recheckoutCount = 0;
    /**是否为外卖，0=非外卖单，1=外卖单*/
    private int isTakeAway = 0;
    private String moduleKey = "";
    /**当日流水号*/
    private String dailySerialNumber = "";
    /**会员id*/
    private long memberId;
    /**会员级别id*/
    private long memberLevelId;
    /**分店楼层id*/
    private long subbranchFloorId;
    /**桌位名称*/
    private String tableName = "";
    /**用户名称*/
    private String username = "";
    /**产品数量*/
    private int productCount;
    /**产品原价统计*/
    private String productAmount = "0.00";
    /**产品优惠券统计*/
    private String productCouponAmount = "0.00";
    /**产品优惠统计*/
    private String productDiscountAmount = "0.00";
    /**
     * Minimum-spend difference, kept as a two-decimal string like the other amounts; it is
     * position 2 of the order discount base.
     */
    private String lowestDifference = "0.00";
    /**全单折扣*/
    private String orderDiscount = "1.00";
    /**全单打折基数*/
    private long orderDiscountBase = 1110000000;
    /**产品打折基数*/
    private long productDiscountBase = 1000000000;
    /**服务费统计*/
    private String serverAmount = "0.00";
    /**运费*/
    private String freight = "0.00";
    /**小费金额*/
    private String tips = "0.00";
    /**预定费*/
    private String bookingAmount = "0.00";
    /**打包总费用*/
    private String packageAmount = "0.00";
    /**整单抹零*/
    private String orderZeroAmount = "0.00";
    /**应付金额*/
    private String payableAmount = "0.00";
    /**总收入*/
    private String incomeAmount = "0.00";
    /**客户实付现金*/
    private String receiveAmount = "0.00";
    /**已付金额*/
    private String paidAmount = "0.00";
    /**找零金额*/
    private String changeAmount = "0.00";
    /**顾客昵称*/
    private String nickname = "";
    /**顾客电话号码*/
    private String telephone = "";
    /**预计配送/自取时间*/
    private String bookingTime = "2010-01-01 08:00:00";
    /**顾客配送地点*/
    private String address = "";
    /**订单备注*/
    private String remark = "";
    /**订单特殊原因*/
    private String reason = "";
    /**实收*/
    private String realGet = "0.00";
    /**取餐号*/
    private String takeNumber = "";
    /**结账时间*/
    private String endTime = "2010-01-01 08:00:00";
    /**优惠卡信息*/
    private String couponCardInfo = "";
    /**首次重结前金额*/
    private String beforeFirstRecheckoutAmount = "0.00";

    /**原因id*/
    private long reasonId;
    /**班制id*/
    private long workRecordId = 0;
    /**优惠券信息*/
    @JSONField(serialize = false)
    private String couponsData = "";

    /**
     * The last line number handed out by getDetailIndex; 0 means none has been handed out yet in
     * the current cycle.
     */
    @JSONField(serialize = false)
    private int detailIndex = 0;
    /**
     * Cached total of printable detail units. A value of 0 also means "not yet computed", so an
     * order whose true total is 0 recomputes on every call.
     */
    @JSONField(serialize = false)
    private int realDetailCount = 0;

    /**客户勾选版产品折扣总额*/
    @JSONField(serialize = false)
    private String checkoutDiscount = "";
    /**客户勾选版代金券总额*/
    @JSONField(serialize = false)
    private String checkoutCoupon = "";
    /**客户勾选版抹零额*/
    @JSONField(serialize = false)
    private String checkoutZeroAmount = "0.00";


    /**订单使用的优惠券id*/
    @JSONField(serialize = false)
    private ArrayList<Long> usedCouponIdList;

    /**是否被选中*/
    @JSONField(serialize = false)
    private boolean isSelected = false;

    /**是否打印总单*/
    @JSONField(serialize = false)
    private boolean printTotalOrder = true;

    /**该订单产品列表*/
    @JSONField(serialize = false)
    private ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
    /**
     * Unlike orderDetailDatas, this list has no initializer and stays null until it is set.
     */
    @JSONField(serialize = false)
    private ArrayList<OrderDetailData> couponOrderDetailDatas;

    /**对应的订单交易数据*/
    @JSONField(serialize = false)
    private OrderTradeData orderTradeData;

    /**对应的订单已付数据*/
    private PaidInfoData paidInfo;

    /**
     * Fills realDetailCount from the current detail list. A package line contributes its
     * printCount times the sum of its children's printCount, and any other line adds its own
     * printCount. A package with printCount 2 whose children have printCount 1 and 3 gives 8; a
     * plain line with printCount 2 brings the total to 10.
     */
    private void calculateRealDetailCount() {
        // Once a nonzero value is cached it is never recomputed, so lines added to the order later
        // do not change the cycle length.
        if (realDetailCount != 0) {
            return;
        }
        // 获得对应的产品数据
        ArrayList<OrderDetailData> orderDetailDatas = getOrderDetailDatas();
        // 遍历产品数据
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // 如果是套餐
            if (orderDetailData.getIsPackage() == CateTableData.TRUE) {
                // 遍历数量
                for (int i = 0; i < orderDetailData.getPrintCount(); i++) {
                    // 获得对应的产品数据
                    ArrayList<OrderDetailData> orderDetailDataList = orderDetailData.getOrderDetailDatas();
                    // 遍历产品数据
                    for (OrderDetailData detailData : orderDetailDataList) {
                        realDetailCount = realDetailCount + detailData.getPrintCount();
                    }
                }
            } else {
                realDetailCount = realDetailCount + orderDetailData.getPrintCount();
            }
        }

    }

    /**
     * 循环取得下一个产品明细序号（从1开始，到达总数后重新开始）
     */
    public int getDetailIndex() {
        // Each call advances the counter, so calling it twice for one printed line skips a number.
        // With realDetailCount 3, successive calls return 1, 2, 3, 1, 2.
        calculateRealDetailCount();
        if (detailIndex == realDetailCount) {
            detailIndex = 0;
        }
        return ++detailIndex;
    }

    public BigDecimal getAllTruePrice() {
        // Product amount minus product discount and coupon, plus packing fee, freight and service
        // fee. Minimum-spend difference, tips, booking amount and zero rounding are not included.
        // Example: 100 − 10 − 5 + 2 + 8 + 3 = 98.
        BigDecimal allAmount = FrameUtilBigDecimal.getBigDecimal(productAmount).subtract(
                FrameUtilBigDecimal.getBigDecimal(productDiscountAmount)).subtract(
                FrameUtilBigDecimal.getBigDecimal(productCouponAmount)).add(
                FrameUtilBigDecimal.getBigDecimal(packageAmount)).add(
                FrameUtilBigDecimal.getBigDecimal(freight).add(FrameUtilBigDecimal.getBigDecimal(serverAmount)));
        return allAmount;
    }

    public BigDecimal getProductRealAmount() {
        // Product amount net of product discount and coupon only; with 100, 10 and 5 it returns
        // 85.
        BigDecimal allAmount = FrameUtilBigDecimal.getBigDecimal(productAmount).subtract(
                FrameUtilBigDecimal.getBigDecimal(productDiscountAmount)).subtract(
                FrameUtilBigDecimal.getBigDecimal(productCouponAmount));
        return allAmount;
    }

    public void minusProductAmount(BigDecimal amount) {
        // The amount is applied as given, with no count, so callers pass a line total; the result
        // is written back through bigDecimal2String_2.
        productAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productAmount)
                .subtract(amount));
    }

    public void plusProductAmount(BigDecimal amount) {
        productAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productAmount).add(amount));
    }

    public void minusProductDiscountAmount(BigDecimal discountAmount) {
        productDiscountAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productDiscountAmount)
                .subtract(discountAmount));
    }

    public void plusProductDiscountAmount(BigDecimal discountAmount) {
        productDiscountAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productDiscountAmount)
                .add(discountAmount));
    }

    public void minusProductCouponAmount(BigDecimal couponAmount) {
        // Coupon totals are tracked apart from discount totals; getProductRealAmount and
        // getAllTruePrice subtract both.
        productCouponAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productCouponAmount)
                .subtract(couponAmount));

    }

    public void plusProductCouponAmount(BigDecimal couponAmount) {
        productCouponAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productCouponAmount)
                .add(couponAmount));
    }

    public void minusProductCount(int count) {
        // No lower bound is applied, so removing more than was added leaves a negative count.
        productCount = productCount - count;
    }

    public void plusProductCount(int count) {
        productCount = productCount + count;
    }

    public void plusPrintSplitOrderCount() {
        // Grows by one per call; setPrintSplitOrderCount is the way to set it back.
        printSplitOrderCount = printSplitOrderCount + 1;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getDailySerialNumber() {
        return dailySerialNumber;
    }

    public void setDailySerialNumber(String dailySerialNumber) {
        this.dailySerialNumber = dailySerialNumber;
    }

    public ArrayList<OrderDetailData> getOrderDetailDatas() {
        // Returns the list itself, not a copy, so changes made through it alter this order's
        // lines.
        return orderDetailDatas;
    }

    public void setOrderDetailDatas(ArrayList<OrderDetailData> orderDetailDatas) {
        // Replacing the list does not clear realDetailCount; once that count is nonzero,
        // getDetailIndex keeps the cycle length taken from the earlier list.
        this.orderDetailDatas = orderDetailDatas;
    }

    public PaidInfoData getPaidInfo() {
        return paidInfo;
    }

    public void setPaidInfo(PaidInfoData paidInfo) {
        this.paidInfo = paidInfo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getIsSuspended() {
        return isSuspended;
    }

    public void setIsSuspended(int isSuspended) {
        this.isSuspended = isSuspended;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getRecheckoutCount() {
        return recheckoutCount;
    }

    public void setRecheckoutCount(int recheckoutCount) {
        this.recheckoutCount = recheckoutCount;
    }

    public int getIsTakeAway() {
        return isTakeAway;
    }

    public void setIsTakeAway(int isTakeAway) {
        this.isTakeAway = isTakeAway;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBookingAmount() {
        return bookingAmount;
    }

    public void setBookingAmount(String bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public void setPackageAmount(String packageAmount) {
        this.packageAmount = packageAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getOrderZeroAmount() {
        return orderZeroAmount;
    }

    public void setOrderZeroAmount(String orderZeroAmount) {
        this.orderZeroAmount = orderZeroAmount;
    }

    public int getOutOfRange() {
        return outOfRange;
    }

    public void setOutOfRange(int outOfRange) {
        this.outOfRange = outOfRange;
    }

    public int getIsReCheckout() {
        return isReCheckout;
    }

    public void setIsReCheckout(int isReCheckout) {
        this.isReCheckout = isReCheckout;
    }

    public int getPrintSplitOrderCount() {
        return printSplitOrderCount;
    }

    public void setPrintSplitOrderCount(int printSplitOrderCount) {
        this.printSplitOrderCount = printSplitOrderCount;
    }

    public String getProductDiscountAmount() {
        return productDiscountAmount;
    }

    public void setProductDiscountAmount(String productDiscountAmount) {
        this.productDiscountAmount = productDiscountAmount;
    }

    public String getProductCouponAmount() {
        return productCouponAmount;
    }

    public void setProductCouponAmount(String productCouponAmount) {
        this.productCouponAmount = productCouponAmount;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        // Writes the string directly, bypassing the parse and rewrite that plusProductAmount and
        // minusProductAmount apply.
        this.productAmount = productAmount;
    }

    public String getLowestDifference() {
        return lowestDifference;
    }

    public void setLowestDifference(String lowestDifference) {
        this.lowestDifference = lowestDifference;
    }

    public String getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(String orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public String getServerAmount() {
        return serverAmount;
    }

    public void setServerAmount(String serverAmount) {
        this.serverAmount = serverAmount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getBookingId() {
        return bookingId;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getEatType() {
        return eatType;
    }

    public void setEatType(int eatType) {
        this.eatType = eatType;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRealGet() {
        return realGet;
    }

    public void setRealGet(String realGet) {
        this.realGet = realGet;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getTakeNumber() {
        return takeNumber;
    }

    public void setTakeNumber(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    /**
     * Returns null until setCouponOrderDetailDatas is called.
     */
    public ArrayList<OrderDetailData> getCouponOrderDetailDatas() {
        return couponOrderDetailDatas;
    }

    public void setCouponOrderDetailDatas(ArrayList<OrderDetailData> couponOrderDetailDatas) {
        this.couponOrderDetailDatas = couponOrderDetailDatas;
    }

    public void setEndTime() {
        // Stamps the current time in the same yyyy-MM-dd HH:mm:ss pattern that compareTo uses to
        // parse creation times.
        this.endTime = FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        // Stores the text as given, with no format check.
        this.endTime = endTime;
    }

    public long getReasonId() {
        return reasonId;
    }

    public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int compareTo(@NonNull OrderInfoData o) {
        // The same instance, or orders with equal creation times, compare as 0.
        if (o == this) {
            return 0;
        } else {
            // o1 is the other order's creation time and o2 is this order's, both parsed from their
            // strings with the same pattern.
            long o1 = FrameUtilDate.string2LongDate(o.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            long o2 = FrameUtilDate.string2LongDate(getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            // Sorts newest first: this order comes before o when o was created earlier. Equal
            // creation times return 0.
            if (o1 < o2) {
                return -1;
            } else if (o1 > o2) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    public String getCheckoutDiscount() {
        return checkoutDiscount;
    }

    public void setCheckoutDiscount(String checkoutDiscount) {
        this.checkoutDiscount = checkoutDiscount;
    }

    public String getCheckoutCoupon() {
        return checkoutCoupon;
    }

    public void setCheckoutCoupon(String checkoutCoupon) {
        this.checkoutCoupon = checkoutCoupon;
    }

    public String getCheckoutZeroAmount() {
        return checkoutZeroAmount;
    }

    public void setCheckoutZeroAmount(String checkoutZeroAmount) {
        this.checkoutZeroAmount = checkoutZeroAmount;
    }

    public String getCouponCardInfo() {
        return couponCardInfo;
    }

    public void setCouponCardInfo(String couponCardInfo) {
        this.couponCardInfo = couponCardInfo;
    }

    public boolean isPrintTotalOrder() {
        return printTotalOrder;
    }

    public void setPrintTotalOrder(boolean printTotalOrder) {
        this.printTotalOrder = printTotalOrder;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }

    public String getCouponsData() {
        return couponsData;
    }

    public void setCouponsData(String couponsData) {
        this.couponsData = couponsData;
    }

    public String getBookingTimeString() {
        // "尽快送达" (deliver as soon as possible) is returned when bookingTime holds the all-zero
        // timestamp.
        String bookingTime = "尽快送达";
        if (!this.bookingTime.equals("0000-00-00 00:00:00")) {
            bookingTime = this.bookingTime;
            // Cuts a full yyyy-MM-dd HH:mm:ss value to its first 16 characters, yyyy-MM-dd HH:mm,
            // dropping the seconds; shorter values are returned unchanged.
            if (bookingTime.length() > 16) {
                bookingTime = bookingTime.substring(0, 16);
            }
        }
        return bookingTime;
    }

    public ArrayList<Long> getUsedCouponIdList() {
        // Null until set, because the field has no initializer.
        return usedCouponIdList;
    }

    public void setUsedCouponIdList(ArrayList<Long> usedCouponIdList) {
        this.usedCouponIdList = usedCouponIdList;
    }

    public int getOrderDiscountType() {
        return orderDiscountType;
    }

    public void setOrderDiscountType(int orderDiscountType) {
        this.orderDiscountType = orderDiscountType;
    }

    public int getOrderCouponType() {
        return orderCouponType;
    }

    public void setOrderCouponType(int orderCouponType) {
        this.orderCouponType = orderCouponType;
    }

    public long getOldTableId() {
        return oldTableId;
    }

    public void setOldTableId(long oldTableId) {
        this.oldTableId = oldTableId;
    }

    public long getOrderDiscountBase() {
        // This order's stored base; calculateOrderDiscountAmountByOrderDiscountBase reads the
        // branch setting's base instead.
        return orderDiscountBase;
    }

    public void setOrderDiscountBase(long orderDiscountBase) {
        this.orderDiscountBase = orderDiscountBase;
    }

    public long getProductDiscountBase() {
        return productDiscountBase;
    }

    public void setProductDiscountBase(long productDiscountBase) {
        this.productDiscountBase = productDiscountBase;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public void setHoldCount(int holdCount) {
        this.holdCount = holdCount;
    }

    public String getBeforeFirstRecheckoutAmount() {
        return beforeFirstRecheckoutAmount;
    }

    public void setBeforeFirstRecheckoutAmount(String beforeFirstRecheckoutAmount) {
        this.beforeFirstRecheckoutAmount = beforeFirstRecheckoutAmount;
    }

    public long getSubbranchFloorId() {
        return subbranchFloorId;
    }

    public void setSubbranchFloorId(long subbranchFloorId) {
        this.subbranchFloorId = subbranchFloorId;
    }

    public int getIsBooking() {
        return isBooking;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    @Override
    public OrderInfoData clone() throws CloneNotSupportedException {
        // Narrows the superclass result to OrderInfoData, and any CloneNotSupportedException from
        // the superclass passes to the caller. Whether the copy shares the detail lists with this
        // order depends on how the superclass clones.
        return (OrderInfoData) super.clone();
    }
}
