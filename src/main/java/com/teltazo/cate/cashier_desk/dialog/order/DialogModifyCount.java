package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;

/**
 * DialogModifyCount — dialog for entering a new count for a target object.
 * OTHER NOTES: Shows a title/subtitle plus a numeric keyboard, and
 *      validates the new count (non-empty, non-zero) before notifying the
 *      OnCountConfirmListener; a reset button clears the input.
 */
public class DialogModifyCount extends BaseDialogFragment implements View.OnClickListener{
    // Constructor
    public DialogModifyCount() {

    }

    // Interface for the listener
    public interface OnCountConfirmListener {
        /**
         * onCountConfirmed — called when the new count is confirmed for the
         *      given target.
         */
        void onCountConfirmed(Object target, int count);
    }

    // Reference
    private MainActivity activity;

    private OnCountConfirmListener listener;

    // Variables
    private String title = "";
    private String subtitle = "";
    /**
     * The target is never inspected here; it is handed back unchanged to the listener.
     */
    private Object target;

    // Views
    TextView tvTitle;
    TextView tvSecondaryTitle;
    EditText etCount;
    ImageButton ibReset;
    KeyboardNumber keyboard;

    Button btnConfirm;
    Button btnCancel;

    // Others
    Unbinder unbinder;

    /**
     * getTheme — returns the custom dialog theme used by this dialog.
     */
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * onActivityCreated — binds the activity and sizes/positions the dialog
     *      window after the activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainActivity) getActivity();

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_800);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_650);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        // Relies on the view fields that ButterKnife bound in onCreateView.
        bindListeners();
    }

    /**
     * onClick — handles cancel and confirm button clicks, validating the
     *      entered count before invoking the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String countText = etCount.getText().toString();
                // Empty input shows a toast and leaves the dialog open.
                if(!countText.isEmpty()) {
                    // The text is parsed as a base-ten int.
                    int count = Integer.valueOf(countText);

                    // A zero count, typed as "0" or "00", is refused, and break keeps the dialog
                    // open.
                    if(count == 0) {
                        activity.getFrameToastData().reset().setMessage("数量不能为0！");
                        activity.showToast();
                        break;
                    }

                    // The listener is optional, but the dialog closes after any valid count.
                    if(listener != null) {
                        listener.onCountConfirmed(target, count);
                    }
                    dismiss();
                } else {
                    activity.getFrameToastData().reset().setMessage("请输入数量！");
                    activity.showToast();
                }

                break;
        }
    }

    /**
     * onCreateView — inflates the dialog layout and binds view injection via
     *      ButterKnife.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_modify_count, container, false);
        // The binder is kept so onDestroyView can release the views. Unbinding it a second time
        // throws.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * onDestroyView — unbinds the ButterKnife views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * onStart — standard lifecycle hook (triggers initData to populate the
     *      title/subtitle).
     */
    @Override
    public void onStart() {
        super.onStart();

        // The input is cleared on every start, so a reshown dialog opens empty.
        initData();
    }

    /**
     * initData — sets the title/subtitle texts and clears the count input.
     */
    private void initData() {
        tvTitle.setText(title);
        tvSecondaryTitle.setText(subtitle);
        etCount.setText("");
    }

    /**
     * bindListeners — wires the confirm/cancel clicks, keyboard, reset button
     *      and attaches the count TextWatcher.
     */
    private void bindListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        keyboard.setTargetEditext(etCount);

        // The reset button starts hidden. When tapped, it only clears the input.
        ibReset.setVisibility(View.GONE);
        ibReset.setOnClickListener(v -> {
            etCount.setText("");
        });
        etCount.addTextChangedListener(new CountTextWatcher(this));
    }

    /**
     * showDialog — displays the dialog and stores the title, subtitle and the
     *      target object whose count will be modified.
     */
    public void showDialog(FragmentManager fm, String title, String subtitle, Object target) {
        // show() commits later, so title, subtitle and target are set before onStart copies them
        // into the views.
        super.show(fm, null);
        this.title = title;
        this.subtitle = subtitle;
        this.target = target;
    }

    /**
     * setListener — registers the OnCountConfirmListener for confirm events.
     */
    public void setListener(OnCountConfirmListener listener) {
        this.listener = listener;
    }
}
