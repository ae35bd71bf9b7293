/*
 * Stores and reads app values in a private preferences file named app_data. Each field name goes
 * through FrameUtilDES.encrypt with ENCRYPT_KEY and the result is used as the key, while values
 * are stored as given. A read finds its entry only if encrypt returns the same output for the same
 * name each time. Writes go through apply, which updates memory at once and writes to disk in the
 * background.
 */
package info.brilezo.baseframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 沙箱工具(儲存資料)
 */
public class FrameUtilSharePreferences {

    private SharedPreferences sharedpreferences;
    public static final String ENCRYPT_KEY = "";//輸入加密key

    /**
     * Encrypted form of the name "deviceId", computed once per instance, so the device id entry is
     * the same one getDataString("deviceId") reads.
     */
    private String deviceIdAfterEncrypt = "";

    /**
     * constructure
     */
    public FrameUtilSharePreferences(Context context) {
        sharedpreferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
        deviceIdAfterEncrypt = FrameUtilDES.encrypt("deviceId", FrameUtilSharePreferences.ENCRYPT_KEY);
    }

    /**
     * 儲存資料
     */
    public void saveDataString(String fieldName, String value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), value);
        editor.apply();
    }

    public void saveDataInt(String fieldName, int value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), value);
        editor.apply();
    }

    public void saveDataLong(String fieldName, long value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), value);
        editor.apply();
    }

    public void saveDataBoolean(String fieldName, boolean isTrue) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), isTrue);
        editor.apply();
    }

    public void saveDataBoolean(String fieldName) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // 將不等於原值保存，即反轉true->false、false->true
        editor.putBoolean(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), !getDataBooleanTrue(fieldName));
        editor.apply();
    }

    /**
     * 取得儲存資料
     */
    public String getDataString(String fieldName) {
        return getDataString(fieldName, "");
    }

    public String getDataString(String fieldName, String defaultValue) {
        return sharedpreferences.getString(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), defaultValue);
    }

    public int getDataInt(String fieldName) {
        return getDataInt(fieldName, 0);
    }

    public int getDataInt(String fieldName, int defaultVal) {
        return sharedpreferences.getInt(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), defaultVal);
    }

    public Long getDataLong(String fieldName) {
        // Returns a boxed Long, and the int default 0 is widened to long.
        return getDataLong(fieldName, 0);
    }

    public Long getDataLong(String fieldName, long defaultVal) {
        return sharedpreferences.getLong(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), defaultVal);
    }

    /**
     * The two boolean getters differ only in what a missing field returns: true here, false below.
     */
    public Boolean getDataBooleanTrue(String fieldName) {
        return sharedpreferences.getBoolean(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), true);
    }

    public Boolean getDataBooleanFalse(String fieldName) {
        return sharedpreferences.getBoolean(FrameUtilDES.encrypt(fieldName, ENCRYPT_KEY), false);
    }

    /**
     * 取得deviceId
     */
    public String getDeviceId() {
        // Returns an empty string while no device id is stored, and FrameUtilDevice uses that to
        // decide whether to compute one.
        return sharedpreferences.getString(this.deviceIdAfterEncrypt, "");
    }

    /**
     * 覆寫deviceId儲存資料
     */
    public boolean setDeviceId(String fieldValue) {
        boolean result = false;
        try {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(this.deviceIdAfterEncrypt, fieldValue);
            // apply reports no disk errors, so the result is false only when editing or putting
            // throws.
            editor.apply();
            result = true;
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

}
