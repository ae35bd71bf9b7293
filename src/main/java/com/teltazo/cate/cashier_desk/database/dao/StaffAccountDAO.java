/*
 * Reads and writes staff account rows in staff_account, and answers the login and lookup queries
 * the cashier desk needs: by account, card, id and permission text. Writes go through
 * createContentValues and reads through getDataFromCursor, which must use the same column names.
 * tableList is kept as JSON text of Long ids. The list queries fetch only the columns they need
 * and return account strings or small spinner objects rather than full records. Most lookups skip
 * rows with isDelete set.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.data.FastFragmentSpinnerData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

/**
 * Class for StaffAccountDAO
 * 员工账号 DAO
 */

public class StaffAccountDAO extends CateDAO<StaffAccountData> {
    public static final String TABLE_NAME = "staff_account";

    public StaffAccountDAO(MainApplication application) {
        // Passes -1 where other DAOs pass an upload action, and a sync action constant in the last
        // slot.
        super(TABLE_NAME, application, -1,
                SocketAction4Android.ACTION_SYNC_STAFF_ACCOUNT_DATA);
    }

    @Override
    protected ContentValues createContentValues(StaffAccountData data) {
        ContentValues contentValues = new ContentValues();

        // Each column put here must match a name read in getDataFromCursor, or the value is not
        // restored when the row is read back.
        contentValues.put("departmentId",data.getDepartmentId());
        contentValues.put("postId",data.getPostId());
        contentValues.put("postName",data.getPostName());
        contentValues.put("postNum",data.getPostNum());
        contentValues.put("staffNum",data.getStaffNum());
        contentValues.put("sex",data.getSex());
        contentValues.put("realName",data.getRealName());
        contentValues.put("subNickname",data.getSubNickname());
        contentValues.put("staffNickname",data.getStaffNickname());
        contentValues.put("card",data.getCard());
        contentValues.put("minDiscount",data.getMinDiscount());
        contentValues.put("maxCoupon",data.getMaxCoupon());
        // permissionList is stored as plain text. The client and server login lists search it with
        // LIKE, so permission names must appear inside this string exactly as written.
        contentValues.put("permissionList",data.getPermissionList());
        contentValues.put("account",data.getAccount());
        contentValues.put("pwd",data.getPwd());
        contentValues.put("bindKey",data.getBindKey());
        contentValues.put("phone",data.getPhone());
        contentValues.put("address",data.getAddress());
        contentValues.put("email",data.getEmail());
        contentValues.put("openId",data.getOpenId());
        // tableList is saved as a JSON array and read back with JSON.parseArray as Long values.
        contentValues.put("tableList",JSON.toJSONString(data.getTableList()));
        contentValues.put("lastLoginIp",data.getLastLoginIp());
        contentValues.put("lastLoginTime",data.getLastLoginTime());

        contentValues.put("orderMaxCoupon",data.getOrderMaxCoupon());
        contentValues.put("orderMinDiscount",data.getOrderMinDiscount());
        contentValues.put("productMaxCoupon",data.getProductMaxCoupon());
        contentValues.put("productMinDiscount",data.getProductMinDiscount());
        contentValues.put("maxRechargeBase",data.getMaxRechargeBase());
        contentValues.put("maxRechargeGift",data.getMaxRechargeGift());
        contentValues.put("maxGiftCount",data.getMaxGiftCount());

        createEnd(data,contentValues);
        return contentValues;
    }

    @Override
    protected StaffAccountData getDataFromCursor(Cursor cursor) {
        StaffAccountData data = new StaffAccountData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setDepartmentId(cursorData.getCursorLong("departmentId"));
        data.setPostId(cursorData.getCursorLong("postId"));

        data.setSex(cursorData.getCursorInt("sex"));

        data.setPostName(cursorData.getCursorString("postName"));
        data.setPostNum(cursorData.getCursorString("postNum"));
        data.setStaffNum(cursorData.getCursorString("staffNum"));
        data.setRealName(cursorData.getCursorString("realName"));
        data.setSubNickname(cursorData.getCursorString("subNickname"));
        data.setStaffNickname(cursorData.getCursorString("staffNickname"));
        data.setCard(cursorData.getCursorString("card"));
        data.setMinDiscount(cursorData.getCursorString("minDiscount"));
        data.setMaxCoupon(cursorData.getCursorString("maxCoupon"));
        data.setPermissionList(cursorData.getCursorString("permissionList"));
        data.setAccount(cursorData.getCursorString("account"));
        data.setPwd(cursorData.getCursorString("pwd"));
        data.setBindKey(cursorData.getCursorString("bindKey"));
        data.setPhone(cursorData.getCursorString("phone"));
        data.setAddress(cursorData.getCursorString("address"));
        data.setEmail(cursorData.getCursorString("email"));
        data.setOpenId(cursorData.getCursorString("openId"));
        // Parses the JSON text written by createContentValues back into a list of Long table ids.
        data.setTableList(JSON.parseArray(cursorData.getCursorString("tableList"),Long.class));
        data.setLastLoginIp(cursorData.getCursorString("lastLoginIp"));
        data.setLastLoginTime(cursorData.getCursorString("lastLoginTime"));

        data.setOrderMaxCoupon(cursorData.getCursorString("orderMaxCoupon"));
        data.setOrderMinDiscount(cursorData.getCursorString("orderMinDiscount"));
        data.setProductMaxCoupon(cursorData.getCursorString("productMaxCoupon"));
        data.setProductMinDiscount(cursorData.getCursorString("productMinDiscount"));
        data.setMaxRechargeBase(cursorData.getCursorString("maxRechargeBase"));
        data.setMaxRechargeGift(cursorData.getCursorString("maxRechargeGift"));
        // maxGiftCount is the only limit read as an int; the other discount, coupon and recharge
        // limits stay strings.
        data.setMaxGiftCount(cursorData.getCursorInt("maxGiftCount"));

        getEnd(data,cursorData);
        return data;
    }

    /**
     * 根据账户获取未删除的员工数据
     * @param account 输入的账户
     * @return 返回第一条匹配的员工数据，若无返回 null
     */
    public StaffAccountData findDataByAccount(String account) {
        // Orders by _id so that, when several undeleted rows share an account, the row with the
        // lowest _id is the one returned.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "account = ? and isDelete = 0",
                new String[]{account},
                null, null, "_id");
        // Only the first row is read, so any later duplicates are ignored; null is returned when
        // moveToNext finds nothing.
        StaffAccountData data = cursor.moveToNext() ? getDataFromCursor(cursor) : null;
        cursor.close();
        return data;
    }

    public String findPasswordByAccount(String username) {
        // Reads only the pwd column and returns an empty string, not null, when no row has this
        // account. The filter is on account alone, with no isDelete condition and no ordering.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"pwd"},
                "account = ?", new String[]{username},
                null, null, null);
        String result = cursor.moveToNext() ? cursor.getString(0) : "";

        cursor.close();
        return result;
    }

    public StaffAccountData getDataByCard(String card) {
        // CateTableData.FALSE is converted to its string form to fill the isDelete placeholder.
        // When several rows share the card, the loop keeps the last row, and null means no match.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "card = ? and isDelete = ?",
                new String[]{card, String.valueOf(CateTableData.FALSE)},
                null, null, null);
        StaffAccountData data = null;
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * 获取所有的客户端登录账号信息
     * 客户端登录条件：permissionList 字段包含“login_phone”的账号，为客户端登录账号
     * @return 返回账号列表
     */
    public ArrayList<String> getAllClientLoginAccount() {
        ArrayList<String> result = new ArrayList<>();

        // LIKE '%login_phone%' matches the permission anywhere in the text, and results are sorted
        // by account.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"account"},
                "permissionList like ? and isDelete=?",
                new String[]{"%login_phone%", String.valueOf(CateTableData.FALSE)},
                null, null, "account");

        while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
        }
        cursor.close();
        // Drops the account from application.Q().getAccount() when Q() is non-null.
        // ArrayList.remove(Object) removes only the first equal entry.
        if (application.Q() != null) {
            result.remove(application.Q().getAccount());
        }
        return result;
    }

    /**
     * 返回所有可以直接登录服务端的账号
     * @return 返回账户列表
     */
    public ArrayList<String> getAllServerLoginAccount() {
        ArrayList<String> result = new ArrayList<>();

        Cursor cursor = reader.query(TABLE_NAME, new String[]{"account", "realName"},
                "permissionList like ? and isDelete=?",
                new String[]{"%login_server%", String.valueOf(CateTableData.FALSE)},
                null, null, "account");

        while (cursor.moveToNext()) {
            // Each entry is the account followed by the real name in brackets, for example
            // "a01(Name)". A null realName shows as "(null)" through string concatenation.
            result.add(cursor.getString(0) + "(" + cursor.getString(1) + ")");
        }
        cursor.close();

        return result;
    }

    /**
     * 返回所有的账号数据，用于在快速点餐界面上展示
     * @return 返回列表数据
     */
    public ArrayList<FastFragmentSpinnerData> getAllSpinnerData() {
        ArrayList<FastFragmentSpinnerData> result = new ArrayList<>();

        // Rows are ordered by _id. The row id becomes the spinner user id as a string, and
        // orderFrom is set to the "%" wildcard for every entry.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"_id", "realName"},
                "isDelete=?",
                new String[]{String.valueOf(CateTableData.FALSE)},
                null, null, "_id");

        while (cursor.moveToNext()) {
            FastFragmentSpinnerData data = new FastFragmentSpinnerData();
            data.setUserId(cursor.getString(0));
            data.setName(cursor.getString(1));
            data.setOrderFrom("%");

            result.add(data);
        }
        cursor.close();

        return result;
    }

    public StaffAccountData findStaffAccountByAccount(String employeeAccount) {
        // Delegates to the inherited findDataByKey using the account column.
        return findDataByKey("account", employeeAccount);
    }

    /**
     * Returns the _id of the row findDataByKey finds for the account, or 0 when it returns null.
     */
    public long findUserId(String employeeAccount) {
        StaffAccountData data = findDataByKey("account", employeeAccount);
        if (data != null) {
            return data.get_id();
        } else {
            return 0;
        }
    }

    /**
     * Thin wrapper over the inherited findDataById.
     */
    public StaffAccountData findUserInfoById(long userId) {
        return findDataById(userId);
    }

    /**
     * 根据用户Id查找对应的用户姓名
     *
     * @param id 用户Id
     * @return 返回查找到的员工姓名，若无返回空字符串
     */
    public String findNameById(long id) {
        // Filters by _id and isDelete = 0 and finds realName through getColumnIndex. Returns an
        // empty string when no row matches.
        Cursor cursor = reader.query(TABLE_NAME,
                new String[]{"realName"},
                "_id = ? and isDelete = 0",
                new String[]{String.valueOf(id)},
                null, null, null);
        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("realName"));
        }
        cursor.close();
        return result;
    }

    /**
     * 根据用户Id查找对应的用户账号
     *
     * @param id 用户Id
     * @return 返回查找到的员工账号，若无返回空字符串
     */
    public String findAccountById(long id) {
        // Follows the same pattern as findNameById but reads the account column. The result is an
        // empty string, not null, when the id is unknown or deleted.
        Cursor cursor = reader.query(TABLE_NAME,
                new String[]{"account"},
                "_id = ? and isDelete = 0",
                new String[]{String.valueOf(id)},
                null, null, null);
        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("account"));
        }
        cursor.close();
        return result;
    }
}
