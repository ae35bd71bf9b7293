/*
 * Maps member wallet movements to the member_wallet_record table. Each record links a member,
 * level, manager, branch, user, recharge setting and trade. It also stores amounts and points,
 * with names copied in for display. createContentValues and getDataFromCursor are exact inverses
 * keyed by column name, each finished by the createEnd/getEnd hooks. Both action slots passed to
 * CateDAO are -1.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class MemberWalletRecordDAO extends CateDAO<MemberWalletRecordData> {

    public static final String TABLE_NAME = "member_wallet_record";

    public MemberWalletRecordDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, -1);
    }

    @Override
    protected ContentValues createContentValues(MemberWalletRecordData data) {
        ContentValues values = new ContentValues();

        values.put("memberId", data.getMemberId());
        values.put("memberLevelId", data.getMemberLevelId());
        values.put("memberManagerId", data.getMemberManagerId());
        values.put("subbranchId", data.getSubbranchId());
        values.put("userId", data.getUserId());
        values.put("memberRechargeSettingId", data.getMemberRechargeSettingId());
        values.put("tradeId", data.getTradeId());
        values.put("subbranchName", data.getSubbranchName());
        values.put("username", data.getUsername());
        values.put("recordType", data.getRecordType());
        values.put("fromType", data.getFromType());
        values.put("payCash", data.getPayCash());
        values.put("baseCash", data.getBaseCash());
        values.put("giftCash", data.getGiftCash());
        values.put("discount", data.getDiscount());
        // point goes through the same getter/setter pair as the cash fields. On read it comes back
        // as a string, unlike MemberPointLogDAO, where point is read as an int.
        values.put("point", data.getPoint());
        values.put("remark", data.getRemark());

        createEnd(data, values);
        return values;
    }

    @Override
    protected MemberWalletRecordData getDataFromCursor(Cursor cursor) {
        MemberWalletRecordData data = new MemberWalletRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        // The seven id columns are read as longs and the two type flags as ints. All text and
        // amount columns are read as strings, matching what createContentValues stored.
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setMemberLevelId(cursorData.getCursorLong("memberLevelId"));
        data.setMemberManagerId(cursorData.getCursorLong("memberManagerId"));
        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setMemberRechargeSettingId(cursorData.getCursorLong("memberRechargeSettingId"));
        data.setTradeId(cursorData.getCursorLong("tradeId"));
        data.setRecordType(cursorData.getCursorInt("recordType"));
        data.setFromType(cursorData.getCursorInt("fromType"));
        data.setSubbranchName(cursorData.getCursorString("subbranchName"));
        data.setUsername(cursorData.getCursorString("username"));
        data.setPayCash(cursorData.getCursorString("payCash"));
        data.setBaseCash(cursorData.getCursorString("baseCash"));
        data.setGiftCash(cursorData.getCursorString("giftCash"));
        data.setDiscount(cursorData.getCursorString("discount"));
        // Read with getCursorString, so the model holds point as text here. Code comparing it with
        // MemberPointLogData's int point must convert it.
        data.setPoint(cursorData.getCursorString("point"));
        data.setRemark(cursorData.getCursorString("remark"));

        getEnd(data, cursorData);
        return data;
    }
}
