/*
 * Maps rows of "product_method_choose" to ProductMethodChooseData and back. Each row holds a
 * method id, a name, a default-selected flag, a sort value and an extra price. The two mappers use
 * the same five columns in a different order, which does not matter because the values are set by
 * name.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodChooseData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class ProductMethodChooseDAO extends CateDAO<ProductMethodChooseData> {//菜品做法选项
	public static final String TABLE_NAME = "product_method_choose";

	public ProductMethodChooseDAO(MainApplication app) {
		super(TABLE_NAME, app);
	}

	@Override
	protected ContentValues createContentValues(ProductMethodChooseData data) {
		ContentValues _cv = new ContentValues();

		// getDataFromCursor reads the same column names, so renaming only one side breaks the
		// round trip.
		_cv.put("methodId", data.getMethodId());
		// The defaultSelected flag is stored as an int column and read back with getCursorInt.
		_cv.put("defaultSelected", data.getDefaultSelected());
		_cv.put("chooseName", data.getChooseName());
		_cv.put("sort", data.getSort());
		_cv.put("plusPrice", data.getPlusPrice());
		
		createEnd(data, _cv);
		return _cv;
	}
	
	@Override
	protected ProductMethodChooseData getDataFromCursor(Cursor cursor) {
		ProductMethodChooseData _data = new ProductMethodChooseData();
		FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);

		_data.setMethodId(_cursorData.getCursorLong("methodId"));
		_data.setDefaultSelected(_cursorData.getCursorInt("defaultSelected"));
		_data.setChooseName(_cursorData.getCursorString("chooseName"));
		// plusPrice is read back as a string, so any arithmetic on it happens elsewhere.
		_data.setPlusPrice(_cursorData.getCursorString("plusPrice"));
		_data.setSort(_cursorData.getCursorInt("sort"));

		getEnd(_data, _cursorData);
		return _data;
	}
}
