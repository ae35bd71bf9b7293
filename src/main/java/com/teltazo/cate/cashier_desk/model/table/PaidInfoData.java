/*
 * Holds what has already been paid on a trade: the member, the trade and union record ids, three
 * channel amounts (wx, ali and wallet), and discount, coupon and zero-amount values kept as
 * strings. isPartPay reads the three BigDecimal amounts to tell whether any channel has already
 * taken money.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;

public class PaidInfoData
{

	private MemberInfoData member;
	private long paidTradeId;
	private long unionRecordId;

	/**
	 * The amounts start at BIG_DECIMAL_ZERO rather than null, so isPartPay can call compareTo on a
	 * freshly built object.
	 */
	private BigDecimal wxPaidAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
	private BigDecimal aliPaidAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
	private BigDecimal walletPaidAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;

	/**
	 * These values are held as text, not numbers; a new object reports "100", "0" and "0" until
	 * the setters change them.
	 */
	private String discount = "100";

	private String couponPrivilege = "0";

	private String zeroAmount = "0";

	public BigDecimal getAliPaidAmount()
	{
		return aliPaidAmount;
	}

	public String getCouponPrivilege()
	{
		return couponPrivilege;
	}

	public String getDiscount()
	{
		return discount;
	}

	public MemberInfoData getMember()
	{
		return member;
	}

	public long getPaidTradeId()
	{
		return paidTradeId;
	}

	public long getUnionRecordId()
	{
		return unionRecordId;
	}

	public BigDecimal getWalletPaidAmount()
	{
		return walletPaidAmount;
	}

	public BigDecimal getWxPaidAmount()
	{
		return wxPaidAmount;
	}

	public String getZeroAmount()
	{
		return zeroAmount;
	}

	public boolean isPartPay()
	{

		// compareTo is used rather than equals, so values that differ only in scale compare alike.
		// Only amounts strictly above BIG_DECIMAL_ZERO count, and one such channel is enough to
		// return true. Each amount must be non-null, or this call throws NullPointerException,
		// because the setters accept null.
		if
		(
			wxPaidAmount.compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO)>0
			||aliPaidAmount.compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO)>0
			||walletPaidAmount.compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO)>0
		)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	public void setAliPaidAmount(BigDecimal aliPaidAmount)
	{
		this.aliPaidAmount = aliPaidAmount;
	}

	public void setCouponPrivilege(String couponPrivilege)
	{
		this.couponPrivilege = couponPrivilege;
	}

	public void setDiscount(String discount)
	{
		this.discount = discount;
	}

	public void setMember(MemberInfoData member)
	{
		this.member = member;
	}

	public void setPaidTradeId(long paidTradeId)
	{
		this.paidTradeId = paidTradeId;
	}

	public void setUnionRecordId(long unionRecordId)
	{
		this.unionRecordId = unionRecordId;
	}

	public void setWalletPaidAmount(BigDecimal walletPaidAmount)
	{
		this.walletPaidAmount = walletPaidAmount;
	}

	public void setWxPaidAmount(BigDecimal wxPaidAmount)
	{
		this.wxPaidAmount = wxPaidAmount;
	}

	public void setZeroAmount(String zeroAmount)
	{
		this.zeroAmount = zeroAmount;
	}

}
