/*
 * Maintains credit customer accounts in credit_user, where the amount charged on credit and the
 * amount paid back are stored as text. Besides the row mapping it offers a paged search by name
 * and phone, a list filtered by outstanding balance, exact-match checks for an existing phone or
 * username, and a total of all outstanding balances. List queries return 20 rows per page, with
 * page -1 meaning no limit, newest createTime first.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CreditUserDAO extends CateDAO<CreditUserData> {

    public static final String TABLE_NAME = "credit_user";

    public CreditUserDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_CREDIT_USER, SocketAction4Android.ACTION_SYNC_CREDIT_USER);
    }

    @Override
    protected ContentValues createContentValues(CreditUserData data) {
        ContentValues cv = new ContentValues();
        cv.put("subbranchId", data.getSubbranchId());
        cv.put("memberId", data.getMemberId());
        cv.put("username", data.getUsername());
        cv.put("cellphone", data.getCellphone());
        cv.put("creditPayAmount", data.getCreditPayAmount());
        cv.put("creditBackAmount", data.getCreditBackAmount());
        cv.put("remark", data.getRemark());


        createEnd(data, cv);
        return cv;
    }

    @Override
    protected CreditUserData getDataFromCursor(Cursor cursor) {
        CreditUserData data = new CreditUserData();

        FrameDAO.CursorData cd = new FrameDAO.CursorData(cursor);
        data.setSubbranchId(cd.getCursorLong("subbranchId"));
        data.setMemberId(cd.getCursorLong("memberId"));
        data.setUsername(cd.getCursorString("username"));
        data.setCellphone(cd.getCursorString("cellphone"));
        data.setCreditPayAmount(cd.getCursorString("creditPayAmount"));
        data.setCreditBackAmount(cd.getCursorString("creditBackAmount"));
        data.setRemark(cd.getCursorString("remark"));

        getEnd(data, cd);
        return data;
    }

    public ArrayList<CreditUserData> queryDatas(String username, String cellphone, int page) {
        ArrayList<CreditUserData> data = new ArrayList<>();

        String limit = "";
        if (page != -1) {
            limit = String.format(" limit %s,20", (page - 1) * 20);
        }

        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "username like ? and cellphone like ?",
                new String[]{"%" + username + "%", "%" + cellphone + "%"},
                null,
                null,
                "createTime desc" + limit);
        while (cursor.moveToNext()) {
            data.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return data;
    }

    public ArrayList<CreditUserData> findListByType(int type, String cellphone, int page) {
        ArrayList<CreditUserData> creditUserDatas = new ArrayList<>();
        String cellQ = "";
        String[] cellArgs = null;
        // cellphone must not be null, because isEmpty is called on it. With an empty phone the
        // clause has no placeholder, so cellArgs stays null to keep the argument count at zero.
        if (cellphone.isEmpty()) {
            cellQ = "";
        } else {
            cellQ = " and cellphone LIKE ?";
            cellArgs = new String[]{"%" + cellphone + "%"};
        }
        String typeQ = "";
        // The balance is creditPayAmount minus creditBackAmount, both cast to float. Type 1 keeps
        // users who still owe and type 2 keeps those settled or overpaid. For example, pay "100.5"
        // and back "30" leave a balance of 70.5, so that user falls under type 1. Any other type
        // adds no balance filter.
        switch (type) {
            case 1:
                typeQ = " and (cast(creditPayAmount as float) - cast(creditBackAmount as float))>0";
                break;
            case 2:
                typeQ = " and (cast(creditPayAmount as float) - cast(creditBackAmount as float))<=0";
                break;
        }
        String limit = "";
        if (page != -1) {
            limit = String.format(" limit %s,20", (page - 1) * 20);
        }
        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "isDelete = 0" + cellQ + typeQ,
                cellArgs,
                null,
                null,
                "createTime desc" + limit);
        while (cursor.moveToNext()) {
            creditUserDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return creditUserDatas;
    }

    public boolean existPhone(String phone) {
        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "cellphone = ? and isDelete = 0",
                new String[]{phone},
                null,
                null,
                null);
        // True when at least one row not marked deleted holds exactly this phone; rows marked
        // deleted are not counted.
        boolean exist = cursor.moveToNext();
        cursor.close();
        return exist;
    }

    public boolean existUsername(String username) {
        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "username = ? and isDelete = 0",
                new String[]{username},
                null,
                null,
                null);
        // Uses the same exact-match rule as existPhone, applied to username.
        boolean exist = cursor.moveToNext();
        cursor.close();
        return exist;
    }

    public BigDecimal statisticsWaitCreditBackAmount() {
        BigDecimal result = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        // An aggregate query with no GROUP BY returns one row even when nothing matches. The sums
        // are then NULL, so the null check leaves the result at zero.
        Cursor cursor = reader.query(
                TABLE_NAME,
                new String[]{"sum(creditPayAmount) as creditPayAmount",
                        "sum(creditBackAmount) as creditBackAmount"},
                "isDelete = 0",
                null,
                null,
                null,
                null);
        if (cursor.moveToNext()) {
            String creditPayAmount = cursor.getString(0);
            String creditBackAmount = cursor.getString(1);
            cursor.close();
            if (creditPayAmount != null && creditBackAmount != null) {
                // Subtracts the summed pay amounts from the summed back amounts as BigDecimal. For
                // two users with pay 100 and 50 and back 30 and 0, this is 150 minus 30, giving
                // 120.
                result = FrameUtilBigDecimal.getBigDecimal(creditPayAmount).subtract(FrameUtilBigDecimal.getBigDecimal(creditBackAmount));
            }
        }
        return result;
    }
}
