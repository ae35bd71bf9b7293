/*
 * Returns an identifier for the device and caches it in preferences. On the first call, with
 * nothing stored yet, it reads the telephony device id. It falls back to ANDROID_ID when that id
 * is null, empty or fifteen zeros. It then saves an encrypted copy through
 * FrameUtilSharePreferences and returns the unencrypted id. Later calls return the stored string
 * as saved.
 */
package info.brilezo.baseframework.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class FrameUtilDevice {
    /**
     * 取得手機的唯一代碼
     */
    public static String getDeviceId(Context mContext) {
        FrameUtilSharePreferences mSharePreferences = new FrameUtilSharePreferences(mContext);

        // 如果沒有儲存過取得deviceId
        if (mSharePreferences.getDeviceId().equals("")) {
            String deviceId;
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            //  如果取不到,改用ANDROID_ID作為裝置識別碼
            if (deviceId == null || deviceId.equals("") || deviceId.equals("000000000000000"))
                deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

            //加密後儲存
            mSharePreferences.setDeviceId(FrameUtilDES.encrypt(deviceId, FrameUtilSharePreferences.ENCRYPT_KEY));
            return deviceId;
        } else {
            return mSharePreferences.getDeviceId();
        }
    }
}
