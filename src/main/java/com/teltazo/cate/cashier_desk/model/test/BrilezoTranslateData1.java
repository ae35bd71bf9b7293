package com.teltazo.cate.cashier_desk.model.test;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One data node: valueHash fills keyed columns, and valueListHash maps a list key to one node per
 * cloned entry.
 */
public class BrilezoTranslateData1 {

    private HashMap<String, String> valueHash;
    private HashMap<String,ArrayList<BrilezoTranslateData1>> valueListHash;

    public BrilezoTranslateData1(HashMap<String, String> valueHash, HashMap<String, ArrayList<BrilezoTranslateData1>> valueListHash) {
        this.valueHash = valueHash;
        this.valueListHash = valueListHash;
    }

    public HashMap<String, String> getValueHash() {
        return valueHash;
    }

    public HashMap<String, ArrayList<BrilezoTranslateData1>> getValueListHash() {
        return valueListHash;
    }
}
