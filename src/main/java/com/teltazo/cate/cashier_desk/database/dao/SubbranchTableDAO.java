/*
 * Maps a subbranch's dining tables to and from subbranch_table. It adds four lookups: by _id
 * including soft-deleted rows, by name among rows not deleted, by _id among virtual tables, and a
 * map of all live tables keyed by _id. Each single-row lookup opens a cursor from reader, takes
 * the first row if there is one, closes the cursor, and returns null when nothing matched. Live
 * rows are those whose isDelete equals CateTableData.FALSE.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.HashMap;

public class SubbranchTableDAO extends CateDAO<SubbranchTableData> {
    /**
     * TABLE_NAME : 数据库表名
     */
    public final static String TABLE_NAME = "subbranch_table";

    public SubbranchTableDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_SUBBRANCH_TABLE, SocketAction4Android.ACTION_SYNC_SUBBRANCH_TABLE);
    }

    /**
     * 同时查询删除和未删除的表
     */
    public SubbranchTableData findDataByTableIdIncludeIsDelete(String tableId){
        SubbranchTableData result = null;
        // There is no isDelete condition, so a table marked deleted is still returned; tableId is
        // bound as text against _id.
        Cursor cursor = reader.query(TABLE_NAME, null, "_id = ?", new String[]{tableId}, null, null, null);
        if (cursor.moveToNext()) {
            result = getDataFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * 根据名称查找对应的数据
     */
    public SubbranchTableData findDataByTableName(String name) {
        SubbranchTableData result = null;
        // Only the first matching row is used, so if two live tables share a name, the one SQLite
        // yields first wins, since there is no ORDER BY.
        Cursor cursor = reader.query(TABLE_NAME, null, "tableName = ? and isDelete = ?", new String[]{name,String.valueOf(CateTableData.FALSE)}, null, null, null);
        if (cursor.moveToNext()) {
            result = getDataFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * 获取全部数据，用id做key
     */
    public HashMap<Long, SubbranchTableData> getAllHashMapKeyById() {
        // Live rows are read in ascending sort order and keyed by their _id column, with
        // getHashMapLongKeyFromCursor building the map; the inherited tableName field is used here
        // rather than TABLE_NAME.
        return getHashMapLongKeyFromCursor(reader.query(tableName, null, "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)}, null, null, "sort"), "_id");
    }

    /**
     * 通过id查询虚拟开台数据
     */
    public SubbranchTableData findVirtualTableById(long id) {
        SubbranchTableData result = null;
        // isVirtual = 1 is a literal, so a row with this _id but isVirtual 0 yields null; deleted
        // rows are not filtered out here.
        Cursor cursor = reader.query(tableName, null, "_id = ? and isVirtual = 1", new String[]{String.valueOf(id)}, null, null, null);
        if (cursor.moveToNext()) {
            result = getDataFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * Every column written here must be read back in getDataFromCursor under the same name. The
     * read side lists combineId, shareId and orderId in a different order, which does no harm
     * because CursorData looks columns up by name.
     */
    @Override
    protected ContentValues createContentValues(SubbranchTableData data) {
        ContentValues values = new ContentValues();
        values.put("floorId", data.getFloorId());
        values.put("isVirtual", data.getIsVirtual());
        values.put("tableName", data.getTableName());
        values.put("tableCode", data.getTableCode());
        values.put("activeCode", data.getActiveCode());
        values.put("combineId", data.getCombineId());
        values.put("shareId", data.getShareId());
        values.put("num", data.getNum());
        values.put("peopleCount", data.getPeopleCount());
        values.put("lowFeeType", data.getLowFeeType());
        // 最低消费金额，高精度
        values.put("payFee", data.getPayFee());
        values.put("feeType", data.getFeeType());
        // 最低消费金额，高精度
        values.put("fee", data.getFee());
        // 是否允许预约 0：否 1：是
        values.put("allowAppoint", data.getAllowAppoint());
        values.put("status", data.getStatus());
        values.put("sort", data.getSort());
        values.put("code", data.getCode());
        values.put("orderId", data.getOrderId());
        values.put("preCheckout", data.getPreCheckout());
        createEnd(data, values);
        return values;
    }

    @Override
    protected SubbranchTableData getDataFromCursor(Cursor cursor) {
        SubbranchTableData data = new SubbranchTableData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setFloorId(cursorData.getCursorLong("floorId"));
        data.setIsVirtual(cursorData.getCursorInt("isVirtual"));
        data.setTableName(cursorData.getCursorString("tableName"));
        data.setTableCode(cursorData.getCursorString("tableCode"));
        data.setActiveCode(cursorData.getCursorString("activeCode"));
        data.setNum(cursorData.getCursorInt("num"));
        data.setPeopleCount(cursorData.getCursorInt("peopleCount"));
        data.setLowFeeType(cursorData.getCursorInt("lowFeeType"));
        // 最低消费金额，高精度
        data.setPayFee(cursorData.getCursorString("payFee"));
        data.setFeeType(cursorData.getCursorInt("feeType"));
        // 最低消费金额，高精度
        data.setFee(cursorData.getCursorString("fee"));
        // 是否允许预约 0：否 1：是
        data.setAllowAppoint(cursorData.getCursorInt("allowAppoint"));
        data.setStatus(cursorData.getCursorInt("status"));
        data.setSort(cursorData.getCursorInt("sort"));
        data.setCode(cursorData.getCursorString("code"));
        data.setOrderId(cursorData.getCursorLong("orderId"));
        data.setCombineId(cursorData.getCursorLong("combineId"));
        data.setShareId(cursorData.getCursorLong("shareId"));
        data.setPreCheckout(cursorData.getCursorInt("preCheckout"));
        getEnd(data, cursorData);
        return data;
    }
}
