package com.baidu.speechsynthesizer;

import android.content.Context;

/**
 * Stand-in for the speech SDK's synthesizer, whose voices come from a cloud service that can't be
 * had here. It takes each sentence and reports the synthesis started and finished, with no audio.
 */
public class SpeechSynthesizer {

    private final SpeechSynthesizerListener listener;
    private String text = "";

    public SpeechSynthesizer(Context context, String appId, SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0, the SDK's code for a request taken.
     */
    public int synthesize(String text) {
        this.text = text;
        listener.onStartWorking(this);
        listener.onSynthesizeFinish(this);
        return 0;
    }

    /**
     * The last sentence handed in.
     */
    public String getText() {
        return text;
    }
}
