/*
 * Maps rows of book_setting to BookSettingData, whose only table-specific column is the integer
 * mealTime. Writes go through createContentValues and reads through getDataFromCursor. Each ends
 * by calling the base class's createEnd or getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.BookSettingData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class BookSettingDAO extends CateDAO<BookSettingData> {

    public static final String TABLE_NAME = "book_setting";

    public BookSettingDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }


    @Override
    protected ContentValues createContentValues(BookSettingData bookSettingData) {
        ContentValues values = new ContentValues();
        values.put("mealTime", bookSettingData.getMealTime());

        createEnd(bookSettingData, values);
        return values;
    }

    @Override
    protected BookSettingData getDataFromCursor(Cursor cursor) {
        BookSettingData bookSettingData = new BookSettingData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        // mealTime is read with getCursorInt, so it comes back as an integer.
        bookSettingData.setMealTime(cursorData.getCursorInt("mealTime"));

        getEnd(bookSettingData, cursorData);
        return bookSettingData;
    }
}
