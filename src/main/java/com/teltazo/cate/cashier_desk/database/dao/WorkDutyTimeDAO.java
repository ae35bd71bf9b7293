/*
 * Persists duty-time records in work_duty_time through the CateDAO base. createContentValues and
 * getDataFromCursor map eight columns by name and finish with createEnd or getEnd. Three
 * navigation queries build on this: the newest record by createTime, and the nearest record after
 * or before a given _id, skipping rows whose isDelete is not 0.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class WorkDutyTimeDAO extends CateDAO<WorkDutyTimeData> {

    public static final String TABLE_NAME = "work_duty_time";

    public WorkDutyTimeDAO(MainApplication application) {
        // Where VoidCheckoutDAO passes -1 as the third constructor argument, this table passes
        // SocketAction4Internet.ACTION_UPLOAD_WORK_TIME.
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_WORK_TIME, -1);
    }

    @Override
    protected ContentValues createContentValues(WorkDutyTimeData model) {
        ContentValues values = new ContentValues();
        values.put("userId", model.getUserId());
        values.put("handoverUserId", model.getHandoverUserId());
        values.put("username", model.getUsername());
        values.put("handoverUsername", model.getHandoverUsername());
        values.put("startTime", model.getStartTime());
        values.put("endTime", model.getEndTime());
        values.put("mainWorkRecordId", model.getMainWorkRecordId());
        values.put("makeSumarryDetail", model.getMakeSumarryDetail());
        createEnd(model, values);
        return values;
    }

    @Override
    protected WorkDutyTimeData getDataFromCursor(Cursor cursor) {
        WorkDutyTimeData result = new WorkDutyTimeData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        result.setUserId(cursorData.getCursorLong("userId"));
        result.setHandoverUserId(cursorData.getCursorLong("handoverUserId"));
        result.setUsername(cursorData.getCursorString("username"));
        result.setHandoverUsername(cursorData.getCursorString("handoverUsername"));
        result.setStartTime(cursorData.getCursorString("startTime"));
        result.setEndTime(cursorData.getCursorString("endTime"));
        result.setMainWorkRecordId(cursorData.getCursorLong("mainWorkRecordId"));
        result.setMakeSumarryDetail(cursorData.getCursorString("makeSumarryDetail"));
        getEnd(result, cursorData);
        return result;
    }

    // ----------------------  自定义方法 ----------------------------

    public WorkDutyTimeData getLastDataByCreateTime() {
        WorkDutyTimeData result = null;
        // The LIMIT is appended to the ORDER BY argument, and SQLiteDatabase.query places that at
        // the end of the statement, so at most one row comes back. Returns null on an empty table.
        // There is no isDelete filter here, so a deleted record can be returned.
        Cursor cursor = reader.query(tableName, null, null, null, null, null, "createTime desc limit 0,1");
        while (cursor.moveToNext()) {
            result = getDataFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    public WorkDutyTimeData getNextData(String id) {
        WorkDutyTimeData result = null;
        // Ascending _id order with limit 1 picks the nearest larger id that is not deleted. For
        // example, with ids 3, 5 (deleted) and 8, passing "3" returns 8. Returns null when there
        // is no later row.
        Cursor cursor = reader.query(tableName, null, "_id > ? and isDelete = 0", new String[]{id},
                                     null, null, "_id limit 0,1");
        while (cursor.moveToNext()) {
            result = getDataFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    public WorkDutyTimeData getPreviousData(String id) {
        WorkDutyTimeData result = null;
        // Descending order puts the nearest smaller non-deleted id first. In the same example,
        // passing "8" skips 5 and returns 3, and passing "3" returns null.
        Cursor cursor = reader.query(tableName, null, "_id < ? and isDelete = 0", new String[]{id},
                                     null, null, "_id desc limit 0,1");
        while (cursor.moveToNext()) {
            result = getDataFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

}
