/*
 * Shows a small bottom-left popup for order actions whose single button reports code 11 to an
 * OnOrderOperationListener and then closes. ButterKnife binds its views in onCreateView through
 * DialogOrderOperation_ViewBinding and releases them in onDestroyView. In between,
 * onActivityCreated sizes the window and attaches the click handler.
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

import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;

import info.brilezo.baseframework.R;

public class DialogOrderOperation extends BaseDialogFragment implements View.OnClickListener {
    TextView tvTitle;
    Button btnChangeTable;

    private OnOrderOperationListener listener;
    Unbinder unbinder;

    /**
     * Needs btnChangeTable already bound, which is why it is called from onActivityCreated rather
     * than earlier.
     */
    private void setClickListeners(){
        btnChangeTable.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Layout and dimensions come from the framework R imported above, while the button id in
        // onClick uses the app's own R. The y offset is 8% of (screen height − 55), so 1080 px
        // gives 1025 × 8 / 100 = 82 px above the bottom edge.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        /** 宽确定 */
        params.width = (int) getResources().getDimension(R.dimen.dp_350);
        /** 高为固定值 */
        params.height = (int) getResources().getDimension(R.dimen.dp_180);
        /** 设置位置 */
        params.y = (int) (1.0f * (getResources().getDisplayMetrics().heightPixels-55) * 8 / 100);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        win.setAttributes(params);

        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        // The code is reported only when a listener is set, but any click, matched or not, closes
        // the dialog.
        switch (v.getId()){
            case com.teltazo.cate.cashier_desk.R.id.btn_change_table:
                if (listener!=null){
                    listener.onOperationSelected(11);
                }
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_operation, container, false);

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

    public void setListener(OnOrderOperationListener listener) {
        this.listener = listener;
    }

    /** 菜单选择回调 */
    public interface OnOrderOperationListener{
        void onOperationSelected(int operationCode);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment;
    }
}
