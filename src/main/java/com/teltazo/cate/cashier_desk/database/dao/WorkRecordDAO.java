/*
 * Maps rows of the eat_work_record table to WorkRecordData objects and back, and offers the
 * lookups other code uses to find these records. Every query here turns its rows into objects
 * through getDataFromCursor, so that method and createContentValues must agree on column names.
 * Lookups select by offDutyFrom source ('client_phone' or 'server_pad'), by workDutyTimeId, by
 * userId, by _id or by a time range. They return either a list or, through an orderBy ending in
 * 'limit 0,1', one record or null. Some lookups skip rows whose isDelete flag is set and others
 * return them too, so callers must pick the variant that fits.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class WorkRecordDAO extends CateDAO<WorkRecordData> {
    /**
     * Public so other code can name this table; every query below uses it too.
     */
    public static final String TABLE_NAME = "eat_work_record";

    public WorkRecordDAO(MainApplication app) {
        // Hands the table name and the two socket action constants for work records to CateDAO.
        super(TABLE_NAME, app, SocketAction4Internet.ACTION_UPLOAD_WORK_RECORD, SocketAction4Android.ACTION_SYNC_WORK_RECORD);
    }

    /**
     * Reads the row the cursor is currently on; every caller here calls moveToNext before it.
     * Amount columns are kept as strings, status and counts as ints, ids as longs.
     */
    @Override
    protected WorkRecordData getDataFromCursor(Cursor cursor) {
        WorkRecordData data = new WorkRecordData();
        // Wraps the cursor so each column is fetched by name with a typed getter.
        FrameDAO.CursorData dbc = new FrameDAO.CursorData(cursor);

        data.setHandoverStatus(dbc.getCursorInt("handoverStatus"));

        data.setSubbranchId(dbc.getCursorLong("subbranchId"));

        data.setUserId(dbc.getCursorLong("userId"));
        data.setHandoverUserId(dbc.getCursorLong("handoverUserId"));
        data.setUsername(dbc.getCursorString("username"));
        data.setHandoverUsername(dbc.getCursorString("handoverUsername"));

        data.setStartTime(dbc.getCursorString("startTime"));
        data.setEndTime(dbc.getCursorString("endTime"));

        data.setOrderAmount(dbc.getCursorString("orderAmount"));
        data.setTradeAmount(dbc.getCursorString("tradeAmount"));
        data.setCouponAmount(dbc.getCursorString("couponAmount"));
        data.setZeroAmount(dbc.getCursorString("zeroAmount"));

        data.setCashAmount(dbc.getCursorString("cashAmount"));
        data.setCreditAmount(dbc.getCursorString("creditAmount"));
        data.setUnionAmount(dbc.getCursorString("unionAmount"));
        data.setWxpayAmount(dbc.getCursorString("wxpayAmount"));
        data.setThirdCashAmount(dbc.getCursorString("thirdCashAmount"));
        data.setThirdOnlineAmount(dbc.getCursorString("thirdOnlineAmount"));


        data.setBackupAmount(dbc.getCursorString("backupAmount"));
        data.setHandInAmount(dbc.getCursorString("handInAmount"));
        data.setOperatingExpenses(dbc.getCursorString("operatingExpenses"));
        data.setErrorAmount(dbc.getCursorString("errorAmount"));
        data.setRemark(dbc.getCursorString("remark"));

        data.setMemberAmount(dbc.getCursorString("memberAmount"));
        // The column names walletAmount and pointAmount differ from the setter names;
        // createContentValues writes the same two names, so a rename must change both places.
        data.setMemberWalletAmount(dbc.getCursorString("walletAmount"));
        data.setMemberPointAmount(dbc.getCursorString("pointAmount"));
        data.setEscapeAmount(dbc.getCursorString("escapeAmount"));
        data.setCancelAmount(dbc.getCursorString("cancelAmount"));

        data.setEatIncome(dbc.getCursorString("eatIncome"));
        data.setRechargeIncome(dbc.getCursorString("rechargeIncome"));
        data.setCreditBack(dbc.getCursorString("creditBack"));
        data.setEatWaitAmount(dbc.getCursorString("eatWaitAmount"));
        data.setOtherWaitAmount(dbc.getCursorString("otherWaitAmount"));

        data.setRechargeCashAmount(dbc.getCursorString("rechargeCashAmount"));
        data.setRechargeUnionAmount(dbc.getCursorString("rechargeUnionAmount"));
        data.setRechargeWxpayAmount(dbc.getCursorString("rechargeWxpayAmount"));
        data.setRechargeOtherAmount(dbc.getCursorString("rechargeOtherAmount"));

        data.setCreditCashAmount(dbc.getCursorString("creditCashAmount"));
        data.setCreditUnionAmount(dbc.getCursorString("creditUnionAmount"));
        data.setCreditWxpayAmount(dbc.getCursorString("creditWxpayAmount"));
        data.setCreditOtherAmount(dbc.getCursorString("creditOtherAmount"));
        data.setCreditAliAmount(dbc.getCursorString("creditAliAmount"));

        //下班来源
        data.setOffDutyFrom(dbc.getCursorString("offDutyFrom"));


        data.setEatInCashAmount(dbc.getCursorString("eatInCashAmount"));

        data.setTakeOutCashAmount(dbc.getCursorString("takeOutCashAmount"));
        data.setSelfTakeCashAmount(dbc.getCursorString("selfTakeCashAmount"));
        data.setBookCashAmount(dbc.getCursorString("bookCashAmount"));
        data.setCreditBackCashAmount(dbc.getCursorString("creditBackCashAmount"));


        data.setRechargeCount(dbc.getCursorInt("rechargeCount"));

        data.setWorkDutyTimeId(dbc.getCursorLong("workDutyTimeId"));

        data.setOpenTableCount(dbc.getCursorInt("openTableCount"));
        data.setEatPeopleCount(dbc.getCursorInt("eatPeopleCount"));

        data.setRechargeOtherDetail(dbc.getCursorString("rechargeOtherDetail"));

        // Called after this table's own columns are set, with the same wrapper, through the
        // inherited getEnd.
        getEnd(data, dbc);

        return data;
    }

    /**
     * Builds the name-to-value map for this table; each key must match the name read in
     * getDataFromCursor, and the order of puts does not matter because the map is keyed by column
     * name.
     */
    @Override
    protected ContentValues createContentValues(WorkRecordData data) {
        ContentValues values = new ContentValues();

        values.put("handoverStatus", data.getHandoverStatus());
        values.put("subbranchId", data.getSubbranchId());
        values.put("userId", data.getUserId());
        values.put("handoverUserId", data.getHandoverUserId());
        values.put("username", data.getUsername());
        values.put("handoverUsername", data.getHandoverUsername());

        values.put("startTime", data.getStartTime());
        values.put("endTime", data.getEndTime());

        values.put("orderAmount", data.getOrderAmount());
        values.put("tradeAmount", data.getTradeAmount());
        values.put("couponAmount", data.getCouponAmount());
        values.put("zeroAmount", data.getZeroAmount());

        values.put("cashAmount", data.getCashAmount());
        values.put("creditAmount", data.getCreditAmount());
        values.put("unionAmount", data.getUnionAmount());
        values.put("wxpayAmount", data.getWxpayAmount());
        values.put("thirdCashAmount", data.getThirdCashAmount());
        values.put("thirdOnlineAmount", data.getThirdOnlineAmount());

        values.put("backupAmount", data.getBackupAmount());
        values.put("handInAmount", data.getHandInAmount());
        values.put("operatingExpenses", data.getOperatingExpenses());
        values.put("errorAmount", data.getErrorAmount());

        values.put("remark", data.getRemark());

        values.put("rechargeOtherDetail", data.getRechargeOtherDetail());

        values.put("memberAmount", data.getMemberAmount());
        // Same two mismatched names as in getDataFromCursor: member wallet and point amounts go to
        // walletAmount and pointAmount.
        values.put("walletAmount", data.getMemberWalletAmount());
        values.put("pointAmount", data.getMemberPointAmount());
        values.put("escapeAmount", data.getEscapeAmount());
        values.put("cancelAmount", data.getCancelAmount());

        values.put("eatIncome", data.getEatIncome());
        values.put("rechargeIncome", data.getRechargeIncome());
        values.put("creditBack", data.getCreditBack());
        values.put("eatWaitAmount", data.getEatWaitAmount());
        values.put("otherWaitAmount", data.getOtherWaitAmount());

        values.put("rechargeCashAmount", data.getRechargeCashAmount());
        values.put("rechargeUnionAmount", data.getRechargeUnionAmount());
        values.put("rechargeWxpayAmount", data.getRechargeWxpayAmount());
        values.put("rechargeOtherAmount", data.getRechargeOtherAmount());

        values.put("creditCashAmount", data.getCreditCashAmount());
        values.put("creditUnionAmount", data.getCreditUnionAmount());
        values.put("creditWxpayAmount", data.getCreditWxpayAmount());
        values.put("creditOtherAmount", data.getCreditOtherAmount());
        values.put("creditAliAmount", data.getCreditAliAmount());

        values.put("offDutyFrom", data.getOffDutyFrom());


        values.put("eatInCashAmount", data.getEatInCashAmount());

        values.put("takeOutCashAmount", data.getTakeOutCashAmount());
        values.put("selfTakeCashAmount", data.getSelfTakeCashAmount());
        values.put("bookCashAmount", data.getBookCashAmount());
        values.put("creditBackCashAmount", data.getCreditBackCashAmount());

        values.put("rechargeCount", data.getRechargeCount());

        values.put("workDutyTimeId", data.getWorkDutyTimeId());

        values.put("openTableCount", data.getOpenTableCount());
        values.put("eatPeopleCount", data.getEatPeopleCount());

        // The inherited createEnd gets the map after this table's own columns are in it.
        createEnd(data, values);

        return values;
    }


    /**
     * Returns every record whose endTime lies in [start, end], both ends included, except the one
     * whose _id is notThisId, highest _id first. Deleted rows are not filtered out, and an empty
     * list comes back when nothing matches.
     */
    public ArrayList<WorkRecordData> findAllDatasByDateButNotThis(
            String start, String end, long notThisId) {
        ArrayList<WorkRecordData> nlist = new ArrayList<>();
        // start and end are passed as strings and compared with endTime, so they must be in the
        // format endTime is stored in.
        Cursor cursor = reader.query(TABLE_NAME, null,
                " endTime >= ? and endTime <= ? and _id <> ?",
                new String[]{start, end, String.valueOf(notThisId)}, null, null, "_id desc");
        while (cursor.moveToNext()) {
            nlist.add(getDataFromCursor(cursor));
        }
        // The cursor is closed only after every row has been copied into the list.
        cursor.close();
        return nlist;
    }

    /**
     * Same inclusive endTime range with no row excluded and no isDelete filter, sorted by endTime
     * from latest to earliest.
     */
    public ArrayList<WorkRecordData> findAllDatasByDate(String start, String end) {
        ArrayList<WorkRecordData> nlist = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null,
                "endTime >= ? and endTime <= ?",
                new String[]{start, end}, null, null, "endTime desc");
        while (cursor.moveToNext()) {
            nlist.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return nlist;
    }

    /**
     * Selects non-deleted 'client_phone' records whose startTime, not endTime, falls in [start,
     * end]. No orderBy is given, so the list order is whatever SQLite returns.
     */
    public ArrayList<WorkRecordData> findAllByDateButPad(String start, String end) {
        ArrayList<WorkRecordData> nlist = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null,
                " startTime >= ? and startTime <= ? and offDutyFrom = ? and isDelete = ?",
                new String[]{start, end, "client_phone", String.valueOf(CateTableData.FALSE)}, null, null, null);
        while (cursor.moveToNext()) {
            nlist.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return nlist;
    }

    //获取当前班次中来自手机客户端的上下班记录
    public ArrayList<WorkRecordData> findClientDatasByWorkDutyTimeId(String workTimeId) {
        // workTimeId is bound as given; rows come newest createTime first, and deleted ones are
        // left out by the literal isDelete = 0.
        ArrayList<WorkRecordData> nlist = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and workDutyTimeId = ? and offDutyFrom = ?",
                new String[]{workTimeId, "client_phone"
                }, null, null, "createTime desc");
        while (cursor.moveToNext()) {
            nlist.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return nlist;
    }
    /**
     * Returns the newest non-deleted 'client_phone' record, by highest _id, whose userId equals
     * the argument, or null when none exists. The argument is matched against the userId column.
     */
    public WorkRecordData findClientPadLastData(long downServerDataTime) {
        Cursor cursor = reader.query(TABLE_NAME, null,
                "offDutyFrom = ? and userId = ? and isDelete = ?",
                new String[]{"client_phone", String.valueOf(downServerDataTime), String.valueOf(CateTableData.FALSE)}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }


    /**
     * Loads the row with this _id whether or not it is deleted; the loop reads the first row and
     * breaks, so the result is that row or null when the id is absent.
     */
    public WorkRecordData findDataByIdContainDelete(long id) {
        Cursor cursor = reader.query(TABLE_NAME, null, "_id = ? ", new String[]{String.valueOf(id)}, null, null, null);
        WorkRecordData data = null;
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
            break;
        }
        cursor.close();
        return data;
    }

    /**
     * Lists a user's non-deleted records, highest _id first; empty when the user has none.
     */
    public ArrayList<WorkRecordData> findDataListByUserId(long userId) {
        ArrayList<WorkRecordData> nlist = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and userId = ?",
                new String[]{String.valueOf(userId)}, null, null, "_id desc");
        while (cursor.moveToNext()) {
            nlist.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return nlist;
    }

    //获取所有未下班的
    public ArrayList<WorkRecordData> findDataListNotOffDuty() {
        // Delegates to the inherited findDataListByKey with handoverStatus equal to '1';
        // findServerLastDataHadHandedOver uses the opposite test.
        return findDataListByKey("handoverStatus", String.valueOf(1));
    }

    //获取当前班次的所有单子上下班
    public ArrayList<WorkRecordData> findDatasByWorkDutyTimeId(String workTimeId) {
        // Like findClientDatasByWorkDutyTimeId but for every offDutyFrom source, newest createTime
        // first.
        ArrayList<WorkRecordData> nlist = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and workDutyTimeId = ?",
                new String[]{workTimeId}, null, null, "createTime desc");
        while (cursor.moveToNext()) {
            nlist.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return nlist;
    }

    /**
     * Newest non-deleted record of the user by _id, or null.
     */
    public WorkRecordData findLastDataByUserId(long Useid) {
        Cursor cursor = reader.query(TABLE_NAME, null, "userId = ? and isDelete = 0",
                new String[]{String.valueOf(Useid)}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * Unlike findLastDataByUserId, this does not check isDelete, so the newest row for the user
     * and duty time can be a deleted one.
     */
    public WorkRecordData findLastDataByUserIdAndWorkTimeDutyId(long Useid, long workDutyTimeId) {
        Cursor cursor = reader.query(TABLE_NAME, null, "userId = ? and workDutyTimeId = ?",
                new String[]{String.valueOf(Useid), String.valueOf(workDutyTimeId)}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }


    /**
     * Walks one _id at a time from id, upward when isNext is true and downward otherwise,
     * recursing past deleted rows. It stops at the first id with no row and returns null there, so
     * a gap in ids ends the walk. Example: id 5 with isNext true, row 6 deleted and row 7 live
     * gives row 7; if row 6 does not exist the result is null even when row 7 does.
     */
    public WorkRecordData findLastOrNextDataById(long id, boolean isNext) {
        if (isNext)
            id++;
        else
            id--;
        WorkRecordData data = findDataByIdContainDelete(id);
        if (data != null) {
            // Each deleted row passed over adds one level of recursion.
            if (data.getIsDelete() == CateTableData.TRUE) {
                data = findLastOrNextDataById(id, isNext);
            }
        }
        return data;
    }


    /**
     * Newest non-deleted 'server_pad' record by _id, or null.
     */
    public WorkRecordData findServerPadLastData() {
        Cursor cursor = reader.query(TABLE_NAME, null, "offDutyFrom = ? and isDelete = 0",
                new String[]{"server_pad"}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }


    /**
     * Newest 'server_pad' record, by _id, whose endTime is in [start, end]; deleted rows are not
     * excluded here.
     */
    public WorkRecordData findServerPadLastDataByTime(String start, String end) {
        Cursor cursor = reader.query(TABLE_NAME, null, "offDutyFrom = ? and endTime >=? and endTime <=?",
                new String[]{"server_pad", start, end}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * Newest non-deleted 'server_pad' record whose handoverStatus is anything but 1, the value
     * findDataListNotOffDuty looks for; null when none.
     */
    public WorkRecordData findServerLastDataHadHandedOver() {
        Cursor cursor = reader.query(TABLE_NAME, null, "offDutyFrom = ? and handoverStatus <> ? and isDelete = 0",
                new String[]{"server_pad", String.valueOf(1)}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    //PAD端从列表中获取数据
    public WorkRecordData findPadDataByTime(String start, String end) {


        // Returns one non-deleted 'server_pad' record whose startTime is in [start, end]; with no
        // orderBy, which row comes first when several match is not fixed by the query.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "startTime >= ? and startTime <= ? and offDutyFrom = ? and isDelete = 0",
                new String[]{start, end, "server_pad"}, null, null, null);

        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * downBoxTime is compared with _id: the result is the non-deleted 'server_pad' row with the
     * smallest _id above it, found by ascending order plus limit, or null when none is higher.
     */
    public WorkRecordData manyBoxFindNextPadData(long downBoxTime) {
        Cursor cursor = reader.query(TABLE_NAME, null, "offDutyFrom = ? and _id > ? and isDelete = ?",
                new String[]{"server_pad", String.valueOf(downBoxTime), String.valueOf(CateTableData.FALSE)}, null, null,
                "_id limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    //PAD端获取下班记录之前的一条记录
    public WorkRecordData manyBoxFindPreviousPadData(long downBoxTime) {
        // Mirror of manyBoxFindNextPadData: the largest _id below downBoxTime, sorted descending
        // so the limit keeps the nearest one.
        Cursor cursor = reader.query(TABLE_NAME, null, "offDutyFrom = ? and _id < ? and isDelete = ?",
                new String[]{"server_pad", String.valueOf(downBoxTime), String.valueOf(CateTableData.FALSE)}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * Like findServerPadLastData, but isDelete is compared with CateTableData.FALSE rather than
     * the literal 0.
     */
    public WorkRecordData manyBoxFindTheLastPadData() {
        Cursor cursor = reader.query(TABLE_NAME, null, "offDutyFrom = ? and isDelete = ? ",
                new String[]{"server_pad", String.valueOf(CateTableData.FALSE)}, null, null,
                "_id desc limit 0,1");
        WorkRecordData data = null;
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

}
