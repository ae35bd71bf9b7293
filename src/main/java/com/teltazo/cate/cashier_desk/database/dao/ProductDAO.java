/*
 * Maps product rows of the "product" table to ProductData objects and back, for the cashier desk's
 * product lookups. createContentValues and getDataFromCursor are mirror images over the same
 * column names. List fields such as properties, module list, group list and price list are stored
 * as JSON text and parsed back with their element class. Every lookup here except
 * findDataByLikeName and findRecommdProduct passes an isDelete value of CateTableData.FALSE to the
 * base class. The two queries that build their own SQL filter on isDelete = 0.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductDAO extends CateDAO<ProductData> {//菜品
	public static final String TABLE_NAME = "product";

	public ProductDAO(MainApplication application) {
		// Unlike the method and price DAOs in this package, which pass -1 here, this constructor
		// supplies an upload action as well as the product sync action.
		super(TABLE_NAME, application,SocketAction4Internet.ACTION_UPLOAD_PRODUCT,SocketAction4Android.ACTION_SYNC_PRODUCT_DATA);
	}

	public ProductData findDataByBarCode(String barCode){
		// The key and value arrays are paired by position: barCode is matched against the first
		// value and isDelete against the second. Reordering one array without the other would
		// compare the wrong columns.
		return findDataByKey(new String[]{"barCode","isDelete"},new String[]{barCode,String.valueOf(CateTableData.FALSE)});
	}

	public ArrayList<ProductData> findDataByLikeName(String productName){
		ArrayList<ProductData> _list = new ArrayList<ProductData>();

		// The name is wrapped in % so it matches anywhere in productName. For example, "rice"
		// becomes "%rice%" and matches "fried rice". Any % or _ typed by the user still acts as a
		// LIKE wildcard. An empty name gives "%%", which matches every row that is not deleted. A
		// null name is concatenated by Java as "%null%".
		Cursor _cursor = reader.query(tableName, null, "isDelete = 0 and productName like ?", new String[]{"%"+productName+"%"}, null, null,null);
		while(_cursor.moveToNext()){
			_list.add(getDataFromCursor(_cursor));
		}

		// The cursor is closed only after every row has been mapped into the list, because
		// getDataFromCursor reads from it row by row.
		_cursor.close();

		return _list;
	}

	public ProductData findDataByName(String name){
		return findDataByKey(new String[]{"productName","isDelete"},new String[]{name,String.valueOf(CateTableData.FALSE)});
	}

	public ArrayList<ProductData> findDataListByCategoryId(long categoryId){
		// categoryId is turned into a string so it fits the String[] value array that the
		// base-class lookup takes.
		return findDataListByKey(new String[]{"categoryId","isDelete"},new String[]{String.valueOf(categoryId),String.valueOf(CateTableData.FALSE)});
	}

	public ArrayList<ProductData> findDataListByCode(String productCode){
		return findDataListLikeKey(new String[]{"code","isDelete"},new String[]{productCode,String.valueOf(CateTableData.FALSE)});
	}

	public ArrayList<ProductData> findRecommdProduct(){
		ArrayList<ProductData> _list = new ArrayList<>();

		// Excludes recommendType 1 and keeps every other type. In SQL, a NULL recommendType also
		// fails "<> 1", so those rows are dropped too. There is no ORDER BY, so the row order is
		// whatever SQLite returns.
		Cursor _cursor = reader.query(tableName, null, "isDelete = 0 and recommendType <> 1",null,null,null,null);
		while(_cursor.moveToNext()){
			_list.add(getDataFromCursor(_cursor));
		}

		_cursor.close();

		return _list;
	}

	public HashMap<Long,ProductData> getAllHashMapKeyId(){
		// Rows are fetched ordered by sort and keyed by their _id column. The result is a HashMap,
		// which does not keep insertion order, so the sort order is not visible when iterating the
		// map.
		return getHashMapLongKeyFromCursor(reader.query(tableName, null, "isDelete = ?",new String[]{String.valueOf(CateTableData.FALSE)},null, null,"sort"),"_id");
	}

	@Override
	protected ContentValues createContentValues(ProductData data) {
		// Each column name here must match the one getDataFromCursor reads. Note that the name is
		// stored under "productName", while the other columns mostly use the field name.
		ContentValues _cv = new ContentValues();

		_cv.put("code", data.getCode());
		_cv.put("pyCode", data.getPyCode());
		_cv.put("thumbnail", data.getThumbnail());
		_cv.put("isPackage", data.getIsPackage());
		_cv.put("point", data.getPoint());
		_cv.put("baseDiscount", data.getBaseDiscount());
		_cv.put("packageType", data.getPackageType());
		_cv.put("cost", data.getCost());
		_cv.put("description", data.getDescription());
		_cv.put("recommendType", data.getRecommendType());
		_cv.put("productName", data.getName());
		_cv.put("basePrice", data.getBasePrice());
		// The list fields are written as JSON text, and getDataFromCursor reads them back with
		// JSON.parseArray and the matching element class: ProductPropertyData, String,
		// PackageGroupData and String.
		_cv.put("properties", JSON.toJSONString(data.getProperties()));
		_cv.put("moduleList", JSON.toJSONString(data.getModuleList()));
		_cv.put("groupList", JSON.toJSONString(data.getGroupList()));
		_cv.put("unit", data.getUnit());
		_cv.put("isSelfGift", data.getIsSelfGift());
		_cv.put("isOrderDiscount", data.getIsOrderDiscount());
		_cv.put("priceList", JSON.toJSONString(data.getPriceList()));
		_cv.put("categoryId", data.getCategoryId());
		_cv.put("isSelfDiscount", data.getIsSelfDiscount());
		_cv.put("productMakeId", data.getProductMakeId());
		_cv.put("sort", data.getSort());
		_cv.put("type", data.getType());
		_cv.put("makeType", data.getMakeType());
		_cv.put("isSuperposedDiscount", data.getIsSuperposedDiscount());
		_cv.put("status", data.getStatus());
		_cv.put("star", data.getStar());
		_cv.put("baseCoupon", data.getBaseCoupon());
		_cv.put("introduce", data.getIntroduce());
		_cv.put("isStock", data.getIsStock());
		_cv.put("stockNum", data.getStockNum());
		_cv.put("saleNum", data.getSaleNum());
		_cv.put("weightUnit", data.getWeightUnit());
		_cv.put("barCode", data.getBarCode());
		_cv.put("introduction", data.getIntroduction());
		_cv.put("shelfLife", data.getShelfLife());
		_cv.put("weightPer", data.getWeightPer());
		_cv.put("isAutoloading", data.getIsAutoloading());
		_cv.put("offerTime", data.getOfferTime());

		// The base class's createEnd receives the data and these values last, after every product
		// column has been put.
		createEnd(data, _cv);
		return _cv;
	}
	
	@Override
	protected ProductData getDataFromCursor(Cursor cursor) {
		ProductData _data = new ProductData();
		// CursorData wraps the current cursor row so values can be read by column name rather than
		// by index.
		FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);
		
		_data.setCategoryId(_cursorData.getCursorLong("categoryId"));
		_data.setIsPackage(_cursorData.getCursorInt("isPackage"));
		_data.setProductMakeId(_cursorData.getCursorLong("productMakeId"));
		_data.setSort(_cursorData.getCursorInt("sort"));
		_data.setType(_cursorData.getCursorInt("type"));
		_data.setMakeType(_cursorData.getCursorInt("makeType"));
		_data.setStatus(_cursorData.getCursorInt("status"));
		_data.setStar(_cursorData.getCursorInt("star"));
		_data.setPackageType(_cursorData.getCursorInt("packageType"));
		_data.setIsSelfGift(_cursorData.getCursorInt("isSelfGift"));
		_data.setIsOrderDiscount(_cursorData.getCursorInt("isOrderDiscount"));
		_data.setIsSelfDiscount(_cursorData.getCursorInt("isSelfDiscount"));
		_data.setIsSuperposedDiscount(_cursorData.getCursorInt("isSuperposedDiscount"));
		_data.setRecommendType(_cursorData.getCursorInt("recommendType"));

		_data.setName(_cursorData.getCursorString("productName"));
		// Money-like fields such as basePrice, point, baseDiscount, baseCoupon and cost are kept
		// as strings and are not parsed into numbers here.
		_data.setBasePrice(_cursorData.getCursorString("basePrice"));
		// parseArray restores a typed list from the JSON text that createContentValues wrote.
		_data.setProperties(JSON.parseArray(_cursorData.getCursorString("properties"),ProductPropertyData.class));
		_data.setModuleList(JSON.parseArray(_cursorData.getCursorString("moduleList"),String.class));
		_data.setGroupList(JSON.parseArray(_cursorData.getCursorString("groupList"),PackageGroupData.class));
		_data.setUnit(_cursorData.getCursorString("unit"));
		_data.setPriceList(JSON.parseArray(_cursorData.getCursorString("priceList"),String.class));
		_data.setThumbnail(_cursorData.getCursorString("thumbnail"));
		_data.setPoint(_cursorData.getCursorString("point"));
		_data.setBaseDiscount(_cursorData.getCursorString("baseDiscount"));
		_data.setBaseCoupon(_cursorData.getCursorString("baseCoupon"));
		_data.setCost(_cursorData.getCursorString("cost"));
		_data.setIntroduce(_cursorData.getCursorString("introduce"));
		_data.setCode(_cursorData.getCursorString("code"));
		_data.setDescription(_cursorData.getCursorString("description"));
		_data.setPyCode(_cursorData.getCursorString("pyCode"));
		_data.setIsStock(_cursorData.getCursorInt("isStock"));
		_data.setStockNum(_cursorData.getCursorInt("stockNum"));
		_data.setSaleNum(_cursorData.getCursorInt("saleNum"));
		_data.setWeightUnit(_cursorData.getCursorString("weightUnit"));
		_data.setBarCode(_cursorData.getCursorString("barCode"));
		_data.setIntroduction(_cursorData.getCursorString("introduction"));
		_data.setShelfLife(_cursorData.getCursorString("shelfLife"));
		_data.setWeightPer(_cursorData.getCursorString("weightPer"));
		_data.setIsAutoloading(_cursorData.getCursorInt("isAutoloading"));
		_data.setOfferTime(_cursorData.getCursorString("offerTime"));

		// getEnd runs last, so it sees a ProductData object with every product column already set.
		getEnd(_data, _cursorData);
		return _data;
	}
}
