/*
 * Stores and reads order trade rows in the order_trade SQLite table, converting between
 * OrderTradeData objects and ContentValues or cursor rows. Most queries follow one pattern: build
 * a selection from createTime bounds, tradeStatus, isDelete, moduleKey, userId, workRecordId or
 * payTypeList, map each cursor row through getDataFromCursor, then close the cursor. Several
 * methods walk chains of trades linked by oldTradeId, either back to the first trade or forward to
 * the latest one. The business report queries read the current work record from the application
 * and, for some of them, select trades through a subquery on order_info.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.data.QueryData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryOrderTrade;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The reader and writer databases, findDataById, findDataByKey, getHashMapLongKeyFromCursor,
 * createEnd and getEnd are inherited, not declared here.
 */
public class OrderTradeDAO extends CateDAO<OrderTradeData> {

    /**
     * Every query built with reader.query uses this name, but the rawQuery strings further down
     * spell order_trade literally, so renaming the table means changing both.
     */
    public static final String TABLE_NAME = "order_trade";

    public OrderTradeDAO(MainApplication application) {
        // Hands the table name and the two socket action constants to the parent DAO, which keeps
        // them for its own use.
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_ORDER_TRADE_DATA, SocketAction4Android.ACTION_SYNC_ORDER_TRADE_DATA);
    }

    @Override
    protected ContentValues createContentValues(OrderTradeData data) {

        // Each key written here must match the key read back in getDataFromCursor, or the value is
        // lost on a round trip through the table.
        ContentValues cv = new ContentValues();
        cv.put("memberId", data.getMemberId());
        cv.put("userId", data.getUserId());
        cv.put("oldTradeId", data.getOldTradeId());
        cv.put("userName", data.getUserName());
        cv.put("isBooking", data.getIsBooking());
        cv.put("peopleCount", data.getPeopleCount());
        cv.put("productCount", data.getProductCount());
        cv.put("orderDiscountType", data.getOrderDiscountType());
        cv.put("orderCouponType", data.getOrderCouponType());
        cv.put("tradeStatus", data.getTradeStatus());
        cv.put("payStatus", data.getPayStatus());
        cv.put("reasonId", data.getReasonId());

        cv.put("moduleKey", data.getModuleKey());
        cv.put("tableName", data.getTableName());

        cv.put("productRealAmount", data.getProductRealAmount());
        cv.put("lowestDifference", data.getLowestDifference());
        cv.put("orderDiscount", data.getOrderDiscount());
        cv.put("orderDiscountAmount", data.getOrderDiscountAmount());
        cv.put("orderCouponAmount", data.getOrderCouponAmount());
        // The column is spelled severAmount while the getter is getServerAmount; getDataFromCursor
        // reads the same severAmount spelling, so renaming only one side breaks the round trip.
        cv.put("severAmount", data.getServerAmount());
        cv.put("freight", data.getFreight());
        cv.put("tips", data.getTips());
        cv.put("bookingAmount", data.getBookingAmount());
        cv.put("packageAmount", data.getPackageAmount());
        cv.put("orderZeroAmount", data.getOrderZeroAmount());
        cv.put("payableAmount", data.getPayableAmount());
        cv.put("incomeAmount", data.getIncomeAmount());
        cv.put("receiveAmount", data.getReceiveAmount());
        cv.put("changeAmount", data.getChangeAmount());
        cv.put("paidAmount", data.getPaidAmount());
        cv.put("afterSaleStatus", data.getAfterSaleStatus());
        cv.put("payTypeList", data.getPayTypeList());
        cv.put("reason", data.getReason());
        cv.put("remark", data.getRemark());
        cv.put("workRecordId", data.getWorkRecordId());
        // createEnd adds the parent's shared fields to the same ContentValues before they are
        // returned for insert or update.
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected OrderTradeData getDataFromCursor(Cursor cursor) {
        OrderTradeData data = new OrderTradeData();
        // CursorData looks columns up by name, so the order of the setters does not matter, but
        // every named column must be present in the cursor's projection.
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setOldTradeId(cursorData.getCursorLong("oldTradeId"));
        data.setUserName(cursorData.getCursorString("userName"));
        data.setIsBooking(cursorData.getCursorInt("isBooking"));
        data.setPeopleCount(cursorData.getCursorInt("peopleCount"));
        data.setProductCount(cursorData.getCursorInt("productCount"));
        data.setOrderDiscountType(cursorData.getCursorInt("orderDiscountType"));
        data.setOrderCouponType(cursorData.getCursorInt("orderCouponType"));
        data.setTradeStatus(cursorData.getCursorInt("tradeStatus"));
        data.setPayStatus(cursorData.getCursorInt("payStatus"));
        data.setReasonId(cursorData.getCursorLong("reasonId"));
        data.setModuleKey(cursorData.getCursorString("moduleKey"));
        data.setTableName(cursorData.getCursorString("tableName"));
        data.setProductRealAmount(cursorData.getCursorString("productRealAmount"));
        data.setLowestDifference(cursorData.getCursorString("lowestDifference"));
        data.setOrderDiscount(cursorData.getCursorString("orderDiscount"));
        data.setOrderDiscountAmount(cursorData.getCursorString("orderDiscountAmount"));
        data.setOrderCouponAmount(cursorData.getCursorString("orderCouponAmount"));
        data.setServerAmount(cursorData.getCursorString("severAmount"));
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
        data.setAfterSaleStatus(cursorData.getCursorInt("afterSaleStatus"));
        data.setPayTypeList(cursorData.getCursorString("payTypeList"));
        data.setReason(cursorData.getCursorString("reason"));
        data.setRemark(cursorData.getCursorString("remark"));
        data.setWorkRecordId(cursorData.getCursorLong("workRecordId"));
        // getEnd fills the parent's shared fields, such as _id, from the same cursor row.
        getEnd(data, cursorData);
        return data;
    }

    public ArrayList<OrderTradeData> getDataDuringToday() {
        // The yyyy-MM-dd string goes straight into SQLite's datetime(?, 'start of day') in
        // getDataDuringDate.
        return getDataDuringDate(FrameUtilDate.getCurrentDate("yyyy-MM-dd"));
    }

    public ArrayList<OrderTradeData> getDataDuringYesterday() {
        // Yesterday is the current time minus 24 * 60 * 60 * 1000 = 86,400,000 ms, formatted by
        // date2String; that string must be one SQLite's datetime() can parse, or the bounds become
        // null and no row matches.
        return getDataDuringDate(FrameUtilDate.date2String(new Date().getTime() - 24 * 60 * 60 * 1000));
    }

    public ArrayList<OrderTradeData> getDataDuringDate(String start) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // For a day D the window runs from after D 00:00:00 to before D+1 00:00:00, and start is
        // bound twice, once for each bound. A row stamped exactly at midnight fails the strict >.
        // Only tradeStatus 1 is kept, newest _id first, and deleted rows are not filtered out.
        Cursor cursor = reader.query(TABLE_NAME, null, " createTime > " +
                        "datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and tradeStatus = ?",
                new String[]{start, start, String.valueOf(1)},
                null, null, "_id desc");

        // An empty result leaves the list empty. The method never returns null.
        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getDataButTakeoutDuringDate(String date) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // Same one-day window and tradeStatus 1 as getDataDuringDate, minus rows whose moduleKey
        // is takeOut, in ascending _id order.
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey <> ? and createTime > " +
                        "datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and tradeStatus = ?",
                new String[]{"takeOut", date, date, String.valueOf(1)},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    /*获取开始时间之后完成的单据*/
    public ArrayList<OrderTradeData> getDataOnDuty(String startTime) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // createTime is compared with startTime as text, so startTime must use the same format as
        // the stored values for the ordering to hold.
        Cursor cursor = reader.query(TABLE_NAME, null, " createTime > ? and tradeStatus = ? and isDelete = ?",
                new String[]{startTime, String.valueOf(1), String.valueOf(CateTableData.FALSE)},
                null, null, "_id desc");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getDataOnDuty(String startTime, String endTime) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // Both bounds are inclusive here. moduleKey kill is excluded, tradeStatus may be 1, 3 or
        // 5, and payStatus must be 3. No orderBy is given, so row order is whatever SQLite
        // returns.
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey <> ? " +
                        "and isDelete=? and (tradeStatus = ? or tradeStatus = ? or tradeStatus = ?) " +
                        "and createTime >= ? and createTime <= ? and payStatus = ?",
                new String[]{"kill", String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        String.valueOf(3),
                        String.valueOf(5),
                        startTime, endTime, String.valueOf(3)},
                null, null, null);

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getDataOnTimeAndTableName(String startTime, String endTime, String tableName) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // An empty tableName drops the table filter entirely. A null tableName throws
        // NullPointerException at equals.
        boolean hasTableName = !tableName.equals("");
        String tableCondition = hasTableName ? " and tableName = ?" : "";
        // The argument array must match the placeholders one for one; the table name comes last
        // because its condition is appended after tradeStatus.
        String[] args = hasTableName
                ? new String[]{startTime, endTime, String.valueOf(1), tableName}
                : new String[]{startTime, endTime, String.valueOf(1)};

        Cursor cursor = reader.query(TABLE_NAME, null, " createTime > ? and createTime < ? and tradeStatus = ?" + tableCondition,
                args, null, null, "_id desc");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    /**
     * 按支付方式查询某天完成的单据
     *
     * @param time 传入的时间条件
     */
    public ArrayList<OrderTradeData> getDataDuringByCondition(String time, String keyword) {
        ArrayList<OrderTradeData> list = new ArrayList<>();

        // The keyword is bound unchanged to the LIKE, so the caller supplies any % wildcards. time
        // is bound twice for the one-day window, and rows come back in ascending _id order.
        Cursor cursor = reader.query(TABLE_NAME, null, " payTypeList like ? and createTime > " +
                        "datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day') and " +
                        "tradeStatus = ?",
                new String[]{keyword, time, time, String.valueOf(1)},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getDataByWorkRecordId(long workRecordId) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // Same filters as the two-argument getDataOnDuty, except the time range is replaced by one
        // workRecordId.
        Cursor cursor = reader.query(TABLE_NAME, null, "moduleKey <> ? " +
                        "and isDelete=? and (tradeStatus = ? or tradeStatus = ? or tradeStatus = ?) " +
                        "and workRecordId=? and payStatus = ?",
                new String[]{"kill", String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        String.valueOf(3),
                        String.valueOf(5),
                        String.valueOf(workRecordId), String.valueOf(3)},
                null, null, null);

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public int getCommonDataCountToday(WorkRecordData workRecordData) {
        // Despite the name, the lower bound is the work record's start time rather than midnight.
        // Counts undeleted tradeStatus 1 rows that are not takeOut.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"},
                "isDelete = ? and tradeStatus = ? " +
                        "and createTime > ? and moduleKey <> ?  ",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        workRecordData.getStartTime(),
                        "takeOut"},
                null, null, null);

        int count = 0;

        // count(*) always yields one row, so the 0 default only stays if the cursor is empty.
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getCommonDataCountToday(long userId) {
        // The lower bound is local midnight computed by SQLite via
        // datetime('now','localtime','start of day'), so it follows the device clock and timezone,
        // not any work record.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"},
                "userId=? and isDelete=? and tradeStatus=? " +
                        "and createTime > datetime('now','localtime','start of day') and moduleKey <> ?  ",
                new String[]{String.valueOf(userId),
                        String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        "takeOut"},
                null, null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getCommonDataCountToday() {
        // Unlike the other two overloads, this one counts only moduleKey eatIn rather than
        // everything except takeOut, and it includes a row stamped exactly at midnight (>=).
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(_id)"},
                "isDelete=? and tradeStatus=? and createTime >= datetime('now','localtime','start of day') " +
                        "and moduleKey = ?  ",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        "eatIn"},
                null, null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getTakeoutDataCountToday(WorkRecordData workRecordData) {
        // The takeOut counterpart of getCommonDataCountToday(WorkRecordData), bounded below by the
        // work record's start time.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"},
                "isDelete=? and tradeStatus=? and createTime > ? " +
                        "and moduleKey = ?",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        workRecordData.getStartTime(),
                        "takeOut"},
                null, null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getTakeoutDataCountToday(long userId) {
        // The takeOut counterpart of getCommonDataCountToday(long), limited to one user since
        // local midnight.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"},
                "userId=? and isDelete=? and tradeStatus=? " +
                        "and createTime > datetime('now','localtime','start of day') and moduleKey = ?",
                new String[]{String.valueOf(userId),
                        String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        "takeOut"},
                null, null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getTakeoutDataCountToday() {
        // Counts all users' takeOut rows since local midnight, with the strict > bound.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(_id)"},
                "isDelete=? and tradeStatus=? and createTime > datetime('now','localtime','start of day') " +
                        "and moduleKey = ?",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(1),
                        "takeOut"},
                null, null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public HashMap<Long, OrderTradeData> getMasterPayMapDataByUserIdDuringDuty(long userId, String startTime, String endTime) {

        // Keeps rows whose payTypeList matches neither LIKE pattern, with tradeStatus 1 or 3 and
        // both createTime bounds inclusive. The map is keyed by each row's _id.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "payTypeList not like ? and payTypeList not like ? and userId=? and isDelete=? and (tradeStatus = ? or tradeStatus = ? ) and createTime >= ? and createTime <= ?",
                new String[]{"wx%", "alipay", String.valueOf(userId), String.valueOf(CateTableData.FALSE), String.valueOf(1), String.valueOf(3), startTime, endTime},
                null, null, "_id");

        return getHashMapLongKeyFromCursor(cursor, "_id");
    }

    public HashMap<Long, OrderTradeData> getMasterPayMapDataByUserIdDuringDutyIncludeoldTradeId(long userId,
                                                                                                String startTime, String endTime) {
        // Only rows with a nonzero oldTradeId qualify, and the map is keyed by oldTradeId instead
        // of _id, so it maps a previous trade's id to the row that replaced it.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "payTypeList not like ? and payTypeList not like ? and oldTradeId <> 0 and userId=? and isDelete=? " +
                        "and (tradeStatus = ? or tradeStatus = ? )" +
                        "and createTime >= ? and createTime <= ?",
                new String[]{"wx", "alipay", String.valueOf(userId), String.valueOf(CateTableData.FALSE), String.valueOf(1), String.valueOf(3), startTime, endTime},
                null, null, "_id");

        return getHashMapLongKeyFromCursor(cursor, "oldTradeId");
    }

    public ArrayList<Long> findOldTradeIdList(long userId, String startTime, String endTime) {
        ArrayList<Long> ids = new ArrayList<>();
        // Each replacing trade starts its own backward walk, so ids shared by several chains can
        // appear more than once in the list.
        for (OrderTradeData orderTradeData :
                getMasterPayMapDataByUserIdDuringDutyIncludeoldTradeId(userId, startTime, endTime).values()) {
            addOldTradeId(orderTradeData, ids);
        }
        return ids;
    }

    /* 沿 oldTradeId 链向前收集所有旧订单的 id */
    public void addOldTradeId(OrderTradeData orderTradeData, ArrayList<Long> ids) {
        // Walks backward: each nonzero oldTradeId is added, then that trade is loaded and its own
        // oldTradeId followed. For example, 30→20→10→0 adds 20 and then 10. The walk stops at a
        // zero oldTradeId or when findDataById returns null.
        if (orderTradeData != null) {
            long oldTradeId = orderTradeData.getOldTradeId();
            if (oldTradeId != 0) {
                ids.add(oldTradeId);
                addOldTradeId(findDataById(oldTradeId), ids);
            }
        }
    }

    public ArrayList<OrderTradeData> getMasterPayDataByUserIdDuringDuty(long userId, String startTime) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // Only a lower time bound (inclusive) is applied, with tradeStatus 1 and the user's
        // undeleted rows, in ascending _id order.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "payTypeList not like ? and userId=? and isDelete=? " +
                        "and tradeStatus=? " +
                        "and createTime >= ?",
                new String[]{"wx", String.valueOf(userId), String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getClientPayDataByUserIdDuringDutyByTime(long userId, String startTime, String endTime) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // The same filters as getMasterPayDataByUserIdDuringDuty, plus an inclusive upper bound
        // endTime.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "payTypeList not like ? and userId=? and isDelete=? " +
                        "and tradeStatus=? " +
                        "and createTime >= ? and createTime <= ?",
                new String[]{"wx", String.valueOf(userId), String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime, endTime},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getWxPayDataDuringDuty(String startTime) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // Selects rows whose payTypeList matches either of the two LIKE patterns, across all
        // users, from startTime on.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "(payTypeList like ? or payTypeList like ?) and isDelete=? " +
                        "and tradeStatus=? " +
                        "and createTime >= ?",
                new String[]{"wx", "alipay", String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getWxPayDataDuringDutyByTime(String startTime, String endTime) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // The time-bounded version of getWxPayDataDuringDuty, with both bounds inclusive.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "(payTypeList like ? or payTypeList like ?) and isDelete=? " +
                        "and tradeStatus=? " +
                        "and createTime >= ? and createTime <= ?",
                new String[]{"wx", "alipay", String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime, endTime},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getIdandModuleKeyDataOnDuty(String startTime, String endTime, String moduleKey) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        Cursor cursor;


        // A moduleKey of exactly % means any module and drops the moduleKey condition; any other
        // value is compared with = rather than LIKE.
        if (moduleKey.equals("%")) {
            cursor = reader.query(TABLE_NAME, new String[]{"_id", "moduleKey"},
                    "isDelete=? and tradeStatus=? and createTime >= ? and createTime <= ?",
                    new String[]{String.valueOf(CateTableData.FALSE),
                            String.valueOf(1),
                            startTime, endTime},
                    null, null, null);
        } else {
            cursor = reader.query(TABLE_NAME, new String[]{"_id", "moduleKey"},
                    "isDelete=? and tradeStatus=? and createTime >= ? and createTime <= ? and moduleKey = ?",
                    new String[]{String.valueOf(CateTableData.FALSE),
                            String.valueOf(1),
                            startTime, endTime, moduleKey},
                    null, null, null);
        }


        while (cursor.moveToNext()) {

            // Only _id and moduleKey are selected, so these objects leave every other field at its
            // default. Do not pass them on where full rows are expected.
            OrderTradeData orderTradeData = new OrderTradeData();
            orderTradeData.set_id(cursor.getLong(0));
            orderTradeData.setModuleKey(cursor.getString(1));
            list.add(orderTradeData);
        }

        cursor.close();
        return list;
    }

    public int getCommonDataThisDuty(String startTime) {

        // Counts this duty's undeleted tradeStatus 1 rows that are not takeOut, from startTime
        // inclusive.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"},
                "isDelete=? and tradeStatus=? " +
                        "and createTime >= ? and moduleKey <> ?  ",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime,
                        "takeOut"},
                null, null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getTakeoutDataThisDuty(String startTime) {

        // The takeOut counterpart of getCommonDataThisDuty, with the same inclusive startTime
        // bound.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"},
                "isDelete=? and tradeStatus=? " +
                        "and createTime >= ? and moduleKey = ?",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime,
                        "takeOut"},
                null, null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getAllDataCount(String startTime) {

        // Counts undeleted rows of every tradeStatus and module created strictly after startTime.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(_id)"},
                "createTime > ? and isDelete = ?",
                new String[]{startTime, String.valueOf(CateTableData.FALSE)},
                null,
                null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int getAllDataCount(String createTime, long userId) {

        // This overload filters on userId but applies no isDelete condition, so deleted rows are
        // counted too.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"},
                "createTime > ? and userId = ? ",
                new String[]{createTime, String.valueOf(userId)},
                null,
                null, null);

        int count = 0;

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public void updatePartField(String key, String tip, long id) {

        ContentValues cv = new ContentValues();
        // key is used as the column name, and the value is stored as text. Only the row with the
        // given _id is updated, and no row changes if the id does not exist.
        cv.put(key, tip);

        writer.update(TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(id)});

    }


    public OrderTradeData getDataByTradeId(long tradeId) {
        // A thin alias for the inherited findDataById lookup by _id.
        return findDataById(tradeId);
    }

    public ArrayList<OrderTradeData> getDataByUserIdDuringDuty(long userId, String startTime) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // One user's undeleted tradeStatus 1 rows from startTime inclusive, in ascending _id
        // order.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "userId=? and isDelete=? and tradeStatus=? " +
                        "and createTime >= ?",
                new String[]{String.valueOf(userId), String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> getDataDuringDutyByUser(String startTime, String endTime, long userId) {

        ArrayList<OrderTradeData> list = new ArrayList<>();

        // The time-bounded version of getDataByUserIdDuringDuty, with both bounds inclusive.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete=? and tradeStatus=? " +
                        "and createTime >= ? and createTime <= ? and userId = ?",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(1), startTime, endTime, String.valueOf(userId)},
                null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    public ArrayList<OrderTradeData> advancedQueryOrderList(ActionQueryOrderTrade action) {
        ArrayList<OrderTradeData> orderTradeDataList = new ArrayList<>();

        // userId and moduleKey use LIKE, so the action can pass % to match any value. The trade id
        // is wrapped in % on both sides, so the _id condition is a substring match on its text.
        // isDelete is written as the literal 0 rather than CateTableData.FALSE.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete = 0 and " +
                        "userId like ? and " +
                        "moduleKey like ? and " +
                        "createTime >= ? and " +
                        "createTime <= ? and " +
                        "_id like ?",
                new String[]{action.getUserId(),
                        action.getModuleKey(),
                        action.getStartTime(),
                        action.getEndTime(),
                        "%" + action.getTradeId() + "%"},
                null,
                null, null);

        while (cursor.moveToNext()) {
            orderTradeDataList.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return orderTradeDataList;
    }

    /**
     * 查询该工作时间下已完成的非 kill 单据
     *
     * @param workRecordId
     */
    public ArrayList<OrderTradeData> findDatasByWorkRecordId(long workRecordId) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        // Returns undeleted tradeStatus 1 rows of one work record, excluding moduleKey kill, in no
        // guaranteed order.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete = ? and workRecordId = ? and tradeStatus = ? and moduleKey <> ?",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(workRecordId),
                        String.valueOf(1),
                        "kill"
                },
                null, null, null);
        while (cursor.moveToNext()) {
            orderTradeDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findCompleteEatInDatasByWorkRecordId(long workRecordId) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        // Same as findDatasByWorkRecordId but narrowed to moduleKey eatIn.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete = ? and workRecordId = ? and tradeStatus = ? and moduleKey = ?",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(workRecordId),
                        String.valueOf(1),
                        "eatIn"
                },
                null, null, null);
        while (cursor.moveToNext()) {
            orderTradeDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findDataListByWorkRecordId(long workRecordId) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        // Accepts tradeStatus 3, 5 or 1 for any module, kill included, in ascending _id order.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete = ? and workRecordId = ? and (tradeStatus = ? or tradeStatus = ? or tradeStatus = ?)",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(workRecordId),
                        String.valueOf(3),
                        String.valueOf(5),
                        String.valueOf(1)
                },
                null, null, "_id");
        while (cursor.moveToNext()) {
            orderTradeDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findDatasByTime(String createTime) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        // Keeps every tradeStatus except 3, created strictly after createTime.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "createTime > ? and isDelete = ? and tradeStatus <> ?",
                new String[]{createTime,
                        String.valueOf(CateTableData.FALSE),
                        String.valueOf(3)
                },
                null, null, null);
        while (cursor.moveToNext()) {
            orderTradeDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findDatasByTime_(String startTime, String endTime) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        // Inclusive time range with payStatus 3 and tradeStatus 1, excluding kill.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "payStatus = ? and isDelete = ? and createTime >= ? and createTime <= ? and tradeStatus = ? and moduleKey <> ?",
                new String[]{String.valueOf(3),
                        String.valueOf(CateTableData.FALSE),
                        startTime,
                        endTime,
                        String.valueOf(1),
                        "kill"
                },
                null, null, null);
        while (cursor.moveToNext()) {
            orderTradeDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findBusinessOrderTradeDatas(QueryData data, int page) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        // Without work time, the window is one calendar day around data's createTime, bound twice.
        // timeEnd ends in "and" so the fixed payStatus condition can follow it.
        String timeStart = " and createTime > datetime(?, 'start of day')";
        String timeEnd = " and createTime < datetime(?, '+1 day', 'start of day') and";
        ArrayList<String> timeArgs = new ArrayList<>();
        timeArgs.add(String.valueOf(data.getCreateTime()));
        timeArgs.add(String.valueOf(data.getCreateTime()));
        if (data.getIsWorkTime()) {
            // With multi-shift enabled the current shift's work record is used, otherwise the
            // day's work record; either getter is expected to return a non-null record here.
            long id = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ?
                    application.getCurrentShiftWorkRecord().get_id() : application.getCurrentWorkRecord().get_id();
            // The work record id is written into the SQL as a quoted literal, so timeArgs is
            // cleared to keep the remaining placeholders aligned with args.
            timeStart = String.format(" and workRecordId = '%s'", id);
            timeEnd = " and";
            timeArgs.clear();
        }

        String mendianTimeStart = "";
        String mendianTimeEnd = "";
        ArrayList<String> periodArgs = new ArrayList<>();
        if (!data.getTimePeriod().isEmpty()) {//门店营业时间过滤
            final String timePeriod = data.getTimePeriod();
            // timePeriod is read as two five-character HH:MM parts separated by one character. For
            // "09:00-22:00", start is "09:00" and end is "22:00". A string shorter than 11
            // characters throws StringIndexOutOfBoundsException.
            String start = timePeriod.substring(0, 5);
            String end = timePeriod.substring(6, 11);
            // Only the hour and minute of createTime are compared, strictly between start and end.
            // mendianTimeStart precedes mendianTimeEnd in the SQL, which matches start being added
            // to periodArgs before end.
            mendianTimeEnd = " and strftime('%H:%M',createTime) < strftime('%H:%M',?)";
            mendianTimeStart = " and strftime('%H:%M',createTime) > strftime('%H:%M',?)";
            periodArgs.add(start);
            periodArgs.add(end);
        }

        // The order must follow the placeholders: moduleKey, tradeStatus, isDelete, the time args
        // (none in work-time mode), payStatus, tableName, then the period args.
        ArrayList<String> args = new ArrayList<>();
        args.add("eatIn");
        args.add(String.valueOf(1));
        args.add(String.valueOf(CateTableData.FALSE));
        args.addAll(timeArgs);
        args.add(String.valueOf(3));
        // The table name is wrapped in %, so an empty name matches every row with a non-null
        // tableName.
        args.add("%" + data.getTableName() + "%");
        args.addAll(periodArgs);

        // The page number is 1-based with 20 rows per page: page 3 gives " limit 40,20". The
        // clause is appended to the orderBy argument, which places it after ORDER BY in the SQL.
        String limit = String.format(" limit %s,20", (page - 1) * 20);
        if (page == -1) {//页码为-1 查询所有不做分页
            limit = "";
        }

        Cursor cursor = reader.query(TABLE_NAME, null,
                "moduleKey = ? and tradeStatus = ? and isDelete = ?" +
                        timeStart + timeEnd + " payStatus = ? and tableName like ?" + mendianTimeStart + mendianTimeEnd,
                args.toArray(new String[0]),
                null, null, "createTime desc" + limit);
        while (cursor.moveToNext()) {
            final OrderTradeData orderTradeData = getDataFromCursor(cursor);
            // Each trade triggers a separate detail query, so a page costs one query per returned
            // row plus the main one.
            orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
            orderTradeDatas.add(orderTradeData);
        }
        cursor.close();

        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findOrderTradeByOrderId(QueryData data, int data_type) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        String timeStart = " and createTime > datetime(?, 'start of day')";
        String timeEnd = "and createTime < datetime(?, '+1 day', 'start of day') and";
        ArrayList<String> timeArgs = new ArrayList<>();
        timeArgs.add(String.valueOf(data.getCreateTime()));
        timeArgs.add(String.valueOf(data.getCreateTime()));
        // The work-time branch works as in findBusinessOrderTradeDatas: the work record id is
        // inlined and timeArgs is cleared.
        if (data.getIsWorkTime()) {
            long id = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ?
                    application.getCurrentShiftWorkRecord().get_id() : application.getCurrentWorkRecord().get_id();
            timeStart = String.format(" and workRecordId = '%s'", id);
            timeEnd = " and";
            timeArgs.clear();
        }

        ArrayList<String> args = new ArrayList<>();
        Cursor cursor;
        // Types 1 to 7 add a LIKE on tradeId using data.getTradeId() as bound; every other type
        // replaces it with tradeId <> 0, so the argument list is one shorter.
        switch (data_type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                args.add(data.getTradeId());
                args.add(data.getOrderFrom());
                args.add(String.valueOf(data.getUserId()));
                args.add(data.getDeliverStatus());
                args.addAll(timeArgs);
                args.add("eatIn");
                args.add(String.valueOf(CateTableData.FALSE));
                // The inner query filters order_info on its own tradeId, orderFrom, userId,
                // deliverStatus, createTime, moduleKey and isDelete columns. The outer query
                // returns only the matching trades' payableAmount and incomeAmount.
                cursor = reader.rawQuery("SELECT payableAmount,incomeAmount FROM order_trade WHERE _id IN (SELECT tradeId FROM order_info WHERE tradeId like ? and orderFrom like ? and userId like ? and deliverStatus like ?" + timeStart + timeEnd + " moduleKey = ? and isDelete = ?)",
                        args.toArray(new String[0]));
                break;
            default:
                args.add(data.getOrderFrom());
                args.add(String.valueOf(data.getUserId()));
                args.add(data.getDeliverStatus());
                args.addAll(timeArgs);
                args.add("eatIn");
                args.add(String.valueOf(CateTableData.FALSE));
                cursor = reader.rawQuery("SELECT payableAmount,incomeAmount FROM order_trade WHERE _id IN (SELECT tradeId FROM order_info WHERE tradeId <> 0 and orderFrom like ? and userId like ? and deliverStatus like ?" + timeStart + timeEnd + " moduleKey = ? and isDelete = ?)",
                        args.toArray(new String[0]));
                break;
        }
        // These objects carry only payableAmount and incomeAmount; every other field keeps its
        // default.
        while (cursor.moveToNext()) {
            OrderTradeData orderTradeData = new OrderTradeData();
            orderTradeData.setPayableAmount(cursor.getString(0));
            orderTradeData.setIncomeAmount(cursor.getString(1));
            orderTradeDatas.add(orderTradeData);
        }
        cursor.close();
        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findSelfTakeMoreOrderTradeByOrderId(QueryData data, int page) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();
        String timeStart = " and createTime > datetime(?, 'start of day')";
        String timeEnd = " and createTime < datetime(?, '+1 day', 'start of day') and";
        ArrayList<String> timeArgs = new ArrayList<>();
        timeArgs.add(String.valueOf(data.getCreateTime()));
        timeArgs.add(String.valueOf(data.getCreateTime()));
        if (data.getIsWorkTime()) {
            long id = MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE ?
                    application.getCurrentShiftWorkRecord().get_id() : application.getCurrentWorkRecord().get_id();
            timeStart = String.format(" and workRecordId = '%s'", id);
            timeEnd = " and";
            timeArgs.clear();
        }

        // When a time period is set it replaces both the day window and any work-record condition,
        // so work-time mode has no effect in that case.
        if (!data.getTimePeriod().isEmpty()) {//门店营业时间过滤
            final String timePeriod = data.getTimePeriod();
            String start = timePeriod.substring(0, 5);
            String end = timePeriod.substring(6, 11);
            timeEnd = " and createTime < ? and";
            timeStart = " and createTime > ?";
            timeArgs.clear();
            // Each bound is the first ten characters of createTime plus a space and HH:MM,
            // compared as text with the stored createTime. createTime must therefore be at least
            // ten characters long.
            timeArgs.add(data.getCreateTime().substring(0,10)+" "+start);
            timeArgs.add(data.getCreateTime().substring(0,10)+" "+end);
        }

        ArrayList<String> args = new ArrayList<>();
        args.add(data.getDeliverStatus());
        args.addAll(timeArgs);
        args.add("selfTake");
        args.add(String.valueOf(CateTableData.FALSE));

        // Full order_trade rows are returned for order_info entries with moduleKey selfTake; the
        // page argument is not used in this query.
        Cursor cursor = reader.rawQuery("SELECT * FROM order_trade WHERE _id IN (SELECT tradeId FROM order_info WHERE deliverStatus like ?" + timeStart + timeEnd + " moduleKey = ? and isDelete = ?)",
                args.toArray(new String[0]));

        while (cursor.moveToNext()) {
            orderTradeDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderTradeDatas;
    }

    public ArrayList<OrderTradeData> findTradeOrderDatasByNumber(String tableNumber) {
        ArrayList<OrderTradeData> orderTradeDatas = new ArrayList<>();

        // tableNumber is matched as a substring of the _id text, so a short number can match many
        // trades.
        Cursor cursor = reader.query(TABLE_NAME, null, "_id like ? and isDelete = ?",
                new String[]{"%" + tableNumber + "%", String.valueOf(CateTableData.FALSE)}, null, null, "_id");

        while (cursor.moveToNext()) {
            orderTradeDatas.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return orderTradeDatas;
    }

    public long findOriginalId(long tradeId) {
        // Follows oldTradeId backward to the first trade. For example, 30→20→10 with 10's
        // oldTradeId at 0 returns 10. If a lookup fails, the id being looked up is returned.
        OrderTradeData orderTradeData = findDataById(tradeId);
        if (orderTradeData == null) {
            return tradeId;
        }
        if (orderTradeData.getOldTradeId() == 0) {
            return orderTradeData.get_id();
        } else {
            return findOriginalId(orderTradeData.getOldTradeId());
        }
    }

    public OrderTradeData findDataByIdButCancel(long tradeId) {
        // Returns the undeleted trade with this _id unless its tradeStatus is 3, and null
        // otherwise.
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and " +
                        "tradeStatus <> ? and " +
                        "_id = ?",
                new String[]{String.valueOf(CateTableData.FALSE),
                        String.valueOf(3),
                        String.valueOf(tradeId)}, null, null, null);

        OrderTradeData orderTradeData = null;

        if (cursor.moveToNext()) {
            orderTradeData = getDataFromCursor(cursor);
        }

        cursor.close();
        return orderTradeData;
    }

    public OrderTradeData findOrderTradeDataByOldId(long oldTradeId) {
        // Finds the trade whose oldTradeId points at the given id, so it looks one step forward in
        // the chain.
        return findDataByKey("oldTradeId", String.valueOf(oldTradeId));
    }

    public long findLastId(long tradeId) {
        // Follows the chain forward until no trade points back. With 10→20→30, findLastId(10)
        // returns 30, and an id nothing replaced is returned unchanged.
        OrderTradeData data = findOrderTradeDataByOldId(tradeId);
        if (data != null) {
            return findLastId(data.get_id());
        } else {
            return tradeId;
        }
    }

    /**
     * 查询传入 tradeId 的实收金额，找不到订单时返回空字符串
     */
    public String findIncomeAmountById(long tradeId) {

        String incomeAmount = "";

        // A missing trade yields the empty string, not null. The lookup runs twice when the trade
        // exists.
        if (findDataById(tradeId) != null)
            incomeAmount = findDataById(tradeId).getIncomeAmount();

        return incomeAmount;
    }

    /**
     * 查询该会员最新的tradeData
     */
    public OrderTradeData findLastOrderTradeDataByMemberId(long memberId) {

        // The " limit 0,1" in orderBy keeps only the highest _id for the member; deleted rows are
        // not excluded, and null is returned if the member has no trades.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "memberId = ?", new String[]{String.valueOf(memberId)}, null, null, "_id desc limit 0,1");

        OrderTradeData orderTradeData = null;

        if (cursor.moveToNext()) {
            orderTradeData = getDataFromCursor(cursor);
        }

        cursor.close();
        return orderTradeData;
    }

}
