/*
 * Stores queue table types in queue_table, each with a tableType, a codePrefix and a remark. It
 * offers a single-row lookup by tableType, a list of tableType names and a map of the non-deleted
 * rows.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;

import java.util.ArrayList;
import java.util.HashMap;

public class QueueTableDAO extends CateDAO<QueueTableData> {

    public static final String TABLE_NAME = "queue_table";

    public QueueTableDAO(MainApplication mainApp) {
        // Passes -1 in the slot where QueueOrderDAO passes an internet upload action, and a
        // SocketAction4Android sync action in the last slot.
        super(TABLE_NAME, mainApp, -1, SocketAction4Android.ACTION_SYNC_QUEUE_TABLE);
    }

    /**
     * Delegates to the base class's findDataByKey with tableType as the column, returning one
     * QueueTableData rather than a list.
     */
    public QueueTableData findDataByTableType(String tableType){
        return super.findDataByKey("tableType", tableType);
    }

    /**
     * Returns only the tableType column of non-deleted rows in _id order; it is read by index 0
     * because it is the only projected column.
     */
    public ArrayList<String> findTableTypeList(){
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"tableType"}, "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        ArrayList<String> list = new ArrayList<>();
        while (cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * Overrides the base map with an isDelete filter so soft-deleted rows are left out; _id is
     * given for both key arguments of getAllHashDataLongKey.
     */
    @Override
    public HashMap<Long, QueueTableData> getAllDataMapKeyId() {
        return getAllHashDataLongKey("_id", "_id", "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)});
    }

    @Override
    protected ContentValues createContentValues(QueueTableData data){
        ContentValues values = new ContentValues();
        values.put("subbranchId", data.getSubbranchId());
        values.put("tableType", data.getTableType());
        values.put("codePrefix", data.getCodePrefix());
        values.put("remark", data.getRemark());
        createEnd(data, values);
        return values;
    }

    @Override
    protected QueueTableData getDataFromCursor(Cursor cursor){
        QueueTableData data = new QueueTableData();
        CursorData cursorData = new CursorData(cursor);
        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setTableType(cursorData.getCursorString("tableType"));
        data.setCodePrefix(cursorData.getCursorString("codePrefix"));
        data.setRemark(cursorData.getCursorString("remark"));
        getEnd(data, cursorData);
        return data;
    }
}
