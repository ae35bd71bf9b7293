/*
 * Holds the print queue in the print_cache table. Each row carries rendered content for one
 * printer, identified by ip and printerName, and a printed status: 0 still printing, 1 printed, 2
 * failed. addData stores a job and then asks the print manager to start printing for that job's
 * ip. The print side reports back through updatePrinted or updatePrintedFailure. The other methods
 * are read-only views over the status column: they count or list live rows (isDelete=0) per ip or
 * printer name, group them by ip, or filter one day for a query screen.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.PrintCacheData;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.drasatro.print.BrilezoPrintManager4Android;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PrintCacheDAO extends CateDAO<PrintCacheData> {
    public static final String TABLE_NAME = "print_cache";

    /**
     * The record id is taken from the base class's getIdTail() value and converted with
     * Long.valueOf.
     */
    @Override
    public void setId(PrintCacheData data) {
        data.set_id(Long.valueOf(getIdTail()));
    }

    public PrintCacheDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(PrintCacheData data) {
        ContentValues values = new ContentValues();
        values.put("actionName", data.getActionName());
        values.put("typeName", data.getTypeName());
        values.put("key", data.getKey());
        values.put("ip", data.getIp());
        values.put("content", data.getContent());
        values.put("tableName", data.getTableName());
        values.put("printerName", data.getPrinterName());
        values.put("printed", data.isPrinted());
        values.put("onlyOnce", data.isOnlyOnce());
        createEnd(data, values);
        return values;
    }

    @Override
    protected PrintCacheData getDataFromCursor(Cursor c) {
        PrintCacheData data = new PrintCacheData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(c);
        data.setActionName(cd.getCursorString("actionName"));
        data.setTypeName(cd.getCursorString("typeName"));
        data.setKey(cd.getCursorString("key"));
        data.setIp(cd.getCursorString("ip"));
        data.setContent(cd.getCursorString("content"));
        data.setTableName(cd.getCursorString("tableName"));
        data.setPrinterName(cd.getCursorString("printerName"));
        data.setPrinted(cd.getCursorInt("printed"));
        data.setOnlyOnce(cd.getCursorInt("onlyOnce"));
        getEnd(data, cd);
        return data;
    }

    /**
     * Both the create and the update time are stamped before the insert. SQLiteDatabase.insert
     * returns -1 on failure, and that case is reported together with the whole record as JSON, but
     * the method carries on. Printing is started for data.getIp() whether or not the insert
     * succeeded.
     */
    @Override
    public void addData(PrintCacheData data) {
        data.setCreateTime();
        data.setUpdateTime();
        if (writer.insert(tableName, "", createContentValues(data)) == -1) {
            CommonUtils.reportException(application, "打印数据插入数据库失败，具体插入数据详情：" + JSON.toJSONString(data), null);
        }
        if (BrilezoPrintManager4Android.getInstance() != null) {
            BrilezoPrintManager4Android.getInstance().startPrint(data.getIp());
        } else {
            application.getCurrentActivity().getFrameToastData().reset().setTime(Toast.LENGTH_SHORT).setMessage("打印机异常，请检查！");
            application.getCurrentActivity().showToast();
        }
    }

    /**
     * Seeds the base class's start value from the largest _id already stored.
     */
    @Override
    public void createStartLong() {
        // max(_id) is an aggregate, so the query gives a single row and the loop runs once.
        Cursor c = reader.query(tableName, new String[]{"max(_id)"}, null, null, null, null, "_id");
        while (c.moveToNext()) {
            setStart(c.getLong(0));
        }
        c.close();
    }

    /**
     * 根据参数 更新相关状态
     *
     * @param id
     * @param isSuccess
     * @return
     */
    public int updatePrinted(long id, boolean isSuccess) {
        // A true isSuccess writes 1. A false one writes 0, the same value the printing lists and
        // counts select, so the row shows among printing jobs again. The failed status 2 is
        // written only by updatePrintedFailure. The method returns the number of updated rows,
        // which is 0 when no row has that _id.
        ContentValues values = new ContentValues();
        values.put("printed", isSuccess ? 1 : 0);
        return writer.update(tableName, values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 根据id 更新该数据为打印失败
     * @param id
     */
    public void updatePrintedFailure(long id) {
        ContentValues values = new ContentValues();
        // Status 2 is the value the failure count and failure lists select. Only the printed
        // column changes.
        values.put("printed", 2);
        writer.update(tableName, values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 获取参数的打印数据 默认只取第一条
     *
     * @param typeName
     * @param key
     * @return
     */
    public PrintCacheData findDataByTypeNameKey(String typeName, String key) {
        PrintCacheData data = null;
        // The order clause carries "limit 1", so SQLite returns only the newest live row, the one
        // with the highest _id, for this typeName and key. The loop therefore runs at most once,
        // and null means no match.
        Cursor c = reader.query(tableName, null, "typeName = ? and key = ? and isDelete = ?", new String[]{typeName, key, String.valueOf(CateTableData.FALSE)}, null, null, "_id desc limit 1");
        while (c.moveToNext()) {
            data = getDataFromCursor(c);
        }
        c.close();
        return data;
    }

    /**
     * 获取失败数目
     *
     * @return
     */
    public int findMissingCountByIp(String ip) {
        // count(*) produces one row even when nothing matches, so an ip with no failed jobs gives
        // 0.
        Cursor cursor = reader.query(tableName, new String[]{"count(*)"}, "printed=2 and isDelete=0 and ip=?", new String[]{ip}, null, null, "_id");
        int i = 0;
        if (cursor.moveToNext()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        return i;
    }

    /**
     * 获取正在打印的列表
     *
     * @return
     */
    public ArrayList<PrintCacheData> getAllPrintingCacheList() {
        // Covers every printer, in _id order, so older jobs come first.
        return getDataListFromCursor(reader.query(tableName, null, "printed=0 and isDelete=0", null, null, null, "_id"));
    }

    /**
     * 获取对应IP的打印失败的打印队列
     *
     * @param ip
     * @return
     */
    public ArrayList<PrintCacheData> findPrintFailureCacheListByIp(String ip) {
        return getDataListFromCursor(reader.query(tableName, null, "printed=2 and isDelete=0 and ip=?", new String[]{ip}, null, null, "_id"));
    }

    /**
     * 获取对应IP的已完成打印的打印队列
     *
     * @param ip
     * @return
     */
    public ArrayList<PrintCacheData> findPrintedCacheListByIp(String ip) {
        return getDataListFromCursor(reader.query(tableName, null, "printed=1 and isDelete=0 and ip=?", new String[]{ip}, null, null, "_id"));
    }

    /**
     * 根据机器名获取对应打印机打印成功的数目
     *
     * @param deviceName
     * @return
     */
    public int findPrintedCountByDeviceName(String deviceName) {
        int i = 0;
        // This count is keyed by printerName rather than ip, so two device names that share an ip
        // are counted separately.
        Cursor cursor = reader.query(tableName, new String[]{"count(*)"}, "printed=1 and isDelete=0 and printerName=?", new String[]{deviceName}, null, null, "_id");
        if (cursor.moveToNext()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        return i;
    }

    /**
     * 根据Ip获取打印成功的数目
     *
     * @param ip
     * @return
     */
    public int findPrintedCountByIp(String ip) {
        int i = 0;
        Cursor cursor = reader.query(tableName, new String[]{"count(*)"}, "printed=1 and isDelete=0 and ip=?", new String[]{ip}, null, null, "_id");
        if (cursor.moveToNext()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        return i;
    }

    /**
     * 根据机器名获取对应打印机正在打印的数目
     *
     * @param deviceName
     * @return
     */
    public int findPrintingCountByDeviceName(String deviceName) {
        int i = 0;
        Cursor cursor = reader.query(tableName, new String[]{"count(*)"}, "printed=0 and isDelete=0 and printerName=?", new String[]{deviceName}, null, null, "_id");
        if (cursor.moveToNext()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        return i;
    }

    /**
     * 根据Ip获取正在打印的数目
     *
     * @param ip
     * @return
     */
    public int findPrintingCountByIp(String ip) {
        int i = 0;
        Cursor cursor = reader.query(tableName, new String[]{"count(*)"}, "printed=0 and isDelete=0 and ip=?", new String[]{ip}, null, null, "_id");
        if (cursor.moveToNext()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        return i;
    }


    /**
     * Uses the same live printing filter as findPrintingCountByIp but returns the rows in _id
     * order instead of their count.
     */
    public ArrayList<PrintCacheData> findPrintingCacheListByIp(String ip) {
        return getDataListFromCursor(reader.query(tableName, null, "printed=0 and isDelete=0 and ip=?", new String[]{ip}, null, null, "_id"));
    }

    /**
     * 获取对应ip地址正在打印的打印数据
     *
     * @param ip 获取对应ip地址的当前正在打印的队列
     * @return
     */
    public PrintCacheData findFirstPrintingCacheByIp(String ip) {
        // The column array and the value array pair up by position: printed=0, ip=ip, isDelete=0.
        // The base findDataByKey decides which matching row is returned.
        return findDataByKey(new String[]{"printed", "ip", "isDelete"}, new String[]{"0", ip, "0"});
    }

    /**
     * 获取对应ip地址的打印失败数据
     *
     * @param ip 打印机的ip地址
     * @return
     */
    public PrintCacheData findFirstFailureCacheByIp(String ip) {
        // Same positional lookup as above, with printed=2, so it returns a failed job for the ip.
        return findDataByKey(new String[]{"printed", "ip", "isDelete"}, new String[]{"2", ip, "0"});
    }


    /**
     * 按ip分组获取已打印的数据
     *
     * @return
     */
    public HashMap<String, ArrayList<PrintCacheData>> getDataListHashByIpAndPrinted() {
        // The base helper puts the live printed rows, read in _id order, into lists under their ip
        // value.
        return getHashMapListStringKeyFromCursor(reader.query(tableName, null, "printed=1 and isDelete=0", null, null, null, "_id"), "ip");
    }

    /**
     * 按ip分组获取正在打印的数据
     *
     * @return
     */
    public HashMap<String, ArrayList<PrintCacheData>> getDataListHashByIpAndPrinting() {
        return getHashMapListStringKeyFromCursor(reader.query(tableName, null, "printed=0 and isDelete=0", null, null, null, "_id"), "ip");
    }

    /**
     * 根据传入的条件 查询对应的打印队列
     *
     * @return
     */
    public ArrayList<PrintCacheData> getQueryDataList(String actionName, String printerName, String printed, String time) {
        // All four text filters use LIKE, so a caller can pass "%" to match any value. The
        // actionName argument is matched against the tableName column. The time argument is a day
        // string, widened to 00:00:00 and 23:59:59 bounds and compared with createTime as text.
        Cursor cursor = reader.query(tableName, null, "tableName like ? and printerName like ? and printed like ? and (createTime>=? and createTime<=?)",
                new String[]{actionName, printerName, printed, String.format("%s 00:00:00", time), String.format("%s 23:59:59", time)}, null, null, "_id");
        ArrayList<PrintCacheData> list = getDataListFromCursor(cursor);
        // The _id order from the query is replaced by PrintCacheData's own compareTo order.
        Collections.sort(list);
        return list;
    }
}
