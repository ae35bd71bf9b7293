/*
 * Stores product categories in product_category, converting between rows and ProductCategoryData,
 * and relies on the inherited CateDAO queries for lookups. The constructor gives the base class -1
 * and a SocketAction4Android constant, as the printer DAOs do. Name, parentId, code, sort, type,
 * pyCode and status are stored as scalar columns, while the module list is packed into one text
 * column as JSON.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;

import info.brilezo.baseframework.database.dao.FrameDAO;

/**
 * 商品分类DAO
 */
public class ProductCategoryDAO extends CateDAO<ProductCategoryData> {
    public static final String TABLE_NAME = "product_category";

    public ProductCategoryDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_PRODUCT_CATEGORY);
    }

    @Override
    protected ContentValues createContentValues(ProductCategoryData data) {
        ContentValues values = new ContentValues();
        values.put("name", data.getName());
        // fastjson writes the list as a JSON array string. For example, a list of "a" and "b"
        // becomes ["a","b"], and getDataFromCursor turns it back with JSON.parseArray.
        values.put("module", JSON.toJSONString(data.getModuleList()));
        values.put("parentId", data.getParentId());
        values.put("code", data.getCode());
        values.put("sort", data.getSort());
        values.put("type", data.getType());
        values.put("pyCode", data.getPyCode());
        values.put("status", data.getStatus());
        createEnd(data, values);
        return values;
    }

    @Override
    protected ProductCategoryData getDataFromCursor(Cursor c) {
        ProductCategoryData data = new ProductCategoryData();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(c);
        data.setName(cd.getCursorString("name"));
        // parseArray with String.class rebuilds a List<String> from the stored array text.
        data.setModuleList(JSON.parseArray(cd.getCursorString("module"), String.class));
        data.setParentId(cd.getCursorLong("parentId"));
        data.setCode(cd.getCursorString("code"));
        data.setSort(cd.getCursorInt("sort"));
        data.setType(cd.getCursorInt("type"));
        data.setPyCode(cd.getCursorString("pyCode"));
        data.setStatus(cd.getCursorInt("status"));
        data.setDescription(cd.getCursorString("description"));
        getEnd(data, cd);
        return data;
    }
}
