/*
 * Holds the reason dictionary in dict_reason. Each row carries a reason text plus display and
 * reason type codes, and rows can be listed by reason type or returned as a map. The constructor
 * passes -1 for the upload slot and only SocketAction4Android.ACTION_SYNC_REASON for sync.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class DictReasonDAO extends CateDAO<DictReasonData> {

    public static final String TABLE_NAME = "dict_reason";

    public DictReasonDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_REASON);
    }

    @Override
    protected ContentValues createContentValues(DictReasonData data) {
        ContentValues cv = new ContentValues();

        cv.put("displayType", data.getDisplayType());
        cv.put("reasonType", data.getReasonType());
        cv.put("reason", data.getReason());

        createEnd(data, cv);
        return cv;
    }

    @Override
    protected DictReasonData getDataFromCursor(Cursor cursor) {
        DictReasonData data = new DictReasonData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(cursor);

        // Fields are looked up by column name, so reading them in a different order from
        // createContentValues has no effect.
        data.setReason(cd.getCursorString("reason"));
        data.setDisplayType(cd.getCursorInt("displayType"));
        data.setReasonType(cd.getCursorInt("reasonType"));

        getEnd(data, cd);
        return data;
    }

    public ArrayList<DictReasonData> findDataByReasonType(int reasonType) {
        // The int reasonType is turned into text for the inherited findDataListByKey, which
        // filters on the reasonType column.
        return findDataListByKey("reasonType", String.valueOf(reasonType));
    }

    @Override
    public HashMap<Long, DictReasonData> getAllDataMapKeyId() {
        // Overrides the inherited map by passing _id for both arguments of getAllHashDataLongKey.
        return getAllHashDataLongKey("_id", "_id");
    }
}
