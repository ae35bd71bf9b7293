package com.baidu.speechsynthesizer.utility;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the speech SDK's device id: the Android id.
 */
public class DeviceId {

    public static String getCuid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
