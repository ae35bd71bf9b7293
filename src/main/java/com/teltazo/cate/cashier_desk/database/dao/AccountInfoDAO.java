/*
 * Maps rows of account_info to AccountInfoData objects and answers lookups by account name: one
 * record, its password, and lists of live account names. Reads go through the inherited reader
 * handle with bound arguments. Every query written here adds isDelete = FALSE, so soft-deleted
 * rows are left out. createContentValues and getDataFromCursor are the two halves of the row
 * mapping and must use the same column names.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.AccountInfoData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class AccountInfoDAO extends CateDAO<AccountInfoData> {

    public static final String TABLE_NAME = "account_info";

    public AccountInfoDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    /**
     * Delegates to the base findDataByKey with the account column, so any handling of deleted rows
     * or duplicate accounts is decided there.
     */
    public AccountInfoData findAccountInfoByUsername(String account) {
        return findDataByKey("account", account);
    }

    /**
     * 根据账号获取密码
     */
    public String findPasswordByAccount(String account) {
        // Only non-deleted rows match; the account and the FALSE flag fill the two placeholders in
        // that order.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"password"}, "account" + '=' + "? and " +
				"isDelete" + "=?", new String[]{account, String.valueOf(CateTableData.FALSE)}, null, null,null);
        String password = "";
        // If several rows match, each one overwrites the previous value, so the last row read
        // wins; with no match the empty string set above is returned.
        while (cursor.moveToNext()) {
            password = cursor.getString(0);
        }
        cursor.close();
        return password;
    }

    /**
     * 读取所有账号
     */
    public ArrayList<String> getAllAccount() {

        ArrayList<String> list = new ArrayList<>();

        // Sorted by account name, so callers get an alphabetic list of non-deleted accounts; an
        // empty table yields an empty list.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"account"},"isDelete"+"=?", new String[]{""+CateTableData.FALSE}
                , null, null, "account");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * 读取收银人员和店长账号
     */
    public ArrayList<String> getAllAccountCashierAndManager() {

        ArrayList<String> list = new ArrayList<>();

        // Joins each account to its user_info row through userId = _id and keeps only users whose
        // code is 1 or 2, with neither row deleted; the two FALSE arguments fill the two isDelete
        // placeholders.
        Cursor cursor = reader.query(
                TABLE_NAME + " as a, " + "user_info" + " as b",
                new String[]{
                        "a." + "account",
                },
                "a." + "userId" + " = b." + "_id" + " and "
                        + "b." + "code" + " in(1,2)" + " and a." + "isDelete" + "=? and b." + "isDelete" + "=?",
                new String[]{CateTableData.FALSE + "", CateTableData.FALSE + ""}, null, null, "account");

        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    @Override
    protected ContentValues createContentValues(AccountInfoData accountInfoData) {
        ContentValues values = new ContentValues();
        values.put("brandId", accountInfoData.getBrandId());
        values.put("brandAreaId", accountInfoData.getAreaId());
        values.put("userId", accountInfoData.getUserId());
        values.put("account", accountInfoData.getAccount());
        values.put("password", accountInfoData.getPassword());
        // The permission list is stored as a JSON text array; getDataFromCursor parses it back
        // into a list of String, so both sides must keep this format.
        values.put("permissionList", JSON.toJSONString(accountInfoData.getPermissionList()));
        values.put("status", accountInfoData.getStatus());

        createEnd(accountInfoData, values);
        return values;
    }

    @Override
    protected AccountInfoData getDataFromCursor(Cursor cursor) {
        AccountInfoData accountInfoData = new AccountInfoData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        accountInfoData.setBrandId(cursorData.getCursorLong("brandId"));
        // The model's areaId is kept in the brandAreaId column, the same name createContentValues
        // writes.
        accountInfoData.setAreaId(cursorData.getCursorLong("brandAreaId"));
        accountInfoData.setUserId(cursorData.getCursorLong("userId"));
        accountInfoData.setPermissionList(JSON.parseArray(cursorData.getCursorString("permissionList"),String.class));
        accountInfoData.setAccount(cursorData.getCursorString("account"));
        accountInfoData.setPassword(cursorData.getCursorString("password"));
        accountInfoData.setStatus(cursorData.getCursorInt("status"));

        // getEnd from the base class runs after the table-specific fields are set, as createEnd
        // does on the write side.
        getEnd(accountInfoData, cursorData);
        return accountInfoData;
    }
}
