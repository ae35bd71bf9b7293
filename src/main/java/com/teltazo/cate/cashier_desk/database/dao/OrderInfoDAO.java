/*
 * Reads and writes the order_info table of the cashier app's SQLite database. createContentValues
 * and getDataFromCursor map each OrderInfoData field to a column and back, and each row-returning
 * query turns its rows into objects through getDataFromCursor. Many finders build a WHERE clause
 * from fixed fragments plus bound arguments, filter by moduleKey (eatIn, takeOut, selfTake or
 * kill), keep only rows whose isDelete flag is off, and page with an optional offset/count limit.
 * Several finders then fill each order with its line items, staff name, payment trade and trade
 * details by calling sibling DAOs through the shared MainApplication. Shift-scoped queries read
 * their start time or record id from the application's current work or duty record, so such a
 * record must exist before they run. syncData2Client collects the same related rows and pushes
 * them to every running client of the local socket server.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.data.ConditionLimit;
import com.teltazo.cate.cashier_desk.model.data.QueryData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.SyncOrderInfoData;
import com.teltazo.cate.cashier_desk.model.socket4Server.OrderData;
import com.teltazo.cate.cashier_desk.model.socket4Server.SingleOrderData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * DAO for OrderInfoData rows. The reader and writer database handles, the application reference
 * and the tableName field used below are inherited from CateDAO.
 */
public class OrderInfoDAO extends CateDAO<OrderInfoData> {
    /**
     * Most queries here use this name. getEatInLastData reads the inherited tableName field
     * instead, and the raw SQL strings spell order_info out literally, so renaming the table means
     * changing all three.
     */
    public static final String TABLE_NAME = "order_info";

    /**
     * Passes CateDAO the table name plus two socket actions: one tagged for upload over the
     * internet and one for syncing to Android clients, the same sync action that syncData2Client
     * sends.
     */
    public OrderInfoDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_ORDER_INFO_DATA, SocketAction4Android.ACTION_SYNC_ORDER_INFO_DATA);
    }

    /**
     * Returns the non-deleted eatIn orders created on the given day, newest _id first. datetime(?,
     * 'start of day') is midnight of that day and datetime(?, '+1 day', 'start of day') is
     * midnight of the next, so the date string is bound twice. Both bounds are strict, so a row
     * stamped at exactly midnight falls outside the window.
     */
    private ArrayList<OrderInfoData> getEatDataDuringDate(String date) {
        ArrayList<OrderInfoData> dataList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and isDelete=?", new String[]{"eatIn", date, date, String.valueOf(CateTableData.FALSE)}, null, null, "_id desc");
        while (cursor.moveToNext()) {
            dataList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataList;
    }

    /**
     * Same one-day window and ordering as getEatDataDuringDate, but for takeOut orders.
     */
    private ArrayList<OrderInfoData> getTakeoutDataDuringDate(String date) {
        ArrayList<OrderInfoData> dataList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and isDelete=?", new String[]{"takeOut", date, date, String.valueOf(CateTableData.FALSE)}, null, null, "_id desc");
        while (cursor.moveToNext()) {
            dataList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataList;
    }

    /**
     * Builds the column map for an insert or update. Each column written here is read back under
     * the same name in getDataFromCursor, so a new field must be added to both methods or it will
     * not survive a round trip. Money amounts travel as strings. The paid-info object is stored as
     * fastjson text in the paidInfoData column. createEnd gets the filled map last, before it is
     * returned.
     */
    @Override
    protected ContentValues createContentValues(OrderInfoData dataInfo) {
        ContentValues cv = new ContentValues();
        cv.put("userId", dataInfo.getUserId());
        cv.put("memberId", dataInfo.getMemberId());
        cv.put("memberLevelId", dataInfo.getMemberLevelId());
        cv.put("subbranchFloorId", dataInfo.getSubbranchFloorId());
        cv.put("bookingId", dataInfo.getBookingId());
        cv.put("tableId", dataInfo.getTableId());
        cv.put("isBooking", dataInfo.getIsBooking());
        cv.put("isSuspended", dataInfo.getIsSuspended());
        cv.put("isTakeAway", dataInfo.getIsTakeAway());
        cv.put("tradeId", dataInfo.getTradeId());
        cv.put("peopleCount", dataInfo.getPeopleCount());
        cv.put("holdCount", dataInfo.getHoldCount());
        cv.put("productCount", dataInfo.getProductCount());
        cv.put("orderDiscountType", dataInfo.getOrderDiscountType());
        cv.put("orderCouponType", dataInfo.getOrderCouponType());
        cv.put("eatType", dataInfo.getEatType());
        cv.put("orderFrom", dataInfo.getOrderFrom());
        cv.put("deviceType", dataInfo.getDeviceType());
        cv.put("orderStatus", dataInfo.getOrderStatus());
        cv.put("payStatus", dataInfo.getPayStatus());
        cv.put("deliverStatus", dataInfo.getDeliverStatus());
        cv.put("reasonId", dataInfo.getReasonId());
        cv.put("moduleKey", dataInfo.getModuleKey());
        cv.put("dailySerialNumber", dataInfo.getDailySerialNumber());
        cv.put("takeNumber", dataInfo.getTakeNumber());
        cv.put("tableName", dataInfo.getTableName());
        cv.put("productAmount", dataInfo.getProductAmount());
        cv.put("productCouponAmount", dataInfo.getProductCouponAmount());
        cv.put("productDiscountAmount", dataInfo.getProductDiscountAmount());
        cv.put("lowestDifference", dataInfo.getLowestDifference());
        cv.put("orderDiscount", dataInfo.getOrderDiscount());
        cv.put("serverAmount", dataInfo.getServerAmount());
        cv.put("freight", dataInfo.getFreight());
        cv.put("tips", dataInfo.getTips());
        cv.put("bookingAmount", dataInfo.getBookingAmount());
        cv.put("packageAmount", dataInfo.getPackageAmount());
        cv.put("orderZeroAmount", dataInfo.getOrderZeroAmount());
        cv.put("payableAmount", dataInfo.getPayableAmount());
        cv.put("incomeAmount", dataInfo.getIncomeAmount());
        cv.put("receiveAmount", dataInfo.getReceiveAmount());
        cv.put("changeAmount", dataInfo.getChangeAmount());
        cv.put("paidAmount", dataInfo.getPaidAmount());
        cv.put("nickname", dataInfo.getNickname());
        cv.put("telephone", dataInfo.getTelephone());
        cv.put("bookingTime", dataInfo.getBookingTime());
        cv.put("address", dataInfo.getAddress());
        cv.put("remark", dataInfo.getRemark());
        cv.put("reason", dataInfo.getReason());
        cv.put("endTime", dataInfo.getEndTime());
        cv.put("username", dataInfo.getUsername());
        cv.put("workRecordId", dataInfo.getWorkRecordId());
        cv.put("printSplitOrderCount", dataInfo.getPrintSplitOrderCount());
        cv.put("productDiscountBase", dataInfo.getProductDiscountBase());
        cv.put("orderDiscountBase", dataInfo.getOrderDiscountBase());
        cv.put("isReCheckout", dataInfo.getIsReCheckout());
        cv.put("extras", dataInfo.getExtras());
        cv.put("couponCardInfo", dataInfo.getCouponCardInfo());
        cv.put("outOfRange", dataInfo.getOutOfRange());
        // The nested paid-info object has no columns of its own, so it is serialized to a JSON
        // string; getDataFromCursor parses it back with JSON.parseObject.
        cv.put("paidInfoData", JSON.toJSONString(dataInfo.getPaidInfo()));
        cv.put("orderCount", dataInfo.getOrderCount());
        cv.put("recheckoutCount", dataInfo.getRecheckoutCount());
        cv.put("beforeFirstRecheckoutAmount", dataInfo.getBeforeFirstRecheckoutAmount());
        cv.put("oldTableId", dataInfo.getOldTableId());
        createEnd(dataInfo, cv);
        return cv;
    }

    /**
     * Inverse of createContentValues: reads each column by name through FrameDAO.CursorData, so
     * the order of the calls does not matter. The cursor must be positioned on a row, and any
     * projection must include these columns. That is why count-only and _id-only queries never
     * call this method. getEnd runs last on the same CursorData.
     */
    @Override
    protected OrderInfoData getDataFromCursor(Cursor cursor) {
        OrderInfoData data = new OrderInfoData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setUserId(cursorData.getCursorLong("userId"));
        data.setMemberLevelId(cursorData.getCursorLong("memberLevelId"));
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setSubbranchFloorId(cursorData.getCursorLong("subbranchFloorId"));
        data.setBookingId(cursorData.getCursorLong("bookingId"));
        data.setIsBooking(cursorData.getCursorInt("isBooking"));
        data.setIsSuspended(cursorData.getCursorInt("isSuspended"));
        data.setIsTakeAway(cursorData.getCursorInt("isTakeAway"));
        data.setTradeId(cursorData.getCursorLong("tradeId"));
        data.setPeopleCount(cursorData.getCursorInt("peopleCount"));
        data.setHoldCount(cursorData.getCursorInt("holdCount"));
        data.setProductCount(cursorData.getCursorInt("productCount"));
        data.setOrderDiscountType(cursorData.getCursorInt("orderDiscountType"));
        data.setOrderCouponType(cursorData.getCursorInt("orderCouponType"));
        data.setEatType(cursorData.getCursorInt("eatType"));
        data.setOrderFrom(cursorData.getCursorInt("orderFrom"));
        data.setDeviceType(cursorData.getCursorInt("deviceType"));
        data.setOrderStatus(cursorData.getCursorInt("orderStatus"));
        data.setPayStatus(cursorData.getCursorInt("payStatus"));
        data.setDeliverStatus(cursorData.getCursorInt("deliverStatus"));
        data.setReasonId(cursorData.getCursorLong("reasonId"));
        data.setModuleKey(cursorData.getCursorString("moduleKey"));
        data.setDailySerialNumber(cursorData.getCursorString("dailySerialNumber"));
        data.setTakeNumber(cursorData.getCursorString("takeNumber"));
        data.setTableId(cursorData.getCursorLong("tableId"));
        data.setTableName(cursorData.getCursorString("tableName"));
        data.setProductAmount(cursorData.getCursorString("productAmount"));
        data.setProductCouponAmount(cursorData.getCursorString("productCouponAmount"));
        data.setProductDiscountAmount(cursorData.getCursorString("productDiscountAmount"));
        data.setLowestDifference(cursorData.getCursorString("lowestDifference"));
        data.setOrderDiscount(cursorData.getCursorString("orderDiscount"));
        data.setServerAmount(cursorData.getCursorString("serverAmount"));
        data.setFreight(cursorData.getCursorString("freight"));
        data.setTips(cursorData.getCursorString("tips"));
        data.setBookingAmount(cursorData.getCursorString("bookingAmount"));
        data.setPackageAmount(cursorData.getCursorString("packageAmount"));
        data.setOrderZeroAmount(cursorData.getCursorString("orderZeroAmount"));
        data.setPayableAmount(cursorData.getCursorString("payableAmount"));
        data.setIncomeAmount(cursorData.getCursorString("incomeAmount"));
        data.setReceiveAmount(cursorData.getCursorString("receiveAmount"));
        data.setChangeAmount(cursorData.getCursorString("changeAmount"));
        data.setPaidAmount(cursorData.getCursorString("paidAmount"));
        data.setNickname(cursorData.getCursorString("nickname"));
        data.setTelephone(cursorData.getCursorString("telephone"));
        data.setBookingTime(cursorData.getCursorString("bookingTime"));
        data.setAddress(cursorData.getCursorString("address"));
        data.setRemark(cursorData.getCursorString("remark"));
        data.setReason(cursorData.getCursorString("reason"));
        data.setEndTime(cursorData.getCursorString("endTime"));
        data.setUsername(cursorData.getCursorString("username"));
        data.setWorkRecordId(cursorData.getCursorLong("workRecordId"));
        data.setPrintSplitOrderCount(cursorData.getCursorInt("printSplitOrderCount"));
        data.setProductDiscountBase(cursorData.getCursorLong("productDiscountBase"));
        data.setOrderDiscountBase(cursorData.getCursorLong("orderDiscountBase"));
        data.setIsReCheckout(cursorData.getCursorInt("isReCheckout"));
        data.setExtras(cursorData.getCursorString("extras"));
        data.setCouponCardInfo(cursorData.getCursorString("couponCardInfo"));
        data.setOutOfRange(cursorData.getCursorInt("outOfRange"));
        // Rebuilds the paid-info object from the JSON text written by createContentValues.
        data.setPaidInfo(JSON.parseObject(cursorData.getCursorString("paidInfoData"),PaidInfoData.class));
        data.setOrderCount(cursorData.getCursorInt("orderCount"));
        data.setRecheckoutCount(cursorData.getCursorInt("recheckoutCount"));
        data.setBeforeFirstRecheckoutAmount(cursorData.getCursorString("beforeFirstRecheckoutAmount"));
        data.setOldTableId(cursorData.getCursorLong("oldTableId"));

        getEnd(data, cursorData);
        return data;
    }

    /**
     * Looks up a row by primary key without checking isDelete, so soft-deleted orders are returned
     * too. It returns null when no row matches.
     */
    @Override
    public OrderInfoData findDataById(long id) {
        OrderInfoData data = null;
        Cursor cursor = reader.query(TABLE_NAME, null, "_id = ?", new String[]{String.valueOf(id)}, null, null, "_id");
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * The userId, moduleKey, tableName and dailySerialNumber values go straight to LIKE, so the
     * caller supplies any wildcards; "%" matches every value. The order id and phone are wrapped
     * in "%...%" here, which makes them substring matches. The createTime bounds are inclusive
     * string comparisons, so both must use the stored timestamp format. No order is imposed on the
     * result.
     */
    public ArrayList<OrderInfoData> advancedQueryOrderList(ActionQueryOrder actionQueryOrder) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and userId like ? and moduleKey like ? and tableName like ? and createTime >= ? and createTime <= ? and dailySerialNumber like ? and _id like ? and telephone like ?",
                new String[]{actionQueryOrder.getUserId(), actionQueryOrder.getModuleKey(), actionQueryOrder.getTableName(), actionQueryOrder.getStartTime(),
                        actionQueryOrder.getEndTime(), actionQueryOrder.getDailySerialNumber(), "%" + actionQueryOrder.getOrderId() + "%",
                        "%" + actionQueryOrder.getPhone() + "%"}, null, null, null);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Returns true as soon as one non-deleted order with the given moduleKey has deliverStatus 1,
     * 2 or 6. The projection is only _id, and the loop breaks after the first row, so only
     * existence is tested.
     */
    public boolean existNotCompleteOrder(String moduleKey, long workRecordId) {
        boolean isExistOrder=false;
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"_id"}, "isDelete = 0 and moduleKey = ? and (deliverStatus =1 or deliverStatus = 2 or deliverStatus = 6)", new String[]{moduleKey}, null, null, null);
        while (cursor.moveToNext()) {
            isExistOrder=true;
            break;
        }
        cursor.close();
        return isExistOrder;
    }

    /**
     * Returns true if a non-deleted order of this module is still open for payment, meaning it has
     * no trade (tradeId 0) or is marked for re-checkout, and its orderStatus is not 3. Like
     * existNotCompleteOrder, it stops at the first matching row.
     */
    public boolean existNotPayOrder(String moduleKey, long workRecordId) {
        boolean isExistOrder=false;
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"_id"}, "isDelete = 0 and moduleKey = ? and (tradeId = 0 or isReCheckout = 1) and orderStatus != 3", new String[]{moduleKey}, null, null, null);
        while (cursor.moveToNext()) {
            isExistOrder=true;
            break;
        }
        cursor.close();
        return isExistOrder;
    }

    /**
     * Counts today's non-deleted selfTake orders with deliverStatus 1 or 2, bounded by
     * bookingTime. datetime('now', ...) has no 'localtime' modifier here, so the day window is the
     * UTC day, unlike getDataEatinCountToday. count(*) always yields exactly one row, which is
     * read once.
     */
    public int existSelfTakeNotControlOrder(){
        int count=0;
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "isDelete = 0 and moduleKey = 'selfTake' and bookingTime >= datetime('now','start of day') and bookingTime <= datetime('now', '+1 day', 'start of day') and (deliverStatus = 1 or deliverStatus = 2)", new String[]{}, null, null, null);
        while (cursor.moveToNext()) {
            count=cursor.getInt(0);
            break;
        }
        cursor.close();
        return count;
    }

    /**
     * Checks whether the table has an eatIn order created after the given time that is still open.
     * Open means unpaid, re-checkout or deliverStatus 1, and deliverStatus neither 3 nor 5. A
     * table matches by exact name, or by its name followed by a dash and any suffix, so split
     * sub-orders such as "A1—2" count for table "A1". The final "0,1" argument is the SQL limit,
     * so at most one row is read.
     */
    public boolean existWaitToDeal(SubbranchTableData data, String time) {
        boolean isExist=false;
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"_id"}, "(tableName = ? or tableName like ?) and createTime > ? and moduleKey = ? and isDelete = 0 and (tradeId = 0 or isReCheckout = 1 or deliverStatus = 1) and deliverStatus <> 3 and deliverStatus <> 5", new String[]{data.getTableName(), data.getTableName()+"—%", time, "eatIn"}, null, null, null, "0,1");
        while (cursor.moveToNext()) {
            isExist=true;
            break;
        }
        cursor.close();
        return isExist;
    }

    /**
     * Lists eatIn orders for the cash-box view since the current work record started, 20 per page,
     * with the deliverStatus code choosing one of five filters. tableId is matched with LIKE, so
     * "%" means any table. Page n becomes " limit (n-1)*20,20"; for page 3 that is " limit 40,20",
     * meaning skip 40 rows and take 20. Page -1 drops the limit and returns every row.
     */
    public ArrayList<OrderInfoData> findAllDutyDataOfCashBox(String deliverStatus, int currentPage, String tableId) {
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        // All five branches use this start time, so a current work record must exist or this call
        // throws.
        String createTime = application.getCurrentWorkRecord().getStartTime();
        Cursor cursor = null;
        switch (deliverStatus) {
            // "6": orders with no trade yet (tradeId 0) and orderStatus other than 3, limited to
            // users in eat_work_record with handoverStatus 1.
            case "6":
                // In the ORDER BY, SQLite evaluates each comparison to 1 or 0, so "deliverStatus =
                // 1 desc" puts status-1 orders first. The next key puts unpaid or re-checkout
                // orders that are not status 3 or 5 second, and the rest follow newest first. The
                // limit text is appended after ORDER BY, where LIMIT must go.
                String sql = "SELECT * FROM order_info WHERE userId IN (SELECT userId FROM eat_work_record WHERE handoverStatus = ?) AND tradeId = ? and moduleKey = ? and createTime > ? and isDelete=? and orderStatus <> ? and tableId like ? order by deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr;
                cursor = reader.rawQuery(sql, new String[]{String.valueOf(1), "0", "eatIn", createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId});
                break;
            // "5": rows whose deliverStatus is 5 and whose orderStatus is 3. The limit rides on
            // the orderBy argument because query() places that text right after ORDER BY.
            case "5":
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and orderStatus = ? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            // "1": every deliverStatus-1 eatIn order in the window, with no user restriction.
            case "1":
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            // "%": deliverStatus 1 orders, or any order by a user with handoverStatus 1; both are
            // bound as the string "1".
            case "%":
                cursor = reader.rawQuery("SELECT * FROM order_info WHERE (deliverStatus like ? or userId IN (SELECT userId FROM eat_work_record WHERE handoverStatus = ?)) and moduleKey = ? and createTime > ? and isDelete=? and tableId like ? order by deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr,
                        new String[]{"1", String.valueOf(1), "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId});
                break;
            // Any other code: paid orders (tradeId not 0) with that deliverStatus, by users with
            // handoverStatus 1.
            default:
                String sqlDefault = "SELECT * FROM order_info WHERE userId IN (SELECT userId FROM eat_work_record WHERE handoverStatus = ?) AND tradeId <> ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ? order by deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr;
                cursor = reader.rawQuery(sqlDefault, new String[]{String.valueOf(1), "0", "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId});
                break;
        }
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Counting counterpart of findAllDutyDataOfCashBox. The five WHERE clauses match its branches,
     * but the projection is count(*), so the ORDER BY can be dropped (the query() branches keep
     * _id). The returned number is the value in the count row, and it stays 0 if no row comes
     * back.
     */
    public int findAllDutyDataSizeOfCashBox(String deliverStatus, int currentPage, String tableId) {
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        int orderSize = 0;
        String createTime = application.getCurrentWorkRecord().getStartTime();
        Cursor cursor = null;
        switch (deliverStatus) {
            case "6":
                String sql = "SELECT count(*) FROM order_info WHERE userId IN (SELECT userId FROM eat_work_record WHERE handoverStatus = ?) AND tradeId = ? and moduleKey = ? and createTime > ? and isDelete=? and orderStatus <> ? and tableId like ?" + limitStr;
                cursor = reader.rawQuery(sql, new String[]{String.valueOf(1), "0", "eatIn", createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId});
                break;
            case "5":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*) "}, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and orderStatus = ? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId}, null, null, "_id" + limitStr);
                break;
            case "1":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*) "}, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);
                break;
            case "%":
                String sql2 = "SELECT count(*) FROM order_info WHERE (deliverStatus like ? or userId IN (SELECT userId FROM eat_work_record WHERE handoverStatus = ?)) and moduleKey = ? and createTime > ? and isDelete=? and tableId like ?" + limitStr;
                cursor = reader.rawQuery(sql2, new String[]{"1", String.valueOf(1), "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId});
                break;
            default:
                String sqlDefault = "SELECT count(*) FROM order_info WHERE userId IN (SELECT userId FROM eat_work_record WHERE handoverStatus = ?) AND tradeId <> ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?" + limitStr;
                cursor = reader.rawQuery(sqlDefault, new String[]{String.valueOf(1), "0", "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId});
                break;
        }
        // A count(*) query yields at most one row; the loop keeps the last value read.
        while (cursor.moveToNext()) {
            orderSize = cursor.getInt(0);
        }
        cursor.close();
        return orderSize;
    }

    /**
     * Returns the paid (tradeId not 0) orders of one work record whose orderStatus is 1, each with
     * details attached. SQLite treats "==" the same as "=". Each row costs further queries in
     * other DAOs, so a long shift means many lookups.
     */
    public ArrayList<OrderInfoData> findAllOrdersByOnDuty(long onDutyOrId) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and workRecordId = ? and tradeId <> 0 and orderStatus == ?", new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(onDutyOrId), String.valueOf(1)}, null, null, null);
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            // Attaches line items through the order-detail DAO, keyed by this order's _id.
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            // Rows saved without a username but with a user id get the staff member's name looked
            // up; the name is put on the returned object only, not written back.
            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            // For a paid order, the trade header is loaded and then its trade detail rows, keyed
            // by the trade's own _id. If the trade row is missing, the order keeps a null trade.
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }

            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists paid eatIn orders in a date or hour window, 30 per page, excluding deliverStatus 3 and
     * 5, with optional filters for work record, user, order number and daily serial number. Each
     * result is enriched like findAllOrdersByOnDuty. Page 2 gives " limit 30,30"; -1 gives every
     * row.
     */
    public ArrayList<OrderInfoData> findCancelDataListByCondition(long workRecordId, String date, String hoursStart,
                                                                  String hoursEend, long userId, String orderNumber, String dayNumber, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String limitStr = " limit " + String.format("%s,30", (currentPage - 1) * 30);
        if (currentPage == -1) {
            limitStr = "";
        }
        String timeStr = "";
        // workRecordId and userId are longs, so they are appended to the SQL as numbers. A value
        // of 0 skips the work-record filter, and a userId of 0 or less skips the user filter.
        if (workRecordId != 0) {
            timeStr = " and workRecordId = " + workRecordId;
        }
        String startDate = "";
        String endDate = "";
        // With no hours, the window covers the whole day, from 00:00:00 to 23:59:59. With hours in
        // HH:mm form, ":00" is added to the start and ":59" to the end, so the end minute is
        // included in full. An empty date leaves both bounds as empty strings.
        if (!date.isEmpty()) {
            if (hoursStart.isEmpty()) {
                startDate = date + " 00:00:00";
                endDate = date + " 23:59:59";
            } else {
                startDate = date + " " + hoursStart + ":00";
                endDate = date + " " + hoursEend + ":59";
            }
        }
        if (userId > 0) {
            timeStr += " and userId = " + userId;
        }

        // The order number is the only optional filter that is bound. Its placeholder is the last
        // one in timeStr, so its argument is added after the four fixed ones.
        if (!orderNumber.isEmpty()) {
            timeStr += " and _id = ?";
        }
        // An empty serial-number filter becomes "%", which matches any dailySerialNumber through
        // LIKE.
        String dayNumberStr = "%";
        if (!dayNumber.isEmpty()) {
            dayNumberStr = dayNumber;
        }
        // Arguments must follow the order of the placeholders: serial number, module key, start,
        // end, then the optional order number.
        ArrayList<String> args = new ArrayList<>();
        args.add(dayNumberStr);
        args.add("eatIn");
        args.add(startDate);
        args.add(endDate);
        if (!orderNumber.isEmpty()) {
            args.add(orderNumber);
        }
        Cursor cursor = reader.query(TABLE_NAME, null, "tradeId <> 0 and isDelete = 0 and deliverStatus <> 3 and deliverStatus <> 5 and dailySerialNumber like ? and moduleKey = ? and createTime >= ? and createTime <= ?" + timeStr
                , args.toArray(new String[0]), "", null, " createTime desc" + limitStr);
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));
            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Returns every non-deleted order of any module created after the given time, in insertion
     * (_id) order, without enrichment.
     */
    public ArrayList<OrderInfoData> findCurWorkDutyOrderInfo(String createTime) {
        ArrayList<OrderInfoData> dataList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and createTime > ?"
                , new String[]{String.valueOf(CateTableData.FALSE), createTime}, null, null, "_id");
        while (cursor.moveToNext()) {
            dataList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataList;
    }

    /**
     * Lists eatIn orders created on the day of createTime, using the same four status branches as
     * findDutyData but with no paging or table filter. userId goes to LIKE, so "%" means any user.
     */
    public ArrayList<OrderInfoData> findDataByCondition(String createTime, String deliverStatus, String userId) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = null;
        switch (deliverStatus) {
            // "6": unpaid orders (tradeId 0) by the matching user.
            case "6":
                cursor = reader.query(TABLE_NAME, null, "userId like ? and tradeId == ? and moduleKey = ? and createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and isDelete=? ", new String[]{userId, "0", "eatIn", createTime, createTime, String.valueOf(CateTableData.FALSE)}, null, null, "_id");
                break;
            // "1": every deliverStatus-1 order of the day, regardless of user.
            case "1":
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and isDelete=? ", new String[]{"eatIn", deliverStatus, createTime, createTime, String.valueOf(CateTableData.FALSE)}, null, null, "_id");
                break;
            // "%": orders by the matching user, or any deliverStatus-1 order.
            case "%":
                cursor = reader.query(TABLE_NAME, null, "(userId like ? or deliverStatus like ? ) and moduleKey = ? and createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and isDelete=? ", new String[]{userId, "1", "eatIn", createTime, createTime, String.valueOf(CateTableData.FALSE)}, null, null, "_id");
                break;
            // Other codes: paid orders by the matching user with that deliverStatus.
            default:
                cursor = reader.query(TABLE_NAME, null, "userId like ? and tradeId <> ? and moduleKey = ? and deliverStatus like ? and createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and isDelete=? ", new String[]{userId, "0", "eatIn", deliverStatus, createTime, createTime, String.valueOf(CateTableData.FALSE)}, null, null, "_id");
                break;
        }
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Returns the lowest-_id order linked to the trade, or null. isDelete is not checked, and
     * further orders sharing the trade are not returned; findDataListByTradeId gives all of them.
     */
    public OrderInfoData findDataByTradeId(long tradeId) {
        OrderInfoData data = null;
        Cursor cursor = reader.query(TABLE_NAME, null, "tradeId = ?", new String[]{
                String.valueOf(tradeId)}, null, null, "_id");
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
            break;
        }
        cursor.close();

        return data;
    }

    public ArrayList<OrderInfoData> findDataList(QueryData queryData){
        return new ArrayList<>();
    }

    /**
     * Lists eatIn orders, 30 per page, with optional filters for work record, calendar day, and an
     * id or serial-number fragment. Results are sorted as in findAllDutyDataOfCashBox and enriched
     * like findAllOrdersByOnDuty.
     */
    public ArrayList<OrderInfoData> findDataListByCondition(long workRecordId, String date, String orderId, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        // "eatIn" goes in first because the moduleKey placeholder opens the selection, and each
        // optional clause adds its arguments right after its own text.
        ArrayList<String> args = new ArrayList<>();
        args.add("eatIn");
        String limitStr = " limit " + String.format("%s,30", (currentPage - 1) * 30);
        if (currentPage == -1) {
            limitStr = "";
        }
        String timeStr = "";
        if (workRecordId != 0) {
            timeStr = " and workRecordId = " + workRecordId;
        }
        if (!date.isEmpty()) {
            // The same date is bound to both bounds. The upper bound is listed first, but both
            // values are identical, so the order does not matter.
            timeStr += " and createTime < datetime(?, '+1 day', 'start of day') and createTime > datetime(?, 'start of day')";
            args.add(date);
            args.add(date);
        }
        if (!orderId.isEmpty()) {
            // One fragment searches both the primary key and the daily serial number; entering
            // "12" matches ids or serials containing 12 anywhere.
            timeStr += " and (_id LIKE ? or dailySerialNumber LIKE ?)";
            args.add("%" + orderId + "%");
            args.add("%" + orderId + "%");
        }
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and moduleKey = ?" + timeStr
                , args.toArray(new String[0]), null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Searches orders of any module (or of the given moduleKey) with optional filters taken from a
     * ConditionLimit, 30 per page, newest first. Paid orders are loaded with their trade, trade
     * details and, under online method 1, the other orders settled by the same trade.
     */
    public ArrayList<OrderInfoData> findDataListByCondition(ConditionLimit conditionLimit, int page) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        ArrayList<String> args = new ArrayList<>();
        String limitStr = " limit " + String.format("%s,30", (page - 1) * 30);
        if (page == -1) {
            limitStr = "";
        }
        String orderAmount = "";
        // The amount filter accepts orders within ±50 of the entered amount, with the lower bound
        // clamped at zero. Entering 120 gives 70 to 170; entering 30 gives 0 to 80. productAmount
        // is stored as text, so it is cast to an integer before BETWEEN compares it. The bounds
        // are inlined rather than bound because they are computed numbers.
        if (!conditionLimit.getOrderAmount().isEmpty()) {
            BigDecimal bigDecimal = FrameUtilBigDecimal.getBigDecimal(conditionLimit.getOrderAmount());
            BigDecimal minBigDecimal = bigDecimal.subtract(FrameUtilBigDecimal.getBigDecimal("50"));
            if (minBigDecimal.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                minBigDecimal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            }
            BigDecimal maxBigDecimal = bigDecimal.add(FrameUtilBigDecimal.getBigDecimal("50"));
            orderAmount = " and cast(productAmount as int) between " + FrameUtilBigDecimal.bigDecimal2String_2(minBigDecimal) + " and " + FrameUtilBigDecimal.bigDecimal2String_2(maxBigDecimal);
        }

        String tableName = "";
        if (conditionLimit.getSubbranchTableData() != null) {
            tableName = " and tableName LIKE ?";
            args.add("%" + conditionLimit.getSubbranchTableData().getTableName() + "%");
        }

        String username = "";
        // Staff filtering compares against the stored username text, using the selected staff
        // account's real name.
        if (conditionLimit.getStaffAccountData() != null) {
            username = " and username = ?";
            args.add(String.valueOf(conditionLimit.getStaffAccountData().getRealName()));
        }

        String orderId = "";
        if (!conditionLimit.getOrderId().isEmpty()) {
            orderId = " and _id LIKE ?";
            args.add("%" + conditionLimit.getOrderId() + "%");
        }

        String time = "";
        // The time range applies only when both ends are given, and isCreateTime chooses whether
        // createTime or bookingTime is compared.
        if (!conditionLimit.getStartTime().isEmpty() && !conditionLimit.getEndTime().isEmpty()) {
            if (conditionLimit.isCreateTime()) {
                time = " and createTime >= ? and createTime <= ?";
            } else {
                time = " and bookingTime >= ? and bookingTime <= ?";
            }
            args.add(conditionLimit.getStartTime());
            args.add(conditionLimit.getEndTime());
        }

        String date = "";
        if (!conditionLimit.getDate().isEmpty()) {
            date = " and createTime < datetime(?, '+1 day', 'start of day') and createTime > datetime(?, 'start of day')";
            args.add(conditionLimit.getDate());
            args.add(conditionLimit.getDate());
        }

        String phone = "";
        if (!conditionLimit.getPhone().isEmpty()) {
            phone = " and telephone LIKE ?";
            args.add("%" + conditionLimit.getPhone() + "%");
        }

        String orderStatuss = "";
        // Codes 6 and 7 are composite filters: 6 is unpaid or re-checkout and 7 is paid, both
        // excluding deliverStatus 3 and 5. Any other positive value is compared directly with
        // deliverStatus, and 0 or less adds no filter.
        int orderStatus = conditionLimit.getOrderStatus();
        if (orderStatus > 0) {
            if (orderStatus == 6) {
                orderStatuss = " and (tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5";
            } else if (orderStatus == 7) {
                orderStatuss = " and tradeId <> 0 and deliverStatus <> 3 and deliverStatus <> 5";
            } else {
                orderStatuss = " and deliverStatus = " + orderStatus;
            }
        }

        String moduleKey = conditionLimit.getModuleKey();
        String moduleKeyStr = "";
        if (!moduleKey.isEmpty()) {
            moduleKeyStr = " and moduleKey = ?";
            args.add(moduleKey);
        }

        // clauses are joined in the order their bind arguments were collected
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0" + orderAmount + tableName + username + orderId + time + date + phone + orderStatuss + moduleKeyStr,
                args.toArray(new String[0]), null, null, "createTime desc" + limitStr);
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    // Under online method 1, several orders can share one trade. When more than
                    // one does, every one of them gets its trade and line items, and the list is
                    // hung on the trade so the caller sees the whole group. A single-order trade
                    // gets no list.
                    if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                        ArrayList<OrderInfoData> dataArrayList2 = application.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                        if (dataArrayList2.size() > 1) {
                            for (OrderInfoData orderInfoData : dataArrayList2) {
                                orderInfoData.setOrderTradeData(orderTradeData);

                                orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                            }
                            orderTradeData.setOrderInfoDataArrayList(dataArrayList2);
                        }
                    }

                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Search used for requests arriving as ActionGetOrderSearch. It works like the ConditionLimit
     * overload, but the page size, amount tolerance and ORDER BY text come from the request, and
     * there are separate filters for delivery, order and pay status, a paid flag and an
     * unhandled-only switch.
     */
    public ArrayList<OrderInfoData> findDataListByCondition(ActionGetOrderSearch actionGetOrderSearch, ActionPage actionPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        ArrayList<String> args = new ArrayList<>();

        String limitStr = "";
        // Page size comes from the request. With pageNum 15 and pageCurrent 2 the format string
        // becomes "%s,15", giving " limit 15,15". A pageCurrent of -1 leaves the limit out.
        if (actionPage.getPageCurrent() != -1) {
            limitStr = " limit " + String.format("%s," + actionPage.getPageNum(), (actionPage.getPageCurrent() - 1) * actionPage.getPageNum());
        }
        String orderAmount = "";
        // Same ±tolerance amount window as the ConditionLimit overload, but the tolerance is the
        // request's section amount instead of a fixed 50.
        if (!actionGetOrderSearch.getOrderAmount().isEmpty()) {
            BigDecimal bigDecimal = FrameUtilBigDecimal.getBigDecimal(actionGetOrderSearch.getOrderAmount());
            BigDecimal minBigDecimal = bigDecimal.subtract(actionGetOrderSearch.getOrderSectionAmount());
            if (minBigDecimal.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                minBigDecimal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            }
            BigDecimal maxBigDecimal = bigDecimal.add(actionGetOrderSearch.getOrderSectionAmount());
            orderAmount = " and cast(productAmount as int) between " + FrameUtilBigDecimal.bigDecimal2String_2(minBigDecimal) + " and " + FrameUtilBigDecimal.bigDecimal2String_2(maxBigDecimal);
        }

        String tableName = "";
        if (!actionGetOrderSearch.getTableName().isEmpty()) {
            tableName = " and tableName LIKE ?";
            args.add("%" + actionGetOrderSearch.getTableName() + "%");
        }

        String username = "";
        if (!actionGetOrderSearch.getUserName().isEmpty()) {
            username = " and username = ?";
            args.add(actionGetOrderSearch.getUserName());
        }

        String orderId = "";
        if (!actionGetOrderSearch.getOrderId().isEmpty()) {
            orderId = " and _id LIKE ?";
            args.add("%" + actionGetOrderSearch.getOrderId() + "%");
        }

        String startCreateTime = "";
        // Start and end creation times are independent here, so either one alone narrows the
        // range. Booking times apply only as a pair.
        if (!actionGetOrderSearch.getStartCreateTime().isEmpty()) {
            startCreateTime = " and createTime >= ?";
            args.add(actionGetOrderSearch.getStartCreateTime());
        }

        String endCreateTime = "";
        if (!actionGetOrderSearch.getEndCreateTime().isEmpty()) {
            endCreateTime = " and createTime <= ?";
            args.add(actionGetOrderSearch.getEndCreateTime());
        }

        String time = "";
        if (!actionGetOrderSearch.getStartBookingTime().isEmpty() && !actionGetOrderSearch.getEndBookingTime().isEmpty()) {
            time = " and bookingTime >= ? and bookingTime <= ?";
            args.add(actionGetOrderSearch.getStartBookingTime());
            args.add(actionGetOrderSearch.getEndBookingTime());
        }

        String phone = "";
        if (!actionGetOrderSearch.getPhone().isEmpty()) {
            phone = " and telephone LIKE ?";
            args.add("%" + actionGetOrderSearch.getPhone() + "%");
        }

        // The three status codes are ints and are inlined as numbers; a value of 0 or less turns a
        // filter off.
        String deliverStatus = "";
        int deliverStatus1 = actionGetOrderSearch.getDeliverStatus();
        if (deliverStatus1 > 0) {
            deliverStatus = " and deliverStatus = " + deliverStatus1;
        }

        String orderStatus = "";
        int orderStatus1 = actionGetOrderSearch.getOrderStatus();
        if (orderStatus1 > 0) {
            orderStatus = " and orderStatus = " + orderStatus1;
        }

        String payStatus = "";
        int payStatus1 = actionGetOrderSearch.getPayStatus();
        if (payStatus1 > 0) {
            payStatus = " and payStatus = " + payStatus1;
        }

        String isPay="";
        // isPay "1" keeps paid orders, any other non-empty value keeps unpaid or re-checkout
        // orders, and both exclude deliverStatus 3 and 5. An empty value applies no payment
        // filter.
        if (!actionGetOrderSearch.getIsPay().isEmpty()) {
            if(actionGetOrderSearch.getIsPay().equals("1")){
                isPay=" and tradeId <> 0 and deliverStatus <> 3 and deliverStatus <> 5";
            }else{
                isPay=" and (tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5";
            }
        }

        String moduleKey = actionGetOrderSearch.getModuleKey();
        String moduleKeyStr = "";
        if (!moduleKey.isEmpty()) {
            moduleKeyStr = " and moduleKey = ?";
            args.add(moduleKey);
        }

        String undealStr="";
        // Unhandled-only keeps orders with deliverStatus 1 or 2, or with no trade yet, or marked
        // for re-checkout.
        if(actionGetOrderSearch.isUndealOrder()){
            undealStr=" and (deliverStatus = 1 or deliverStatus = 2 or tradeId = 0 or isReCheckout = 1)";
        }

        // clauses are joined in the order their bind arguments were collected
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0" + orderAmount + tableName + username + orderId + startCreateTime + endCreateTime + time + phone + deliverStatus + orderStatus + payStatus + isPay + moduleKeyStr + undealStr,
                args.toArray(new String[0]), null, null, actionGetOrderSearch.getOrderByCondition() + " " + limitStr);
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                        ArrayList<OrderInfoData> dataArrayList2 = application.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                        if (dataArrayList2.size() > 1) {
                            for (OrderInfoData orderInfoData : dataArrayList2) {
                                orderInfoData.setOrderTradeData(orderTradeData);

                                orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                            }
                            orderTradeData.setOrderInfoDataArrayList(dataArrayList2);
                        }
                    }

                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists eatIn orders, 20 per page, excluding deliverStatus 3 and 5. The scope is either the
     * day of queryData's createTime or, when isWorkTime is set, the current shift's workRecordId.
     * Modes 1 to 7 filter on the caller's tradeId pattern; any other mode forces paid orders and
     * uses a shorter sort.
     */
    public ArrayList<OrderInfoData> findDataListByConditionNotPay(QueryData queryData, int mode, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        // The two fragments carry their own "and" glue. With a date D the selection reads "...
        // deliverStatus like ? and createTime > datetime(D,'start of day') and createTime <
        // datetime(D,'+1 day','start of day') and moduleKey = ? ...". The trailing " and" is what
        // joins the date fragment to " moduleKey", so any replacement must keep it.
        String dataCreateTime = " and createTime < datetime('" + queryData.getCreateTime() + "', '+1 day', 'start of day') and";
        String startOrEndTime = " and createTime > datetime('" + queryData.getCreateTime() + "', 'start of day')";
        if (queryData.getIsWorkTime()) {
            // In multi-shift mode the current work record's id is used, otherwise the current duty
            // record's id. The id is quoted in the SQL, and the column value is compared against
            // that text. dataCreateTime shrinks to " and" so the selection still joins onto
            // moduleKey.
            long workRecordId = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? application.getCurrentWorkRecord().get_id() : application.getCurrentDutyRecord().get_id();
            startOrEndTime = String.format(" and workRecordId = '%s'", workRecordId);
            dataCreateTime = " and";
        }

        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = null;
        String tradeIdStr = "tradeId like ?";
        // A tradeId pattern of exactly "0" (unpaid) is widened to include re-checkout orders,
        // which have a trade but are open again.
        if (queryData.getTradeId().equals("0")) {
            tradeIdStr = "(tradeId like ? or isReCheckout = 1)";
        }
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                cursor = reader.query(TABLE_NAME, null, tradeIdStr + " and orderFrom like ? and userId like ? and deliverStatus like ?" + startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ? and deliverStatus <> 3 and deliverStatus <> 5", new String[]{queryData.getTradeId(), queryData.getOrderFrom(), String.valueOf(queryData.getUserId()), queryData.getDeliverStatus(), "eatIn", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5 ) desc,createTime desc" + limitStr);
                break;
            default:
                cursor = reader.query(TABLE_NAME, null, "tradeId <> 0 and orderFrom like ? and userId like ? and deliverStatus like ?" + startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ? and deliverStatus <> 3 and deliverStatus <> 5", new String[]{queryData.getOrderFrom(), String.valueOf(queryData.getUserId()), queryData.getDeliverStatus(), "eatIn", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, createTime desc" + limitStr);
                break;
        }
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Same scope, paging and mode handling as findDataListByConditionNotPay, but deliverStatus 3
     * and 5 are not excluded, so finished and closed orders are listed too.
     */
    public ArrayList<OrderInfoData> findDataListByCondition(QueryData queryData, int mode, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String dataCreateTime = " and createTime < datetime('" + queryData.getCreateTime() + "', '+1 day', 'start of day') and";
        String startOrEndTime = " and createTime > datetime('" + queryData.getCreateTime() + "', 'start of day')";
        if (queryData.getIsWorkTime()) {
            long workRecordId = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? application.getCurrentWorkRecord().get_id() : application.getCurrentDutyRecord().get_id();
            startOrEndTime = String.format(" and workRecordId = '%s'", workRecordId);
            dataCreateTime = " and";
        }

        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = null;
        String tradeIdStr = "tradeId like ?";
        if (queryData.getTradeId().equals("0")) {
            tradeIdStr = "(tradeId like ? or isReCheckout = 1)";
        }
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                cursor = reader.query(TABLE_NAME, null, tradeIdStr + " and orderFrom like ? and userId like ? and deliverStatus like ?" + startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ?", new String[]{queryData.getTradeId(), queryData.getOrderFrom(), String.valueOf(queryData.getUserId()), queryData.getDeliverStatus(), "eatIn", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            default:
                cursor = reader.query(TABLE_NAME, null, "tradeId <> 0 and orderFrom like ? and userId like ? and deliverStatus like ?" + startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ?", new String[]{queryData.getOrderFrom(), String.valueOf(queryData.getUserId()), queryData.getDeliverStatus(), "eatIn", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, createTime desc" + limitStr);
                break;
        }
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists eatIn orders for one table created after queryData's createTime, newest first, 20 per
     * page. The table name matches exactly or as a prefix before a dash, which catches split
     * sub-orders.
     */
    public ArrayList<OrderInfoData> findDataListByConditionTableModel(QueryData queryData, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and isDelete = 0 and createTime > ? and (tableName = ? or tableName like ?)", new String[]{"eatIn", queryData.getCreateTime(), queryData.getTableName(), queryData.getTableName() + "—%"}, "", null, "createTime desc" + limitStr);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists selfTake orders created on the day of queryData's createTime, 20 per page, with
     * deliverStatus 1 first. Here the day fragment opens the selection, so it has no leading "
     * and", while the upper bound still ends with " and" to join onto moduleKey.
     */
    public ArrayList<OrderInfoData> findDataListByCreateTime(QueryData queryData, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String dataCreateTime = " and createTime < datetime('" + queryData.getCreateTime() + "', '+1 day', 'start of day') and";
        String startOrEndTime = "createTime > datetime('" + queryData.getCreateTime() + "', 'start of day')";
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = reader.query(TABLE_NAME, null, startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ?", new String[]{"selfTake", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc" + limitStr);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Fetches up to 20 non-deleted orders with _id greater than id, created since the current
     * shift began, in ascending _id order. Passing the last _id received gets the next batch, and
     * 0 starts from the beginning. isMulti chooses whether the start time comes from the work
     * record or the duty record.
     */
    public ArrayList<OrderInfoData> findDataListByTimeAndId(long id, boolean isMulti) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String createTime = "";
        if (isMulti) {
            createTime = application.getCurrentWorkRecord().getStartTime();
        } else {
            createTime = application.getCurrentDutyRecord().getStartTime();
        }
        Cursor cursor = reader.query(TABLE_NAME, null, "createTime >= ? and isDelete = ? and _id > ?", new String[]{createTime, String.valueOf(CateTableData.FALSE), String.valueOf(id)}, null, null, "_id limit 20");
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }


    /**
     * Returns the non-deleted eatIn order with the highest _id, or null if there are none. "_id
     * desc limit 0,1" keeps one row, so the loop runs at most once.
     */
    public OrderInfoData getEatInLastData() {
        OrderInfoData data = null;
        Cursor cursor = reader.query(tableName, null, "moduleKey = ? and isDelete = ? ", new String[]{"eatIn", "0"}, null, null, "_id desc limit 0,1");
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * Returns non-deleted eatIn orders strictly between the two timestamps, oldest _id first; rows
     * exactly on either bound are left out.
     */
    public ArrayList<OrderInfoData> findDataListByTimePeriod(String startTime, String endTime) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and createTime > ? and createTime < ? and isDelete = ?", new String[]
                {"eatIn", startTime, endTime, String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Every order carrying this trade id, through the inherited key lookup; used to gather orders
     * that share one payment.
     */
    public ArrayList<OrderInfoData> findDataListByTradeId(long tradeId) {
        return findDataListByKey("tradeId", String.valueOf(tradeId));
    }

    /**
     * Rolling window: datetime('now','localtime','-1 day') is the same local clock time one day
     * ago, so the result spans 24 hours rather than a calendar day.
     */
    public ArrayList<OrderInfoData> findDataListDuring24h() {
        String sql = "createTime > datetime('now','localtime','-1 day')  and isDelete=?";
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, sql, new String[]{
                String.valueOf(CateTableData.FALSE)}, null, null, "_id desc");
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * All non-deleted orders of one member, oldest first, without enrichment.
     */
    public ArrayList<OrderInfoData> findDatasByMemberId(long memberId) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "memberId = ? and isDelete = ?", new String[]{String.valueOf(memberId), String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Same five deliverStatus branches and sort as findAllDutyDataOfCashBox, but the start time
     * and a userId LIKE pattern come from the caller instead of the handover subquery on
     * eat_work_record. "6" lists unpaid orders whose orderStatus is not 3, "1" every status-1
     * order, "5" status 5 with orderStatus 3, "%" the user's orders or any status-1 order, and
     * other codes the user's paid orders with that status.
     */
    public ArrayList<OrderInfoData> findDutyData(String createTime, String deliverStatus, String userId, int currentPage, String tableId) {
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = null;
        switch (deliverStatus) {
            case "6":
                cursor = reader.query(TABLE_NAME, null, "userId like ? and tradeId = ? and moduleKey = ? and createTime > ? and isDelete=? and orderStatus <> ? and tableId like ?", new String[]{userId, "0", "eatIn", createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);

                break;

            case "1":
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);

                break;
            case "5":
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and orderStatus = ? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            case "%":
                cursor = reader.query(TABLE_NAME, null, "(userId like ? or deliverStatus like ?) and moduleKey = ? and createTime > ? and isDelete=? and tableId like ?", new String[]{userId, "1", "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            default:
                cursor = reader.query(TABLE_NAME, null, "userId like ? and tradeId <> ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{userId, "0", "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
        }
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Count counterpart of findDutyData with identical WHERE clauses; it returns the value in the
     * count(*) row, or 0 when no row comes back.
     */
    public int findDutyDataSize(String createTime, String deliverStatus, String userId, int currentPage, String tableId) {
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = null;
        switch (deliverStatus) {
            case "6":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "userId like ? and tradeId = ? and moduleKey = ? and createTime > ? and isDelete=? and orderStatus <> ? and tableId like ?", new String[]{userId, "0", "eatIn", createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId}, null, null, "_id" + limitStr);

                break;

            case "1":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);

                break;
            case "5":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and orderStatus = ? and tableId like ?", new String[]{"eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), String.valueOf(3), tableId}, null, null, "_id" + limitStr);
                break;
            case "%":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "(userId like ? or deliverStatus like ?) and moduleKey = ? and createTime > ? and isDelete=? and tableId like ?", new String[]{userId, "1", "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);
                break;
            default:
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "userId like ? and tradeId <> ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{userId, "0", "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);
                break;
        }
        int orderSize = 0;
        while (cursor.moveToNext()) {
            orderSize = cursor.getInt(0);
        }
        cursor.close();
        return orderSize;
    }

    /**
     * Returns the newest eatIn order of the given work record that has no trade and whose isDelete
     * flag is 1, created today, or null. The 'start of day' here has no localtime modifier, so it
     * is midnight UTC.
     */
    public OrderInfoData findFastOrderCheckoutOrder(long workRecordId) {
        OrderInfoData data = null;
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and isDelete = 1 and tradeId = 0 and createTime > datetime('now','start of day') and workRecordId = ?", new String[]{"eatIn", String.valueOf(workRecordId)}, null, null, "createTime desc limit 1");
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }


    /**
     * Lists a day's eatIn orders, 30 per page, newest first, with type choosing the set. -1 is
     * paid or deliverStatus 1, minus status 3. 0 is paid with status 4, 1 is paid with status 5,
     * and 2 is status 1 only. summaryCount applies the -1, 0 and 1 filters as counts. Each order
     * gets its line items, and paid ones get their trade and trade details.
     */
    public ArrayList<OrderInfoData> findFinishDataListByDate(String date, int currentPage, int type) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String startTime = date + " 00:00:00";
        String endTime = date + " 23:59:59";
        String limitStr = " limit " + String.format("%s,30", (currentPage - 1) * 30);

        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = null;
        switch (type) {
            case -1:
                cursor = reader.query(TABLE_NAME, null, "(tradeId <> 0 or deliverStatus= 1) and deliverStatus <> 3 and moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ?", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc" + limitStr);
                break;
            case 0:
                cursor = reader.query(TABLE_NAME, null, "tradeId <> 0 and deliverStatus = 4 and moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ?", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc" + limitStr);
                break;
            case 1:
                cursor = reader.query(TABLE_NAME, null, "tradeId <> 0 and deliverStatus = 5 and moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ?", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc" + limitStr);
                break;
            case 2:
                cursor = reader.query(TABLE_NAME, null, "deliverStatus = 1 and moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ?", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc" + limitStr);
                break;
        }
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            // The order is added to the list before its trade is attached, which still works
            // because the list holds the same object the following lines change.
            dataArrayList.add(data);
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists a day's eatIn orders with isSuspended set to 1, 30 per page, newest first, each with
     * its line items.
     */
    public ArrayList<OrderInfoData> findHandDataListByDate(String date, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String startTime = date + " 00:00:00";
        String endTime = date + " 23:59:59";
        String limitStr = " limit " + String.format("%s,30", (currentPage - 1) * 30);

        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ? and isSuspended = 1", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc" + limitStr);
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Finds an order whose extras text contains the given number anywhere, so 12 also matches
     * extras holding 123. Only the first matching row is read, and the result is null if none
     * matches.
     */
    public OrderInfoData findMeiTuanOrderByOrderId(long orderId){
        OrderInfoData data=null;
        Cursor cursor = reader.query(TABLE_NAME, null, "extras like ? and isDelete = 0", new String[]{"%"+String.valueOf(orderId)+"%"}, null, null, null);
        while (cursor.moveToNext()) {
            data=getDataFromCursor(cursor);
            break;
        }
        cursor.close();
        return data;
    }

    /**
     * Counts orders with no trade created after startTime by stepping through the rows. No
     * moduleKey or isDelete filter is applied.
     */
    public int findNotCheckoutOrderCount(String startTime) {
        int count=0;
        Cursor cursor = reader.query(TABLE_NAME, null, "tradeId = 0 and createTime > ?", new String[]{
                startTime}, null, null, "_id");
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Returns paid orders of any module whose createTime lies within the two bounds, both
     * inclusive, excluding deliverStatus 3 and 5.
     */
    public ArrayList<OrderInfoData> findOrderDatasByTimePeriod(String createTimeBegein,String createTimeEnd) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and createTime >= ? and createTime <= ? and tradeId <> 0 and deliverStatus <> ? and deliverStatus <> ?", new String[]{
                String.valueOf(CateTableData.FALSE), createTimeBegein,createTimeEnd,String.valueOf(3),String.valueOf(5)}, null, null, null);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Selects orders through their trades: those whose trade was created within the window (the
     * end is exclusive), by the given user, with tradeStatus 1 and a moduleKey other than "kill".
     * The isDelete filter applies to the trade rows, not to the orders themselves.
     */
    public ArrayList<OrderInfoData> findOrderDatasByTradeDatas(String createTimeBegein,String createTimeEnd,long userId) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.rawQuery("SELECT * FROM order_info WHERE tradeId IN (SELECT _id FROM order_trade WHERE createTime >= ? and createTime < ? and isDelete = ? and userId = ? and tradeStatus = ? and moduleKey <> ?)",
                new String[]{createTimeBegein,createTimeEnd, String.valueOf(CateTableData.FALSE),
                        String.valueOf(userId),String.valueOf(1),"kill"});
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Returns a work record's paid orders, excluding deliverStatus 3 and 5, without enrichment.
     */
    public ArrayList<OrderInfoData> findOrderDatasByWorkRecordId(long workRecordId) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and workRecordId = ? and tradeId <> 0 and deliverStatus <> ? and deliverStatus <> ?", new String[]{
                String.valueOf(CateTableData.FALSE), String.valueOf(workRecordId),String.valueOf(3),String.valueOf(5)}, null, null, null);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Substring search on the primary key, so entering 5 matches ids 5, 15, 150 and so on; rows
     * come back in ascending _id order.
     */
    public ArrayList<OrderInfoData> findOrderInfoDatasByNumber(String number) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "_id like ? and isDelete = ?", new String[]{"%" + number + "%",
                String.valueOf(CateTableData.FALSE)}, null, null, "_id");

        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Same filter (paid, orderStatus 1, one work record) and the same enrichment as
     * findAllOrdersByOnDuty.
     */
    public ArrayList<OrderInfoData> findOrdersByWorkRecordId(long onDutyOrId) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and workRecordId = ? and tradeId <> 0 and orderStatus == ?", new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(onDutyOrId), String.valueOf(1)}, null, null, null);
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);

            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }

            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Looks up a selfTake order by its id string, or returns null; other modules with that id are
     * not returned.
     */
    public OrderInfoData findSelfTakeDataById(String orderId) {
        OrderInfoData data = null;
        Cursor cursor = reader.query(TABLE_NAME, null, "_id = ? and moduleKey = ?", new String[]{orderId, "selfTake"}, null, null, null);
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * Lists selfTake orders whose bookingTime falls on queryData's booking day, excluding
     * deliverStatus 4, 20 per page, with status 1 first. Modes 1 to 7 use the caller's tradeId and
     * deliverStatus patterns; any other mode forces paid orders.
     */
    public ArrayList<OrderInfoData> findSelfTakeDataListByCondition(QueryData queryData, int mode, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String dataCreateTime = " and bookingTime < datetime('" + queryData.getBookingTime() + "', '+1 day', 'start of day') and";
        String startOrEndTime = " and bookingTime > datetime('" + queryData.getBookingTime() + "', 'start of day')";
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = null;
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                cursor = reader.query(TABLE_NAME, null, "deliverStatus <> 4 and tradeId like ? and deliverStatus like ?" + startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ?", new String[]{queryData.getTradeId(), queryData.getDeliverStatus(), "selfTake", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, createTime desc" + limitStr);
                break;
            default:
                cursor = reader.query(TABLE_NAME, null, "deliverStatus <> 4 and tradeId <> 0 and deliverStatus like ?" + startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ?", new String[]{queryData.getDeliverStatus(), "selfTake", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, createTime desc" + limitStr);
                break;
        }
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists paid selfTake orders that either have deliverStatus 4, or have deliverStatus 2 with a
     * booking time not yet passed, newest first, 20 per page. The time scope is the creation day,
     * or the current shift when isWorkTime is set. A non-empty timePeriod replaces either scope
     * with a window on that day.
     */
    public ArrayList<OrderInfoData> findSelfTakeMoreDataListByCondition(QueryData queryData, int mode, int currentPage) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        String dataCreateTime = " and createTime < datetime('" + queryData.getCreateTime() + "', '+1 day', 'start of day') and";
        String startOrEndTime = " and createTime > datetime('" + queryData.getCreateTime() + "', 'start of day')";

        if (queryData.getIsWorkTime()) {
            long workRecordId = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? application.getCurrentWorkRecord().get_id() : application.getCurrentDutyRecord().get_id();
            startOrEndTime = String.format(" and workRecordId = '%s'", workRecordId);
            dataCreateTime = " and";
        }


        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);

        // timePeriod is read by position as "HH:mm?HH:mm". Characters 0 to 4 are the start, 6 to
        // 10 the end, and the separator at 5 is skipped. For "09:00-12:30" with a createTime whose
        // first 10 characters are day D, the window is createTime after "D 09:00" and before "D
        // 12:30". Shorter strings throw StringIndexOutOfBoundsException.
        if (!queryData.getTimePeriod().isEmpty()) {
            String timePeriod = queryData.getTimePeriod();
            String start = timePeriod.substring(0, 5);
            String end = timePeriod.substring(6, 11);
            dataCreateTime = String.format(" and createTime < '%s' and", queryData.getCreateTime().substring(0, 10) + " " + end);
            startOrEndTime = String.format(" and createTime > '%s'", queryData.getCreateTime().substring(0, 10) + " " + start);
        }
        if (currentPage == -1) {
            limitStr = "";
        }

        Cursor cursor = null;
        // The current minute in "yyyy-MM-dd HH:mm" form, compared as text with bookingTime so that
        // only status-2 orders whose booking is still ahead are kept.
        String time = FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        cursor = reader.query(TABLE_NAME, null, "tradeId <> 0 and (deliverStatus = 4 or (deliverStatus = 2 and bookingTime >= ?))" + startOrEndTime + dataCreateTime + " moduleKey = ? and isDelete = ?", new String[]{time, "selfTake",
                String.valueOf(CateTableData.FALSE)}, null, null, "createTime desc" + limitStr);

        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists every non-deleted selfTake order still needing attention, meaning deliverStatus 1 or
     * 2, unpaid, or re-checkout, newest first, 20 per page, with no date limit.
     */
    public ArrayList<OrderInfoData> findSelfTakeNotControlOrder(int currentPage) {
        ArrayList<OrderInfoData> dataArrayList =new ArrayList<>();
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);

        if (currentPage == -1) {
            limitStr = "";
        }
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and moduleKey = ? and (deliverStatus = 1 or deliverStatus = 2 or tradeId = 0 or isReCheckout = 1)", new String[]{"selfTake"},
                null, null, "createTime desc"+limitStr);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Returns orders of any module for this table, exact name or dash-suffixed sub-order, created
     * after the work record start, newest _id first.
     */
    public ArrayList<OrderInfoData> findTableOrderDuringWorkRecordTime(SubbranchTableData subbranchTableData, String workCreateTime) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "(tableName = ? or tableName like ?) and createTime > ? and isDelete=?", new String[]{
                subbranchTableData.getTableName(),subbranchTableData.getTableName()+"—%", workCreateTime, String.valueOf(CateTableData.FALSE)}, null, null, "_id desc");
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Lists takeOut orders with a deliverStatus LIKE pattern, scoped either to the current shift's
     * workRecordId (isOnDuty) or to whole days from startTime through endTime. Paid orders get
     * their trade header. A non-zero saleType then keeps only orders whose trade has that
     * after-sale status.
     */
    public ArrayList<OrderInfoData> findTakeOutDataListByCondition(String startTime, String endTime, String deliverStatus, int saleType, boolean isOnDuty) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = null;
        if (isOnDuty) {
            long workRecordId = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? application.getCurrentWorkRecord().get_id() : application.getCurrentDutyRecord().get_id();
            cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and workRecordId = ? and isDelete=?", new String[]{"takeOut", deliverStatus, String.valueOf(workRecordId), String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        } else {
            cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > ? and createTime < ? and isDelete=?", new String[]{"takeOut", deliverStatus, String.format("%s 00:00:00", startTime), String.format("%s 23:59:59", endTime), String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        }
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            if (data.getTradeId() != 0L) {
                data.setOrderTradeData(application.getOrderTradeDao().findDataById(data.getTradeId()));
            }
            dataArrayList.add(data);
        }
        cursor.close();

        // The filter collects the orders to drop, meaning those without a trade and those whose
        // trade has a different after-sale status, then removes them. A paid order whose trade row
        // could not be loaded is never collected, so it stays in the result.
        if (saleType != 0) {
            ArrayList<OrderInfoData> dataList = new ArrayList<>();
            for (OrderInfoData data : dataArrayList) {
                if (data.getTradeId() != 0L) {
                    OrderTradeData orderTradeData = data.getOrderTradeData();
                    if (orderTradeData != null) {
                        data.setOrderTradeData(orderTradeData);
                        if (orderTradeData.getAfterSaleStatus() != saleType) {
                            dataList.add(data);
                        }
                    }
                } else {
                    dataList.add(data);
                }
            }
            dataArrayList.removeAll(dataList);
        }

        return dataArrayList;
    }

    /**
     * Lists takeOut orders, fully enriched, sorted as in findAllDutyDataOfCashBox. findState picks
     * the scope. 2 is the single day startDate. 1 is created after today's midnight with
     * bookingTime before today's end. 0 is the current shift's record id or anything created since
     * that shift began. Other values use the shift record id only. saleType filters after-sale
     * status as in the other overload.
     */
    public ArrayList<OrderInfoData> findTakeOutDataListByCondition(String startDate,String deliverStatus,int saleType,int findState) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = null;
        switch (findState){
            case 2:
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > ? and createTime < ? and isDelete=?", new String[]{"takeOut", deliverStatus, String.format("%s 00:00:00",startDate), String.format("%s 23:59:59", startDate), String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc");
                break;
            case 1:
                // The date here comes from the device clock, so in state 1 startDate is ignored.
                String startOrEndTime = BrilezoUtilsDateTime.getCurrentDate("yyyy-MM-dd");
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and createTime > ? and bookingTime < ? and isDelete=?", new String[]{"takeOut", deliverStatus, String.format("%s 00:00:00",startOrEndTime), String.format("%s 23:59:59", startOrEndTime), String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc");
                break;
            case 0:
                // The multi-shift setting decides whether the work record or the duty record
                // supplies both the id and the start time.
                long workRecordId = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? application.getCurrentWorkRecord().get_id() : application.getCurrentDutyRecord().get_id();
                String createTime = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? application.getCurrentWorkRecord().getStartTime()  : application.getCurrentDutyRecord().getStartTime();
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and (workRecordId = ? or createTime > ?) and isDelete=?", new String[]{"takeOut", deliverStatus, String.valueOf(workRecordId),createTime, String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc");
                break;
            default:
                long dutyWorkRecordId = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ? application.getCurrentWorkRecord().get_id() : application.getCurrentDutyRecord().get_id();
                cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and deliverStatus like ? and workRecordId = ? and isDelete=?", new String[]{"takeOut", deliverStatus, String.valueOf(dutyWorkRecordId), String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc");
                break;
        }
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));
            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }

            dataArrayList.add(data);
        }
        cursor.close();

        if (saleType != 0) {
            ArrayList<OrderInfoData> dataList = new ArrayList<>();
            for (OrderInfoData data : dataArrayList) {
                if (data.getTradeId() != 0L) {
                    OrderTradeData orderTradeData = data.getOrderTradeData();
                    if (orderTradeData != null) {
                        data.setOrderTradeData(orderTradeData);
                        if (orderTradeData.getAfterSaleStatus() != saleType) {
                            dataList.add(data);
                        }
                    }
                } else {
                    dataList.add(data);
                }
            }
            dataArrayList.removeAll(dataList);
        }

        return dataArrayList;
    }

    /**
     * Variant for moduleKey "kill" orders, scoped either to everything after startDate (isOnDuty,
     * with startDate used as a full timestamp) or to whole days from startDate through endDate. It
     * has the same after-sale filter, except that each trade is read again from the trade DAO
     * while filtering.
     */
    public ArrayList<OrderInfoData> findTakeOutDataListByCondition_(String startDate, String endDate, int saleType, boolean isOnDuty) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = null;
        if (isOnDuty) {
            cursor = reader.query(TABLE_NAME, null, "moduleKey = ?  and createTime > ? and isDelete=?", new String[]{"kill",startDate, String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        } else {
            cursor = reader.query(TABLE_NAME, null, "moduleKey = ?  and createTime > ? and createTime < ? and isDelete=?", new String[]{"kill", String.format("%s 00:00:00", startDate), String.format("%s 23:59:59", endDate), String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        }
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            if (data.getTradeId() != 0L) {
                data.setOrderTradeData(application.getOrderTradeDao().findDataById(data.getTradeId()));
            }
            dataArrayList.add(data);
        }
        cursor.close();

        if (saleType != 0) {
            ArrayList<OrderInfoData> dataList = new ArrayList<>();
            for (OrderInfoData data : dataArrayList) {
                if (data.getTradeId() != 0L) {
                    OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(data.getTradeId());
                    if (orderTradeData != null) {
                        data.setOrderTradeData(orderTradeData);
                        if (orderTradeData.getAfterSaleStatus() != saleType) {
                            dataList.add(data);
                        }
                    }
                } else {
                    dataList.add(data);
                }
            }
            dataArrayList.removeAll(dataList);
        }

        return dataArrayList;
    }

    /**
     * Substring search on the id of non-deleted takeOut orders, sorted and enriched as in
     * findAllDutyDataOfCashBox and findAllOrdersByOnDuty.
     */
    public ArrayList<OrderInfoData> findTakeOutDataListById(String id) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey = ? and _id like ? and isDelete=?", new String[]{"takeOut", "%" + id + "%", String.valueOf(CateTableData.FALSE)}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc");
        while (cursor.moveToNext()) {
            OrderInfoData data = getDataFromCursor(cursor);
            data.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(data.get_id()));

            if (data.getUserId() != 0L && data.getUsername().isEmpty()) {
                data.setUsername(application.getStaffAccountDao().findNameById(data.getUserId()));
            }
            if (data.getTradeId() != 0L) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(data.getTradeId());
                data.setOrderTradeData(orderTradeData);
                if (orderTradeData != null) {
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
            dataArrayList.add(data);
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Returns non-deleted orders created since local midnight today with orderStatus 2 and
     * payStatus 1.
     */
    public ArrayList<OrderInfoData> findTodayNewCashAgainDatas() {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();

        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and createTime > datetime('now','localtime','start of day') and orderStatus = ? and payStatus = ?", new String[]{
                String.valueOf(CateTableData.FALSE), String.valueOf(2), String.valueOf(1)}, null, null, null);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Same status branches, paging and sort as findAllDutyDataOfCashBox, but restricted to orders
     * with orderFrom 1 instead of a user filter. "6" is unpaid, "%" is orderFrom 1 or any status-1
     * order, "1" is status 1, and other codes are paid orders with that status.
     */
    public ArrayList<OrderInfoData> findWxDataByCondition(String createTime, String deliverStatus, int currentPage, String tableId) {
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = null;
        switch (deliverStatus) {
            case "6":
                cursor = reader.query(TABLE_NAME, null, "orderFrom = ? and tradeId = ? and moduleKey = ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "0", "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            case "%":
                cursor = reader.query(TABLE_NAME, null, "(orderFrom = ? or deliverStatus like ?) and moduleKey = ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "1", "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            case "1":
                cursor = reader.query(TABLE_NAME, null, "orderFrom = ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;
            default:
                cursor = reader.query(TABLE_NAME, null, "orderFrom = ? and tradeId <> ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "0", "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "deliverStatus = 1 desc, ((tradeId = 0 or isReCheckout = 1) and deliverStatus <> 3 and deliverStatus <> 5) desc,createTime desc" + limitStr);
                break;

        }
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Count counterpart of findWxDataByCondition with identical WHERE clauses.
     */
    public int findWxDataByConditionCount(String createTime, String deliverStatus, int currentPage, String tableId) {
        String limitStr = " limit " + String.format("%s,20", (currentPage - 1) * 20);
        if (currentPage == -1) {
            limitStr = "";
        }

        Cursor cursor = null;
        switch (deliverStatus) {
            case "6":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "orderFrom = ? and tradeId = ? and moduleKey = ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "0", "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);
                break;
            case "%":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "(orderFrom = ? or deliverStatus like ?) and moduleKey = ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "1", "eatIn", createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);
                break;
            case "1":
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "orderFrom = ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);
                break;
            default:
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "orderFrom = ? and tradeId <> ? and moduleKey = ? and deliverStatus like ? and createTime > ? and isDelete=? and tableId like ?", new String[]{String.valueOf(1), "0", "eatIn", deliverStatus, createTime, String.valueOf(CateTableData.FALSE), tableId}, null, null, "_id" + limitStr);
                break;

        }
        int orderSize = 0;
        while (cursor.moveToNext()) {
            orderSize = cursor.getInt(0);
        }
        cursor.close();
        return orderSize;
    }

    /**
     * Implicit join of order_info (a) with order_trade (b) on the order's tradeId. It returns only
     * the order columns, for trades whose tradeStatus is 4, ordered by order _id. The cursor is
     * handed to the inherited getDataListFromCursor rather than read here.
     */
    public ArrayList<OrderInfoData> getAgainstData() {
        String sql = "b.tradeStatus=? and a.tradeId=b._id";
        Cursor cursor = reader.query("order_info as a, order_trade as b", new String[]{"a.*"}, sql, new String[]{
                String.valueOf(4)}, null, null, "a._id");
        return getDataListFromCursor(cursor);
    }

    /**
     * Counts non-deleted eatIn orders of one work record. The method is synchronized on this DAO
     * instance, so it cannot run at the same time as getDataEatinCountToday on the same object.
     */
    public synchronized int getCurWorkRecordDataCount(long workRecordId) {
        int count = 0;
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "moduleKey = ? and isDelete = ? and workRecordId = ?", new String[]{"eatIn", String.valueOf(CateTableData.FALSE), String.valueOf(workRecordId)}, null, null, null);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Like getEatDataDuringDate but for every module: non-deleted orders within the strict one-day
     * window, newest _id first.
     */
    public ArrayList<OrderInfoData> getDataDuringDate(String date) {
        ArrayList<OrderInfoData> dataList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and isDelete=?", new String[]{date, date, String.valueOf(CateTableData.FALSE)}, null, null, "_id desc");
        while (cursor.moveToNext()) {
            dataList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataList;
    }

    public ArrayList<OrderInfoData> getDataDuringToday() {
        return getDataDuringDate(FrameUtilDate.getCurrentDate("yyyy-MM-dd"));
    }

    /**
     * Subtracts one day in milliseconds, 1000*60*60*24 = 86,400,000, which fits in an int, and
     * formats the result with date2String's default pattern. That pattern must be one SQLite's
     * datetime() accepts for the day window to work.
     */
    public ArrayList<OrderInfoData> getDataDuringYesterday() {
        return getDataDuringDate(FrameUtilDate.date2String(System.currentTimeMillis() - 1000 * 60 * 60 * 24));
    }


    /**
     * Counts eatIn orders created since local midnight, including soft-deleted ones because
     * isDelete is not checked.
     */
    public synchronized int getDataEatinCountToday() {
        int count = 0;
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "moduleKey = ? and createTime > datetime('now','localtime','start of day')", new String[]{"eatIn"}, null, null, "_id");
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public ArrayList<OrderInfoData> getEatDataDuringToday() {
        return getEatDataDuringDate(FrameUtilDate.getCurrentDate("yyyy-MM-dd"));
    }

    public ArrayList<OrderInfoData> getEatDataDuringYesterday() {
        return getEatDataDuringDate(FrameUtilDate.date2String(System.currentTimeMillis() - 1000 * 60 * 60 * 24));
    }

    /**
     * Returns the unpaid eatIn orders of one table, or its dash-suffixed sub-orders, in a given
     * work record, excluding deliverStatus 3 and 5.
     */
    public ArrayList<OrderInfoData> getOrderListWithEqualTable(long workRecordId, SubbranchTableData tableData) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and moduleKey = ? and (tableName = ? or tableName like ?) and tradeId = 0 and deliverStatus <> 3 and " +
                "deliverStatus <> 5 and workRecordId = ?", new String[]{"eatIn", tableData.getTableName(), tableData.getTableName() + "—%", String.valueOf(workRecordId)}, null, null, null);
        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    public ArrayList<OrderInfoData> getTakeoutDataDuringToday() {
        return getTakeoutDataDuringDate(FrameUtilDate.getCurrentDate("yyyy-MM-dd"));
    }

    /**
     * Stores a bulk order payload from the server: order rows, details, trades, trade details,
     * detail properties, detail methods and addresses, each handed to its own DAO's initDataList.
     * Parts that are null are skipped. The writes run between beginTransaction and
     * setTransactionSuccessful on this DAO's writer, so they are committed together when
     * endTransaction runs.
     */
    public void initDataOfGetData(OrderData orderData) {
        writer.beginTransaction();
        if (orderData.getOrder() != null) {
            // The order rows go through application.getOrderInfoDao() rather than this, the same
            // shared instance the other DAOs are reached through.
            application.getOrderInfoDao().initDataList(orderData.getOrder(), false);
        }
        if (orderData.getOrderDetail() != null) {
            application.getOrderDetailDao().initDataList(orderData.getOrderDetail(), false);
        }
        if (orderData.getOrderTrade() != null) {
            application.getOrderTradeDao().initDataList(orderData.getOrderTrade(), false);
        }
        if (orderData.getOrderCashDetail() != null) {
            application.getOrderTradeDetailDao().initDataList(orderData.getOrderCashDetail(), false);
        }

        if (orderData.getOrderDetailProperty() != null) {
            application.getOrderDetailPropertyDao().initDataList(orderData.getOrderDetailProperty(), false);
        }

        if (orderData.getOrderDetailMethod() != null) {
            application.getOrderDetailMethodDao().initDataList(orderData.getOrderDetailMethod(), false);
        }

        if (orderData.getOrderAddress() != null) {
            application.getOrderAddressDao().initDataList(orderData.getOrderAddress(), false);
        }

        writer.setTransactionSuccessful();
        writer.endTransaction();
    }

    /**
     * Single-order version of initDataOfGetData: each non-null part of the payload goes to its
     * DAO's initData inside the same kind of transaction.
     */
    public void initDataOfGetData_(SingleOrderData data) {
        writer.beginTransaction();
        if (data.getOrder() != null) {
            application.getOrderInfoDao().initData(data.getOrder(), false);
        }
        if (data.getOrderDetail() != null) {
            application.getOrderDetailDao().initData(data.getOrderDetail(), false);
        }
        if (data.getOrderTrade() != null) {
            application.getOrderTradeDao().initData(data.getOrderTrade(), false);
        }
        if (data.getOrderCashDetail() != null) {
            application.getOrderTradeDetailDao().initData(data.getOrderCashDetail(), false);
        }

        if (data.getOrderDetailProperty() != null) {
            application.getOrderDetailPropertyDao().initData(data.getOrderDetailProperty(), false);
        }

        if (data.getOrderDetailMethod() != null) {
            application.getOrderDetailMethodDao().initData(data.getOrderDetailMethod(), false);
        }

        if (data.getOrderAddress() != null) {
            application.getOrderAddressDao().initData(data.getOrderAddress(), false);
        }

        writer.setTransactionSuccessful();
        writer.endTransaction();
    }

    /**
     * Searches selfTake orders. The first argument is matched against username with LIKE,
     * createTime must contain the given text anywhere, the booking range is inclusive, and id and
     * phone are substring matches. Results come newest first.
     */
    public ArrayList<OrderInfoData> selfTakeFindDataListByCondition(String userId, String createTime, String startBookingTime, String endBookingTime, String id, String phone) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null,
                "username like ? and createTime like ? and bookingTime >= ? and bookingTime <= ? and _id like ? and telephone like ? and isDelete = ? and moduleKey = ?",
                new String[]{userId, "%" + createTime + "%", startBookingTime, endBookingTime, "%" + id + "%", "%" + phone + "%", String.valueOf(CateTableData.FALSE), "selfTake"},
                null, null, "createTime desc");

        while (cursor.moveToNext()) {
            dataArrayList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataArrayList;
    }

    /**
     * Counts a day's paid eatIn orders using the same filters as findFinishDataListByDate types
     * -1, 0 and 1; the ORDER BY has no effect on a single count row.
     */
    public int summaryCount(String date, int status) {
        int count = 0;
        Cursor cursor = null;
        String startTime = date + " 00:00:00";
        String endTime = date + " 23:59:59";
        switch (status) {
            case -1:
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "(tradeId <> 0 or deliverStatus= 1) and deliverStatus <> 3 and moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ?", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc");
                break;
            case 0:
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "tradeId <> 0 and deliverStatus = 4 and moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ?", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc");
                break;
            case 1:
                cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, "tradeId <> 0 and deliverStatus = 5 and moduleKey = ? and isDelete = 0 and createTime >= ? and createTime <= ?", new String[]{"eatIn", startTime, endTime}, "", null, "createTime desc");
                break;
        }
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Sends a batch of orders to the connected Android clients. For each order it collects the
     * line items, and for paid orders the trade, reusing one already attached or loading it, plus
     * its trade details. The detail lists line up by index with dataArrayList. Trades and trade
     * details are kept in maps keyed by trade _id, so orders sharing a trade add one entry, and
     * empty trade-detail lists are left out of the map.
     */
    @Override
    protected void syncData2Client(ArrayList<OrderInfoData> dataArrayList) {
        //同步订单详情
        ArrayList<ArrayList<OrderDetailData>> detailDataArrayList = new ArrayList<>();
        HashMap<Long, ArrayList<OrderTradeDetailData>> longArrayListHashMap = new HashMap<>();
        HashMap<Long, OrderTradeData> longOrderTradeDataHashMap = new HashMap<Long, OrderTradeData>();
        for (OrderInfoData orderInfoData : dataArrayList) {
            detailDataArrayList.add(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            if (orderInfoData.getTradeId() != 0) {
                OrderTradeData orderTrade = orderInfoData.getOrderTradeData();
                if (orderTrade == null) {
                    orderTrade = application.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
                }
                if (orderTrade != null) {
                    longOrderTradeDataHashMap.put(orderTrade.get_id(), orderTrade);
                    ArrayList<OrderTradeDetailData> orderTradeDetailDatas = orderTrade.getOrderTradeDetailDatas();
                    if (orderTradeDetailDatas == null || orderTradeDetailDatas.size() == 0) {
                        orderTradeDetailDatas = application.getOrderTradeDetailDao().findDataByTradeId(orderTrade.get_id());
                    }
                    if (orderTradeDetailDatas.size() > 0) {
                        longArrayListHashMap.put(orderTrade.get_id(), orderTradeDetailDatas);
                    }
                }
            }
        }

        // Every running worker of the local server registered as "server" gets its own
        // SyncOrderInfoData wrapping the same lists and maps, sent with the sync action given to
        // the constructor. If there is no server or no clients, nothing is sent.
        BrilezoServerController controller = BrilezoSocketMain.getInstance().getServer("server");
        if (controller != null) {
            BrilezoServerWorker[] workers = controller.getAllClients();
            if (workers != null) {
                for (int i = 0; i < workers.length; i++) {
                    if (workers[i].isRunning()) {
                        SyncOrderInfoData syncOrderInfoData = new SyncOrderInfoData();
                        syncOrderInfoData.setDataArrayList(dataArrayList);
                        syncOrderInfoData.setOrderDetailDataListList(detailDataArrayList);

                        syncOrderInfoData.setLongOrderTradeData(longOrderTradeDataHashMap);
                        syncOrderInfoData.setLongTradeDetailDatas(longArrayListHashMap);

                        workers[i].writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Android.ACTION_SYNC_ORDER_INFO_DATA).setData(syncOrderInfoData));
                    }
                }
            }
        }
    }

    /**
     * Lists the eatIn orders of one table, including dash-suffixed sub-orders, created on the day
     * of time, newest first. Each is enriched with details, staff name, trade, trade details and,
     * under online method 1, the other orders sharing its trade. Unlike existWaitToDeal, no
     * payment or delivery status filter is applied.
     */
    public ArrayList<OrderInfoData> waitToDealDatas(SubbranchTableData data, String time) {
        ArrayList<OrderInfoData> dataArrayList = new ArrayList<OrderInfoData>();
        Cursor cursor = reader.query(TABLE_NAME, null, "(tableName = ? or tableName like ?) and createTime < datetime(?, '+1 day', 'start of day') and createTime > datetime(?, 'start of day') " +
                "and moduleKey = ? and isDelete = 0", new String[]{data.getTableName(), data.getTableName()+"—%", time, time, "eatIn"}, null, null, "createTime desc");
        while (cursor.moveToNext()) {
            OrderInfoData orderInfoData = getDataFromCursor(cursor);
            orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));

            if(orderInfoData.getUserId()!=0&&orderInfoData.getUsername().isEmpty()){
                orderInfoData.setUsername(application.getStaffAccountDao().findNameById(orderInfoData.getUserId()));
            }
            if(orderInfoData.getTradeId()!=0){
                OrderTradeData orderTradeData=application.getOrderTradeDao().getDataByTradeId(orderInfoData.getTradeId());
                orderInfoData.setOrderTradeData(orderTradeData);
                if(orderTradeData!=null){
                    if(MainApplication.getSubbranchSetting().getOnlineMethod()==1){
                        ArrayList<OrderInfoData> dataArrayList2=application.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                        if(dataArrayList2.size()>1){
                            for(OrderInfoData orderInfoData1:dataArrayList2){
                                orderInfoData1.setOrderTradeData(orderTradeData);

                                orderInfoData1.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData1.get_id()));
                            }
                            orderTradeData.setOrderInfoDataArrayList(dataArrayList2);
                        }

                    }
                    orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                }
            }
            dataArrayList.add(orderInfoData);
        }
        cursor.close();
        return dataArrayList;
    }


}
