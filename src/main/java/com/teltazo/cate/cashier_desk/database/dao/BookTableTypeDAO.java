/*
 * Maps bookable table types in book_table_type to BookTableTypeData: the branch id, a sort value
 * and the type name. Both mapping methods use the same three column names and finish with the base
 * class's createEnd or getEnd, so adding a column means changing both.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.BookTableTypeData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class BookTableTypeDAO extends CateDAO<BookTableTypeData>{

    public static final String TABLE_NAME = "book_table_type";

    public BookTableTypeDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(BookTableTypeData bookTableTypeData) {
        ContentValues values = new ContentValues();
        values.put("subbranchId", bookTableTypeData.getSubbranchId());
        // sort is read back with getCursorInt. This DAO does not order any query by it.
        values.put("sort", bookTableTypeData.getSort());
        values.put("tableTypeName", bookTableTypeData.getTableTypeName());

        createEnd(bookTableTypeData, values);
        return values;
    }

    @Override
    protected BookTableTypeData getDataFromCursor(Cursor cursor) {
        BookTableTypeData tableTypeData = new BookTableTypeData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        tableTypeData.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        tableTypeData.setSort(cursorData.getCursorInt("sort"));
        tableTypeData.setTableTypeName(cursorData.getCursorString("tableTypeName"));
        getEnd(tableTypeData, cursorData);
        return tableTypeData;
    }
}
