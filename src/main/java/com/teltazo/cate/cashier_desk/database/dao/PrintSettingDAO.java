/*
 * Maps print_setting rows to and from PrintSettingData. Each row ties a typeName to a deviceId and
 * a templateId, together with printTimes, printMakeList, isNeedMake and floorIdList. The
 * constructor gives the base class -1 and a SocketAction4Android constant, as the device DAO does.
 * findDataListByTypeName returns a list, so one type name can have several setting rows.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

/**
 * 打印配置DAO
 */
public class PrintSettingDAO extends CateDAO<PrintSettingData> {
    public static final String TABLE_NAME = "print_setting";

    public PrintSettingDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_PRINTER_SETTING);
    }

    @Override
    protected ContentValues createContentValues(PrintSettingData data) {
        ContentValues values = new ContentValues();
        values.put("typeName", data.getTypeName());
        // deviceId and templateId are written as numbers and read back with getCursorLong.
        values.put("deviceId", data.getDeviceId());
        values.put("templateId", data.getTemplateId());
        values.put("printTimes", data.getPrintTimes());
        // printMakeList and floorIdList are kept as plain strings, and nothing here parses them.
        values.put("printMakeList", data.getPrintMakeList());
        values.put("isNeedMake", data.getIsNeedMake());
        values.put("floorIdList", data.getFloorIdList());
        createEnd(data, values);
        return values;
    }

    @Override
    protected PrintSettingData getDataFromCursor(Cursor c) {
        PrintSettingData data = new PrintSettingData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(c);
        data.setTypeName(cd.getCursorString("typeName"));
        data.setDeviceId(cd.getCursorLong("deviceId"));
        data.setTemplateId(cd.getCursorLong("templateId"));
        data.setPrintTimes(cd.getCursorInt("printTimes"));
        data.setPrintMakeList(cd.getCursorString("printMakeList"));
        data.setIsNeedMake(cd.getCursorInt("isNeedMake"));
        data.setFloorIdList(cd.getCursorString("floorIdList"));
        getEnd(data, cd);
        return data;
    }

    /**
     * Delegates to the base findDataListByKey on the typeName column.
     */
    public ArrayList<PrintSettingData> findDataListByTypeName(String typeName) {
        return findDataListByKey("typeName", typeName);
    }

}
