/*
 * Settings screen for self-take orders that stores five toggle switches in shared preferences.
 * initialize fetches the preference store from the application, and initData loads each switch
 * from its key. initControls attaches listeners that write each change back under the same key,
 * which keeps the preferences and the switches in step. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView; closing the screen returns to MainFragmentV3.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;

import info.brilezo.baseframework.utils.FrameUtilSharePreferences;

public class SelfTakeSettingFragmentV3 extends BaseFragment {

    /**
     * Set in initialize. initData and the toggle listeners dereference it, so initialize has to
     * run before them.
     */
    private FrameUtilSharePreferences sharedPreferences;

    RadioButton rbSettingSystem;
    RadioGroup rgSelfTkeSetting;
    ToggleButton tbgSelfTakeWxUnReceive;
    ToggleButton tgbSelfTakeZfbUnReceive;
    ToggleButton tgbSelfTakeMemberUnReceive;
    ToggleButton tgbSelfTakeNotPayUnReceive;
    ToggleButton tgbSelfTakeVoiceTip;
    LinearLayout llSettingSystem;
    Button btnClose;
    Unbinder unbinder;

    @Override
    protected void initControls() {
        // 关闭界面
        btnClose.setOnClickListener(view -> onBackPressed());
        // 切换显示的设置界面
        rgSelfTkeSetting.setOnCheckedChangeListener((group, checkedId) -> {
            // Only rb_setting_system is handled. Checking any other id leaves llSettingSystem as
            // it is.
            switch (checkedId) {
                case R.id.rb_setting_system:
                    // 系统设置
                    llSettingSystem.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // 修改微信设置状态
        tbgSelfTakeWxUnReceive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each key written here must match the key read in initData exactly, or the saved
            // state would not load back into the switch.
            sharedPreferences.saveDataBoolean("switch_self_take_wx_un_receiver", isChecked);
        });
        // 修改支付宝设置状态
        tgbSelfTakeZfbUnReceive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.saveDataBoolean("switch_self_take_zfb_un_receiver", isChecked);
        });
        // 修改会员钱包设置状态
        tgbSelfTakeMemberUnReceive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.saveDataBoolean("switch_self_take_member_un_receiver", isChecked);
        });
        // 修改未支付设置状态
        tgbSelfTakeNotPayUnReceive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.saveDataBoolean("switch_self_take_not_pay_un_receiver", isChecked);
        });
        // 修改语音设置状态
        tgbSelfTakeVoiceTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.saveDataBoolean("switch_self_take_voice_tips", isChecked);

        });
    }

    @Override
    protected void initData() {
        // If the group's listener is already attached, checking the default tab fires it, which
        // makes llSettingSystem visible.
        rgSelfTkeSetting.check(R.id.rb_setting_system);
        tbgSelfTakeWxUnReceive.setChecked(sharedPreferences.getDataBooleanTrue("switch_self_take_wx_un_receiver"));
        tgbSelfTakeZfbUnReceive.setChecked(sharedPreferences.getDataBooleanTrue("switch_self_take_zfb_un_receiver"));
        tgbSelfTakeMemberUnReceive.setChecked(sharedPreferences.getDataBooleanTrue("switch_self_take_member_un_receiver"));
        // The not-pay switch is read through getDataBooleanFalse, while the four other switches
        // use getDataBooleanTrue.
        tgbSelfTakeNotPayUnReceive.setChecked(sharedPreferences.getDataBooleanFalse("switch_self_take_not_pay_un_receiver"));
        tgbSelfTakeVoiceTip.setChecked(sharedPreferences.getDataBooleanTrue("switch_self_take_voice_tips"));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        this.sharedPreferences = this.getMainApplication().getFrameUtilSharePreferences();
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false after asking the activity to switch to MainFragmentV3. The listener on
        // btnClose ignores the result.
        this.getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_take_setting, container, false);
        // ButterKnife.bind creates SelfTakeSettingFragmentV3_ViewBinding, which fills the view
        // fields. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views and throws if it is called twice on one binding.
        unbinder.unbind();
    }
}
