/*
 * Describes one payment method: its display name, int flags for system-or-custom and enabled, a
 * payType string, and an amount that is kept only in memory.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

public class PayModelData extends CateTableData
{

	/**
	 * fastjson skips this field when serializing, so JSON output never carries it. It also has no
	 * initializer, so it stays null until setAmount is called, unlike payName and payType, which
	 * start empty.
	 */
	@JSONField(serialize = false)
	private BigDecimal amount;
	// 	支付名称
	private String payName = "";
	// 	1系统自带0自定义
	private int isSystem;
	// 是否启用 0不启用1启用
	private int isUse;
	//支付类型 默认为SYSTEM  其他支付方式为POINT_AMOUNT VIP_AMOUNT COUPON_AMOUNT
	private String payType = "";


	public BigDecimal getAmount()
	{
		return amount;
	}

	public int getIsSystem()
	{
		return isSystem;
	}

	public int getIsUse()
	{
		return isUse;
	}

	public String getPayName()
	{
		return payName;
	}

	public String getPayType()
	{
		return payType;
	}

	public void setAmount(BigDecimal amount)
	{
		this.amount = amount;
	}

	public void setIsSystem(int isSystem)
	{
		this.isSystem = isSystem;
	}

	public void setIsUse(int isUse)
	{
		this.isUse = isUse;
	}

	public void setPayName(String payName)
	{
		this.payName = payName;
	}

	public void setPayType(String payType)
	{
		this.payType = payType;
	}
}
