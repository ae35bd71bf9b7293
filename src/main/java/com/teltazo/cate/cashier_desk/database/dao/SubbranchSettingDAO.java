/*
 * Persists the subbranch's settings record in subbranch_setting, covering registration, app
 * credentials, payment options, discounts, service charge, shift and module switches.
 * createContentValues flattens each field into one column and turns the three string lists
 * (payList, moduleList, appModuleList) into JSON text. getDataFromCursor reverses this column by
 * column and ends with getEnd. getFirstData is overridden so callers get a single settings object
 * drawn from every row, and the parent receives both an upload action and a sync action.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class SubbranchSettingDAO extends CateDAO<SubbranchSettingData> {
    public final static String TABLE_NAME = "subbranch_setting";

    public SubbranchSettingDAO(MainApplication application) {
        // The upload action comes from SocketAction4Internet and the sync action from
        // SocketAction4Android, the same pairing SubbranchTableDAO uses.
        super(TABLE_NAME, application,SocketAction4Internet.ACTION_UPLOAD_SUBBRANCH_SETTING, SocketAction4Android.ACTION_SYNC_SUBBRANCH_SETTING);
    }

    @Override
    protected ContentValues createContentValues(SubbranchSettingData data) {
        ContentValues values = new ContentValues();
        values.put("status", data.getStatus());
        values.put("registerCode", data.getRegisterCode());
        values.put("registerCodeTime", data.getRegisterCodeTime());
        values.put("appid", data.getAppid());
        values.put("appSecret", data.getAppSecret());
        values.put("isCashboxes", data.getIsCashboxes());
        values.put("notice", data.getNotice());
        values.put("wxMpId", data.getWxMpId());
        // fastjson writes the list as JSON array text, so a list of two pay codes becomes
        // ["x","y"]; getDataFromCursor parses it back with the same element type.
        values.put("payList", JSON.toJSONString(data.getPayList()));
        // accuracyType, cashErrorLimit and cashDemandTime are kept as text in both directions;
        // this DAO does no numeric parsing of them.
        values.put("accuracyType", data.getAccuracyType());
        values.put("cashErrorLimit", data.getCashErrorLimit());
        values.put("cashDemandTime", data.getCashDemandTime());
        values.put("moduleList", JSON.toJSONString(data.getModuleList()));
        values.put("onlineMethod", data.getOnlineMethod());
        values.put("offlineMethod", data.getOfflineMethod());
        values.put("appointTime", data.getAppointTime());
        values.put("appointFeeType", data.getAppointFeeType());
        values.put("ip", data.getIp());
        // The two discount bases are read back with getCursorLong, so they round-trip as whole
        // numbers, while serviceChargeRate is kept as text.
        values.put("productDiscountBase", data.getProductDiscountBase());
        values.put("orderDiscountBase", data.getOrderDiscountBase());
        values.put("serviceChargeSetting", data.getServiceChargeSetting());
        values.put("serviceChargeRate", data.getServiceChargeRate());
        values.put("isUseAlipay", data.getIsUseAlipay());
        values.put("isRefundOrigin", data.getIsRefundOrigin());
        values.put("appModuleList", JSON.toJSONString(data.getAppModuleList()));
        values.put("workDutyTimeId", data.getWorkDutyTimeId());
        values.put("isMultiShift", data.getIsMultiShift());
        values.put("isNewPayEatModel", data.getIsNewPayEatModel());
        values.put("unionType", data.getUnionType());
        createEnd(data, values);
        return values;
    }

    @Override
    protected SubbranchSettingData getDataFromCursor(Cursor cursor) {
        SubbranchSettingData data = new SubbranchSettingData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor); // 快速获取cursor
        data.setStatus(cursorData.getCursorInt("status"));
        data.setRegisterCode(cursorData.getCursorString("registerCode"));
        data.setRegisterCodeTime(cursorData.getCursorString("registerCodeTime"));
        data.setAppid(cursorData.getCursorString("appid"));
        data.setAppSecret(cursorData.getCursorString("appSecret"));
        data.setIsCashboxes(cursorData.getCursorInt("isCashboxes"));
        data.setNotice(cursorData.getCursorString("notice"));
        data.setWxMpId(cursorData.getCursorLong("wxMpId"));
        // The anonymous TypeReference subclass keeps the generic type ArrayList<String> at
        // runtime, so fastjson builds a list of strings rather than a list of untyped objects.
        data.setPayList(JSON.parseObject(cursorData.getCursorString("payList"), new TypeReference<ArrayList<String>>() {
        }));
        data.setAccuracyType(cursorData.getCursorString("accuracyType"));
        data.setCashErrorLimit(cursorData.getCursorString("cashErrorLimit"));
        data.setCashDemandTime(cursorData.getCursorString("cashDemandTime"));
        data.setModuleList(JSON.parseObject(cursorData.getCursorString("moduleList"), new TypeReference<ArrayList<String>>() {
        }));
        data.setOnlineMethod(cursorData.getCursorInt("onlineMethod"));
        data.setOfflineMethod(cursorData.getCursorInt("offlineMethod"));
        data.setAppointTime(cursorData.getCursorInt("appointTime"));
        data.setAppointFeeType(cursorData.getCursorInt("appointFeeType"));
        data.setIp(cursorData.getCursorString("ip"));
        data.setProductDiscountBase(cursorData.getCursorLong("productDiscountBase"));
        data.setOrderDiscountBase(cursorData.getCursorLong("orderDiscountBase"));
        data.setServiceChargeSetting(cursorData.getCursorInt("serviceChargeSetting"));
        data.setServiceChargeRate(cursorData.getCursorString("serviceChargeRate"));
        data.setIsUseAlipay(cursorData.getCursorInt("isUseAlipay"));
        data.setIsRefundOrigin(cursorData.getCursorInt("isRefundOrigin"));
        data.setAppModuleList(JSON.parseObject(cursorData.getCursorString("appModuleList"), new TypeReference<ArrayList<String>>() {
        }));
        data.setWorkDutyTimeId(cursorData.getCursorLong("workDutyTimeId"));
        data.setIsMultiShift(cursorData.getCursorInt("isMultiShift"));
        data.setIsNewPayEatModel(cursorData.getCursorInt("isNewPayEatModel"));
        // unionType is read as text, unlike the int switches around it, so the setter, the column
        // value and the write in createContentValues must keep the same type.
        data.setUnionType(cursorData.getCursorString("unionType"));
        getEnd(data, cursorData);
        return data;
    }

    @Override
    public SubbranchSettingData getFirstData() {
        return getFirstData(getAllDataList());
    }
}
