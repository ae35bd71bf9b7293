/*
 * Converts MemberInfoData to and from the member_info table, the widest mapping in this package at
 * 23 columns. These include the manager and level ids, card and chip numbers, spent and remaining
 * amounts and points, login and pay password fields, and personal details. createContentValues and
 * getDataFromCursor each list every column by name, so a column added, renamed or dropped must be
 * changed in both. Both end with createEnd and getEnd. The class has no queries of its own;
 * lookups come from CateDAO.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class MemberInfoDAO extends CateDAO<MemberInfoData>{

    public static final String TABLE_NAME = "member_info";

    public MemberInfoDAO(MainApplication app) {
        super(TABLE_NAME, app, -1, -1);
    }

    @Override
    protected ContentValues createContentValues(MemberInfoData data) {
        ContentValues cv = new ContentValues();
        // memberManagerId, memberLevelId and wxUserId are read back with getCursorLong, so they
        // must hold whole numbers.
        cv.put("memberManagerId", data.getMemberManagerId());
        cv.put("memberLevelId", data.getMemberLevelId());
        cv.put("wxUserId", data.getWxUserId());
        cv.put("number", data.getNumber());
        cv.put("memberStatus", data.getMemberStatus());
        cv.put("cardNumber", data.getCardNumber());
        cv.put("chipNumber", data.getChipNumber());
        // Amounts and points are read back as strings, so the model keeps them in text form rather
        // than as numbers.
        cv.put("spentAmount", data.getSpentAmount());
        cv.put("remainAmount", data.getRemainAmount());
        cv.put("spentPoint", data.getSpentPoint());
        cv.put("remainPoint", data.getRemainPoint());
        cv.put("account", data.getAccount());
        cv.put("pwd", data.getPwd());
        cv.put("memberPayPwd", data.getMemberPayPwd());
        cv.put("name", data.getName());
        cv.put("phone", data.getPhone());
        cv.put("email", data.getEmail());
        cv.put("sex", data.getSex());
        cv.put("headImg", data.getHeadImg());
        cv.put("birthday", data.getBirthday());
        cv.put("signature", data.getSignature());
        cv.put("oldCardNumber", data.getOldCardNumber());
        // memberStatus, sex and cardStatus are the integer columns of this row; they are read back
        // with getCursorInt.
        cv.put("cardStatus", data.getCardStatus());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected MemberInfoData getDataFromCursor(Cursor cursor) {
        MemberInfoData data = new MemberInfoData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setMemberManagerId(cursorData.getCursorLong("memberManagerId"));
        data.setMemberLevelId(cursorData.getCursorLong("memberLevelId"));
        data.setWxUserId(cursorData.getCursorLong("wxUserId"));
        data.setNumber(cursorData.getCursorString("number"));
        data.setMemberStatus(cursorData.getCursorInt("memberStatus"));
        data.setCardNumber(cursorData.getCursorString("cardNumber"));
        data.setChipNumber(cursorData.getCursorString("chipNumber"));
        // remainAmount and spentAmount are read in the opposite order from the write. This is
        // harmless, because each value is looked up by column name, not by position.
        data.setRemainAmount(cursorData.getCursorString("remainAmount"));
        data.setSpentAmount(cursorData.getCursorString("spentAmount"));
        data.setSpentPoint(cursorData.getCursorString("spentPoint"));
        data.setRemainPoint(cursorData.getCursorString("remainPoint"));
        data.setAccount(cursorData.getCursorString("account"));
        data.setPwd(cursorData.getCursorString("pwd"));
        data.setMemberPayPwd(cursorData.getCursorString("memberPayPwd"));
        data.setName(cursorData.getCursorString("name"));
        data.setPhone(cursorData.getCursorString("phone"));
        data.setEmail(cursorData.getCursorString("email"));
        data.setSex(cursorData.getCursorInt("sex"));
        data.setHeadImg(cursorData.getCursorString("headImg"));
        data.setBirthday(cursorData.getCursorString("birthday"));
        data.setSignature(cursorData.getCursorString("signature"));
        data.setOldCardNumber(cursorData.getCursorString("oldCardNumber"));
        data.setCardStatus(cursorData.getCursorInt("cardStatus"));
        getEnd(data, cursorData);
        return data;
    }



}
