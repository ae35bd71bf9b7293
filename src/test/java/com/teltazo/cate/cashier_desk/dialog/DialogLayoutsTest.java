/*
 * Inflates every layout id in one list against a themed context and stops at the first one that
 * throws or returns null. The failure is named by that layout's resource entry name. Inflation
 * resolves each view class and attribute the XML names, so a class or theme attribute that cannot
 * be resolved shows up here rather than when a dialog opens. The list is kept by hand: a layout is
 * only checked once its id is added to it.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.teltazo.cate.cashier_desk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/**
 * Every layout that the dialogs and popups inflate builds, with the view classes it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogLayoutsTest {
    /**
     * Each entry is a compile-time R.layout id, so a deleted layout file breaks compilation of
     * this test rather than its run. Order does not matter, because each layout is inflated on its
     * own.
     */
    private static final int[] LAYOUTS = {
            R.layout.cell_pay_mode_select,
            R.layout.dialog_add_member,
            R.layout.dialog_all_return,
            R.layout.dialog_book,
            R.layout.dialog_cancel_reprint_order,
            R.layout.dialog_card_input,
            R.layout.dialog_change_table_simple,
            R.layout.dialog_checkout,
            R.layout.dialog_checkout_confirm,
            R.layout.dialog_checkout_coupon,
            R.layout.dialog_checkout_tip,
            R.layout.dialog_choose_detail_change_table,
            R.layout.dialog_choose_duration,
            R.layout.dialog_choose_printer,
            R.layout.dialog_choose_table,
            R.layout.dialog_clear_table,
            R.layout.dialog_combine_table,
            R.layout.dialog_confirm,
            R.layout.dialog_confirm_finish,
            R.layout.dialog_countdown,
            R.layout.dialog_create_temp_product,
            R.layout.dialog_credit_back,
            R.layout.dialog_credit_user_pay_add,
            R.layout.dialog_current_order_change_booking,
            R.layout.dialog_current_order_self_take_v3,
            R.layout.dialog_detail_change_table,
            R.layout.dialog_detail_change_table2,
            R.layout.dialog_detail_discount_or_coupon,
            R.layout.dialog_detail_gift,
            R.layout.dialog_detail_statistics,
            R.layout.dialog_edit_credit_user,
            R.layout.dialog_edit_member,
            R.layout.dialog_edit_takeout,
            R.layout.dialog_hang_up_call_up,
            R.layout.dialog_input_method,
            R.layout.dialog_input_pay_amount,
            R.layout.dialog_label_print,
            R.layout.dialog_lock_screen,
            R.layout.dialog_max_coupon,
            R.layout.dialog_member_card_layout,
            R.layout.dialog_member_recharge_layout,
            R.layout.dialog_menu_edit,
            R.layout.dialog_method_or_property,
            R.layout.dialog_min_discount,
            R.layout.dialog_modify_count,
            R.layout.dialog_modify_price,
            R.layout.dialog_more,
            R.layout.dialog_new_fast_checkout,
            R.layout.dialog_new_member_pay,
            R.layout.dialog_on_line_recharge,
            R.layout.dialog_open_table,
            R.layout.dialog_order_change_table,
            R.layout.dialog_order_compute_algorithm,
            R.layout.dialog_order_operation,
            R.layout.dialog_other_pay_detail,
            R.layout.dialog_other_statistics,
            R.layout.dialog_password_layout,
            R.layout.dialog_permission,
            R.layout.dialog_print_module,
            R.layout.dialog_print_total_order,
            R.layout.dialog_printer_select,
            R.layout.dialog_product_status,
            R.layout.dialog_query_member,
            R.layout.dialog_record_verify,
            R.layout.dialog_refund_v3,
            R.layout.dialog_register,
            R.layout.dialog_remind,
            R.layout.dialog_return_detail,
            R.layout.dialog_search_card_reader_layout,
            R.layout.dialog_select_display_serial_port,
            R.layout.dialog_select_reason,
            R.layout.dialog_select_staff,
            R.layout.dialog_select_table_and_modify_people_count,
            R.layout.dialog_select_table_exist_floor,
            R.layout.dialog_select_table_no_floor,
            R.layout.dialog_set_time_price,
            R.layout.dialog_setting_order_privilege,
            R.layout.dialog_setting_print_margin,
            R.layout.dialog_share_table,
            R.layout.dialog_split_table,
            R.layout.dialog_staff_return_order,
            R.layout.dialog_table_assign,
            R.layout.dialog_table_operation,
            R.layout.dialog_take_out_order_tip,
            R.layout.dialog_usb_printer,
            R.layout.dialog_wait_receive,
            R.layout.dialog_weight_product,
            R.layout.highlight_popup_window,
            R.layout.include_tent_floor_radiobutton,
            R.layout.item_add_one_detail,
            R.layout.item_floor_radio_button,
            R.layout.item_highlight_menu,
            R.layout.item_method_property_radio_button,
            R.layout.item_radio_choice,
            R.layout.item_radio_choice_add,
            R.layout.layout_more_action,
            R.layout.layout_remark,
            R.layout.layout_scan_code,
            R.layout.layout_search_product_scan,
            R.layout.layout_table_book_time_content,
            R.layout.layout_table_book_time_content_book,
            R.layout.layout_table_book_time_label,
            R.layout.listview_subbranch_floor,
            R.layout.popupwindow_choice,
            R.layout.radio_button_package_group,
            R.layout.rb_floor_item,
            R.layout.rv_subbranch_floor,
            R.layout.tab_radio_btn,
            R.layout.view_credit_user_empty,
            R.layout.view_dialog_select_pay_mode_without_cell_phone,
            R.layout.view_loading,
            R.layout.window_calendar,
            R.layout.window_skin
    };

    @Test
    public void everyDialogLayoutInflates() {
        // setupActivity drives the activity through create, start and resume, giving a context
        // whose resources hold the app's layouts.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Wrapping the activity in the DialogBase style makes theme attribute references in the
        // layouts resolve against that style, the one these dialog layouts are checked with.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.DialogBase));
        // The parent only supplies FrameLayout layout params for each root's layout attributes.
        // Passing attachToRoot false keeps the views out of it, so one parent serves every layout.
        FrameLayout parent = new FrameLayout(activity);
        for (int layout : LAYOUTS) {
            // The entry name, such as dialog_confirm, becomes the assertion message, which
            // identifies the layout that broke.
            assertNotNull(activity.getResources().getResourceEntryName(layout), inflater.inflate(layout, parent, false));
        }
    }
}
