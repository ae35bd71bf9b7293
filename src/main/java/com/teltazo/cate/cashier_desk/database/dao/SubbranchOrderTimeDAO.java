/*
 * Converts SubbranchOrderTimeData to and from rows of subbranch_order_time, each holding a named
 * time window per module key. Its begin, end, repeat and appointment times are stored as text,
 * alongside an integer date type. It uses the two-argument CateDAO constructor, so unlike most
 * DAOs here it passes no upload or sync action. Columns are written and read under the same names,
 * so both methods must change together.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.SubbranchOrderTimeData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class SubbranchOrderTimeDAO extends CateDAO<SubbranchOrderTimeData> {
    public static final String TABLE_NAME = "subbranch_order_time";

    public SubbranchOrderTimeDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(SubbranchOrderTimeData data) {
        ContentValues values = new ContentValues();
        values.put("name", data.getName());
        values.put("moduleKey", data.getModuleKey());
        values.put("repeatTime", data.getRepeatTime());
        values.put("beginTime", data.getBeginTime());
        values.put("endTime", data.getEndTime());
        values.put("dateType", data.getDateType());
        values.put("appointTime", data.getAppointTime());
        createEnd(data, values);
        return values;
    }

    @Override
    protected SubbranchOrderTimeData getDataFromCursor(Cursor cursor) {
        SubbranchOrderTimeData data = new SubbranchOrderTimeData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setName(cursorData.getCursorString("name"));
        data.setModuleKey(cursorData.getCursorString("moduleKey"));
        data.setRepeatTime(cursorData.getCursorString("repeatTime"));
        data.setBeginTime(cursorData.getCursorString("beginTime"));
        data.setEndTime(cursorData.getCursorString("endTime"));
        // dateType is the only non-text column, read with getCursorInt; it is stored as whatever
        // integer the caller set, with no range check in this class.
        data.setDateType(cursorData.getCursorInt("dateType"));
        data.setAppointTime(cursorData.getCursorString("appointTime"));
        getEnd(data, cursorData);
        return data;
    }
}
