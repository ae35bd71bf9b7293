package com.baidu.speechsynthesizer.publicutility;

/**
 * Stand-in for the speech SDK's error: a code and its description.
 */
public class SpeechError {

    public int errorCode;
    public String errorDescription;
}
