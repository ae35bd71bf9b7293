/*
 * Keeps print templates in print_template as a typeName plus a styleXML string, converting to and
 * from PrintTemplateData. Every query comes from the inherited CateDAO methods.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.PrintTemplateData;

import info.brilezo.baseframework.database.dao.FrameDAO;

/**
 * 打印模板DAO
 */
public class PrintTemplateDAO extends CateDAO<PrintTemplateData> {
    public static final String TABLE_NAME = "print_template";

    public PrintTemplateDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(PrintTemplateData data) {
        ContentValues values = new ContentValues();
        values.put("typeName", data.getTypeName());
        // styleXML is stored and returned as one string, and nothing here parses it.
        values.put("styleXML", data.getStyleXML());
        createEnd(data, values);
        return values;
    }

    @Override
    protected PrintTemplateData getDataFromCursor(Cursor c) {
        PrintTemplateData data = new PrintTemplateData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(c);
        data.setTypeName(cd.getCursorString("typeName"));
        data.setStyleXML(cd.getCursorString("styleXML"));
        getEnd(data, cd);
        return data;
    }
}
