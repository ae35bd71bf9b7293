/*
 * Two Android integer resource IDs, sharing the type byte 0x09.
 */
package com.teltazo.cate.cashier_desk;

public final class R$integer {
	public static final int cancel_button_image_alpha = 0x7f090000;
	public static final int status_bar_notification_info_maxnum = 0x7f090001;
}
