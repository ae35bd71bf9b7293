/*
 * Converts member recharge settings (level, manager, name, cash amounts, discount, remark and time
 * window) to and from the member_recharge_setting table. The two mapping methods pair up by column
 * name and end with the createEnd/getEnd hooks. The constructor leaves the upload slot at -1 and
 * passes SocketAction4Android.ACTION_SYNC_RECHARGE_SETTING, so this table only has a sync action.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class MemberRechargeSettingDAO extends CateDAO<MemberRechargeSettingData> {

    public static final String TABLE_NAME = "member_recharge_setting";

    public MemberRechargeSettingDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_RECHARGE_SETTING);
    }

    @Override
    protected ContentValues createContentValues(MemberRechargeSettingData data) {
        ContentValues values = new ContentValues();

        values.put("memberLevelId", data.getMemberLevelId());
        values.put("memberManagerId", data.getMemberManagerId());
        values.put("settingName", data.getSettingName());
        // Cash, discount and the begin/end times are written with whatever type the getters
        // return. getDataFromCursor reads all of them back as strings.
        values.put("baseCash", data.getBaseCash());
        values.put("giftCash", data.getGiftCash());
        values.put("discount", data.getDiscount());
        values.put("remark", data.getRemark());
        values.put("beginTime", data.getBeginTime());
        values.put("endTime", data.getEndTime());

        createEnd(data, values);
        return values;
    }

    @Override
    protected MemberRechargeSettingData getDataFromCursor(Cursor cursor) {
        MemberRechargeSettingData data = new MemberRechargeSettingData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setMemberLevelId(cursorData.getCursorLong("memberLevelId"));
        data.setMemberManagerId(cursorData.getCursorLong("memberManagerId"));
        // settingName and baseCash are read in the opposite order to how they are written. This is
        // harmless because every value is looked up by column name, not by position.
        data.setBaseCash(cursorData.getCursorString("baseCash"));
        data.setSettingName(cursorData.getCursorString("settingName"));
        data.setGiftCash(cursorData.getCursorString("giftCash"));
        data.setDiscount(cursorData.getCursorString("discount"));
        data.setRemark(cursorData.getCursorString("remark"));
        data.setBeginTime(cursorData.getCursorString("beginTime"));
        data.setEndTime(cursorData.getCursorString("endTime"));

        getEnd(data, cursorData);
        return data;
    }
}
