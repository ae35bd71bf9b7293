/*
 * Base class for the app's dialogs: its show() does nothing while the fragment is already added,
 * so a repeated show call adds no second copy.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        //判断dialog是否被添加
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

}
