/*
 * Stores app notices (branch, user, module, title, content, linked data and read flag) in the
 * notice table and serves the notice screens' queries. The queries are an id-keyed map, a lookup
 * by type, read-status lists with optional paging and start time, and an unread count. Every query
 * except findDataByType filters on isDelete equal to CateTableData.FALSE, so soft-deleted notices
 * drop out. The constructor registers both an upload action from SocketAction4Internet and a sync
 * action from SocketAction4Android.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeDAO extends CateDAO<NoticeData> {

    public static final String TABLE_NAME = "notice";

    public NoticeDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_APP_NOTICE, SocketAction4Android.ACTION_SYNC_NOTICE_DATA);
    }

    @Override
    protected ContentValues createContentValues(NoticeData data) {
        ContentValues values = new ContentValues();

        values.put("subbranchId", data.getSubbranchId());
        values.put("userId", data.getUserId());
        values.put("userName", data.getUserName());
        values.put("moduleKey", data.getModuleKey());
        values.put("moduleType", data.getModuleType());
        values.put("title", data.getTitle());
        values.put("content", data.getContent());
        values.put("dataType", data.getDataType());
        values.put("dataId", data.getDataId());
        values.put("isRead", data.getIsRead());

        createEnd(data, values);
        return values;
    }

    @Override
    protected NoticeData getDataFromCursor(Cursor cursor) {
        NoticeData data = new NoticeData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setUserName(cursorData.getCursorString("userName"));
        data.setModuleKey(cursorData.getCursorString("moduleKey"));
        data.setModuleType(cursorData.getCursorString("moduleType"));
        data.setTitle(cursorData.getCursorString("title"));
        data.setContent(cursorData.getCursorString("content"));
        data.setDataType(cursorData.getCursorString("dataType"));
        data.setDataId(cursorData.getCursorLong("dataId"));
        data.setIsRead(cursorData.getCursorInt("isRead"));

        getEnd(data, cursorData);
        return data;
    }

    /**
     * Unlike NotifyDAO's version, this map is restricted to rows whose isDelete equals
     * CateTableData.FALSE. It is keyed by _id.
     */
    @Override
    public HashMap<Long, NoticeData> getAllDataMapKeyId() {
        return getAllHashDataLongKey("_id", "_id", "isDelete=?",
                new String[]{String.valueOf(CateTableData.FALSE)});
    }

    public NoticeData findDataByType(String dataType) {
        return findDataByKey("dataType", dataType);
    }

    /**
     * readStatus is matched with LIKE, so a SQL wildcard such as % selects every row whose isRead
     * is not null, read or unread. Results are ordered by _id ascending.
     */
    public ArrayList<NoticeData> findDataByReadStatus(String readStatus) {
        ArrayList<NoticeData> list = new ArrayList<>();
        String sql = " isRead like ? and isDelete = ?";
        Cursor cursor = reader.query(TABLE_NAME, null, sql, new String[]{readStatus, String.valueOf(CateTableData.FALSE)}, null, null, "_id");

        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return list;

    }

    /**
     * 根据是否读取查询提醒信息
     *
     * @param page       页数
     * @param readStatus 是否已读
     * @param startTime  通知开始时间
     * @return 对应数据
     */
    public ArrayList<NoticeData> findManyDataListByReadStatus(int page, String readStatus, String startTime) {
        // Converts a 1-based page to an offset of 20 rows per page. Page 1 gives " limit 0,20" and
        // page 3 gives " limit 40,20".
        String limit = " limit " + String.format("%s,20", (page - 1) * 20);
        // A page of -1 means no paging, and every matching row is returned.
        if (page == -1) {
            limit = "";
        }
        // The limit clause is appended to the ORDER BY argument, so the final SQL ends "ORDER BY
        // createTime desc limit 40,20". The leading space in limit keeps it apart from "desc".
        // createTime is compared with startTime as a bound string value.
        Cursor cursor = reader.query(tableName, null, "isRead like ? and isDelete=? and createTime >= ?",
                new String[]{readStatus, String.valueOf(CateTableData.FALSE), startTime}, null, null,
                "createTime desc" + limit);
        return getDataListFromCursor(cursor);
    }

    /**
     * 获取未读的数量
     *
     * @return 数量
     */
    public int findNotReadCount() {
        // Unlike the other read-status queries, this one uses the literal isRead = 0 rather than a
        // LIKE pattern.
        String sql = " isRead = 0 and isDelete = ?";
        Cursor cursor = reader.query(TABLE_NAME, null, sql, new String[]{String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        // Every full row is queried only to take getCount, and the cursor is closed before
        // returning the count.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same createTime filter and newest-first order as findManyDataListByReadStatus, but with no
     * read-status filter and no paging.
     */
    public ArrayList<NoticeData> findDatasByStartTime(String time) {
        return getDataListFromCursor(reader.query(tableName, null, "isDelete=? and createTime >= ?", new String[]{String.valueOf(CateTableData.FALSE), time}, null, null, "createTime desc"));
    }
}
