/*
 * Asks the user whether to take the update described by the manager's current UpdateInfo. onCreate
 * wires confirm to open a DialogUpdateProgress, which starts the download, and wires cancel to
 * simply dismiss. Back and outside touches are disabled. show fills the title with the version
 * name and shows the description, hiding cancel for a forced update.
 */
package com.teltazo.cate.cashier_desk.update;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import info.brilezo.baseframework.control.FrameApplication;

public class UpdateConfirmDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvDescription;
    private Button btnCancel;
    private FrameApplication app;
    UpdateConfirmDialog(FrameApplication app){
        super(app.getCurrentActivity(), R.style.FileDialog);

        this.app=app;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_confirm_update);
        btnCancel=findViewById(R.id.btn_cancel);
        Button btnConfirm=findViewById(R.id.btn_confirm);

        tvTitle=findViewById(R.id.tv_update_version);
        tvDescription=findViewById(R.id.tv_update_description);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        btnConfirm.setOnClickListener(view->{
            new DialogUpdateProgress(app).show();
            dismiss();
        });

        btnCancel.setOnClickListener(view->{
            dismiss();
        });
    }

    @Override
    public void show() {
        // super.show comes first because the first show triggers onCreate, which sets the view
        // fields used below.
        super.show();
        UpdateInfo info= UpdateManager.getInstance().getUpdateInfo();
        // With no info, placeholder texts appear and cancel is hidden, leaving confirm as the only
        // choice.
        if (info==null){
            tvTitle.setText("更新");
            tvDescription.setText(".....");
            btnCancel.setVisibility(View.GONE);
        }
        else{
            tvTitle.setText(String.format("%s ( %s )",app.getString(R.string.discover_update),info.getVersionName()));
            tvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
            // A blank description keeps whatever text the layout already provides.
            if (!info.getDescription().trim().isEmpty()) {
                tvDescription.setText(info.getDescription());
            }

            if (info.getUpdateType()==UpdateManager.FORCE_UPDATE_TYPE){
                btnCancel.setVisibility(View.GONE);
            }
            else{
                btnCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
