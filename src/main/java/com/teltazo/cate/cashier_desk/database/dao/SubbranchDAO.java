/*
 * Maps the subbranch table to SubbranchData and back, with a getFirstData override that picks from
 * the full list. Two properties use column names that differ from their own: areaId is stored in
 * brandAreaId and num in subbranchNumber. Three list properties (moduleList, categories and
 * photoList) are stored as JSON text of strings and parsed back with fastjson. getDataFromCursor
 * and createContentValues must keep these names and encodings in step, or the round trip breaks.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;

import info.brilezo.baseframework.database.dao.FrameDAO;

/**
 * Class for SubbranchDAO
 * 分店 DAO
 */
public class SubbranchDAO extends CateDAO<SubbranchData> {
    public static final String TABLE_NAME = "subbranch";

    public SubbranchDAO(MainApplication application) {
        // Uses the two-argument CateDAO constructor, with no upload or sync action.
        super(TABLE_NAME, application);
    }

    @Override
    protected SubbranchData getDataFromCursor(Cursor cursor) {
        SubbranchData data = new SubbranchData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setBrandId(cursorData.getCursorLong("brandId"));
        // The areaId property is read from the brandAreaId column, the same name
        // createContentValues writes to.
        data.setAreaId(cursorData.getCursorLong("brandAreaId"));
        data.setIndustryId(cursorData.getCursorLong("industryId"));
        // offsetType is the only int column; apart from the three long ids, the remaining fields
        // are strings or JSON lists.
        data.setOffsetType(cursorData.getCursorInt("offsetType"));

        data.setSubbranchType(cursorData.getCursorString("subbranchType"));
        data.setPrincipal(cursorData.getCursorString("principal"));
        // num comes from subbranchNumber; renaming either side alone would break the round trip.
        data.setNum(cursorData.getCursorString("subbranchNumber"));
        // moduleList is a JSON array of strings, parsed with JSON.parseArray into String items.
        data.setModuleList(JSON.parseArray(cursorData.getCursorString("moduleList"),String.class));
        data.setLogo(cursorData.getCursorString("logo"));
        data.setEmail(cursorData.getCursorString("email"));
        data.setBusinessName(cursorData.getCursorString("businessName"));
        data.setBranchName(cursorData.getCursorString("branchName"));
        data.setProvince(cursorData.getCursorString("province"));
        data.setCity(cursorData.getCursorString("city"));
        data.setDistrict(cursorData.getCursorString("district"));
        data.setAddress(cursorData.getCursorString("address"));
        data.setTelephone(cursorData.getCursorString("telephone"));
        data.setCategories(JSON.parseArray(cursorData.getCursorString("categories"),String.class));
        data.setLongitude(cursorData.getCursorString("longitude"));
        data.setLatitude(cursorData.getCursorString("latitude"));
        data.setRecommend(cursorData.getCursorString("recommend"));
        data.setIntroduction(cursorData.getCursorString("introduction"));
        data.setOpenTime(cursorData.getCursorString("openTime"));
        data.setAvgPrice(cursorData.getCursorString("avgPrice"));
        data.setPhotoList(JSON.parseArray(cursorData.getCursorString("photoList"),String.class));
        // localPhotoList is kept as plain text, unlike photoList on the line above, which is
        // stored as JSON.
        data.setLocalPhotoList(cursorData.getCursorString("localPhotoList"));
        data.setQrcode(cursorData.getCursorString("qrcode"));
        data.setPrintLogo(cursorData.getCursorString("printLogo"));

        getEnd(data,cursorData);
        return data;
    }

    @Override
    protected ContentValues createContentValues(SubbranchData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("brandId",data.getBrandId());
        // Written to brandAreaId to match the read side.
        contentValues.put("brandAreaId",data.getAreaId());
        contentValues.put("industryId",data.getIndustryId());
        contentValues.put("offsetType",data.getOffsetType());

        contentValues.put("subbranchType",data.getSubbranchType());
        contentValues.put("principal",data.getPrincipal());
        contentValues.put("subbranchNumber",data.getNum());
        // The three list fields are serialized with JSON.toJSONString here and must stay readable
        // by parseArray with String.class.
        contentValues.put("moduleList",JSON.toJSONString(data.getModuleList()));
        contentValues.put("logo",data.getLogo());
        contentValues.put("email",data.getEmail());
        contentValues.put("businessName",data.getBusinessName());
        contentValues.put("branchName",data.getBranchName());
        contentValues.put("province",data.getProvince());
        contentValues.put("city",data.getCity());
        contentValues.put("district",data.getDistrict());
        contentValues.put("address",data.getAddress());
        contentValues.put("telephone",data.getTelephone());
        contentValues.put("categories",JSON.toJSONString(data.getCategories()));
        contentValues.put("longitude",data.getLongitude());
        contentValues.put("latitude",data.getLatitude());
        contentValues.put("recommend",data.getRecommend());
        contentValues.put("introduction",data.getIntroduction());
        contentValues.put("openTime",data.getOpenTime());
        contentValues.put("avgPrice",data.getAvgPrice());
        contentValues.put("photoList",JSON.toJSONString(data.getPhotoList()));
        contentValues.put("localPhotoList",data.getLocalPhotoList());
        contentValues.put("qrcode",data.getQrcode());
        contentValues.put("printLogo",data.getPrintLogo());

        createEnd(data,contentValues);
        return contentValues;
    }

    @Override
    public SubbranchData getFirstData() {
        // Loads every row through getAllDataList and passes that list to the inherited
        // getFirstData(list) overload to choose the result.
        return getFirstData(getAllDataList());
    }

}
