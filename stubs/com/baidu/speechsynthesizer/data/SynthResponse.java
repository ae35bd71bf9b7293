package com.baidu.speechsynthesizer.data;

/**
 * Stand-in for the speech SDK's response: one audio package of a session. A negative index marks
 * the last package.
 */
public class SynthResponse {

    public int errNo;
    public String errMsg;
    public String sn;
    public int index;
    public int progress;
    public byte[] data;
}
