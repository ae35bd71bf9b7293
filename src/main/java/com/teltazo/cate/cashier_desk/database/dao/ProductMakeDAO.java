/*
 * Maps rows of "product_make" to ProductMakeData and back. It also adds findDataList, which loads
 * the whole table. The values and cursor mappers share five columns and finish through the base
 * class's createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class ProductMakeDAO extends CateDAO<ProductMakeData> {//菜品制作
	public static final String TABLE_NAME = "product_make";

	public ProductMakeDAO(MainApplication app) {
		super(TABLE_NAME, app);
	}

	public ArrayList<ProductMakeData> findDataList(){
		ArrayList<ProductMakeData> _list = new ArrayList<>();

		// This query has no selection, so every row is returned, with no isDelete filter unlike
		// ProductDAO. Rows come back ordered by _id, which is usually insertion order. An empty
		// table gives an empty list. The query names TABLE_NAME directly rather than the inherited
		// tableName.
		Cursor _cursor = reader.query(TABLE_NAME, null, null, null, null, null, "_id");
		while(_cursor.moveToNext()){
			_list.add(getDataFromCursor(_cursor));
		}

		_cursor.close();

		return _list;
	}

	@Override
	protected ContentValues createContentValues(ProductMakeData data) {
		ContentValues _cv = new ContentValues();

		_cv.put("makeName", data.getMakeName());
		_cv.put("parentId", data.getParentId());
		_cv.put("code", data.getCode());
		_cv.put("sort", data.getSort());
		_cv.put("description", data.getDescription());
		
		createEnd(data, _cv);
		return _cv;
	}
	
	@Override
	protected ProductMakeData getDataFromCursor(Cursor cursor) {
		ProductMakeData _data = new ProductMakeData();
		FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);
		
		_data.setMakeName(_cursorData.getCursorString("makeName"));
		// parentId is read as a long, the same as the other id columns in this package.
		_data.setParentId(_cursorData.getCursorLong("parentId"));
		_data.setCode(_cursorData.getCursorString("code"));
		_data.setSort(_cursorData.getCursorInt("sort"));
		_data.setDescription(_cursorData.getCursorString("description"));
		
		getEnd(_data, _cursorData);
		return _data;
	}
}
