/*
 * Shows a bottom-left popup of table actions in which every button reports one integer code to an
 * OnTableOperationListener before the dialog closes. ButterKnife binds the title and nine buttons
 * in onCreateView through DialogTableOperation_ViewBinding, and onDestroyView releases them.
 * onActivityCreated runs between the two, sizing the window and wiring the buttons to onClick.
 */
package com.teltazo.cate.cashier_desk.dialog.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;

public class DialogTableOperation extends BaseDialogFragment implements View.OnClickListener {
    TextView tvTitle;
    Button btnPrintTotalOrder;
    Button btnClearTable;
    Button btnEatRemind;
    Button btnEatTableCancelPrevious;
    Button btnChangeTable;
    Button btnCombineTable;
    Button btnShareTable;
    Button btnSplitTable;
    Button btnChangeDetail;

    private OnTableOperationListener listener;
    Unbinder unbinder;

    /**
     * Needs all buttons already bound, so it is called from onActivityCreated; tvTitle gets no
     * handler.
     */
    private void setClickListeners(){
        btnPrintTotalOrder.setOnClickListener(this);
        btnEatRemind.setOnClickListener(this);
        btnClearTable.setOnClickListener(this);
        btnEatTableCancelPrevious.setOnClickListener(this);
        btnChangeTable.setOnClickListener(this);
        btnCombineTable.setOnClickListener(this);
        btnSplitTable.setOnClickListener(this);
        btnShareTable.setOnClickListener(this);
        btnChangeDetail.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window gets a fixed 350 by 400 dimension size at bottom-left. The y offset is 8% of
        // (screen height − 55), computed in float then truncated, so 800 px gives 745 × 8 / 100 =
        // 59.6, placing the window 59 px above the bottom edge.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        /** 宽确定 */
        params.width = (int) getResources().getDimension(R.dimen.dp_350);
        /** 高为固定值 */
        params.height = (int) getResources().getDimension(R.dimen.dp_400);
        /** 设置位置 */
        params.y = (int) (1.0f * (getResources().getDisplayMetrics().heightPixels-55) * 8 / 100);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        win.setAttributes(params);

        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Each button maps to one fixed code: print total order 1, eat remind 2, clear table 3,
        // cancel previous 4, change table 11, combine 12, split 13, share 14, change detail 15.
        // The listener is optional, and the dialog closes after any click, even one matching no
        // case.
        switch (v.getId()){
            case R.id.btn_print_total_order:
                if (listener!=null){
                    listener.onOperationSelected(1);
                }
                break;
            case R.id.btn_clear_table:
                if (listener!=null){
                    listener.onOperationSelected(3);
                }
                break;
            case R.id.btn_eat_remind:
                if (listener!=null){
                    listener.onOperationSelected(2);
                }
                break;
            case R.id.btn_eat_table_cancel_previous:
                if (listener!=null){
                    listener.onOperationSelected(4);
                }
                break;
            case R.id.btn_change_table:
                if (listener!=null){
                    listener.onOperationSelected(11);
                }
                break;
            case R.id.btn_combine_table:
                if (listener!=null){
                    listener.onOperationSelected(12);
                }
                break;
            case R.id.btn_split_table:
                if (listener!=null){
                    listener.onOperationSelected(13);
                }
                break;
            case R.id.btn_share_table:
                if (listener!=null){
                    listener.onOperationSelected(14);
                }
                break;
            case R.id.btn_change_detail:
                if (listener!=null){
                    listener.onOperationSelected(15);
                }
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_table_operation, container, false);

        // Keeps the Unbinder so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bind and unbind must pair once per view, because unbinding a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag){
        super.show(manager, tag);
    }

    public void setListener(OnTableOperationListener listener) {
        this.listener = listener;
    }

    /** 菜单选择回调 */
    public interface OnTableOperationListener{
        /**
         * Receives one of the codes listed in onClick.
         */
        void onOperationSelected(int operationCode);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment;
    }
}
