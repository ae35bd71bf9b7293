package httpclient;

import android.content.Context;

/**
 * Stand-in for the speech SDK's HTTP settings: connect and read timeouts in ms.
 */
public class ClientConfig {

    public final int connectTimeout = 5000;
    public final int readTimeout = 10000;

    public ClientConfig(Context context) {
    }
}
