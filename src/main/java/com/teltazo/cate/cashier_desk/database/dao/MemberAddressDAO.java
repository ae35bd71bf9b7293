/*
 * Maps MemberAddressData to and from the member_address table. Each row ties a memberInfoId to
 * province, city, district and a free-text address. The class adds no queries, and both
 * conversions finish with the CateDAO helpers createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.MemberAddressData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class MemberAddressDAO extends CateDAO<MemberAddressData>{

    public static final String TABLE_NAME = "member_address";

    public MemberAddressDAO(MainApplication app) {
        // Passes -1 for both trailing arguments, as the other DAOs here do when they have no
        // action constant.
        super(TABLE_NAME, app, -1, -1);
    }

    @Override
    protected ContentValues createContentValues(MemberAddressData data) {
        ContentValues cv = new ContentValues();
        cv.put("memberInfoId", data.getMemberInfoId());
        cv.put("province", data.getProvince());
        cv.put("city", data.getCity());
        cv.put("district", data.getDistrict());
        cv.put("address", data.getAddress());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected MemberAddressData getDataFromCursor(Cursor cursor) {
        MemberAddressData data = new MemberAddressData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        // memberInfoId is read as a long, while the four address parts are read as strings.
        data.setMemberInfoId(cursorData.getCursorLong("memberInfoId"));
        data.setProvince(cursorData.getCursorString("province"));
        data.setCity(cursorData.getCursorString("city"));
        data.setDistrict(cursorData.getCursorString("district"));
        data.setAddress(cursorData.getCursorString("address"));
        getEnd(data, cursorData);
        return data;
    }
}
