/*
 * Stores buyer account rows in the buyer_account table and reads them back. Each BuyerAccountData
 * field maps to a column of the same name, while CateDAO's createEnd and getEnd handle the shared
 * _id, isUpload, time and isDelete columns. Every lookup here either goes through CateDAO's
 * isDelete filter or adds that filter itself, so rows flagged deleted are not returned.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.BuyerAccountData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uses the two-argument constructor, so actionUpload and actionSync stay -1 and rows here are never
 * uploaded to the server or synced to clients.
 */
public class BuyerAccountDAO extends CateDAO<BuyerAccountData> {
    public BuyerAccountDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    /**
     * 根据 id 作为 key 获取所有
     */
    @Override
    public HashMap<Long, BuyerAccountData> getAllDataMapKeyId() {
        // Keys the map on _id instead of the "sort" column that the base version uses. The
        // two-argument getAllHashDataLongKey it calls is CateDAO's override, which adds the
        // isDelete=FALSE filter.
        return getAllHashDataLongKey("_id", "_id");
    }

    /**
     * 搜索数据
     *
     * @param queryWord 搜索字段
     * @return 搜索结果
     */
    public ArrayList<BuyerAccountData> searchDataList(String queryWord) {
        // Wraps the word for a LIKE substring match. For example, "138" becomes "%138%" and
        // matches any number or phone containing 138. A % or _ typed by the user also acts as a
        // wildcard, and a null word becomes "%null%".
        queryWord = String.format("%%%s%%", queryWord);
        Cursor cursor;
        // Only non-deleted rows are searched, ordered by _id. The same pattern is bound twice,
        // once for each column.
        cursor = reader.query(TABLE_NAME, null, "isDelete=? and (number like ? or phone like ?)",
                new String[]{String.valueOf(CateTableData.FALSE), queryWord, queryWord}, null, null, "_id");
        return getDataListFromCursor(cursor);
    }


    @Override
    protected ContentValues createContentValues(BuyerAccountData data) {
        ContentValues values = new ContentValues();
        // Column names here must match the ones read back in getDataFromCursor, or values would be
        // written and never loaded.
        values.put("companyId", data.getCompanyId());
        values.put("memberId", data.getMemberId());
        values.put("type", data.getType());
        values.put("companyName", data.getCompanyName());
        values.put("name", data.getName());
        values.put("phone", data.getPhone());
        values.put("amount", data.getAmount());
        values.put("maxAmount", data.getMaxAmount());
        values.put("cycle", data.getCycle());
        values.put("status", data.getStatus());
        values.put("number", data.getNumber());
        createEnd(data, values);
        return values;
    }

    @Override
    protected BuyerAccountData getDataFromCursor(Cursor cursor) {
        BuyerAccountData data = new BuyerAccountData();

        CursorData cursorData = new CursorData(cursor);

        data.setCompanyId(cursorData.getCursorLong("companyId"));
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setType(cursorData.getCursorInt("type"));
        data.setCompanyName(cursorData.getCursorString("companyName"));
        data.setName(cursorData.getCursorString("name"));
        data.setPhone(cursorData.getCursorString("phone"));
        // amount and maxAmount are read back as strings, not numbers.
        data.setAmount(cursorData.getCursorString("amount"));
        data.setMaxAmount(cursorData.getCursorString("maxAmount"));
        data.setCycle(cursorData.getCursorInt("cycle"));
        data.setStatus(cursorData.getCursorInt("status"));
        data.setNumber(cursorData.getCursorString("number"));

        // getEnd restores the shared columns written by createEnd, including _id.
        getEnd(data, cursorData);
        return data;
    }

    public static final String TABLE_NAME = "buyer_account";
}
