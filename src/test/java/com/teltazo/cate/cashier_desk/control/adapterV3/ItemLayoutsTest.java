/*
 * Inflates each layout named in a fixed list and fails with the layout's name when that name
 * resolves to no resource or inflation returns nothing. Inflation throws when a view class named
 * in the XML cannot be built, so that also fails the test. The plain Application set in @Config is
 * used instead of the app's own application class, and a bare Activity supplies the themed
 * context, so no screen of the app takes part. A layout added to the app is covered only once its
 * name is added to the list.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Every item layout of the lists and keyboards inflates, with the view classes it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemLayoutsTest {
    /**
     * Names are looked up as strings at run time rather than through R.layout fields. A renamed or
     * deleted layout therefore shows up as a failed assertion that names it, not as a compile
     * error.
     */
    private static final String[] LAYOUTS = {
            "adapter_order_list_2", "adapter_quickhand_order", "adapter_table_order",
            "adapter_v3_multi_eat_in_order", "adapter_v3_multi_eat_in_order_in_table",
            "adapter_v3_multi_eat_in_table", "dialog_cancelreason_view", "dialog_datetime_picker",
            "dialog_receive_child_item", "dialog_receive_group_item", "dialog_table_item",
            "frame_keyboard_decimal4", "item_activity", "item_activity_product",
            "item_activity_product_record", "item_all_menu", "item_all_return_detail",
            "item_book_order", "item_book_people", "item_book_record", "item_book_table",
            "item_book_table_floor", "item_book_table_type", "item_cancel_order",
            "item_cancel_print_split_order_detail", "item_cancel_reason", "item_category",
            "item_chef_dish_combo", "item_clear_table", "item_combine_table", "item_component",
            "item_credit_rec", "item_credit_type", "item_credit_user_in_credit_back_fragment",
            "item_credit_user_record", "item_detail_change_table", "item_duration",
            "item_eat_fragment_table", "item_eat_order", "item_finance_staff",
            "item_finance_staff_return_order_record", "item_finance_work_record",
            "item_hand_over_work_record", "item_hand_up_detail", "item_hand_up_detail_detail",
            "item_hand_up_detail_detail_group", "item_handover_consumption_detail",
            "item_handover_return_detail", "item_handover_staff", "item_manage_product_package",
            "item_market_lucky_draw_record", "item_member_consume_record_v3", "item_member_level",
            "item_member_pay_type", "item_member_recharge_record_v3", "item_member_v3", "item_menu",
            "item_message", "item_method", "item_more_record_work_record", "item_order",
            "item_order_detail", "item_order_detail_child", "item_order_detail_parent",
            "item_order_detail_v2", "item_order_info", "item_package_detail",
            "item_package_detail_2", "item_paper_coupon", "item_pay_model", "item_pay_record",
            "item_pay_tpe_amount", "item_print_cache", "item_printer", "item_printer_status",
            "item_product", "item_product_make", "item_queue_order", "item_queue_order_2",
            "item_second_category", "item_second_order_detail", "item_self_take_order",
            "item_self_take_order_detail", "item_serial_port", "item_skin", "item_staff_account",
            "item_subbranch_table", "item_table", "item_table_radio", "item_table_type",
            "item_table_type_list", "item_take_out_order", "item_tea", "item_trade_detail",
            "item_usb_printer", "item_work_record_order", "keyboard_decimal_three",
            "keyboard_decimal_two", "list_item_credit_user", "order_checkout_pay_model_list_item",
            "order_checkout_product_item", "order_checkout_product_select_item",
            "view_catering_keyboard_one_few2", "view_expand_order_detail_child",
            "view_expand_order_detail_group", "view_item_add_menu", "view_item_edit_menu",
            "view_keyboard_decimal_one", "view_keyboard_decimal_one_transparent",
            "view_keyboard_number", "view_keyboard_number_transparent",
            "view_list_member_recharge_setting"
    };

    @Test
    public void everyItemLayoutInflates() {
        // An Activity, unlike the application, carries a theme, which layouts that refer to theme
        // attributes need in order to resolve them.
        Activity activity = Robolectric.setupActivity(Activity.class);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        for (String name : LAYOUTS) {
            // getIdentifier returns 0 when no layout of that name exists in the package, and the
            // next assertion turns that into a failure carrying the name.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            assertNotEquals(name, 0, id);
            // Passing the parent with attachToRoot false lets the root's layout_ attributes be
            // read into FrameLayout parameters without adding the view, so one parent serves every
            // layout.
            assertNotNull(name, inflater.inflate(id, parent, false));
        }
    }
}
