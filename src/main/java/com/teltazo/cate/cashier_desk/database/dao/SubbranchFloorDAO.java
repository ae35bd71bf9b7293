/*
 * Maps rows of the subbranch_floor table to SubbranchFloorData and back, and answers one lookup:
 * the cashbox id linked to a floor. createContentValues and getDataFromCursor use the same column
 * names, so a field added to one must also be added to the other. Both finish by handing off to
 * the inherited createEnd or getEnd, after the floor-specific columns are done.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class SubbranchFloorDAO extends CateDAO<SubbranchFloorData> {
    public final static String TABLE_NAME = "subbranch_floor";

    public SubbranchFloorDAO(MainApplication application) {
        // -1 sits in the third argument, where DAOs such as SubbranchTableDAO pass an upload
        // action; the fourth argument is the floor sync action.
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_SUBBRANCH_FLOOR);
    }

    /**
     * 根据id查询对应的生产单收银机id
     */
    public long findCashboxIdById(long id) {
        // 0 is the fallback when findDataById returns null, so callers cannot tell a missing floor
        // from a floor whose cashboxId is 0.
        long result = 0;
        SubbranchFloorData data = findDataById(id);
        if (data != null) {
            result = data.getCashboxId();
        }
        return result;
    }

    @Override
    protected ContentValues createContentValues(SubbranchFloorData data) {
        ContentValues values = new ContentValues();
        values.put("floorName", data.getFloorName());
        values.put("floorCode", data.getFloorCode());
        values.put("parentId", data.getParentId());
        values.put("sort", data.getSort());
        values.put("cashboxId", data.getCashboxId());
        values.put("deviceId", data.getDeviceId());
        createEnd(data, values);
        return values;
    }

    @Override
    protected SubbranchFloorData getDataFromCursor(Cursor cursor) {
        SubbranchFloorData data = new SubbranchFloorData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor); // 快速获取cursor
        data.setFloorName(cursorData.getCursorString("floorName"));
        data.setFloorCode(cursorData.getCursorString("floorCode"));
        data.setParentId(cursorData.getCursorLong("parentId"));
        data.setSort(cursorData.getCursorInt("sort"));
        data.setCashboxId(cursorData.getCursorLong("cashboxId"));
        data.setDeviceId(cursorData.getCursorLong("deviceId"));
        getEnd(data, cursorData);
        return data;
    }
}
