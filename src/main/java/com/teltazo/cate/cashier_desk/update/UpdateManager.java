/*
 * Coordinates the update flow through one shared instance. createInstance must run first, because
 * before that getInstance returns null. checkUpdate reads the installed version code plus the
 * version and file name saved after the last download. requestUpdateInfo then starts an
 * UpdateCheckThread, whose listener stores updateInfo here and calls either installApk or
 * showUpdateDialog. During a download the progress dialog registers here, and updateProgress and
 * updateSpeed change its text only while one is set.
 */
package com.teltazo.cate.cashier_desk.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import info.brilezo.baseframework.control.FrameApplication;

import java.io.File;

public class UpdateManager {
    public static String KEY_DOWNLOAD_VERSION="downloadVersion";
    public static String KEY_DOWNLOAD_NAME = "downloadName";

    public static String appTypeName = "android_server_v3";
    /**
     * Compared with UpdateInfo.getUpdateType. A match hides the cancel button in the confirm
     * dialog.
     */
    public static int FORCE_UPDATE_TYPE=1;
    private static UpdateManager instance=null;
    private DialogUpdateProgress progressDialog=null;
    FrameApplication app;
    UpdateInfo updateInfo=null;

    private UpdateManager(FrameApplication app){
        this.app=app;
    }

    final void showUpdateDialog(){
        // Posted to the UI thread because callers such as the check listener may be on a
        // background thread.
        app.getCurrentActivity().runOnUiThread(()->
            new UpdateConfirmDialog(app).show());
    }

    public DialogUpdateProgress getProgressDialog() {
        return progressDialog;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void checkUpdate(String appType){

        try {
            requestUpdateInfo(appType, app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode
                    , app.getFrameUtilSharePreferences().getDataInt(KEY_DOWNLOAD_VERSION), app.getFrameUtilSharePreferences().getDataString(KEY_DOWNLOAD_NAME));
        } catch (PackageManager.NameNotFoundException e) {
            // Only logs, so no check request is started.
            e.printStackTrace();
        }
    }

    public void updateSpeed(Bundle bundle) {
        DialogUpdateProgress dialog = getProgressDialog();
        if (dialog!=null) {
            dialog.getTvUpdatingSpeed().setText(bundle.getString("speed"));
        }
    }

    /**
     * 网络连接相关操作
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device counts as offline.
        if (connectivity == null) {
           return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true at the first connected Wi-Fi, mobile or Ethernet network. Connected
                // networks of other types are skipped.
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        if (anInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        } else if (anInfo.getType() == ConnectivityManager.TYPE_MOBILE || anInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void requestUpdateInfo(String appType,int appVersionCode,int downloadVersion,String downloadName) {
        new UpdateCheckThread(this,appType,appVersionCode,downloadVersion,downloadName).start();
    }

    public static UpdateManager createInstance(FrameApplication app){
        // Each call replaces the shared instance, which drops any progress dialog and update info
        // held by the previous one.
        instance=new UpdateManager(app);
        return instance;
    }


    public void setProgressDialog(DialogUpdateProgress progressDialog) {
        this.progressDialog = progressDialog;
    }

    public static UpdateManager getInstance(){
        return instance;
    }

    public void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri apkUri=null;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, a file URI cannot be handed to another app. A FileProvider content
        // URI with read permission is used there, and older versions take the plain file URI.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(app.getCurrentActivity(), "info.brilezo.cate.catepadserver.fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else{
            apkUri = Uri.fromFile(apk);
        }



        intent.setDataAndType(apkUri,
                "application/vnd.android.package-archive");

        app.getCurrentActivity().startActivity(intent);
    }

    public void updateProgress(Bundle bundle) {
        // Bytes become whole kilobytes before display. For example, 1536000 of 3072000 bytes shows
        // 1500kb/3000kb.
        int size = (int) (bundle.getLong("size") / 1024);
        int totalSize = (int) (bundle.getLong("totalSize") / 1024);

        DialogUpdateProgress dialog = getProgressDialog();
        if (dialog!=null) {
            dialog.getTvUpdatingDownloadNum().setText(String.format("%dkb/%dkb", size, totalSize));
            // Avoids dividing by zero when the total is under 1 KB. For example, 1500 of 3000
            // gives 50.
            if (totalSize != 0) {
                dialog.getTvPercent().setText(String.format("%d", size * 100 / totalSize));
            }
        }
    }
}
