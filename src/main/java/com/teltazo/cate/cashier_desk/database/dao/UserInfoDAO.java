/*
 * Maps rows of the user_info table to and from UserInfoData for the CateDAO base class.
 * createContentValues turns a model into column values for writing, and getDataFromCursor rebuilds
 * a model from the current cursor row; both work by column name and then hand over to createEnd or
 * getEnd. Two lookups by id sit on top: one returns the whole record through the base
 * findDataById, and the other reads only the name column.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.UserInfoData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class UserInfoDAO extends CateDAO<UserInfoData> {

    public static final String TABLE_NAME = "user_info";

    public UserInfoDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(UserInfoData model) {
        ContentValues values = new ContentValues();
        values.put("brandAreaId", model.getAreaId());
        values.put("brandId", model.getBrandId());
        values.put("headImg", model.getHeadImg());
        values.put("birthday", model.getBirthday());
        values.put("joinTime", model.getJoinTime());
        values.put("leaveTime", model.getLeaveTime());
        values.put("jobStatus", model.getJobStatus());
        values.put("number", model.getNumber());
        values.put("name", model.getName());
        values.put("address", model.getAddress());
        values.put("telephone", model.getTelephone());
        values.put("email", model.getEmail());
        values.put("sex", model.getSex());
        values.put("department", model.getDepartment());
        values.put("position", model.getPosition());
        values.put("positionDescription", model.getPositionDescription());
        values.put("salary", model.getSalary());
        values.put("code", model.getCode());
        // createEnd runs after this table's own columns are set, and it receives the same
        // ContentValues to finish.
        createEnd(model, values);
        return values;
    }

    @Override
    protected UserInfoData getDataFromCursor(Cursor cursor) {
        UserInfoData result = new UserInfoData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        result.setAreaId(cursorData.getCursorLong("brandAreaId"));
        result.setBrandId(cursorData.getCursorLong("brandId"));
        result.setSex(cursorData.getCursorInt("sex"));
        result.setHeadImg(cursorData.getCursorString("headImg"));
        result.setBirthday(cursorData.getCursorString("birthday"));
        result.setJoinTime(cursorData.getCursorString("joinTime"));
        result.setLeaveTime(cursorData.getCursorString("leaveTime"));
        result.setJobStatus(cursorData.getCursorInt("jobStatus"));
        result.setNumber(cursorData.getCursorString("number"));
        result.setName(cursorData.getCursorString("name"));
        result.setEmail(cursorData.getCursorString("email"));
        result.setAddress(cursorData.getCursorString("address"));
        result.setTelephone(cursorData.getCursorString("telephone"));
        result.setDepartment(cursorData.getCursorString("department"));
        result.setPosition(cursorData.getCursorString("position"));
        result.setPositionDescription(cursorData.getCursorString("positionDescription"));
        result.setSalary(cursorData.getCursorString("salary"));
        result.setCode(cursorData.getCursorInt("code"));
        getEnd(result, cursorData);
        return result;
    }

    public UserInfoData findUserInfoById(long user_id) {
        return findDataById(user_id);
    }

    /**
     * Returns the empty string, not null, when no row has this _id. The id is bound as text
     * through the selection argument.
     */
    public String findUserNameById(long user_id) {
        String userName = "";
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"name"}, "_id = ?", new String[]{user_id + ""}, null, null, null);
        // If several rows matched, each pass overwrites userName, so the name from the last row
        // read is the one returned.
        while (cursor.moveToNext()) {
            userName = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        return userName;
    }
}
