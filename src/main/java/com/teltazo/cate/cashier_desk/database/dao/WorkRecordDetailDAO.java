/*
 * Maps rows of eat_work_record_detail to WorkRecordDetailData objects and back, and lists the
 * detail rows that belong to one work record through the workRecordId column. getDataFromCursor
 * and createContentValues share one set of column names, so a column renamed in one must be
 * renamed in the other. Amount columns are handled as strings and count columns as ints, the same
 * split used for eat_work_record.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class WorkRecordDetailDAO extends CateDAO<WorkRecordDetailData> {
    /**
     * Public so other code can name this table; the query below uses it too.
     */
    public static final String TABLE_NAME = "eat_work_record_detail";

    public WorkRecordDetailDAO(MainApplication app) {
        // Uses upload and sync action constants of its own, separate from the ones WorkRecordDAO
        // passes for its table.
        super(TABLE_NAME, app, SocketAction4Internet.ACTION_UPLOAD_WORK_RECORD_DETAIL, SocketAction4Android.ACTION_SYNC_WORK_RECORD_DETAIL);
    }

    /**
     * Reads the row the cursor is on; findDatasByWorkRecordId calls moveToNext before each call.
     * workRecordId is read as a long and moduleKey as a string, then eighteen amounts as strings
     * and fourteen counts as ints.
     */
    @Override
    protected WorkRecordDetailData getDataFromCursor(Cursor cursor) {
        WorkRecordDetailData data = new WorkRecordDetailData();
        FrameDAO.CursorData dbc = new FrameDAO.CursorData(cursor);

        data.setWorkRecordId(dbc.getCursorLong("workRecordId"));
        data.setModuleKey(dbc.getCursorString("moduleKey"));
        data.setCashAmount(dbc.getCursorString("cashAmount"));
        data.setUnionAmount(dbc.getCursorString("unionAmount"));
        data.setFreeAmount(dbc.getCursorString("freeAmount"));
        data.setMemberAmount(dbc.getCursorString("memberAmount"));
        data.setCreditAmount(dbc.getCursorString("creditAmount"));
        // This column is spelled wxPayAmount, unlike wxpayAmount in eat_work_record;
        // createContentValues uses the same spelling.
        data.setWxPayAmount(dbc.getCursorString("wxPayAmount"));
        data.setAlipayAmount(dbc.getCursorString("alipayAmount"));
        data.setOtherAmount(dbc.getCursorString("otherAmount"));
        data.setOrderAmount(dbc.getCursorString("orderAmount"));
        data.setIncomeAmount(dbc.getCursorString("incomeAmount"));
        data.setCouponAmount(dbc.getCursorString("couponAmount"));
        data.setZeroAmount(dbc.getCursorString("zeroAmount"));
        data.setCancelAmount(dbc.getCursorString("cancelAmount"));
        data.setOnlyCouponAmount(dbc.getCursorString("onlyCouponAmount"));
        data.setOnlyDiscountAmount(dbc.getCursorString("onlyDiscountAmount"));
        data.setRealCouponAmount(dbc.getCursorString("realCouponAmount"));
        data.setGiftAmount(dbc.getCursorString("giftAmount"));
        data.setServerAmount(dbc.getCursorString("serverAmount"));
        data.setOrderCount(dbc.getCursorInt("orderCount"));
        data.setCashCount(dbc.getCursorInt("cashCount"));
        data.setUnionCount(dbc.getCursorInt("unionCount"));
        data.setWxCount(dbc.getCursorInt("wxCount"));
        data.setAliCount(dbc.getCursorInt("aliCount"));
        data.setWalletCount(dbc.getCursorInt("walletCount"));
        data.setFreeCount(dbc.getCursorInt("freeCount"));
        data.setCreditCount(dbc.getCursorInt("creditCount"));
        data.setOnlyCouponCount(dbc.getCursorInt("onlyCouponCount"));
        data.setOnlyDiscountCount(dbc.getCursorInt("onlyDiscountCount"));
        data.setGiftCount(dbc.getCursorInt("giftCount"));
        data.setZeroCount(dbc.getCursorInt("zeroCount"));
        data.setServerCount(dbc.getCursorInt("serverCount"));
        data.setRealCouponCount(dbc.getCursorInt("realCouponCount"));

        // Called last with the same wrapper, through the inherited getEnd.
        getEnd(data, dbc);

        return data;
    }

    /**
     * Builds the name-to-value map for this table; each key must equal the name read in
     * getDataFromCursor.
     */
    @Override
    protected ContentValues createContentValues(WorkRecordDetailData data) {
        ContentValues values = new ContentValues();

        values.put("workRecordId", data.getWorkRecordId());
        values.put("moduleKey", data.getModuleKey());
        values.put("cashAmount", data.getCashAmount());
        values.put("unionAmount", data.getUnionAmount());
        values.put("freeAmount", data.getFreeAmount());
        values.put("memberAmount", data.getMemberAmount());
        values.put("creditAmount", data.getCreditAmount());
        values.put("wxPayAmount", data.getWxPayAmount());
        values.put("alipayAmount", data.getAlipayAmount());
        values.put("otherAmount", data.getOtherAmount());
        values.put("orderAmount", data.getOrderAmount());
        values.put("incomeAmount", data.getIncomeAmount());
        values.put("couponAmount", data.getCouponAmount());
        values.put("zeroAmount", data.getZeroAmount());
        values.put("cancelAmount", data.getCancelAmount());
        values.put("onlyCouponAmount", data.getOnlyCouponAmount());
        values.put("onlyDiscountAmount", data.getOnlyDiscountAmount());
        values.put("realCouponAmount", data.getRealCouponAmount());
        values.put("giftAmount", data.getGiftAmount());
        values.put("serverAmount", data.getServerAmount());
        values.put("orderCount", data.getOrderCount());
        values.put("cashCount", data.getCashCount());
        values.put("unionCount", data.getUnionCount());
        values.put("wxCount", data.getWxCount());
        values.put("aliCount", data.getAliCount());
        values.put("walletCount", data.getWalletCount());
        values.put("freeCount", data.getFreeCount());
        values.put("creditCount", data.getCreditCount());
        values.put("onlyCouponCount", data.getOnlyCouponCount());
        values.put("onlyDiscountCount", data.getOnlyDiscountCount());
        values.put("giftCount", data.getGiftCount());
        values.put("zeroCount", data.getZeroCount());
        values.put("serverCount", data.getServerCount());
        values.put("realCouponCount", data.getRealCouponCount());

        // The inherited createEnd gets the map after this table's own columns are in it.
        createEnd(data, values);

        return values;
    }

    /**
     * Returns the non-deleted detail rows whose workRecordId equals the argument, in ascending _id
     * order, or an empty list when there are none. For example, passing 12 yields every live row
     * with workRecordId 12. CateTableData.FALSE and the id are both bound as strings.
     */
    public ArrayList<WorkRecordDetailData> findDatasByWorkRecordId(long workRecordId) {
        ArrayList<WorkRecordDetailData> nlist = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = ? and workRecordId = ?",
                new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(workRecordId)}, null, null, "_id");
        while (cursor.moveToNext()) {
            nlist.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return nlist;
    }

}
