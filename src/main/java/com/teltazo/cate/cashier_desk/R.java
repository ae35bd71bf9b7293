package com.teltazo.cate.cashier_desk;

public final class R {

  private R() {
  }

  public static final class color {

    public static final int background = 0x7f050000;

    public static final int background_id = 0x7f050001;

    public static final int background_light_blue = 0x7f050002;

    public static final int background_selected = 0x7f050003;

    public static final int black = 0x7f050004;

    public static final int blue = 0x7f050005;

    public static final int border_count = 0x7f050006;

    public static final int bottom_background = 0x7f050007;

    public static final int button_cash_box_background = 0x7f050008;

    public static final int button_clear_table_background = 0x7f050009;

    public static final int button_close_table_background = 0x7f05000a;

    public static final int button_code_end = 0x7f05000b;

    public static final int button_code_start = 0x7f05000c;

    public static final int button_common_checkout_background = 0x7f05000d;

    public static final int button_common_go_order_background = 0x7f05000e;

    public static final int button_common_un_click_background = 0x7f05000f;

    public static final int button_gift_background = 0x7f050010;

    public static final int button_go_order = 0x7f050011;

    public static final int button_go_order_background = 0x7f050012;

    public static final int button_green = 0x7f050013;

    public static final int button_num_checked = 0x7f050014;

    public static final int button_num_checked_background = 0x7f050015;

    public static final int button_num_default = 0x7f050016;

    public static final int button_open_table_background = 0x7f050017;

    public static final int button_order_checkout_background = 0x7f050018;

    public static final int button_order_detail = 0x7f050019;

    public static final int button_order_detail_background = 0x7f05001a;

    public static final int button_press_title = 0x7f05001b;

    public static final int button_redirect_checkout_bottom = 0x7f05001c;

    public static final int button_redirect_checkout_up = 0x7f05001d;

    public static final int button_redirect_keep_order_bottom = 0x7f05001e;

    public static final int button_redirect_keep_order_up = 0x7f05001f;

    public static final int button_redirect_order_detail_bottom = 0x7f050020;

    public static final int button_redirect_order_detail_text = 0x7f050021;

    public static final int button_redirect_order_detail_up = 0x7f050022;

    public static final int button_reminder_background = 0x7f050023;

    public static final int button_take_apart_table_background = 0x7f050024;

    public static final int button_text_cash_box = 0x7f050025;

    public static final int button_trade_background = 0x7f050026;

    public static final int card_default_background = 0x7f050027;

    public static final int colorAccent = 0x7f050028;

    public static final int colorPrimary = 0x7f050029;

    public static final int colorPrimaryDark = 0x7f05002a;

    public static final int common_black = 0x7f05002b;

    public static final int common_black2 = 0x7f05002c;

    public static final int common_black_50_transparent = 0x7f05002d;

    public static final int common_black_bg_10_transparent = 0x7f05002e;

    public static final int common_black_bg_40_transparent = 0x7f05002f;

    public static final int common_black_bg_5_transparent = 0x7f050030;

    public static final int common_black_bg_60_transparent = 0x7f050031;

    public static final int common_black_bg_80_transparent = 0x7f050032;

    public static final int common_blue = 0x7f050033;

    public static final int common_blue_60_transparent = 0x7f050034;

    public static final int common_blue_two = 0x7f050035;

    public static final int common_border_gray = 0x7f050036;

    public static final int common_border_line = 0x7f050037;

    public static final int common_brown = 0x7f050038;

    public static final int common_child_background = 0x7f050039;

    public static final int common_dark_transparent = 0x7f05003a;

    public static final int common_divider = 0x7f05003b;

    public static final int common_divider_gray = 0x7f05003c;

    public static final int common_divider_gray2 = 0x7f05003d;

    public static final int common_divider_gray3 = 0x7f05003e;

    public static final int common_gray = 0x7f05003f;

    public static final int common_gray2 = 0x7f050040;

    public static final int common_gray3 = 0x7f050041;

    public static final int common_gray_10 = 0x7f050042;

    public static final int common_gray_11 = 0x7f050043;

    public static final int common_gray_12 = 0x7f050044;

    public static final int common_gray_2 = 0x7f050045;

    public static final int common_gray_3 = 0x7f050046;

    public static final int common_gray_4 = 0x7f050047;

    public static final int common_gray_5 = 0x7f050048;

    public static final int common_gray_50_transparent = 0x7f050049;

    public static final int common_gray_6 = 0x7f05004a;

    public static final int common_gray_7 = 0x7f05004b;

    public static final int common_gray_8 = 0x7f05004c;

    public static final int common_gray_9 = 0x7f05004d;

    public static final int common_gray_90_transparent = 0x7f05004e;

    public static final int common_green = 0x7f05004f;

    public static final int common_green2 = 0x7f050050;

    public static final int common_green3 = 0x7f050051;

    public static final int common_green_1 = 0x7f050052;

    public static final int common_light_yellow = 0x7f050053;

    public static final int common_light_yellow_ = 0x7f050054;

    public static final int common_line = 0x7f050055;

    public static final int common_member_light_blue = 0x7f050056;

    public static final int common_member_title = 0x7f050057;

    public static final int common_navigation_selected = 0x7f050058;

    public static final int common_orange = 0x7f050059;

    public static final int common_orange_bg_60_transparent = 0x7f05005a;

    public static final int common_pink = 0x7f05005b;

    public static final int common_purple = 0x7f05005c;

    public static final int common_red = 0x7f05005d;

    public static final int common_text = 0x7f05005e;

    public static final int common_text_2 = 0x7f05005f;

    public static final int common_text_3 = 0x7f050060;

    public static final int common_text_pink = 0x7f050061;

    public static final int common_text_red = 0x7f050062;

    public static final int common_title_vertical_line = 0x7f050063;

    public static final int common_transparent = 0x7f050064;

    public static final int common_transparent_gray = 0x7f050065;

    public static final int common_transparent_press = 0x7f050066;

    public static final int common_white = 0x7f050067;

    public static final int common_white_10_transparent = 0x7f050068;

    public static final int common_white_20_transparent = 0x7f050069;

    public static final int common_white_40_transparent = 0x7f05006a;

    public static final int common_white_90_transparent = 0x7f05006b;

    public static final int common_yellow = 0x7f05006c;

    public static final int common_yellow_ = 0x7f05006d;

    public static final int dark_blue = 0x7f05006e;

    public static final int dark_grey = 0x7f05006f;

    public static final int discount_rice_background = 0x7f050070;

    public static final int edit_border = 0x7f050071;

    public static final int edit_border_default = 0x7f050072;

    public static final int edit_border_focus = 0x7f050073;

    public static final int edit_content_default = 0x7f050074;

    public static final int edit_content_focus = 0x7f050075;

    public static final int gray = 0x7f050076;

    public static final int gray_1 = 0x7f050077;

    public static final int gray_2 = 0x7f050078;

    public static final int gray_e7e7e7 = 0x7f050079;

    public static final int green = 0x7f05007a;

    public static final int green_52d640 = 0x7f05007b;

    public static final int green_ade967 = 0x7f05007c;

    public static final int hand_over_bg = 0x7f05007d;

    public static final int hand_over_date_pick = 0x7f05007e;

    public static final int keyboard_button_background_press_false = 0x7f05007f;

    public static final int keyboard_button_background_press_true = 0x7f050080;

    public static final int keyboard_button_border_press_false = 0x7f050081;

    public static final int keyboard_button_border_press_true = 0x7f050082;

    public static final int keyboard_common_background = 0x7f050083;

    public static final int keyboard_common_background_2 = 0x7f050084;

    public static final int keyboard_common_blue_background = 0x7f050085;

    public static final int keyboard_common_blue_background_2 = 0x7f050086;

    public static final int keyboard_common_blue_press_background = 0x7f050087;

    public static final int keyboard_common_blue_press_background_2 = 0x7f050088;

    public static final int keyboard_common_press_background = 0x7f050089;

    public static final int keyboard_common_press_background_2 = 0x7f05008a;

    public static final int keyboard_equal_background = 0x7f05008b;

    public static final int keyboard_equal_press_background = 0x7f05008c;

    public static final int keyboard_open_background = 0x7f05008d;

    public static final int keyboard_open_press_background = 0x7f05008e;

    public static final int keyboard_spacing = 0x7f05008f;

    public static final int label_sale_out_background = 0x7f050090;

    public static final int light_black = 0x7f050091;

    public static final int light_gray = 0x7f050092;

    public static final int lightblack = 0x7f050093;

    public static final int line_action = 0x7f050094;

    public static final int line_blue = 0x7f050095;

    public static final int line_bottom_show = 0x7f050096;

    public static final int line_category = 0x7f050097;

    public static final int line_doted = 0x7f050098;

    public static final int line_left_item = 0x7f050099;

    public static final int line_left_order_detail = 0x7f05009a;

    public static final int list_checked_content_background = 0x7f05009b;

    public static final int lite_green = 0x7f05009c;

    public static final int loading_dialog = 0x7f05009d;

    public static final int login_hint_green = 0x7f05009e;

    public static final int login_pink = 0x7f05009f;

    public static final int login_text_green = 0x7f0500a0;

    public static final int login_title_orange = 0x7f0500a1;

    public static final int mcv_text_date_light = 0x7f0500a2;

    public static final int navigation_left_background = 0x7f0500a3;

    public static final int navigation_left_checked = 0x7f0500a4;

    public static final int new_border_gray = 0x7f0500a5;

    public static final int new_border_gray_2 = 0x7f0500a6;

    public static final int new_button_gray = 0x7f0500a7;

    public static final int new_button_gray_pressed = 0x7f0500a8;

    public static final int new_button_orange = 0x7f0500a9;

    public static final int new_button_save = 0x7f0500aa;

    public static final int new_button_save_pressed = 0x7f0500ab;

    public static final int new_button_submit = 0x7f0500ac;

    public static final int new_button_submit_pressed = 0x7f0500ad;

    public static final int new_layout_white = 0x7f0500ae;

    public static final int new_layout_white_2 = 0x7f0500af;

    public static final int new_navigation_default = 0x7f0500b0;

    public static final int new_navigation_pressed = 0x7f0500b1;

    public static final int new_textcolor_login = 0x7f0500b2;

    public static final int notification_action_color_filter = 0x7f0500b3;

    public static final int notification_icon_bg_color = 0x7f0500b4;

    public static final int notification_material_background_media_default_color = 0x7f0500b5;

    public static final int orange = 0x7f0500b6;

    public static final int panel_action_background = 0x7f0500b7;

    public static final int panel_bottom_background = 0x7f0500b8;

    public static final int panel_category_background = 0x7f0500b9;

    public static final int panel_category_child_background = 0x7f0500ba;

    public static final int panel_category_selected_background = 0x7f0500bb;

    public static final int panel_content_background = 0x7f0500bc;

    public static final int panel_content_make_dish_background = 0x7f0500bd;

    public static final int panel_content_table_background = 0x7f0500be;

    public static final int panel_count_default_background = 0x7f0500bf;

    public static final int panel_count_selected_background = 0x7f0500c0;

    public static final int panel_gift_background = 0x7f0500c1;

    public static final int panel_home_background = 0x7f0500c2;

    public static final int panel_icon_background = 0x7f0500c3;

    public static final int panel_item_selected_background = 0x7f0500c4;

    public static final int panel_left_bottom_background = 0x7f0500c5;

    public static final int panel_my_info_background = 0x7f0500c6;

    public static final int panel_summary_background = 0x7f0500c7;

    public static final int panel_title_background = 0x7f0500c8;

    public static final int panel_title_background_bottom = 0x7f0500c9;

    public static final int panel_title_background_top = 0x7f0500ca;

    public static final int panel_title_common = 0x7f0500cb;

    public static final int panel_title_make_dish_background = 0x7f0500cc;

    public static final int permission_transparent_blue = 0x7f0500cd;

    public static final int primary_text_default_material_dark = 0x7f0500ce;

    public static final int purple = 0x7f0500cf;

    public static final int radio_background = 0x7f0500d0;

    public static final int red = 0x7f0500d1;

    public static final int ripple_material_light = 0x7f0500d2;

    public static final int second_presentation_item_background = 0x7f0500d3;

    public static final int secondary_text_default_material_dark = 0x7f0500d4;

    public static final int secondary_text_default_material_light = 0x7f0500d5;

    public static final int selector_checked_blue_white = 0x7f0500d6;

    public static final int selector_checked_text_common_blue = 0x7f0500d7;

    public static final int selector_checked_text_common_white = 0x7f0500d8;

    public static final int selector_checked_white_blue = 0x7f0500d9;

    public static final int selector_checked_white_text_common = 0x7f0500da;

    public static final int selector_focused_text_common_blue = 0x7f0500db;

    public static final int selector_press_black_blue = 0x7f0500dc;

    public static final int selector_press_black_white = 0x7f0500dd;

    public static final int sky_blue = 0x7f0500de;

    public static final int spinner_border = 0x7f0500df;

    public static final int status_blue_background = 0x7f0500e0;

    public static final int status_red_background = 0x7f0500e1;

    public static final int table_detail_text_green = 0x7f0500e2;

    public static final int table_detail_text_orange = 0x7f0500e3;

    public static final int table_line = 0x7f0500e4;

    public static final int table_selected = 0x7f0500e5;

    public static final int table_status_checkout = 0x7f0500e6;

    public static final int table_status_eating = 0x7f0500e7;

    public static final int table_status_idle = 0x7f0500e8;

    public static final int table_status_ordering = 0x7f0500e9;

    public static final int table_status_paid = 0x7f0500ea;

    public static final int table_text_action_from = 0x7f0500eb;

    public static final int table_text_action_from_background = 0x7f0500ec;

    public static final int table_text_action_target = 0x7f0500ed;

    public static final int table_text_action_target_background = 0x7f0500ee;

    public static final int table_text_checked_background = 0x7f0500ef;

    public static final int table_text_checkout = 0x7f0500f0;

    public static final int table_text_checkout_background = 0x7f0500f1;

    public static final int table_text_eating = 0x7f0500f2;

    public static final int table_text_eating_background = 0x7f0500f3;

    public static final int table_text_idle = 0x7f0500f4;

    public static final int table_text_idle_background = 0x7f0500f5;

    public static final int table_text_ordering = 0x7f0500f6;

    public static final int table_text_ordering_background = 0x7f0500f7;

    public static final int table_text_paid = 0x7f0500f8;

    public static final int table_text_paid_background = 0x7f0500f9;

    public static final int text_apply_table = 0x7f0500fa;

    public static final int text_appointment_table = 0x7f0500fb;

    public static final int text_authority_background = 0x7f0500fc;

    public static final int text_auto_background = 0x7f0500fd;

    public static final int text_auto_clear_background = 0x7f0500fe;

    public static final int text_border_gift = 0x7f0500ff;

    public static final int text_bottom = 0x7f050100;

    public static final int text_bottom_show = 0x7f050101;

    public static final int text_card_name = 0x7f050102;

    public static final int text_card_price = 0x7f050103;

    public static final int text_category = 0x7f050104;

    public static final int text_checkout = 0x7f050105;

    public static final int text_child = 0x7f050106;

    public static final int text_child_background = 0x7f050107;

    public static final int text_close_background = 0x7f050108;

    public static final int text_combine_background_1 = 0x7f050109;

    public static final int text_combine_background_2 = 0x7f05010a;

    public static final int text_combine_background_3 = 0x7f05010b;

    public static final int text_combine_background_4 = 0x7f05010c;

    public static final int text_combine_background_5 = 0x7f05010d;

    public static final int text_combine_table = 0x7f05010e;

    public static final int text_common_blue = 0x7f05010f;

    public static final int text_confirm_from = 0x7f050110;

    public static final int text_confirm_from_green = 0x7f050111;

    public static final int text_confirm_to = 0x7f050112;

    public static final int text_confirm_to_green = 0x7f050113;

    public static final int text_eat = 0x7f050114;

    public static final int text_gift = 0x7f050115;

    public static final int text_gray_6 = 0x7f050116;

    public static final int text_hint = 0x7f050117;

    public static final int text_login = 0x7f050118;

    public static final int text_member = 0x7f050119;

    public static final int text_method_property = 0x7f05011a;

    public static final int text_my_info = 0x7f05011b;

    public static final int text_no_table = 0x7f05011c;

    public static final int text_open_table = 0x7f05011d;

    public static final int text_orange = 0x7f05011e;

    public static final int text_order_background = 0x7f05011f;

    public static final int text_ordering_table = 0x7f050120;

    public static final int text_paid_table = 0x7f050121;

    public static final int text_percent = 0x7f050122;

    public static final int text_queuing = 0x7f050123;

    public static final int text_refuse_background = 0x7f050124;

    public static final int text_reminder = 0x7f050125;

    public static final int text_repast_table = 0x7f050126;

    public static final int text_summary_detail = 0x7f050127;

    public static final int text_table = 0x7f050128;

    public static final int text_takeaway = 0x7f050129;

    public static final int text_takeaway_self = 0x7f05012a;

    public static final int text_title_date = 0x7f05012b;

    public static final int text_title_eat = 0x7f05012c;

    public static final int text_title_home = 0x7f05012d;

    public static final int text_title_make_dish = 0x7f05012e;

    public static final int text_title_order = 0x7f05012f;

    public static final int text_total_consumption = 0x7f050130;

    public static final int textcolor_black = 0x7f050131;

    public static final int textcolor_gray = 0x7f050132;

    public static final int time_rice_background = 0x7f050133;

    public static final int transparent = 0x7f050134;

    public static final int transparent_background = 0x7f050135;

    public static final int transparent_blue = 0x7f050136;

    public static final int under_line_checked = 0x7f050137;

    public static final int under_line_default = 0x7f050138;

    public static final int white = 0x7f050139;

    public static final int yixin_transparent = 0x7f05013a;

  }
}
