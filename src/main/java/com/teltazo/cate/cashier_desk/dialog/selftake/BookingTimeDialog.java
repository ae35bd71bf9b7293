/*
 * Lets the cashier edit one order's booking time. onCreate binds three views, wires their clicks
 * and shows the stored time cut to minutes. Tapping the time text opens a date-time picker aimed
 * at that same text view. Confirm copies the text back into the order, saves it through the order
 * info DAO, notifies the listener and dismisses. Cancel dismisses without touching the order.
 */
package com.teltazo.cate.cashier_desk.dialog.selftake;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.DateTimePickerDialog;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

/**
 * 修改时间的dialog
 */
public class BookingTimeDialog extends Dialog implements View.OnClickListener {
    private MainActivity activity;
    private BookingChangeListener listener;
    private OrderInfoData order;

    private Button confirmButton;
    private Button cancelButton;
    private TextView bookingTimeText;

    public BookingTimeDialog(MainActivity context, int themeResId, OrderInfoData order) {
        super(context, themeResId);
        this.activity = context;
        this.order = order;
    }

    /**
     * Returns false without calling the Dialog implementation, so this override reports every key
     * as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Must run after the findViewById calls in onCreate, because all three views are null until
     * then.
     */
    public void setListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bookingTimeText.setOnClickListener(this);
    }

    public void showBookingTime() {
        String bookingTimeStr = order.getBookingTime();
        // Keeps the first 16 characters, the length of the yyyy-MM-dd HH:mm pattern the picker
        // uses, so shown and picked values share one format; the stored string must hold at least
        // 16 characters or substring throws.
        bookingTimeText.setText(bookingTimeStr.substring(0, 16));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_booking_time: {
                // The picker is handed the text view as its target, and confirm later reads the
                // value back from that view, so picking alone changes nothing stored.
                new DateTimePickerDialog(this.activity, bookingTimeText, "yyyy-MM-dd HH:mm").show();
                break;
            }
            case R.id.btn_confirm: {
                // The order is updated and saved before the listener fires, so the owner's
                // showOrder redraws with the new time.
                order.setBookingTime(bookingTimeText.getText().toString());
                activity.getMainApplication().getOrderInfoDao().update(order);
                if (listener != null) {
                    listener.onFinished();
                }
                dismiss();
                break;
            }
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_current_order_change_booking);
        getWindow().setBackgroundDrawableResource(info.brilezo.baseframework.R.color.transparent);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        bookingTimeText = findViewById(R.id.tv_booking_time);

        setListeners();
        showBookingTime();

    }

    /**
     * Optional; with no listener set, confirm still saves the order but no one is told.
     */
    public void setListener(BookingChangeListener listener) {
        this.listener = listener;
    }

    public interface BookingChangeListener{
        void onFinished();
    }
}
