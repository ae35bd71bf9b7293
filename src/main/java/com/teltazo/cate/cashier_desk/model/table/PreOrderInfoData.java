/*
 * Bundles an OrderInfoData with summary fields kept beside it: the total and the diner count as
 * strings, the table name, and an int source code. The accessors do no checking, and the strings
 * start null.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * 
 * 预下单表,用于处理通过生成对应的打印样式，保证打印内容和请求对象完整内容的对应
 *
 *
 */
public class PreOrderInfoData extends CateTableData
{

	private OrderInfoData orderInfoData;//下单对象
	/**
	 * amount and peopleCount are text, so callers must parse them before doing any arithmetic or
	 * comparison.
	 */
	private String amount;//订单总价
	private int orderFrom;//订单来源，1：本店 2：收银机点餐 3：小程序4：他店 5：手机端点餐 6：二维码点餐
	private String tableName;//餐台名
	private String peopleCount;//就餐人数
	
	
	
	public String getAmount()
	{
		return amount;
	}



	public int getOrderFrom()
	{
		return orderFrom;
	}



	public OrderInfoData getOrderInfoData()
	{
		return orderInfoData;
	}



	public String getPeopleCount()
	{
		return peopleCount;
	}



	public String getTableName()
	{
		return tableName;
	}



	public void setAmount(String amount)
	{
		this.amount = amount;
	}



	public void setOrderFrom(int orderFrom)
	{
		this.orderFrom = orderFrom;
	}



	public void setOrderInfoData(OrderInfoData orderInfoData)
	{
		this.orderInfoData = orderInfoData;
	}



	public void setPeopleCount(String peopleCount)
	{
		this.peopleCount = peopleCount;
	}



	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

}
