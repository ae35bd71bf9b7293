/*
 * Base class for the app's fragments. In onCreate it casts the framework's activity and
 * application to MainActivity and MainApplication and caches them for the getters.
 */
package com.teltazo.cate.cashier_desk.control.fragment;

import android.os.Bundle;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import info.brilezo.baseframework.control.fragment.FrameFragment;

public abstract class BaseFragment extends FrameFragment {
    private MainActivity mainActivity=null;
    private MainApplication mainApplication=null;

    public MainActivity getMainActivity()
    {
        return mainActivity;
    }

    public MainApplication getMainApplication(){
        return mainApplication;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both getters return null until onCreate has run. If the host is another type, these
        // casts throw ClassCastException.
        mainActivity=(MainActivity)getFrameActivity();
        mainApplication =(MainApplication)getFrameApplication();

    }
}
