/*
 * Collects label print settings (a count, a shelf-life value and a date) and asks for confirmation
 * before printing. onCreateView makes the window untitled and transparent and finds the views by
 * id. onActivityCreated sizes the window, wires clicks and the date picker, and points the
 * on-screen number keyboard at the count field. onStart fills in defaults, taking shelf life from
 * the first product passed to showDialog. Confirm parses the count and opens a DialogConfirm whose
 * LabelPrintConfirmListener carries the entered values.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.utils.FrameUtilDate;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogLabelPrint extends BaseDialogFragment implements View.OnClickListener {

    MainActivity activity;
    private EditText quantityEdit;
    private EditText shelfLifeView;
    private TextView dateView;
    private CalendarPopupWindow datePicker;
    private KeyboardNumber keyboard;
    private Button cancelButton;
    private Button confirmButton;
    OnLabelPrintListener listener;

    /**
     * Filled by showDialog; because it starts empty, the shelf-life field stays blank when no
     * products were given.
     */
    ArrayList<ProductData> products = new ArrayList<>();

    private void initData() {
        // Runs on every onStart, so it resets the date to today, the count to 1 and the shelf
        // life, overwriting earlier edits when the dialog restarts.
        dateView.setText(FrameUtilDate.date2String(System.currentTimeMillis(),"yyyy-MM-dd"));
        quantityEdit.setText("1");
        if (products!=null&&products.size()>0){
            ProductData pd = products.get(0);
            shelfLifeView.setText(pd.getShelfLife());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is two fifths of the screen (for example 1920 becomes 768), while the height keeps
        // the window's current value.
        getDialog().getWindow().setLayout(metrics.widthPixels*2/5, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        setupViews();
        // The count field starts as the active one, matching what a tap on et_print_count sets.
        quantityEdit.setBackgroundResource(R.drawable.bg_quantity_edit);
        shelfLifeView.setBackgroundResource(R.drawable.bg_shelf_life_view);
        keyboard.setTargetEditext(quantityEdit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                    String shelfLifeString = shelfLifeView.getText().toString();
                    String countString = quantityEdit.getText().toString();
                    String dateString = dateView.getText().toString();
                    // If parsing fails the count stays 0, so "" or "abc" gives 0 and the prompt
                    // offers to print 0 labels, while "12" gives 12.
                    int count = 0;
                    try {
                        count = Integer.parseInt(countString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DialogConfirm confirm = new DialogConfirm();
                    // The values are read at click time and handed to the confirm listener, so
                    // later edits don't change that request.
                    confirm.setConfirmListener(new LabelPrintConfirmListener(this, dateString, shelfLifeString, count));
                    confirm.showMessage(activity.getSupportFragmentManager(), activity.getResources().getString(R.string.tips), "是否确认打印" + count + "张", 2);
                break;
            case R.id.et_print_count:
                quantityEdit.setBackgroundResource(R.drawable.bg_quantity_edit);
                shelfLifeView.setBackgroundResource(R.drawable.bg_shelf_life_view);
                keyboard.setTargetEditext(quantityEdit);
                break;
            // The drawables are swapped so the shelf-life field shows the active background, and
            // the keyboard types into it.
            case R.id.et_shelf_life:
                shelfLifeView.setBackgroundResource(R.drawable.bg_quantity_edit);
                quantityEdit.setBackgroundResource(R.drawable.bg_shelf_life_view);
                keyboard.setTargetEditext(shelfLifeView);
                break;
            case R.id.tv_create_time:
                datePicker.toggle(dateView);
                break;
            default:break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is set, which is why it is done here,
        // before the dialog receives this view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_label_print,container,false);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        dateView = (TextView) view.findViewById(R.id.tv_create_time);
        shelfLifeView = (EditText) view.findViewById(R.id.et_shelf_life);
        quantityEdit = (EditText) view.findViewById(R.id.et_print_count);
        keyboard = (KeyboardNumber) view.findViewById(R.id.keyboard_number);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void setupViews() {
        datePicker = new CalendarPopupWindow(getActivity());
        // The picker starts on today, matching the default date text set in initData.
        datePicker.selectDate(Calendar.getInstance());
        // A picked date is written back in the same yyyy-MM-dd format that initData uses.
        datePicker.setDateListener(date -> dateView.setText(FrameUtilDate.date2String(date,"yyyy-MM-dd")));
        dateView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        quantityEdit.setOnClickListener(this);
        shelfLifeView.setOnClickListener(this);
    }

    /**
     * show only schedules the fragment transaction, so the products copied in right after it are
     * in place before onStart runs initData; clear drops those from any earlier call.
     */
    public void showDialog(FragmentManager supportFragmentManager, ArrayList<ProductData> data) {
        super.show(supportFragmentManager,null);
        products.clear();
        products.addAll(data);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    public void setOnPrintListener(OnLabelPrintListener listener) {
        this.listener = listener;
    }

    public interface OnLabelPrintListener{
        void onLabelPrint();
    }
}
