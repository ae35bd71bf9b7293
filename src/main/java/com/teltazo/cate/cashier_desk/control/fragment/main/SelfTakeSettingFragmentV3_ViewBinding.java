/*
 * Binds the nine views of the self-take settings layout to the fields of SelfTakeSettingFragmentV3
 * and clears them again. The constructor finds each view by resource id and casts it to the
 * field's type; a missing view, or a view of the wrong type, fails with an exception naming the
 * field. unbind nulls the target and every field, and throws if the binding was already cleared.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class SelfTakeSettingFragmentV3_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null after that marks the binding as cleared.
   */
  private SelfTakeSettingFragmentV3 target;

  @UiThread
  public SelfTakeSettingFragmentV3_ViewBinding(SelfTakeSettingFragmentV3 target, View source) {
    this.target = target;

    // rb_setting_system is also the id that initControls and initData use to select the system
    // settings page.
    target.rbSettingSystem = Utils.findRequiredViewAsType(source, R.id.rb_setting_system, "field 'rbSettingSystem'", RadioButton.class);
    target.rgSelfTkeSetting = Utils.findRequiredViewAsType(source, R.id.rg_self_tke_setting, "field 'rgSelfTkeSetting'", RadioGroup.class);
    // This id and field use the prefix tbg, while the next toggles use tgb. Each must match the
    // layout exactly as written.
    target.tbgSelfTakeWxUnReceive = Utils.findRequiredViewAsType(source, R.id.tbg_self_take_wx_un_receive, "field 'tbgSelfTakeWxUnReceive'", ToggleButton.class);
    target.tgbSelfTakeZfbUnReceive = Utils.findRequiredViewAsType(source, R.id.tgb_self_take_zfb_un_receive, "field 'tgbSelfTakeZfbUnReceive'", ToggleButton.class);
    target.tgbSelfTakeMemberUnReceive = Utils.findRequiredViewAsType(source, R.id.tgb_self_take_member_un_receive, "field 'tgbSelfTakeMemberUnReceive'", ToggleButton.class);
    target.tgbSelfTakeNotPayUnReceive = Utils.findRequiredViewAsType(source, R.id.tgb_self_take_not_pay_un_receive, "field 'tgbSelfTakeNotPayUnReceive'", ToggleButton.class);
    target.tgbSelfTakeVoiceTip = Utils.findRequiredViewAsType(source, R.id.tgb_self_take_voice_tip, "field 'tgbSelfTakeVoiceTip'", ToggleButton.class);
    target.llSettingSystem = Utils.findRequiredViewAsType(source, R.id.ll_setting_system, "field 'llSettingSystem'", LinearLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfTakeSettingFragmentV3 target = this.target;
    // Reading the target into a local and nulling the field first makes a repeated call throw here
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same nine fields set in the constructor. A field added there needs a matching
    // line here.
    target.rbSettingSystem = null;
    target.rgSelfTkeSetting = null;
    target.tbgSelfTakeWxUnReceive = null;
    target.tgbSelfTakeZfbUnReceive = null;
    target.tgbSelfTakeMemberUnReceive = null;
    target.tgbSelfTakeNotPayUnReceive = null;
    target.tgbSelfTakeVoiceTip = null;
    target.llSettingSystem = null;
    target.btnClose = null;
  }
}
