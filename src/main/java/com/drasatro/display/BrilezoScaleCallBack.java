package com.drasatro.display;

import java.math.BigDecimal;

/**
 * Receives each weight; BrilezoScaleAclas always passes zero for both prices.
 */
public interface BrilezoScaleCallBack {

	/**
	 * 回调方法
	 *
	 * @param weight
	 *            重量
	 * @param unitPrice
	 *            价格
	 * @param totalPrice
	 *            总价
	 */
	void onCallBack(BigDecimal weight, BigDecimal unitPrice,
			BigDecimal totalPrice);
}
