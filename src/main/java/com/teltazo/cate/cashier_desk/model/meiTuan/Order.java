/*
 * Describes one order as flat fields: ids and times as long, money values as float, several status
 * and type codes as int, and recipient and store data as text. The item list and the extras are
 * held as single Strings rather than objects, while refunds are a typed ArrayList of RefundData.
 * No method validates or derives anything; total, originalPrice and shippingFee are stored
 * independently, so any check that they agree must be done by the caller.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

import java.util.ArrayList;

/*
 订单信息
 */

public class Order {
    //门店（商户）ID
    private String ePoiId = "";
    //订单id
    private long orderId;
    //订单展示号
    private long orderIdView;
    //下单时间
    private long orderSendTime;
    //用餐人数
    private int dinnersNumber;
    //商品详情列表
    private String detail;
    //送达时间
    private long deliveryTime;
    //订单备注
    private String caution = "";
    //当天流水序号
    private String daySeq = "";
    //附加信息，JSON String
    private String extras;
    /**
     * Boolean flag read through isFavorites rather than a get method; it is false until set.
     */
    private boolean favorites;
    //是否需要发票
    private int hasInvoiced;
    //发票抬头
    private String invoiceTitle = "";
    /**
     * An int code whose values are not defined here; it starts at 0 like status and payType, so 0
     * cannot be told apart from never set.
     */
    private int logisticsStatus;
    //原价
    private float originalPrice;
    //支付类型
    private int payType;
    //是否为门店首单
    private boolean poiFirstOrder;
    /**
     * Defaults to "" like most text fields here, whereas detail and extras have no default and
     * start as null.
     */
    private String poiName = "";
    private String poiReceiveDetail = "";
    //收件人地址
    private String recipientAddress = "";
    //收件人姓名
    private String recipientName = "";
    //收件人电话
    private String recipientPhone = "";
    //退款列表
    private ArrayList<RefundData> refundList;
    //配送费
    private float shippingFee;
    //订单状态
    private int status;
    //订单总价
    private float total;

    public String getCaution() {
        return caution;
    }

    public String getDaySeq() {
        return daySeq;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * Returns the item data as one String, not a list of Detail; callers wanting items must
     * convert it themselves and must handle null, since the field has no default.
     */
    public String getDetail() {
        return detail;
    }

    public int getDinnersNumber() {
        return dinnersNumber;
    }

    public String getExtras() {
        return extras;
    }

    /**
     * hasInvoiced is an int, not a boolean, so callers compare it against a number rather than
     * testing it directly; it reads 0 until set.
     */
    public int getHasInvoiced() {
        return hasInvoiced;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderIdView() {
        return orderIdView;
    }

    public long getOrderSendTime() {
        return orderSendTime;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getPayType() {
        return payType;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiReceiveDetail() {
        return poiReceiveDetail;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    /**
     * Returns the field itself, so adding to or clearing the returned list changes this order's
     * refunds; it is null until setRefundList runs.
     */
    public ArrayList<RefundData> getRefundList() {
        return refundList;
    }

    public float getShippingFee() {
        return shippingFee;
    }

    public int getStatus() {
        return status;
    }

    public float getTotal() {
        return total;
    }

    /**
     * The lowercase e after get matches the field ePoiId; renaming this to getEPoiId would change
     * the JavaBeans property name derived from it.
     */
    public String getePoiId() {
        return ePoiId;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public boolean isPoiFirstOrder() {
        return poiFirstOrder;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public void setDaySeq(String daySeq) {
        this.daySeq = daySeq;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDinnersNumber(int dinnersNumber) {
        this.dinnersNumber = dinnersNumber;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public void setHasInvoiced(int hasInvoiced) {
        this.hasInvoiced = hasInvoiced;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setLogisticsStatus(int logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderIdView(long orderIdView) {
        this.orderIdView = orderIdView;
    }

    public void setOrderSendTime(long orderSendTime) {
        this.orderSendTime = orderSendTime;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPoiFirstOrder(boolean poiFirstOrder) {
        this.poiFirstOrder = poiFirstOrder;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiReceiveDetail(String poiReceiveDetail) {
        this.poiReceiveDetail = poiReceiveDetail;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getRefundList.
     */
    public void setRefundList(ArrayList<RefundData> refundList) {
        this.refundList = refundList;
    }

    public void setShippingFee(float shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setePoiId(String ePoiId) {
        this.ePoiId = ePoiId;
    }
}
