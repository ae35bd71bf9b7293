/*
 * Persists cashbox rows in subbranch_cashbox, each holding a device id and IP address, a cashbox
 * name, a real name and the user id of the linked account. Beyond the row mapping, it builds an
 * id-keyed map of undeleted cashboxes. It also converts between a user id and a cashbox in both
 * directions through the inherited findDataByKey and findDataById.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.HashMap;

/**
 * Class for SubbranchCashboxDAO
 * 门台 DAO
 */
public class SubbranchCashboxDAO extends CateDAO<SubbranchCashboxData> {
    public static final String TABLE_NAME = "subbranch_cashbox";

    public SubbranchCashboxDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_SUBBRANCH_CASHBOX,
                SocketAction4Android.ACTION_SYNC_CASH_BOX_DATA);
    }

    @Override
    protected ContentValues createContentValues(SubbranchCashboxData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("deviceId",data.getDeviceId());
        // userId is the column that findCashboxByUserId searches on.
        contentValues.put("userId",data.getUserId());
        contentValues.put("deviceIp",data.getDeviceIp());
        contentValues.put("cashboxName",data.getCashboxName());
        contentValues.put("realName",data.getRealName());

        createEnd(data,contentValues);
        return contentValues;
    }

    @Override
    protected SubbranchCashboxData getDataFromCursor(Cursor cursor) {
        SubbranchCashboxData data = new SubbranchCashboxData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setDeviceId(cursorData.getCursorLong("deviceId"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setDeviceIp(cursorData.getCursorString("deviceIp"));
        data.setCashboxName(cursorData.getCursorString("cashboxName"));
        data.setRealName(cursorData.getCursorString("realName"));

        getEnd(data,cursorData);
        return data;
    }

    @Override
    public HashMap<Long, SubbranchCashboxData> getAllDataMapKeyId() {
        // Keys the map by the _id column and limits it to rows whose isDelete equals
        // CateTableData.FALSE, passed as a string for the placeholder.
        return getAllHashDataLongKey("_id", "_id",
                "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)});
    }

    /**
     * 根据账号 id 查询其绑定的门台
     * @param userId 账号 id
     * @return 返回该账号绑定的门台数据
     */
    public SubbranchCashboxData findCashboxByUserId(long userId) {
        // Converts the long id to a string before the key lookup on the userId column.
        return findDataByKey("userId", String.valueOf(userId));
    }

    public long findUserIdByCashboxId(long cashboxId) {
        // Looks up the cashbox by its row id and returns the userId stored on it.
        return findDataById(cashboxId).getUserId();
    }

}
