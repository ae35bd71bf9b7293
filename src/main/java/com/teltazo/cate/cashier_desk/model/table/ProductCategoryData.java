/*
 * Models a product category as a tree node: its own fields, a parentId link, lists of child
 * categories and child products, and running sales totals. The child lists are built empty in the
 * constructor and left out of fastjson output, so JSON carries only parentId and not the children.
 * plusSaleAmount and plusSaleCount add up sales, and compareTo orders categories by sort and then
 * by creation time, earliest first.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductCategoryData extends CateTableData implements Comparable<ProductCategoryData>
{

	private long parentId = 0;// 父节点ID
	private int type = 1;// 1普通类目
	private String name = "";// 类别名称
	private String code = "";// 商家编码
	private String pyCode = "";// 简拼码
	private String description = "";// 类别备注
	private int sort;// 排序字段
	/**
	 * moduleList starts null, unlike the two child lists, so callers must check it before
	 * iterating.
	 */
	private List<String> moduleList = null;// 适用模块
	private int status;// 0停用

	/**
	 * saleAmount is text with no initializer; plusSaleAmount converts it to a number, adds to it
	 * and writes it back.
	 */
	private String saleAmount;//卖掉的钱
	private int saleCount;//卖出多少个
	// 子节点（目录）
	@JSONField(serialize =false)
	private ArrayList<ProductCategoryData> categoryDatas = null;
	// 子节点（产品）
	@JSONField(serialize =false)
	private ArrayList<ProductData> productDatas = null;

	/**
	 * Because both lists are created here, the getters return empty lists on a new object; the
	 * setters can still replace them with null.
	 */
	public ProductCategoryData()
	{
		categoryDatas = new ArrayList<>();
		productDatas = new ArrayList<>();

	}

	public ArrayList<ProductCategoryData> getCategoryDatas()
	{
		return categoryDatas;
	}

	public String getCode()
	{
		return code;
	}

	public String getDescription()
	{
		return description;
	}

	public List<String> getModuleList()
	{
		return moduleList;
	}

	public String getName()
	{
		return name;
	}

	public long getParentId()
	{
		return parentId;
	}

	public ArrayList<ProductData> getProductDatas()
	{
		return productDatas;
	}

	public String getPyCode()
	{
		return pyCode;
	}

	public String getSaleAmount()
	{
		return saleAmount;
	}

	public int getSaleCount()
	{
		return saleCount;
	}

	public int getSort()
	{
		return sort;
	}

	public int getStatus()
	{
		return status;
	}

	public int getType()
	{
		return type;
	}



	public void plusSaleAmount(String amount)
	{
		// Both the stored total and the added text go through FrameUtilBigDecimal.getBigDecimal,
		// and the sum is turned back into a string by bigDecimal2String_2, so the total always
		// stays in that string form.
		BigDecimal a=FrameUtilBigDecimal.getBigDecimal(saleAmount);
		BigDecimal b=FrameUtilBigDecimal.getBigDecimal(amount);
		saleAmount =FrameUtilBigDecimal.bigDecimal2String_2(a.add(b));
	}


	/**
	 * Adds i to the count, so a negative i lowers it.
	 */
	public void plusSaleCount(int i)
	{
		this.saleCount +=i;
	}


	public void setCategoryDatas(ArrayList<ProductCategoryData> categoryDatas)
	{
		this.categoryDatas = categoryDatas;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}


	public void setModuleList(List<String> moduleList)
	{
		this.moduleList = moduleList;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setParentId(long parentId)
	{
		this.parentId = parentId;
	}

	public void setProductDatas(ArrayList<ProductData> productDatas)
	{
		this.productDatas = productDatas;
	}

	public void setPyCode(String pyCode)
	{
		this.pyCode = pyCode;
	}

	public void setSaleAmount(String saleAmount)
	{
		this.saleAmount = saleAmount;
	}

	public void setSaleCount(int saleCount)
	{
		this.saleCount = saleCount;
	}

	public void setSort(int sort)
	{
		this.sort = sort;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	@Override
	public int compareTo(ProductCategoryData o)
	{
		// sort is the main key, ascending: a category with sort 1 comes before one with sort 3.
		int fatherComp= Integer.compare(sort, o.getSort());
		if(fatherComp==0)
		{
			// 排序字段相同时按创建时间升序
			long createTime = BrilezoUtilsDateTime.string2LongDate(getCreateTime(), "yyyy-MM-dd HH:mm:ss");
			// Both times are parsed with the same pattern, so the earlier one wins. Two categories
			// with sort 2 created at 09:00:00 and 09:05:00 come out in that order.
			long theOtherCreatTime = BrilezoUtilsDateTime.string2LongDate(o.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
			if (createTime < theOtherCreatTime)
			{
				return -1;
			}
			else
			{
				// Equal sort and equal parsed time return 0, so the two categories count as equal
				// in order.
				if (createTime == theOtherCreatTime)
				{
					return 0;
				}
				else
				{
					return 1;
				}
			}
		}
		else
		{
			return fatherComp;
		}

	}

}
