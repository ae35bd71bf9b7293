/*
 * Represents one cashier trade: it links the orders and payment lines that make it up and stores
 * the trade's totals, discounts, fees and payment results as two-decimal strings. Alongside these
 * it keeps status codes, counts and text. The two lists are marked so fastjson leaves them out
 * when serializing, so a trade's JSON carries its own fields but not the nested orders or payment
 * lines. A few methods derive values from the stored state: the dining duration from the first
 * order's creation time to the trade's, the number of detail entries across all orders, and the
 * sum of whole-order coupon and discount amounts. plusPeopleCount and plusProductCount accumulate
 * rather than replace, and a static helper builds a trade number.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;

import java.util.ArrayList;

/**
 * 订单交易
 */

public class OrderTradeData extends CateTableData {

    /**
     订单信息
     */
    @JSONField(serialize = false)
    private ArrayList<OrderInfoData>        orderInfoDataArrayList = new ArrayList<>();
    /**
     交易详情
     */
    @JSONField(serialize = false)
    private ArrayList<OrderTradeDetailData> orderTradeDetailDatas;
    /**
     班组记录ID
     */
    private long                            workRecordId = 0L;
    /**
     账号登录名
     */
    private String                         userName;
    /**
     回台、加菜主单号
     */
    private long                            oldTradeId;
    /**
     交易状态 1 正常 2 退款 3 吞单 4作废
     */
    private int                             tradeStatus            = 1;
    /**
     * Both type codes default to 1; no values are listed for them, and no method in this class
     * reads them.
     */
    private int                             orderDiscountType      = 1;
    private int                             orderCouponType        = 1;
    /**
     交易对应的会员id
     */
    private long                            memberId;
    /**
     * 就餐人数
     */
    private int                             peopleCount;
    /**
     商品数量
     */
    private int                             productCount;
    /**
     * 模块唯一key
     */
    private String                          moduleKey              = "";
    /**
     原因ID
     */
    private long reasonId;
    /**
     桌位信息
     */
    private String                          tableName              = "";
    /**
     商品的真实总价，即所有子订单累加. default "0.00"
     单位：分，小数点后两位。
     */
    private String                          productRealAmount      = "0.00";
    /**
     * 最低差额，总共从多少钱到最低可以优惠到多少值 default "0.00" 单位：分，小数点后两位。
     */
    private String                          lowestDifference       = "0.00";
    /**
     * 折扣，99.00表示99折，79.90表示7.99折 default "1.00" 单位：分，小数点后两位。
     */
    private String                          orderDiscount          = "1.00";
    /**
     * 订单折扣额。default "0.00" 单位：分，小数点后两位。
     */
    private String                          orderDiscountAmount    = "0.00";
    /**
     * 整单优惠 default "0.00" 单位：分，小数点后两位。
     */
    private String                          orderCouponAmount      = "0.00";
    /**
     * 服务费百分比 default "0.00" 单位：分，小数点后两位。
     */
    private String                          serverAmount           = "0.00";
    /**
     * 配送费, 1, "0.00"
     */
    private String                          freight                = "0.00";
    /**
     * 小费, 1, "0.00"
     */
    private String                          tips                   = "0.00";

    /**
     * 预订费用,default "0.00" 单位：分，小数点后两位。
     */
    private String bookingAmount = "0.00";

    /**
     * 打包费用,default "0.00" 单位：分，小数点后两位。
     */
    private String                          packageAmount          = "0.00";
    /**
     * 抹零后金额 default "0.00" 单位：分，小数点后两位。
     */
    private String                          orderZeroAmount        = "0.00";
    /**
     * 应付金额default "0.00" 单位：分，小数点后两位。
     */
    private String                          payableAmount          = "0.00";
    /**
     * 收入金额default "0.00" 单位：分，小数点后两位。
     */
    private String                          incomeAmount           = "0.00";
    /**
     * 实收金额default "0.00" 单位：分，小数点后两位。
     */
    private String                          receiveAmount          = "0.00";
    /**
     * 找零金额default "0.00" 单位：分，小数点后两位。
     */
    private String                          changeAmount           = "0.00";
    /**
     * 实付金额default "0.00" 单位：分，小数点后两位。
     */
    private String                          paidAmount             = "0.00";

    /**
     * 交易的支付方式
     */
    private String                          payTypeList            = "";

    /**
     * 原因
     */
    private String                          reason                 = "";
    /**
     * 交易的反结状态
     */
    private int                             payStatus              = 1;
    /**
     * 是否是预定单 1 是 2 否
     */
    private int isBooking              = 0;
    /**
     * 备注
     */
    private String                          remark                 = "";

    /**
     * 是否已打单
     */
    private boolean                         printed                = false;

    /**
     * 计算交易的编号。
     */
    public static String calculateTradeNumber(String tradeNumber, String endPrefix) {
        String tradeNumberString;
        // Concatenates the given prefix, the current date as eight yyyyMMdd digits, and endPrefix.
        // For example, prefix "A" and endPrefix "01" yield "A", then today's eight digits, then
        // "01". Uniqueness within one day therefore rests entirely on the suffix the caller
        // passes.
        tradeNumberString = tradeNumber + FrameUtilDate.getCurrentDate("yyyyMMdd") + endPrefix;
        return tradeNumberString;
    }

    /**
     * 计算就餐时长
     */
    public String calculateDurationTime() {
        // An empty order list gives no start time, so the else branch returns a fixed zero
        // duration.
        if (getOrderInfoDataArrayList().size() > 0) {
            OrderInfoData orderInfoData = getOrderInfoDataArrayList().get(0);
            // Milliseconds from the first order's creation time to this trade's creation time,
            // with getCreateTime coming from the parent class. Both strings must use the
            // yyyy-MM-dd HH:mm:ss form for the parse. Only the first list entry is read, so list
            // order decides the start point.
            long durationTimeLong = (FrameUtilDate.string2LongDate(getCreateTime(), "yyyy-MM-dd HH:mm:ss") - FrameUtilDate.string2LongDate(orderInfoData.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            long durationTimeLongHours = durationTimeLong / (1000 * 60 * 60);
            // Minutes and seconds are what remains after removing whole hours and minutes. For
            // 3,725,000 ms: hours = 1; minutes = 3725000/60000 = 62, minus 60 = 2; seconds = 3725
            // − 3600 − 120 = 5.
            long durationTimeLongMinutes = durationTimeLong / (1000 * 60) - durationTimeLongHours * 60;
            long durationTimeLongSecond = durationTimeLong / (1000) - durationTimeLongHours * 60 * 60 - durationTimeLongMinutes * 60;

            // The parts are printed without zero padding, so the example above becomes "1:2:5"
            // while the empty case prints "00:00:00". Hours are not wrapped at 24.
            return String.format("%s:%s:%s", String.valueOf(durationTimeLongHours), String.valueOf(durationTimeLongMinutes), String.valueOf(durationTimeLongSecond));
        } else {
            return String.format("%s:%s:%s", "00", "00", "00");
        }
    }

    /**
     * 计算交易的所有商品的数量
     */
    public int calculateOrderDetailCount() {
        int orderDetailCount = 0;
        // Adds up the size of each order's detail list, so this counts detail entries, not item
        // quantities; an empty order list yields 0.
        for (OrderInfoData orderInfoData : getOrderInfoDataArrayList()) {
            orderDetailCount = orderDetailCount + orderInfoData.getOrderDetailDatas().size();
        }
        return orderDetailCount;
    }

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    /**
     * afterSaleStatus and userId are declared here among the methods and, having no initializer,
     * start at 0.
     */
    private int afterSaleStatus;
    /**
     账号ID
     */
    private long   userId;

    public String getBookingAmount() {
        return bookingAmount;
    }

    public void setBookingAmount(String bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public int getIsBooking() {
        // Defaults to 0, which is neither listed code, so an untouched trade reads as neither
        // booking nor non-booking.
        return isBooking;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public String getLowestDifference() {
        return lowestDifference;
    }

    public void setLowestDifference(String lowestDifference) {
        this.lowestDifference = lowestDifference;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public long getOldTradeId() {
        return oldTradeId;
    }

    public void setOldTradeId(long oldTradeId) {
        this.oldTradeId = oldTradeId;
    }

    public String getOrderCouponAmount() {
        // getPrivilege reads this amount, so changing it also changes the privilege total.
        return orderCouponAmount;
    }

    public void setOrderCouponAmount(String orderCouponAmount) {
        this.orderCouponAmount = orderCouponAmount;
    }

    public int getOrderCouponType() {
        return orderCouponType;
    }

    public void setOrderCouponType(int orderCouponType) {
        this.orderCouponType = orderCouponType;
    }

    public String getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(String orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public String getOrderDiscountAmount() {
        // getPrivilege uses this amount rather than orderDiscount, so changing only the rate
        // leaves the privilege total unchanged.
        return orderDiscountAmount;
    }

    public void setOrderDiscountAmount(String orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }

    public int getOrderDiscountType() {
        return orderDiscountType;
    }

    public void setOrderDiscountType(int orderDiscountType) {
        this.orderDiscountType = orderDiscountType;
    }

    public ArrayList<OrderInfoData> getOrderInfoDataArrayList() {
        // The order list starts empty rather than null, so both calculate methods work on a new
        // trade without any setup.
        return orderInfoDataArrayList;
    }

    public void setOrderInfoDataArrayList(ArrayList<OrderInfoData> orderInfoDataArrayList) {
        // Stores the given list object itself, so later changes the caller makes to that list show
        // up in this trade and in the calculate methods.
        this.orderInfoDataArrayList = orderInfoDataArrayList;
    }

    public ArrayList<OrderTradeDetailData> getOrderTradeDetailDatas() {
        // The payment-line list has no initializer, so this returns null until
        // setOrderTradeDetailDatas is called.
        return orderTradeDetailDatas;
    }

    public void setOrderTradeDetailDatas(ArrayList<OrderTradeDetailData> orderTradeDetailDatas) {
        this.orderTradeDetailDatas = orderTradeDetailDatas;
    }

    public String getOrderZeroAmount() {
        return orderZeroAmount;
    }

    public void setOrderZeroAmount(String orderZeroAmount) {
        this.orderZeroAmount = orderZeroAmount;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public void setPackageAmount(String packageAmount) {
        this.packageAmount = packageAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(String payTypeList) {
        this.payTypeList = payTypeList;
    }

    public String getPayableAmount() {
        // Stored as set. No method here derives it from the product total, discounts, fees or
        // zeroing, so callers must keep these amounts consistent with one another.
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }
    //整单优惠金额与折扣金额之和
    public String getPrivilege() {
        // Parses both strings with FrameUtilBigDecimal, adds them and formats the result with
        // bigDecimal2String_2. For example, coupon "5.00" and discount "3.50" sum to 8.50. Nothing
        // is cached, so each call reflects the two fields as they are at that moment.
        return FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderCouponAmount).add(FrameUtilBigDecimal.getBigDecimal(orderDiscountAmount)));
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getProductRealAmount() {
        return productRealAmount;
    }

    public void setProductRealAmount(String productRealAmount) {
        this.productRealAmount = productRealAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getReasonId() {
        return reasonId;
    }

    public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getServerAmount() {
        return serverAmount;
    }

    public void setServerAmount(String serverAmount) {
        this.serverAmount = serverAmount;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getTradeStatus() {
        // Starts at 1, the normal status, so a new trade counts as normal until set otherwise.
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public boolean isPrinted() {
        // Starts false, so a new trade counts as not printed.
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // userName has no initializer and stays null until set.
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }

    public void plusPeopleCount(int peopleCount) {
        // Adds to the current count instead of replacing it, so repeated calls build up a total; a
        // negative argument lowers it. setPeopleCount overwrites instead.
        this.peopleCount += peopleCount;
    }

    public void plusProductCount(int productCount) {
        // Uses the same accumulation for productCount, while setProductCount overwrites the value.
        this.productCount += productCount;
    }
}
