/*
 * Form dialog that creates a new table booking or edits an existing one. showForRecord shows the
 * dialog, which on first display builds the views, adapters and pickers in onCreate. fillForm then
 * loads either defaults or the record's values. The date and time pickers report through
 * DateSetListener and TimeSetListener, which write into this dialog's calendar, date and time
 * strings and labels. Confirm validates the form, then either adds a new record through the order
 * controller and record DAO or updates the held record, dismisses, and notifies the optional
 * callback.
 */
package com.teltazo.cate.cashier_desk.dialog.tableassign;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.book.BookPeopleAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.book.BookTableTypeAdapter;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.BookTableTypeData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;

public class BookDialog extends Dialog implements View.OnClickListener {

    private Button confirmButton, cancelButton;
    TextView dateText, timeText;
    private RecyclerView tableTypeList, peopleList;
    private EditText nameEdit, remarkEdit;
    EditText phoneEdit;
    private RadioGroup modeGroup;
    ImageView clearPhoneButton;
    /**
     * Holds the chosen booking date and time. It is created in initPickers and updated by the
     * picker listeners.
     */
    Calendar calendar;
    private DatePickerDialog datePicker;
    private TimePickerDialog timePicker;
    private BookCallback callback;
    /**
     * Chosen date as yyyy-MM-dd and time as HH:mm; they are joined with ":00" seconds to form the
     * stored booking time.
     */
    String date, time;
    private String tag = "book dialog";
    private BookTableTypeAdapter tableTypeAdapter;
    private BookPeopleAdapter peopleAdapter;
    MainActivity activity = null;
    /**
     * Set just before a picker opens. DateSetListener applies a date only while this is true and
     * then resets it.
     */
    boolean dateChanged = false;

    public interface BookCallback {
        public void onComplete();
    }

    DatePickerDialog.OnDateSetListener dateListener = new DateSetListener(this);
    TimePickerDialog.OnTimeSetListener timeListener = new TimeSetListener(this);

    public BookDialog(MainActivity activity) {
        super(activity, R.style.BookDialogTheme);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_clear_phone:
                phoneEdit.setText("");
                break;

            // Clicking either label arms dateChanged before its picker is shown.
            case R.id.date_text:
                dateChanged = true;
                datePicker.show();
                break;

            case R.id.time_text:
                dateChanged = true;
                timePicker.show();
                break;

            case R.id.button_book_cancel:
                dismiss();
                break;

            // A null bookRecord means a new booking. Each branch gets null back after its own
            // validation toast, which leaves the dialog open for correction. On success it toasts,
            // dismisses and notifies the callback if one is set.
            case R.id.button_book_confirm:
                if (bookRecord == null) {
                    if (createRecord() == null) {
                        break;
                    }
                    activity.getFrameToastData().reset().setMessage("预约成功！");
                    activity.showToast();
                    dismiss();
                    if (callback != null) {
                        callback.onComplete();
                    }
                } else {
                    if (updateRecord() == null) {
                        break;
                    }
                    activity.getFrameToastData().reset().setMessage("修改成功！");
                    activity.showToast();
                    dismiss();
                    if (callback != null) {
                        callback.onComplete();
                    }
                    dismiss();
                }

                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book);
        confirmButton = (Button) findViewById(R.id.button_book_confirm);
        cancelButton = (Button) findViewById(R.id.button_book_cancel);
        dateText = (TextView) findViewById(R.id.date_text);
        timeText = (TextView) findViewById(R.id.time_text);
        tableTypeList = (RecyclerView) findViewById(R.id.table_type_list);
        peopleList = (RecyclerView) findViewById(R.id.people_num_list);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        modeGroup = (RadioGroup) findViewById(R.id.book_mode_radio_group);
        clearPhoneButton = (ImageView) findViewById(R.id.button_clear_phone);
        getWindow().setBackgroundDrawableResource(info.brilezo.baseframework.R.color.transparent);
        // Keeps the labels 1 to 100 as strings for selectedPeopleNum, while the adapter below gets
        // its own Integer list of the same range.
        peopleNums = new ArrayList<>();
        for (int i = 0; i < 100; i ++) {
            peopleNums.add(String.valueOf(i + 1));
        }
        // The table type list starts empty and selectedTableType is still null here; fillForm
        // later supplies the real list and selection.
        tableTypeAdapter = new BookTableTypeAdapter(activity, new ArrayList<>());
        tableTypeAdapter.setSelectedType(selectedTableType);
        tableTypeList.setLayoutManager(new GridLayoutManager(activity, 3));
        tableTypeList.addItemDecoration(new SpaceItemDecoration(5, 5, 3, activity));
        tableTypeList.setAdapter(tableTypeAdapter);

        ArrayList<Integer> peopleNums = new ArrayList<>();
        for (int i = 1; i <= 100; i ++) {
            peopleNums.add(i);
        }

        peopleAdapter = new BookPeopleAdapter(activity, peopleNums);
        // Defaults to the first label, "1".
        selectedPeopleNum = this.peopleNums.get(0);
        peopleList.setLayoutManager(new GridLayoutManager(activity, 5));
        peopleList.setAdapter(peopleAdapter);
        initPickers();
    }

    private ArrayList<String> peopleNums;
    private BookTableTypeData selectedTableType;
    private String selectedPeopleNum;

    /**
     * Loads the table types from the application; when none are configured, it adds three fallback
     * preferences to that list. Either way the first type is selected and handed to the adapter.
     */
    private void fillForm() {
        ArrayList<BookTableTypeData> tableTypes = activity.getMainApplication().getBookTableTypeList();
        if (tableTypes.size() > 0) {
            selectedTableType = tableTypes.get(0);
        } else {
            BookTableTypeData roomFirst = new BookTableTypeData();
            roomFirst.setTableTypeName("包间优先");
            BookTableTypeData hallFirst = new BookTableTypeData();
            hallFirst.setTableTypeName("大厅优先");
            BookTableTypeData noPreference = new BookTableTypeData();
            noPreference.setTableTypeName("无需求");
            tableTypes.add(roomFirst);
            tableTypes.add(hallFirst);
            tableTypes.add(noPreference);
            selectedTableType = tableTypes.get(0);
        }

        tableTypeAdapter.setSelectedType(selectedTableType);
        tableTypeAdapter.setDataList(tableTypes);

        // New booking: defaults to 15 minutes from now, so 13:50 gives 14:05 and a time past
        // midnight moves the date as well. The name, phone and remark fields are cleared.
        if (bookRecord == null) {
            long defaultBookTime = System.currentTimeMillis() + 15 * 60 * 1000;
            date = BrilezoUtilsDateTime.date2String(defaultBookTime, "yyyy-MM-dd");
            time = BrilezoUtilsDateTime.date2String(defaultBookTime,
                    "HH:mm");
            String[] dateArr = date.split("-");
            // the picker counts months from 0
            datePicker.updateDate(Integer.valueOf(dateArr[0]),
                    Integer.valueOf(dateArr[1]) - 1, Integer.valueOf(dateArr[2]));
            String[] timeArr = time.split(":");
            timePicker.updateTime(Integer.valueOf(timeArr[0]), Integer.valueOf(timeArr[1]));
            dateText.setText(date);
            timeText.setText(time);
            nameEdit.setText("");
            phoneEdit.setText("");
            remarkEdit.setText("");
        } else {
            // Editing: parses the stored yyyy-MM-dd HH:mm:ss time into the calendar, then sets
            // both pickers, both labels and the text fields from the record.
            long dateTime = BrilezoUtilsDateTime.string2LongDate(
                    bookRecord.getBookTime(), "yyyy-MM-dd HH:mm:ss");
            calendar.setTimeInMillis(dateTime);
            datePicker.updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            timePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            date = BrilezoUtilsDateTime.date2String(dateTime, "yyyy-MM-dd");
            time = BrilezoUtilsDateTime.date2String(dateTime, "HH:mm");
            dateText.setText(date);
            timeText.setText(time);
            nameEdit.setText(bookRecord.getContacts());
            phoneEdit.setText(bookRecord.getCellphone());
            remarkEdit.setText(bookRecord.getRemark());
        }
    }

    /**
     * Runs the same name, phone and mode checks as createRecord, then writes the form into the
     * held record and updates it through the DAO. Unlike createRecord, it checks neither a null
     * table type nor the seven-day date range.
     */
    private BookRecordData updateRecord() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        if (name.isEmpty()) {
            activity.getFrameToastData().reset().setMessage("请输入预约人名称！");
            activity.showToast();
            return null;
        }

        if (phone.isEmpty()) {
            activity.getFrameToastData().reset().setMessage("请输入手机号码！");
            activity.showToast();
            return null;
        }

        // Accepts exactly 11 digits starting with 1 followed by a digit from 3 to 9: 13812345678
        // passes and 12812345678 fails.
        if (!phone.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|" +
                "(16[0-9]))\\d{8}")) {
            activity.getFrameToastData().reset().setMessage("请输入正确的手机号码！");
            activity.showToast();
            return null;
        }

        int modeId = modeGroup.getCheckedRadioButtonId();
        // Only the order mode is accepted; any other checked button, or none, is rejected with a
        // message saying advance ordering is not yet available.
        if (modeId != R.id.order_mode_radio) {
            activity.getFrameToastData().reset()
                    .setMessage("现在仅支持订位功能，提前点餐功能正在开发中，敬请期待！");
            activity.showToast();
            return null;
        }

        bookRecord.setTableTypeName(tableTypeAdapter.getSelectedType().getTableTypeName());
        bookRecord.setPeopleNum(peopleAdapter.getSelectedPeopleNum());
        bookRecord.setBookTime(this.date + " " + time + ":00");
        bookRecord.setContacts(name);
        bookRecord.setCellphone(phone);
        bookRecord.setRemark(remark);
        activity.getMainApplication().getBookRecordDao().update(bookRecord);
        return bookRecord;
    }

    /**
     * Both pickers start at the current date and time. The date picker's minimum is one second
     * before now, so earlier days cannot be picked, and the time picker uses 24-hour mode. Also
     * registers the click listeners that onClick dispatches by view id.
     */
    private void initPickers() {
        calendar = Calendar.getInstance();
        datePicker = new DatePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.getDatePicker().setCalendarViewShown(false);
        datePicker.getDatePicker().setMinDate(
                Calendar.getInstance().getTimeInMillis() - 1000);

        timePicker = new TimePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                timeListener, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    private BookRecordData createRecord() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        if (name.isEmpty()) {
            activity.getFrameToastData().reset().setMessage("请输入预约人名称！");
            activity.showToast();
            return null;
        }

        if (phone.isEmpty()) {
            activity.getFrameToastData().reset().setMessage("请输入手机号码！");
            activity.showToast();
            return null;
        }

        if (!phone.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|" +
                "(16[0-9]))\\d{8}")) {
            activity.getFrameToastData().reset().setMessage("请输入正确的手机号码！");
            activity.showToast();
            return null;
        }

        int modeId = modeGroup.getCheckedRadioButtonId();
        if (modeId != R.id.order_mode_radio) {
            activity.getFrameToastData().reset()
                    .setMessage("现在仅支持订位功能，提前点餐功能正在开发中，敬请期待！");
            activity.showToast();
            return null;
        }

        if (tableTypeAdapter.getSelectedType() == null) {
            activity.getFrameToastData().reset()
                    .setMessage("请到后台添加餐台类型！");
            activity.showToast();
            return null;
        }

        // Compares the chosen day with today at day precision, both parsed from yyyy-MM-dd, so
        // today through seven days ahead pass. For example, eight days ahead gives 691,200,000 ms,
        // above the 604,800,000 ms limit.
        long bookTime = BrilezoUtilsDateTime.string2LongDate(this.date, "yyyy-MM-dd");
        long currentTime = BrilezoUtilsDateTime.string2LongDate(
                BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd"),
                "yyyy-MM-dd");
        if (bookTime - currentTime > 7 * 24 * 60 * 60 * 1000 || bookTime < currentTime) {
            activity.getFrameToastData().reset()
                    .setMessage("预约日期限制：大于当前天和小于7天内！");
            activity.showToast();
            return null;
        }

        // The order controller builds the record from the selected type, the party size and the
        // joined booking time; the record is then stored through the DAO.
        BookRecordData record = activity.getMainApplication().getOrderController().createBookRecord(tableTypeAdapter.getSelectedType(),
                peopleAdapter.getSelectedPeopleNum(), this.date + " " + time + ":00", name, phone, remark);
        activity.getMainApplication().getBookRecordDao().addData(record);
        return record;
    }

    public void setCallback(BookCallback callback) {
        this.callback = callback;
    }

    private BookRecordData bookRecord;

    /**
     * show runs first so that onCreate has built the views before fillForm uses them. A null
     * record starts a new booking; a record switches the form to edit mode.
     */
    public void showForRecord(BookRecordData record) {
        super.show();
        this.bookRecord = record;
        fillForm();
    }
}
