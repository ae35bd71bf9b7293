/*
 * Collects a new member's details in a dialog and sends them to the server over the activity's
 * online socket client. onCreate inflates the form, sizes the window, loads level names into the
 * spinner and wires the listeners. The birthday comes from a calendar popup and the chip code from
 * a separate card-reader dialog. On Confirm the dialog checks name, phone and level, then
 * submitMember builds a string map and writes it as an update-member-information action before the
 * dialog closes. The state shared between these steps is chipNumber and the level name list, which
 * submitMember indexes by the spinner position.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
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

import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AddMemberDialog extends Dialog implements View.OnClickListener {
    private MainActivity activity;
    private Spinner levelSpinner;
    private EditText cardNumberEdit;
    private TextView readCardView, birthdayView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button btnConfirm, btnCancel;

    /**
     * Chip code returned by the card reader. Empty means no card was read, which decides the
     * cardStatus that is sent; resetForm clears it.
     */
    private String chipNumber = "";
    /**
     * Level names in spinner order. submitMember maps the selected position back to a level record
     * by name, so this list and the adapter must keep the same order.
     */
    private ArrayList<String> levelNames;

    private CalendarPopupWindow datePicker;
    private MemberAddListener listener;

    public AddMemberDialog(MainActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    private void setListeners() {
        // Each date picked in the popup is written to the birthday view as yyyy-MM-dd text, and
        // submitMember later sends that text.
        datePicker.setDateListener(calendar -> birthdayView.setText(BrilezoUtilsDateTime.date2String(calendar, "yyyy-MM-dd")));
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        readCardView.setOnClickListener(view -> {
            // When the reader dialog returns a code, the code is kept and the read-card view
            // switches to its success colour, background and text. No other field changes.
            CardReaderDialog readerDialog = new CardReaderDialog(activity, R.style.AppTheme_Dialog, code -> {
                chipNumber = code;
                readCardView.setTextColor(activity.getResources().getColor(R.color.common_blue));
                readCardView.setBackground(activity.getResources().getDrawable(R.drawable.bg_read_card_view_2));
                readCardView.setText(activity.getResources().getString(R.string.tips_read_card_success));
            });
            readerDialog.show();
        });
    }

    /**
     * onCreate calls this, so every fresh creation starts with no chip code and all fields
     * enabled.
     */
    private void resetForm() {
        chipNumber = "";
        setFormEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnReceiptDate:
                datePicker.toggle(birthdayView);
                break;
            case R.id.btnConfirm:
                String phone = phoneEdit.getText().toString();
                // Name and phone must be non-empty and a level must be chosen. The spinner reports
                // -1 when the level list is empty, so a form with no levels can never be
                // submitted.
                if (nameEdit.getText().toString().isEmpty() || phone.isEmpty() || levelSpinner.getSelectedItemPosition() < 0) {
                    activity.getFrameToastData().setMessage(activity.getString(R.string.tips_input_card_number_phone_pls));
                    activity.showToast();
                    break;
                }
                // The whole string must be 11 digits: a 1, then a digit from 3 to 9, then eight
                // more. For example, 13812345678 passes and 12812345678 fails. A failing number is
                // cleared so the user types it again.
                if (!phone.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|(16[0-9]))\\d{8}")) {
                    activity.getFrameToastData().setMessage(activity.getResources().getString(R.string.tips_input_correct_phone));
                    activity.showToast();
                    phoneEdit.setText("");
                    break;
                }
                // The dialog closes after submitMember even when there is no online client and
                // nothing was sent.
                submitMember();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_member);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is two thirds of the screen, so a screen 1920 px wide gives 1280. The height
        // keeps the window's current attribute.
        getWindow().setLayout(dm.widthPixels * 2 / 3, getWindow().getAttributes().height);

        btnConfirm = ((Button) findViewById(R.id.btnConfirm));
        btnCancel = ((Button) findViewById(R.id.btnCancel));
        levelSpinner = ((Spinner) findViewById(R.id.spMemberLevel));
        cardNumberEdit = ((EditText) findViewById(R.id.etCardNumber));
        readCardView = ((TextView) findViewById(R.id.tvReadChip));
        nameEdit = ((EditText) findViewById(R.id.etName));
        phoneEdit = ((EditText) findViewById(R.id.etPhone));
        passwordEdit = ((EditText) findViewById(R.id.etPassword));
        birthdayView = ((TextView) findViewById(R.id.btnReceiptDate));

        datePicker = new CalendarPopupWindow(activity);
        // Preselects today, so the popup opens on the current date.
        datePicker.selectDate(Calendar.getInstance());

        levelNames = activity.getMainApplication().getMemberLevelDao().getAllLevelName();
        ArrayAdapter<String> levelAdapter = new ArrayAdapter<>(activity, R.layout.item_member_level, levelNames);
        levelSpinner.setAdapter(levelAdapter);
        // This must come after the findViewById calls, because setFormEnabled touches those views.
        resetForm();

        setListeners();
    }

    private void setFormEnabled(boolean enable) {
        levelSpinner.setEnabled(enable);
        nameEdit.setEnabled(enable);
        phoneEdit.setEnabled(enable);
        passwordEdit.setEnabled(enable);
        cardNumberEdit.setEnabled(enable);
        birthdayView.setEnabled(enable);
    }

    private void submitMember() {
        BrilezoClientController onlineClient = activity.getOnlineClient();
        if (onlineClient != null) {
            HashMap<String, String> data = new HashMap<>();
            // Looks up the level by the name at the selected position. The returned record
            // supplies both the level id and the member manager id.
            MemberLevelData levelData = activity.getMainApplication().getMemberLevelDao().findDataByKey_(levelNames.get(levelSpinner.getSelectedItemPosition()));
            data.put("memberLevelId", String.valueOf(levelData.get_id()));
            data.put("memberManagerId", String.valueOf(levelData.getMemberManagerId()));
            data.put("phone", phoneEdit.getText().toString().trim());
            // A non-empty password is trimmed, the application's password salt is appended, and
            // the MD5 of that string is sent. An empty password is sent as an empty string.
            data.put("memberPayPwd", passwordEdit.getText().toString().trim().isEmpty() ? "" : FrameUtilMD5.getMD5Code(passwordEdit.getText().toString().trim() + activity.getMainApplication().getPasswordSalt()));
            data.put("birthday", birthdayView.getText().toString().trim());
            data.put("name", nameEdit.getText().toString().trim());
            data.put("cardNumber", cardNumberEdit.getText().toString().trim());
            if (chipNumber.isEmpty()) {
                //没读卡
                data.put("cardStatus", String.valueOf(1));
            } else {
                //读卡
                data.put("cardStatus", String.valueOf(2));
            }
            data.put("chipNumber", chipNumber);

            BrilezoSocketData<HashMap<String, String>> socketData = new BrilezoSocketData<>();
            socketData.setData(data);
            socketData.setAction(SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION);
            // The listener is called right after the write with null data, because no server reply
            // is awaited here.
            onlineClient.getWorker().writeJsonDataSafe(socketData);
            if (AddMemberDialog.this.listener != null) {
                AddMemberDialog.this.listener.onMemberAdded(null);
            }
        }
    }

    public void setOnMemberAddedListener(MemberAddListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host react once a member has been submitted.
     */
    public interface MemberAddListener {
        //会员添加完成的回调
        void onMemberAdded(MemberInfoData data);
    }
}
