/*
 * Persists app exception reports in app_exception, mapping each report's version, package,
 * exception detail and build fields to columns and back. Unlike the two-argument DAOs, the
 * constructor passes CateDAO the upload-exception socket action and -1. Rows are written through
 * createContentValues and read through getDataFromCursor. Each ends by calling the base class's
 * createEnd or getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class AppExceptionDAO extends CateDAO<AppExceptionData> {

    public static final String TABLE_NAME = "app_exception";//表名

    public AppExceptionDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_EXCEPTION, -1);
    }

    @Override
    protected ContentValues createContentValues(AppExceptionData appExceptionData) {
        ContentValues values = new ContentValues();
        // getDataFromCursor reads versionCode back with getCursorString, so setVersionCode
        // receives it as text.
        values.put("versionCode", appExceptionData.getVersionCode());
        values.put("versionName", appExceptionData.getVersionName());
        values.put("packageName", appExceptionData.getPackageName());
        values.put("exceptionDetail", appExceptionData.getExceptionDetail());
        values.put("packageInfo", appExceptionData.getPackageInfo());
        values.put("buildData", appExceptionData.getBuildData());
        values.put("buildVersion", appExceptionData.getBuildVersion());

        // createEnd is called only after every table column has been put, just before the values
        // are returned.
        createEnd(appExceptionData, values);
        return values;
    }

    @Override
    protected AppExceptionData getDataFromCursor(Cursor cursor) {
        AppExceptionData appExceptionData = new AppExceptionData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        appExceptionData.setVersionCode(cursorData.getCursorString("versionCode"));
        appExceptionData.setVersionName(cursorData.getCursorString("versionName"));
        appExceptionData.setPackageName(cursorData.getCursorString("packageName"));
        appExceptionData.setExceptionDetail(cursorData.getCursorString("exceptionDetail"));
        appExceptionData.setPackageInfo(cursorData.getCursorString("packageInfo"));
        appExceptionData.setBuildData(cursorData.getCursorString("buildData"));
        appExceptionData.setBuildVersion(cursorData.getCursorString("buildVersion"));

        getEnd(appExceptionData, cursorData);
        return appExceptionData;
    }
}
