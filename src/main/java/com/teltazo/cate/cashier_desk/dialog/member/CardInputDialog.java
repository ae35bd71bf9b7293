/*
 * Gathers a physical card number, a chip code from the card reader, or both, and hands them with
 * the mode back to a listener. The int mode sets the rules: modes 1 and 3 need both values, while
 * other modes accept either one, and in those modes a successful chip read confirms at once.
 * refreshTitle sets the title for the mode and clears both inputs. It runs in onCreate and again
 * in every show, so each showing starts empty.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

public class CardInputDialog extends Dialog implements View.OnClickListener {

    private Button btnCancel;
    private Button btnConfirm;
    private TextView titleView;
    private MainActivity activity;
    private EditText cardNumberEdit;
    private TextView readCardView;
    private String chipNumber = "";
    private CardConfirmListener listener;
    /**
     * Modes 1 and 3 need both the card number and the chip. Any other value, such as 2, needs only
     * one of them.
     */
    private int mode;

    public CardInputDialog(MainActivity activity, int themeResId, int mode) {
        super(activity, themeResId);
        this.activity = activity;
        this.mode = mode;
    }

    public void setListeners() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        readCardView.setOnClickListener(view -> {
            CardReaderDialog readerDialog = new CardReaderDialog(activity, R.style.AppTheme_Dialog, code -> {
                chipNumber = code;
                // In modes 1 and 3 a read only marks success and waits for Confirm. In other modes
                // the chip code is confirmed at once with an empty card number, and the dialog
                // closes.
                if (mode == 1 || mode == 3) {
                    readCardView.setTextColor(activity.getResources().getColor(R.color.common_blue));
                    readCardView.setBackground(activity.getResources().getDrawable(R.drawable.bg_read_card_view_2));
                    readCardView.setText(activity.getResources().getString(R.string.tips_read_card_success_1));
                } else {
                    if (listener != null) {
                        listener.onCardConfirmed("", chipNumber, mode);
                    }
                    dismiss();
                }
            });
            readerDialog.show();

        });
    }

    @SuppressLint("SetTextI18n")
    public void refreshTitle() {
        if (mode == 1) {
            titleView.setText(activity.getResources().getString(R.string.label_member_create_card));
        } else if (mode == 2) {
            titleView.setText(activity.getResources().getString(R.string.label_member_bind_card) + "（请录入以下其中任一项即可）");
        } else if (mode == 3) {
            titleView.setText("补卡");
        }
        // Clearing chipNumber and restoring the prompt look of the read view undoes any earlier
        // read, so a reopened dialog cannot reuse an old chip code.
        cardNumberEdit.setText("");
        chipNumber = "";
        readCardView.setTextColor(activity.getResources().getColor(R.color.common_text_red));
        readCardView.setBackground(activity.getResources().getDrawable(R.drawable.bg_read_card_view));
        readCardView.setText(activity.getResources().getString(R.string.label_please_click_here_read_code));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, which skips Dialog's own key-down handling.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                String cardNumber = cardNumberEdit.getText().toString();
                // Modes 1 and 3 check the card number first, then the chip. The dialog shows one
                // toast and stays open at the first missing value.
                if (mode == 1 || mode == 3) {
                    if (cardNumber.isEmpty()) {
                        activity.getFrameToastData().reset().setMessage("实体卡号不能为空，请输入！");
                        activity.showToast();
                        break;
                    }
                    if (chipNumber.isEmpty()) {
                        activity.getFrameToastData().reset().setMessage("请读取卡片信息！");
                        activity.showToast();
                        break;
                    }
                } else {
                    // Other modes reject only when both values are empty, so a typed card number
                    // with no chip is accepted.
                    if (cardNumber.isEmpty() && chipNumber.isEmpty()) {
                        activity.getFrameToastData().reset().setMessage("请录入任一项数据后按确认按钮！");
                        activity.showToast();
                        break;
                    }
                }

                if (listener != null) {
                    // The card number is passed exactly as typed, without trimming.
                    listener.onCardConfirmed(cardNumber, chipNumber, mode);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_input);

        btnCancel = ((Button) findViewById(R.id.btnCancel));
        btnConfirm = ((Button) findViewById(R.id.btnConfirm));
        readCardView = ((TextView) findViewById(R.id.tvReadChip));
        titleView = ((TextView) findViewById(R.id.tvTypeName));
        cardNumberEdit = ((EditText) findViewById(R.id.etMembersCardCode));

        setListeners();
        refreshTitle();
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show() runs onCreate, which already refreshes. This call also
        // resets the form on every later show.
        refreshTitle();
    }

    public void setConfirmListener(CardConfirmListener listener) {
        this.listener = listener;
    }

    public interface CardConfirmListener {
        void onCardConfirmed(String cardNumber, String chipNumber, int mode);
    }
}
