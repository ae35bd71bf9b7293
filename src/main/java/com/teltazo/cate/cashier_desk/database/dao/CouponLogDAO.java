/*
 * Maps coupon usage log rows, each a user id, an order id and a coupon id, to and from
 * coupon_log_data. The constructor passes SocketAction4Internet.ACTION_UPDATE_COUPON_LOG with -1
 * in the sync slot, the reverse of CouponDAO, which has only a sync action.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CouponLogData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class CouponLogDAO extends CateDAO<CouponLogData> {


    public static final String TABLE_NAME = "coupon_log_data";

    public CouponLogDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPDATE_COUPON_LOG, -1);
    }

    @Override
    protected ContentValues createContentValues(CouponLogData data) {
        ContentValues cv = new ContentValues();
        cv.put("userId", data.getUserId());
        cv.put("orderId", data.getOrderId());
        cv.put("couponId", data.getCouponId());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected CouponLogData getDataFromCursor(Cursor cursor) {
        CouponLogData data = new CouponLogData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(cursor);
        // All three ids are read back as longs, matching the columns written in
        // createContentValues. getEnd then fills the shared CateDAO fields.
        data.setUserId(cd.getCursorLong("userId"));
        data.setOrderId(cd.getCursorLong("orderId"));
        data.setCouponId(cd.getCursorLong("couponId"));
        getEnd(data, cd);
        return data;
    }
}
