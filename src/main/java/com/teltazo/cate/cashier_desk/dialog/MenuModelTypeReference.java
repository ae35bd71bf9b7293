/*
 * Type token that lets fastjson parse the saved menu JSON as an ArrayList of strings.
 */
package com.teltazo.cate.cashier_desk.dialog;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class MenuModelTypeReference extends TypeReference<ArrayList<String>> {
    final MenuEditDialog owner;

    MenuModelTypeReference(MenuEditDialog menuEditDialog) {
        this.owner = menuEditDialog;
    }
}
