/*
 * Maps dimension resource names to the int IDs that Android code uses to look up their values, for
 * example through Resources.getDimensionPixelSize or a dimen reference. Every value shares the
 * high bytes 0x7f06. In the Android resource ID layout, the top byte 0x7f is the package, the next
 * byte 0x06 is the resource type, and the low 16 bits are the entry index, so 0x7f060003 is entry
 * 3. The class holds only constants and no state, so no call order matters.
 */
package com.teltazo.cate.cashier_desk;

/**
 * Every field is a static final int set from a literal, so the Java compiler copies the value into
 * each class that reads it. A changed value here reaches another class only after that class is
 * recompiled as well.
 */
public final class R$dimen {
	/**
	 * The capitalised names hold the lowest entry indices, 0 to 2, ahead of all the lower-case
	 * names that follow.
	 */
	public static final int Medium_TextSize = 0x7f060000;
	public static final int Small_TextSize = 0x7f060001;
	public static final int Tiny_TextSize = 0x7f060002;
	/**
	 * Only the IDs live here, not the dimension values they name; the two activity_ margins take
	 * entries 3 and 4.
	 */
	public static final int activity_horizontal_margin = 0x7f060003;
	public static final int activity_vertical_margin = 0x7f060004;
	public static final int bottom_tab_font_size = 0x7f060005;
	public static final int bottom_tab_padding_drawable = 0x7f060006;
	public static final int bottom_tab_padding_up = 0x7f060007;
	public static final int button_height = 0x7f060008;
	public static final int button_height_2 = 0x7f060009;
	/**
	 * The five compat_ IDs run from 0x7f06000a to 0x7f06000e, in the same type space as the other
	 * names, and nothing in this class sets them apart.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f06000a;
	public static final int compat_button_inset_vertical_material = 0x7f06000b;
	public static final int compat_button_padding_horizontal_material = 0x7f06000c;
	public static final int compat_button_padding_vertical_material = 0x7f06000d;
	public static final int compat_control_corner_material = 0x7f06000e;
	public static final int compat_notification_large_icon_max_height = 0x7f06000f;
	public static final int compat_notification_large_icon_max_width = 0x7f060010;
	public static final int def_height = 0x7f060011;
	/**
	 * The dp_ series runs from dp_0 at 0x7f060012 to dp_900 at 0x7f06005e, 77 IDs in all. Suffixes
	 * are listed in text order rather than numeric order: dp_100 (0x16) comes before dp_105, and
	 * dp_12 (0x1b) comes after dp_111. A suffix is part of the name only; nothing in this class
	 * ties it to a size.
	 */
	public static final int dp_0 = 0x7f060012;
	public static final int dp_1 = 0x7f060013;
	public static final int dp_10 = 0x7f060015;
	public static final int dp_100 = 0x7f060016;
	public static final int dp_1000 = 0x7f060017;
	public static final int dp_105 = 0x7f060018;
	public static final int dp_110 = 0x7f060019;
	public static final int dp_111 = 0x7f06001a;
	public static final int dp_12 = 0x7f06001b;
	public static final int dp_120 = 0x7f06001c;
	public static final int dp_1200 = 0x7f06001d;
	public static final int dp_125 = 0x7f06001e;
	public static final int dp_130 = 0x7f06001f;
	public static final int dp_1300 = 0x7f060020;
	public static final int dp_140 = 0x7f060021;
	public static final int dp_15 = 0x7f060022;
	public static final int dp_150 = 0x7f060023;
	public static final int dp_1500 = 0x7f060024;
	public static final int dp_155 = 0x7f060025;
	public static final int dp_160 = 0x7f060026;
	public static final int dp_1600 = 0x7f060027;
	public static final int dp_18 = 0x7f060028;
	public static final int dp_180 = 0x7f060029;
	/**
	 * dp_1_5 is declared after dp_180, yet it holds 0x7f060014, the index between dp_1 (0x13) and
	 * dp_10 (0x15). Stepping through IDs by adding one therefore does not follow declaration
	 * order.
	 */
	public static final int dp_1_5 = 0x7f060014;
	public static final int dp_2 = 0x7f06002a;
	public static final int dp_20 = 0x7f06002b;
	public static final int dp_200 = 0x7f06002c;
	public static final int dp_220 = 0x7f06002d;
	public static final int dp_240 = 0x7f06002e;
	public static final int dp_25 = 0x7f06002f;
	public static final int dp_250 = 0x7f060030;
	public static final int dp_27 = 0x7f060031;
	public static final int dp_28 = 0x7f060032;
	public static final int dp_280 = 0x7f060033;
	public static final int dp_3 = 0x7f060034;
	public static final int dp_30 = 0x7f060035;
	public static final int dp_300 = 0x7f060036;
	public static final int dp_31 = 0x7f060037;
	public static final int dp_32 = 0x7f060038;
	public static final int dp_320 = 0x7f060039;
	public static final int dp_325 = 0x7f06003a;
	public static final int dp_35 = 0x7f06003b;
	public static final int dp_350 = 0x7f06003c;
	public static final int dp_380 = 0x7f06003d;
	public static final int dp_4 = 0x7f06003e;
	public static final int dp_40 = 0x7f06003f;
	public static final int dp_400 = 0x7f060040;
	public static final int dp_45 = 0x7f060041;
	public static final int dp_450 = 0x7f060042;
	public static final int dp_480 = 0x7f060043;
	public static final int dp_495 = 0x7f060044;
	public static final int dp_5 = 0x7f060045;
	public static final int dp_50 = 0x7f060046;
	public static final int dp_500 = 0x7f060047;
	public static final int dp_51 = 0x7f060048;
	public static final int dp_55 = 0x7f060049;
	public static final int dp_550 = 0x7f06004a;
	public static final int dp_56 = 0x7f06004b;
	public static final int dp_6 = 0x7f06004c;
	public static final int dp_60 = 0x7f06004d;
	public static final int dp_600 = 0x7f06004e;
	public static final int dp_65 = 0x7f06004f;
	public static final int dp_650 = 0x7f060050;
	public static final int dp_665 = 0x7f060051;
	public static final int dp_7 = 0x7f060052;
	public static final int dp_70 = 0x7f060053;
	public static final int dp_700 = 0x7f060054;
	/**
	 * dp_72 (0x7f060055) has no dp_w_ counterpart; in the second series, dp_w_700 is followed
	 * directly by dp_w_75.
	 */
	public static final int dp_72 = 0x7f060055;
	public static final int dp_75 = 0x7f060056;
	public static final int dp_750 = 0x7f060057;
	public static final int dp_8 = 0x7f060058;
	public static final int dp_80 = 0x7f060059;
	public static final int dp_800 = 0x7f06005a;
	public static final int dp_850 = 0x7f06005b;
	public static final int dp_880 = 0x7f06005c;
	public static final int dp_90 = 0x7f06005d;
	public static final int dp_900 = 0x7f06005e;
	/**
	 * dp_line and dp_line_ are separate names that differ only by the trailing underscore, with
	 * entries 0x5f and 0x60, and they close the dp_ block.
	 */
	public static final int dp_line = 0x7f06005f;
	public static final int dp_line_ = 0x7f060060;
	/**
	 * The dp_w_ series repeats the dp_ suffixes, from dp_w_0 at 0x7f060061 to dp_w_900 at
	 * 0x7f0600ac: 76 IDs, one fewer than dp_ because 72 is absent. A dp_ ID and its dp_w_ twin
	 * differ by 0x4f up to dp_70 (0x12 + 0x4f = 0x61 for the 0 pair). After the gap they differ by
	 * 0x4e (dp_75 is 0x56 and dp_w_75 is 0xa4).
	 */
	public static final int dp_w_0 = 0x7f060061;
	public static final int dp_w_1 = 0x7f060062;
	public static final int dp_w_10 = 0x7f060064;
	public static final int dp_w_100 = 0x7f060065;
	public static final int dp_w_1000 = 0x7f060066;
	public static final int dp_w_105 = 0x7f060067;
	public static final int dp_w_110 = 0x7f060068;
	public static final int dp_w_111 = 0x7f060069;
	public static final int dp_w_12 = 0x7f06006a;
	public static final int dp_w_120 = 0x7f06006b;
	public static final int dp_w_1200 = 0x7f06006c;
	public static final int dp_w_125 = 0x7f06006d;
	public static final int dp_w_130 = 0x7f06006e;
	public static final int dp_w_1300 = 0x7f06006f;
	public static final int dp_w_140 = 0x7f060070;
	public static final int dp_w_15 = 0x7f060071;
	public static final int dp_w_150 = 0x7f060072;
	public static final int dp_w_1500 = 0x7f060073;
	public static final int dp_w_155 = 0x7f060074;
	public static final int dp_w_160 = 0x7f060075;
	public static final int dp_w_1600 = 0x7f060076;
	public static final int dp_w_18 = 0x7f060077;
	public static final int dp_w_180 = 0x7f060078;
	/**
	 * Like dp_1_5, this entry breaks declaration order: 0x7f060063 sits between dp_w_1 (0x62) and
	 * dp_w_10 (0x64), and it equals dp_1_5 plus 0x4f.
	 */
	public static final int dp_w_1_5 = 0x7f060063;
	public static final int dp_w_2 = 0x7f060079;
	public static final int dp_w_20 = 0x7f06007a;
	public static final int dp_w_200 = 0x7f06007b;
	public static final int dp_w_220 = 0x7f06007c;
	public static final int dp_w_240 = 0x7f06007d;
	public static final int dp_w_25 = 0x7f06007e;
	public static final int dp_w_250 = 0x7f06007f;
	public static final int dp_w_27 = 0x7f060080;
	public static final int dp_w_28 = 0x7f060081;
	public static final int dp_w_280 = 0x7f060082;
	public static final int dp_w_3 = 0x7f060083;
	public static final int dp_w_30 = 0x7f060084;
	public static final int dp_w_300 = 0x7f060085;
	public static final int dp_w_31 = 0x7f060086;
	public static final int dp_w_32 = 0x7f060087;
	public static final int dp_w_320 = 0x7f060088;
	public static final int dp_w_325 = 0x7f060089;
	public static final int dp_w_35 = 0x7f06008a;
	public static final int dp_w_350 = 0x7f06008b;
	public static final int dp_w_380 = 0x7f06008c;
	public static final int dp_w_4 = 0x7f06008d;
	public static final int dp_w_40 = 0x7f06008e;
	public static final int dp_w_400 = 0x7f06008f;
	public static final int dp_w_45 = 0x7f060090;
	public static final int dp_w_450 = 0x7f060091;
	public static final int dp_w_480 = 0x7f060092;
	public static final int dp_w_495 = 0x7f060093;
	public static final int dp_w_5 = 0x7f060094;
	public static final int dp_w_50 = 0x7f060095;
	public static final int dp_w_500 = 0x7f060096;
	public static final int dp_w_51 = 0x7f060097;
	public static final int dp_w_55 = 0x7f060098;
	public static final int dp_w_550 = 0x7f060099;
	public static final int dp_w_56 = 0x7f06009a;
	public static final int dp_w_6 = 0x7f06009b;
	public static final int dp_w_60 = 0x7f06009c;
	public static final int dp_w_600 = 0x7f06009d;
	public static final int dp_w_65 = 0x7f06009e;
	public static final int dp_w_650 = 0x7f06009f;
	public static final int dp_w_665 = 0x7f0600a0;
	public static final int dp_w_7 = 0x7f0600a1;
	public static final int dp_w_70 = 0x7f0600a2;
	public static final int dp_w_700 = 0x7f0600a3;
	/**
	 * This is the point where the dp_ to dp_w_ offset drops from 0x4f to 0x4e, because dp_w_72
	 * does not exist.
	 */
	public static final int dp_w_75 = 0x7f0600a4;
	public static final int dp_w_750 = 0x7f0600a5;
	public static final int dp_w_8 = 0x7f0600a6;
	public static final int dp_w_80 = 0x7f0600a7;
	public static final int dp_w_800 = 0x7f0600a8;
	public static final int dp_w_850 = 0x7f0600a9;
	public static final int dp_w_880 = 0x7f0600aa;
	public static final int dp_w_90 = 0x7f0600ab;
	public static final int dp_w_900 = 0x7f0600ac;
	/**
	 * dp_w_menu at 0xad ends the dp_w_ block, and the remaining names resume at 0xae in text
	 * order.
	 */
	public static final int dp_w_menu = 0x7f0600ad;
	public static final int emotion_item_view_height = 0x7f0600ae;
	public static final int fab_margin = 0x7f0600af;
	/**
	 * The three fastscroll_ IDs are consecutive, 0xb0 to 0xb2.
	 */
	public static final int fastscroll_default_thickness = 0x7f0600b0;
	public static final int fastscroll_margin = 0x7f0600b1;
	public static final int fastscroll_minimum_range = 0x7f0600b2;
	/**
	 * header_height, header_height_2 and header_height_3 are three distinct IDs, 0xb3 to 0xb5; the
	 * numeric suffix does not relate them to one another in any way this class shows.
	 */
	public static final int header_height = 0x7f0600b3;
	public static final int header_height_2 = 0x7f0600b4;
	public static final int header_height_3 = 0x7f0600b5;
	/**
	 * The three item_touch_helper_ IDs take 0xb6 to 0xb8.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600b6;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600b7;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600b8;
	public static final int key_height = 0x7f0600b9;
	public static final int large_padding_length = 0x7f0600ba;
	public static final int menu_item_height = 0x7f0600bb;
	public static final int new_blog_size = 0x7f0600bc;
	public static final int no_result_padding_length = 0x7f0600bd;
	public static final int normal_padding_length = 0x7f0600be;
	/**
	 * The notification_ block spans 0xbf to 0xcd, 15 IDs, ordered by the text after the prefix.
	 */
	public static final int notification_action_icon_size = 0x7f0600bf;
	public static final int notification_action_text_size = 0x7f0600c0;
	public static final int notification_big_circle_margin = 0x7f0600c1;
	public static final int notification_content_margin_start = 0x7f0600c2;
	public static final int notification_large_icon_height = 0x7f0600c3;
	public static final int notification_large_icon_width = 0x7f0600c4;
	public static final int notification_main_column_padding_top = 0x7f0600c5;
	public static final int notification_media_narrow_margin = 0x7f0600c6;
	public static final int notification_right_icon_size = 0x7f0600c7;
	public static final int notification_right_side_padding_top = 0x7f0600c8;
	public static final int notification_small_icon_background_padding = 0x7f0600c9;
	public static final int notification_small_icon_size_as_large = 0x7f0600ca;
	public static final int notification_subtext_size = 0x7f0600cb;
	public static final int notification_top_pad = 0x7f0600cc;
	public static final int notification_top_pad_large_text = 0x7f0600cd;
	/**
	 * The padding_ names sort as large, medium, small (0xce to 0xd0), so their indices follow
	 * alphabetical order, not size.
	 */
	public static final int padding_large = 0x7f0600ce;
	public static final int padding_medium = 0x7f0600cf;
	public static final int padding_small = 0x7f0600d0;
	public static final int radio_height = 0x7f0600d1;
	public static final int setting_width = 0x7f0600d2;
	/**
	 * The sp_ series holds 15 IDs, 0xd3 to 0xe1. Unlike dp_, every suffix has two digits, so text
	 * order and numeric order agree: sp_12 holds the lowest index and sp_45 the highest.
	 */
	public static final int sp_12 = 0x7f0600d3;
	public static final int sp_14 = 0x7f0600d4;
	public static final int sp_16 = 0x7f0600d5;
	public static final int sp_18 = 0x7f0600d6;
	public static final int sp_20 = 0x7f0600d7;
	public static final int sp_22 = 0x7f0600d8;
	public static final int sp_24 = 0x7f0600d9;
	public static final int sp_26 = 0x7f0600da;
	public static final int sp_28 = 0x7f0600db;
	public static final int sp_30 = 0x7f0600dc;
	public static final int sp_31 = 0x7f0600dd;
	public static final int sp_32 = 0x7f0600de;
	public static final int sp_34 = 0x7f0600df;
	public static final int sp_36 = 0x7f0600e0;
	public static final int sp_45 = 0x7f0600e1;
	/**
	 * The two splash_test_ IDs, 0xe2 and 0xe3, sort margin_right before margin_top by text.
	 */
	public static final int splash_test_center_margin_right = 0x7f0600e2;
	public static final int splash_test_top_margin_top = 0x7f0600e3;
	public static final int sta_height = 0x7f0600e4;
	public static final int subtitle_corner_radius = 0x7f0600e5;
	public static final int subtitle_outline_width = 0x7f0600e6;
	public static final int subtitle_shadow_offset = 0x7f0600e7;
	public static final int subtitle_shadow_radius = 0x7f0600e8;
	public static final int switch_logo_bottom_padding = 0x7f0600e9;
	public static final int title_height = 0x7f0600ea;
	public static final int title_text_size = 0x7f0600eb;
	/**
	 * The six widget_ IDs, 0xec to 0xf1, end the table.
	 */
	public static final int widget_content_margin_left = 0x7f0600ec;
	public static final int widget_content_margin_top = 0x7f0600ed;
	public static final int widget_height = 0x7f0600ee;
	public static final int widget_logo_size = 0x7f0600ef;
	public static final int widget_write_margin_left = 0x7f0600f0;
	/**
	 * At 0x7f0600f1, this is the highest index in the table; the 242 constants declared here cover
	 * indices 0x0000 to 0x00f1.
	 */
	public static final int widget_write_margin_top = 0x7f0600f1;
}
