/*
 * Hosts the cashier desk's main screen and connects it to the application object, dialogs, NFC,
 * the USB printer and customer-facing displays. onCreate reads OEM branding and background images,
 * then either resets the system and shows the welcome screen or re-shows fragments kept from an
 * earlier instance. Storage permission is handled through two dialogs, the settings screen and a
 * restart of this activity. Payment, order and wait-receive updates can come from worker threads
 * and go through runOnUiThread into one shared checkout dialog, a loading dialog and a
 * wait-receive dialog. The instance is registered with MainApplication, which onDestroy checks
 * before releasing the printer.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.nfc.NfcHelper;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.WelcomeFragment;
import com.teltazo.cate.cashier_desk.control.presentation.OrderPresentation;
import com.teltazo.cate.cashier_desk.control.presentation.CustomerDisplay;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirmFinish;
import com.teltazo.cate.cashier_desk.dialog.DialogLockScreen;
import com.teltazo.cate.cashier_desk.dialog.DialogRegister;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogOnLineCheckout;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogWaitReceive;
import com.teltazo.cate.cashier_desk.dialog.CountdownDialog;
import com.teltazo.cate.cashier_desk.update.UpdateManager;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.data.LoadingData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.OemData;
import com.teltazo.cate.cashier_desk.model.table.OemItemData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PayRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.drasatro.print.printer.BrilezoUSBPrinter4Android;

import info.brilezo.baseframework.control.activity.FrameFragmentActivity;
import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.frame.utils.BrilezoUtilsFile;
import info.brilezo.frame.utils.BrilezoUtilsMD5;
import info.brilezo.http.BrilezoHttpMain;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends FrameFragmentActivity {
    private TextView statusView;//状态框
    private RelativeLayout rootLayout;//根视图
    /**
     * Number of fingers on the screen. ACTION_DOWN sets it to 1, and each extra pointer adds or
     * removes one, so the count follows multi-finger gestures for the lock-screen shortcut.
     */
    private int touchCount = 0;

    private CountdownDialog waitDialog;//等待对话框
    DialogRegister registerDialog;
    private DialogOnLineCheckout onlineCheckoutDialog;
    private DialogWaitReceive waitReceiveDialog;
    private DialogLockScreen lockScreenDialog;
    /**
     * Shared title, message and dismiss listener for the loading dialog. Callers fill it before
     * asking for the dialog, because showLoadingDialog only reads it at that moment.
     */
    private LoadingData loadingData = new LoadingData();
    private AlertDialog permissionDialog;
    private OrderPresentation orderPresentation;
    private CustomerDisplay presentation;
    /**
     * The storage permission that both the database permission dialog and the first check in
     * onCreate ask for.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Shows a warning toast when free external storage is under 100 MB. Integer division
     * truncates, so 25600 free blocks of 4096 bytes give 104857600 bytes, which is 100 MB and not
     * below the limit, so no toast appears.
     */
    private void checkStorageSpace() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        long availableSpare = (blocks * blockSize) / 1024 / 1024;
        long limit = 100;
        if (availableSpare < limit) {
            getFrameToastData().reset().setMessage("可用内存已不足100M，建议清理内存空间！");
            showToast();
        }
    }

    /**
     * Opens this app's system details page. Request code 123 is the one onActivityResult checks to
     * test the storage permission again when the user comes back.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 123);
    }

    /**
     * Re-shows fragments after the activity is recreated, in two passes. The first pass shows the
     * fragment whose tag equals the application's current fragment class name and hides each
     * fragment that is not a FrameFragment. It also records the current child class of any
     * FrameFragment that has one; the last one found wins. The second pass shows each fragment
     * whose class name matches that recorded child. Each change is its own transaction, committed
     * with state loss allowed so the commit does not throw after state has been saved.
     */
    private void restoreFragments() {
        FrameFragment frameFragment;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {//有fragment
            String rightChildName = "";
            for (Fragment fragment : fragments) {
                if (fragment != null && getMainApp().getCurrentFragmentClass() != null) {
                    if (getMainApp().getCurrentFragmentClass().getName().equals(fragment.getTag())) {
                        //找到目标主FragmentV3，显示它
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.show(fragment).commitAllowingStateLoss();
                    }
                }
                if (fragment instanceof FrameFragment) {//找到FrameFragment类型
                    frameFragment = ((FrameFragment) fragment);
                    if (frameFragment.getCurrentChildClass() != null) {//有子FragmentV3，记录子Class名称
                        rightChildName = frameFragment.getCurrentChildClass().getName();
                    }
                } else {
                    if (fragment != null) {//子FragmentV3，隐藏
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.hide(fragment).commitAllowingStateLoss();
                    }
                }
            }
            if (!rightChildName.isEmpty()) {//找到了需要复原的右子FragmentV3类型
                for (Fragment fragment : fragments) {
                    if (fragment != null && (rightChildName.equals(fragment.getClass().getName()))) {//找到对应的右FragmentV3
                        //显示指定的右FragmentV3
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.show(fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Reads the OEM licence from the "oemNo.text" asset on a cached worker thread and posts it to
     * the cloud OEM endpoint. The response goes to WebReadListener.
     */
    private void fetchOemData() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            StringBuilder builder = new StringBuilder();
            InputStream inputStream = null;
            try {
                inputStream = this.getAssets().open("oemNo.text");
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line;
                // Lines are joined with no separator, so a licence split over several lines
                // reaches the server as one string.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A missing or empty asset sends no request, so OEM data and images stay as they were.
            if (builder.toString().isEmpty()) {
                return;
            }
            Map<String, String> body = new HashMap<String, String>();
            body.put("subbranchNumber", "0");
            body.put("license", builder.toString());
            // The key is the MD5 of "0" followed by today's date in yyyyMMdd form. It changes
            // daily and matches the subbranchNumber of "0" sent with it.
            body.put("cryptKey", BrilezoUtilsMD5.getMD5Code("0" + BrilezoUtilsDateTime.getCurrentDate("yyyyMMdd")));
            BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://oem.example/Front/App/getOemData"), new WebReadListener(this), null, body);
        });
    }

    /**
     * Asks the user to grant storage in system settings. "立即开启" opens the app details page, and
     * "取消" finishes only this activity. The dialog is kept in a field so onActivityResult can
     * dismiss it once the permission is granted.
     */
    private void showStoragePermissionDialog() {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许示例点单系统使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", (dialog, which) -> openAppSettings())
                .setNegativeButton("取消", (dialog, which) -> finish())
                .setCancelable(false).show();
    }

    /**
     * Explains why the database needs storage and asks for the permission again with request code
     * 1, which onRequestPermissionsResult handles. Cancelling exits the whole application through
     * MainApplication rather than just finishing.
     */
    private void showDatabasePermissionDialog() {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("存储权限不可用")
                .setMessage("由于点餐系统需要数据库，存储各种数据；\n否则，您将无法正常使用点餐系统")
                .setPositiveButton("立即开启", (dialog, which) -> {
                    ActivityCompat.requestPermissions(this, permissions, 1);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    getMainApp().exit();
                }).setCancelable(false).show();
    }

    /**
     * Sets up the logout alert buttons. The neutral button logs out every connected client, closes
     * the dialog and switches to the login fragment, and the dismiss listener does nothing.
     */
    @Override
    protected void addLogout() {
        getFrameAlertData().setPositiveString(getString(R.string.s课台列表)).setNeutralString(getString(R.string.s断开从机)).setNegativeString(getString(R.string.s取消)).setNeutralListener((dialog, which) -> {
            getMainApp().logoutAllClients();
            closeDialog();
            changeFragment(LoginFragment.class);
        }).setDismissListener(dialog -> {
        });
    }

    /**
     * Watches every touch before views receive it, to count fingers for the five-finger lock
     * gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchCount = 1;
                break;
            case MotionEvent.ACTION_UP:
                touchCount = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchCount--;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchCount++;
                // 五指同时按下时锁屏
                if (touchCount == 5 && getMainApp().getLoginStaff() != null) {
                    showLockScreen();
                    return true;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Casts the frame application to MainApplication. getMainApplication below is an alias that
     * returns the same object.
     */
    public MainApplication getMainApp() {
        return ((MainApplication) getFrameApplication());
    }

    public MainApplication getMainApplication() {
        return getMainApp();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public OrderPresentation getOrderPresentation() {
        return orderPresentation;
    }

    public CustomerDisplay getPresentation() {
        return presentation;
    }

    /**
     * Returns the socket client registered as "client" only when it exists and its worker is
     * running. Otherwise it shows a network-lost toast and returns null, so each caller must check
     * for null before sending.
     */
    public BrilezoClientController getOnlineClient() {
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client == null) {
            getFrameToastData().reset().setMessage("网络断开了！");
            showToast();
            return null;
        }
        if (client.getWorker() == null || !client.getWorker().isRunning()) {
            getFrameToastData().reset().setMessage("网络断开了！");
            showToast();
            return null;
        }
        return client;
    }

    /**
     * Creates the lock-screen dialog once and reuses it. The dismiss listener clears the
     * application's lock flag, and a call while the dialog is already showing does nothing, so the
     * flag is not set twice.
     */
    public void showLockScreen() {
        if (lockScreenDialog == null) {
            lockScreenDialog = new DialogLockScreen(this, R.style.WelcomeDialog);
            lockScreenDialog.setOnDismissListener(dialog -> getMainApp().setLockScreenShowing(false));
        }
        if (lockScreenDialog.isShowing()) {
            return;
        }
        lockScreenDialog.show();
        getMainApp().setLockScreenShowing(true);
    }

    /**
     * Handles the return from the settings page opened by openAppSettings. On Android 6 and later,
     * a still-missing storage permission shows the settings dialog again, so the loop ends only
     * when the user grants it or cancels. On success the dialog is dismissed and a toast confirms.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showStoragePermissionDialog();
                } else {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Back handling goes from the inside out. The current main fragment's active child is asked
     * first, then the main fragment, and only if both return true is the exit confirmation shown.
     * Both are looked up by tag equal to their class name and cast to FrameFragment.
     */
    @Override
    public void onBackPressed() {
        boolean allowExit = true;
        FrameFragment frameFragment;
        Class fragmentClass = getFrameApplication().getCurrentFragmentClass();
        if (fragmentClass != null &&
                getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()) != null) {
            frameFragment = ((FrameFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
            if (frameFragment.getCurrentChildClass() != null) {
                Fragment childFragment = getSupportFragmentManager().findFragmentByTag(frameFragment.getCurrentChildClass().getName());
                if (childFragment != null) {
                    allowExit = ((FrameFragment) childFragment).onBackPressed();
                }
            }
        }
        // Reached both when the child agreed and when there is no child, so the main fragment is
        // always asked if it can be found.
        if (allowExit) {
            if (fragmentClass != null &&
                    getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()) != null) {
                allowExit = ((FrameFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName())).onBackPressed();
            }
        }

        if (allowExit) {
            DialogConfirmFinish dialog = new DialogConfirmFinish();
            dialog.setFinishListener(new ConfirmFinishListener(this));
            dialog.show(this.getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Besides the setup below, fetchOemData and loadBackground run on every creation, including
     * recreation, so branding is refreshed each time.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // NFC服务初始化
        NfcHelper.getInstance().init(this);

        statusView = ((TextView) findViewById(R.id.tv_main_status));
        rootLayout = findViewById(R.id.frame_main_root);
        loadBackground();
        fetchOemData();

        // A null state means a fresh start: permissions, a full system reset, the update check and
        // the welcome screen. On recreation, the system is not reset; instead the existing
        // fragments are restored. On both, the USB printer is bound to this activity with its
        // connect listener.
        if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    // This only shows the dialog. The system reset and welcome screen below still
                    // run while the dialog is open.
                    showDatabasePermissionDialog();
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 2 is not handled in onRequestPermissionsResult, so the answer
                    // is not acted on there.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                }
            }
            getMainApp().reset();//全系统复位
            UpdateManager manager = UpdateManager.createInstance(getMainApp());
            manager.checkUpdate(UpdateManager.appTypeName);//检查更新
            checkStorageSpace();
            changeFragment(WelcomeFragment.class);
        } else {
            restoreFragments();//重新关联Fragment
        }
        BrilezoUSBPrinter4Android.create(this);
        BrilezoUSBPrinter4Android.getInstance().setConnectListener(new PrinterConnectListener(this));
        // MainHandler receives this activity both as a context and as the owner, which lets
        // refresh calls reach this screen.
        setFrameMainHandler(new MainHandler(this, this));
        // Registers this instance as the current main activity. onDestroy compares against it
        // before releasing the printer receiver.
        getMainApp().setMainActivity(MainActivity.this);
        //根据配置开启锁屏
        if (getMainApp().isLockScreenEnabled()) {
            getMainApp().showLockScreen();
        }
        // Asks for write, read and camera together when write or camera is missing. Request code
        // 2001 is likewise not handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 2001);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stack size is read once before the loop, because each closeDialog removes one entry
        // and a live size check would stop halfway.
        int dialogSize = getDialogStackSize();
        for (int i = 0; i < dialogSize; i++) {
            closeDialog();
        }
        // Presentations are dismissed and their references cleared so no window stays attached to
        // a destroyed activity.
        if (orderPresentation != null) {
            orderPresentation.dismiss();
            orderPresentation = null;
        }
        if (presentation != null) {
            presentation.dismiss();
            presentation = null;
        }
        // A MainActivity started in place of this one has already bound the USB printer to itself.
        if (BrilezoUSBPrinter4Android.getInstance() != null && getMainApp().getMainActivity() == this) {
            BrilezoUSBPrinter4Android.getInstance().unregisterReceiver();
        }
    }

    /**
     * Passes NFC intents delivered to the running activity to NfcHelper. Any exception is printed
     * so a bad tag read does not crash the cashier screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            NfcHelper.getInstance().handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Foreground dispatch is turned off here and on again in onResume, so this activity gets NFC
     * tags only while it is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NfcHelper.getInstance().disableForegroundDispatch(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 comes from the database permission dialog. A denial together with no
        // rationale to show leads to the settings dialog; any other denial finishes the activity.
        // Only when the permission is granted is a new MainActivity started in place of this one.
        if (requestCode == 1) {
            boolean granted = true;
            // Below Android 6, or with an empty result array, the request counts as granted and
            // still leads to the restart below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        showStoragePermissionDialog();
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(MainActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
            if (granted) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcHelper.getInstance().enableForegroundDispatch(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Creates the loading dialog once. It is filled from loadingData only when not already
     * showing, so while the dialog is open, changes to loadingData do not reach it until it is
     * shown again.
     */
    public void showLoadingDialog() {
        if (waitDialog == null) {
            waitDialog = new CountdownDialog(this, R.style.AppTheme_DialogFragment_Transparent);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.setDismissListener(loadingData.getDismissListener());
            waitDialog.showWithMessage(loadingData.getTitle(), loadingData.getMessage());
        }
    }

    /**
     * Shows the status text unless the application says it is hidden.
     */
    public void updateStatusVisibility() {
        statusView.setVisibility(getMainApp().isStatusHidden() ? View.GONE : View.VISIBLE);
    }

    /**
     * Forwards a trade status to the checkout dialog on the UI thread. Results that arrive while
     * the dialog is missing or not resumed are dropped.
     */
    public void updateOnlineCheckout(String result) {
        runOnUiThread(() -> {
            if (onlineCheckoutDialog != null) {
                if (onlineCheckoutDialog.isResumed()) {
                    onlineCheckoutDialog.onTradeStatusReceived(result);
                }
            }
        });
    }

    public void dismissLoadingDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Dismisses the checkout dialog only while it is resumed, so a dialog not yet attached is left
     * alone.
     */
    public void dismissPayDialog() {
        if (onlineCheckoutDialog != null && onlineCheckoutDialog.isResumed()) {
            onlineCheckoutDialog.dismiss();
        }
    }

    public DialogOnLineCheckout getOnlineCheckoutDialog() {
        return onlineCheckoutDialog;
    }

    public LoadingData getLoadingData() {
        return loadingData;
    }

    /**
     * Stores new OEM data and downloads only the images that need it. Old item URLs are mapped by
     * key from the stored JSON. An item is downloaded again when its URL changed, its file is
     * missing, or the saved MD5 for its key differs from the file's MD5. If the stored JSON fails
     * to parse, the old map stays empty and every item is downloaded, because no URL equals null.
     */
    final void handleOemData(final String dataStr) {
        OemData data = null;
        OemData oldData = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            data = JSON.parseObject(dataStr, OemData.class);
            oldData = JSON.parseObject(getMainApp().getFrameUtilSharePreferences().getDataString("oem_data"), OemData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Data with a non-empty error message is ignored, and the stored copy is kept.
        if (data != null && data.getErrMsg().isEmpty()) {
            if (oldData != null) {
                if (oldData.getOemItem() != null) {
                    for (OemItemData item : oldData.getOemItem()) {
                        map.put(item.getKey(), item.getUrl());
                    }
                }
            }
            // The new JSON is saved before the downloads start, so the next comparison uses these
            // URLs even if a download fails.
            getMainApp().getFrameUtilSharePreferences().saveDataString("oem_data", dataStr);
            for (OemItemData item : data.getOemItem()) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.s缓存图片文件夹) + "/" + item.getKey());
                // Item keys become file names, so a key that resolves outside the cache image
                // folder is skipped and not written.
                if (!isInsideFolder(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.s缓存图片文件夹)), file)) {
                    continue;
                }
                if (!item.getUrl().equals(map.get(item.getKey())) || !file.exists() || !CommonUtils.readFile(this, item.getKey()).equals(BrilezoUtilsFile.getFileMD5(file))) {
                    BrilezoHttpMain.getInstance().downNewFileCancelable(item.getUrl(), Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.s缓存图片文件夹), item.getKey(), 1000, new OemDownloadListener(this, item));
                }
            }
        }
    }

    /**
     * Compares canonical paths after adding a trailing separator to the folder. For example,
     * folder "/sd/img" gives prefix "/sd/img/", so "/sd/img/logo" is inside and "/sd/imgx/logo" is
     * not. A resolution error counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Confirms a cart order on a worker thread. The loading text is set before the 1003 refresh
     * and the 1004 refresh runs after the order controller returns, so the success toast and the
     * eat-in fragment refresh happen only after confirmCartOrder completes.
     */
    final void submitOrder(final ShoppingCartData dataOrder, final int settleMode, final SubbranchTableData table, final OrderInfoData takeawayOrderInfoData) {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            getLoadingData().setTitle("温馨提示").setMessage("正在处理，请稍等。。。");
            refresh(1003);
            getMainApp().getOrderController().confirmCartOrder(dataOrder, settleMode, table, takeawayOrderInfoData);
            //提交成功
            refresh(1004);
            getFrameToastData().reset().setMessage("操作成功！");
            showToast();
            refresh(EatFragmentV3.class.getName(), 0);
        });
    }

    /**
     * Both checkout entry points share one dialog instance, created on first use. Each call
     * replaces the scan listener, so only the latest caller gets scan callbacks.
     */
    public void showOnlineCheckout(OrderInfoData dataOrder, String payMethod, String title, int requestCode, DialogOnLineCheckout.ScanListener scanListener) {
        runOnUiThread(() -> {
            if (onlineCheckoutDialog == null) {
                onlineCheckoutDialog = new DialogOnLineCheckout();
            }
            onlineCheckoutDialog.setScanListener(scanListener);
            onlineCheckoutDialog.showForOrder(getSupportFragmentManager(), dataOrder, payMethod, title, requestCode);
        });
    }

    public void showCreditCheckout(CreditRecordData dataOrder, String payMethod, String title, int requestCode, DialogOnLineCheckout.ScanListener scanListener) {
        runOnUiThread(() -> {
            if (onlineCheckoutDialog == null) {
                onlineCheckoutDialog = new DialogOnLineCheckout();
            }
            onlineCheckoutDialog.setScanListener(scanListener);
            onlineCheckoutDialog.showForCredit(getSupportFragmentManager(), dataOrder, payMethod, title, requestCode);
        });
    }

    /**
     * Sends payment progress to the right UI on the UI thread, by payment kind and state, where 1,
     * 2 and 3 are the states handled. Alipay and WeChat only update the checkout dialog. The
     * member wallet never touches the dialog and drives the loading refreshes and toasts itself.
     * Any other kind does both. States other than these three are ignored.
     */
    public void onPayResult(final int state, final String message, final List<PayRecordData> dataList, final WxPayResultData wxData, final String payKind) {
        runOnUiThread(() -> {
            switch (payKind) {
                case "member_wallet":
                    switch (state) {
                        case 1:
                            // The no-op dismiss listener replaces any listener left in loadingData
                            // by an earlier caller.
                            getLoadingData().setTitle(getResources().getString(R.string.s收款结果)).setMessage("正在结账，请稍等。。。").setDismissListener(() -> {
                            });
                            refresh(1003);
                            break;
                        case 2:
                            refresh(1004);
                            if (!message.isEmpty()) {
                                getFrameToastData().reset().setMessage(message);
                                showToast();
                            } else {
                                getFrameToastData().reset().setMessage("支付成功！");
                                showToast();
                            }
                            break;
                        case 3:
                            refresh(1004);
                            if (!message.isEmpty()) {
                                getFrameToastData().reset().setMessage(message);
                                showToast();
                            }
                            break;
                    }
                    break;
                case "alipay":
                case "wx":
                    if (onlineCheckoutDialog != null && onlineCheckoutDialog.isResumed()) {
                        onlineCheckoutDialog.setPayState(state, message, dataList, wxData);
                    }
                    break;
                default:
                    if (onlineCheckoutDialog != null && onlineCheckoutDialog.isResumed()) {
                        onlineCheckoutDialog.setPayState(state, message, dataList, wxData);
                    }
                    switch (state) {
                        case 1:
                            refresh(1003);
                            break;
                        case 2:
                            if (!message.isEmpty()) {
                                getFrameToastData().reset().setMessage(message);
                                showToast();
                            }
                            break;
                        case 3:
                            refresh(1004);
                            getFrameToastData().reset().setMessage(message);
                            showToast();
                            break;
                    }
                    break;
            }
        });
    }

    /**
     * Unlike updateOnlineCheckout, this runs on the caller's thread. The record is passed on only
     * while the checkout dialog is resumed.
     */
    public void updateCreditRecord(CreditRecordData dataRecord) {
        if (onlineCheckoutDialog != null) {
            if (onlineCheckoutDialog.isResumed()) {
                onlineCheckoutDialog.setCreditRecord(dataRecord);
            }
        }
    }

    public void setOrderPresentation(OrderPresentation orderPresentation) {
        this.orderPresentation = orderPresentation;
    }

    public void setPresentation(CustomerDisplay presentation) {
        this.presentation = presentation;
    }

    /**
     * Picks the root background on a worker thread. The cached "bg" image is used only when it
     * exists, OEM data has been stored, and its saved MD5 matches the file. Otherwise the saved
     * skin index, 0 by default, selects a resource from SKIN_DATA. Decoding stays off the UI
     * thread, and only setBackground is posted to it.
     */
    public void loadBackground() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.s缓存图片文件夹) + "/" + "bg");
            if (file.exists() && !getMainApp().getFrameUtilSharePreferences().getDataString("oem_data").isEmpty() && CommonUtils.readFile(this, "bg").equals(BrilezoUtilsFile.getFileMD5(file))) {
                try {
                    Uri uri = Uri.fromFile(file);
                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    // The drawable is kept in the application so the posted lambda, and other
                    // screens, read the same instance.
                    getMainApp().setBackgroundDrawable(drawable);
                    runOnUiThread(() -> rootLayout.setBackground(getMainApp().getBackgroundDrawable()));
                } catch (FileNotFoundException e) {
                    Log.e("Exception", e.getMessage(), e);
                } catch (IOException e) {
                    Log.e("Exception", e.getMessage(), e);
                }
            } else {
                runOnUiThread(() -> rootLayout.setBackgroundResource(ApplicationConfig.SKIN_DATA[getMainApp().getFrameUtilSharePreferences().getDataInt("choose_skin", 0)]));
            }
        });
    }

    /**
     * Shows, refreshes or closes the wait-receive dialog. It does nothing in multi-shift mode.
     * With online method 1, the waiting tables come from the application for the current
     * subbranch. Otherwise, delivery-pending eat-in orders are queried from the current shift's
     * start. The dialog is created once with an order-submit listener. A visible dialog is
     * refreshed in place, a hidden one is shown, and an empty result closes it.
     */
    public void showWaitReceive(SubbranchTableData tableData, long nowAlarmTime) {
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            return;
        }
        if (waitReceiveDialog == null) {
            waitReceiveDialog = new DialogWaitReceive();
            waitReceiveDialog.setOnOrderActionListener(new OrderSubmitListener(this));
        }
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            ArrayList<SubbranchTableData> waitList = getMainApp().getWaitReceiveTables(getMainApp().getSubbranchId());
            // A null table list leaves the dialog unchanged, while an empty list closes it.
            if (waitList != null) {
                if (waitList.size() > 0) {
                    if (waitReceiveDialog.isResumed() && !waitReceiveDialog.isHidden()) {
                        waitReceiveDialog.setFirstLoad(true);
                        waitReceiveDialog.refreshData(waitList, null);
                    } else {
                        waitReceiveDialog.showDialog(getCurrentFragment().getFragmentManager(), waitList, tableData, null, nowAlarmTime);
                    }
                } else {
                    if (waitReceiveDialog.isResumed()) {
                        waitReceiveDialog.dismiss();
                    }
                }
            }
        } else {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // Locking on the activity lets only one order query run at a time when alarms come
                // in quickly.
                synchronized (this) {
                    getLoadingData().setTitle(getResources().getString(R.string.s收款结果)).setMessage("获取数据中，请稍候。。。");
                    refresh(1003);
                    ActionGetOrderSearch search = new ActionGetOrderSearch();
                    search.setDeliverStatus(1);
                    search.setModuleKey("eatIn");
                    if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                        search.setStartCreateTime(getMainApp().getCurrentMultiShift().getStartTime());
                    } else {
                        search.setStartCreateTime(getMainApp().getCurrentShift().getStartTime());
                    }
                    // Newest orders come first. A page number of -1 is passed to the DAO as given.
                    search.setOrderByCondition("createTime desc");
                    ActionPage page = new ActionPage();
                    page.setPageCurrent(-1);
                    ArrayList<OrderInfoData> orderList = getMainApp().getOrderInfoDao().findDataListByCondition(search, page);
                    refresh(1004);
                    // The dialog change is posted back to the UI thread, since the query ran on a
                    // worker thread.
                    runOnUiThread(() -> {
                        if (orderList.size() > 0) {
                            if (waitReceiveDialog.isResumed() && !waitReceiveDialog.isHidden()) {
                                waitReceiveDialog.setFirstLoad(true);
                                waitReceiveDialog.refreshData(null, orderList);
                            } else {
                                waitReceiveDialog.showDialog(getCurrentFragment().getFragmentManager(), null, null, orderList, nowAlarmTime);
                            }
                        } else {
                            if (waitReceiveDialog != null) {
                                if (waitReceiveDialog.isResumed()) {
                                    waitReceiveDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
