/*
 * Reads and writes the payment detail rows of order_trade_detail, each tied to a trade through
 * tradeId. Most finders narrow a trade's details by payType and moduleKey. They use CateDAO's
 * findDataListByKey for plain equality conditions, and direct queries where a not-equal or NOT IN
 * test is needed. clientFindDatasByTradeDatas, findDatasByTradeDatas and findDatasByUserId select
 * details whose tradeId matches order_trade rows for a given user, status and time window.
 * findDataMapByTradeId indexes a trade's details by payType and cashType, and updatePartField
 * changes a single column without going through createContentValues.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderTradeDetailDAO extends CateDAO<OrderTradeDetailData> {
    public static final String TABLE_NAME = "order_trade_detail";

    public OrderTradeDetailDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_ORDER_TRADE_DETAIL_DATA, SocketAction4Android.ACTION_SYNC_TRADE_DETAIL_DATA);
    }

    /**
     * Each key is paired by position with the value at the same index, so a row must match both
     * the tradeId and isDelete = FALSE.
     */
    public ArrayList<OrderTradeDetailData> findDataByTradeId(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "isDelete"},
                new String[]{String.valueOf(tradeId),  String.valueOf(CateTableData.FALSE)});
    }

    //查找除去删除的三方支付明细
    public ArrayList<OrderTradeDetailData> findDataByTradeIdThird(long tradeId) {
        // Keeps payment types other than cash, union, wx and credit, such as alipay or
        // member_wallet; rows with a NULL payType also drop out, since NOT IN never matches NULL.
        // Results are sorted by a column named id, not _id.
        return getDataListFromCursor(reader.query(tableName, null, "tradeId=? and payType not in (?,?,?,?) and isDelete=?", new String[]{String.valueOf(tradeId), "cash", "union", "wx", "credit", String.valueOf(CateTableData.FALSE)}, null, null, "id"));
    }

    /**查找所有和订单id有关系的明细包括删除的明细**/
    public ArrayList<OrderTradeDetailData> findDataByTradeIdContainDelete(long tradeId) {
        // Because isDelete is not among the keys, soft-deleted details are returned along with
        // live ones.
        return findDataListByKey(new String[]{"tradeId"},
                new String[]{String.valueOf(tradeId)});
    }

    //关联订单
    public ArrayList<OrderTradeDetailData> findDataByTradeIdButModuleKey(long tradeId, String moduleKey) {
        ArrayList<OrderTradeDetailData> datas = new ArrayList<>();

        // There is no ORDER BY, so rows come back in whatever order SQLite returns; a NULL
        // moduleKey also fails the <> test and is excluded.
        final Cursor cursor = reader.query(tableName, null, "tradeId = ? and moduleKey <> ? and isDelete=?", new String[] {String.valueOf(tradeId), moduleKey, String.valueOf(CateTableData.FALSE)}, null, null, null);
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    //关联订单
    public ArrayList<OrderTradeDetailData> findDataByTradeIdCash(long tradeId) {
        // Matches tradeId, payType 'cash' and isDelete FALSE with no moduleKey condition, so rows
        // whose moduleKey is member are included, unlike in findOrderDataByTradeIdCash.
        return findDataListByKey(new String[]{"tradeId", "payType", "isDelete"},
                new String[]{String.valueOf(tradeId), "cash", String.valueOf(CateTableData.FALSE)});
    }

    //关联订单
    public ArrayList<OrderTradeDetailData> findDataByTradeIdUnion(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "payType", "isDelete"},
                new String[]{String.valueOf(tradeId), "union", String.valueOf(CateTableData.FALSE)});
    }

    /**
     * Uses exactly the same conditions as findDataByTradeIdCash.
     */
    public ArrayList<OrderTradeDetailData> findCreditDataByTradeIdCash(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "payType", "isDelete"},
                new String[]{String.valueOf(tradeId), "cash", String.valueOf(CateTableData.FALSE)});
    }

    /**
     * Uses exactly the same conditions as findDataByTradeIdUnion.
     */
    public ArrayList<OrderTradeDetailData> findCreditDataByTradeIdUnion(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "payType", "isDelete"},
                new String[]{String.valueOf(tradeId), "union", String.valueOf(CateTableData.FALSE)});
    }

    /**
     * Matches payType 'wx' for the trade, with no moduleKey condition.
     */
    public ArrayList<OrderTradeDetailData> findCreditDataByTradeIdWx(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "payType", "isDelete"},
                new String[]{String.valueOf(tradeId), "wx", String.valueOf(CateTableData.FALSE)});
    }

    /**
     * Passes "member" as the moduleKey to exclude, so only cash details outside that module are
     * returned; the finders below do the same for their own payType.
     */
    public ArrayList<OrderTradeDetailData> findOrderDataByTradeIdCash(long tradeId) {
        return findDataByTradeIdAndPayTypeButModuleKey(tradeId, "cash", "member");
    }

    public ArrayList<OrderTradeDetailData> findOrderDataByTradeIdUnion(long tradeId) {
        return findDataByTradeIdAndPayTypeButModuleKey(tradeId, "union", "member");
    }

    public ArrayList<OrderTradeDetailData> findOrderDataByTradeIdMemberPoint(long tradeId) {
        return findDataByTradeIdAndPayTypeButModuleKey(tradeId, "member_point", "member");
    }

    public ArrayList<OrderTradeDetailData> findOrderDataByTradeIdMemberWallet(long tradeId) {
        return findDataByTradeIdAndPayTypeButModuleKey(tradeId, "member_wallet", "member");
    }

    public ArrayList<OrderTradeDetailData> findOrderDataByTradeIdCredit(long tradeId) {
        return findDataByTradeIdAndPayTypeButModuleKey(tradeId, "credit", "member");
    }

    public ArrayList<OrderTradeDetailData> findOrderDataByTradeIdWx(long tradeId) {
        return findDataByTradeIdAndPayTypeButModuleKey(tradeId, "wx", "member");
    }

    /**
     * moduleNumber is compared against the moduleKey column with <>, so details in that module,
     * and those with a NULL moduleKey, are left out; results come back in _id order.
     */
    private ArrayList<OrderTradeDetailData> findDataByTradeIdAndPayTypeButModuleKey(long orderTradeId, String payType, String moduleNumber) {
        ArrayList<OrderTradeDetailData> datas = new ArrayList<>();
        //关联订单
        final Cursor cursor = reader.query(tableName, null, "tradeId = ? and payType = ? and moduleKey <> ? and isDelete=?", new String[] {String.valueOf(orderTradeId), payType, moduleNumber, String.valueOf(CateTableData.FALSE)}, null, null, "_id");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**
     * The reverse of the findOrderData finders: moduleKey must equal "member", so only that
     * module's cash details for the trade are returned.
     */
    public ArrayList<OrderTradeDetailData> findRechargeDataByTradeIdCash(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "payType", "moduleKey", "isDelete"},
                new String[]{String.valueOf(tradeId), "cash", "member", String.valueOf(CateTableData.FALSE)});
    }

    public ArrayList<OrderTradeDetailData> findRechargeDataByTradeIdUnion(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "payType", "moduleKey", "isDelete"},
                new String[]{String.valueOf(tradeId), "union", "member", String.valueOf(CateTableData.FALSE)});
    }

    public ArrayList<OrderTradeDetailData> findRechargeDataByTradeIdWx(long tradeId) {
        return findDataListByKey(new String[]{"tradeId", "payType", "moduleKey", "isDelete"},
                new String[]{String.valueOf(tradeId), "wx", "member", String.valueOf(CateTableData.FALSE)});
    }

    public ArrayList<OrderTradeDetailData> clientFindDatasByTradeDatas(long userId, String startTime, String endTime) {
        ArrayList<OrderTradeDetailData> datas = new ArrayList<>();
        // In the subquery, LIKE 'wx' has no wildcard and matches only a payTypeList equal to wx
        // (ignoring ASCII case), so trades paid with wx alone are skipped, while lists that also
        // name other types stay in. tradeStatus must be 1 or 3, both time bounds are inclusive,
        // and the outer query puts no isDelete condition on the detail rows themselves.
        final Cursor cursor = reader.rawQuery("SELECT * FROM order_trade_detail WHERE tradeId IN" +
                "(SELECT _id FROM order_trade WHERE payTypeList not like ? and userId=? and isDelete=? and (tradeStatus = ? or tradeStatus = ? ) and createTime >= ? and createTime <= ?)",
                new String[]{"wx", String.valueOf(userId), String.valueOf(CateTableData.FALSE), String.valueOf(1), String.valueOf(3), startTime, endTime});
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    public ArrayList<OrderTradeDetailData> findDatasByTradeDatas(long userId, String startTime) {
        ArrayList<OrderTradeDetailData> datas = new ArrayList<>();
        // Takes only tradeStatus 1 trades created at or after startTime, with no upper bound and
        // no payTypeList filter.
        final Cursor cursor = reader.rawQuery("SELECT * FROM " + "order_trade_detail" + " WHERE tradeId IN" +
                "(SELECT _id FROM " + "order_trade"  + " WHERE userId=? AND isDelete=? AND tradeStatus=? AND createTime >= ?)",
                new String[]{String.valueOf(userId), String.valueOf(CateTableData.FALSE), String.valueOf(1), startTime});
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    public ArrayList<OrderTradeDetailData> findDatasByUserId(long userId, String startTime, String endTime) {
        ArrayList<OrderTradeDetailData> datas = new ArrayList<>();
        // The trade-side isDelete is the literal 0 rather than a bound argument. Statuses 1 and 3
        // and an inclusive time window apply, and unlike clientFindDatasByTradeDatas there is no
        // payTypeList filter.
        final Cursor cursor = reader.rawQuery("SELECT * FROM " + "order_trade_detail" + " WHERE tradeId IN ( SELECT _id FROM " + "order_trade"  + " WHERE userId = ? and isDelete = 0 and (tradeStatus = ? or tradeStatus = ? ) and createTime >= ? and createTime <= ? )" , new String[]{String.valueOf(userId), String.valueOf(1), String.valueOf(3), startTime, endTime});
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**
     * Writes value as a string into column key for the row with this _id only. createEnd is not
     * applied, so all other columns, including the shared ones, keep their values, and the count
     * of changed rows is discarded.
     */
    public void updatePartField(String key, String value, long id){
        ContentValues values = new ContentValues();
        values.put(key, value);
        writer.update(tableName, values, "_id = ?",
                new String[]{String.valueOf(id)});

    }

    /**
     * Only non-deleted details are used. The key joins payType and cashType with an underscore, so
     * payType "cash" with cashType 1 gives "cash_1"; when two details share a key, the later one
     * in the list replaces the earlier.
     */
    public HashMap<String, OrderTradeDetailData> findDataMapByTradeId(long tradeId) {
        final ArrayList<OrderTradeDetailData> datas = findDataByTradeId(tradeId);
        final HashMap<String, OrderTradeDetailData> maps = new HashMap<>();
        for (OrderTradeDetailData child: datas) {
            maps.put(child.getPayType() + "_" + child.getCashType(), child);
        }
        return maps;
    }

    @Override
    protected ContentValues createContentValues(OrderTradeDetailData object) {
        ContentValues values = new ContentValues();
        // Column names written here must match those read in getDataFromCursor.
        values.put("memberId", object.getMemberId());
        values.put("userId", object.getUserId());
        values.put("tradeId", object.getTradeId());

        values.put("billType", object.getBillType());
        values.put("cashType", object.getCashType());
        values.put("payType", object.getPayType());
        values.put("status", object.getStatus());

        values.put("moduleKey", object.getModuleKey());
        // amount is stored and read back as a string.
        values.put("amount", object.getAmount());
        values.put("remark", object.getRemark());

        // Adds the shared CateDAO columns after the detail fields.
        createEnd(object, values);
        return values;
    }

    @Override
    protected OrderTradeDetailData getDataFromCursor(Cursor cursor) {
        OrderTradeDetailData child = new OrderTradeDetailData();
        final FrameDAO.CursorData data = new FrameDAO.CursorData(cursor);
        child.setMemberId(data.getCursorLong("memberId"));
        child.setUserId(data.getCursorLong("userId"));
        child.setTradeId(data.getCursorLong("tradeId"));

        child.setBillType(data.getCursorInt("billType"));
        child.setCashType(data.getCursorInt("cashType"));
        child.setPayType(data.getCursorString("payType"));
        child.setStatus(data.getCursorInt("status"));

        child.setModuleKey(data.getCursorString("moduleKey"));
        child.setAmount(data.getCursorString("amount"));
        child.setRemark(data.getCursorString("remark"));

        // Fills the shared base fields from the same cursor row.
        getEnd(child, data);
        return child;
    }

}
