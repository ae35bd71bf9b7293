/*
 * Stores MemberLevelData in member_level and offers lookups between level names and _id values, on
 * top of the inherited findDataByKey, findDataById and getAllDataMapKeyId. The superclass receives
 * -1 as its third argument and SocketAction4Android.ACTION_SYNC_MEMBER_LEVEL_PC as its fourth. The
 * name helpers fall back to 0 or an empty string when nothing matches, so callers check for those
 * values rather than null.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberLevelDAO extends CateDAO<MemberLevelData>{

    public static final String TABLE_NAME = "member_level";

    public MemberLevelDAO(MainApplication app) {
        super(TABLE_NAME, app, -1, SocketAction4Android.ACTION_SYNC_MEMBER_LEVEL_PC);
    }

    public MemberLevelData findDataByKey_(String name){
        // Looks up a level by its levelName column through the inherited findDataByKey and returns
        // what that method returns.
        return findDataByKey("levelName", name);
    }

    public long findIdByLevelName(String levelName){
        // Returns 0 when no level has this name; otherwise it returns the _id of the row found by
        // findDataByKey.
        long returnValue = 0;
        MemberLevelData data =  findDataByKey("levelName", levelName);
        if (data != null){
            returnValue = data.get_id();
        }
        return returnValue;
    }

    public String findLevelNameById(long memberLevelId){
        // Returns an empty string, not null, when no level has this _id.
        String returnValue = "";
        MemberLevelData data =  findDataById(memberLevelId);
        if (data != null ){
            returnValue = data.getLevelName();
        }
        return returnValue;
    }

    public ArrayList<String> getAllLevelName(){
        // Projects only levelName for rows whose isDelete equals CateTableData.FALSE, ordered by
        // _id. That single projected column is why getString(0) reads the name.
        Cursor c = reader.query(TABLE_NAME, new String[]{"levelName"}, "isDelete=?",
                new String[]{String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        ArrayList<String> levelNameList = new ArrayList<>();
        while (c.moveToNext()){
            levelNameList.add(c.getString(0));
        }
        c.close();
        return levelNameList;
    }

    public HashMap<Long, String> getAllLevelNameMap(){
        HashMap<Long, String> map = new HashMap<>();
        // Copies only each level's name out of the inherited _id-keyed map. Which rows appear is
        // decided by getAllDataMapKeyId.
        for (HashMap.Entry<Long, MemberLevelData> entry : getAllDataMapKeyId().entrySet()) {
            map.put(entry.getKey(),entry.getValue().getLevelName());
        }
        return map;
    }

    @Override
    protected ContentValues createContentValues(MemberLevelData data) {
        ContentValues cv = new ContentValues();
        cv.put("memberManagerId", data.getMemberManagerId());
        cv.put("levelName", data.getLevelName());
        cv.put("sort", data.getSort());
        cv.put("couponType", data.getCouponType());
        cv.put("priceKey", data.getPriceKey());

        // lowPoint and discount are written here and read back with getCursorString, so the model
        // holds them as strings.
        cv.put("lowPoint", data.getLowPoint());
        cv.put("discount", data.getDiscount());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected MemberLevelData getDataFromCursor(Cursor cursor) {
        MemberLevelData data = new MemberLevelData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setMemberManagerId(cursorData.getCursorLong("memberManagerId"));
        data.setLevelName(cursorData.getCursorString("levelName"));
        data.setSort(cursorData.getCursorInt("sort"));
        data.setCouponType(cursorData.getCursorInt("couponType"));
        data.setPriceKey(cursorData.getCursorString("priceKey"));

        data.setLowPoint(cursorData.getCursorString("lowPoint"));
        data.setDiscount(cursorData.getCursorString("discount"));
        getEnd(data, cursorData);
        return data;
    }

}
