/*
 * fastjson TypeReference that captures ArrayList<String> as its generic type, so that JSON can be
 * parsed into a list of strings.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class MainStringListReference extends TypeReference<ArrayList<String>> {
    final MainFragmentV3 mainFragment;

    MainStringListReference(MainFragmentV3 mainFragment) {
        this.mainFragment = mainFragment;
    }
}
