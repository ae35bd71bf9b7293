/*
 * Maps notify rows (display type, make id, content and status) to the notify table with the
 * two-argument CateDAO constructor. The paired mapping methods end in createEnd/getEnd. The class
 * also overrides the id-keyed map lookup.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.NotifyData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.HashMap;

public class NotifyDAO extends CateDAO<NotifyData> {

    public static final String TABLE_NAME = "notify";

    public NotifyDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(NotifyData data) {
        ContentValues values = new ContentValues();

        values.put("displayType", data.getDisplayType());
        values.put("makeId", data.getMakeId());
        values.put("content", data.getContent());
        values.put("status", data.getStatus());

        createEnd(data, values);
        return values;
    }

    @Override
    protected NotifyData getDataFromCursor(Cursor cursor) {
        NotifyData data = new NotifyData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setDisplayType(cursorData.getCursorInt("displayType"));
        data.setMakeId(cursorData.getCursorLong("makeId"));
        data.setContent(cursorData.getCursorString("content"));
        data.setStatus(cursorData.getCursorInt("status"));

        getEnd(data, cursorData);
        return data;
    }

    /**
     * Keyed by _id and, unlike NoticeDAO, called without a selection or isDelete filter.
     */
    @Override
    public HashMap<Long, NotifyData> getAllDataMapKeyId() {
        return getAllHashDataLongKey("_id", "_id");
    }
}
