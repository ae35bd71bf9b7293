package httpclient;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Stand-in for the speech SDK's HTTP client: Apache HttpClient with the configured timeouts.
 */
public class SpeechHttpClient extends DefaultHttpClient {

    public SpeechHttpClient(Context context, ClientConfig config) {
        HttpConnectionParams.setConnectionTimeout(getParams(), config.connectTimeout);
        HttpConnectionParams.setSoTimeout(getParams(), config.readTimeout);
    }

    public void release() {
        getConnectionManager().shutdown();
    }
}
