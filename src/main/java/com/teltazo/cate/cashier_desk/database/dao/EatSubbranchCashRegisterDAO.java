/*
 * Maps the secondary screen display settings, a logo, a colour and a background, all strings, to
 * and from eat_subbranch_cash_register_setting. Like ChatIsReceiveDAO it uses the two-argument
 * CateDAO constructor with no socket actions and adds no queries of its own.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.EatSubbranchCashRegisterSetting;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class EatSubbranchCashRegisterDAO extends CateDAO<EatSubbranchCashRegisterSetting> {

    public static final String TABLE_NAME = "eat_subbranch_cash_register_setting";

    public EatSubbranchCashRegisterDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(EatSubbranchCashRegisterSetting data) {
        ContentValues cv = new ContentValues();
        cv.put("viceScreenLogo", data.getViceScreenLogo());
        cv.put("viceScreenColor", data.getViceScreenColor());
        cv.put("viceScreenBg", data.getViceScreenBg());

        // The shared CateDAO columns go into the same ContentValues after the three display
        // fields.
        createEnd(data, cv);

        return cv;
    }

    @Override
    protected EatSubbranchCashRegisterSetting getDataFromCursor(Cursor cursor) {
        EatSubbranchCashRegisterSetting data = new EatSubbranchCashRegisterSetting();

        FrameDAO.CursorData cd = new FrameDAO.CursorData(cursor);
        data.setViceScreenLogo(cd.getCursorString("viceScreenLogo"));
        data.setViceScreenColor(cd.getCursorString("viceScreenColor"));
        data.setViceScreenBg(cd.getCursorString("viceScreenBg"));

        // getEnd fills the shared fields from the same cursor helper before the object is
        // returned.
        getEnd(data, cd);

        return data;
    }
}
