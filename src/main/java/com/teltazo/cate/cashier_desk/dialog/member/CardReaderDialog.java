/*
 * Shows a dialog that takes a card code from two sources: a hidden CardCodeEditText, and the
 * NfcHelper singleton's callback. The callback is registered in onStart and cleared in onStop.
 * Both sources end in handleCode. An empty code shows the not-found hint and keeps the dialog
 * open, while any other code goes to the listener and closes the dialog. Confirm and cancel only
 * dismiss.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.CardCodeEditText;
import com.teltazo.cate.cashier_desk.nfc.NfcHelper;

public class CardReaderDialog extends Dialog implements View.OnClickListener {
    private MainActivity activity;
    private CardCodeListener listener;
    private TextView hintView;
    private CardCodeEditText codeInput;

    public CardReaderDialog(MainActivity activity, int theme, CardCodeListener listener) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.card_reader_bottom_btn_confirm) {
            //确认
            this.dismiss();
        } else if (id == R.id.card_reader_bottom_btn_cancel) {
            // 取消
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_card_reader_layout);

        Button btnConfirm = findViewById(R.id.card_reader_bottom_btn_confirm);
        Button btnCancel = findViewById(R.id.card_reader_bottom_btn_cancel);

        hintView = findViewById(R.id.card_reader_tips);
        LinearLayout readerLayout = findViewById(R.id.card_reader_layout);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The input is built in code and added at width and height 0, so it can take focus without
        // being visible.
        codeInput = new CardCodeEditText(activity);
        // 将键盘录入隐藏
        codeInput.setInputType(InputType.TYPE_NULL);

        codeInput.setMinCodeLength(4);
        codeInput.setMaxCodeLength(18);

        readerLayout.addView(codeInput,0,0);
        codeInput.requestFocus();
        // handleCode uses hintView and codeInput, which are only assigned in onCreate, so it must
        // not run before onCreate.
        codeInput.setReaderListener(this::handleCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 同时接收读卡器回调
        NfcHelper.getInstance().setCallback(new CardReaderCallbackAdapter(this));
    }

    @Override
    protected void onStop() {
        // This drops the adapter set in onStart, so the singleton no longer routes reads into this
        // dialog once it stops.
        NfcHelper.getInstance().setCallback(null);
        super.onStop();
    }

    /**
     * A null code throws at equals. For a non-empty code such as "0A1B", the listener is called
     * before dismiss, and the dismiss leads to onStop clearing the reader callback.
     */
    final void handleCode(String code){
        if (code.equals("")){
            hintView.setText(R.string.tips_card_reader_not_found);
            hintView.setEnabled(false);
            codeInput.requestFocus();
        }else {
            hintView.setText(R.string.tips_card_reader_found);
            hintView.setEnabled(true);
            listener.onCodeEntered(code);
            dismiss();
        }
    }

    public interface CardCodeListener{
        void onCodeEntered(String cardNo);
    }

    /**
     * Returning false for every key skips the base Dialog handling, which is where the back key
     * would be tracked to cancel the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
