/*
 * Generic base for table access objects: each subclass names one table and supplies the two-way
 * mapping between its entity type and ContentValues or a Cursor row. Writes go through the writer
 * database and reads through the reader, both copied from FrameDatabaseHelper's static fields when
 * the object is built, so the helper must be opened first. Every query hands its cursor to a
 * conversion helper that walks all rows, maps each with getDataFromCursor and closes the cursor
 * before returning a list or map. Key lookups build equality or LIKE selections whose values are
 * bound to ? placeholders, while the column names are pasted into the SQL text.
 */
package info.brilezo.baseframework.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.baseframework.model.entity.table.FrameTableData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据存取类，封装基本的数据库操作
 */
public abstract class FrameDAO<E extends FrameTableData> {

    protected String tableName = "";
    /**
     * These are snapshots: after FrameDatabaseHelper.resetDatabase or closeDB they still point at
     * the closed instances until setWriter or setReader re-reads them.
     */
    protected SQLiteDatabase writer = null;
    protected SQLiteDatabase reader = null;

    protected FrameDAO(String tableName) {

        // FrameDatabaseHelper.openDatabase must have run before any DAO is built, otherwise both
        // handles are null.
        writer = FrameDatabaseHelper.getWriterInstance();
        reader = FrameDatabaseHelper.getReaderInstance();
        this.tableName = tableName;
    }

    /**
     * 基础查询及相关方法
     */
    // region 基础查询及相关方法

    /**
     * 数据库的添加方法
     */
    protected void addData(E data) {

        // insert returns the new row id, or -1 on error; that value is not passed back to the
        // caller.
        writer.insert(tableName, "", createContentValues(data));
    }

    /**
     * 数据库的列表添加方法
     */
    protected void addDataList(List<E> dataList) {

        // One insert per element; outside addDataListLarge each insert is committed on its own.
        for (E data : dataList) {

            addData(data);
        }
    }

    /**
     * 向数据库添加大量的数据
     */
    protected void addDataListLarge(List<E> dataList) {

        // One transaction commits all inserts together; setTransactionSuccessful must come before
        // endTransaction, otherwise the whole batch is rolled back.
        writer.beginTransaction();
        addDataList(dataList);
        writer.setTransactionSuccessful();
        writer.endTransaction();
    }

    /**
     * 数据库的修改方法
     */
    protected int update(E data) {

        // Matches the row by the entity's _id bound as a string; returns the number of rows
        // changed, 0 when no row has that id.
        return update(data, "_id=?", new String[]{String.valueOf(data.get_id())});
    }

    /**
     * 数据库的修改方法
     */
    protected int update(E data, String whereClause, String[] whereArgs) {

        // Every column put into the ContentValues by createContentValues is overwritten in each
        // matching row.
        return writer.update(tableName, createContentValues(data), whereClause, whereArgs);
    }

    /**
     * 数据库的删除方法
     */
    protected void deleteTableData(String whereClause, String[] whereArgs) {

        writer.delete(tableName, whereClause, whereArgs);
    }

    /**
     * 清空数据
     */
    public void clearTableData() {

        deleteTableData("", null);
    }

    /**
     * 通过id查找数据
     */
    protected E findDataById(long id) {

        // Delegates to the key lookup, which orders by _id, so the result is the single matching
        // row or null.
        return findDataByKey("_id", String.valueOf(id));
    }

    /**
     * 通过上级关联id查找数据
     */
    protected E findDataByKey(String key, String value) {

        ArrayList<E> dataList = findDataListByKey(key, value);
        // The list is ordered by _id, so this is the match with the smallest _id, or null when
        // nothing matches.
        return getFirstData(dataList);
    }

    /**
     * 通过多个上级关联id查找数据
     * 例如：key==userId;value==userId
     * TODO 需要提高防御性编程
     */
    protected E findDataByKey(String[] keys, String[] values) {

        ArrayList<E> dataList = findDataListByKey(keys, values);
        return getFirstData(dataList);
    }

    /**
     * 通过id查找列表数据
     */
    protected ArrayList<E> findDataListById(long id, String orderBy) {

        return findDataListByKey("_id", String.valueOf(id), orderBy);
    }

    /**
     * 通过上级关联id查找数据列表
     */
    protected ArrayList<E> findDataListByKey(String key, String value) {

        return findDataListByKey(key, value, "_id");
    }

    /**
     * 通过上级关联id查找数据列表
     */
    protected ArrayList<E> findDataListByKey(String key, String value, String orderBy) {

        // Only the value is bound; the key is concatenated into the selection, so it must be a
        // column name. A null orderBy leaves the order to SQLite.
        Cursor cursor = reader.query(tableName, null, key + " = ?", new String[]{value}, null, null, orderBy);
        return getDataListFromCursor(cursor);
    }

    /**
     * 通过多个上级关联id查找数据列表
     * 例如：key==userId;value==userId
     * TODO 需要提高防御性编程
     */
    protected ArrayList<E> findDataListByKey(String[] keys, String[] values) {

        return findDataListByKey(keys, values, "_id");
    }

    /**
     * 通过多个上级关联id查找数据列表
     * 例如：key==userId;value==userId
     * TODO 需要提高防御性编程
     */
    protected ArrayList<E> findDataListByKey(String[] keys, String[] values, String orderBy) {

        // Builds one "column=?" term per key joined by "and"; values must match the keys in count
        // and order.
        StringBuilder key = new StringBuilder();

        for (String str : keys) {

            key.append(str).append("=? and ");
        }
        if (key.length() > 0) {

            // Cuts the trailing " and " (5 characters); e.g. keys {"userId","type"} give "userId=?
            // and type=? and ", trimmed to "userId=? and type=?".
            key.delete(key.length() - 5, key.length());
        }

        Cursor cursor = reader.query(tableName, null, key.toString(), values, null, null, orderBy);
        return getDataListFromCursor(cursor);
    }

    /**
     * 通过多个上级关联id查找数据列表（模糊查询）
     * 例如：key==userId;value==userId
     * TODO 需要提高防御性编程
     */
    protected ArrayList<E> findDataListLikeKey(String[] keys, String[] values) {

        return findDataListLikeKey(keys, values, "_id");
    }

    /**
     * 通过多个上级关联id查找数据列表（模糊查询）
     * 例如：key==userId;value==userId
     * TODO 需要提高防御性编程
     */
    protected ArrayList<E> findDataListLikeKey(String[] keys, String[] values, String orderBy) {

        StringBuilder key = new StringBuilder();

        for (String str : keys) {

            // Values are bound unchanged, so the caller must add % or _ wildcards for partial
            // matches; without them LIKE compares the whole text, ignoring ASCII case in SQLite.
            key.append(str).append(" like ? and ");
        }

        if (key.length() > 0) {

            // Same 5-character trim: {"name","code"} gives "name like ? and code like ?".
            key.delete(key.length() - 5, key.length());
        }

        Cursor cursor = reader.query(tableName, null, key.toString(), values, null, null, orderBy);
        return getDataListFromCursor(cursor);
    }

    protected ArrayList<E> getAllDataList() {

        return getAllDataList("_id");
    }

    protected ArrayList<E> getAllDataList(String orderBy) {

        Cursor cursor = reader.query(tableName, null, null, null, null, null, orderBy);
        return getDataListFromCursor(cursor);
    }

    protected HashMap<Long, E> getAllHashDataLongKey(String orderBy, String hashKey) {

        return getAllHashDataLongKey(orderBy, hashKey, null, null);
    }

    protected HashMap<Long, E> getAllHashDataLongKey(String orderBy, String hashKey, String selection, String[] selectionArgs) {

        Cursor cursor = reader.query(tableName, null, selection, selectionArgs, null, null, orderBy);
        return getHashMapLongKeyFromCursor(cursor, hashKey);
    }

    protected HashMap<String, E> getAllHashDataStringKey(String orderBy, String hashKey) {

        Cursor cursor = reader.query(tableName, null, null, null, null, null, orderBy);
        return getHashMapStringKeyFromCursor(cursor, hashKey);
    }

    protected HashMap<Long, ArrayList<E>> getAllHashDataListLongKey(String orderBy, String hashKey) {

        Cursor cursor = reader.query(tableName, null, null, null, null, null, orderBy);
        return getHashMapListLongKeyFromCursor(cursor, hashKey);
    }

    protected HashMap<String, ArrayList<E>> getAllHashDataListStringKey(String orderBy, String hashKey) {

        Cursor cursor = reader.query(tableName, null, null, null, null, null, orderBy);
        return getHashMapListStringKeyFromCursor(cursor, hashKey);
    }

    protected E getFirstData() {

        // query appends orderBy after ORDER BY, so this becomes "ORDER BY _id limit 0,1": one row
        // at offset 0, the smallest _id, or null on an empty table.
        Cursor cursor = reader.query(tableName, null, null, null, null, null, "_id limit 0,1");
        E data = null;

        if (cursor.moveToNext()) {

            data = getDataFromCursor(cursor);
        }

        cursor.close();
        return data;
    }

    protected E getLastData() {

        // Descending order with the same limit picks the row with the largest _id.
        Cursor cursor = reader.query(tableName, null, null, null, null, null, "_id desc limit 0,1");
        E data = null;

        if (cursor.moveToNext()) {

            data = getDataFromCursor(cursor);
        }

        cursor.close();
        return data;
    }

    //获取第一条数据
    protected E getFirstData(ArrayList<E> dataList) {

        // An empty list gives null rather than an exception.
        if (dataList.size() > 0) {

            return dataList.get(0);
        }

        return null;
    }

    //获取最后一条数据
    protected E getLastData(ArrayList<E> dataList) {

        if (dataList.size() > 0) {

            return dataList.get(dataList.size() - 1);
        }

        return null;
    }

    //获取数据表的数据条数
    public int getDatabaseCount() {

        int count = 0;
        // count(*) always returns one row, so an empty table yields 0.
        Cursor cursor = reader.query(tableName, new String[]{"count(*)"}, null, null, null, null, "_id");

        if (cursor.moveToNext()) {

            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    //设置操作数据库对象
    protected void setWriter() {

        // Call after FrameDatabaseHelper.resetDatabase so this object stops using the closed
        // instance.
        writer = FrameDatabaseHelper.getWriterInstance();
    }

    //设置读取数据库对象
    protected void setReader() {

        reader = FrameDatabaseHelper.getReaderInstance();
    }
    //endregion

    /**
     * 游标数据方法
     */
    //region 游标数据相关方法

    //游标数据方法
    protected ArrayList<E> getDataListFromCursor(Cursor cursor) {

        ArrayList<E> eArrayList = new ArrayList<>();

        // A fresh cursor starts before the first row, so moveToNext visits each row once; the
        // cursor is closed here and must not be reused by the caller.
        while (cursor.moveToNext()) {

            eArrayList.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return eArrayList;
    }

    //获取映射数据表
    protected HashMap<Long, E> getHashMapLongKeyFromCursor(Cursor cursor, String hashKey) {

        HashMap<Long, E> eHashMap = new HashMap<>();

        while (cursor.moveToNext()) {

            E e = getDataFromCursor(cursor);
            // hashKey must be a column returned by the query (all columns here, since the
            // projection is null).
            Long key = cursor.getLong(cursor.getColumnIndex(hashKey));

            // If several rows share a key value, the later row in cursor order replaces the
            // earlier one.
            eHashMap.put(key, e);
        }

        cursor.close();
        return eHashMap;
    }

    //获取映射数据表
    protected HashMap<String, E> getHashMapStringKeyFromCursor(Cursor cursor, String hashKey) {

        HashMap<String, E> eHashMap = new HashMap<>();

        while (cursor.moveToNext()) {

            E e = getDataFromCursor(cursor);
            String key = cursor.getString(cursor.getColumnIndex(hashKey));

            eHashMap.put(key, e);
        }

        cursor.close();
        return eHashMap;
    }

    //获取映射数据表
    protected HashMap<Long, ArrayList<E>> getHashMapListLongKeyFromCursor(Cursor cursor, String hashKey) {

        HashMap<Long, ArrayList<E>> eHashMap = new HashMap<>();

        while (cursor.moveToNext()) {

            E e = getDataFromCursor(cursor);
            Long key = cursor.getLong(cursor.getColumnIndex(hashKey));

            ArrayList<E> eArrayList;
            // Rows with the same key value are collected into one list in cursor order; e.g. key
            // values 7, 3, 7 give {7: [row1, row3], 3: [row2]}.
            if (eHashMap.containsKey(key)) {

                eArrayList = eHashMap.get(key);
            } else {

                eArrayList = new ArrayList<>();
                eHashMap.put(key, eArrayList);
            }

            eArrayList.add(e);
        }

        cursor.close();
        return eHashMap;
    }

    //获取映射数据表
    protected HashMap<String, ArrayList<E>> getHashMapListStringKeyFromCursor(Cursor cursor, String hashKey) {

        HashMap<String, ArrayList<E>> eHashMap = new HashMap<>();

        while (cursor.moveToNext()) {

            E e = getDataFromCursor(cursor);
            String key = cursor.getString(cursor.getColumnIndex(hashKey));

            ArrayList<E> eArrayList;
            // Same grouping as the Long version, keyed by the column's text value.
            if (eHashMap.containsKey(key)) {

                eArrayList = eHashMap.get(key);
            } else {

                eArrayList = new ArrayList<>();
                eHashMap.put(key, eArrayList);
            }

            eArrayList.add(e);
        }

        cursor.close();
        return eHashMap;
    }

    //获取游标数据压缩类
    public class CursorData {

        /**
         * Reads use whatever row the caller has moved this cursor to; CursorData never moves or
         * closes it.
         */
        private Cursor cursor;

        /**
         * Being a non-static inner class, it needs a FrameDAO instance to be constructed.
         */
        public CursorData(Cursor cursor) {

            this.cursor = cursor;
        }

        public long getCursorLong(String columnName) {

            // columnName must be a column of the cursor's result; the getters read only the
            // current row.
            return cursor.getLong(cursor.getColumnIndex(columnName));
        }

        public int getCursorInt(String columnName) {

            return cursor.getInt(cursor.getColumnIndex(columnName));
        }

        public String getCursorString(String columnName) {

            return cursor.getString(cursor.getColumnIndex(columnName));
        }
    }
    //endregion

    /**
     * 使用database的实体将数据转移到数据层
     *
     * @param data 数据库实体数据
     */
    protected abstract ContentValues createContentValues(E data);

    /**
     * 数据从数据库取出之后，使用database的实体将数据与领域层的实体规则进行转化
     *
     * @param cursor 游标实体
     */
    protected abstract E getDataFromCursor(Cursor cursor);
}
