/*
 * Records table-clearing events in subbranch_table_clear_record: the floor and table, who cleared
 * it and who authorized it, the reason, people count, product amount and time. The constructor
 * passes only an upload action and -1 for sync. productAmount is a BigDecimal, written as its
 * toString text and rebuilt with FrameUtilBigDecimal on read, so its digits never pass through a
 * floating-point column.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableClearRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

public class SubbranchTableClearRecordDAO extends CateDAO<SubbranchTableClearRecordData> {
    public static final String TABLE_NAME = "subbranch_table_clear_record";

    public SubbranchTableClearRecordDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_CLEAR_TABLE_RECORD,-1);
    }

    @Override
    protected ContentValues createContentValues(SubbranchTableClearRecordData data) {
        ContentValues values = new ContentValues();
        values.put("floorId",data.getFloorId());
        values.put("tableId",data.getTableId());
        values.put("tableName",data.getTableName());
        values.put("subNickname",data.getSubNickname());
        values.put("clearReason",data.getClearReason());
        values.put("authorizedPerson",data.getAuthorizedPerson());
        values.put("peopleCount",data.getPeopleCount());
        // getProductAmount must not be null, because toString is called on it; a value such as
        // 12.50 is stored as the text 12.50, keeping its scale.
        values.put("productAmount",data.getProductAmount().toString());
        values.put("clearTime",data.getClearTime());
        createEnd(data, values);
        return values;
    }

    @Override
    protected SubbranchTableClearRecordData getDataFromCursor(Cursor cursor) {
        SubbranchTableClearRecordData data = new SubbranchTableClearRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setFloorId(cursorData.getCursorLong("floorId"));
        data.setTableId(cursorData.getCursorLong("tableId"));
        data.setTableName(cursorData.getCursorString("tableName"));
        data.setSubNickname(cursorData.getCursorString("subNickname"));
        data.setClearReason(cursorData.getCursorString("clearReason"));
        data.setAuthorizedPerson(cursorData.getCursorString("authorizedPerson"));
        data.setPeopleCount(cursorData.getCursorInt("peopleCount"));
        // Reads the text back and converts it with FrameUtilBigDecimal.getBigDecimal, the
        // counterpart of the toString write in createContentValues.
        data.setProductAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("productAmount")));
        data.setClearTime(cursorData.getCursorString("clearTime"));
        getEnd(data, cursorData);
        return data;
    }
}
