/*
 * Maps rows of "product_method" to ProductMethodData and back. Each method row carries its own
 * list of choices, stored as JSON text in the chooseList column. The constructor registers a sync
 * action but passes -1 for the upload action.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class ProductMethodDAO extends CateDAO<ProductMethodData> {//菜品做法
	public static final String TABLE_NAME = "product_method";

	public ProductMethodDAO(MainApplication application) {
		// -1 is passed in the upload-action slot, where ProductDAO passes
		// SocketAction4Internet.ACTION_UPLOAD_PRODUCT.
		super(TABLE_NAME, application,-1,SocketAction4Android.ACTION_SYNC_PRODUCT_METHOD);
	}

	@Override
	protected ContentValues createContentValues(ProductMethodData data) {
		ContentValues _cv = new ContentValues();

		_cv.put("parentId", data.getParentId());
		_cv.put("type", data.getType());
		_cv.put("methodName", data.getMethodName());
		_cv.put("sort", data.getSort());
		// The choices are embedded in this row as JSON text, apart from any rows in the
		// product_method_choose table.
		_cv.put("chooseList", JSON.toJSONString(data.getChooseList()));

		createEnd(data, _cv);
		return _cv;
	}
	
	@Override
	protected ProductMethodData getDataFromCursor(Cursor cursor) {
		ProductMethodData _data = new ProductMethodData();
		FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);

		_data.setParentId(_cursorData.getCursorLong("parentId"));
		_data.setType(_cursorData.getCursorInt("type"));
		_data.setMethodName(_cursorData.getCursorString("methodName"));
		_data.setSort(_cursorData.getCursorInt("sort"));
		// Parsing with ProductMethodChooseData.class turns the stored JSON back into choice
		// objects, so the JSON field names must match that class's properties.
		_data.setChooseList(JSON.parseArray(_cursorData.getCursorString("chooseList"),ProductMethodChooseData.class));

		getEnd(_data, _cursorData);
		return _data;
	}
}
