/*
 * Shows the settings home screen: the store name, store id and app version, plus a skin-change
 * button that is hidden whenever stored OEM data parses into an `OemData`. Views are bound with
 * ButterKnife in `onCreateView` and released in `onDestroyView`. Taps arrive at `onViewClicked`,
 * which either opens a popup, starts an update check, or asks the main activity to swap in one of
 * several settings fragments. For the dine-in entry, branch settings decide which of three
 * fragments is opened.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.EatSettingFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.FastSettingFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.ManageFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NewFastSettingFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.PrintSettingFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.SelfTakeSettingFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.TakeoutSettingFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.setting.SkinPopupWindow;
import com.teltazo.cate.cashier_desk.model.table.OemData;
import com.teltazo.cate.cashier_desk.update.UpdateManager;

public class SettingFragmentV3 extends BaseFragment {
    /**
     * These view fields are filled by the generated binding and become null again after unbind.
     * Any code that touches them must run between those two points.
     */
    TextView tvSubbranchId;
    TextView tvSubbranchName;
    ImageButton ibChangeSkin;
    Button btnCheckUpdate;
    TextView tvAppVersion;
    ImageView ibSettingEat;
    ImageView ibSettingTakeout;
    ImageView ibSettingSelfTake;
    ImageView ibSettingProductManage;
    ImageView ibSettingPrint;
    /**
     * Kept from `onCreateView` so that `onDestroyView` can release the same binding.
     */
    Unbinder unbinder;

    @Override
    protected void initData(){
        //获取当前登录人的信息
        tvSubbranchName.setText(getMainApplication().getCurrentStaffData().getBusinessName());
        tvAppVersion.setText(String.format("当前版本：%s", getMainApplication().getAppVersion()));
        // The value shown as the store number comes from `get_id()` of the current staff data.
        tvSubbranchId.setText(String.format("（门店编号：%s）", getMainApplication().getCurrentStaffData().get_id()));
    }

    @Override
    protected void initControls() {

    }

    @Override
    protected void initialize(Bundle savedInstanceState){
        // This stays null if the lookup or the parse throws, so any failure is treated the same as
        // having no OEM data.
        OemData oemData = null;
        try {
            String localOemData = getMainApplication().getFrameUtilSharePreferences().getDataString("oem_data");
            oemData = JSON.parseObject(localOemData, OemData.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: if parsing fails and the exception is caught, `oemData` is null and the skin
        // button shows. If a record parses, the button is gone.
        ibChangeSkin.setVisibility(oemData == null ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_v3, container, false);
        // The returned unbinder is kept so that `onDestroyView` can clear these bindings. Binding
        // after inflation is what makes the view fields non-null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after `super.onDestroyView`. A second call on the same unbinder throws.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // This always returns true, whatever the screen's state.
        return true;
    }

    /**
     * Dispatch is by view id. An id not listed below falls through without any effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_change_skin:
                // A new popup is created on every tap and toggled against the skin button as its
                // anchor.
                new SkinPopupWindow(getMainActivity()).toggle(ibChangeSkin);
                break;
            case R.id.btn_check_update:
                UpdateManager.createInstance(getMainApplication()).checkUpdate(UpdateManager.appTypeName);
                break;
            case R.id.ib_setting_eat:
                //获取是否是新版点餐模式
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    getMainActivity().changeFragment(EatSettingFragmentV3.class);
                } else {
                    if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 1) {
                        getMainActivity().changeFragment(NewFastSettingFragmentV3.class);
                    } else {
                        getMainActivity().changeFragment(FastSettingFragmentV3.class);
                    }
                }
                break;
            case R.id.ib_setting_takeout:
                getMainActivity().changeFragment(TakeoutSettingFragmentV3.class);
                break;
            case R.id.ib_setting_self_take:
                getMainActivity().changeFragment(SelfTakeSettingFragmentV3.class);
                break;
            case R.id.ib_setting_product_manage:
                getMainActivity().changeFragment(ManageFragmentV3.class);
                break;
            case R.id.ib_setting_print:
                getMainActivity().changeFragment(PrintSettingFragmentV3.class);
                break;
        }
    }

    @Override
    public void reset() {
        // This only refreshes the text fields. The skin-button visibility set in `initialize` is
        // not re-evaluated.
        initData();
    }
}
