/*
 * Reads and writes queue-order rows in the queue_order table. Each row maps to a QueueOrderData
 * through the createContentValues and getDataFromCursor pair, and the two must list the same
 * column names. Most list finders share one shape. They skip soft-deleted rows by isDelete and
 * keep only rows whose createTime string is later than midnight of the current day, using SQLite's
 * datetime(?, 'start of day'). They then copy each cursor row into a list before closing the
 * cursor. The count methods take the reference timestamp from the caller instead of reading the
 * clock. statisticData groups every non-deleted order by the day part of createTime.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.data.QueueStatisticData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

import info.brilezo.baseframework.utils.FrameUtilDate;

import java.util.ArrayList;
import java.util.HashMap;

public class QueueOrderDAO extends CateDAO<QueueOrderData>{

    public static final String TABLE_NAME = "queue_order";

    public QueueOrderDAO(MainApplication mainApp) {
        // Gives CateDAO the table name, then an upload action from SocketAction4Internet and a
        // sync action from SocketAction4Android, in that argument order.
        super(TABLE_NAME, mainApp, SocketAction4Internet.ACTION_UPLOAD_QUEUE_ORDER, SocketAction4Android.ACTION_SYNC_QUEUE_ORDER_DATA);
    }

    //访问queue_order并获得所有数据，根据phone比较，并输出排队订单结果，根据_id排序
    public ArrayList<QueueOrderData> findDataByPhone(String phone){
        ArrayList<QueueOrderData> list = new ArrayList<>();
        // The phone is wrapped as %phone%, so any row whose phone contains it matches, and an
        // empty string gives %% and matches every non-null phone. The current time is formatted
        // yyyy-MM-dd HH:mm:ss so that datetime(?, 'start of day') can cut it to 00:00:00 of the
        // same day; at 14:30, only rows created after that day's midnight pass.
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete=? AND phone LIKE ? AND createTime > datetime(?, 'start of day')", new String[]{String.valueOf(CateTableData.FALSE), "%" + phone + "%", String.valueOf(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"))}, null, null, "_id");

        while (cursor.moveToNext()){
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    //访问数据库表queue_order，返回在当前日期开始之后创建的未被删除的所有排队订单。
    public ArrayList<QueueOrderData> findTodayData(){
        // Uses the same today filter as findDataByPhone but with no phone condition, so it returns
        // every non-deleted order of the current day, lowest _id first.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete=? and createTime > " +
                        "datetime(?, 'start of day')",
                new String[]{String.valueOf(CateTableData.FALSE),
                        FrameUtilDate.getCurrentDate
                                ("yyyy-MM-dd HH:mm:ss")
                }, null, null, "_id");
        ArrayList<QueueOrderData> list = new ArrayList<QueueOrderData>();
        while(cursor.moveToNext()){
            QueueOrderData data = getDataFromCursor(cursor)
                    ;
            list.add(data);
        }
        cursor.close();
        return list;
    }


    /**
     * Matches tableType with LIKE but adds no wildcards, so the argument must equal the whole
     * value apart from ASCII letter case, unless it contains % or _ itself. Results are today's
     * non-deleted orders in ascending code order, with no status filter.
     */
    public ArrayList<QueueOrderData> findDataByTableType(String tableType){
        Cursor cursor = reader.query(TABLE_NAME, null,
                "tableType like ? and isDelete=? and createTime > " +
                        "datetime(?, 'start of day')",
                new String[]{tableType, String.valueOf(CateTableData.FALSE),
                        FrameUtilDate.getCurrentDate
                                ("yyyy-MM-dd HH:mm:ss")
                }, null, null, "code");
        ArrayList<QueueOrderData> list = new ArrayList<QueueOrderData>();
        while(cursor.moveToNext()){
            QueueOrderData data = getDataFromCursor(cursor)
                    ;
            list.add(data);
        }
        cursor.close();
        return list;
    }


    /**
     * Narrows the base list to non-deleted rows and sorts it newest first by createTime compared
     * as text, which orders correctly only while every createTime has the same fixed-width format;
     * statisticData reads this list.
     */
    @Override
    public ArrayList<QueueOrderData> getAllDataList(){
        return getDataListFromCursor(reader.query(TABLE_NAME, null, "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)}, null, null, "createTime desc"));
    }

    /**
     * Returns the phone column of every non-deleted order across all days, one entry per row, so a
     * phone used on several orders appears several times.
     */
    public ArrayList<String> getAllPhone(){
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"phone"}, "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        ArrayList<String> list = new ArrayList<>();
        while (cursor.moveToNext()){
            // Index 0 is phone, the only column in the projection.
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
    //查询queue_order表中今天创建且未被删除、手机号包含传进来的值、排队状态为1或3的数据

    public ArrayList<QueueOrderData> getDataByPhone(String phone){
        ArrayList<QueueOrderData> list = new ArrayList<>();

        // Differs from findDataByPhone only by the status check, which accepts the values 1 and 3,
        // passed as string arguments.
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete=? AND phone LIKE ? AND (status = ? OR status = ?) AND createTime > datetime(?, 'start of day')",
                new String[]{String.valueOf(CateTableData.FALSE), "%" + phone + "%", String.valueOf(1), String.valueOf(3), String.valueOf(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"))}, null, null, "_id");
        //读取到数据，并将它添加到 list 中
        while (cursor.moveToNext()){
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    /**
     * Substring-matches code against the argument and, like getDataByPhone, keeps only today's
     * non-deleted rows with status 1 or 3. code is read back as an int, and SQLite applies LIKE to
     * its text form, so "12" matches 12, 112 and 120.
     */
    public ArrayList<QueueOrderData> getDataByOrderCode(String orderCode){
        ArrayList<QueueOrderData> list = new ArrayList<>();

        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete=? AND code LIKE ? AND (status = ? OR status = ?) AND createTime > datetime(?, 'start of day')", new String[]{String.valueOf(CateTableData.FALSE), "%" + orderCode + "%", String.valueOf(1), String.valueOf(3), String.valueOf(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"))}, null, null, "_id");
        while (cursor.moveToNext()){
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    /**
     * Runs the same code substring search as getDataByOrderCode but accepts any status.
     */
    public ArrayList<QueueOrderData> findDataByOrderCode(String orderCode){
        ArrayList<QueueOrderData> list = new ArrayList<>();

        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete=? AND code LIKE ? AND createTime > datetime(?, 'start of day')", new String[]{String.valueOf(CateTableData.FALSE), "%" + orderCode + "%",String.valueOf(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"))}, null, null, "_id");
        while (cursor.moveToNext()){
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    /**
     * Tests the one argument against both phone and callNumber, each as a %value% pattern, and
     * only today's status 1 rows pass.
     */
    public ArrayList<QueueOrderData> getDataByCallNumber(String callNumber){
        ArrayList<QueueOrderData> list = new ArrayList<>();

        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete=? AND (phone LIKE ? OR callNumber LIKE ?) AND status = ?  AND createTime > datetime(?, 'start of day')", new String[]{String.valueOf(CateTableData.FALSE), "%" + callNumber + "%", "%" + callNumber + "%", String.valueOf(1), String.valueOf(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"))}, null, null, "_id");
        while (cursor.moveToNext()){
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

    /**
     * Unlike findDataByTableType, this compares tableType exactly and keeps only status 1. It
     * orders by code descending, so the highest code comes first.
     */
    public ArrayList<QueueOrderData> getDataByTableType(String tableType){
        ArrayList<QueueOrderData> list = new ArrayList<>();

        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete=? AND tableType = ? AND status = ?  AND createTime > datetime(?, 'start of day')", new String[]{String.valueOf(CateTableData.FALSE), tableType, String.valueOf(1), String.valueOf(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"))}, null, null, "code desc");
        while (cursor.moveToNext()){
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;
    }

/**
 * Filters only on the caller's bounds, with no today limit and no status check. Both bounds are
 * inclusive and compared as strings, so they must use createTime's format; a begin ending in
 * 00:00:00 and an end ending in 23:59:59 on the same day cover that whole day.
 */
public ArrayList<QueueOrderData> findDataByTimePeriod(String begin,String end){
            ArrayList<QueueOrderData> list = new ArrayList<QueueOrderData>();
            Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and createTime >= ? and createTime <= ?" , new String[]{begin ,end} ,null,null,"code");
            while(cursor.moveToNext()){
                list.add(getDataFromCursor(cursor));
            }
            cursor.close();
            return list;
    }

    /**
     * Counts by stepping through the cursor the non-deleted orders of one tableType created after
     * midnight of currentDate's day, whatever their status. There is no upper bound, so rows dated
     * after currentDate are counted too.
     */
    public int findEatingCount(String tableTypeName, String currentDate){
        Cursor cursor = reader.query(TABLE_NAME, null, "tableType = ? and isDelete=? and createTime > datetime(?, 'start of day')", new String[]{tableTypeName, String.valueOf(CateTableData.FALSE), currentDate}, null, null, null);
        int count = 0;
        while (cursor.moveToNext()){
            count ++;
        }
        cursor.close();
        return count;
    }

    /**
     * Applies the same filter as findEatingCount plus status 1, so for the same arguments its
     * result never exceeds findEatingCount's.
     */
    public int findQueuingCount(String tableTypeName, String currentDate){
        Cursor cursor = reader.query(TABLE_NAME, null, "tableType = ? and isDelete=? and status =1  and createTime > datetime(?, 'start of day')", new String[]{tableTypeName, String.valueOf(CateTableData.FALSE), currentDate}, null, null, null);
        int count = 0;
        while (cursor.moveToNext()){
            count ++;
        }
        cursor.close();
        return count;
    }

    /**
     * Counts status 1 orders whose createTime lies strictly between midnight of currentDate's day
     * and currentDate itself, so currentDate fills two placeholders. tableTypeName is compared
     * against codePrefix, not tableType, and the date comes first in the parameter list, unlike
     * findEatingCount.
     */
    public int findWaitCount(String currentDate, String tableTypeName){
        Cursor cursor = reader.query(TABLE_NAME, null, "createTime > datetime(?, 'start of day') and createTime < ? and isDelete=? and status = ? and codePrefix = ?", new String[]{currentDate, currentDate, String.valueOf(CateTableData.FALSE), String.valueOf(1), tableTypeName}, null, null, null);
        // getCount gives the row total without walking the cursor.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts non-deleted orders for one codePrefix created after midnight of currentDate's day,
     * with no status filter and no upper time bound; as in findWaitCount, the second argument is
     * matched against codePrefix.
     */
    public int findOrderCountToday(String currentDate, String tableTypeName){
        Cursor cursor = reader.query(TABLE_NAME, null, "createTime > datetime(?, 'start of day') and isDelete= ? and codePrefix = ?", new String[]{currentDate, String.valueOf(CateTableData.FALSE), tableTypeName}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Builds one QueueStatisticData per day key, and each one accumulates its own orders through
     * statistic. The entries come from a HashMap, so the returned list has no defined order even
     * though getAllDataList sorts newest first.
     */
    public ArrayList<QueueStatisticData> statisticData(){
        HashMap<String, QueueStatisticData> map = new HashMap<>();

        for (QueueOrderData data: getAllDataList()){
            // The key is the first 11 characters of the trimmed createTime; for yyyy-MM-dd
            // HH:mm:ss that is the date plus the following space. A createTime shorter than 11
            // characters makes substring throw.
            String key = data.getCreateTime().trim().substring(0, 11);
            // Creates the day's bucket the first time its key appears, so the next line always
            // finds one.
            if (!map.containsKey(key))
                map.put(key, new QueueStatisticData(key));
            map.get(key).statistic(data);
        }

        return new ArrayList<>(map.values());
    }

    /**
     * Writes the queue-specific columns and then calls createEnd, which every DAO here calls last.
     * Each key here has a counterpart read in getDataFromCursor, so a new field needs an entry in
     * both methods.
     */
    @Override
    protected ContentValues createContentValues(QueueOrderData data){
        ContentValues values = new ContentValues();
        values.put("subbranchId", data.getSubbranchId());
        values.put("memberId", data.getMemberId());
        values.put("tableType", data.getTableType());
        values.put("phone", data.getPhone());
        values.put("peopleCount", data.getPeopleCount());
        values.put("codePrefix", data.getCodePrefix());
        values.put("code", data.getCode());
        values.put("fromType", data.getFromType());
        values.put("status", data.getStatus());
        values.put("isSendWxMessage", data.getIsSendWxMessage());
        values.put("isSendSmsMessage", data.getIsSendSmsMessage());
        values.put("sendErrorType", data.getSendErrorType());
        values.put("callNumber", data.getCallNumber());
        createEnd(data, values);
        return values;
    }

    /**
     * Reads each column by name through CursorData; every finder here that maps rows queries with
     * a null projection, so all columns are present. getEnd is called last, as the counterpart of
     * createEnd.
     */
    @Override
    protected QueueOrderData getDataFromCursor(Cursor cursor){
        QueueOrderData data = new QueueOrderData();
        CursorData cursorData = new CursorData(cursor);
        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setTableType(cursorData.getCursorString("tableType"));
        data.setPhone(cursorData.getCursorString("phone"));
        data.setPeopleCount(cursorData.getCursorInt("peopleCount"));
        data.setCodePrefix(cursorData.getCursorString("codePrefix"));
        data.setCode(cursorData.getCursorInt("code"));
        data.setFromType(cursorData.getCursorInt("fromType"));
        data.setStatus(cursorData.getCursorInt("status"));
        data.setIsSendWxMessage(cursorData.getCursorInt("isSendWxMessage"));
        data.setIsSendSmsMessage(cursorData.getCursorInt("isSendSmsMessage"));
        data.setSendErrorType(cursorData.getCursorInt("sendErrorType"));
        data.setCallNumber(cursorData.getCursorString("callNumber"));
        getEnd(data, cursorData);
        return data;
    }

}
