package com.baidu.speechsynthesizer.params;

import java.util.HashMap;

/**
 * Stand-in for the speech SDK's request parameters. "cod" is the text's charset (2: utf-8) and
 * "aue" the audio format (3: mp3).
 */
public class SynthParams {

    private final HashMap<String, String> params = new HashMap<>();

    public SynthParams() {
        params.put("cod", "2");
        params.put("aue", "3");
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
