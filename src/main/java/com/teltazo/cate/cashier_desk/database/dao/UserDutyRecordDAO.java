/*
 * Saves and loads user duty records in user_duty_record: the duty and user, an owner given by type
 * and id, a floor, and the actual on- and off-duty times kept as text. Like SubbranchOrderTimeDAO,
 * it uses the two-argument CateDAO constructor and passes no upload or sync action.
 * createContentValues and getDataFromCursor use matching column names, and each ends with
 * createEnd or getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.UserDutyRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class UserDutyRecordDAO extends CateDAO<UserDutyRecordData>{
    public final static String TABLE_NAME = "user_duty_record";

    public UserDutyRecordDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(UserDutyRecordData data) {
        ContentValues values = new ContentValues();
        values.put("dutyId",data.getDutyId());
        values.put("userId",data.getUserId());
        values.put("ownerType",data.getOwnerType());
        values.put("ownerId",data.getOwnerId());
        values.put("floorId",data.getFloorId());
        // Both times go through as strings, with no format or ordering check made in this class.
        values.put("realOnTime",data.getRealOnTime());
        values.put("realOffTime",data.getRealOffTime());
        createEnd(data, values);
        return values;
    }

    @Override
    protected UserDutyRecordData getDataFromCursor(Cursor cursor) {
        UserDutyRecordData data = new UserDutyRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setDutyId(cursorData.getCursorLong("dutyId"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setOwnerType(cursorData.getCursorInt("ownerType"));
        data.setOwnerId(cursorData.getCursorLong("ownerId"));
        data.setFloorId(cursorData.getCursorLong("floorId"));
        data.setRealOnTime(cursorData.getCursorString("realOnTime"));
        data.setRealOffTime(cursorData.getCursorString("realOffTime"));
        getEnd(data, cursorData);
        return data;
    }
}
