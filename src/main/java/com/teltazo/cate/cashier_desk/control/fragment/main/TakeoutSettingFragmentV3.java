/*
 * Shows the takeout settings and keeps them in step with storage and the server. initialize takes
 * the shared-preferences helper from the application. initControls makes each switch save its own
 * key, except the status switch, which sends a status change on a background thread. initData
 * loads the stored values and asks the order controller for the current status. ButterKnife fills
 * the view fields in onCreateView and they are released in onDestroyView.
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
import info.brilezo.frame.threads.BrilezoThreadManager;

/**
 * Takeout settings screen: three switches kept in shared preferences, one switch sent to the server,
 * and a close button.
 */
public class TakeoutSettingFragmentV3 extends BaseFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    /**
     * Filled by TakeoutSettingFragmentV3_ViewBinding through ButterKnife.bind; null before
     * onCreateView and again after onDestroyView.
     */
    RadioButton rbSettingSystem;
    RadioGroup rgTakeoutSetting;
    ToggleButton tbTakeOutUnReceive;
    ToggleButton tbTakeOutAcceptAutoPrint;
    ToggleButton tbTakeOutAutoComplete;
    ToggleButton tbTakeOutMtStatus;

    LinearLayout llSettingSystem;
    Button btnClose;

    /**
     * Set in initialize; the switch listeners and initData read it, so it must be assigned before
     * either runs.
     */
    private FrameUtilSharePreferences frameUtilSharePreferences;
    Unbinder unbinder;

    boolean loaded = false;

    @Override
    protected void initControls() {
        btnClose.setOnClickListener(this);
        rgTakeoutSetting.setOnCheckedChangeListener(this);
        // Each switch writes under its own key, and initData must read the same key for the stored
        // state to show.
        tbTakeOutUnReceive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            frameUtilSharePreferences.saveDataBoolean("switch_take_out_auto_receive",isChecked);
        });
        tbTakeOutAcceptAutoPrint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            frameUtilSharePreferences.saveDataBoolean("switch_take_out_auto_print",isChecked);
        });
        tbTakeOutAutoComplete.setOnCheckedChangeListener((buttonView, isChecked) -> {
            frameUtilSharePreferences.saveDataBoolean("switch_take_out_auto_complete",isChecked);
        });
        tbTakeOutMtStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // action 6 when switched on, 5 when switched off
            BrilezoThreadManager.getInstance().executeCached(()->{
                // TakeoutSettingToastCallback receives the outcome of the change.
                getMainApplication().getOrderController().changeMeituanOrderStatus(isChecked ? 6 : 5, null, null, new TakeoutSettingToastCallback(this));
            });
        });
    }

    @Override
    protected void initData() {
        rgTakeoutSetting.check(R.id.rb_setting_system);//默认选中系统选项
        // Read with getDataBooleanTrue under the same keys the listeners write.
        tbTakeOutUnReceive.setChecked(frameUtilSharePreferences.getDataBooleanTrue("switch_take_out_auto_receive"));
        tbTakeOutAcceptAutoPrint.setChecked(frameUtilSharePreferences.getDataBooleanTrue("switch_take_out_auto_print"));
        tbTakeOutAutoComplete.setChecked(frameUtilSharePreferences.getDataBooleanTrue("switch_take_out_auto_complete"));
        BrilezoThreadManager.getInstance().executeCached(()->{
            // The status switch is not restored from preferences; code 7 is sent instead, and
            // TakeoutSettingStatusCallback handles the reply.
            getMainApplication().getOrderController().changeMeituanOrderStatus(7, null, null, new TakeoutSettingStatusCallback(this));
        });
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        frameUtilSharePreferences = getMainApplication().getFrameUtilSharePreferences();
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean onBackPressed() {
        // Leaving always swaps in MainFragmentV3 and returns false; the close button also comes
        // here.
        getFrameActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the system option is handled; any other id leaves the layout unchanged.
        switch (checkedId) {
            case R.id.rb_setting_system:
                llSettingSystem.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_takeout_setting, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
