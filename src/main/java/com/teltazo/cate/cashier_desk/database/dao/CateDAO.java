/*
 * Base for the cashier tables. New rows get an id built from application.randomUniqueCode() and a
 * per-DAO counter, are written through FrameDAO, and are then pushed out over two socket paths.
 * Upload sends rows to the server through the client socket "client", on a background thread, in
 * batches of at most ten. Sync sends them to every running worker of the server socket "server".
 * Either path is skipped when its action code is -1, and the counter start is restored from the
 * highest existing id so new ids continue after it.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.socket4Android.SyncData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.upload.UploadResultData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base DAO for the cashier tables. New ids are randomUniqueCode() followed by a 10-digit counter.
 * actionUpload is the upload action and actionSync the client sync action; -1 turns either one off.
 */
public abstract class CateDAO<E extends CateTableData> extends FrameDAO<E> {
    /**
     * Batch size for uploads. Lists shorter than ten go in one message; longer ones are split into
     * chunks of at most ten.
     */
    private final static int max = 10;

    protected MainApplication application;
    /**
     * Last tail handed out by getIdTail. It stays 0 until createStartLong or setStart sets it.
     */
    private long start = 0;
    private int actionUpload = -1;
    private int actionSync = -1;

    public CateDAO(String tableName, MainApplication application, int actionUpload, int actionSync) {
        super(tableName);

        this.application = application;
        this.actionUpload = actionUpload;
        this.actionSync = actionSync;

        // Restores the counter only for a non-blank code, since a blank prefix would make the LIKE
        // query match every id.
        if (!application.randomUniqueCode().trim().isEmpty()) {
            createStartLong();
        }
    }

    /**
     * Leaves actionUpload and actionSync at -1, so DAOs built this way neither upload nor sync.
     */
    public CateDAO(String tableName, MainApplication application) {
        super(tableName);

        this.application = application;

        if (!application.randomUniqueCode().trim().isEmpty()) {
            createStartLong();
        }
    }

    /**
     * 重写添加数据方法
     */
    @Override
    public void addData(E data) {
        // The id is the code's digits followed by the 10-digit tail. For example, code "123456789"
        // with start 41 gives tail "0000000042" and id 1234567890000000042. Long.valueOf throws if
        // the text is not a number that fits a long. The id and times are set before the insert
        // because createEnd writes them into the row.
        data.set_id(Long.valueOf(application.randomUniqueCode() + getIdTail()));
        data.setCreateTime();
        data.setUpdateTime();
        super.addData(data);

        // 上传给服务器
        upLoadData2Server(data);

        // 发往从机
        syncData2Client(data);
    }

    /**
     * 添加数据
     */
    private void addDataNotModify(E data) {
        // Inserts the row exactly as given, with no new id, no times and no upload or sync.
        // Callers must set _id themselves.
        writer.insert(tableName, "", createContentValues(data));
    }

    /**
     * 添加同步数据
     *
     * @param data 数据
     */
    public void addData(E data, boolean sync) {
        data.set_id(Long.valueOf(application.randomUniqueCode() + getIdTail()));
        data.setCreateTime();
        data.setUpdateTime();

        // Unlike addData(E), this inserts through writer directly, and the upload happens whether
        // or not sync is requested.
        writer.insert(tableName, "", createContentValues(data));
        // 上传给服务器
        upLoadData2Server(data);
        if (sync) {
            // 发往从机
            syncData2Client(data);
        }
    }

    @Override
    public void addDataList(List<E> list) {
        // Each row goes through addData, so each one sends its own upload and sync message instead
        // of one batch.
        for (E data : list) {
            addData(data);
        }
    }

    public void addDataListNotUpdate(List<E> list) {
        for (E data : list) {
            addDataNotModify(data);
        }
    }

    @Override
    public void addDataListLarge(List<E> e) {
        // The transaction makes the inserts commit together, but upload and sync still go out row
        // by row.
        writer.beginTransaction();

        addDataList(e);

        writer.setTransactionSuccessful();
        writer.endTransaction();
    }

    protected void createEnd(E data, ContentValues values) {
        values.put("_id", data.get_id());
        values.put("isUpload", data.getIsUpload());
        values.put("createTime", data.getCreateTime());
        values.put("updateTime", data.getUpdateTime());
        values.put("isDelete", data.getIsDelete());
    }

    public void createStartLong() {
        Cursor cursor;
        // Finds the largest id that starts with the trimmed unique code; the aggregate yields a
        // single row.
        cursor = reader.query(tableName, new String[]{"max(_id)"}, "_id  like ?",
                new String[]{application.randomUniqueCode().trim() + "%"}, null, null, "_id");
        while (cursor.moveToNext()) {
            start = cursor.getLong(0);
            String idString = String.valueOf(start);
            // Drops the first nine digits and keeps the rest as the counter. For example,
            // 1234567890000000042 becomes "0000000042", parsed as 42, so the next tail is 43. Ids
            // of nine digits or fewer are kept whole.
            if (idString.length() > 9) {
                idString = idString.substring(9);
                start = Long.parseLong(idString, 10);
            }
        }
        cursor.close();
    }

    /**
     * 删除过期数据
     *
     * @param createTime 创建时间
     */
    public void deleteDataExceed15Day(String createTime) {
        E data = getLastTimeData();
        // The cutoff is measured from the newest row's createTime, not from the clock. An empty
        // table or a blank time deletes nothing.
        if (data == null || data.getCreateTime().isEmpty()) {
            return;
        }
        long time = FrameUtilDate.string2LongDate(data.getCreateTime(), "yyyy-MM-dd HH:mm");

        // Removes only rows that are already uploaded and older than both bounds: 15 days
        // (1,296,000,000 ms) before the newest row, and the createTime passed in. The earlier of
        // the two bounds wins.
        writer.delete(tableName, "createTime < ? and isUpload = ? and createTime < ?",
                new String[]{FrameUtilDate.date2String(time - (long) 15 * 24 * 60 * 60 * 1000),
                        String.valueOf(CateTableData.TRUE), createTime});
    }

    public void deleteDataExceed15DayOnlyPrintCacheDao() {
        // Uses the same 15-day cutoff but has no upload check and no caller bound. The newest row
        // is queried twice.
        if (getLastTimeData() == null) return;
        long time = FrameUtilDate.string2LongDate(getLastTimeData().getCreateTime(), "yyyy-MM-dd HH:mm");

        writer.delete(tableName, "createTime < ?",
                new String[]{FrameUtilDate.date2String(time - 15L * 24 * 60 * 60 * 1000)});
    }

    /**
     * 判断数据是否存在
     *
     * @return 是否存在
     */
    public boolean exist(long id) {
        Cursor cursor;

        // No isDelete filter, so rows flagged deleted still count as existing. isExist runs the
        // same query.
        cursor = reader.query(tableName, new String[]{"_id"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);

        boolean result = false;

        while (cursor.moveToNext()) {
            result = true;
        }

        cursor.close();

        return result;
    }

    @Override
    protected ArrayList<E> findDataListByKey(String key, String value) {
        // Adds isDelete=FALSE to every single-key list lookup, which also covers
        // getUploadDataList.
        return super.findDataListByKey(new String[]{key, "isDelete"}, new String[]{value, String.valueOf(CateTableData.FALSE)});
    }

    @Override
    public ArrayList<E> getAllDataList() {
        return getDataListFromCursor(reader.query(tableName, null,
                "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)},
                null, null, "_id"));
    }

    /**
     * 获取所有未删除数据
     *
     * @return 所有数据
     */
    public HashMap<Long, E> getAllDataMapKeyId() {
        // Builds the map from the "sort" column together with _id, skipping deleted rows.
        return getAllHashDataLongKey("sort", "_id", "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)});
    }

    @Override
    protected HashMap<Long, E> getAllHashDataLongKey(String key, String valueKey) {
        // Any subclass call to the two-argument form gets the isDelete filter added here.
        return super.getAllHashDataLongKey(key, valueKey, "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)});
    }

    protected void getEnd(E data, CursorData cursorData) {
        data.set_id(cursorData.getCursorLong("_id"));
        data.setIsUpload(cursorData.getCursorInt("isUpload"));
        data.setCreateTime(cursorData.getCursorString("createTime"));
        data.setUpdateTime(cursorData.getCursorString("updateTime"));
        data.setIsDelete(cursorData.getCursorInt("isDelete"));
    }

    // id 后缀：自增计数，补零到 10 位
    @SuppressLint("DefaultLocale")
    synchronized String getIdTail() {
        // Synchronized so two adds on the same DAO never share a tail. "%010d" pads to at least
        // ten digits, so past 9,999,999,999 the tail grows to eleven.
        start++;
        return String.format("%010d", start);
    }

    /**
     * 获取最后一条时间数据
     *
     * @return 数据
     */
    E getLastTimeData() {
        // "limit 0,1" rides in the orderBy argument to fetch only the newest row by createTime.
        // Deleted rows are included, and an empty table gives null.
        Cursor cursor = reader.query(tableName, null, null, null, null, null, "createTime desc limit 0,1");

        CateTableData result = null;

        while (cursor.moveToNext()) {
            result = getDataFromCursor(cursor);
        }

        cursor.close();

        return (E) result;
    }

    /**
     * 初始化和上传数据
     */
    public void initAndUploadData(E data) {
        // Keeps the id already on data and marks the row not uploaded, so it is both sent to the
        // server and synced.
        data.setIsUpload(CateTableData.FALSE);
        writer.insert(tableName, "", createContentValues(data));
        upLoadData2Server(data);
        syncData2Client(data);
    }

    public void initData(E data) {
        // Marks the row as already uploaded and only syncs it to clients; it is never sent to the
        // server.
        data.setIsUpload(CateTableData.TRUE);
        writer.insert(tableName, "", createContentValues(data));
        syncData2Client(data);
    }

    public void initDataList(List<E> list) {
        for (E item : list) {
            initData(item);
        }
    }

    public void initDataListByTransaction(List<E> list, boolean isS) {
        writer.beginTransaction();
        for (E item : list) {
            // Calls the two-argument initData, so isS decides whether each row is synced.
            initData(item, isS);
        }
        writer.setTransactionSuccessful();
        writer.endTransaction();
    }

    public void initDataListLarge(List<E> list) {
        writer.beginTransaction();

        initDataList(list);

        writer.setTransactionSuccessful();
        writer.endTransaction();
    }

    public void initOrUpdate(E data) {
        Cursor cursor = reader.query(tableName, null, "_id = ?", new String[]{String.valueOf(data.get_id())}, null, null, null);
        boolean result = false;
        while (cursor.moveToNext()) {
            result = true;
        }
        cursor.close();
        // The existence check ignores isDelete. An existing row goes through updateNotUpload,
        // which keeps data's isUpload and updateTime; a missing row is inserted via initData.
        if (result) {
            updateNotUpload(data);
        } else {
            initData(data);
        }
    }

    /**
     * 判断某个数据是否在数据表存在
     *
     * @param id 数据 id
     * @return 是否存在
     */
    public boolean isExist(long id) {
        Cursor cursor;

        cursor = reader.query(tableName, new String[]{"_id"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);

        boolean result = false;

        while (cursor.moveToNext()) {
            result = true;
        }

        cursor.close();

        return result;
    }

    public void setId(E data) {
        // Stamps the id and times the same way addData does, but without inserting, so the counter
        // still advances.
        data.set_id(Long.valueOf(application.randomUniqueCode() + getIdTail()));
        data.setCreateTime();
        data.setUpdateTime();
    }

    public void setStart(long start) {
        // The next id tail will be start + 1.
        this.start = start;
    }

    /**
     * 同步某个数据到从机
     *
     * @param data 数据
     */
    public void syncData2Client(E data) {
        ArrayList<E> dataList = new ArrayList<>();
        dataList.add(data);

        syncData2Client(dataList);
    }

    /**
     * 同步数据到从机
     *
     * @param dataList 数据
     */
    protected void syncData2Client(ArrayList<E> dataList) {
        // With sync off, no server, or no clients, nothing is sent and no error is raised.
        if (actionSync == -1) {
            return;
        }

        BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
        if (serverController != null) {
            BrilezoServerWorker[] clientIps = serverController.getAllClients();
            if (clientIps != null && clientIps.length > 0) {
                for (BrilezoSocketWorker worker : clientIps) {
                    // Workers that are not running are skipped. Each running worker gets the whole
                    // list in one SyncData message.
                    if (worker.isRunning()) {
                        // 发送同步数据
                        worker.writeJsonDataSafe(new BrilezoSocketData<>().setAction(actionSync).setData(new SyncData().setDataArrayList(dataList)));
                    }
                }
            }
        }
    }

    public void update(List<E> dataList) {
        for (E data : dataList) {
            // Each row is updated on its own, so each triggers its own upload and sync.
            update(data);
        }
    }


    @Override
    public E findDataById(long id) {
        // Unlike findDataByKey, this lookup and getFirstData and getLastData add no isDelete
        // filter.
        return super.findDataById(id);
    }

    @Override
    protected E findDataByKey(String key, String value) {
        return super.findDataByKey(new String[]{key, "isDelete"}, new String[]{value, String.valueOf(CateTableData.FALSE)});
    }

    @Override
    public E getFirstData() {
        return super.getFirstData();
    }

    @Override
    public E getLastData() {
        return super.getLastData();
    }

    //   更新数据
    public int update(UploadResultData data) {
        // Writes only isUpload and the current time as updateTime, to the row whose _id equals
        // data.getId(). Returns the count from writer.update.
        return writer.update(tableName, createContentValues(data), "_id=?", new String[]{String.valueOf(data.getId())});
    }

    @Override
    public int update(E data) {
        // The row is marked not uploaded and handed to upload and sync before the local write.
        // Upload runs on another thread, while sync reaches clients before super.update writes the
        // row.
        data.setUpdateTime();
        data.setIsUpload(CateTableData.FALSE);
        upLoadData2Server(data);
        syncData2Client(data);
        return super.update(data);
    }

    public void initDataList(List<E> list, boolean sync) {
        for (E data : list) {
            initData(data, sync);
        }
    }

    public void updateNotUpload(List<E> list) {
        for (E data : list) {
            updateNotUpload(data);
        }
    }

    public int updateNotUpload(E data) {
        // Syncs to clients and writes data as given, without touching updateTime or isUpload and
        // without uploading.
        syncData2Client(data);
        return super.update(data);
    }

    public int updateNotSync2Client(E data) {
        data.setUpdateTime();
        data.setIsUpload(CateTableData.FALSE);
        upLoadData2Server(data);
        return super.update(data);
    }

    public void initData(E data, boolean isSync) {
        // Marks the row uploaded and inserts it as given. With isSync false, clients are not told
        // about it.
        data.setIsUpload(CateTableData.TRUE);
        writer.insert(tableName, "", createContentValues(data));
        if (isSync) {
            syncData2Client(data);
        }
    }

    private ContentValues createContentValues(UploadResultData data) {
        ContentValues values = new ContentValues();

        values.put("isUpload", data.getIsUpload());
        values.put("updateTime", FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

        return values;
    }

    ///////////////////////////上传相关/////////////////////////////////

    private ArrayList<E> getUploadDataList() {
        // Pending rows are those with isUpload "0". The findDataListByKey override leaves out
        // deleted ones.
        return findDataListByKey("isUpload", "0");
    }

    private void upLoadData2Server(E data) {
        ArrayList<E> dataList = new ArrayList<>();
        dataList.add(data);
        upLoadData2Server(dataList);
    }

    // 拆分 uploadData 成长度不超过 size 的小数组
    private ArrayList<ArrayList<E>> splitUploadDatas(ArrayList<E> uploadDataList, int size) {
        ArrayList<ArrayList<E>> list = new ArrayList<>();

        if (uploadDataList.size() == 0) {
            return list;
        }

        // 循环的次数
        int maxIndex = uploadDataList.size() % size == 0 ? uploadDataList.size() / size : uploadDataList.size() / size + 1;

        for (int i = 0; i < maxIndex; i++) {
            ArrayList<E> datas = new ArrayList<>();

            int startIndex = i * size;

            for (int j = 0; j < size && startIndex < uploadDataList.size(); j++, startIndex++) {
                datas.add(uploadDataList.get(startIndex));
            }

            list.add(datas);
        }

        return list;
    }

    public void upLoadData2Server() {
        upLoadData2Server(getUploadDataList());
    }

    private void upLoadData2Server(ArrayList<E> uploadDataList) {
        if (actionUpload == -1) {
            return;
        }

        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Evaluated on the worker thread, so the list passed in is read after this method has
            // returned.
            if (uploadDataList.size() < max) {
                HashMap map = new HashMap();
                map.put("uploadDataList", uploadDataList);
                if (((ArrayList) map.get("uploadDataList")).size() > 0) {

                    BrilezoSocketData socketData = new BrilezoSocketData<>();
                    socketData.setAction(actionUpload);
                    socketData.setData(map);

                    BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
                    // If the client is missing or its worker is not running, the batch is dropped.
                    // Since isUpload is never changed here, the rows stay pending for a later
                    // upLoadData2Server() call.
                    if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
                        client.getWorker().writeJsonDataSafe(socketData);
                    }
                }
            } else {
                // A list of exactly ten rows lands here and goes out as one chunk.
                for (ArrayList<E> datas : splitUploadDatas(uploadDataList, max)) {
                    HashMap map = new HashMap();
                    map.put("uploadDataList", datas);
                    if (((ArrayList) map.get("uploadDataList")).size() > 0) {

                        BrilezoSocketData socketData = new BrilezoSocketData<>();
                        socketData.setAction(actionUpload);
                        socketData.setData(map);

                        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
                        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
                            client.getWorker().writeJsonDataSafe(socketData);
                        }
                    }
                }
            }
        });
    }
}
