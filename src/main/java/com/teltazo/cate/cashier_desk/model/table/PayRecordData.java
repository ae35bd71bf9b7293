/*
 * Records one payment attempt: the trade and business ids, the amount as text, a tip message, an
 * error code, the pay type and the branch id. The accessors do no checking and no field has an
 * initializer, so strings start null and numbers start at zero.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class PayRecordData extends CateTableData
{

	private long tradeId;//订单id
	private long orderId;//业务id
	/**
	 * The amount is a string, so callers must parse it before doing arithmetic or comparisons.
	 */
	private String payAmount;//支付金额
	private String tipsStr;//支付提示
	/**
	 * errorCode is zero until setErrorCode is called; no codes are defined in this class.
	 */
	private long errorCode;//采集异常码
	private String payType;//支付方式
	private long subbranchId;//分店id
	
	
	
	public long getErrorCode()
	{
		return errorCode;
	}



	public long getOrderId()
	{
		return orderId;
	}



	public String getPayAmount()
	{
		return payAmount;
	}



	public String getPayType()
	{
		return payType;
	}



	public long getSubbranchId()
	{
		return subbranchId;
	}



	public String getTipsStr()
	{
		return tipsStr;
	}



	public long getTradeId()
	{
		return tradeId;
	}



	public void setErrorCode(long errorCode)
	{
		this.errorCode = errorCode;
	}



	public void setOrderId(long orderId)
	{
		this.orderId = orderId;
	}



	public void setPayAmount(String payAmount)
	{
		this.payAmount = payAmount;
	}



	public void setPayType(String payType)
	{
		this.payType = payType;
	}



	public void setSubbranchId(long subbranchId)
	{
		this.subbranchId = subbranchId;
	}



	public void setTipsStr(String tipsStr)
	{
		this.tipsStr = tipsStr;
	}



	public void setTradeId(long tradeId)
	{
		this.tradeId = tradeId;
	}

}
