/*
 * Keeps the local copy of coupon data in coupon_data, flattening each CouponData into one row and
 * rebuilding it on read. Scalar fields go into columns of the same name. The five list fields are
 * stored as fastjson JSON text and parsed back into typed lists. The constructor registers only a
 * sync action. getAllDataList narrows the inherited listing to rows not marked deleted, newest _id
 * first.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.socket4Server.CouponProduct;
import com.teltazo.cate.cashier_desk.model.socket4Server.CouponSubbranch;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CouponData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class CouponDAO extends CateDAO<CouponData> {

    public static final String TABLE_NAME = "coupon_data";

    public CouponDAO(MainApplication application) {
        // Passes -1 in the slot where CreditRecordDAO passes a SocketAction4Internet upload
        // action, and SocketAction4Android.ACTION_SYNC_COUPON as the sync action.
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_COUPON);
    }

    @Override
    protected ContentValues createContentValues(CouponData data) {
        ContentValues cv = new ContentValues();
        // The column name starts with a capital C, and getDataFromCursor reads the same spelling;
        // renaming one side without the other loses this value on the round trip.
        cv.put("CouponRelationId", data.getCouponRelationId());
        cv.put("subbranchId", data.getSubbranchId());
        cv.put("memberId", data.getMemberId());
        cv.put("rCouponId", data.getrCouponId());
        cv.put("couponId", data.getCouponId());
        cv.put("couponStatus", data.getCouponStatus());
        cv.put("limitSuperposed", data.getLimitSuperposed());
        cv.put("limitUseDateType", data.getLimitUseDateType());
        cv.put("couponType", data.getCouponType());
        cv.put("isThrow", data.getIsThrow());
        cv.put("getTime", data.getGetTime());
        cv.put("startTime", data.getStartTime());
        cv.put("expireTime", data.getExpireTime());
        cv.put("title", data.getTitle());
        cv.put("moduleKey", data.getModuleKey());
        cv.put("introduce", data.getIntroduce());
        cv.put("limitLeastCost", data.getLimitLeastCost());
        cv.put("cardType", data.getCardType());
        cv.put("discount", data.getDiscount());
        cv.put("cashAmount", data.getCashAmount());
        cv.put("limitUseDateStart", data.getLimitUseDateStart());
        cv.put("limitUseDateEnd", data.getLimitUseDateEnd());
        cv.put("limitUseDateCount", data.getLimitUseDateCount());
        cv.put("systemType", data.getSystemType());
        cv.put("wxCardId", data.getWxCardId());
        cv.put("cardTypeText", data.getCardTypeText());
        cv.put("moduleKeyText", data.getModuleKeyText());
        cv.put("couponStartTime", data.getCouponStartTime());
        cv.put("couponExpireTime", data.getCouponExpireTime());
        cv.put("limitUseTime", data.getLimitUseTime());
        cv.put("limitProduct", data.getLimitProduct());
        cv.put("giftProductList", data.getGiftProductList());
        cv.put("limitSubbranch", data.getLimitSubbranch());
        // These five lists have no column type of their own, so each is written as a JSON array
        // string. The parseArray calls in getDataFromCursor must use the matching element class:
        // String for introduceText and limitUseTimeText, CouponProduct for giftList and
        // limitProductList, and CouponSubbranch for limitSubbranchList.
        cv.put("introduceText", JSON.toJSONString(data.getIntroduceText()));
        cv.put("limitUseTimeText", JSON.toJSONString(data.getLimitUseTimeText()));
        cv.put("giftList", JSON.toJSONString(data.getGiftList()));
        cv.put("limitProductList", JSON.toJSONString(data.getLimitProductList()));
        cv.put("limitSubbranchList", JSON.toJSONString(data.getLimitSubbranchList()));
        // Runs after all coupon fields are put, so the shared CateDAO columns land in the same
        // ContentValues before it is returned.
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected CouponData getDataFromCursor(Cursor cursor) {
        CouponData data = new CouponData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(cursor);
        data.setCouponRelationId(cd.getCursorLong("CouponRelationId"));
        data.setSubbranchId(cd.getCursorLong("subbranchId"));
        data.setMemberId(cd.getCursorLong("memberId"));
        data.setrCouponId(cd.getCursorLong("rCouponId"));
        data.setCouponId(cd.getCursorLong("couponId"));
        data.setCouponStatus(cd.getCursorInt("couponStatus"));
        data.setLimitSuperposed(cd.getCursorInt("limitSuperposed"));
        data.setLimitUseDateType(cd.getCursorInt("limitUseDateType"));
        data.setCouponType(cd.getCursorInt("couponType"));
        data.setIsThrow(cd.getCursorInt("isThrow"));
        data.setGetTime(cd.getCursorString("getTime"));
        data.setStartTime(cd.getCursorString("startTime"));
        data.setExpireTime(cd.getCursorString("expireTime"));
        data.setTitle(cd.getCursorString("title"));
        data.setModuleKey(cd.getCursorString("moduleKey"));
        data.setIntroduce(cd.getCursorString("introduce"));
        data.setLimitLeastCost(cd.getCursorString("limitLeastCost"));
        data.setCardType(cd.getCursorString("cardType"));
        data.setDiscount(cd.getCursorString("discount"));
        data.setCashAmount(cd.getCursorString("cashAmount"));
        data.setLimitUseDateStart(cd.getCursorString("limitUseDateStart"));
        data.setLimitUseDateEnd(cd.getCursorString("limitUseDateEnd"));
        data.setLimitUseDateCount(cd.getCursorString("limitUseDateCount"));
        data.setSystemType(cd.getCursorString("systemType"));
        data.setWxCardId(cd.getCursorString("wxCardId"));
        data.setCardTypeText(cd.getCursorString("cardTypeText"));
        data.setModuleKeyText(cd.getCursorString("moduleKeyText"));
        data.setCouponStartTime(cd.getCursorString("couponStartTime"));
        data.setCouponExpireTime(cd.getCursorString("couponExpireTime"));
        data.setLimitUseTime(cd.getCursorString("limitUseTime"));
        data.setLimitProduct(cd.getCursorString("limitProduct"));
        data.setGiftProductList(cd.getCursorString("giftProductList"));
        data.setLimitSubbranch(cd.getCursorString("limitSubbranch"));
        // Reverses the JSON encoding from createContentValues. Each column is parsed into a list
        // of the class given as the second argument, so a column written from CouponProduct
        // objects must be read back with CouponProduct.class.
        data.setIntroduceText(JSON.parseArray(cd.getCursorString("introduceText"),String.class));
        data.setLimitUseTimeText(JSON.parseArray(cd.getCursorString("limitUseTimeText"),String.class));
        data.setGiftList(JSON.parseArray(cd.getCursorString("giftList"),CouponProduct.class));
        data.setLimitProductList(JSON.parseArray(cd.getCursorString("limitProductList"),CouponProduct.class));
        data.setLimitSubbranchList(JSON.parseArray(cd.getCursorString("limitSubbranchList"),CouponSubbranch.class));

        getEnd(data, cd);
        return data;
    }

    @Override
    public ArrayList<CouponData> getAllDataList() {
        // Overrides the inherited list so that only rows whose isDelete equals CateTableData.FALSE
        // are returned, highest _id first. The constant is passed through String.valueOf because
        // selection arguments must be strings.
        Cursor cursor = reader.query(
                tableName,
                null,
                "isDelete=?",
                new String[]{String.valueOf(CateTableData.FALSE)},
                null,
                null,
                "_id desc");
        return getDataListFromCursor(cursor);
    }
}
