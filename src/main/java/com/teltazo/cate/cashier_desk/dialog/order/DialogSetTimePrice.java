/*
 * Shows a fixed-size dialog where the cashier types a temporary price for one product on a custom
 * decimal keypad, then passes that price to a listener. showDialog stores the product after
 * calling show(), which only schedules the fragment transaction, so on the main thread the product
 * is set before onStart reads it. onCreateView looks up the views, onActivityCreated sizes the
 * window and wires the listeners, and onStart fills in the product or dismisses the dialog when
 * none was given. Confirm hands the entered price to the listener and closes, while an empty entry
 * only shows a toast.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.util.GlideUtils;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

public class DialogSetTimePrice extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * Set in onActivityCreated by casting the host, so the dialog must be shown from MainActivity;
     * used for toasts.
     */
    private MainActivity activity;
    private EditText priceInput;


    private TextView productNameView;
    private ImageView productImage;
    private Button confirmButton;
    private Button cancelButton;

    private PriceSetListener priceListener;
    /**
     * Stays null until showDialog runs; onStart dismisses the dialog with an error toast when it
     * is still null.
     */
    private ProductData product;
    private KeyboardDecimalOne keyboard;
    ImageButton clearButton;

    private void initData() {
        if (product != null) {
            // Loads the product thumbnail by appending its path to a fixed base address, showing a
            // placeholder drawable meanwhile.
            GlideUtils.loadImage(activity,"http://media.example/"+product.getThumbnail(),productImage,R.drawable.ic_glide_utils);
            productNameView.setText(product.getName());

            // Runs on every onStart, so a partly typed price is cleared whenever the dialog
            // becomes visible again.
            priceInput.setText("");
        } else {
            // The toast says the data is abnormal and asks the user to try the operation again.
            activity.getFrameToastData().reset().setMessage("数据异常，请重新操作！");
            activity.showToast();
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        // The window size is set here because the dialog's window exists only once the dialog has
        // been created; the dimensions are truncated to whole pixels.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int width = (int) getResources().getDimension(R.dimen.dp_900);
        int height = (int) getResources().getDimension(R.dimen.dp_700);
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm: {
                // Only emptiness is checked here, since the keypad limits entry to two decimal
                // places; the text is parsed to BigDecimal and reformatted before the listener
                // receives it.
                if (!priceInput.getText().toString().isEmpty()) {
                    if (priceListener != null) {
                        priceListener.onPriceSet(product, FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(priceInput.getText().toString())));
                    }
                    // Dismisses whether or not a listener has been set.
                    dismiss();
                } else {
                    activity.getFrameToastData().reset().setMessage("请输入商品临时价格！");
                    activity.showToast();
                }

            }
            break;
            case R.id.button_cancel: {
                dismiss();
            }
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_time_price, container, false);
        priceInput = (EditText) view.findViewById(R.id.et_time_price);
        clearButton = (ImageButton) view.findViewById(R.id.ib_clear);
        keyboard = (KeyboardDecimalOne) view.findViewById(R.id.kb_keyboard);
        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        productNameView = (TextView) view.findViewById(R.id.tv_product_name);
        productImage = (ImageView) view.findViewById(R.id.iv_product_img);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // TYPE_NULL keeps the system soft keyboard from opening, so text arrives only through the
        // custom keypad and the clear button.
        priceInput.setInputType(InputType.TYPE_NULL);
        keyboard.setDecimalDigits(2);
        keyboard.setTargetEditext(priceInput);
        // Hidden at first because the field starts empty; the watcher below shows it whenever
        // there is text.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(v->priceInput.setText(""));
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当输入框文本改变时，根据文本是否为空来设置清空按钮的可见性
                if (s.toString().isEmpty()) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Call setPriceSetListener before the user can press confirm, otherwise the entered price goes
     * nowhere.
     */
    public void showDialog(FragmentManager fragmentManager, ProductData product) {
        super.show(fragmentManager, "");
        this.product = product;
    }

    public void setPriceSetListener(PriceSetListener listener) {
        this.priceListener = listener;
    }

    /**
     * Receives the product being shown and the price as a reformatted decimal string.
     */
    public interface PriceSetListener {
        void onPriceSet(ProductData product, String price);
    }
}
