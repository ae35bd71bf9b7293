/*
 * Maps member point log rows between MemberPointLogData and the member_point_log table.
 * createContentValues and getDataFromCursor are mirror images keyed by column name, and each ends
 * with the shared createEnd/getEnd hook. findDataByTradeId builds on getDataFromCursor to fetch
 * the log written for one trade. The constructor passes CateDAO an upload action from
 * SocketAction4Internet and -1 in the SocketAction4Android slot.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.MemberPointLogData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class MemberPointLogDAO extends CateDAO<MemberPointLogData> {

    public static final String TABLE_NAME = "member_point_log";

    public MemberPointLogDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_MEMBER_POINT_LOG, -1);
    }

    /**
     * The table's own columns are put first and createEnd runs last, so the base hook receives a
     * map that already holds them.
     */
    @Override
    protected ContentValues createContentValues(MemberPointLogData data) {
        ContentValues values = new ContentValues();

        values.put("memberId", data.getMemberId());
        values.put("subbranchId", data.getSubbranchId());
        values.put("tradeId", data.getTradeId());
        values.put("point", data.getPoint());
        values.put("type", data.getType());
        values.put("memberPointRuleId", data.getMemberPointRuleId());
        values.put("recordType", data.getRecordType());
        values.put("fromType", data.getFromType());
        values.put("userId", data.getUserId());
        values.put("username", data.getUsername());

        createEnd(data, values);
        return values;
    }

    /**
     * Columns are read by name, so their order here need not match createContentValues. getEnd
     * must still run after the specific setters, as in every DAO here.
     */
    @Override
    protected MemberPointLogData getDataFromCursor(Cursor cursor) {
        MemberPointLogData data = new MemberPointLogData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setTradeId(cursorData.getCursorLong("tradeId"));
        data.setPoint(cursorData.getCursorInt("point"));
        data.setType(cursorData.getCursorInt("type"));
        data.setMemberPointRuleId(cursorData.getCursorLong("memberPointRuleId"));
        data.setRecordType(cursorData.getCursorInt("recordType"));
        data.setFromType(cursorData.getCursorInt("fromType"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setUsername(cursorData.getCursorString("username"));

        getEnd(data, cursorData);
        return data;
    }

    /**
     * Returns the first non-deleted row with this tradeId, or null when none matches. With no
     * ORDER BY, duplicates for one trade give an unspecified pick, and only one is returned.
     */
    public MemberPointLogData findDataByTradeId(long tradeId){
        MemberPointLogData data = null;
        Cursor cursor = reader.query(TABLE_NAME, null, "tradeId = ? and isDelete = 0",new String[]{String.valueOf(tradeId)},null,null,null);

        // moveToNext on a fresh cursor moves to the first row, so a single if reads at most one
        // match.
        if (cursor.moveToNext()){
            data = getDataFromCursor(cursor);
        }

        // The cursor is closed before returning on both the found and the null path.
        cursor.close();
        return data;
    }
}
