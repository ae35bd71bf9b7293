/*
 * Asks for a head count, and optionally a tea product, before opening a table, then passes the
 * table, the tea product and the count to an OpenTableConfirmListener. The caller opens it with
 * showForTable or showForTableWithCount, which store the table and a starting count; onStart then
 * writes that count into the input field. A shared-preference switch read in setupViews decides
 * whether the tea grid is shown and whether confirm requires a tea product. An on-screen
 * KeyboardNumber types into the count field, and a reset button shows only while the field has
 * text.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TeaAdapter;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogOpenTable extends BaseDialogFragment implements View.OnClickListener {
    LinearLayout llTip;
    RecyclerView rvTea;
    EditText etPeopleCount;
    ImageButton ibReset;
    KeyboardNumber keyboard;
    Button btnConfirm;
    Button btnCancel;
    Unbinder unbinder;

    private MainActivity mainActivity;

    private TeaAdapter teaAdapter;

    /**
     * Set once in setupViews and read again on confirm, so the tea check matches what is shown.
     */
    private boolean teaRequired = false;

    // 此台位
    private SubbranchTableData selectedTable;
    private OpenTableConfirmListener listener;
    /**
     * Starting count; 0 makes the field start empty rather than showing "0".
     */
    private int peopleCount = 0;

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        teaRequired = mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_open_table_need_tea_seat");
        // teaAdapter is created only in this branch, so it exists exactly when teaRequired is
        // true, which the tea check in onClick relies on.
        if (teaRequired) {
            llTip.setVisibility(View.VISIBLE);
            rvTea.setVisibility(View.VISIBLE);
            ArrayList<ProductData> allTeaList = mainActivity.getMainApplication().getTeaProductList();
            ArrayList<ProductData> teaList = new ArrayList<>();
            // Only products with status 1 are offered. The first one is preselected, and an empty
            // list leaves no selection, so confirm then refuses.
            for (ProductData product : allTeaList) {
                if (product.getStatus() == 1) {
                    teaList.add(product);
                }
            }
            ProductData selectedProduct = null;
            if (teaList.size() > 0) {
                selectedProduct = teaList.get(0);
            }
            teaAdapter = new TeaAdapter(mainActivity, teaList);
            teaAdapter.setSelectedProduct(selectedProduct);
            rvTea.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvTea.addItemDecoration(new SpaceItemDecoration(5, 5, 4, getContext()));
            rvTea.setAdapter(teaAdapter);
        } else {
            llTip.setVisibility(View.GONE);
            rvTea.setVisibility(View.GONE);
        }
        keyboard.setTargetEditext(etPeopleCount);
        // Hidden at first; the watcher below shows it once the field has text and hides it again
        // when the field is emptied, including by this reset click.
        ibReset.setVisibility(View.GONE);
        ibReset.setOnClickListener(view -> {
            etPeopleCount.setText("");
        });
        etPeopleCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    ibReset.setVisibility(View.GONE);
                } else {
                    ibReset.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        // For example, showForTableWithCount with 4 shows "4", while showForTable sets the count
        // to 0 and so leaves the field empty.
        if (peopleCount == 0) {
            etPeopleCount.setText("");
        } else {
            etPeopleCount.setText(String.valueOf(peopleCount));
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_1000);
        params.height = (int) getResources().getDimension(R.dimen.dp_700);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        setupViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Checks for an entered count first, then for a tea product when teaRequired is
                // true; each failure shows a toast and keeps the dialog open. When the tea switch
                // is off, the listener gets a null product.
                String peopleCountStr = etPeopleCount.getText().toString();
                if (peopleCountStr.isEmpty()) {
                    mainActivity.getFrameToastData().reset().setMessage("请输入开台人数！");
                    mainActivity.showToast();
                    return;
                }
                ProductData selectedProduct = null;
                if (teaRequired) {
                    selectedProduct = teaAdapter.getSelectedProduct();
                    if (selectedProduct == null) {
                        mainActivity.getFrameToastData().reset().setMessage("请选择茶位费！");
                        mainActivity.showToast();
                        return;
                    }
                }

                int peopleCount = Integer.valueOf(peopleCountStr);
                if (listener != null) {
                    listener.onConfirm(selectedTable, selectedProduct, peopleCount);
                }
                dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    public void showForTable(FragmentManager manager, SubbranchTableData subbranchTableData) {
        // DialogFragment.show commits its transaction without running it at once, so the fields
        // set after this call are in place before onStart calls initData.
        super.show(manager, null);
        selectedTable = subbranchTableData;
        peopleCount = 0;
    }

    public void showForTableWithCount(FragmentManager manager, SubbranchTableData subbranchTableData
            , int peopleCount) {
        super.show(manager, null);
        selectedTable = subbranchTableData;
        this.peopleCount = peopleCount;
    }

    public void setListener(OpenTableConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * selectedTeaProduct is null when the tea switch is off.
     */
    public interface OpenTableConfirmListener {
        void onConfirm(SubbranchTableData selectedTable, ProductData selectedTeaProduct, int peopleCount);
    }
}
