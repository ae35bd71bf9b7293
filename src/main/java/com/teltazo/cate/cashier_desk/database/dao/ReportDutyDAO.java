/*
 * Persists duty reports in report_duty. createContentValues writes the shift, cash and order
 * figures of a ReportDutyData, and getDataFromCursor reads them back by column name. The class
 * declares no finders of its own, so rows are read only through inherited CateDAO methods.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.ReportDutyData;

public class ReportDutyDAO extends CateDAO<ReportDutyData> {

    public static final String TABLE_NAME = "report_duty";


    public ReportDutyDAO(MainApplication mainApp) {
        // Uses the two-argument CateDAO constructor, passing no socket actions.
        super(TABLE_NAME, mainApp);
    }

    @Override
    protected ContentValues createContentValues(ReportDutyData data) {
        ContentValues values = new ContentValues();
        values.put("reduceReason", data.getReduceReason());
        values.put("reduceReasonId", data.getReduceReasonId());
        values.put("reduceAmount", data.getReduceAmount());
        values.put("errorAmount", data.getErrorAmount());
        values.put("pettyCash", data.getPettyCash());
        values.put("totalCash", data.getTotalCash());
        values.put("royalty", data.getRoyalty());
        values.put("realCashAmount", data.getRealCashAmount());
        values.put("orderAmount", data.getOrderAmount());
        values.put("orderCount", data.getOrderCount());
        values.put("dutyId", data.getDutyId());
        values.put("userId", data.getUserId());
        values.put("userType", data.getUserType());
        values.put("floorId", data.getFloorId());
        values.put("realOnTime", data.getRealOnTime());
        values.put("realOffTime", data.getRealOffTime());

        // createEnd comes after the report's own sixteen columns.
        createEnd(data, values);
        return values;
    }

    @Override
    protected ReportDutyData getDataFromCursor(Cursor cursor) {
        ReportDutyData data = new ReportDutyData();
        CursorData cursorData = new CursorData(cursor);

        data.setUserType(cursorData.getCursorInt("userType"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setDutyId(cursorData.getCursorLong("dutyId"));
        data.setFloorId(cursorData.getCursorLong("floorId"));
        data.setRealOnTime(cursorData.getCursorString("realOnTime"));
        data.setRealOffTime(cursorData.getCursorString("realOffTime"));
        data.setOrderCount(cursorData.getCursorInt("orderCount"));
        data.setOrderAmount(cursorData.getCursorString("orderAmount"));
        data.setRealCashAmount(cursorData.getCursorString("realCashAmount"));
        data.setRoyalty(cursorData.getCursorString("royalty"));
        data.setTotalCash(cursorData.getCursorString("totalCash"));
        data.setPettyCash(cursorData.getCursorString("pettyCash"));
        data.setErrorAmount(cursorData.getCursorString("errorAmount"));
        data.setReduceAmount(cursorData.getCursorString("reduceAmount"));
        data.setReduceReasonId(cursorData.getCursorLong("reduceReasonId"));
        data.setReduceReason(cursorData.getCursorString("reduceReason"));

        // getEnd is called last, as the counterpart of createEnd.
        getEnd(data, cursorData);
        return data;
    }
}
