package com.baidu.speechsynthesizer.data;

/**
 * Stand-in for the speech SDK's failure callback of a request queue.
 */
public interface ResultCallback {

    void onError(RequestQueue queue, int errorCode);
}
