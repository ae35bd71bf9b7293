/*
 * Startup screen that, after a 2500 ms delay, sends its handler message 101 or 102. If the
 * first-open flag is set, or the data file derived from the stored appId is absent, 101 is posted.
 * If the file exists but no branch or table data is stored, the database is closed, the file is
 * deleted and the flag is set again before 101. Otherwise the branch is installed and
 * StartupLauncher is started with a WelcomeReadyListener before 102 is posted. initData uses the
 * prefs and dataFile set in onCreateView, so that method must have run first.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.startup.StartupLauncher;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.socket.ClientMessageReader4Internet;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;

import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.baseframework.utils.FrameUtilSharePreferences;

import java.io.File;

public class WelcomeFragment extends BaseFragment {

    private String appId = "";
    // 文件对象
    File dataFile = null;
    // 偏好设置中心
    private FrameUtilSharePreferences prefs = null;
    long launchTime = 0L;
    boolean isSynced = false;
    boolean isLoaded = false;

    @Override
    @SuppressLint("HandlerLeak")
    protected void initialize(Bundle bundle) {
        // initData posts its delayed messages through getHandler(), so the handler has to be set
        // before initData runs.
        setHandler(new WelcomeConnectHandler(this, this));
    }

    @Override
    protected void initControls() {
    }

    @Override
    protected void initData() {
        // 判断是否首次打开APP
        if (getFrameApplication().getFrameUtilSharePreferences().getDataBooleanTrue("firstOpenApp")) {
            // When the flag is set, the data file is not examined at all.
            getHandler().sendEmptyMessageDelayed(101, 2500L);
        } else {
            // dataFile is built in onCreateView, and a null here would throw.
            if (dataFile.exists()) {
                // 调整ApplicationId
                getMainApplication().setAppId(appId);

                // 得到第一个门店信息
                SubbranchData subbranchData = getMainApplication().getSubbranchDao().getFirstData();
                // Startup continues only with both a first branch row and at least one table row.
                // Either one missing is treated like a missing file.
                if (subbranchData != null && getMainApplication().getSubbranchTableDao().getDatabaseCount() > 0) {
                    getMainApplication().setSubbranchData(subbranchData);
                    getMainApplication().prepareStartup();

                    // Message 102 is posted right after launch starts and does not wait for the
                    // WelcomeReadyListener callback.
                    StartupLauncher.launch(getMainApplication(), new WelcomeReadyListener(this));
                    getHandler().sendEmptyMessageDelayed(102, 2500L);
                } else {
                    // The database is closed before the file is deleted. The flag set afterwards
                    // sends later checks down the 101 path.
                    FrameDatabaseHelper.closeDB();
                    dataFile.delete();
                    // 设置首次打开APP标志
                    prefs.saveDataBoolean("firstOpenApp", true);
                    getHandler().sendEmptyMessageDelayed(101, 2500L);
                }
            } else {
                // 设置首次打开APP标志
                prefs.saveDataBoolean("firstOpenApp", true);
                getHandler().sendEmptyMessageDelayed(101, 2500L);
            }
        }
    }

    /**
     * Created lazily on the UI thread by showDisconnectDialog and reused on later calls.
     */
    DialogConfirm confirmDialog;

    @Override
    public boolean onBackPressed() {
        // Back finishes the whole activity rather than returning to a previous fragment.
        getFrameActivity().finish();
        return false;
    }

    @Override
    public void reset() {

    }

    /**
     * Acts only when the reader singleton exists and reports isNew(). synchronized covers only
     * that check, because dialog creation and display are posted to the UI thread and run later.
     */
    public synchronized void showDisconnectDialog() {
        if (ClientMessageReader4Internet.getInstance() != null && ClientMessageReader4Internet.getInstance().isNew()) {
            getMainActivity().runOnUiThread(() -> {
                if (confirmDialog == null) {
                    confirmDialog = new DialogConfirm();
                    confirmDialog.setConfirmListener(new WelcomeExitListener(this));
                }
                // The message is shown only when isHidden() returns false.
                if (!confirmDialog.isHidden()) {
                    confirmDialog.showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.application_name), "与服务器连接中断，请重新打开程序激活！！", 2);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = getMainApplication().getFrameUtilSharePreferences();
        // 获得appId
        appId = getMainApplication().getFrameUtilSharePreferences().getDataString("appId");
        String tipAPP = "WLMilkTeaMx_v3_";
        // Example: if appId is "42", the file is the external storage root plus the
        // saveFileDirectory string, a separator and "WLMilkTeaMx_v3_42.mx".
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                getString(R.string.saveFileDirectory) + File.separator + tipAPP +
                appId + ".mx";
        dataFile = new File(path);

        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }
}
