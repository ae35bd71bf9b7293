/*
 * Singleton that sets up Android NFC foreground dispatch and turns tag intents into callback
 * events. init must run first to obtain the adapter and build the intent filters and tech lists;
 * without an adapter, dispatch calls do nothing. An activity enables and disables dispatch around
 * its lifecycle and passes new intents to handleIntent. handleIntent connects through IsoDep,
 * reads via CardReader and reports the bytes, or on any failure reports a decimal card number
 * built from the tag UID. The activity, pending intent and callback live on the one shared
 * instance.
 */
package com.teltazo.cate.cashier_desk.nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.util.Log;

public class NfcHelper {

    private NfcAdapter adapter;
    private static NfcHelper instance;
    private Activity activity;
    private ReadCallback callback;
    private IsoDep isoDep;
    private PendingIntent pendingIntent;
    private IntentFilter[] filters;
    private String techLists[][];
    private boolean dispatchEnabled = false;


    private NfcHelper() {
    }

    /**
     * Lazily creates the instance and returns it on each call, so every screen shares the same
     * adapter, activity and callback.
     */
    public static NfcHelper getInstance() {
        if (instance == null) {
            instance = new NfcHelper();
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public void enableForegroundDispatch(Activity targetActivity){
        if(adapter == null)
            return;
        // Dispatch is registered only when no activity is tracked or the target is of a different
        // class; a repeat call for the same class does nothing until disableForegroundDispatch
        // clears the tracked activity.
        if(activity == null) {
            activity = targetActivity;
            // FLAG_ACTIVITY_SINGLE_TOP makes the tag intent reach the running activity instead of
            // starting a new copy of it.
            pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            adapter.enableForegroundDispatch(targetActivity, pendingIntent, filters, techLists);
        } else if(!activity.getClass().equals(targetActivity.getClass())){
            activity = targetActivity;
            pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            adapter.enableForegroundDispatch(targetActivity, pendingIntent, filters, techLists);
        }
    }

    /**
     * NFC初始化 - 正常读取
     *
     * @param context 上下文
     */
    @SuppressLint("NewApi")
    public void init(Context context) {
        // On older platforms the method returns early, leaving adapter null so the other methods
        // become no-ops.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1)    // 2.3.3 = 10
        {
            return;
        }

        try {
            adapter = NfcAdapter.getDefaultAdapter(context);
        } catch (Exception e) {
            e.printStackTrace();
            adapter = null;
            return;
        }

        // 手机不支持NFC功能
        if (adapter == null) {
            Log.e(NfcHelper.class.getName(), "手机不支持NFC功能！");
            return;
        }

        // 初始化相关参数，用于调用enableForegroundDispatch
        IntentFilter discovery = new IntentFilter(
                NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter techDetected = new IntentFilter(
                NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tagDetected = new IntentFilter(
                NfcAdapter.ACTION_TAG_DISCOVERED);

        try {
            discovery.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }

        filters = new IntentFilter[]{discovery, techDetected, tagDetected};
        techLists = new String[][]{new String[]{
                Ndef.class.getName(),
                MifareClassic.class.getName(),// M1
                NfcA.class.getName(),
                NfcB.class.getName(),
                NfcV.class.getName(),
                NfcF.class.getName()}};

        // A switched-off NFC radio is only logged; the adapter is kept, and isNfcEnabled checks
        // the state again at read time.
        if (!adapter.isEnabled()) {
            Log.e(NfcHelper.class.getName(), "手机NFC功能没有打开！");
        }
    }

    public boolean isNfcEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    @SuppressLint("NewApi")
    public void disableForegroundDispatch(Activity activity) {
        if(adapter!=null)
            adapter.disableForegroundDispatch(activity);
        // Clearing the tracked activity lets the next enableForegroundDispatch register again,
        // even for the same activity class.
        this.activity = null;
    }

    @SuppressLint("NewApi")
    public void handleIntent(Intent intent) {
        // 是否可用
        if (isNfcEnabled()) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // With no tag or no listener there is nothing to read or report, so the intent is
            // ignored.
            if (tag == null || callback == null) {
                return;
            }

            // 读取
            try {
                // IsoDep.get returns null for tags without IsoDep support; connect then throws,
                // and the catch reports the UID-based number instead.
                isoDep = IsoDep.get(tag);
                isoDep.connect();

                if (callback != null) {
                    byte[] result = CardReader.readTag(isoDep);
                    callback.onData(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback card number from the UID, read little-endian.
                callback.onError(HexUtil.toCardNumber(HexUtil.toHex(tag.getId())));
            } finally {
                // Closing in finally releases the tag connection whether the read succeeded or
                // failed.
                if (isoDep != null) {
                    try {
                        isoDep.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onWarning("NFC不可用");
            }
        }

    }


    /**
     * onError carries the decimal card number derived from the UID, so the failure path still
     * yields an identifier.
     */
    public interface ReadCallback {
        void onWarning(String tip);

        void onData(byte[] data);

        void onError(String card_number);
    }

    /**
     * Replaces any earlier listener, since only one callback is held.
     */
    public void setCallback(ReadCallback callback) {
        this.callback = callback;
    }
}
