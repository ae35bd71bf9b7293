/*
 * Shows five checkboxes, each mirroring one boolean preference key. onCreate binds the views,
 * takes the preference store from the activity's application, attaches the listeners and then
 * loads the saved states. Each change is written at once, with no separate save step, and the
 * close button only dismisses the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.utils.FrameUtilSharePreferences;

public class PrintModuleDialog extends Dialog implements View.OnClickListener {

    private Button closeButton;

    private CheckBox subbranchCheckBox;
    private CheckBox eatCheckBox;
    private CheckBox takeOutCheckBox;
    private CheckBox selfTakeCheckBox;
    private CheckBox bookCheckBox;

    private FrameUtilSharePreferences prefs;

    private MainActivity mainActivity;

    public PrintModuleDialog(MainActivity activity, int themeResId) {
        super(activity, R.style.AppTheme_DialogFragment_Transparent);

        this.mainActivity = activity;
    }

    /**
     * Each listener writes its box's new state straight to its own key, so these five keys must
     * stay in step with the keys read in loadCheckStates.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(this);
        subbranchCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.saveDataBoolean("switch_print_module_subbranch", isChecked));
        eatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.saveDataBoolean("switch_print_module_eat", isChecked));
        takeOutCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.saveDataBoolean("switch_print_module_take_out", isChecked));
        selfTakeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.saveDataBoolean("switch_print_module_self_take", isChecked));
        bookCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.saveDataBoolean("switch_print_module_book", isChecked));
    }

    private void loadCheckStates() {
        // The subbranch box is read through getDataBooleanTrue, while the other four boxes use
        // getDataBooleanFalse, so an unset key can load differently for the subbranch box.
        subbranchCheckBox.setChecked(
                prefs.getDataBooleanTrue("switch_print_module_subbranch"));
        eatCheckBox.setChecked(
                prefs.getDataBooleanFalse("switch_print_module_eat"));
        takeOutCheckBox.setChecked(
                prefs.getDataBooleanFalse("switch_print_module_take_out"));
        selfTakeCheckBox.setChecked(
                prefs.getDataBooleanFalse("switch_print_module_self_take"));
        bookCheckBox.setChecked(
                prefs.getDataBooleanFalse("switch_print_module_book"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_print_module);

        closeButton = findViewById(R.id.button_cancel);
        subbranchCheckBox = findViewById(R.id.check_box_subbranch);
        eatCheckBox = findViewById(R.id.check_box_eat);
        takeOutCheckBox = findViewById(R.id.check_box_take_out);
        selfTakeCheckBox = findViewById(R.id.check_box_self_take);
        bookCheckBox = findViewById(R.id.check_box_book);

        // prefs must be set before the loads below, which read it directly.
        prefs = mainActivity.getMainApplication().getFrameUtilSharePreferences();

        // Listeners are bound before states load, so any setChecked call that changes a box also
        // writes the value just read back under the same key.
        bindListeners();
        loadCheckStates();
    }
}
