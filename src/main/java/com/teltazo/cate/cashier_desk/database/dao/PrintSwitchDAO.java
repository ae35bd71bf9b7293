/*
 * Stores typeName and actionName pairs in print_switch and reads them back as PrintSwitchData,
 * with createEnd and getEnd covering the shared base columns. findDataListByActionName goes
 * through the base findDataListByKey and returns every row for one action name, so one action can
 * map to several type names.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.PrintSwitchData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class PrintSwitchDAO extends CateDAO<PrintSwitchData> {
    public static final String TABLE_NAME = "print_switch";

    public PrintSwitchDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(PrintSwitchData data) {
        ContentValues values = new ContentValues();
        // These two columns are the only ones specific to this table, and every other written
        // value comes from createEnd.
        values.put("typeName", data.getTypeName());
        values.put("actionName", data.getActionName());
        createEnd(data, values);
        return values;
    }

    @Override
    protected PrintSwitchData getDataFromCursor(Cursor c) {
        PrintSwitchData data = new PrintSwitchData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(c);
        data.setTypeName(cd.getCursorString("typeName"));
        data.setActionName(cd.getCursorString("actionName"));
        getEnd(data, cd);
        return data;
    }

    public ArrayList<PrintSwitchData> findDataListByActionName(String actionName) {
        return findDataListByKey("actionName", actionName);
    }
}
