/*
 * Shows progress for an app update download and starts that download when it is shown. On show it
 * registers itself as the progress dialog with the UpdateManager singleton. It then asks the HTTP
 * helper for a cancelable download of the URL and file name in the manager's current update info,
 * saving under external storage plus the shared_path string. An UpdateDownloadListener reports
 * back to it. Back and outside touches are disabled, so the cancel button, which stops the
 * download and dismisses, is the only way for the user to leave.
 */
package com.teltazo.cate.cashier_desk.update;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;

import info.brilezo.baseframework.control.FrameApplication;
import info.brilezo.http.BrilezoHttpMain;
import info.brilezo.http.listener.BrilezoDownloadInterface;

public class DialogUpdateProgress extends AlertDialog implements View.OnClickListener {

    TextView tvPercent;
    TextView tvFileName;
    TextView tvUpdatingDownloadNum;
    TextView tvUpdatingSpeed;
    Button btnUpdatingCancel;


    public TextView getTvPercent() {
        return tvPercent;
    }

    public TextView getTvUpdatingDownloadNum() {
        return tvUpdatingDownloadNum;
    }

    public TextView getTvUpdatingSpeed() {
        return tvUpdatingSpeed;
    }


    FrameApplication app;

    private BrilezoDownloadInterface downloader;

    DialogUpdateProgress(FrameApplication app) {
        super(app.getCurrentActivity(), R.style.FileDialog);
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        downloader.stopDownload();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_progress_update);
        // Fills the view fields through the generated binding. It must follow setContentView so
        // the views exist.
        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        btnUpdatingCancel.setOnClickListener(this);

    }

    @Override
    public void show() {
        super.show();
        // Registered before the download starts, because the manager's updateProgress and
        // updateSpeed do nothing while no dialog is set.
        UpdateManager.getInstance().setProgressDialog(this);
        downloader = BrilezoHttpMain.getInstance().downNewFileCancelable(UpdateManager.getInstance().getUpdateInfo().getDownloadUrl(),
                Environment.getExternalStorageDirectory().getAbsolutePath() + app.getString(R.string.shared_path),
                UpdateManager.getInstance().getUpdateInfo().getFileName(),
                500, new UpdateDownloadListener(this));
    }
}
