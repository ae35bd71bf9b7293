/*
 * Carries one order query and its answer in the same object. The query keys are the date, order
 * id, module key, creation, booking and pickup time texts, phone, three integer status codes and
 * the flags for first-page, more-button and self-pickup searches. The answer is a success flag, a
 * message, orders keyed by Long, their detail lists keyed by Long and a trade list. Text fields
 * start empty, numbers start at 0 and flags start false, while the three collections and
 * actionPage have no initializer and read as null until set. Each accessor only stores or returns
 * its field, with no checks.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionGetOrderInfo {
    private HashMap<Long, OrderInfoData> orderHashMap;//订单详情数据
    private HashMap<Long, ArrayList<OrderDetailData>> detailMapList;//订单内详情列表
    private ArrayList<OrderTradeData> tradeDatas; // 对应账单
    private String date = "";//查询的日期
    private long orderId = 0;//查询的订单号
    private String moduleKey = "";//检索页id
    /**
     * No initializer, so getActionPage returns null until setActionPage is called, unlike
     * ActionGetOrderExactly, whose constructor creates its page.
     */
    private ActionPage actionPage;//分页控制类

    private boolean succeed = false;// 是否查询成功
    private String message = "";    //查询返回的消息
    private boolean isFirst = false;//验证是否是首页查询
    private boolean isMore = false;//验证是否是更多按钮操作

    /**
     * Kept as plain strings that start empty; nothing here parses or checks their format.
     */
    private String createTime = "";
    private String bookingTime = "";
    private String takeStartTime = "";//取餐时间
    private String takeEndTime = "";//取餐时间
    private String phone = "";//搜索手机号
    /**
     * All three status codes start at 0 and accept any int; this class gives no meaning to the
     * values.
     */
    private int payStatus = 0;
    private int orderStatus = 0;
    private int deliverStatus = 0;

    private boolean isTakeSelfUndeal = false;//是否未处理组网自取单
    private boolean isTakeSelfCondition = false;//是否是当日自取单搜索

    public ActionPage getActionPage() {
        return actionPage;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    /**
     * Like getOrderHashMap and getTradeDatas, this returns null until a setter supplies the
     * collection.
     */
    public HashMap<Long, ArrayList<OrderDetailData>> getDetailMapList() {
        return detailMapList;
    }

    public String getMessage() {
        return message;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public HashMap<Long, OrderInfoData> getOrderHashMap() {
        return orderHashMap;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getTakeEndTime() {
        return takeEndTime;
    }

    public String getTakeStartTime() {
        return takeStartTime;
    }

    public ArrayList<OrderTradeData> getTradeDatas() {
        return tradeDatas;
    }

    /**
     * isFirst/setFirst and isMore/setMore follow JavaBeans naming for boolean properties named
     * first and more, so bean-style tools see those names rather than isFirst or isMore.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public boolean isMore() {
        return isMore;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public boolean isTakeSelfCondition() {
        return isTakeSelfCondition;
    }

    public boolean isTakeSelfUndeal() {
        return isTakeSelfUndeal;
    }

    public void setActionPage(ActionPage actionPage) {
        this.actionPage = actionPage;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setDetailMapList(HashMap<Long, ArrayList<OrderDetailData>> detailMapList) {
        this.detailMapList = detailMapList;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setOrderHashMap(HashMap<Long, OrderInfoData> orderHashMap) {
        this.orderHashMap = orderHashMap;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Only the flag changes here; message keeps its value until setMessage is called, so both are
     * set separately when reporting an outcome.
     */
    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setTakeEndTime(String takeEndTime) {
        this.takeEndTime = takeEndTime;
    }

    public void setTakeSelfCondition(boolean takeSelfCondition) {
        isTakeSelfCondition = takeSelfCondition;
    }

    public void setTakeSelfUndeal(boolean takeSelfUndeal) {
        isTakeSelfUndeal = takeSelfUndeal;
    }

    public void setTakeStartTime(String takeStartTime) {
        this.takeStartTime = takeStartTime;
    }

    public void setTradeDatas(ArrayList<OrderTradeData> tradeDatas) {
        this.tradeDatas = tradeDatas;
    }
}
