/*
 * Carries one row of a printed payment summary: a pay name, a count and an amount string, all set
 * in the constructor.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * 获取支付汇总需要打印的数据
 */
public class PaySummaryPrintData
{

	private String payName;//支付 名称
	private int count;//统计 次数
	private String amount;//统计 金额

	public PaySummaryPrintData(String payName,int count,String amount)
	{
		this.payName=payName;
		this.count=count;
		this.amount= amount;
	}


	public String getAmount()
	{
		return amount;
	}

	public int getCount()
	{
		return count;
	}

	public String getPayName()
	{
		return payName;
	}


	/**
	 * Adds to the count instead of replacing it, so count 3 followed by plusCount(2) gives 5. The
	 * amount string is left untouched and must be updated separately.
	 */
	public void plusCount(int count)
	{
		this.count+=count;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setPayName(String payName)
	{
		this.payName = payName;
	}



}
