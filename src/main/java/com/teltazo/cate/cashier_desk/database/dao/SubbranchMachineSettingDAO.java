/*
 * Stores a subbranch's machine display settings (logo, top banner and a slide-show list) in
 * subbranch_machine_setting and reads them back. The list has no column type of its own, so it is
 * written as JSON array text with fastjson and parsed back into a List of String.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.SubbranchMachineSettingData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class SubbranchMachineSettingDAO extends CateDAO<SubbranchMachineSettingData>{
    public final static String TABLE_NAME = "subbranch_machine_setting";

    public SubbranchMachineSettingDAO(MainApplication application) {
        // -1 goes in the upload-action slot, and the machine-setting sync action goes in the last
        // slot.
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_SUBBRANCH_MACHINE_SETTING);
    }

    @Override
    protected ContentValues createContentValues(SubbranchMachineSettingData data) {
        ContentValues values = new ContentValues();
        values.put("logo",data.getLogo());
        values.put("topBanner",data.getTopBanner());
        values.put("slideShow",JSON.toJSONString(data.getSlideShow()));
        createEnd(data, values);
        return values;
    }

    @Override
    protected SubbranchMachineSettingData getDataFromCursor(Cursor cursor) {
        SubbranchMachineSettingData data = new SubbranchMachineSettingData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setLogo(cursorData.getCursorString("logo"));
        data.setTopBanner(cursorData.getCursorString("topBanner"));
        // parseArray with String.class turns text such as ["a.png","b.png"] back into a
        // two-element list, mirroring the toJSONString write above.
        data.setSlideShow(JSON.parseArray(cursorData.getCursorString("slideShow"),String.class));
        getEnd(data, cursorData);
        return data;
    }
}
