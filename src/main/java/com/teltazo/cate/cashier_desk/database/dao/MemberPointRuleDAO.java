/*
 * Stores member point rules (level, manager, point type and conversion rate) in member_point_rule
 * through CateDAO. createContentValues and getDataFromCursor mirror each other by column name.
 * Both action slots get -1, so neither upload nor sync constant is set.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.MemberPointRuleData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

public class MemberPointRuleDAO extends CateDAO<MemberPointRuleData> {

    public static final String TABLE_NAME = "member_point_rule";

    public MemberPointRuleDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, -1);
    }

    @Override
    protected ContentValues createContentValues(MemberPointRuleData data) {
        ContentValues values = new ContentValues();

        values.put("memberLevelId", data.getMemberLevelId());
        values.put("memberManagerId", data.getMemberManagerId());
        values.put("pointType", data.getPointType());
        // The BigDecimal is stored as its text form, so a rate such as 0.10 keeps its exact digits
        // instead of becoming a binary float. The rate must be non-null here, because toString is
        // called on it directly.
        values.put("conversionRate", data.getConversionRate().toString());

        createEnd(data, values);
        return values;
    }

    @Override
    protected MemberPointRuleData getDataFromCursor(Cursor cursor) {
        MemberPointRuleData data = new MemberPointRuleData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setMemberLevelId(cursorData.getCursorLong("memberLevelId"));
        data.setMemberManagerId(cursorData.getCursorLong("memberManagerId"));
        data.setPointType(cursorData.getCursorInt("pointType"));
        // Rebuilds the BigDecimal from the stored text, undoing the toString written by
        // createContentValues.
        data.setConversionRate(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("conversionRate")));

        getEnd(data, cursorData);
        return data;
    }
}
