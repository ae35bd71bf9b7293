/*
 * Handles the server's reply to an update check, together with the UpdateCheckThread that sent it.
 * A blank reply repeats the same request if a network is reported, and shows a disconnected toast
 * if not. A non-blank reply is parsed into the manager's updateInfo. An empty file name means the
 * app is already current. Otherwise a file already downloaded for the same version code is
 * installed directly, and every other case opens the confirm dialog. A null parse result or a
 * JSONException shows a server-data error toast.
 */
package com.teltazo.cate.cashier_desk.update;

import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.teltazo.cate.cashier_desk.R;

import info.brilezo.http.listener.BrilezoWebReadListener;

import java.io.File;

class UpdateCheckListener implements BrilezoWebReadListener {

    final UpdateCheckThread checkThread;

    UpdateCheckListener(UpdateCheckThread checkThread){
        this.checkThread=checkThread;
    }

    @Override
    public void readResult(String result) {
        if (result.trim().isEmpty()) {
            if(UpdateManager.isNetworkAvailable(checkThread.manager.app)) {
                // Repeats the request with the same arguments on a new thread. Repeated blank
                // replies while a network is up therefore keep re-requesting.
                checkThread.manager.requestUpdateInfo(checkThread.appType, checkThread.appVersionCode, checkThread.downloadVersion, checkThread.downloadName);
            }
            else{
                checkThread.manager.app.getCurrentActivity().getFrameToastData().reset().setMessage("网络状态：断开");
                checkThread.manager.app.getCurrentActivity().showToast();
            }
        } else {
            try {
                // UpdateInfo 只有取值方法，按字段填入
                checkThread.manager.updateInfo = JSON.parseObject(result.trim(), UpdateInfo.class, Feature.SupportNonPublicField);
                if (checkThread.manager.updateInfo == null) {

                    checkThread.manager.app.getCurrentActivity().getFrameToastData().reset().setMessage("服务器返回数据异常！");
                    checkThread.manager.app.getCurrentActivity().showToast();
                } else {

                    if (!checkThread.manager.updateInfo.getFileName().isEmpty()) {
                        // downloadVersion is the version code saved after a finished download. For
                        // example, a saved 42 against a server 42 means the file may already be on
                        // disk.
                        if (checkThread.downloadVersion == checkThread.manager.updateInfo.getVersionCode()) {
                            // same folder the download dialog saves into
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + checkThread.manager.app.getString(R.string.shared_path), checkThread.downloadName);
                            if (file.exists()) {
                                // Skips the download when the saved file is still present.
                                checkThread.manager.installApk(file);
                            } else {
                                checkThread.manager.showUpdateDialog();
                            }
                        } else {
                            checkThread.manager.showUpdateDialog();
                        }

                    } else {
                        checkThread.manager.app.getCurrentActivity().getFrameToastData().reset().setMessage("已经是最新版！");
                        checkThread.manager.app.getCurrentActivity().showToast();
                    }
                }
            } catch (JSONException ignored) {
                checkThread.manager.app.getCurrentActivity().getFrameToastData().reset().setMessage("服务器返回数据异常！");
                checkThread.manager.app.getCurrentActivity().showToast();

            }
        }
    }

    @Override
    public void readListen(String status, String message) {

    }
}
