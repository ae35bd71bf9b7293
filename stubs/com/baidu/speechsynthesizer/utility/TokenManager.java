package com.baidu.speechsynthesizer.utility;

import android.content.Context;

/**
 * Stand-in for the speech SDK's access token from its sign-in service, which can't be had: it
 * holds no token.
 */
public class TokenManager {

    private static TokenManager instance;

    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public String getToken() {
        return "";
    }
}
