/*
 * Records requests by uuid and actionType in the prevent_repeat_action table so that a request
 * already handled can be found before it is processed again. isExist looks up that pair and
 * returns the stored row or null. createContentValues and getDataFromCursor map the uuid, json and
 * actionType columns to and from PreventRepeatAction, and createEnd and getEnd handle the shared
 * base columns. deleteDataYesterday removes rows more than one day older than the newest record.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.PreventRepeatAction;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilDate;

/**
 * 防止重复请求数据访问类
 */
public class PreventRepeatActionDAO extends CateDAO<PreventRepeatAction> {
    public static final String TABLE_NAME = "prevent_repeat_action";

    public PreventRepeatActionDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    /**
     * The cutoff is measured from the newest stored record, not from the current clock. With no
     * records there is nothing to measure from, so the method returns without deleting.
     */
    public void deleteDataYesterday() {
        if (getLastTimeData() == null) {
            return;
        }
        // The newest createTime is parsed with minute precision, in the form yyyy-MM-dd HH:mm.
        long temp = FrameUtilDate.string2LongDate(getLastTimeData().getCreateTime(), "yyyy-MM-dd HH:mm");
        // 24 * 3600 * 1000 = 86,400,000 ms, which is exactly one day subtracted before formatting.
        String time = FrameUtilDate.date2String(temp - 24 * 3600 * 1000);
        // createTime is compared as text, so older rows are selected only when the stored format
        // and the formatted cutoff sort in date order.
        writer.delete(tableName, "createTime < ?", new String[]{time});
    }


    @Override
    protected ContentValues createContentValues(PreventRepeatAction data) {
        ContentValues values = new ContentValues();
        values.put("uuid", data.getUuid());
        values.put("json", data.getJson());
        values.put("actionType", data.getActionType());
        createEnd(data, values);
        return values;
    }

    @Override
    protected PreventRepeatAction getDataFromCursor(Cursor c) {
        PreventRepeatAction data = new PreventRepeatAction();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(c);

        data.setUuid(cd.getCursorString("uuid"));
        data.setJson(cd.getCursorString("json"));
        data.setActionType(cd.getCursorInt("actionType"));
        getEnd(data, cd);
        return data;
    }

    /**
     * 查找重复的请求,不存在时返回 null
     *
     * @param uuid
     * @param actionType
     * @return 已存在的请求记录
     */
    public PreventRepeatAction isExist(String uuid, int actionType) {
        PreventRepeatAction data = null;
        // actionType is turned into a string because selection arguments must be strings.
        Cursor c = reader.query("prevent_repeat_action", null, "uuid = ? and actionType = ?", new String[]{uuid, String.valueOf(actionType)}, null, null, null);
        // Only the first matching row is read, so any duplicates of the pair are ignored.
        if (c.moveToNext()) {
            data = getDataFromCursor(c);
        }
        c.close();
        return data;
    }


}
