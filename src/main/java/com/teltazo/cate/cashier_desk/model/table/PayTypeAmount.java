/*
 * Holds a tally for one pay type: a count starting at zero and type and amount strings starting
 * empty.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class PayTypeAmount
{

	private String type = "";
	private int count;//该标签总数量
	private String amount = "";
	
	
	
	public String getAmount()
	{
		return amount;
	}



	public int getCount()
	{
		return count;
	}



	public String getType()
	{
		return type;
	}



	/**
	 * Adds exactly one; the int overload below adds any value, including a negative one.
	 */
	public void plusCount()
	{
		count += 1;
	}



	public void setAmount(String amount)
	{
		this.amount = amount;
	}



	public void setCount(int count)
	{
		this.count = count;
	}



	public void setType(String type)
	{
		this.type = type;
	}
	public void plusCount(int count)
	{
		this.count +=count;
	}
}
