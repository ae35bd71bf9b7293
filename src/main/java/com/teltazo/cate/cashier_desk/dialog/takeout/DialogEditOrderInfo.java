/*
 * DialogFragment that edits the customer details of a takeout or self-pickup order directly on the
 * given OrderInfoData. showDialog adds the fragment and records the order and its module key.
 * onCreateView binds the views, onActivityCreated sizes the window and attaches listeners, and
 * onStart fills the fields from the order. Confirm validates phone, name and, for takeout,
 * address, then writes the values back into the same object, calls the listener and closes.
 * Tapping the time row opens a 24-hour time picker that keeps the time text in "HH:mm" form.
 */
package com.teltazo.cate.cashier_desk.dialog.takeout;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Dialog---外卖订单信息填写
 */
public class DialogEditOrderInfo extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onActivityCreated, so it is null until then.
     */
    private MainActivity activity;
    private Unbinder unbinder;
    private OrderInfoData orderInfo;

    /**
     * The view fields stay package-private so DialogEditOrderInfo_ViewBinding can assign them on
     * bind and null them on unbind.
     */
    TextView labelPhone;
    View line;
    TextView labelAddress;
    EditText etPhone;
    TextView labelName;
    RadioGroup rgDate;
    TextView labelTime;
    TextView tvTime;
    ImageView btnTime;
    LinearLayout llTime;
    EditText etAddress;
    TextView labelPackage;
    EditText etPackage;
    TextView labelFreight;
    EditText etFreight;
    TextView labelRemark;
    EditText etRemark;

    Button btnConfirm;
    Button btnCancel;

    EditText etName;
    RadioButton rbToday;
    RadioButton rbTomorrow;
    RadioButton rbDayAfterTomorrow;
    TextView tvTitle;
    CheckBox cbSex;
    LinearLayout llTakeOutTips;
    LinearLayout llSelfTakeTips;
    TextView labelDate;


    /**
     * May be null, in which case confirming still edits the order and closes the dialog.
     */
    private OrderInfoConfirmListener listener;

    /**
     * Set from the order in showDialog. Any other value leaves the layout's own visibility and titles
     * in place.
     */
    private String moduleKey = "takeOut"; // "takeOut":"外卖","selfTake":"自取"

    private void bindListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        llTime.setOnClickListener(this);
        // Flips the label between the two honorifics on each check change, whatever the checked
        // state. The label text, not the checked state, is what confirm appends to the nickname.
        cbSex.setOnCheckedChangeListener((buttonView, isChecked) -> cbSex.setText(cbSex.getText().equals("先生") ? "女士" : "先生"));
    }

    private void initData() {
        // Only the takeout mode shows the address and freight inputs. The confirm handler also
        // reads and saves them only in that mode.
        switch (moduleKey) {
            case "takeOut":
                llTakeOutTips.setVisibility(View.VISIBLE);
                llSelfTakeTips.setVisibility(View.GONE);
                tvTitle.setText("填写外卖订单信息");
                labelDate.setText("配送日期：");
                labelTime.setText("送达时间：");
                labelAddress.setVisibility(View.VISIBLE);
                etAddress.setVisibility(View.VISIBLE);
                labelFreight.setVisibility(View.VISIBLE);
                etFreight.setVisibility(View.VISIBLE);
                break;
            case "selfTake":
                llTakeOutTips.setVisibility(View.GONE);
                llSelfTakeTips.setVisibility(View.VISIBLE);
                tvTitle.setText("填写自取订单信息");
                labelDate.setText("自取日期：");
                labelTime.setText("自取时间：");
                labelAddress.setVisibility(View.GONE);
                etAddress.setVisibility(View.GONE);
                labelFreight.setVisibility(View.GONE);
                etFreight.setVisibility(View.GONE);
                break;
        }

        // 显示默认时间为当前日期往后半小时
        String currentTime = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + 30 * 60 * 1000, "yyyy-MM-dd HH:mm");
        // 默认的 日期按钮文字
        String today = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "MM-dd");
        // The radio labels are "MM-dd" strings for today and the next two days, computed as now
        // plus 24 and 48 hours in milliseconds. Confirm later uses the checked label as the month
        // and day of the booking.
        String tomorrow = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "MM-dd");
        String dayAfterTomorrow = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + 48 * 60 * 60 * 1000, "MM-dd");
        rbToday.setText(today);
        rbTomorrow.setText(tomorrow);
        rbDayAfterTomorrow.setText(dayAfterTomorrow);

        if (orderInfo != null) {
            etPhone.setText(orderInfo.getTelephone());
            // Splits a trailing two-character honorific off the nickname. For example, a name
            // followed by "先生" fills the name field with the name and sets the checkbox label to
            // "先生". Any other nickname goes into the name field unchanged, and the label keeps its
            // layout value.
            if (orderInfo.getNickname().length() > 2 &&
                    (orderInfo.getNickname().substring(orderInfo.getNickname().length() - 2, orderInfo.getNickname().length()).contains("先生") ||
                            orderInfo.getNickname().substring(orderInfo.getNickname().length() - 2, orderInfo.getNickname().length()).contains("女士"))
            ) {
                etName.setText(orderInfo.getNickname().substring(0, orderInfo.getNickname().length() - 2));
                cbSex.setText(orderInfo.getNickname().substring(orderInfo.getNickname().length() - 2, orderInfo.getNickname().length()));
            } else {
                etName.setText(orderInfo.getNickname());
            }
            String bookingTime = orderInfo.getBookingTime();
            // For this one literal booking time, today is checked and the time shows the current
            // time plus thirty minutes. Characters 11 to 16 of "yyyy-MM-dd HH:mm" are the "HH:mm"
            // part.
            if (bookingTime.equals("2010-01-01 08:00:00")) {
                rgDate.check(R.id.rb_date_today);
                tvTime.setText(currentTime.substring(11, 16));
            } else {
                // Matches the "MM-dd" labels as substrings of the stored time, trying today first.
                // If the booking falls on none of the three days, no button is checked here.
                if (bookingTime.contains(today)) {
                    rgDate.check(R.id.rb_date_today);
                } else if (bookingTime.contains(tomorrow)) {
                    rgDate.check(R.id.rb_date_tomorrow);
                } else if (bookingTime.contains(dayAfterTomorrow)) {
                    rgDate.check(R.id.rb_date_day_after_tomorrow);
                }
                // Assumes the stored booking time has at least 16 characters, with "HH:mm" at
                // positions 11 to 16.
                tvTime.setText(bookingTime.substring(11, 16));
            }
            etAddress.setText(orderInfo.getAddress());
            // An amount of exactly "0.00" is shown as an empty field rather than a zero. Other
            // amounts are reformatted through BigDecimal.
            if (orderInfo.getPackageAmount().equals("0.00")) {
                etPackage.setText("");
            } else {
                etPackage.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderInfo.getPackageAmount())));
            }
            if (orderInfo.getFreight().equals("0.00")) {
                etFreight.setText("");
            } else {
                etFreight.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderInfo.getFreight())));
            }
            etRemark.setText(orderInfo.getRemark());
        } else {
            activity.getFrameToastData().reset().setMessage("数据异常！");
            activity.showToast();
            // A missing order reports an error and closes the dialog immediately.
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        // The window size comes from dimension resources and the dialog is centred. Listeners are
        // attached here because the views are already bound in onCreateView.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dialog_total_width);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dialog_empty_height);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        bindListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                String phone = etPhone.getText().toString();
                String name = etName.getText().toString();
                String radioDate = "";
                // The number of days after today for the chosen radio button: 0, 1 or 2. It picks
                // which year goes into the saved booking time.
                int dayOffset = 0;
                String time = tvTime.getText().toString();

                // With no radio button checked, radioDate stays empty and the booking keeps its
                // existing date.
                switch (rgDate.getCheckedRadioButtonId()) {
                    case R.id.rb_date_today:
                        radioDate = rbToday.getText().toString();
                        break;
                    case R.id.rb_date_tomorrow:
                        radioDate = rbTomorrow.getText().toString();
                        dayOffset = 1;
                        break;
                    case R.id.rb_date_day_after_tomorrow:
                        radioDate = rbDayAfterTomorrow.getText().toString();
                        dayOffset = 2;
                        break;
                }

                String address = etAddress.getText().toString();
                BigDecimal packageAmount = FrameUtilBigDecimal.getBigDecimal(etPackage.getText().toString());
                BigDecimal freightAmount = FrameUtilBigDecimal.getBigDecimal(etFreight.getText().toString());
                String remark = etRemark.getText().toString();

                // Checks run in order: empty phone, empty name, phone format. Only the first
                // failure is reported, and the dialog stays open.
                if (phone.isEmpty()) {
                    activity.getFrameToastData().reset().setMessage("电话不能为空！");
                    activity.showToast();
                } else if (etName.getText().toString().isEmpty()) {
                    activity.getFrameToastData().reset().setMessage("名称不能为空！");
                    activity.showToast();
                } else if (!phone.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|(16[0-9]))\\d{8}")) {
                    activity.getFrameToastData().reset().setMessage("请输入正确的电话号码！");
                    activity.showToast();
                } else {
                    // Returning here on an empty takeout address leaves the order completely
                    // unchanged, because nothing has been written to it yet.
                    if (moduleKey.equals("takeOut")) {
                        if (address.isEmpty()) {
                            activity.getFrameToastData().reset().setMessage("地址不能为空！");
                            activity.showToast();
                            return;
                        } else {
                            orderInfo.setAddress(address);
                            orderInfo.setFreight(FrameUtilBigDecimal.bigDecimal2String_2(freightAmount));
                        }
                    }
                    orderInfo.setTelephone(phone);
                    orderInfo.setNickname(name + cbSex.getText().toString());
                    // 24L keeps the millisecond product in long arithmetic. For example, dayOffset
                    // 2 adds 172,800,000 ms to now.
                    String temp = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + dayOffset * 24L * 60 * 60 * 1000, "yyyy-MM-dd");
                    // Keeps "yyyy-" from the selected day, so the saved booking time is
                    // "yyyy-MM-dd HH:mm" with no seconds and the year of that day.
                    temp = temp.substring(0, 5);
                    if (radioDate.isEmpty()) {
                        // With no date chosen, both the year and the "MM-dd" part are copied from
                        // the existing booking time at positions 0 to 5 and 5 to 10.
                        temp = orderInfo.getBookingTime().substring(0, 5);
                        radioDate = orderInfo.getBookingTime().substring(5, 10);
                    }
                    // For example, "yyyy-" plus the checked label "MM-dd" plus a space and "HH:mm"
                    // gives "yyyy-MM-dd HH:mm".
                    orderInfo.setBookingTime(temp + radioDate + " " + time);
                    orderInfo.setPackageAmount(FrameUtilBigDecimal.bigDecimal2String_2(packageAmount));
                    orderInfo.setRemark(remark);
                    // orderInfo is the object passed to showDialog and is changed in place before the
                    // listener runs.
                    if (listener != null) {
                        listener.onConfirm(orderInfo);
                    }
                    dismiss();
                }
                break;

            case R.id.button_cancel:
                dismiss();
                break;

            case R.id.ll_time:
                String tempTime = tvTime.getText().toString();
                // Opens the picker only when tvTime already holds text. It is read as "HH:mm",
                // with the hour at 0 to 2 and the minute at 3 to 5.
                if (!tempTime.isEmpty()) {
                    String tempHour = tempTime.substring(0, 2);
                    String tempMinute = tempTime.substring(3, 5);
                    TimePickerDialog dialog = new TimePickerDialog(activity, R.style.AlertDialogT, (view1, hourOfDay,  minute) ->
                    {
                        // Rejects a time earlier than the current clock: within the same hour by
                        // minute, otherwise by hour. Only applies when today is selected.
                        if (rgDate.getCheckedRadioButtonId() == R.id.rb_date_today && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == hourOfDay) {
                            if (Calendar.getInstance().get(Calendar.MINUTE) > minute) {
                                ToastUtils.show(getActivity(),"时间设置有误，请重新设置！");
                                return;
                            }
                        } else if (rgDate.getCheckedRadioButtonId() == R.id.rb_date_today && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= hourOfDay){
                            ToastUtils.show(getActivity(),"时间设置有误，请重新设置！");
                            return;
                        }
                        // Pads to two digits so the text stays "HH:mm". For example, 9:05 becomes
                        // "09:05", which the substring reads above and in confirm depend on.
                        String tempMin = minute < 10 ? "0" + minute : String.valueOf(minute);
                        String tempHou = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                        tvTime.setText(tempHou + ":" + tempMin);
                    }, Integer.valueOf(tempHour), Integer.valueOf(tempMinute), true);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.AlertDialogT;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_takeout, container, false);
        // Assigns every view field through DialogEditOrderInfo_ViewBinding. The returned Unbinder
        // must be kept so onDestroyView can release those references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone, so the fragment does not hold on to
        // destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // showDialog assigns orderInfo and moduleKey after show(). The fragment transaction runs later,
        // so both are set by the time this runs.
        initData();
    }

    public void showDialog(FragmentManager fragmentManager, OrderInfoData orderInfo) {
        // The isAdded guard stops a second show while the fragment is already attached. In that
        // case the order and module key are also left as they were.
        if (!isAdded()) {
            super.show(fragmentManager,null);
            this.orderInfo = orderInfo;
            moduleKey = orderInfo.getModuleKey();
        }
    }

    /**
     * Set this before confirm is pressed. Without it, the order is still edited in place but
     * nobody is notified.
     */
    public void setConfirmListener(OrderInfoConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the same OrderInfoData that was passed to showDialog, already updated with the
     * entered values.
     */
    public interface OrderInfoConfirmListener {
        void onConfirm(OrderInfoData orderInfoData);
    }
}
