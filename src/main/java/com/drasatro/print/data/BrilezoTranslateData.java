/*
 * Wraps two caller-supplied maps and returns the same references; the constructor stores them as
 * they are, without copying.
 */
package com.drasatro.print.data;

import java.util.ArrayList;
import java.util.HashMap;

public class BrilezoTranslateData {

    private HashMap<String, String> valueHash;
    /**
     * Each key maps to a list of child records of this same type, so data can nest to any depth.
     */
    private HashMap<String,ArrayList<BrilezoTranslateData>> valueListHash;

    public BrilezoTranslateData(HashMap<String, String> valueHash, HashMap<String, ArrayList<BrilezoTranslateData>> valueListHash) {
        this.valueHash = valueHash;
        this.valueListHash = valueListHash;
    }

    public HashMap<String, String> getValueHash() {
        return valueHash;
    }

    public HashMap<String, ArrayList<BrilezoTranslateData>> getValueListHash() {
        return valueListHash;
    }
}
