/*
 * Stores business-time rows in subbranch_business_time and turns them back into
 * SubbranchBusinessTimeData, with no queries of its own beyond what CateDAO provides. Start and
 * end times are kept as text, while nextDay and type are stored and read as ints. Both methods
 * finish through createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.SubbranchBusinessTimeData;

import info.brilezo.baseframework.database.dao.FrameDAO;

/**
 * Class for SubbranchBusinessTimeDAO
 * 营业时间 DAO
 */
public class SubbranchBusinessTimeDAO extends CateDAO<SubbranchBusinessTimeData> {
    public static final String TABLE_NAME = "subbranch_business_time";

    public SubbranchBusinessTimeDAO(MainApplication application) {
        // Uses the two-argument CateDAO constructor and passes no action constants, unlike the
        // DAOs here that pass upload or sync actions.
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(SubbranchBusinessTimeData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("moduleKey", data.getModuleKey());
        contentValues.put("name", data.getName());
        contentValues.put("startTime", data.getStartTime());
        contentValues.put("endTime", data.getEndTime());
        // nextDay is written as an int and read back with getCursorInt, so both methods must keep
        // the same type for it.
        contentValues.put("nextDay", data.getNextDay());
        contentValues.put("type", data.getType());

        createEnd(data, contentValues);
        return contentValues;
    }

    @Override
    protected SubbranchBusinessTimeData getDataFromCursor(Cursor cursor) {
        SubbranchBusinessTimeData data = new SubbranchBusinessTimeData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setModuleKey(cursorData.getCursorString("moduleKey"));
        data.setName(cursorData.getCursorString("name"));
        data.setStartTime(cursorData.getCursorString("startTime"));
        data.setEndTime(cursorData.getCursorString("endTime"));
        data.setNextDay(cursorData.getCursorInt("nextDay"));
        data.setType(cursorData.getCursorInt("type"));

        getEnd(data,cursorData);
        return data;
    }
}
