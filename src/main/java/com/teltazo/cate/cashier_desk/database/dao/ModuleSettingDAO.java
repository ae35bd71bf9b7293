/*
 * Saves module settings to the module_setting table. Two list fields are flattened to JSON text on
 * write and parsed back into ArrayList<String> on read. The rest of the row is plain status,
 * discount, accuracy and eat-type columns, finished by the createEnd/getEnd hooks. The
 * two-argument CateDAO constructor is used, so no action constants are given.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.ModuleSettingData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class ModuleSettingDAO extends CateDAO<ModuleSettingData> {

    public static final String TABLE_NAME = "module_setting";

    public ModuleSettingDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(ModuleSettingData data) {
        ContentValues values = new ContentValues();

        values.put("status", data.getStatus());
        // The list is stored as one JSON array string, for example ["a","b"], because a
        // ContentValues column holds only a scalar.
        values.put("settingKeyList", JSON.toJSONString(data.getSettingKeyList()));
        values.put("wxDiscount", data.getWxDiscount());
        values.put("payList", JSON.toJSONString(data.getPayList()));
        values.put("accuracyType", data.getAccuracyType());
        values.put("eatType", data.getEatType());

        createEnd(data, values);
        return values;
    }

    @Override
    protected ModuleSettingData getDataFromCursor(Cursor cursor) {
        ModuleSettingData data = new ModuleSettingData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setStatus(cursorData.getCursorInt("status"));
        // The anonymous TypeReference subclass keeps the ArrayList<String> generic type at
        // runtime, so fastjson builds a list of strings rather than a raw JSON array.
        data.setSettingKeyList(JSON.parseObject(cursorData.getCursorString("settingKeyList"), new TypeReference<ArrayList<String>>(){}));
        data.setWxDiscount(cursorData.getCursorString("wxDiscount"));
        data.setPayList(JSON.parseObject(cursorData.getCursorString("payList"), new TypeReference<ArrayList<String>>(){}));
        data.setAccuracyType(cursorData.getCursorString("accuracyType"));
        data.setEatType(cursorData.getCursorInt("eatType"));

        getEnd(data, cursorData);
        return data;
    }
}
