/*
 * Reads and writes printer definitions in the print_device table, mapping ip, name, cut, page,
 * print and input types, position and labelConfig to PrintDeviceData. The constructor gives the
 * base class -1 and a SocketAction4Android constant, as PrintSettingDAO and ProductCategoryDAO
 * also do. Lookups cover whether a name exists, lookup by ip, maps of devices, every ip, and
 * filtered device lists. The hand-written queries skip soft-deleted rows with isDelete = 0.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 打印机DAO
 */
public class PrintDeviceDAO extends CateDAO<PrintDeviceData> {
    public static final String TABLE_NAME = "print_device";

    public PrintDeviceDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_PRINTER);
    }

    @Override
    protected ContentValues createContentValues(PrintDeviceData data) {
        ContentValues values = new ContentValues();
        values.put("cutType", data.getCutType());
        values.put("ip", data.getIp());
        values.put("name", data.getName());
        values.put("pageType", data.getPageType());
        values.put("position", data.getPosition());
        values.put("printType", data.getPrintType());
        values.put("inType", data.getInType());
        values.put("labelConfig",data.getLabelConfig());
        createEnd(data, values);
        return values;
    }

    @Override
    protected PrintDeviceData getDataFromCursor(Cursor c) {
        PrintDeviceData data = new PrintDeviceData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(c);
        data.setCutType(cd.getCursorInt("cutType"));
        data.setIp(cd.getCursorString("ip"));
        data.setName(cd.getCursorString("name"));
        data.setPageType(cd.getCursorInt("pageType"));
        data.setPosition(cd.getCursorString("position"));
        data.setPrintType(cd.getCursorInt("printType"));
        data.setInType(cd.getCursorInt("inType"));
        data.setLabelConfig(cd.getCursorString("labelConfig"));
        getEnd(data, cd);
        return data;
    }

    /**
     * Only _id is fetched, since one live row with this name is enough. Duplicate names still give
     * true, and a device that is only soft-deleted gives false.
     */
    public boolean exist(String name) {
        Cursor c = reader.query(tableName, new String[]{"_id"}, "name = ? and isDelete = 0", new String[]{name}, null, null, null);
        boolean exist = false;
        if (c.moveToNext()) {
            exist = true;
        }
        c.close();
        return exist;
    }

    public PrintDeviceData findDataByIp(String ip) {
        return findDataByKey("ip", ip);
    }

    public ArrayList<PrintDeviceData> getAllDataListButLabel() {
        // Keeps live devices whose printType is anything but 2, in _id order.
        return getDataListFromCursor(reader.query(tableName, null, "isDelete = ? and printType <> ?", new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(2)}, null, null, "_id"));

    }

    @Override
    public HashMap<Long, PrintDeviceData> getAllDataMapKeyId() {
        return getAllHashDataLongKey("_id", "_id");
    }

    public HashMap<String, PrintDeviceData> getAllDataMapKeyIp() {
        return getAllHashDataStringKey("_id", "ip");
    }

    public ArrayList<String> getAllDeviceIp() {
        ArrayList<String> list = new ArrayList<String>();
        // Returns the ip string of each live device with no de-duplication and no ORDER BY. An ip
        // shared by two devices appears twice, and the order is whatever SQLite gives.
        Cursor c = reader.query(TABLE_NAME, new String[]{"ip"}, "isDelete = 0", null, null, null, null);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    /**
     * Returns the inherited getAllDataList with no extra filter.
     */
    public ArrayList<PrintDeviceData> getAllPrintDataList() {
        return getAllDataList();
    }

    /**
     * 获取所有的USB打印设备
     *
     * @return
     */
    public ArrayList<PrintDeviceData> getAllUSBDevice() {
        ArrayList<PrintDeviceData> list = new ArrayList<>();
        // Selects live rows with inType 2, maps each one through getDataFromCursor, and asks for
        // no ordering.
        Cursor cursor = reader.query(TABLE_NAME,null,"inType = 2 and isDelete = 0",null,null,null,null);
        while (cursor.moveToNext()){
            list.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return list;
    }

}
