/*
 * Edits an existing member's phone, name, birthday and level and sends the changes to the server
 * as an update-member-information action. showForMember shows the dialog first, which creates the
 * views and the level spinner in onCreate, then stores the member and fills the form from it.
 * Confirm checks the phone and restores the stored phone when the check fails. submit then writes
 * the changed fields keyed by the member id, notifies the listener, and the dialog closes. The
 * card number is shown but is not part of the submitted data.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class EditMemberDialog extends Dialog implements View.OnClickListener {

    private MainActivity activity;
    private Spinner levelSpinner;
    private EditText cardNumberEdit;
    private TextView birthdayView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private Button btnConfirm, btnCancel;

    private ArrayList<String> levelNames;

    private CalendarPopupWindow datePicker;
    private MemberEditListener listener;
    /**
     * showForMember sets this. onClick and submit dereference it, so the buttons rely on a member
     * having been set.
     */
    private MemberInfoData member;

    public EditMemberDialog(MainActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    private void setListeners() {
        datePicker.setDateListener(calendar -> birthdayView.setText(BrilezoUtilsDateTime.date2String(calendar, "yyyy-MM-dd")));
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
    }

    private void fillForm() {
        if (member != null) {
            cardNumberEdit.setText(member.getCardNumber());
            nameEdit.setText(member.getName());
            phoneEdit.setText(member.getPhone());
            if (member.getBirthday().isEmpty()) {
                birthdayView.setText("");
            } else {
                // Longer birthday strings are cut to their first ten characters, so 1990-05-01
                // 00:00:00 becomes 1990-05-01, which matches the picker's yyyy-MM-dd format.
                if (member.getBirthday().length() > 10) {
                    birthdayView.setText(member.getBirthday().substring(0, 10));
                } else {
                    birthdayView.setText(member.getBirthday());
                }
            }

            // Selects the spinner index whose name equals the member's level name. The level
            // lookup is repeated on every pass, and if names repeat, the last match wins. With no
            // match, the spinner keeps its current selection.
            for (int i = 0; i < levelNames.size(); i++) {
                MemberLevelData levelData = activity.getMainApplication().getMemberLevelDao().findDataById(member.getMemberLevelId());
                if (levelData != null && levelData.getLevelName().equals(levelNames.get(i))) {
                    levelSpinner.setSelection(i);
                }
            }
        }
    }

    private void submit() {
        BrilezoClientController onlineClient = activity.getOnlineClient();
        if (onlineClient != null) {
            HashMap<String, String> data = new HashMap<>();
            // Only id, phone, level id, birthday and name are sent. The level id is looked up
            // again from the selected level name.
            data.put("id", String.valueOf(member.get_id()));
            data.put("phone", phoneEdit.getText().toString());
            data.put("memberLevelId", String.valueOf(activity.getMainApplication().getMemberLevelDao().findIdByLevelName(levelNames.get(levelSpinner.getSelectedItemPosition()))));
            data.put("birthday", birthdayView.getText().toString());
            data.put("name", nameEdit.getText().toString());

            BrilezoSocketData<HashMap<String, String>> socketData = new BrilezoSocketData<>();
            socketData.setData(data);
            socketData.setAction(SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION);
            onlineClient.getWorker().writeJsonDataSafe(socketData);
        }

        // The listener is called even when there is no online client and nothing was written.
        if (EditMemberDialog.this.listener != null) {
            EditMemberDialog.this.listener.onMemberEdited();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.tv_edit_birthday:
                Calendar calendar;
                // An empty birthday, or one containing 0000, opens the picker at today. Otherwise
                // the stored date is parsed as yyyy-MM-dd and preselected.
                if (member.getBirthday().isEmpty() || member.getBirthday().contains("0000")) {
                    calendar = Calendar.getInstance();
                } else {
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(BrilezoUtilsDateTime.string2LongDate(member.getBirthday(), "yyyy-MM-dd"));
                }
                datePicker.selectDate(calendar);
                // The popup is anchored to the phone field.
                datePicker.toggle(phoneEdit);
                break;
            case R.id.btnConfirm:
                if (phoneEdit.getText().toString().isEmpty()) {
                    activity.getFrameToastData().setMessage("请填写手机号码！");
                    activity.showToast();
                    // Both failed checks put the member's stored phone back into the field.
                    phoneEdit.setText(member.getPhone());
                    break;
                }
                // Same 11-digit rule as when adding a member: a 1, then a digit from 3 to 9, then
                // eight digits.
                if (!phoneEdit.getText().toString().matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|(16[0-9]))\\d{8}")) {
                    activity.getFrameToastData().setMessage(activity.getResources().getString(R.string.tips_input_correct_phone));
                    activity.showToast();
                    phoneEdit.setText(member.getPhone());
                    break;
                }
                submit();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_member);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is two thirds of the screen, and the height wraps the content.
        getWindow().setLayout(dm.widthPixels * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        btnConfirm = ((Button) findViewById(R.id.btnConfirm));
        btnCancel = ((Button) findViewById(R.id.btnCancel));
        levelSpinner = ((Spinner) findViewById(R.id.sp_edit_member_level));
        cardNumberEdit = ((EditText) findViewById(R.id.et_member_edit_card_num));
        nameEdit = ((EditText) findViewById(R.id.et_edit_nick_name));
        phoneEdit = ((EditText) findViewById(R.id.et_edit_phone_number));
        birthdayView = ((TextView) findViewById(R.id.tv_edit_birthday));

        datePicker = new CalendarPopupWindow(activity);

        levelNames = activity.getMainApplication().getMemberLevelDao().getAllLevelName();
        ArrayAdapter<String> levelAdapter = new ArrayAdapter<>(activity, R.layout.item_member_level, levelNames);
        levelSpinner.setAdapter(levelAdapter);

        setListeners();
    }

    public void setListener(MemberEditListener listener) {
        this.listener = listener;
    }

    public void showForMember(MemberInfoData member) {
        // show() must come first: on the first show it runs onCreate, which creates the views that
        // fillForm writes to.
        show();
        this.member = member;
        fillForm();
    }

    public interface MemberEditListener {
        void onMemberEdited();
    }
}
