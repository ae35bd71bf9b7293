/*
 * Maps rows of "product_images" to ProductImagesData and back. createContentValues and
 * getDataFromCursor use the same four columns, title, image, sort and productId, and then hand off
 * to the base class's createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.ProductImagesData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class ProductImagesDAO extends CateDAO<ProductImagesData> {//菜品图片
	public static final String TABLE_NAME = "product_images";

	public ProductImagesDAO(MainApplication app) {
		// Uses the two-argument base constructor, so unlike ProductDAO no upload or sync action is
		// passed.
		super(TABLE_NAME, app);
	}

	@Override
	protected ContentValues createContentValues(ProductImagesData data) {
		ContentValues _cv = new ContentValues();

		_cv.put("title", data.getTitle());
		_cv.put("image", data.getImage());
		_cv.put("sort", data.getSort());
		_cv.put("productId", data.getProductId());
		
		createEnd(data, _cv);
		return _cv;
	}
	
	@Override
	protected ProductImagesData getDataFromCursor(Cursor cursor) {
		ProductImagesData _data = new ProductImagesData();
		FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);
		
		_data.setSort(_cursorData.getCursorInt("sort"));
		// productId is read as a long to match the id type used by the product columns.
		_data.setProductId(_cursorData.getCursorLong("productId"));
		_data.setImage(_cursorData.getCursorString("image"));
		_data.setTitle(_cursorData.getCursorString("title"));
		
		getEnd(_data, _cursorData);
		return _data;
	}
}
