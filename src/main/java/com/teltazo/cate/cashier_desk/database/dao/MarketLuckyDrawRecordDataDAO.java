/*
 * Stores lucky-draw results in market_lucky_draw_record and reads them back singly by _id or as
 * filtered, paged lists for one activity. The superclass receives
 * SocketAction4Internet.ACTION_UPLOAD_MARKET_LUCKY_DRAW_RECORD as its third argument.
 * findDatasByActivityId turns zero-valued filters into LIKE wildcards and appends a LIMIT clause
 * to the ORDER BY text, so its status and isWin arguments and its page number all shape the SQL.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class MarketLuckyDrawRecordDataDAO extends CateDAO<MarketLuckyDrawRecordData> {

    public static final String TABLE_NAME = "market_lucky_draw_record";

    public MarketLuckyDrawRecordDataDAO(MainApplication app) {
        super(TABLE_NAME, app, SocketAction4Internet.ACTION_UPLOAD_MARKET_LUCKY_DRAW_RECORD, -1);
    }

    /**
     * Takes _id as a string and returns the first row that is not deleted with that _id, or null
     * when there is none.
     */
    public MarketLuckyDrawRecordData findDataById(String _id) {
        String sql = "isDelete = 0 and _id = ?";
        Cursor cursor = reader.query(TABLE_NAME, null, sql, new String[]{String.valueOf(_id)}, null, null, null);
        MarketLuckyDrawRecordData returnData = null;
        while (cursor.moveToNext()) {
            returnData = getDataFromCursor(cursor);
            break;
        }
        cursor.close();
        return returnData;
    }

    public ArrayList<MarketLuckyDrawRecordData> findDatasByActivityId(long activityId, int status, int isWin,int page) {
        // 20 records per page; page -1 means no limit
        String limit = String.format(" limit %s,20", (page - 1) * 20);
        if (page == -1) {
            limit = "";
        }
        // A status or isWin of 0 becomes the pattern "%", which LIKE matches against any non-null
        // value, so 0 means no filter. Any other value, such as 2, becomes "2", which has no
        // wildcard and matches only that exact value.
        String status_str = status == 0 ? "%" : String.valueOf(status);
        String is_win_str = isWin == 0 ? "%" : String.valueOf(isWin);

        ArrayList<MarketLuckyDrawRecordData> datas = new ArrayList<>();
        // The limit text is appended to the orderBy argument, because SQLiteDatabase.query places
        // LIMIT right after the ORDER BY text. When page is -1, the string is empty and every
        // matching row is returned.
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0 and activityId = ? and status like ? and isWin like ?", new String[]{String.valueOf(activityId), status_str, is_win_str}, null, null, "createTime desc" + limit);
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    @Override
    protected ContentValues createContentValues(MarketLuckyDrawRecordData data) {
        ContentValues cv = new ContentValues();
        cv.put("activityId", data.getActivityId());
        cv.put("memberId", data.getMemberId());
        cv.put("drawProductId", data.getDrawProductId());
        cv.put("productId", data.getProductId());
        cv.put("productName", data.getProductName());
        // isWin and status are written here and read back as ints, and findDatasByActivityId
        // filters on both columns.
        cv.put("isWin", data.getIsWin());
        cv.put("status", data.getStatus());
        createEnd(data, cv);
        return cv;
    }


    @Override
    protected MarketLuckyDrawRecordData getDataFromCursor(Cursor cursor) {
        MarketLuckyDrawRecordData data = new MarketLuckyDrawRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setActivityId(cursorData.getCursorLong("activityId"));
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setDrawProductId(cursorData.getCursorLong("drawProductId"));
        data.setProductId(cursorData.getCursorLong("productId"));
        data.setProductName(cursorData.getCursorString("productName"));
        data.setIsWin(cursorData.getCursorInt("isWin"));
        data.setStatus(cursorData.getCursorInt("status"));

        getEnd(data, cursorData);
        return data;
    }
}
